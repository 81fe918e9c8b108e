package com.telralin.lpp.view;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.telralin.lpp.inter.OnProjIns;

/**
 * One insurance project row of InsuranceComActivity. The layout gives the row its project number
 * as android:tag and two TextView children: the project name and its monthly price, such as
 * "50元/月", or "面议" for a price agreed later. Rows that start locked are faded
 * (android:alpha="0.4") like frontChange(false) leaves them.
 */
public class ProjInsView extends LinearLayout {
    public int projNum;
    public boolean isSelect;
    private OnProjIns mListener;

    public ProjInsView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The tag is read in the constructor, so every row needs a whole-number android:tag or
        // inflating throws.
        projNum = Integer.parseInt(getTag().toString());
    }

    public void setOnProjInsLisenter(OnProjIns listener) {
        mListener = listener;
    }

    /**
     * Flips the selection, then tells the listener, which reads the new state.
     */
    public void selectChange() {
        // Requires setOnProjInsLisenter to have been called first.
        isSelect = !isSelect;
        showSelect();
        mListener.onSelectChange(this);
    }

    /**
     * Unlocks the row, or locks it and drops its selection. A locked row is faded.
     */
    public void frontChange(boolean front) {
        if (!front) {
            // Locking doesn't tell the listener that the selection was dropped.
            isSelect = false;
            showSelect();
        }
        setAlpha(front ? 1f : 0.4f);
    }

    public String getProj() {
        return ((TextView) getChildAt(0)).getText().toString();
    }

    public String getPriceStr() {
        return ((TextView) getChildAt(1)).getText().toString();
    }

    /**
     * The number the price text starts with, e.g. 50 for "50元/月"; 0 for "面议".
     */
    public int getPrice() {
        // Everything from the first non-digit on is dropped: "50元/月" leaves "50" and "面议" leaves
        // "".
        String digits = getPriceStr().replaceAll("\\D.*", "");
        return TextUtils.isEmpty(digits) ? 0 : Integer.parseInt(digits);
    }

    private void showSelect() {
        setBackgroundColor(isSelect ? 0xFFFFE0B2 : Color.WHITE);
    }
}
