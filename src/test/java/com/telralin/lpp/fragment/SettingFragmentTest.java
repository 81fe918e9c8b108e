package com.telralin.lpp.fragment;

import android.os.Looper;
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
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class SettingFragmentTest extends StandInTest {

    private MainActivity openSettings() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        activity.findViewById(R.id.rb_setting).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    /** Clicks the view and returns the class name of the screen that it started. */
    private static String opens(MainActivity activity, int id) {
        activity.findViewById(id).performClick();
        return shadowOf(activity).getNextStartedActivity().getComponent().getClassName();
    }

    @Test
    public void signedOutPanelLogsInRegistersAndShowsAbout() {
        MainActivity activity = openSettings();
        assertEquals(View.VISIBLE, activity.findViewById(R.id.ll_unlogin).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.ll_login).getVisibility());
        assertEquals(LoginActivity.class.getName(), opens(activity, R.id.btn_login));
        assertEquals(RegisterActivity.class.getName(), opens(activity, R.id.btn_reg));
        assertEquals(AboutActivity.class.getName(), opens(activity, R.id.tv_about));
    }

    @Test
    public void signedInPanelGatesTheEAccountItemsAndLogsOut() throws Exception {
        // An e-account without a bound card.
        server.addUser("13800000001", "secret1").bindCardNo = null;
        loginAs("13800000001", "secret1");
        MainActivity activity = openSettings();
        assertEquals(View.VISIBLE, activity.findViewById(R.id.ll_login).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.ll_unlogin).getVisibility());
        assertEquals(UserInfoActivity.class.getName(), opens(activity, R.id.tv_user_info));
        assertEquals(SettingPswActivity.class.getName(), opens(activity, R.id.tv_setting_psw));
        assertEquals(BusiPswActivity.class.getName(), opens(activity, R.id.tv_e_psw));
        activity.findViewById(R.id.tv_card_binding).performClick();
        assertEquals("没有e账户,无法进行操作", ShadowToast.getTextOfLatestToast());
        assertEquals(null, shadowOf(activity).getNextStartedActivity());

        String token = SpUtil.getString("token");
        activity.findViewById(R.id.btn_logout).performClick();
        final View unlogin = activity.findViewById(R.id.ll_unlogin);
        waitFor(() -> unlogin.getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, activity.findViewById(R.id.ll_login).getVisibility());
        assertFalse((boolean) SpUtil.getData("islog", true));
        assertEquals("", SpUtil.getString("token"));
        assertEquals("", SpUtil.getString("subAcctNo"));
        assertFalse(server.tokens.containsKey(token));
        assertTrue(server.users.containsKey("13800000001"));
    }
}
