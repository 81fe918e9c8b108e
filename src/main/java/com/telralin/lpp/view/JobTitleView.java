/*
 * A popup job-title picker: a full-size ListView shows the fixed titles array, and a tap sends the
 * title at the tapped position to the registered listener, if any. The first entry is "不限",
 * meaning no filter.
 */
package com.telralin.lpp.view;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.telralin.lpp.inter.OnJobTitleSelectListener;

/**
 * Job-title picker shown in a popup: a list of fixed titles, the first being "不限" (no filter). A
 * tap reports the chosen title.
 */
public class JobTitleView extends LinearLayout implements AdapterView.OnItemClickListener {

    /**
     * The adapter is built from this same array, so a list position indexes it directly.
     */
    private String[] titles = new String[]{"不限", "会计", "出纳", "人事专员", "行政文员", "销售代表", "客服专员", "软件工程师"};
    private OnJobTitleSelectListener mOnJobTitleSelectListener;

    public JobTitleView(Context context) {
        this(context, null);
    }

    public JobTitleView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        ListView lv = new ListView(context);
        // simple_list_item_1 shows each title's text in one TextView row.
        lv.setAdapter(new ArrayAdapter<>(context, android.R.layout.simple_list_item_1, titles));
        lv.setOnItemClickListener(this);
        addView(lv, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void setOnJobTitleSelectListener(OnJobTitleSelectListener onJobTitleSelectListener) {
        this.mOnJobTitleSelectListener = onJobTitleSelectListener;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // A tap before a listener is set is dropped.
        if (mOnJobTitleSelectListener != null) {
            // Position 0 sends "不限"; the caller decides what no filter means.
            mOnJobTitleSelectListener.jobSelect(titles[position]);
        }
    }
}
