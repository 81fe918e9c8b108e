/*
 * Binds job postings to rows with a title, city, salary text and a strip of welfare tags. The
 * salary is shown as a lower-upper range, or as the negotiable label when both bounds sum to zero
 * or less. The tag strip is rebuilt from the job's welfare list on every bind.
 */
package com.telralin.lpp.adapter;

import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.telralin.lpp.R;
import com.telralin.lpp.bean.JobsEntity;

import java.util.List;

public class JobAdapter extends BaseQuickAdapter<JobsEntity.DataBean.JobsBean, BaseViewHolder> {

    public JobAdapter(int layoutResId, List<JobsEntity.DataBean.JobsBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, JobsEntity.DataBean.JobsBean item) {
        // Upper 0 and lower 0 give "面议". Lower 3000 and upper 5000 give "3000-5000元/月".
        boolean negotiable = (item.getJobPay().getUpper() + item.getJobPay().getLower()) <= 0;

        helper.setText(R.id.tv_job_title, item.getTitle())
                .setText(R.id.tv_region, item.getLocation().getCity())
                .setText(R.id.tv_salary, negotiable ? "面议" : item.getJobPay().getLower() + "-" + item.getJobPay().getUpper() + "元/月");
        List<String> welfares = item.getJobPay().getWelfares();
        LinearLayout llTre = (LinearLayout) helper.getConvertView().findViewById(R.id.ll_treatment);
        // Old tags are removed first so a recycled row shows no other job's tags and builds up no
        // duplicates.
        llTre.removeAllViews();
        // A null welfare list throws here, and an empty one leaves the strip blank.
        if (welfares.size() > 0) {
            for (int j = 0; j < welfares.size(); j++) {
                String welfare = welfares.get(j);
                // Each tag is a new styled TextView with raw-pixel padding. A spacer view follows
                // every tag, including the last.
                TextView tv = new TextView(mContext);
                tv.setTextAppearance(mContext, R.style.item_treatment);
                tv.setBackground(mContext.getResources().getDrawable(R.drawable.recruit_bg));
                tv.setText(welfare);
                tv.setPadding(6, 2, 6, 2);
                llTre.addView(tv);

                TextView spacer = new TextView(mContext);
                spacer.setBackground(mContext.getResources().getDrawable(R.drawable.divider_space));
                llTre.addView(spacer);
            }
        }
    }
}
