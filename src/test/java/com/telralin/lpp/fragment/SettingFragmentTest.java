/*
 * Robolectric tests for the settings tab of MainActivity, run against the server field and helpers
 * inherited from StandInTest. They check which of the two panels shows when signed out and when
 * signed in, that each item starts the expected screen, and what logging out leaves in storage and
 * on the server. Each test gets the activity from home(), passing the setting tab's radio id, and
 * then drives views by id. opens() clicks a view and hands the activity and the expected class to
 * the inherited started() check. The signed-in test sets the test user's bindCardNo to null before
 * logging in, so the card-binding item has no e-account to use.
 */
package com.telralin.lpp.fragment;

import android.graphics.Rect;
import android.view.View;

import com.telralin.lpp.R;
import com.telralin.lpp.StandInTest;
import com.telralin.lpp.activity.AboutActivity;
import com.telralin.lpp.activity.BusiPswActivity;
import com.telralin.lpp.activity.LoginActivity;
import com.telralin.lpp.activity.MainActivity;
import com.telralin.lpp.activity.RegisterActivity;
import com.telralin.lpp.activity.SettingPswActivity;
import com.telralin.lpp.activity.UserInfoActivity;
import com.telralin.lpp.utils.SpUtil;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class SettingFragmentTest extends StandInTest {

    /** Clicks the view and checks the class of the screen that it started. */
    private static void opens(MainActivity activity, int id, Class<?> cls) throws Exception {
        activity.findViewById(id).performClick();
        started(activity, cls);
    }

    @Test
    public void signedOutPanelLogsInRegistersAndShowsAbout() throws Exception {
        MainActivity activity = home(R.id.rb_setting);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.ll_unlogin).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.ll_login).getVisibility());
        opens(activity, R.id.btn_login, LoginActivity.class);
        opens(activity, R.id.btn_reg, RegisterActivity.class);
        opens(activity, R.id.tv_about, AboutActivity.class);
    }

    @Test
    public void signedInPanelGatesTheEAccountItemsAndLogsOut() throws Exception {
        // An e-account without a bound card.
        server.addUser("13800000001", "secret1").bindCardNo = null;
        loginAs("13800000001", "secret1");
        MainActivity activity = home(R.id.rb_setting);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.ll_login).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.ll_unlogin).getVisibility());
        opens(activity, R.id.tv_user_info, UserInfoActivity.class);
        opens(activity, R.id.tv_setting_psw, SettingPswActivity.class);
        opens(activity, R.id.tv_e_psw, BusiPswActivity.class);
        // 关于我们 scrolls into view above the tab bar.
        View about = activity.findViewById(R.id.tv_about);
        // The rectangle spans the whole item, so the assert below passes only if, after this
        // immediate scroll, every pixel of the item's height is visible on screen.
        about.requestRectangleOnScreen(new Rect(0, 0, about.getWidth(), about.getHeight()), true);
        Rect shown = new Rect();
        about.getGlobalVisibleRect(shown);
        assertEquals(about.getHeight(), shown.height());
        opens(activity, R.id.tv_about, AboutActivity.class);
        // With bindCardNo null, this click must show the toast and start nothing. The null from
        // getNextStartedActivity shows that no screen is left waiting to be read after the click.
        activity.findViewById(R.id.tv_card_binding).performClick();
        assertEquals("没有e账户,无法进行操作", ShadowToast.getTextOfLatestToast());
        assertEquals(null, shadowOf(activity).getNextStartedActivity());

        // The token is read before logout so the test can later check that the server dropped it
        // from its token map while keeping the user record.
        String token = SpUtil.getString("token");
        activity.findViewById(R.id.btn_logout).performClick();
        final View unlogin = activity.findViewById(R.id.ll_unlogin);
        // The other checks run only after the signed-out panel has appeared, so they see the state
        // after logout has switched the panels.
        waitFor(() -> unlogin.getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, activity.findViewById(R.id.ll_login).getVisibility());
        // The default passed here is true, so a missing islog key fails the assertion; logout has
        // to store false explicitly.
        assertFalse((boolean) SpUtil.getData("islog", true));
        assertEquals("", SpUtil.getString("token"));
        assertEquals("", SpUtil.getString("lppPsw"));
        assertEquals("", SpUtil.getString("subAcctNo"));
        assertFalse(server.tokens.containsKey(token));
        assertTrue(server.users.containsKey("13800000001"));
    }
}
