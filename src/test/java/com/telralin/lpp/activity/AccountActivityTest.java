/*
 * Checks the account screen against data held by the server: balances, income and rate shown after
 * a deposit, and the prompts for a user without a trade password. Each test logs in through the
 * login screen first, and then waits for the server's answers to reach the views.
 */
package com.telralin.lpp.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;

import com.telralin.lpp.R;
import com.telralin.lpp.server.EAccountRoutes;
import com.telralin.lpp.server.StandInServer;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;

import java.math.BigDecimal;
import java.time.LocalDateTime;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class AccountActivityTest extends EAccountTest {

    @Test
    public void showsTheBalancesAndIncomesThatTheStandInHolds() throws Exception {
        StandInServer.User user = server.addUser("13800000001", "secret1");
        user.dealPwd = "123456";
        // A deposit three days back lets income build for three days before the screen asks.
        EAccountRoutes.account(user).add(LocalDateTime.now().minusDays(3), new BigDecimal("36500"), EAccountRoutes.DEPOSIT);
        loginAs("13800000001", "secret1");
        final AccountActivity account = openAccount().get();
        // Answers come on other threads, so the test runs the main looper until both fields are
        // filled.
        waitFor(() -> text(account, R.id.tv_total_assets).length() > 0 && text(account, R.id.tv_rate_num).length() > 0);
        // Three days of income on 36500 at about 2.6% a year: about 2.6 a day, credited to the balance.
        BigDecimal incomes = new BigDecimal(text(account, R.id.tv_all_profit));
        // 36500 × 0.026 / 365 ≈ 2.6 a day, and three days ≈ 7.8, so the check accepts 7.5 to 8.1.
        assertTrue(incomes.compareTo(new BigDecimal("7.5")) > 0 && incomes.compareTo(new BigDecimal("8.1")) < 0);
        // setScale(2) matches the two decimals shown, because BigDecimal.equals also compares
        // scale.
        assertEquals(new BigDecimal("36500").add(incomes).setScale(2), new BigDecimal(text(account, R.id.tv_total_assets)));
        assertEquals(text(account, R.id.tv_total_assets), text(account, R.id.tv_balance));
        // Accepts one day's income of 2.50 to 2.69.
        assertTrue(text(account, R.id.tv_day_profit).matches("2\\.[56]\\d"));
        assertEquals(user.subAcctNo, text(account, R.id.tv_card));
        assertTrue(text(account, R.id.tv_rate_num).matches("2\\.\\d{3}%"));
    }

    @Test
    public void sendsAUserWithoutTradePasswordToSetOneAndOffersTheIdCardUpload() throws Exception {
        loginAs("13800000002", "secret2");
        AccountActivity account = openAccount().get();
        // loginAs registers this user without a trade password, so the screen asks for one with a
        // toast.
        waitForToast("您还未设置过登录密码,请设置");
        next(account, BusiPswActivity.class);

        // With a trade password set on the server, the next login reaches the dialog, whose
        // negative button opens the ID card upload.
        server.users.get("13800000002").dealPwd = "123456";
        loginAs("13800000002", "secret2");
        account = openAccount().get();
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        next(account, CertReviewActivity.class);
    }
}
