/*
 * Checks the login screen against the server held in the test base class. Each login test
 * registers a user with server.addUser, enters mobile and password through login, and waits for
 * the resulting toast before reading what SpUtil saved. The last test exercises the
 * password-visibility toggle and needs no server.
 */
package com.telralin.lpp.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import com.telralin.lpp.R;
import com.telralin.lpp.StandInTest;
import com.telralin.lpp.utils.SpUtil;

import org.junit.Test;
import org.robolectric.Robolectric;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class LoginActivityTest extends StandInTest {

    /**
     * A fresh LoginActivity is built on each call, so a second login in one test starts from a new
     * screen rather than the earlier one's fields.
     */
    private View login(String mobile, String password) {
        LoginActivity activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
        View root = root(activity);
        type(root, R.id.et_mobile, mobile);
        type(root, R.id.et_login_psw, password);
        click(root, R.id.btn_login);
        return root;
    }

    @Test
    public void logsInAUserOfTheStandIn() throws Exception {
        server.addUser("13800000001", "secret1").name = "张三";
        login("13800000001", "secret1");
        // The login reply arrives asynchronously, so the saved values are read only after its
        // toast shows.
        waitForToast("登录成功");
        assertTrue((boolean) SpUtil.getData("islog", false));
        // Only the token's length is checked, not its content.
        assertEquals(36, SpUtil.getString("token").length());
        assertEquals("13800000001", SpUtil.getString("mobile"));
        assertEquals("张三", SpUtil.getString("name"));
    }

    @Test
    public void keepsNoLoginPasswordOnceTheTradePasswordIsSet() throws Exception {
        server.addUser("13800000001", "secret1").dealPwd = "123456";
        login("13800000001", "secret1");
        waitForToast("登录成功");
        // A user with a trade password set leaves "lppPsw" unsaved, while the mobile is still kept
        // for the next screen.
        assertNull(SpUtil.getString("lppPsw"));
        // The next login screen still offers the mobile.
        assertEquals("13800000001", text(Robolectric.buildActivity(LoginActivity.class).setup().get(), R.id.et_mobile));
    }

    @Test
    public void refusesAWrongPasswordAndAnEmptyMobile() throws Exception {
        server.addUser("13800000001", "secret1");
        login("13800000001", "wrong12");
        waitForToast("密码错误");
        assertFalse((boolean) SpUtil.getData("islog", false));
        // An empty mobile is refused on the screen itself with its own toast.
        login("", "secret1");
        waitForToast("请输入手机号!");
    }

    @Test
    public void showsAndHidesThePassword() {
        View root = root(Robolectric.buildActivity(LoginActivity.class).setup().get());
        EditText psw = (EditText) root.findViewById(R.id.et_login_psw);
        ImageView eye = (ImageView) root.findViewById(R.id.iv_psw_visible);
        type(root, R.id.et_login_psw, "secret1");
        click(root, R.id.iv_psw_visible);
        // 0x90 is the visible-password variation bits; 0x81, checked after the second click, is
        // the text class plus the password variation.
        assertEquals(0x90, psw.getInputType());
        assertEquals(R.drawable.visible_icon, shadowOf(eye.getDrawable()).getCreatedFromResId());
        // The cursor is put at the end of the typed text, 7 being the length of "secret1".
        assertEquals(7, psw.getSelectionEnd());
        click(root, R.id.iv_psw_visible);
        assertEquals(0x81, psw.getInputType());
        assertEquals(R.drawable.invisible_icon, shadowOf(eye.getDrawable()).getCreatedFromResId());
    }
}
