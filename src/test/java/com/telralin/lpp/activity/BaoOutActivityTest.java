/*
 * Seeds a user with trade password 123456 and a 100 deposit. It then goes from the account
 * screen's qixinbao row to the income detail and the withdrawal screen. There it checks that "."
 * and "0" are refused, withdraws 40 with the PIN and confirms on the result screen. The account
 * total must then read 60.00.
 */
package com.telralin.lpp.activity;

import com.telralin.lpp.R;
import com.telralin.lpp.server.EAccountRoutes;
import com.telralin.lpp.server.StandInServer;

import org.junit.Test;
import org.robolectric.android.controller.ActivityController;

import java.math.BigDecimal;
import java.time.LocalDateTime;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class BaoOutActivityTest extends EAccountTest {

    @Test
    public void withdrawsFromQixinbao() throws Exception {
        final StandInServer.User user = server.addUser("13800000001", "secret1");
        user.dealPwd = "123456";
        // EAccountRoutes.account(user) is the user's ledger on the server, so this deposit makes
        // the available balance 100.00.
        EAccountRoutes.account(user).add(LocalDateTime.now(), new BigDecimal("100"), EAccountRoutes.DEPOSIT);
        loginAs("13800000001", "secret1");
        ActivityController<AccountActivity> accountController = openAccount();
        final AccountActivity account = accountController.get();
        // Waits for the account data to show before tapping into the product.
        waitFor(() -> text(account, R.id.tv_total_assets).length() > 0);
        click(root(account), R.id.rl_qixinbao);
        IncomeDetailActivity income = next(account, IncomeDetailActivity.class);
        click(root(income), R.id.tv_out);
        final BaoOutActivity out = next(income, BaoOutActivity.class);
        // The bound card number loads from the server, so it is waited for rather than asserted at
        // once.
        waitFor(() -> text(out, R.id.tv_card_num).equals(user.bindCardNo));
        assertEquals("100.00", text(out, R.id.tv_can_balance));
        // A lone decimal point, which the decimal keypad allows, is refused like zero.
        type(root(out), R.id.et_out_money, ".");
        click(root(out), R.id.tv_confirm_out);
        waitForToast("请输入正确的金额");
        // Zero gets the same refusal as the lone point.
        type(root(out), R.id.et_out_money, "0");
        click(root(out), R.id.tv_confirm_out);
        waitForToast("请输入正确的金额");
        type(root(out), R.id.et_out_money, "40");
        click(root(out), R.id.tv_confirm_out);
        // The PIN is typed on PayFragment's keypad and matches the dealPwd set above.
        enterPin(out, "123456");
        OutResultActivity result = next(out, OutResultActivity.class);
        assertEquals("转出成功40元", text(result, R.id.tv_out_success));
        click(root(result), R.id.btn_confirm);
        assertTrue(out.isFinishing());
        accountController.pause().resume();
        // 100 − 40 = 60.00, visible only after the resume reloads the total.
        waitFor(() -> text(account, R.id.tv_total_assets).equals("60.00"));
    }
}
