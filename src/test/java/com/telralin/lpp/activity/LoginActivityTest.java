package com.telralin.lpp.activity;

import android.view.View;

import com.telralin.lpp.R;
import com.telralin.lpp.StandInTest;
import com.telralin.lpp.utils.SpUtil;

import org.junit.Test;
import org.robolectric.Robolectric;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

public class LoginActivityTest extends StandInTest {

    private View login(String mobile, String password) {
        LoginActivity activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
        View root = activity.getWindow().getDecorView();
        type(root, R.id.et_mobile, mobile);
        type(root, R.id.et_login_psw, password);
        click(root, R.id.btn_login);
        return root;
    }

    @Test
    public void logsInAUserOfTheStandIn() throws Exception {
        server.addUser("13800000001", "secret1").name = "张三";
        login("13800000001", "secret1");
        waitForToast("登录成功");
        assertTrue((boolean) SpUtil.getData("islog", false));
        assertEquals(36, SpUtil.getString("token").length());
        assertEquals("13800000001", SpUtil.getString("mobile"));
        assertEquals("张三", SpUtil.getString("name"));
    }

    @Test
    public void refusesAWrongPasswordAndAnEmptyMobile() throws Exception {
        server.addUser("13800000001", "secret1");
        login("13800000001", "wrong12");
        waitForToast("密码错误");
        assertFalse((boolean) SpUtil.getData("islog", false));
        login("", "secret1");
        waitForToast("请输入手机号!");
    }
}
