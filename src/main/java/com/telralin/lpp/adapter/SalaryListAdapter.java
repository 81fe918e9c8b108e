/*
 * Feeds a ListView of salary records, each row showing the record's month and one amount taken
 * from its details. getView reuses recycled rows through a holder stored in the view tag, then
 * formats the date and searches the details for the amount. Whether amounts are shown or masked is
 * read from stored preferences once, in the constructor.
 */
package com.telralin.lpp.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.telralin.lpp.R;
import com.telralin.lpp.bean.SalarysEntity;
import com.telralin.lpp.utils.SpUtil;

import java.util.List;

public class SalaryListAdapter extends BaseAdapter {
    private Context mContext;
    private List<SalarysEntity.DataBean.ObjsBean> mSalaries;
    private boolean mSalaryVisible;

    public SalaryListAdapter(Context context, List<SalarysEntity.DataBean.ObjsBean> salaries){
        mContext = context;
        mSalaries = salaries;
        // The flag is read only here, so a change to the stored "sv" value takes effect only when
        // a new adapter is created; it defaults to true, which shows amounts.
        mSalaryVisible = (boolean) SpUtil.getData("sv",true);
    }
    @Override
    public int getCount() {
        return mSalaries.size();
    }

    @Override
    public Object getItem(int position) {
        return mSalaries.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        SalaryListHolder holder;
        if(convertView == null){
            convertView = LayoutInflater.from(mContext).inflate(R.layout.salary_list_item,null);
            holder = new SalaryListHolder(convertView);
            convertView.setTag(holder);
        }else {
            holder = (SalaryListHolder) convertView.getTag();
        }
        SalarysEntity.DataBean.ObjsBean objsBean = mSalaries.get(position);
        // Characters 0–3 become the year and 5–6 the month, and index 4 is skipped, so salaryDate
        // needs at least seven characters or substring throws StringIndexOutOfBoundsException.
        String date =objsBean.getSalaryDate().substring(0, 4)+"年"+ objsBean.getSalaryDate().substring(5,7)+"月";
        List<SalarysEntity.DataBean.ObjsBean.DetailBean> details = objsBean.getDetail();
        // The value stays empty if no detail has field "45", and only the first match is used.
        String value = "";
        for (SalarysEntity.DataBean.ObjsBean.DetailBean detailBean : details){
            String field = detailBean.getField();
            if(TextUtils.equals(field,"45")){
                value = detailBean.getValue();
                break;
            }
        }

        holder.mTvDate.setText(date);
        // The raw amount is kept on the holder even when the text is masked, so code holding the
        // row can still read it through getSalary.
        holder.salary = value;
        if(mSalaryVisible){
            holder.mTvSalary.setText(value+"元");
        }else {
            holder.mTvSalary.setText("****");
        }

        return convertView;
    }

    public class SalaryListHolder{
        private TextView mTvDate ,mTvSalary ;
        private String salary;

        public String getSalary() {
            return salary;
        }

        public SalaryListHolder(View view){
            mTvDate = (TextView) view.findViewById(R.id.tv_date);
            mTvSalary = (TextView) view.findViewById(R.id.tv_salary);
        }
    }
}
