/*
 * Exercises the social-security calculator reached through SocialSecurityActivity. It checks the
 * city's defaults, how an entered base splits into company and personal parts, the input checks
 * with their clamping, and the phone and order buttons. open() waits until tv_2 has text, because
 * every test reads values the screen fills in only after that point.
 */
package com.telralin.lpp.activity;

import android.content.Intent;
import android.net.Uri;

import com.telralin.lpp.R;

import org.junit.Test;
import org.robolectric.annotation.Config;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

public class SecurityActivityTest extends ServeFlow {

    private SecurityActivity open() throws Exception {
        SocialSecurityActivity menu = fromHome(R.id.ll_home_1, SocialSecurityActivity.class);
        click(root(menu), R.id.tv_1);
        final SecurityActivity activity = next(menu, SecurityActivity.class);
        waitFor(() -> text(activity, R.id.tv_2).length() > 0);
        return activity;
    }

    @Test
    public void splitsABaseByTheCitysRatios() throws Exception {
        SecurityActivity activity = open();
        // 上海市: bases 3902..19512; company 20+9.5+0.5+1+0.5+1.6 = 33.1%, person 8+2+0.5 = 10.5%.
        assertEquals("每月15日", text(activity, R.id.tv_1));
        // 19512.0 is the top of the city's base range in the comment above.
        assertEquals("19512.0", text(activity, R.id.tv_2));
        assertEquals("33.1%", text(activity, R.id.tv_4));
        // 1291.56 is the lowest base times the company rate: 3902 × 33.1% = 1291.562, shown to two
        // places.
        assertEquals("1291.56", text(activity, R.id.tv_6));
        type(root(activity), R.id.editText, "10000");
        click(root(activity), R.id.tv_cal);
        // The company pension part is 20% of the base: 10000 × 20% = 2000.0.
        assertEquals("2000.0", text(activity, R.id.pension_company_fee));
        assertEquals("3310.0", text(activity, R.id.tv_10));
        assertEquals("1050.0", text(activity, R.id.tv_11));
        // The total is the company part plus the personal part: 3310 + 1050 = 4360.
        assertEquals("4360.0", text(activity, R.id.tv_12));
    }

    @Test
    public void refusesAnEmptyBaseAndClampsALowOne() throws Exception {
        SecurityActivity activity = open();
        click(root(activity), R.id.tv_cal);
        waitForToast("请输入缴费基数");
        // A lone "." is not empty, so it gets past the first check and fails as a number instead.
        type(root(activity), R.id.editText, ".");
        click(root(activity), R.id.tv_cal);
        waitForToast("请输入正确的缴费基数");
        type(root(activity), R.id.editText, "1000");
        click(root(activity), R.id.tv_cal);
        waitForToast("低于最低工资基数");
        // A base below the minimum is raised to 3902 in the field itself, and the fees are worked
        // from it: 3902 × 20% = 780.4.
        assertEquals("3902.0", text(activity, R.id.editText));
        assertEquals("780.4", text(activity, R.id.pension_company_fee));
    }

    @Test
    @Config(qualifiers = "de")
    public void showsTheCityInALocaleWithADecimalComma() throws Exception {
        SecurityActivity activity = open();
        // Under a locale whose decimal mark is a comma, the figure must still use a point.
        assertEquals("1291.56", text(activity, R.id.tv_6));
    }

    @Test
    public void dialsTheServicePhoneAndAsksAGuestToLogIn() throws Exception {
        SecurityActivity activity = open();
        click(root(activity), R.id.tv_tel_con);
        Intent dial = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        // The dial intent is expected to carry exactly the tel: URI of the servicePhone string
        // resource.
        assertEquals(Uri.parse("tel:" + activity.getString(R.string.servicePhone)), dial.getData());
        click(root(activity), R.id.tv_ol_com);
        // No login happens in this test, so the order button sends the guest to LoginActivity
        // instead of the order screen.
        next(activity, LoginActivity.class);
        waitForToast("请登录");
    }
}
