/*
 * Draws a solid 1px line beneath every laid-out child of a RecyclerView. getItemOffsets reserves
 * the pixel, and onDraw fills it between the list's paddings.
 */
package com.telralin.lpp.utils;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * A 1px grey line under each row of a vertical RecyclerView.
 */
public class Divider extends RecyclerView.ItemDecoration {
    private Paint mPaint = new Paint();

    public Divider() {
        // An opaque colour, because the top byte 0xff is full alpha.
        mPaint.setColor(0xffdddddd);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        outRect.set(0, 0, 0, 1);
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            // The rectangle spans bottom to bottom + 1, exactly the row's 1px offset.
            c.drawRect(parent.getPaddingLeft(), child.getBottom(),
                    parent.getWidth() - parent.getPaddingRight(), child.getBottom() + 1, mPaint);
        }
    }
}
