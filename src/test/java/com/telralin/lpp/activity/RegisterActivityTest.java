/*
 * Tests registration: a code for the mobile from getCode, then the password screen, after which
 * the user can log in. The refusal test hits each check in the order the two screens apply them:
 * an empty code, a wrong code, different passwords, and a mobile already taken, which is refused
 * only on the password screen.
 */
package com.telralin.lpp.activity;

import android.view.View;

import com.telralin.lpp.R;
import com.telralin.lpp.utils.SpUtil;

import org.junit.Test;
import org.robolectric.Robolectric;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

public class RegisterActivityTest extends AccountTest {

    @Test
    public void registersANewUserWhoThenLogsIn() throws Exception {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        click(root(login), R.id.tv_register);
        RegisterActivity register = next(login, RegisterActivity.class);
        View root = root(register);
        String code = getCode(root, "13900000002");
        // After a code is requested, the get-code button stops taking clicks.
        assertFalse(root.findViewById(R.id.tv_get_code).isClickable());
        type(root, R.id.et_psw, code);
        click(root, R.id.btn_next);
        SubmitPswActivity submit = next(register, SubmitPswActivity.class);
        View submitRoot = root(submit);
        type(submitRoot, R.id.et_psw, "newpsw1");
        type(submitRoot, R.id.et_psw_repeat, "newpsw1");
        click(submitRoot, R.id.btn_next);
        waitForToast("注册成功");
        // Success opens the login screen and finishes the registration screen.
        started(submit, LoginActivity.class);
        assertTrue(register.isFinishing());
        loginAs("13900000002", "newpsw1");
        assertTrue((boolean) SpUtil.getData("islog", false));
    }

    @Test
    public void refusesAWrongCodeDifferentPasswordsAndATakenMobile() throws Exception {
        server.addUser("13900000003", "oldpsw1");
        RegisterActivity register = Robolectric.buildActivity(RegisterActivity.class).setup().get();
        View root = root(register);
        String code = getCode(root, "13900000003");
        // No code typed yet.
        click(root, R.id.btn_next);
        waitForToast("请输入验证码!");
        // One extra digit makes the code wrong.
        type(root, R.id.et_psw, code + "0");
        click(root, R.id.btn_next);
        waitForToast("验证码错误");
        type(root, R.id.et_psw, code);
        click(root, R.id.btn_next);
        SubmitPswActivity submit = next(register, SubmitPswActivity.class);
        View submitRoot = root(submit);
        type(submitRoot, R.id.et_psw, "newpsw1");
        type(submitRoot, R.id.et_psw_repeat, "newpsw2");
        click(submitRoot, R.id.btn_next);
        waitForToast("两次输入密码不一致");
        type(submitRoot, R.id.et_psw_repeat, "newpsw1");
        click(submitRoot, R.id.btn_next);
        // The taken mobile passes the code step and is refused only on the password submit.
        waitForToast("该手机号已注册");
        // The refused registration leaves the existing user's password as it was.
        assertEquals("oldpsw1", server.users.get("13900000003").password);
    }
}
