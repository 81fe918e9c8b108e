/*
 * Lists job records from one of two bean types, chosen once by the constructor flag, using a
 * tag-stored view holder. Both branches of `getView` read the same fields, which are pay bounds,
 * title, city and welfares, so the row shows a title, city, salary and welfare tags in the same
 * way for either source. The salary shows the negotiable label when the bounds sum to zero or
 * less, and otherwise shows a lower-upper range. Each bind also logs the row's values.
 */
package com.telralin.lpp.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.telralin.lpp.R;
import com.telralin.lpp.bean.JobAppsEntity;
import com.telralin.lpp.bean.JobsEntity;
import com.telralin.lpp.utils.LogUtil;

import java.util.List;

public class RecordAdapter extends BaseAdapter {

    /**
     * A raw list whose elements must match the bean type that `mIsApps` selects.
     */
    private List mData;
    private Context mContext;
    /**
     * True means the list holds JobAppsEntity job beans, and false means JobsEntity job beans. A
     * mismatched element throws ClassCastException in `getView`.
     */
    private boolean mIsApps;

    public RecordAdapter(List data, Context context, boolean isApps) {
        mData = data;
        mContext = context;
        mIsApps = isApps;
    }

    @Override
    public int getCount() {
        return mData.size();
    }

    @Override
    public Object getItem(int i) {
        return mData.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(final int i, View view, ViewGroup viewGroup) {
        // The holder is built only when a view is inflated and is stored as its tag, so recycled
        // views reuse the lookups.
        if (view == null) {
            view = LayoutInflater.from(mContext).inflate(R.layout.item_record, null);
            ViewHolder holder = new ViewHolder();
            holder.mTvJobTitle = (TextView) view.findViewById(R.id.tv_job_title);
            holder.mTvRegion = (TextView) view.findViewById(R.id.tv_region);
            holder.mTvSalary = (TextView) view.findViewById(R.id.tv_salary);

            view.setTag(holder);
        }
        ViewHolder holder = (ViewHolder) view.getTag();


        int upper;
        int lower;
        String title;
        String city;
        List<String> welfares;
        // The two branches differ only in the bean type cast to and read the same fields.
        if (mIsApps) {
            JobAppsEntity.DataBean.JobsBean jobsBean = (JobAppsEntity.DataBean.JobsBean) mData.get(i);
            upper = jobsBean.getJobPay().getUpper();
            lower = jobsBean.getJobPay().getLower();
            title = jobsBean.getTitle();
            city = jobsBean.getLocation().getCity();
            welfares = jobsBean.getJobPay().getWelfares();
        } else {

            JobsEntity.DataBean.JobsBean jobsBean = (JobsEntity.DataBean.JobsBean) mData.get(i);
            upper = jobsBean.getJobPay().getUpper();
            lower = jobsBean.getJobPay().getLower();
            title = jobsBean.getTitle();
            city = jobsBean.getLocation().getCity();
            welfares = jobsBean.getJobPay().getWelfares();
        }
        // Upper 0 and lower 0 show "面议". Lower 4000 and upper 6000 show "4000-6000元/月".
        boolean negotiable = (upper + lower) <= 0;
        // Every bind logs the row's pay, title, city and welfare list.
        LogUtil.LogD(upper + "\n" + lower + "\n" + title + "\n" + city + "\n" + welfares + "\n");

        holder.mTvJobTitle.setText(title);
        holder.mTvRegion.setText(city);
        holder.mTvSalary.setText(negotiable ? "面议" : lower + "-" + upper + "元/月");

        // A recycled view's earlier tags are removed, then rebuilt when the job has welfares.
        LinearLayout llTre = (LinearLayout) view.findViewById(R.id.ll_treatment);
        llTre.removeAllViews();
        // A null welfare list throws here, and an empty one leaves the strip cleared.
        if (welfares.size() > 0) {
            for (int j = 0; j < welfares.size(); j++) {
                String welfare = welfares.get(j);
                TextView tv = new TextView(mContext);
                tv.setTextAppearance(mContext, R.style.item_treatment);
                tv.setBackground(mContext.getResources().getDrawable(R.drawable.recruit_bg));
                tv.setText(welfare);
                tv.setPadding(6, 2, 6, 2);
                llTre.addView(tv);

                // A spacer with the divider background follows every tag, including the last.
                TextView spacer = new TextView(mContext);
                spacer.setBackground(mContext.getResources().getDrawable(R.drawable.divider_space));
                llTre.addView(spacer);
            }
        }

        return view;
    }

    /**
     * Caches the three text views so they are not looked up again on each bind.
     */
    public class ViewHolder {
        public TextView mTvJobTitle;
        public TextView mTvRegion;
        public TextView mTvSalary;
    }
}
