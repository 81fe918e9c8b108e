package com.telralin.lpp.refreshview;

import android.content.Context;
import android.widget.LinearLayout;

/**
 * The menu of one row: its items side by side, in the order they were added.
 */
public class SwipeMenu extends LinearLayout {

    SwipeMenu(Context context) {
        super(context);
    }

    public void addMenuItem(SwipeMenuItem item) {
        // Items fill the menu's height, which the row stretches to its own.
        addView(item, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
    }
}
