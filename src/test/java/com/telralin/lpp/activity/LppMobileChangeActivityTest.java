/*
 * Tests changing the account's mobile number. The first test walks from settings through the user
 * info screen to the change screen, fetches a code with getCode and confirms; the change logs the
 * user out, finishes both screens and moves the account to the new number. The second test checks
 * the refusals in the order the screen meets them: a short mobile, a wrong code, then a number
 * already registered.
 */
package com.telralin.lpp.activity;

import android.view.View;

import com.telralin.lpp.R;
import com.telralin.lpp.server.StandInServer;
import com.telralin.lpp.utils.SpUtil;

import org.junit.Test;
import org.robolectric.Robolectric;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

public class LppMobileChangeActivityTest extends AccountTest {

    @Test
    public void changesTheMobileAndLogsOut() throws Exception {
        loginAs("13900000012", "psw1234");
        UserInfoActivity info = next(settings(R.id.tv_user_info), UserInfoActivity.class);
        click(root(info), R.id.ll_phone);
        LppMobileChangeActivity activity = next(info, LppMobileChangeActivity.class);
        View root = root(activity);
        type(root, R.id.et_psw, getCode(root, "13900000013"));
        click(root, R.id.tv_confirm);
        waitForToast("修改成功,请用新手机号重新登录!");
        assertTrue(activity.isFinishing());
        // The logout follows the toast asynchronously, so it is polled; the default true keeps a
        // missing key from passing.
        waitFor(() -> !(boolean) SpUtil.getData("islog", true));
        assertTrue(info.isFinishing() && server.tokens.isEmpty());
        // The stored password is set to an empty string rather than removed.
        assertEquals("", SpUtil.getString("lppPsw"));
        assertFalse(server.users.containsKey("13900000012"));
        loginAs("13900000013", "psw1234");
        assertEquals("13900000013", SpUtil.getString("mobile"));
    }

    @Test
    public void refusesAShortMobileAWrongCodeAndATakenMobile() throws Exception {
        server.addUser("13900000015", "psw1234");
        StandInServer.User user = loginAs("13900000014", "psw1234");
        LppMobileChangeActivity activity = Robolectric.buildActivity(LppMobileChangeActivity.class).setup().get();
        View root = root(activity);
        // Seven digits are too short for the screen to ask for a code.
        type(root, R.id.et_mobile, "1390000");
        click(root, R.id.tv_get_code);
        waitForToast("请输入正确的手机号");
        String code = getCode(root, "13900000015");
        // Appending "0" makes the code one digit longer, so it cannot match.
        type(root, R.id.et_psw, code + "0");
        click(root, R.id.tv_confirm);
        waitForToast("验证码错误");
        type(root, R.id.et_psw, code);
        click(root, R.id.tv_confirm);
        waitForToast("该手机号已注册");
        // The refused change leaves the logged-in user's mobile as it was.
        assertEquals("13900000014", user.mobile);
    }
}
