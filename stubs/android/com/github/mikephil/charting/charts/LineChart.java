// Stand-in for MPAndroidChart's LineChart (3.0 API): only the members this app calls. It draws the
// axis labels (through the axis formatters), grid and axis lines, and each data set's line (filled,
// with circles and values when asked). A tap picks the nearest entry and reports it to the
// selection listener; a tap away from every entry reports that nothing is selected. No zooming.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;

import java.util.Locale;

public class LineChart extends View {
    private static final int Y_LABEL_COUNT = 6;
    private static final int MAX_X_LABELS = 7;
    /** A tap farther than this (dp) from every entry selects nothing. */
    private static final float TAP_DISTANCE = 40f;

    private final XAxis mXAxis = new XAxis();
    private final YAxis mAxisLeft = new YAxis();
    private final YAxis mAxisRight = new YAxis();
    private final Legend mLegend = new Legend();
    private Description mDescription = new Description();
    /**
     * This default is the stub's own; the library's default no-data text is different.
     */
    private String mNoDataText = "暂无数据";
    /**
     * Only stored: this stub never draws a border, while the library frames the content area when
     * borders are on.
     */
    private boolean mDrawBorders;
    private boolean mScaleXEnabled = true;
    private boolean mScaleYEnabled = true;
    private LineData mData;
    private OnChartValueSelectedListener mListener;
    private Entry mHighlighted;
    private LineDataSet mHighlightedSet;

    private final float mDensity;
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path mPath = new Path();
    /** Data area and value ranges, worked out by computeBounds(). */
    private final RectF mContent = new RectF();
    private float mXMin, mXMax, mYMin, mYMax;
    private final int mTouchSlop;
    private float mDownX, mDownY;

    public LineChart(Context context) {
        this(context, null);
    }

