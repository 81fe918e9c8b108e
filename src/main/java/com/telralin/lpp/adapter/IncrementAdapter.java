/*
 * A ListView adapter for increment detail rows, each showing an increment and its time. A row
 * layout is inflated only when no recycled view is given. The two TextViews are located through a
 * small holder on every call.
 */
package com.telralin.lpp.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.telralin.lpp.R;
import com.telralin.lpp.bean.EIncrement;

import java.util.List;

public class IncrementAdapter extends BaseAdapter {

    private List<EIncrement.DataBean.DetailBean> mDetails;
    private Context mContext;

    public IncrementAdapter(List<EIncrement.DataBean.DetailBean> details, Context context) {
        mDetails = details;
        mContext = context;
    }

    @Override
    public int getCount() {
        // The row count follows the list passed in, which is held as given.
        return mDetails.size();
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = View.inflate(mContext, R.layout.item_increment, null);
        }
        // The holder is created on each call rather than stored in the view's tag, so each bind
        // runs both findViewById lookups again.
        IncrementHolder holder = new IncrementHolder(convertView);

        holder.mTvIncrement.setText(mDetails.get(position).getIncrement());
        holder.mTvIncrementDate.setText(mDetails.get(position).getTime());

        return convertView;
    }

    /**
     * Groups the two lookups for the row's TextViews.
     */
    private class IncrementHolder {
        private final TextView mTvIncrement;
        private final TextView mTvIncrementDate;

        private IncrementHolder(View view) {
            mTvIncrementDate = (TextView) view.findViewById(R.id.tv_increment_date);
            mTvIncrement = (TextView) view.findViewById(R.id.tv_increment);

        }
    }
}
