/*
 * Shows a list of strings in which one-character entries appear as section headers and longer
 * entries as city rows, each with its own layout. `getView` picks the layout from the string's
 * length and tags the inflated view with its kind. A recycled view is reused only when its tag
 * matches the kind needed.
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
import com.telralin.lpp.activity.CityActivity;

import java.util.List;

public class CityAdapter extends BaseAdapter {

    private Context mContext;
    private List<String> mList;

    /**
     * `getView` reads every entry as a String, so the list must contain only Strings.
     */
    public CityAdapter(CityActivity context, List list) {
        mContext = context;
        mList = list;
    }

    @Override
    public int getCount() {
        return mList.size();
    }

    @Override
    public Object getItem(int i) {
        return mList.get(i);
    }

    @Override
    public long getItemId(int i) {
        // The position also serves as the row id.
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {

        String s = mList.get(i);
        if (view == null) {
            // For example, "A" uses the title layout and "Beijing" uses the city layout. An empty
            // string also counts as a title.
            if (s.length() <= 1) {
                view = LayoutInflater.from(mContext).inflate(R.layout.item_title, null);
                view.setTag("title");
            } else {
                view = LayoutInflater.from(mContext).inflate(R.layout.item_city, null);
                view.setTag("city");
            }
        } else {
            // This adapter reports a single view type, so the list may hand back a view of the
            // other kind. That view is replaced by a fresh inflation.
            if (s.length() <= 1) {
                if (!TextUtils.equals(view.getTag().toString(), "title")) {
                    view = LayoutInflater.from(mContext).inflate(R.layout.item_title, null);
                    view.setTag("title");
                }
            } else {
                if (!TextUtils.equals(view.getTag().toString(), "city")) {
                    view = LayoutInflater.from(mContext).inflate(R.layout.item_city, null);
                    view.setTag("city");
                }
            }
        }

        // The cast requires both layouts to have a TextView as their root.
        TextView textView = (TextView) view;
        textView.setText(s);

        return view;
    }
}
