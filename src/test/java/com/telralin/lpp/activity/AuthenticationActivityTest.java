/*
 * Drives the identity check screen through Robolectric against StandInServer. One test first sends
 * a certificate number and code from the user-info screen, then opens the check from there and
 * expects it to pass. The other opens the check directly and expects it to be refused. A passed
 * check shows on the server's User (onceAuthed), in SpUtil's "isOnce" flag and on the reloaded
 * info screen.
 */
package com.telralin.lpp.activity;

import android.view.View;
import android.widget.Spinner;

import com.telralin.lpp.R;
import com.telralin.lpp.server.StandInServer;
import com.telralin.lpp.utils.SpUtil;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

public class AuthenticationActivityTest extends AccountTest {

    /**
     * Fills the name, ID number and code fields and taps bind. It waits for nothing itself, so
     * each caller follows it with waitForToast to see the outcome.
     */
    private static void check(View root, String name, String cerno, String code) {
        type(root, R.id.et_name, name);
        type(root, R.id.et_idcard, cerno);
        type(root, R.id.et_auth_code, code);
        click(root, R.id.btn_binding);
    }

    @Test
    public void checksTheIdentityWithTheCodeGenfirstGave() throws Exception {
        StandInServer.User user = loginAs("13900000010", "psw1234");
        ActivityController<UserInfoActivity> info = Robolectric.buildActivity(UserInfoActivity.class, started(settings(R.id.tv_user_info), UserInfoActivity.class)).setup();
        View infoRoot = root(info.get());
        type(infoRoot, R.id.et_cerno, "E12345678");
        type(infoRoot, R.id.et_p, "654321");
        // btn_test sends this certificate number and code from the info screen. The later check is
        // given exactly this pair and passes.
        click(infoRoot, R.id.btn_test);
        waitForToast("成功");
        click(infoRoot, R.id.ll_authentication);
        AuthenticationActivity activity = next(info.get(), AuthenticationActivity.class);
        View root = root(activity);
        ((Spinner) root.findViewById(R.id.sp_idcard)).setSelection(1);
        check(root, "王五", "E12345678", "654321");
        waitForToast("验证成功!");
        assertTrue(activity.isFinishing() && user.onceAuthed);
        assertTrue((boolean) SpUtil.getData("isOnce", false));
        // Pausing and resuming the info screen makes it show the checked name. It also makes the
        // authentication row no longer clickable.
        info.pause().resume();
        assertEquals("王五", text(infoRoot, R.id.tv_name));
        assertFalse(infoRoot.findViewById(R.id.ll_authentication).isClickable());
    }

    @Test
    public void refusesAnEmptyNameAndAWrongCode() throws Exception {
        loginAs("13900000011", "psw1234");
        AuthenticationActivity activity = Robolectric.buildActivity(AuthenticationActivity.class).setup().get();
        View root = root(activity);
        // A name made only of a space is refused as if it were empty.
        check(root, " ", "E12345678", "654321");
        waitForToast("请输入姓名");
        check(root, "王五", "E12345678", "654321");
        // This user never sent a pair through btn_test, so the same values that pass in the first
        // test are refused here.
        waitForToast("证件号码或才俊验证码错误");
        // After a refusal the screen stays open and the isOnce flag stays false.
        assertFalse(activity.isFinishing() || (boolean) SpUtil.getData("isOnce", false));
    }
}
