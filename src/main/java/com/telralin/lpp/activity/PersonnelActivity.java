/*
 * Shows a service menu of eight entries under a header titled "劳动人事". The header is not in the
 * layout: init builds a HeadView in code and inserts it at index 0 of the root layout, placing it
 * above the bound entries; its back action finishes the activity. Every listed entry runs through
 * the single onClick, and each case shows the same to_be_continue_desc string as a toast.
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

public class PersonnelActivity extends BaseActivity {

    @BindView(R.id.ll_personnel_social_security_pay)
    LinearLayout mLlPersonnelSocialSecurityPay;
    @BindView(R.id.ll_personnel_personal_income_tax_pay)
    LinearLayout mLlPersonnelPersonalIncomeTaxPay;
    @BindView(R.id.ll_personnel_recruiting_talents)
    LinearLayout mLlPersonnelRecruitingTalents;
    @BindView(R.id.ll_personnel_train_hr)
    LinearLayout mLlPersonnelTrainHr;
    @BindView(R.id.ll_personnel_man_hour_application)
    LinearLayout mLlPersonnelManHourApplication;
    @BindView(R.id.ll_personnel_legal_service)
    LinearLayout mLlPersonnelLegalService;
    @BindView(R.id.ll_personnel_labor_monitoring)
    LinearLayout mLlPersonnelLaborMonitoring;
    @BindView(R.id.ll_personnel_arbitration_service)
    LinearLayout mLlPersonnelArbitrationService;
    /**
     * Bound to the same activity_personnel view that init looks up into mRootView.
     */
    @BindView(R.id.activity_personnel)
    LinearLayout mActivityPersonnel;
    private HeadView mHeadView;
    private LinearLayout mRootView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_personnel);
        ButterKnife.bind(this);
        init();
    }

    private void init() {
        mRootView = (LinearLayout) findViewById(R.id.activity_personnel);
        // Must follow ButterKnife.bind and setContentView, since the header goes into a view from
        // the inflated layout.
        mHeadView = new HeadView(this);
        mHeadView.setTitle("劳动人事");
        mHeadView.setOnHeadViewCallback(new HeadViewCallback() {
            @Override
            public void onBack() {
                finish();
            }

            @Override
            public void onConfirmDate(String confirmDate) {

            }
        });
        // Index 0 puts the header before the layout's existing children.
        mRootView.addView(mHeadView, 0);
    }

    /**
     * The eight ids listed here match the eight switch cases one for one, so a tap on any entry
     * reaches a case.
     */
    @OnClick({R.id.ll_personnel_social_security_pay, R.id.ll_personnel_personal_income_tax_pay, R.id.ll_personnel_recruiting_talents, R.id.ll_personnel_train_hr, R.id.ll_personnel_man_hour_application, R.id.ll_personnel_legal_service, R.id.ll_personnel_labor_monitoring, R.id.ll_personnel_arbitration_service})
    public void onClick(View view) {
        // Every branch shows the same resource string; an entry needs its own case body only to
        // behave differently.
        switch (view.getId()) {
            case R.id.ll_personnel_social_security_pay:
                showToast(getResources().getString(R.string.to_be_continue_desc));
                break;
            case R.id.ll_personnel_personal_income_tax_pay:
                showToast(getResources().getString(R.string.to_be_continue_desc));
                break;
            case R.id.ll_personnel_recruiting_talents:
                showToast(getResources().getString(R.string.to_be_continue_desc));
                break;
            case R.id.ll_personnel_train_hr:
                showToast(getResources().getString(R.string.to_be_continue_desc));
                break;
            case R.id.ll_personnel_man_hour_application:
                showToast(getResources().getString(R.string.to_be_continue_desc));
                break;
            case R.id.ll_personnel_legal_service:
                showToast(getResources().getString(R.string.to_be_continue_desc));
                break;
            case R.id.ll_personnel_labor_monitoring:
                showToast(getResources().getString(R.string.to_be_continue_desc));
                break;
            case R.id.ll_personnel_arbitration_service:
                showToast(getResources().getString(R.string.to_be_continue_desc));
                break;
        }
    }
}
