/*
 * Shows a two-column province and city picker: the left list holds provinces parsed from a bundled
 * JSON resource, and the right list holds the cities of the province tapped last. Both lists use
 * one adapter class that reads the same list objects the view changes in place, so each change is
 * followed by notifyDataSetChanged. Tapping a city passes its name to the OnProvSelectListener,
 * which must be set through setOnProvSelectListener before the user can tap a city.
 */
package com.telralin.lpp.view;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.telralin.lpp.R;
import com.telralin.lpp.bean.ProvincesBean;
import com.telralin.lpp.inter.OnProvSelectListener;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;

public class ProvincesView extends LinearLayout {

    private Context mContext;
    private View mInflate;
    /**
     * Backing list of mProvAdapter; init fills it once, and the left list's click handler reads it
     * by index.
     */
    private List<ProvincesBean.ProvincesListBean> mProvincesList;
    /**
     * Backing list of mCityAdapter; only its contents are replaced, never the list object, so the
     * adapter keeps seeing the same reference.
     */
    private List<ProvincesBean.ProvincesListBean.CitysBean> mCitysList;
    private ListView mLv1;
    private ListView mLv2;
    private ProvAdapter mProvAdapter;
    private ProvAdapter mCityAdapter;
    private OnProvSelectListener mOnProvSelectListener;

    public ProvincesView(Context context) {
        this(context, null);
    }

    public ProvincesView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs,0);
    }

    public ProvincesView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = context;
        // Inflated without a parent, so the layout root's layout_ attributes are not applied; the
        // result is then attached as the first child.
        mInflate = LayoutInflater.from(context).inflate(R.layout.prov_view,null);
        addView(mInflate,0);
        // initView must run before init, because init fills mProvincesList and notifies
        // mProvAdapter, which initView creates.
        initView();
        init();
    }

    private void initView() {
        mProvincesList = new ArrayList<>();
        mCitysList = new ArrayList<>();
        mLv1 = (ListView) mInflate.findViewById(R.id.lv_pro1);
        mLv2 = (ListView) mInflate.findViewById(R.id.lv_pro2);
        // The boolean tells the adapter which bean type its list holds: true for provinces, false
        // for cities.
        mProvAdapter = new ProvAdapter(mProvincesList,mContext,true);
        mCityAdapter = new ProvAdapter(mCitysList,mContext,false);
        mLv1.setAdapter(mProvAdapter);
        mLv2.setAdapter(mCityAdapter);
        mLv1.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // show the cities of the selected province
                mCitysList.clear();
                // The position is an index into mProvincesList because the left list's adapter is
                // backed by that list.
                mCitysList.addAll(mProvincesList.get(position).getCitys());
                mCityAdapter.notifyDataSetChanged();
            }
        });
        mLv2.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                // The position indexes mCitysList, which holds the cities of the province tapped
                // last.
                mOnProvSelectListener.citySelect(mCitysList.get(position).getName());
            }
        });
    }

    private void init() {
        InputStream inputStream = mContext.getResources().openRawResource(R.raw.allprovinces);
        InputStreamReader inputStreamReader = new InputStreamReader(inputStream);
        JsonReader jsonReader = new JsonReader(inputStreamReader);
        Gson gson = new Gson();
        // The whole file is parsed on the UI thread while the view is being built. Closing the JSON
        // reader closes the reader and stream under it.
        ProvincesBean provincesBean = gson.fromJson(jsonReader, new TypeToken<ProvincesBean>(){}.getType());
        try {
            jsonReader.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
        // The parsed provinces are appended to the existing list rather than replacing it, so
        // mProvAdapter, which holds this list, sees them.
        mProvincesList.addAll(provincesBean.getProvincesList());
        mProvAdapter.notifyDataSetChanged();
    }

    /**
     * Renders provinces or cities as plain TextViews; the list is raw and is cast in getView
     * according to mIsProv, so the list must hold the bean type that matches the flag or a
     * ClassCastException is thrown.
     */
    public class ProvAdapter extends BaseAdapter{
        private List mList;
        private Context mContext;
        private boolean mIsProv;

        public ProvAdapter(List list,Context context,boolean isProv) {
            this.mList = list;
            this.mContext = context;
            this.mIsProv = isProv;
        }

        @Override
        public int getCount() {
            return mList.size();
        }

        @Override
        public Object getItem(int position) {
            return mList.get(position);
        }

        @Override
        public long getItemId(int position) {
            // Ids are just positions, so an id changes whenever the list contents change.
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Rows are bare TextViews, so a recycled convertView can be reused directly as the
            // TextView below.
            if (convertView == null){
                convertView = new TextView(mContext);
            }
            String name = "";
            if (mIsProv){
                ProvincesBean.ProvincesListBean bean = (ProvincesBean.ProvincesListBean)mList.get(position);
                name = bean.getName();
            }else{
                ProvincesBean.ProvincesListBean.CitysBean bean = (ProvincesBean.ProvincesListBean.CitysBean)mList.get(position);
                name = bean.getName();
            }
            TextView tv = (TextView) convertView;
            tv.setTextSize(20);
            tv.setPadding(2,2,2,2);
            tv.setText(name);
            return tv;
        }
    }

    public void setOnProvSelectListener(OnProvSelectListener onProvSelectListener) {
        this.mOnProvSelectListener = onProvSelectListener;
    }
}
