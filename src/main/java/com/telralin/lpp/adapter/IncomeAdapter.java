/*
 * Binds daily income rows, each showing a month and day together with an income amount.
 */
package com.telralin.lpp.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.telralin.lpp.R;
import com.telralin.lpp.bean.Zhcj0021SEntity;

import java.util.List;

public class IncomeAdapter extends BaseQuickAdapter<Zhcj0021SEntity.DataBean.ObjsBean, BaseViewHolder> {

    public IncomeAdapter(int layoutResId, List<Zhcj0021SEntity.DataBean.ObjsBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, Zhcj0021SEntity.DataBean.ObjsBean item) {
        // The trimmed date is read as yyyyMMdd, so "20170305" is shown as "03/05". A date shorter
        // than 8 characters throws. Prefixing "" turns the income value into text whatever its
        // type.
        String date = item.getDate().trim();

        helper.setText(R.id.tv_date, date.substring(4, 6) + "/" + date.substring(6, 8))
                .setText(R.id.tv_income, "" + item.getIncome());
    }
}
