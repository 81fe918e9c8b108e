/*
 * Shows a menu screen of seven tappable rows under a title bar. onCreate binds the views, then
 * init runs. init creates a HeadView in code and inserts it at the top of the root layout, with
 * its back button calling finish. Every row click is sent to onClick, and each case currently only
 * shows the to_be_continue_desc string as a toast.
 */
package com.telralin.lpp.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.telralin.lpp.R;
import com.telralin.lpp.inter.HeadViewCallback;
import com.telralin.lpp.view.HeadView;

/**
 * 资讯
 */

public class InformationActivity extends BaseActivity {

    //布局
    //根布局
    @BindView(R.id.activity_information)
    LinearLayout mActivityInformation;
    //头部导航栏
    private HeadView mHeadView;
    //根布局
    private LinearLayout mRootView;
    //事件响应
    //日历
    @BindView(R.id.ll_information_calendar)
    LinearLayout mLlInformationCalendar;
    //天气
    @BindView(R.id.ll_information_weather)
    LinearLayout mLlInformationWeather;
    //车票
    @BindView(R.id.ll_information_railway)
    LinearLayout mLlInformationRailway;
    //机票
    @BindView(R.id.ll_information_airplane)
    LinearLayout mLlInformationAirplane;
    //社保计算器
    @BindView(R.id.ll_information_social_security_calculator)
    LinearLayout mLlInformationSocialSecurityCalculator;
    //个税计算器
    @BindView(R.id.ll_information_personal_income_tax_calculator)
    LinearLayout mLlInformationPersonalIncomeTaxCalculator;
    //养老金计算器
    @BindView(R.id.ll_information_pension_calculator)
    LinearLayout mLlInformationPensionCalculator;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_information);
        ButterKnife.bind(this);

        init();


    }


    /**
     * initUI is empty, so init's real work is building and inserting the title bar.
     */
    private void init() {
        initUI();
        // The same root layout is also bound to mActivityInformation; the header needs a
        // LinearLayout reference to insert into.
        mRootView = (LinearLayout) findViewById(R.id.activity_information);
        // Unlike the income detail screen, this header is built in code, so nothing shows until it
        // is added to the root below.
        mHeadView = new HeadView(this);
        mHeadView.setTitle("综合资讯");
        mHeadView.setOnHeadViewCallback(new HeadViewCallback() {
            //头部返回键点击室，返回上一个activity
            @Override
            public void onBack() {
                finish();
            }
        //日期选择事件
            @Override
            public void onConfirmDate(String confirmDate) {

            }
        });
        //在index为0的地方添加头部导航栏
        mRootView.addView(mHeadView, 0);
    }

    private void initUI() {

    }

    /**
     * All seven row ids are routed to this single method, which tells them apart by view id.
     */
    @OnClick({R.id.ll_information_calendar, R.id.ll_information_weather, R.id.ll_information_railway, R.id.ll_information_airplane, R.id.ll_information_social_security_calculator, R.id.ll_information_personal_income_tax_calculator, R.id.ll_information_pension_calculator})
    /**
     * 各个功能的点击响应事件
     */
    public void onClick(View view) {
        // Any id not listed falls through with no effect. Each listed case shows the same toast,
        // so the cases differ only by id.
        switch (view.getId()) {
            case R.id.ll_information_calendar:
                showToast(getResources().getString(R.string.to_be_continue_desc));
                break;
            case R.id.ll_information_weather:
                showToast(getResources().getString(R.string.to_be_continue_desc));
                break;
            case R.id.ll_information_railway:
                showToast(getResources().getString(R.string.to_be_continue_desc));
                break;
            case R.id.ll_information_airplane:
                showToast(getResources().getString(R.string.to_be_continue_desc));
                break;
            case R.id.ll_information_social_security_calculator:
                //社保计算器页面
                showToast(getResources().getString(R.string.to_be_continue_desc));
                break;
            case R.id.ll_information_personal_income_tax_calculator:
                showToast(getResources().getString(R.string.to_be_continue_desc));
                break;
            case R.id.ll_information_pension_calculator:
                showToast(getResources().getString(R.string.to_be_continue_desc));
                break;
        }
    }
}
