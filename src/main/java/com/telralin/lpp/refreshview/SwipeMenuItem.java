package com.telralin.lpp.refreshview;

import android.content.Context;
import android.view.Gravity;
import android.widget.TextView;

/**
 * One button of a swipe menu: a centred title on a background, setWidth(int) pixels wide and as
 * tall as its row. setBackground(Drawable) and setWidth(int) (pixels) come from View and TextView.
 */
public class SwipeMenuItem extends TextView {

    public SwipeMenuItem(Context context) {
        super(context);
        // Centres the title both ways within the item.
        setGravity(Gravity.CENTER);
    }

    public void setTitle(String title) {
        setText(title);
    }

    public void setTitleColor(int color) {
        setTextColor(color);
    }

    // In sp.
    public void setTitleSize(int size) {
        // setTextSize(float) uses sp by default, so 16 gives 16sp on every screen.
        setTextSize(size);
    }
}
