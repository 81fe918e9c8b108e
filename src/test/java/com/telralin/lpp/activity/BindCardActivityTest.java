/*
 * Covers the bank-card screen opened from settings, with its two changes made on
 * CardChangeActivity and confirmed by trade PIN. The first test changes the reserved phone and
 * then the card. The second checks the refusals for a missing card number, a malformed one and a
 * wrong PIN. openBindCard creates the user and stores it in the user field, so every test calls it
 * before reading user.
 */
package com.telralin.lpp.activity;

import com.telralin.lpp.R;
import com.telralin.lpp.server.StandInServer;
import com.telralin.lpp.utils.SpUtil;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class BindCardActivityTest extends EAccountTest {

    private StandInServer.User user;

    /** Logs in and opens 银行卡 from the settings tab. */
    private ActivityController<BindCardActivity> openBindCard() throws Exception {
        user = server.addUser("13800000001", "secret1");
        user.dealPwd = "123456";
        loginAs("13800000001", "secret1");
        return Robolectric.buildActivity(BindCardActivity.class, started(settings(R.id.tv_card_binding), BindCardActivity.class)).setup();
    }

    @Test
    public void changesTheReservedPhoneAndTheCard() throws Exception {
        ActivityController<BindCardActivity> controller = openBindCard();
        BindCardActivity bind = controller.get();
        // A new user's default bound card is shown on opening.
        assertEquals(user.bindCardNo, text(bind, R.id.tv_card_num));

        click(root(bind), R.id.tv_change_phone);
        CardChangeActivity change = next(bind, CardChangeActivity.class);
        type(root(change), R.id.et_new_mobile, "13900000009");
        click(root(change), R.id.tv_confirm);
        enterPin(change, "123456");
        waitForToast("预留手机号已修改");
        assertTrue(change.isFinishing());
        assertEquals("13900000009", user.reservedPhone);
        // Besides the server's User, the app keeps the new phone locally under the reservedPhone
        // key.
        assertEquals("13900000009", SpUtil.getString(bind.getString(R.string.reservedPhone)));

        click(root(bind), R.id.tv_change_card);
        change = next(bind, CardChangeActivity.class);
        // Changing the card takes both the new number and the reserved phone.
        type(root(change), R.id.et_new_card, "6217000011112222333");
        type(root(change), R.id.et_new_mobile, "13900000009");
        click(root(change), R.id.tv_confirm);
        enterPin(change, "123456");
        waitForToast("绑定银行卡已修改");
        assertEquals("6217000011112222333", user.bindCardNo);
        // The card number is read again on resume, so the new one appears only after this.
        controller.pause().resume();
        assertEquals("6217000011112222333", text(bind, R.id.tv_card_num));
    }

    @Test
    public void refusesAMissingOrWrongCardNumberAndAWrongPin() throws Exception {
        BindCardActivity bind = openBindCard().get();
        click(root(bind), R.id.tv_change_card);
        CardChangeActivity change = next(bind, CardChangeActivity.class);
        type(root(change), R.id.et_new_mobile, "13900000009");
        click(root(change), R.id.tv_confirm);
        // An empty card field is refused before any PIN dialog shows.
        waitForToast("请输入新的银行卡号");
        type(root(change), R.id.et_new_card, "1234");
        click(root(change), R.id.tv_confirm);
        enterPin(change, "123456");
        // A four-digit number gets as far as the PIN step and is refused after it.
        waitForToast("修改失败:银行卡号不正确");
        type(root(change), R.id.et_new_card, "6217000011112222333");
        click(root(change), R.id.tv_confirm);
        enterPin(change, "111111");
        waitForToast("修改失败:交易密码错误");
        // After both failures the card is still the default, built from 6222, then the phone
        // number, then 00.
        assertEquals("6222" + "13800000001" + "00", user.bindCardNo);
    }
}
