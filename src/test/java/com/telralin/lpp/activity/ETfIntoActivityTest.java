/*
 * Tests depositing into the e-account. The typed amount is spelled in Chinese capital numerals as
 * it changes, and the PIN on PayFragment confirms it. The result screen then leads back to an
 * account whose total and newest transaction show the deposit. The second test covers leading
 * zeros, a third decimal and a wrong PIN in the amount field.
 */
package com.telralin.lpp.activity;

import android.support.v7.widget.RecyclerView;

import com.telralin.lpp.R;

import org.junit.Test;
import org.robolectric.android.controller.ActivityController;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class ETfIntoActivityTest extends EAccountTest {

    @Test
    public void depositsIntoTheEAccountAndShowsItInBalanceAndTransactions() throws Exception {
        // Giving the user a trade password keeps the account screen from sending them to set one
        // first.
        server.addUser("13800000001", "secret1").dealPwd = "123456";
        loginAs("13800000001", "secret1");
        ActivityController<AccountActivity> accountController = openAccount();
        final AccountActivity account = accountController.get();
        waitFor(() -> text(account, R.id.tv_total_assets).equals("0.00"));
        click(root(account), R.id.rl_e_account);
        EDetailActivity detail = next(account, EDetailActivity.class);
        click(root(detail), R.id.tv_e_in);
        ETfIntoActivity into = next(detail, ETfIntoActivity.class);
        type(root(into), R.id.et_into_num, "100");
        // The capital spelling updates while typing, before any tap.
        assertEquals("壹佰元整", text(into, R.id.tv_capital));
        click(root(into), R.id.tv_next);
        enterPin(into, "123456");
        OutResultActivity result = next(into, OutResultActivity.class);
        assertEquals("转入成功100元", text(result, R.id.tv_out_success));
        // Confirming the result closes the screens behind it; the account screen reloads on resume.
        click(root(result), R.id.btn_confirm);
        assertTrue(into.isFinishing() && detail.isFinishing());
        accountController.pause().resume();
        // 0.00 + 100 = 100.00, read after the resume reloads the total.
        waitFor(() -> text(account, R.id.tv_total_assets).equals("100.00"));
        click(root(account), R.id.rl_e_account);
        final EDetailActivity details = next(account, EDetailActivity.class);
        final RecyclerView rows = (RecyclerView) details.findViewById(R.id.rv_e_detail);
        waitFor(() -> rows.getChildCount() > 0);
        assertEquals("+100.00", text(details, R.id.tv_e_detail_money));
        // The deposit is listed first, with a plus sign and this title.
        assertEquals("才俊E账户代扣充值", text(details, R.id.tv_e_detail_title));
    }

    @Test
    public void takesLeadingZerosRefusesAThirdDecimalAndAWrongPin() throws Exception {
        server.addUser("13800000001", "secret1").dealPwd = "123456";
        loginAs("13800000001", "secret1");
        AccountActivity account = openAccount().get();
        click(root(account), R.id.rl_e_account);
        EDetailActivity detail = next(account, EDetailActivity.class);
        click(root(detail), R.id.tv_e_in);
        ETfIntoActivity into = next(detail, ETfIntoActivity.class);
        type(root(into), R.id.et_into_num, "12.75");
        // The jiao and fen digits are spelled separately: 12.75 becomes 12 yuan, 7 jiao and 5 fen.
        assertEquals("壹拾贰元柒角伍分", text(into, R.id.tv_capital));
        type(root(into), R.id.et_into_num, "12.05");
        // A zero jiao digit is written as 零 before the fen.
        assertEquals("壹拾贰元零伍分", text(into, R.id.tv_capital));
        type(root(into), R.id.et_into_num, "0012.5");
        // Leading zeros stay in the field but do not change the amount spelled: 0012.5 reads as
        // 12.5.
        assertEquals("0012.5", text(into, R.id.et_into_num));
        assertEquals("壹拾贰元伍角", text(into, R.id.tv_capital));
        type(root(into), R.id.et_into_num, "12.345");
        // Typing 12.345 leaves 12.5 in the field, so no third decimal is kept.
        assertEquals("12.5", text(into, R.id.et_into_num));
        click(root(into), R.id.tv_next);
        enterPin(into, "654321");
        waitForToast("交易密码错误");
        // After the wrong PIN, no PIN dialog is showing.
        assertEquals(null, payFragment(into));
    }
}
