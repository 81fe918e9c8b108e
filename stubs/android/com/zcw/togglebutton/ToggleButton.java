// Stand-in for the ToggleButton library's com.zcw.togglebutton.ToggleButton: only the members this
// app calls. A switch drawn as a rounded track with a white knob (green track and knob on the
// right when on, grey track and knob on the left when off); a tap flips it and reports the new
// state, while setToggleOn/setToggleOff change it silently.
package com.zcw.togglebutton;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

public class ToggleButton extends View {
    private static final int COLOR_ON = Color.rgb(76, 200, 100);
    private static final int COLOR_OFF = Color.rgb(210, 210, 210);

    private boolean mOn;
    private OnToggleChanged mOnToggleChanged;
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF mRect = new RectF();

    public ToggleButton(Context context) {
        this(context, null);
    }

    /**
     * The tb colour and animation attributes in attrs are ignored here, unlike the library.
     */
    public ToggleButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        setClickable(true);
    }

    public void setToggleOn() {
        mOn = true;
        invalidate();
    }

    public void setToggleOff() {
        mOn = false;
        invalidate();
    }

    public void setOnToggleChanged(OnToggleChanged onToggleChanged) {
        mOnToggleChanged = onToggleChanged;
    }

    @Override
    public boolean performClick() {
        // The knob jumps at once here, while the library animates it.
        mOn = !mOn;
        invalidate();
        if (mOnToggleChanged != null)
            mOnToggleChanged.onToggle(mOn);
        return super.performClick();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // 50dp x 30dp unless the layout says otherwise.
        float density = getResources().getDisplayMetrics().density;
        setMeasuredDimension(resolveSize((int) (50 * density), widthMeasureSpec),
                resolveSize((int) (30 * density), heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float radius = getHeight() / 2f;
        mRect.set(0, 0, getWidth(), getHeight());
        mPaint.setColor(mOn ? COLOR_ON : COLOR_OFF);
        canvas.drawRoundRect(mRect, radius, radius, mPaint);
        mPaint.setColor(Color.WHITE);
        canvas.drawCircle(mOn ? getWidth() - radius : radius, radius, radius * 0.85f, mPaint);
    }

    public interface OnToggleChanged {
        void onToggle(boolean on);
    }
}
