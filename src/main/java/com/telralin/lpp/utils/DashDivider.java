/*
 * Draws a dashed light grey line beneath every laid-out child of a RecyclerView. getItemOffsets
 * reserves a 2px gap under each row, and onDraw paints the dash in that gap, between the list's
 * left and right padding.
 */
package com.telralin.lpp.utils;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * A dashed grey line under each row of a vertical RecyclerView.
 */
public class DashDivider extends RecyclerView.ItemDecoration {
    private Paint mPaint = new Paint();

    public DashDivider() {
        mPaint.setColor(Color.LTGRAY);
        mPaint.setStrokeWidth(2);
        // 8px dashes with 6px gaps, repeating every 14px from the start of the line.
        mPaint.setPathEffect(new DashPathEffect(new float[]{8, 6}, 0));
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        outRect.set(0, 0, 0, 2);
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            // A 2px stroke centred on y covers bottom to bottom + 2, which is exactly the gap
            // reserved in getItemOffsets.
            float y = child.getBottom() + 1;
            c.drawLine(parent.getPaddingLeft(), y, parent.getWidth() - parent.getPaddingRight(), y, mPaint);
        }
    }
}
