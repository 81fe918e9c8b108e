// Stand-in for the Lock9View library's com.takwolf.android.lock9.Lock9View: only the members this
// app calls. Nine dots in a 3x3 grid over the view's measured size, numbered 1..9 row by row; a
// drag links the dots it passes (each once) and, when the finger lifts, reports them in order as a
// string such as "1235" through CallBack.onFinish.
package com.takwolf.android.lock9;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

public class Lock9View extends View {
    private static final int COLOR_DOT = Color.rgb(190, 190, 190);
    private static final int COLOR_SELECTED = Color.rgb(50, 140, 230);

    private CallBack mCallBack;
    /** The dots touched so far, in order, as digits 1..9. */
    private final StringBuilder mPassword = new StringBuilder();
    private boolean mDragging;
    private float mTouchX, mTouchY;
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public Lock9View(Context context) {
        this(context, null);
    }

    /**
     * Here attrs is only passed to View and the drawing uses fixed colours, whereas the library's
     * Lock9View also reads its node images and its line colour and width from these XML
     * attributes.
     */
    public Lock9View(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setCallBack(CallBack callBack) {
        mCallBack = callBack;
    }

    private float centreX(int dot) {
        return ((dot - 1) % 3 + 0.5f) * getMeasuredWidth() / 3f;
    }

    private float centreY(int dot) {
        return ((dot - 1) / 3 + 0.5f) * getMeasuredHeight() / 3f;
    }

    /** Touch radius of a dot: about a third of the smaller cell side. */
    private float hitRadius() {
        return Math.min(getMeasuredWidth(), getMeasuredHeight()) / 3f * 0.35f;
    }

    private void hit(float x, float y) {
        for (int dot = 1; dot <= 9; dot++) {
            char c = (char) ('0' + dot);
            if (mPassword.indexOf(String.valueOf(c)) < 0
                    && Math.hypot(x - centreX(dot), y - centreY(dot)) <= hitRadius())
                mPassword.append(c);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mPassword.setLength(0);
                mDragging = true;
                // fall through
            case MotionEvent.ACTION_MOVE:
                for (int i = 0; i < event.getHistorySize(); i++)
                    hit(event.getHistoricalX(i), event.getHistoricalY(i));
                hit(event.getX(), event.getY());
                mTouchX = event.getX();
                mTouchY = event.getY();
                invalidate();
                return true;
            case MotionEvent.ACTION_UP:
                hit(event.getX(), event.getY());
                String password = mPassword.toString();
                mPassword.setLength(0);
                mDragging = false;
                invalidate();
                if (password.length() > 0 && mCallBack != null)
                    mCallBack.onFinish(password);
                return true;
            case MotionEvent.ACTION_CANCEL:
                mPassword.setLength(0);
                mDragging = false;
                invalidate();
                return true;
        }
        return super.onTouchEvent(event);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float radius = hitRadius();
        mPaint.setStrokeWidth(radius / 6);
        mPaint.setColor(COLOR_SELECTED);
        for (int i = 1; i < mPassword.length(); i++) {
            int from = mPassword.charAt(i - 1) - '0';
            int to = mPassword.charAt(i) - '0';
            canvas.drawLine(centreX(from), centreY(from), centreX(to), centreY(to), mPaint);
        }
        if (mDragging && mPassword.length() > 0) {
            int last = mPassword.charAt(mPassword.length() - 1) - '0';
            canvas.drawLine(centreX(last), centreY(last), mTouchX, mTouchY, mPaint);
        }
        for (int dot = 1; dot <= 9; dot++) {
            boolean selected = mPassword.indexOf(String.valueOf((char) ('0' + dot))) >= 0;
            mPaint.setColor(selected ? COLOR_SELECTED : COLOR_DOT);
            canvas.drawCircle(centreX(dot), centreY(dot), radius / 3, mPaint);
            if (selected) {
                mPaint.setStyle(Paint.Style.STROKE);
                canvas.drawCircle(centreX(dot), centreY(dot), radius, mPaint);
                mPaint.setStyle(Paint.Style.FILL);
            }
        }
    }

    public interface CallBack {
        void onFinish(String password);
    }
}
