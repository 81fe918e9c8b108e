package com.telralin.lpp.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * One node of the timeline in the rows of SalaryIncrementActivity's list: a vertical line through
 * the whole row with a dot in its middle, so the rows join into one line.
 */
public class NodeView extends View {
    private Paint mPaint;
    private float mDensity;

    public NodeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mDensity = getResources().getDisplayMetrics().density;
        mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mPaint.setColor(0xFFF87602);
        // The stroke is 1dp, and the dot drawn with this paint below has a 5dp radius.
        mPaint.setStrokeWidth(mDensity);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float x = getWidth() / 2f;
        // The line runs from 0 to the full height with no gap, so each row's line meets the next
        // row's.
        canvas.drawLine(x, 0, x, getHeight(), mPaint);
        canvas.drawCircle(x, getHeight() / 2f, 5 * mDensity, mPaint);
    }
}
