// Stand-in for MPAndroidChart's YAxis (3.0 API): only the members this app calls.
package com.github.mikephil.charting.components;

public class YAxis extends AxisBase {
    private boolean mDrawZeroLine;
    private float mSpaceTop = 10f;
    private float mSpaceBottom = 10f;
    private float mAxisMinimum = Float.NaN;

    public void setDrawZeroLine(boolean enabled) {
        mDrawZeroLine = enabled;
    }

    public boolean isDrawZeroLineEnabled() {
        return mDrawZeroLine;
    }

    /** Room above the highest value, in percent of the value range. */
    public void setSpaceTop(float percent) {
        mSpaceTop = percent;
    }

    public float getSpaceTop() {
        return mSpaceTop;
    }

    /** Room below the lowest value, in percent of the value range (unused with a fixed minimum). */
    public void setSpaceBottom(float percent) {
        mSpaceBottom = percent;
    }

    public float getSpaceBottom() {
        return mSpaceBottom;
    }

    public void setAxisMinimum(float min) {
        mAxisMinimum = min;
    }

    /** NaN when the minimum follows the data. */
    public float getAxisMinimum() {
        return mAxisMinimum;
    }
}
