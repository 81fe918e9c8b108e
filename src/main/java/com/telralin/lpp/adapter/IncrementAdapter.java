package com.telralin.lpp.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.telralin.lpp.R;
import com.telralin.lpp.bean.EIncrement;
import com.telralin.lpp.view.NodeView;

import java.util.List;

public class IncrementAdapter extends BaseAdapter {

    private List<EIncrement.DataBean.DetailBean> detailBeen;
    private Context mContext;

    public IncrementAdapter(List<EIncrement.DataBean.DetailBean> detailBeen, Context context) {
        this.detailBeen = detailBeen;
        mContext = context;
    }

    @Override
    public int getCount() {
        return detailBeen.size();
    }

    @Override
    public Object getItem(int i) {
        return null;
    }

    @Override
    public long getItemId(int i) {
        return 0;
    }

    /**
     * The holder is built afresh on every call, so child views are looked up by id each time.
     */
    @Override
    public View getView(final int i, View view, ViewGroup viewGroup) {
        if (view == null) {
            view = View.inflate(mContext, R.layout.item_increment, null);
        }
        IncrementHolder holder = new IncrementHolder(view);

        // The increment and time values go to setText as returned; an int value there would be
        // read as a resource id, not as text.
        holder.mTvIncrement.setText(detailBeen.get(i).getIncrement());
        holder.mTvIncrementDate.setText(detailBeen.get(i).getTime());

        if (i == detailBeen.size()) {
            NodeView nodeView = (NodeView) view.findViewById(R.id.node_view);
        }
        return view;
    }

    private class IncrementHolder {
        private final TextView mTvIncrement;
        private final TextView mTvIncrementDate;

        private IncrementHolder(View view) {
            mTvIncrementDate = (TextView) view.findViewById(R.id.tv_increment_date);
            mTvIncrement = (TextView) view.findViewById(R.id.tv_increment);

        }
    }
}
