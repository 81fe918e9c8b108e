/*
 * Covers the home tab of MainActivity. It checks the three-image carousel whose indicators follow
 * the pager as it moves by itself, the six tiles each starting its screen, and the salary-list
 * link that switches to SalaryFragment. The salary advance needs a login and salary records and
 * leads to AdvanceActivity loading a page with the token. Further tests check AdvanceActivity's
 * toasts for an ended session and a 404, and that it can be destroyed before its page arrives.
 */
package com.telralin.lpp.fragment;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.webkit.WebView;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.telralin.lpp.R;
import com.telralin.lpp.StandInTest;
import com.telralin.lpp.activity.AdvanceActivity;
import com.telralin.lpp.activity.BusiRegActivity;
import com.telralin.lpp.activity.InsuranceActivity;
import com.telralin.lpp.activity.JobActivity;
import com.telralin.lpp.activity.LoginActivity;
import com.telralin.lpp.activity.MainActivity;
import com.telralin.lpp.activity.ProxyKeepActivity;
import com.telralin.lpp.activity.SocialSecurityActivity;
import com.telralin.lpp.activity.VisaActivity;
import com.telralin.lpp.utils.SpUtil;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class HomeFragmentTest extends StandInTest {

    @Test
    public void carouselShowsTheStandInImagesAndMoves() throws Exception {
        final MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        final RadioGroup indicators = (RadioGroup) activity.findViewById(R.id.viewpager_rg);
        // The carousel is ready when three indicators exist and all three image views have
        // drawables.
        waitFor(() -> indicators.getChildCount() == 3 && activity.mImageViews.get(0).getDrawable() != null
                && activity.mImageViews.get(1).getDrawable() != null && activity.mImageViews.get(2).getDrawable() != null);
        ViewPager pager = (ViewPager) activity.findViewById(R.id.home_vp);
        // The pager starts at this item, with the first indicator checked.
        assertEquals(3000000, pager.getCurrentItem());
        assertTrue(((RadioButton) indicators.getChildAt(0)).isChecked());
        // 5 s on, the pager moves on by itself; frames are drawn as a screen would, for its scroll.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(5000));
        Canvas canvas = new Canvas(Bitmap.createBitmap(320, 480, Bitmap.Config.ARGB_8888));
        // 60 frames of 16 ms give about 960 ms of drawn frames for the scroll to finish.
        for (int i = 0; i < 60; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
            root(activity).draw(canvas);
        }
        // One automatic move: the item goes up by one and the second indicator is checked.
        assertEquals(3000001, pager.getCurrentItem());
        assertTrue(((RadioButton) indicators.getChildAt(1)).isChecked());
    }

    @Test
    public void tilesOpenTheirScreens() throws Exception {
        loginAs("13800000001", "secret1");
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // tiles and screens are parallel arrays: clicking tiles[i] must start screens[i], so their
        // orders must match.
        int[] tiles = {R.id.ll_home_0, R.id.ll_home_1, R.id.ll_home_2, R.id.ll_home_3, R.id.ll_home_4, R.id.ll_home_5};
        Class<?>[] screens = {JobActivity.class, SocialSecurityActivity.class, InsuranceActivity.class, VisaActivity.class,
                BusiRegActivity.class, ProxyKeepActivity.class};
        for (int i = 0; i < tiles.length; i++) {
            activity.findViewById(tiles[i]).performClick();
            started(activity, screens[i]);
        }
        click(root(activity), R.id.ll_salary_list);
        // The link swaps the container's fragment and also selects the salary radio button.
        assertTrue(activity.getSupportFragmentManager().findFragmentById(R.id.fl_container) instanceof SalaryFragment);
        assertTrue(activity.findViewById(R.id.rb_salary).isSelected());
    }

    @Test
    public void salaryAdvanceIsOpenToUsersWithSalaryRecords() throws Exception {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        View pay = activity.findViewById(R.id.ll_pay);
        pay.performClick();
        // Not logged in: the toast is read straight away and the login screen is started.
        assertEquals("请登录", ShadowToast.getTextOfLatestToast());
        started(activity, LoginActivity.class);

        // Without salary records with the stand-in, the advance is not open.
        loginAs("13800000009", "secret9");
        pay.performClick();
        waitForToast("您尚未开通工资预支功能");
        // Nothing is started when the advance is not open to this user.
        assertEquals(null, shadowOf(activity).getNextStartedActivity());

        loginAs("13800000001", "secret1");
        pay.performClick();
        AdvanceActivity advance = next(activity, AdvanceActivity.class);
        final WebView web = (WebView) advance.findViewById(R.id.adv_web_view);
        waitFor(() -> shadowOf(web).getLastLoadedUrl() != null);
        // The page is base_url + "employee58.html?token=" + the stored token.
        assertEquals(activity.getString(R.string.base_url) + "employee58.html?token=" + SpUtil.getString("token"),
                shadowOf(web).getLastLoadedUrl());
    }

    @Test
    public void theAdvanceScreenToastsAFailedAnswer() throws Exception {
        // The session has ended with the server.
        loginAs("13800000001", "secret1");
        // Clearing the server's tokens ends the session there while the app still holds its token.
        server.tokens.clear();
        Robolectric.buildActivity(AdvanceActivity.class).setup();
        waitForToast("请先登录");

        // The server offers no salary advance and answers 404.
        loginAs("13800000001", "secret1");
        server.routes.remove("POST employee58SalaryLogin");
        Robolectric.buildActivity(AdvanceActivity.class).setup();
        waitForToast("网络请求错误,错误码: 404");
    }

    @Test
    public void theAdvanceScreenMayBeLeftBeforeItsPageComes() throws Exception {
        loginAs("13800000001", "secret1");
        // The screen is destroyed right after creation; idling one second lets any pending reply
        // come in afterwards, and the test passes if nothing throws.
        Robolectric.buildActivity(AdvanceActivity.class).create().destroy();
        idleFor(1000);
    }
}
