package com.telralin.lpp.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.telralin.lpp.inter.NavigationListener;

/**
 * The A-Z letter index beside CityActivity's city list. It draws the 26 letters top to bottom;
 * while a finger is on it, it reports the letter under the finger as 0..25 (each time the letter
 * changes), and up() when the finger leaves.
 */
public class NavigationView extends View {
    private static final String LETTERS = "ABCDEFGHIJKLMNOPQRSTUVWXYZ";
    private Paint mPaint;
    private NavigationListener mListener;
    // Letter last reported by select, -1 while no finger is down.
    private int mIndex = -1;

    public NavigationView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mPaint.setColor(0xFF666666);
        mPaint.setTextAlign(Paint.Align.CENTER);
        // The size is 12sp, so the letters scale with the user's font setting.
        mPaint.setTextSize(12 * getResources().getDisplayMetrics().scaledDensity);
    }

    public void setNavigationListener(NavigationListener listener) {
        mListener = listener;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Each letter gets an equal 1/26 of the height.
        float cell = getHeight() / 26f;
        // Baseline that centres a letter vertically in its cell.
        float offset = cell / 2 - (mPaint.ascent() + mPaint.descent()) / 2;
        for (int i = 0; i < 26; i++) {
            canvas.drawText(LETTERS.substring(i, i + 1), getWidth() / 2f, cell * i + offset, mPaint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_MOVE:
                // These are the same 1/26 cells as in onDraw: y at half the height gives 13, the
                // letter N.
                int index = (int) (event.getY() * 26 / getHeight());
                // A finger dragged above or below the view is clamped to A or Z.
                index = Math.max(0, Math.min(25, index));
                // Only changes are reported, so moving within one letter's cell doesn't repeat
                // select.
                if (index != mIndex) {
                    mIndex = index;
                    mListener.select(index);
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Resetting makes the next touch report its letter even if it is the same one.
                mIndex = -1;
                mListener.up();
                break;
        }
        // Consuming ACTION_DOWN is what makes the following MOVE and UP events arrive here.
        return true;
    }
}
