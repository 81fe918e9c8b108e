// Stand-in for MPAndroidChart's Highlight (3.0 API): where on the chart, in pixels, the selected
// entry is drawn.
package com.github.mikephil.charting.highlight;

public class Highlight {
    private final float mXPx;
    private final float mYPx;

    /**
     * Keeps only the pixel position, while the library's Highlight also holds the entry's x and y
     * values and its data set index.
     */
    public Highlight(float xPx, float yPx) {
        mXPx = xPx;
        mYPx = yPx;
    }

    public float getXPx() {
        return mXPx;
    }

    public float getYPx() {
        return mYPx;
    }
}
