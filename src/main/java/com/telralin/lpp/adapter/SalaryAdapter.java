/*
 * Shows the detail lines of one salary entry in a RecyclerView, with each row displaying a
 * detail's name and its value. onCreateViewHolder inflates item_salary, and the holder looks up
 * its two text views once so that onBindViewHolder only sets text. The list passed in is held by
 * reference, so the row count follows its current size.
 */
package com.telralin.lpp.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.telralin.lpp.R;
import com.telralin.lpp.bean.SalarysEntity;

import java.util.List;

public class SalaryAdapter extends  RecyclerView.Adapter{
   private Context mContext;
    private List<SalarysEntity.DataBean.ObjsBean.DetailBean> mDetails;
    public SalaryAdapter(Context context,List<SalarysEntity.DataBean.ObjsBean.DetailBean> details){
        mContext = context;
        mDetails = details;
    }

    @Override
    public SalaryViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // Passing parent with attachToRoot false gives the row its layout parameters from the
        // RecyclerView without adding it, since the RecyclerView adds the view itself.
        return new SalaryViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_salary,parent,false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        SalaryViewHolder salaryViewHolder = (SalaryViewHolder) holder;

        salaryViewHolder.mTvItemName.setText(mDetails.get(position).getName());
        String value = mDetails.get(position).getValue();
        // A null or empty value is displayed as "0" instead of a blank amount.
        if(TextUtils.isEmpty(value)){
            value = "0";
        }
        salaryViewHolder.mTvItemAmount.setText(value);
    }

    @Override
    public int getItemCount() {
        return mDetails.size();
    }
    public class SalaryViewHolder extends RecyclerView.ViewHolder{
        TextView mTvItemName,mTvItemAmount;

        public SalaryViewHolder(View itemView) {
            super(itemView);
            mTvItemName = (TextView) itemView.findViewById(R.id.tv_salary_item_name);
            mTvItemAmount = (TextView) itemView.findViewById(R.id.tv_salary_itme_amount);
        }

    }

}
