// Stand-in for MPAndroidChart's Legend (3.0 API): only the members this app calls. The settings
// are only stored; the stand-in chart draws no legend (the app disables it).
package com.github.mikephil.charting.components;

public class Legend {
    private boolean mEnabled = true;
    private LegendPosition mPosition;
    private float mTextSize = 10f;
    private boolean mDrawInside;

    public void setEnabled(boolean enabled) {
        mEnabled = enabled;
    }

    public void setPosition(LegendPosition position) {
        mPosition = position;
    }

    public void setTextSize(float size) {
        mTextSize = size;
    }

    public void setDrawInside(boolean drawInside) {
        mDrawInside = drawInside;
    }

    public enum LegendPosition {
        ABOVE_CHART_LEFT
    }
}
