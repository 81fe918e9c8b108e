/*
 * Drives the password reset through real screens against the test server: the login screen's
 * forgot link, ForgotActivity for the mobile and its code, then SubmitPswActivity for the new
 * password entered twice. Both tests share submitNewPassword. One checks that the old password
 * stops working and the new one logs in. The other checks that a short or unregistered mobile is
 * refused.
 */
package com.telralin.lpp.activity;

import android.view.View;

import com.telralin.lpp.R;
import com.telralin.lpp.utils.SpUtil;

import org.junit.Test;
import org.robolectric.Robolectric;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

public class ForgotActivityTest extends AccountTest {

    /** Sets a new password through the code and submit screens, from the given forgot screen. */
    private SubmitPswActivity submitNewPassword(ForgotActivity forgot, String mobile, String password) throws Exception {
        // The code fetched for the mobile is typed into et_psw of the forgot screen; next can pick
        // up SubmitPswActivity only after btn_next has been tapped.
        View root = root(forgot);
        type(root, R.id.et_psw, getCode(root, mobile));
        click(root, R.id.btn_next);
        SubmitPswActivity submit = next(forgot, SubmitPswActivity.class);
        View submitRoot = root(submit);
        type(submitRoot, R.id.et_psw, password);
        type(submitRoot, R.id.et_psw_repeat, password);
        click(submitRoot, R.id.btn_next);
        return submit;
    }

    @Test
    public void setsANewPasswordThatLogsInInsteadOfTheOld() throws Exception {
        server.addUser("13900000004", "oldpsw1");
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        click(root(login), R.id.tv_forgot_psw);
        ForgotActivity forgot = next(login, ForgotActivity.class);
        SubmitPswActivity submit = submitNewPassword(forgot, "13900000004", "newpsw1");
        waitForToast("找回密码成功,请使用新密码登录!");
        // A successful reset closes both reset screens together.
        assertTrue(submit.isFinishing() && forgot.isFinishing());
        View root = root(Robolectric.buildActivity(LoginActivity.class).setup().get());
        type(root, R.id.et_mobile, "13900000004");
        // The old password must be rejected before the new one is tried.
        type(root, R.id.et_login_psw, "oldpsw1");
        click(root, R.id.btn_login);
        waitForToast("密码错误");
        loginAs("13900000004", "newpsw1");
        assertTrue((boolean) SpUtil.getData("islog", false));
    }

    @Test
    public void refusesAShortAndAnUnknownMobile() throws Exception {
        ForgotActivity forgot = Robolectric.buildActivity(ForgotActivity.class).setup().get();
        View root = root(forgot);
        // Seven digits is too short, so this is refused before any code is sent.
        type(root, R.id.et_mobile, "1390000");
        click(root, R.id.tv_get_code);
        waitForToast("请输入正确的手机号");
        SubmitPswActivity submit = submitNewPassword(forgot, "13900000005", "newpsw1");
        waitForToast("该手机号尚未注册");
        // A refused reset leaves the submit screen open.
        assertFalse(submit.isFinishing());
    }
}
