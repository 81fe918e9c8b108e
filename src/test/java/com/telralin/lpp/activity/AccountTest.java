package com.telralin.lpp.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.telralin.lpp.R;
import com.telralin.lpp.StandInTest;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/**
 * Steps the tests of the account screens share: following the screen an activity starts, the
 * settings tab of the start screen, and the SMS code the stand-in issues.
 */
public abstract class AccountTest extends StandInTest {

    /** Waits until the activity starts a screen and returns the intent, checking the screen's class. */
    protected static Intent started(final Activity from, Class<? extends Activity> cls) throws Exception {
        final Intent[] started = new Intent[1];
        waitFor(() -> (started[0] = shadowOf(from).getNextStartedActivity()) != null);
        assertEquals(cls.getName(), started[0].getComponent().getClassName());
        return started[0];
    }

    /** Waits until the activity starts a screen of the given class and builds it from that intent. */
    protected static <T extends Activity> ActivityController<T> next(Activity from, Class<T> cls) throws Exception {
        return Robolectric.buildActivity(cls, started(from, cls)).setup();
    }

    /** Starts the app's start screen, opens its settings tab and follows the given row's click. */
    protected static <T extends Activity> ActivityController<T> fromSettings(int id, Class<T> cls) throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        click(main.getWindow().getDecorView(), R.id.rb_setting);
        shadowOf(Looper.getMainLooper()).idle();
        click(main.getWindow().getDecorView(), id);
        return next(main, cls);
    }

    /** Types the mobile, asks for a code with tv_get_code and returns the code the stand-in issued. */
    protected String getCode(View root, final String mobile) throws Exception {
        type(root, R.id.et_mobile, mobile);
        press(root, R.id.tv_get_code);
        waitFor(() -> server.codes.containsKey(mobile));
        return server.codes.get(mobile);
    }

    /**
     * Clicks a view bound by ButterKnife: its listener drops a click until the main looper has run
     * since the last one, so the looper runs first.
     */
    protected static void press(View root, int id) {
        shadowOf(Looper.getMainLooper()).idle();
        click(root, id);
    }

    /** Runs the main looper for a while: for answers the screen shows nothing of. */
    protected static void idleFor(final long millis) throws Exception {
        final long end = System.currentTimeMillis() + millis;
        waitFor(() -> System.currentTimeMillis() > end);
    }
}
