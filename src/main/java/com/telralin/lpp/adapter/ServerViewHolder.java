/*
 * Fills one service-request row with an icon, a type label, a time and a description sentence.
 * setItemText formats the creation time, chooses the label, icon and sentence by the item's
 * service type, and writes the texts through the chainable setServerText. The three format helpers
 * each build a new SimpleDateFormat, which uses the device's default time zone.
 */
package com.telralin.lpp.adapter;

import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.telralin.lpp.R;
import com.telralin.lpp.bean.ServerEntity;

import java.text.SimpleDateFormat;
import java.util.Date;

public class ServerViewHolder {
    /**
     * These are the flags setServerText accepts to select which text view receives a string.
     */
    public static final int TYPE_TEXT = 1;
    public static final int TIME_TEXT = 2;
    public static final int DESC_TEXT = 3;

    private TextView mTvType;
    private TextView mTvTime;
    private TextView mTvDesc;
    private ImageView mIvIcon;
    public LinearLayout mServerItemView;

    public ServerViewHolder(LinearLayout serverItemView) {
        mServerItemView = serverItemView;
        mTvType = (TextView) mServerItemView.findViewById(R.id.tv_type);
        mTvTime = (TextView) mServerItemView.findViewById(R.id.tv_time);
        mTvDesc = (TextView) mServerItemView.findViewById(R.id.tv_desc);
        mIvIcon = (ImageView) mServerItemView.findViewById(R.id.iv_icon);
    }

    /**
     * Returns this so several texts can be set in one chained statement, and a flag other than the
     * three constants changes nothing.
     */
    public ServerViewHolder setServerText(int textFlag, String text) {
        switch (textFlag) {
            case TYPE_TEXT:
                mTvType.setText(text);
                break;
            case TIME_TEXT:
                mTvTime.setText(text);
                break;
            case DESC_TEXT:
                mTvDesc.setText(text);
                break;
        }
        return this;
    }

    public void setItemText(ServerEntity.DataBean.ServiceAppsBean item) {
        String type = "";
        String desc = "";
        int iconRes = 0;

        //时间赋值
        long createTime = item.getBase().getCreateTime();
        // Same-day items show HH:mm, older ones MM月dd; the same month and day counts as today only
        // within the last day, so the same date in an earlier year does not.
        String serverTimeString = "";
        //判断是否为当天 当天显示HH:mm 当天之前显示MM月dd

        if (TextUtils.equals(getCurrentTime(), getServerTime(createTime)) && System.currentTimeMillis() - createTime < 24 * 3600 * 1000L) {
            serverTimeString = getToday(createTime);
        } else {
            serverTimeString = getServerTime(createTime);
        }
        // Matching is by exact string. A service type outside these six leaves type and desc empty
        // and iconRes at 0, and a null type throws NullPointerException at the switch.
        switch (item.getServiceType()) {
            case "Insurance":
                type = ServerAdapter.mTypes[0];
                // Each branch reads the sub-object for its own type; if that getter returns null,
                // the next call throws NullPointerException.
                ServerEntity.DataBean.ServiceAppsBean.InsuranceBean insurance = item.getInsurance();
                String name = insurance.getName();
                // The sentence is frontStr, the name, the type label and behindStr joined with no
                // separators.
                desc = ServerAdapter.frontStr +name+ type + ServerAdapter.behindStr;
                iconRes = R.mipmap.homeitem3;
                break;
            case "ChargeAgent":
                type = ServerAdapter.mTypes[1];
                ServerEntity.DataBean.ServiceAppsBean.ChargeAgentBean chargeAgent = item.getChargeAgent();
                String agentName = chargeAgent.getName();
                desc = ServerAdapter.frontStr +agentName+ type + ServerAdapter.behindStr;
                iconRes = R.mipmap.jizhang_icon;
                break;
            case "EntRegister":
                type = ServerAdapter.mTypes[2];
                ServerEntity.DataBean.ServiceAppsBean.EntRegisterBean entRegister = item.getEntRegister();
                // For company registration, the sentence uses the entity type from the nested
                // service object instead of a name.
                String entServiceType =entRegister.getEntService().getEntType();
                desc = ServerAdapter.frontStr +entServiceType+ type + ServerAdapter.behindStr;
                iconRes = R.mipmap.register_icon;
                break;
            case "JobVisa":
                type = ServerAdapter.mTypes[3];
                ServerEntity.DataBean.ServiceAppsBean.JobVisaBean jobVisa = item.getJobVisa();
                String jobname = jobVisa.getName();
                desc = ServerAdapter.frontStr +jobname+ type + ServerAdapter.behindStr;
                iconRes = R.mipmap.visaicon;
                break;
            case "Gongjijin":
                type = ServerAdapter.mTypes[4];
                ServerEntity.DataBean.ServiceAppsBean.GongjijinBean gongjijin = item.getGongjijin();
                String gongjijinname = gongjijin.getName();
                // These two branches use their own prefix literal instead of frontStr, while the
                // suffix is shared.
                desc = "您已委托为" +gongjijinname+ type + ServerAdapter.behindStr;
                iconRes = R.mipmap.gongjijin;
                break;
            case "Shebao":
                type = ServerAdapter.mTypes[5];
                ServerEntity.DataBean.ServiceAppsBean.ShebaoBean shebao = item.getShebao();
                String shebaoname = shebao.getName();
                desc = "您已委托为" +shebaoname+ type + ServerAdapter.behindStr;
                iconRes = R.mipmap.shebao;
                break;
        }
        setServerText(TYPE_TEXT, type)
                .setServerText(TIME_TEXT, serverTimeString)
                .setServerText(DESC_TEXT, desc);
        mIvIcon.setImageResource(iconRes);
    }

    public String getCurrentTime() {
        // This uses the same pattern as getServerTime, so the two results can be compared as plain
        // strings.
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("MM月dd");
        Date date = new Date(System.currentTimeMillis());
        return simpleDateFormat.format(date);
    }

    public String getToday(long time){
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("HH:mm");
        Date date = new Date(time);
        return simpleDateFormat.format(date);
    }

    public String getServerTime(long time){
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("MM月dd");
        Date date = new Date(time);
        return simpleDateFormat.format(date);
    }
}
