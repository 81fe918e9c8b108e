/*
 * Lists the service requests a user has placed, one row per item, and hands all row filling to
 * ServerViewHolder. The type labels and the sentence prefix and suffix are public constants, so
 * the holder can build each row's description from them.
 */
package com.telralin.lpp.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;

import com.telralin.lpp.R;
import com.telralin.lpp.bean.ServerEntity;

import java.util.List;

public class ServerAdapter extends BaseAdapter {
    private List<ServerEntity.DataBean.ServiceAppsBean> mData;
    private final Context mContext;
    /**
     * Order matters: ServerViewHolder picks labels by index, from 0 for Insurance through 5 for
     * Shebao.
     */
    public static final String[] mTypes = new String[]{"商业保险","代理记账","企业登记","工作签证","公积金","社保"};
    public static final String frontStr = "您已委托";
    public static final String behindStr = "服务,我们将于3个工作日内与您联系。";

    public ServerAdapter(List<ServerEntity.DataBean.ServiceAppsBean> data, Context context) {
        mData = data;
        mContext = context;
    }

    @Override
    public int getCount() {
        return mData.size();
    }

    @Override
    public Object getItem(int position) {
        return mData.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        ServerViewHolder holoder;
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_server, null);
            // The cast requires the root of item_server to be a LinearLayout, and keeping the
            // holder in the tag lets recycled rows skip the view lookups.
            holoder = new ServerViewHolder((LinearLayout) convertView);
            convertView.setTag(holoder);
        }else {
            holoder = (ServerViewHolder) convertView.getTag();
        }
        holoder.setItemText(mData.get(position));
        return convertView;
    }

}
