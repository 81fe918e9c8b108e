package com.telralin.lpp.adapter;

import android.graphics.Color;
import android.text.TextUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.telralin.lpp.R;
import com.telralin.lpp.bean.Zhcj0102Entity;

import java.util.List;

public class EDetailAdapter extends BaseQuickAdapter<Zhcj0102Entity.DataBean.ZHCJ0102RsBean.TxnInfoBean, BaseViewHolder> {

    public EDetailAdapter(int layoutResId, List<Zhcj0102Entity.DataBean.ZHCJ0102RsBean.TxnInfoBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, Zhcj0102Entity.DataBean.ZHCJ0102RsBean.TxnInfoBean item) {
        String txnAmt = item.getTxnAmt();
        String theirRef = item.getTheirRef();
        boolean money = true;
        // Only this exact reference text counts as income, shown with "+" in red; every other
        // entry is shown with "-" in green.
        if (!TextUtils.equals(theirRef, "才俊E账户代扣充值")) {
            money = false;
        }
        String txnDate = item.getTxnDate();
        String txnTime = item.getTxnTime();

        // The date is read as yyyyMMdd and the time as HHmm, so "20170305" and "1430" become
        // "2017-03-05 14:30". Shorter strings throw, and an empty date leaves the row blank (a
        // recycled row shows nothing of the transaction it showed before).
        if (!TextUtils.isEmpty(txnDate)) {
            helper.setText(R.id.tv_e_detail_money, !money ? "-" + txnAmt : "+" + txnAmt)
                    .setText(R.id.tv_e_detail_title, theirRef)
                    .setText(R.id.tv_e_detail_time, txnDate.substring(0, 4) + "-" + txnDate.substring(4, 6) + "-" + txnDate.substring(6, 8) + " " + txnTime.substring(0, 2) + ":" + txnTime.substring(2, 4))
                    .setTextColor(R.id.tv_e_detail_money, money ? Color.argb(255, 227, 3, 3) : Color.argb(255, 41, 149, 34));
        } else {
            helper.setText(R.id.tv_e_detail_money, "").setText(R.id.tv_e_detail_title, "").setText(R.id.tv_e_detail_time, "");
        }
    }
}
