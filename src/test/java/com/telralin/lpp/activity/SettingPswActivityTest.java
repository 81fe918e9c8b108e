/*
 * Walks the password-change screen from the settings tab. A mismatched repeat is refused first,
 * then a wrong old password. A correct change must close the screen, clear the stored token and
 * password, and update the server's user. The main screen must then show the user signed out until
 * they log in with the new password. change() fills the three fields and commits.
 */
package com.telralin.lpp.activity;

import android.view.View;

import com.telralin.lpp.R;
import com.telralin.lpp.server.StandInServer;
import com.telralin.lpp.utils.SpUtil;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

public class SettingPswActivityTest extends AccountTest {

    private static void change(View root, String old, String newPsw, String repeat) {
        type(root, R.id.et_psw, old);
        type(root, R.id.et_new_psw, newPsw);
        type(root, R.id.et_repeat_psw, repeat);
        click(root, R.id.btn_commit);
    }

    @Test
    public void changesThePasswordWhenTheOldOneIsRight() throws Exception {
        StandInServer.User user = loginAs("13900000006", "oldpsw1");
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        click(root(main.get()), R.id.rb_setting);
        click(root(main.get()), R.id.tv_setting_psw);
        SettingPswActivity activity = next(main.get(), SettingPswActivity.class);
        View root = root(activity);
        change(root, "oldpsw1", "newpsw1", "newpsw2");
        waitForToast("两次输入的新密码不一致!");
        // The repeat matches here, so only the wrong old password is left to refuse. The screen
        // stays open and the server still holds the old password.
        change(root, "wrongpsw", "newpsw1", "newpsw1");
        waitForToast("原密码错误");
        assertFalse(activity.isFinishing());
        assertEquals("oldpsw1", user.password);
        change(root, "oldpsw1", "newpsw1", "newpsw1");
        waitForToast("密码修改成功,请重新登录");
        assertTrue(activity.isFinishing());
        // Both stored values are emptied, not kept, after a successful change.
        assertEquals("", SpUtil.getString("token"));
        assertEquals("", SpUtil.getString("lppPsw"));
        assertEquals("newpsw1", user.password);

        // Back on the settings tab the user is signed out.
        main.pause().resume();
        assertEquals(View.VISIBLE, main.get().findViewById(R.id.ll_unlogin).getVisibility());
        click(root(main.get()), R.id.rb_salary);
        // This toast is read at once rather than awaited: the refusal comes straight from the tap.
        assertEquals("请登录!", ShadowToast.getTextOfLatestToast());
        loginAs("13900000006", "newpsw1");
        assertTrue((boolean) SpUtil.getData("islog", false));
    }
}
