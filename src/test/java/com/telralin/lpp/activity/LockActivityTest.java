/*
 * Tests the gesture-lock settings screen and the two flags it keeps through SpUtil: isLock for
 * whether the lock is on, and lockPSW for the gesture. Turning the toggle on without a stored
 * gesture asks for one through LockSettingActivity for a result. Leaving that screen without
 * drawing turns the lock off again. With a gesture already stored, the toggle only flips isLock.
 */
package com.telralin.lpp.activity;

import com.telralin.lpp.R;
import com.telralin.lpp.StandInTest;
import com.telralin.lpp.utils.SpUtil;
import com.telralin.lpp.view.ToggleView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class LockActivityTest extends StandInTest {

    /**
     * Flips the lock toggle by clicking its mTgBtn.
     */
    private static void toggle(LockActivity activity) {
        ((ToggleView) activity.findViewById(R.id.toggle_view_lock)).mTgBtn.performClick();
    }

    @Test
    public void settingsRowOpensItAndTurningOnAsksForAGesture() throws Exception {
        loginAs("13800000009", "secret1");
        MainActivity main = home(R.id.rb_setting);
        // The lock row shows in the settings tab for a logged-in user.
        assertTrue(main.findViewById(R.id.tv_lock).isShown());
        click(root(main), R.id.tv_lock);
        LockActivity lock = next(main, LockActivity.class);

        toggle(lock);
        // isLock is set at once, before any gesture exists.
        assertTrue((boolean) SpUtil.getData("isLock", false));
        ShadowActivity.IntentForResult asked = shadowOf(lock).getNextStartedActivityForResult();
        assertEquals(LockSettingActivity.class.getName(), asked.intent.getComponent().getClassName());
        // The drawing screen is started for a result, under request code 100.
        assertEquals(100, asked.requestCode);
        // leaving the drawing screen by its back arrow, without a gesture, turns the lock off again
        LockSettingActivity setting = Robolectric.buildActivity(LockSettingActivity.class, asked.intent).setup().get();
        click(root(setting), R.id.iv_back);
        assertTrue(setting.isFinishing());
        // The result is handed back to the lock screen by hand, since the settings screen only
        // finished.
        shadowOf(lock).receiveResult(asked.intent, shadowOf(setting).getResultCode(), shadowOf(setting).getResultIntent());
        assertFalse((boolean) SpUtil.getData("isLock", false));
        // No gesture is stored, and isLock has been cleared again.
        assertNull(SpUtil.getString("lockPSW"));
    }

    @Test
    public void withAGestureSetTurningOnOnlyRemindsAndReviseRedraws() throws Exception {
        SpUtil.saveData("lockPSW", "1235");
        LockActivity lock = Robolectric.buildActivity(LockActivity.class).setup().get();
        toggle(lock);
        // With a gesture already stored, the toggle only shows this reminder.
        assertEquals("您已设置过手势密码,如需修改,请点击修改手势密码!", ShadowToast.getTextOfLatestToast());
        assertTrue((boolean) SpUtil.getData("isLock", false));
        // Nothing is started for a new gesture.
        assertNull(shadowOf(lock).getNextStartedActivity());
        toggle(lock);
        assertFalse((boolean) SpUtil.getData("isLock", false));
        click(root(lock), R.id.btn_lock_revise);
        // Revise opens the drawing screen even though a gesture is stored.
        started(lock, LockSettingActivity.class);
    }
}
