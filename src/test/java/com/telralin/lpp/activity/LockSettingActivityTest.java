/*
 * Drives the gesture-lock setup screen with synthetic touch drags and checks its prompts, toasts,
 * vibration, stored pattern and result. drag turns a list of dot numbers into one down event, a
 * move for each further dot and a final up event on the lock view. The single test relies on
 * order: each drag depends on the state the screen was left in by the previous one. The steps are
 * a too-short pattern, a first draw, a mismatched confirmation and then a matching one.
 */
package com.telralin.lpp.activity;

import android.app.Activity;
import android.content.Context;
import android.os.SystemClock;
import android.os.Vibrator;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.telralin.lpp.R;
import com.telralin.lpp.StandInTest;
import com.telralin.lpp.utils.SpUtil;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class LockSettingActivityTest extends StandInTest {

    /** Drags a finger over the centres of the given dots (1..9, row by row) of the screen's 3x3 grid. */
    static void drag(Activity activity, int... dots) {
        View view = activity.findViewById(R.id.lock_9_view);
        long t = SystemClock.uptimeMillis();
        float x = 0, y = 0;
        for (int i = 0; i < dots.length; i++) {
            // Column is (dot-1)%3 and row is (dot-1)/3, each shifted by half a cell; for dot 5
            // both give 1.5 thirds, the grid's centre, and dot 1 gives 0.5 thirds of width and
            // height.
            x = ((dots[i] - 1) % 3 + 0.5f) * view.getWidth() / 3;
            y = ((dots[i] - 1) / 3 + 0.5f) * view.getHeight() / 3;
            // Every event shares the down time t, and its event time grows by one millisecond per
            // dot.
            view.dispatchTouchEvent(MotionEvent.obtain(t, t + i, i == 0 ? MotionEvent.ACTION_DOWN : MotionEvent.ACTION_MOVE, x, y, 0));
        }
        // The up is sent where the last dot was, because x and y keep their final loop values;
        // with no dots they stay 0.
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + dots.length, MotionEvent.ACTION_UP, x, y, 0));
    }

    @Test
    public void drawsAndConfirmsAGesture() {
        LockSettingActivity activity = Robolectric.buildActivity(LockSettingActivity.class).setup().get();
        TextView desc = (TextView) activity.findViewById(R.id.tv_lock_desc);
        // Two dots fall short of the three the screen asks for, so the prompt stays on the first
        // draw.
        drag(activity, 1, 2);
        assertEquals("密码过短,请至少连接3个点", ShadowToast.getTextOfLatestToast());
        assertEquals("请绘制手势密码!", desc.getText().toString());
        drag(activity, 1, 2, 3, 5);
        assertEquals("请确认手势密码!", desc.getText().toString());
        drag(activity, 1, 4, 7);
        assertEquals("两次手势密码不一致,请您重新确认手势密码!", ShadowToast.getTextOfLatestToast());
        Vibrator vibrator = (Vibrator) RuntimeEnvironment.getApplication().getSystemService(Context.VIBRATOR_SERVICE);
        assertEquals(200, shadowOf(vibrator).getMilliseconds());
        assertNull(SpUtil.getString("lockPSW"));
        assertFalse(activity.isFinishing());
        // Redrawing the first pattern after the mismatch is taken as the confirmation, and it is
        // stored as the dot numbers joined, "1235".
        drag(activity, 1, 2, 3, 5);
        assertEquals("密码设置成功!", ShadowToast.getTextOfLatestToast());
        assertEquals("1235", SpUtil.getString("lockPSW"));
        assertEquals(101, shadowOf(activity).getResultCode());
        assertTrue(shadowOf(activity).getResultIntent().getBooleanExtra("isSettingPSW", false));
        assertTrue(activity.isFinishing());
    }
}
