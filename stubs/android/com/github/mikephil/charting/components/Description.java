// Stand-in for MPAndroidChart's Description (3.0 API): only the member this app calls; the text is
// only stored (the app sets it empty).
package com.github.mikephil.charting.components;

public class Description {
    private String mText = "";

    public void setText(String text) {
        mText = text;
    }
}
