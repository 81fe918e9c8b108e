/*
 * Tests when the app's start shows LockScreenActivity and how that screen is left. start builds
 * MainActivity and returns what it launched at once. The lock screen appears only when both isLock
 * and lockPSW are stored. A wrong gesture keeps the screen and the right one closes it. 忘记 goes to
 * LoginActivity, and backing out of either the lock screen or that login leaves the app by
 * finishing MainActivity.
 */
package com.telralin.lpp.activity;

import android.content.Intent;

import com.telralin.lpp.R;
import com.telralin.lpp.StandInTest;
import com.telralin.lpp.utils.SpUtil;
import com.telralin.lpp.view.ToggleView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import static com.telralin.lpp.activity.LockSettingActivityTest.drag;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class LockScreenActivityTest extends StandInTest {

    /** Starts the app's launcher screen and returns what it opened at once (null for nothing). */
    private static Intent start() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        return shadowOf(main).getNextStartedActivity();
    }

    @Test
    public void aGestureSetInTheSettingsIsAskedForAtTheNextStart() throws Exception {
        LockActivity lock = Robolectric.buildActivity(LockActivity.class).setup().get();
        ((ToggleView) lock.findViewById(R.id.toggle_view_lock)).mTgBtn.performClick();
        ShadowActivity.IntentForResult asked = shadowOf(lock).getNextStartedActivityForResult();
        LockSettingActivity setting = Robolectric.buildActivity(LockSettingActivity.class, asked.intent).setup().get();
        // The same gesture is drawn twice, once to set it and once to confirm it.
        drag(setting, 2, 5, 8, 9);
        drag(setting, 2, 5, 8, 9);
        // Returning the result to the lock settings leaves the lock on.
        shadowOf(lock).receiveResult(asked.intent, shadowOf(setting).getResultCode(), shadowOf(setting).getResultIntent());
        assertTrue((boolean) SpUtil.getData("isLock", false));

        // A new start now opens the lock screen.
        LockScreenActivity screen = next(Robolectric.buildActivity(MainActivity.class).setup().get(), LockScreenActivity.class);
        // This gesture ends on 7 instead of 9, so it is refused and the screen stays.
        drag(screen, 2, 5, 8, 7);
        assertEquals("手势绘制错误,请重新绘制!", ShadowToast.getTextOfLatestToast());
        assertFalse(screen.isFinishing());
        drag(screen, 2, 5, 8, 9);
        assertTrue(screen.isFinishing());
    }

    @Test
    public void forgettingGoesToLoginBackLeavesAndNoLockWithoutBothSettings() throws Exception {
        SpUtil.saveData("lockPSW", "1235");
        // A gesture alone, without isLock, opens nothing.
        assertNull(start());
        SpUtil.saveData("isLock", true);
        SpUtil.save2null("lockPSW");
        // isLock alone, with lockPSW cleared, opens nothing either.
        assertNull(start());

        SpUtil.saveData("lockPSW", "1235");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        Intent intent = shadowOf(main).getNextStartedActivity();
        // With both flags set, MainActivity's first launch is the lock screen, built here from
        // that launch's intent.
        LockScreenActivity screen = Robolectric.buildActivity(LockScreenActivity.class, intent).setup().get();
        click(root(screen), R.id.tv_forget_PSW);
        Intent login = started(screen, LoginActivity.class);
        assertEquals("锁定", login.getStringExtra("tag"));
        assertTrue(screen.isFinishing());

        screen = Robolectric.buildActivity(LockScreenActivity.class, intent).setup().get();
        screen.onBackPressed();
        assertTrue(screen.isFinishing());
        // Back on the lock screen also closes the MainActivity behind it.
        assertTrue(main.isFinishing());

        // Back out of the login that 忘记 opened leaves the app too.
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // That login is rebuilt from the intent 忘记 sent, with its tag extra.
        Robolectric.buildActivity(LoginActivity.class, login).setup().get().onBackPressed();
        assertTrue(main.isFinishing());
    }
}