    public LineChart(Context context, AttributeSet attrs) {
        super(context, attrs);
        mDensity = context.getResources().getDisplayMetrics().density;
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void setDrawBorders(boolean enabled) {
        mDrawBorders = enabled;
    }

    public void setDescription(Description description) {
        // Only stored and never drawn, unlike the library, which draws the description text in a
        // corner of the chart.
        mDescription = description;
    }

    public void setNoDataText(String text) {
        mNoDataText = text;
        invalidate();
    }

    public XAxis getXAxis() {
        return mXAxis;
    }

    public YAxis getAxisLeft() {
        return mAxisLeft;
    }

    public YAxis getAxisRight() {
        return mAxisRight;
    }

    public Legend getLegend() {
        return mLegend;
    }

    public void setData(LineData data) {
        mData = data;
        mHighlighted = null;
        invalidate();
    }

    public void setScaleXEnabled(boolean enabled) {
        mScaleXEnabled = enabled;
    }

    public void setScaleYEnabled(boolean enabled) {
        mScaleYEnabled = enabled;
    }

    public void setOnChartValueSelectedListener(OnChartValueSelectedListener listener) {
        mListener = listener;
    }

    private float px(float x) {
        return mContent.left + (x - mXMin) / (mXMax - mXMin) * mContent.width();
    }

    private float py(float y) {
        return mContent.bottom - (y - mYMin) / (mYMax - mYMin) * mContent.height();
    }

    private String label(AxisBase axis, float value, float step) {
        if (axis.getValueFormatter() != null)
            return axis.getValueFormatter().getFormattedValue(value, axis);
        int digits = (int) Math.max(0, Math.ceil(-Math.log10(step)));
        return String.format(Locale.US, "%." + digits + "f", value);
    }

    /**
     * Labels sit at six evenly spaced values between the padded minimum and maximum, not at
     * rounded steps as in the library. For a padded range of 0 to 11 the step is 2.2. With no
     * formatter, ceil(-log10 2.2) gives 0 digits, so the labels print as 0, 2, 4, 7, 9, 11.
     */
    private float yStep() {
        return (mYMax - mYMin) / (Y_LABEL_COUNT - 1);
    }

    private float xStep() {
        float range = mXMax - mXMin;
        float step = mXAxis.isGranularityEnabled() ? mXAxis.getGranularity() : range / (MAX_X_LABELS - 1);
        while (range / step > MAX_X_LABELS - 1)
            step *= 2;
        return step;
    }

    /** Works out the value ranges and the data area; false when there is no entry to draw. */
    private boolean computeBounds() {
        if (mData == null)
            return false;
        boolean any = false;
        for (LineDataSet set : mData.getDataSets()) {
            for (Entry e : set.getEntries()) {
                if (!any) {
                    mXMin = mXMax = e.getX();
                    mYMin = mYMax = e.getY();
                    any = true;
                }
                mXMin = Math.min(mXMin, e.getX());
                mXMax = Math.max(mXMax, e.getX());
                mYMin = Math.min(mYMin, e.getY());
                mYMax = Math.max(mYMax, e.getY());
            }
        }
        if (!any)
            return false;
        if (mXMax == mXMin) {
            mXMin -= 0.5f;
            mXMax += 0.5f;
        }
        boolean fixedMin = !Float.isNaN(mAxisLeft.getAxisMinimum());
        if (fixedMin)
            mYMin = mAxisLeft.getAxisMinimum();
        float range = mYMax - mYMin;
        if (range <= 0)
            range = 1;
        if (!fixedMin)
            mYMin -= range * mAxisLeft.getSpaceBottom() / 100f;
        mYMax += range * mAxisLeft.getSpaceTop() / 100f;
        if (mYMax <= mYMin)
            mYMax = mYMin + 1;

        float pad = 8 * mDensity;
        mPaint.setTextSize(mAxisLeft.getTextSize() * mDensity);
        float yLabelWidth = Math.max(mPaint.measureText(label(mAxisLeft, mYMin, yStep())),
                mPaint.measureText(label(mAxisLeft, mYMax, yStep()))) + pad;
        float xLabelHeight = mXAxis.isEnabled() ? mXAxis.getTextSize() * mDensity + pad : 0;
        boolean xBottom = mXAxis.getPosition() == XAxis.XAxisPosition.BOTTOM;
        mContent.set(pad + (mAxisLeft.isEnabled() ? yLabelWidth : 0),
                pad + (xBottom ? 0 : xLabelHeight),
                getWidth() - pad - (mAxisRight.isEnabled() ? yLabelWidth : 0),
                getHeight() - pad - (xBottom ? xLabelHeight : 0));
        return mContent.width() > 0 && mContent.height() > 0;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (!computeBounds()) {
            mPaint.setStyle(Paint.Style.FILL);
            mPaint.setColor(Color.GRAY);
            mPaint.setTextSize(12 * mDensity);
            mPaint.setTextAlign(Paint.Align.CENTER);
            canvas.drawText(mNoDataText, getWidth() / 2f, getHeight() / 2f, mPaint);
            return;
        }
        mPaint.setStyle(Paint.Style.FILL);
        drawYAxis(canvas);
        drawXAxis(canvas);
        for (LineDataSet set : mData.getDataSets())
            drawDataSet(canvas, set);
        if (mHighlighted != null && mHighlightedSet.isDrawHighlightIndicatorsEnabled()) {
            mPaint.setStyle(Paint.Style.STROKE);
            mPaint.setStrokeWidth(mDensity);
            mPaint.setColor(mHighlightedSet.getHighLightColor());
            float x = px(mHighlighted.getX());
            float y = py(mHighlighted.getY());
            canvas.drawLine(x, mContent.top, x, mContent.bottom, mPaint);
            canvas.drawLine(mContent.left, y, mContent.right, y, mPaint);
        }
    }

    private void drawYAxis(Canvas canvas) {
        float step = yStep();
        mPaint.setStrokeWidth(mDensity / 2);
        mPaint.setTextSize(mAxisLeft.getTextSize() * mDensity);
        for (int i = 0; i < Y_LABEL_COUNT; i++) {
            float value = mYMin + i * step;
            float y = py(value);
            if (mAxisLeft.isDrawGridLinesEnabled()) {
                mPaint.setColor(Color.LTGRAY);
                canvas.drawLine(mContent.left, y, mContent.right, y, mPaint);
            }
            String text = label(mAxisLeft, value, step);
            float baseline = y + mPaint.getTextSize() / 3;
            if (mAxisLeft.isEnabled()) {
                mPaint.setColor(mAxisLeft.getTextColor());
                mPaint.setTextAlign(Paint.Align.RIGHT);
                canvas.drawText(text, mContent.left - 4 * mDensity, baseline, mPaint);
            }
            // The right side repeats the left axis's values, step, text size, formatter and label
            // width. Only its enabled flag, text colour and axis-line flag are read. The library
            // instead gives the right axis its own range and settings.
            if (mAxisRight.isEnabled()) {
                mPaint.setColor(mAxisRight.getTextColor());
                mPaint.setTextAlign(Paint.Align.LEFT);
                canvas.drawText(text, mContent.right + 4 * mDensity, baseline, mPaint);
            }
        }
        mPaint.setColor(Color.GRAY);
        if (mAxisLeft.isEnabled() && mAxisLeft.isDrawAxisLineEnabled())
            canvas.drawLine(mContent.left, mContent.top, mContent.left, mContent.bottom, mPaint);
        if (mAxisRight.isEnabled() && mAxisRight.isDrawAxisLineEnabled())
            canvas.drawLine(mContent.right, mContent.top, mContent.right, mContent.bottom, mPaint);
        if (mAxisLeft.isDrawZeroLineEnabled() && mYMin < 0 && mYMax > 0)
            canvas.drawLine(mContent.left, py(0), mContent.right, py(0), mPaint);
    }

    private void drawXAxis(Canvas canvas) {
        if (!mXAxis.isEnabled())
            return;
        boolean bottom = mXAxis.getPosition() == XAxis.XAxisPosition.BOTTOM;
        float axisY = bottom ? mContent.bottom : mContent.top;
        float step = xStep();
        mPaint.setStrokeWidth(mDensity / 2);
        mPaint.setTextSize(mXAxis.getTextSize() * mDensity);
        mPaint.setTextAlign(Paint.Align.CENTER);
        float first = (float) Math.ceil(mXMin / step) * step;
        for (int i = 0; first + i * step <= mXMax + step / 1000; i++) {
            float value = first + i * step;
            float x = px(value);
            if (mXAxis.isDrawGridLinesEnabled()) {
                mPaint.setColor(Color.LTGRAY);
                canvas.drawLine(x, mContent.top, x, mContent.bottom, mPaint);
            }
            mPaint.setColor(mXAxis.getTextColor());
            float baseline = bottom ? axisY + 4 * mDensity + mPaint.getTextSize() : axisY - 4 * mDensity;
            canvas.drawText(label(mXAxis, value, step), x, baseline, mPaint);
        }
        if (mXAxis.isDrawAxisLineEnabled()) {
            mPaint.setColor(Color.GRAY);
            canvas.drawLine(mContent.left, axisY, mContent.right, axisY, mPaint);
        }
    }

    private void drawDataSet(Canvas canvas, LineDataSet set) {
        if (set.getEntries().isEmpty())
            return;
        mPath.reset();
        for (int i = 0; i < set.getEntries().size(); i++) {
            Entry e = set.getEntries().get(i);
            if (i == 0)
                mPath.moveTo(px(e.getX()), py(e.getY()));
            else
                mPath.lineTo(px(e.getX()), py(e.getY()));
        }
        if (set.isDrawFilledEnabled()) {
            Path fill = new Path(mPath);
            fill.lineTo(px(set.getEntries().get(set.getEntries().size() - 1).getX()), mContent.bottom);
            fill.lineTo(px(set.getEntries().get(0).getX()), mContent.bottom);
            fill.close();
            mPaint.setStyle(Paint.Style.FILL);
            mPaint.setColor(set.getFillColor());
            mPaint.setAlpha(85);
            canvas.drawPath(fill, mPaint);
        }
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setStrokeWidth(set.getLineWidth() * mDensity);
        mPaint.setColor(set.getColor());
        canvas.drawPath(mPath, mPaint);

        mPaint.setStyle(Paint.Style.FILL);
        mPaint.setTextAlign(Paint.Align.CENTER);
        mPaint.setTextSize(set.getValueTextSize() * mDensity);
        float radius = set.getCircleRadius() * mDensity;
        for (Entry e : set.getEntries()) {
            float x = px(e.getX());
            float y = py(e.getY());
            if (set.isDrawCirclesEnabled() && radius > 0) {
                mPaint.setColor(set.getCircleColor());
                canvas.drawCircle(x, y, radius, mPaint);
                if (set.isDrawCircleHoleEnabled() && set.getCircleHoleRadius() < set.getCircleRadius()) {
                    mPaint.setColor(Color.WHITE);
                    canvas.drawCircle(x, y, set.getCircleHoleRadius() * mDensity, mPaint);
                }
            }
            if (set.isDrawValuesEnabled()) {
                mPaint.setColor(set.getColor());
                canvas.drawText(String.valueOf(e.getY()), x, y - radius - 4 * mDensity, mPaint);
            }
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownX = event.getX();
                mDownY = event.getY();
                return true;
            case MotionEvent.ACTION_UP:
                if (Math.hypot(event.getX() - mDownX, event.getY() - mDownY) < mTouchSlop)
                    select(event.getX(), event.getY());
                return true;
        }
        return super.onTouchEvent(event);
    }

    /** Highlights the entry nearest to the tapped point and tells the listener. */
    private void select(float tapX, float tapY) {
        Entry best = null;
        LineDataSet bestSet = null;
        double bestDistance = TAP_DISTANCE * mDensity;
        if (computeBounds()) {
            for (LineDataSet set : mData.getDataSets()) {
                for (Entry e : set.getEntries()) {
                    double d = Math.hypot(px(e.getX()) - tapX, py(e.getY()) - tapY);
                    if (d <= bestDistance) {
                        best = e;
                        bestSet = set;
                        bestDistance = d;
                    }
                }
            }
        }
        mHighlighted = best;
        mHighlightedSet = bestSet;
        invalidate();
        if (mListener == null)
            return;
        // Tapping the entry that is already highlighted selects it again and calls onValueSelected
        // once more. The library clears the selection in that case and calls onNothingSelected.
        if (best != null)
            mListener.onValueSelected(best, new Highlight(px(best.getX()), py(best.getY())));
        else
            mListener.onNothingSelected();
    }
}
