/*
 * Tests the trade-password screen in its two modes. A user without a trade password is sent there
 * by the account screen, which hides the old-password field. That screen refuses mismatched or
 * non-six-digit entries, and a good entry sets dealPwd and the isUpdated flag, then returns to the
 * account. A user who already has one opens it from settings and must give the current password,
 * and the screen closes after the change.
 */
package com.telralin.lpp.activity;

import android.view.View;

import com.telralin.lpp.R;
import com.telralin.lpp.server.StandInServer;
import com.telralin.lpp.utils.SpUtil;

import org.junit.Test;
import org.robolectric.android.controller.ActivityController;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

public class BusiPswActivityTest extends EAccountTest {

    @Test
    public void setsTheFirstTradePasswordFromTheAccountGate() throws Exception {
        final StandInServer.User user = loginAs("13800000001", "secret1");
        ActivityController<AccountActivity> accountController = openAccount();
        final AccountActivity account = accountController.get();
        // With no dealPwd, opening the account starts BusiPswActivity without any tap.
        final BusiPswActivity psw = next(account, BusiPswActivity.class);
        View root = root(psw);
        // In the first-set mode there is no old password to type.
        assertEquals(View.GONE, psw.findViewById(R.id.et_psw).getVisibility());
        type(root, R.id.et_new_psw, "123456");
        type(root, R.id.et_confirm_psw, "123457");
        click(root, R.id.tv_confirm);
        waitForToast("两次密码不一致");
        // Two matching five-digit entries still break the six-digit rule.
        type(root, R.id.et_new_psw, "12345");
        type(root, R.id.et_confirm_psw, "12345");
        click(root, R.id.tv_confirm);
        waitForToast("交易密码须为6位数字");
        type(root, R.id.et_new_psw, "123456");
        type(root, R.id.et_confirm_psw, "123456");
        click(root, R.id.tv_confirm);
        // Success here is seen through SpUtil's isUpdated flag, not a toast.
        waitFor(() -> (boolean) SpUtil.getData(psw.getString(R.string.isUpdated), false));
        assertEquals("123456", user.dealPwd);
        // The login password, kept for this first set, is gone.
        assertNull(SpUtil.getString("lppPsw"));
        // Back on the account screen, which shows the account.
        accountController.pause().resume();
        assertFalse(account.isFinishing());
        // The new account shows a total of 0.00 once loaded.
        waitFor(() -> text(account, R.id.tv_total_assets).equals("0.00"));
    }

    @Test
    public void changesTheTradePasswordFromTheSettings() throws Exception {
        StandInServer.User user = server.addUser("13800000001", "secret1");
        user.dealPwd = "123456";
        loginAs("13800000001", "secret1");
        BusiPswActivity psw = next(settings(R.id.tv_e_psw), BusiPswActivity.class);
        View root = root(psw);
        type(root, R.id.et_psw, "654321");
        type(root, R.id.et_new_psw, "222222");
        type(root, R.id.et_confirm_psw, "222222");
        click(root, R.id.tv_confirm);
        // After a wrong current password the new entries stay in place, so only et_psw is typed
        // again.
        waitForToast("原交易密码错误");
        type(root, R.id.et_psw, "123456");
        click(root, R.id.tv_confirm);
        waitForToast("修改成功");
        // A change made from settings closes the screen.
        assertTrue(psw.isFinishing());
        assertEquals("222222", user.dealPwd);
    }
}
