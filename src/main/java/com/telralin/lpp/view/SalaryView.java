/*
 * Shows a fixed list of salary ranges built from the boundary values in salarys. A tap is
 * reported, with its label, its position and the list size, to an OnSalarySelectListener if one is
 * set. The list is built in init before the adapter that reads it is created.
 */
package com.telralin.lpp.view;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.telralin.lpp.R;
import com.telralin.lpp.adapter.ReSalaryAdapter;
import com.telralin.lpp.inter.OnSalarySelectListener;

import java.util.ArrayList;
import java.util.List;

public class SalaryView extends LinearLayout implements AdapterView.OnItemClickListener {

    /**
     * Boundary values; the first and last become standalone labels, and the ones between are
     * paired into ranges.
     */
    private String[] salarys = new String[]{"不限","0","3000","5000","8000","10000","20000","20000以上"};
    private LinearLayout mRootView;
    private Context mContext;
    private ListView mLv;
    private ReSalaryAdapter mAdapter;
    private List<String> salaryList;
    public OnSalarySelectListener mOnSalarySelectListener;


    public SalaryView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.mContext = context;
        init();

    }
    public SalaryView(Context context) {
        this(context,null);
    }

    public SalaryView(Context context, @Nullable AttributeSet attrs) {
        this(context,attrs,0);
    }

    private void init() {
        // Inflated without a parent and then added as a child, so the layout root's layout_
        // attributes are not applied.
        mRootView = (LinearLayout) LayoutInflater.from(mContext).inflate(R.layout.view_salary, null);
        addView(mRootView);
        initList();
        mLv = (ListView) mRootView.findViewById(R.id.lv);
        mAdapter = new ReSalaryAdapter(mContext, salaryList);
        mLv.setAdapter(mAdapter);
        mLv.setOnItemClickListener(this);
    }

    private void initList() {
        salaryList = new ArrayList<>();
        // Traced with these 8 values: i=0 gives 不限, i=1 to 5 give 0-3000 through 10000-20000, and
        // i=6 is skipped so 20000 is not paired with the last entry. Then i=7 gives 20000以上,
        // leaving 7 items.
        for (int i = 0;i <= salarys.length - 1;i++){
            if (i == 0){
                salaryList.add(salarys[0]);
            }else if(i == salarys.length - 1 ){
                salaryList.add(salarys[salarys.length - 1]);
            }else if (i == salarys.length - 2){

            }else{
                salaryList.add(salarys[i] + "-" + salarys[i + 1]);
            }
        }
    }

    public void setOnSalarySelectListener (OnSalarySelectListener onSalarySelectListener){
        this.mOnSalarySelectListener = onSalarySelectListener;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // A tap made before any listener is set is ignored.
        if (mOnSalarySelectListener != null){
            mOnSalarySelectListener.salarySelect(salaryList.get(position), position,salaryList.size());
        }
    }
}
