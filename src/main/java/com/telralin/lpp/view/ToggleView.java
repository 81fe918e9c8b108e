package com.telralin.lpp.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zcw.togglebutton.ToggleButton;

/**
 * A settings row: the label "手势密码锁定" with a switch at its right end. Callers work the switch
 * through the public mTgBtn.
 */
public class ToggleView extends LinearLayout {
    public ToggleButton mTgBtn;

    public ToggleView(Context context) {
        this(context, null);
    }

    public ToggleView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        TextView tvLabel = new TextView(context);
        tvLabel.setText("手势密码锁定");
        // Width 0 with weight 1 lets the label take all the space the switch leaves, which pushes
        // the switch to the right end.
        addView(tvLabel, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        mTgBtn = new ToggleButton(context);
        addView(mTgBtn, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
    }
}
