/*
 * Tests withdrawing from the e-account to the bound card. userWith100 creates a user with trade
 * password 123456 and a 100 deposit, then logs in. openWithdrawal waits for the account total and
 * goes from the account to the detail and withdrawal screens. One test withdraws 30 and expects a
 * total of 70.00, and the other expects refusals for an empty amount, a wrong PIN and too large an
 * amount.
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

public class ETfOutActivityTest extends EAccountTest {

    private ETfOutActivity openWithdrawal(final AccountActivity account) throws Exception {
        // Waits for the account total to show before tapping through.
        waitFor(() -> text(account, R.id.tv_total_assets).length() > 0);
        click(root(account), R.id.rl_e_account);
        EDetailActivity detail = next(account, EDetailActivity.class);
        click(root(detail), R.id.tv_e_out);
        return next(detail, ETfOutActivity.class);
    }

    private StandInServer.User userWith100() throws Exception {
        StandInServer.User user = server.addUser("13800000001", "secret1");
        user.dealPwd = "123456";
        EAccountRoutes.account(user).add(LocalDateTime.now(), new BigDecimal("100"), EAccountRoutes.DEPOSIT);
        loginAs("13800000001", "secret1");
        return user;
    }

    @Test
    public void withdrawsFromTheEAccount() throws Exception {
        final StandInServer.User user = userWith100();
        ActivityController<AccountActivity> accountController = openAccount();
        final AccountActivity account = accountController.get();
        final ETfOutActivity out = openWithdrawal(account);
        assertEquals("100.00", text(out, R.id.tv_can_balance));
        waitFor(() -> text(out, R.id.tv_card_num).equals(user.bindCardNo));
        // 12.75 is typed only to check its spelling and is then replaced by 30.
        type(root(out), R.id.et_out_money, "12.75");
        assertEquals("壹拾贰元柒角伍分", text(out, R.id.tv_capital));
        type(root(out), R.id.et_out_money, "30");
        assertEquals("叁拾元整", text(out, R.id.tv_capital));
        click(root(out), R.id.tv_confirm_out);
        enterPin(out, "123456");
        OutResultActivity result = next(out, OutResultActivity.class);
        assertEquals("转出成功30元", text(result, R.id.tv_out_success));
        click(root(result), R.id.btn_confirm);
        accountController.pause().resume();
        waitFor(() -> text(account, R.id.tv_total_assets).equals("70.00"));
    }

    @Test
    public void refusesAnEmptyAmountAWrongPinAndMoreThanTheBalance() throws Exception {
        userWith100();
        ETfOutActivity out = openWithdrawal(openAccount().get());
        // An empty amount is refused before any PIN dialog.
        click(root(out), R.id.tv_confirm_out);
        waitForToast("请输入正确的金额");
        // 100.01 is one fen more than the 100.00 balance.
        type(root(out), R.id.et_out_money, "100.01");
        click(root(out), R.id.tv_confirm_out);
        enterPin(out, "123450");
        // The wrong PIN is reported even for an amount over the balance, so the PIN is checked
        // first.
        waitForToast("交易密码错误");
        click(root(out), R.id.tv_confirm_out);
        enterPin(out, "123456");
        // With the right PIN the balance check refuses 100.01 and names the withdrawable 100.00.
        waitForToast("余额不足,可转出金额为100.00元");
    }
}
