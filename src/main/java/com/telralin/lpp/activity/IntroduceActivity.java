/*
 * Shows the signed-in user's job-seeking profile, lets them edit it and sends it back to the
 * server. On start it fetches the saved profile with the token from getToken() and fills the
 * fields. The job title is picked from a JobTitleView in a popup rather than typed. The update
 * button checks each field, posts the values, and closes the screen on a SUCCESS status, while the
 * call button dials the service number.
 */
package com.telralin.lpp.activity;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.telralin.lpp.R;
import com.telralin.lpp.bean.JobUserEntity;
import com.telralin.lpp.bean.JobUserGetEntity;
import com.telralin.lpp.bean.LppRequestBody;
import com.telralin.lpp.global.LPP;
import com.telralin.lpp.inter.HeadViewCallback;
import com.telralin.lpp.inter.OnJobTitleSelectListener;
import com.telralin.lpp.view.HeadView;
import com.telralin.lpp.view.JobTitleView;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 开始自我介绍求职
 */

public class IntroduceActivity extends BaseActivity implements OnJobTitleSelectListener {

    /**
     * These fields are filled by ButterKnife.bind in onCreate through the generated binding, so
     * they can be used only after that call.
     */
    @BindView(R.id.et_name)
    EditText mEtName;
    @BindView(R.id.et_work)
    TextView mEtWork;
    @BindView(R.id.et_time)
    EditText mEtTime;
    @BindView(R.id.et_salary)
    EditText mEtSalary;
    @BindView(R.id.et_district)
    EditText mEtDistrict;
    @BindView(R.id.et_phone)
    EditText mEtPhone;
    @BindView(R.id.btn_update_info)
    Button mBtnUpdateInfo;
    @BindView(R.id.btn_call)
    Button mBtnCall;
    private HeadView mHeadView;
    private PopupWindow mJobTitleWindow;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_introduce);
        ButterKnife.bind(this);
        // init runs after binding because loadUserInfo and the click listener both use the bound
        // fields.
        init();
    }

    private void init() {
        mHeadView = (HeadView) findViewById(R.id.head_view);
        mHeadView.setTitle("我要求职");
        mHeadView.setOnHeadViewCallback(new HeadViewCallback() {

            @Override
            public void onBack() {
                IntroduceActivity.this.finish();
            }

            @Override
            public void onConfirmDate(String confirmDate) {

            }
        });
        loadUserInfo();
        mEtWork.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A new PopupWindow and JobTitleView are built on every click, and mJobTitleWindow
                // points at the newest one, which jobSelect later dismisses.
                mJobTitleWindow = new PopupWindow(IntroduceActivity.this);
                JobTitleView jobTitleView = new JobTitleView(IntroduceActivity.this);
                mJobTitleWindow.setContentView(jobTitleView);
                jobTitleView.setOnJobTitleSelectListener(IntroduceActivity.this);
                mJobTitleWindow.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
                mJobTitleWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
                // This second call replaces the WRAP_CONTENT height, so the popup is 200dp tall
                // once dip2px converts it to pixels.
                mJobTitleWindow.setHeight(dip2px(200.0F));
                mJobTitleWindow.setBackgroundDrawable(new ColorDrawable(getResources().getColor(R.color.popupBg)));
                mJobTitleWindow.setFocusable(true);
                // Being focusable and outside-touchable with a background set lets a tap outside
                // or the Back key close the popup without a selection.
                mJobTitleWindow.setOutsideTouchable(true);
                mJobTitleWindow.showAsDropDown(v);
            }
        });
    }

    /*
   * 加载用户信息
   */
    private void loadUserInfo() {

        // enqueue returns at once, and the fields are filled only when the callback arrives; every
        // failure path below only logs, which leaves the fields as they were.
        Call<JobUserGetEntity> call = LPP.getHttpApi().getuserinfoCall(getToken());

        call.enqueue(new Callback<JobUserGetEntity>() {

            @Override
            public void onResponse(Call<JobUserGetEntity> call, Response<JobUserGetEntity> response) {
                if (response.isSuccessful()) {
                    JobUserGetEntity body = response.body();
                    // An HTTP success is not enough: the body's status must equal 'SUCCESS' before
                    // the data is used, and any other status only logs its description.
                    if (TextUtils.equals(body.getStatus(), "SUCCESS")) {
                        JobUserGetEntity.DataBean data = body.getData();
                        mEtName.setText(data.getUserJobInfo().getName());
                        mEtWork.setText(data.getUserJobInfo().getJobTitle());
                        mEtTime.setText(data.getUserJobInfo().getWorkingYear());
                        mEtSalary.setText(data.getUserJobInfo().getSalary());
                        mEtDistrict.setText(data.getUserJobInfo().getLocation());
                        mEtPhone.setText(data.getUserJobInfo().getPhone());
                        logD("loadUserInfo:" + data.getUserJobInfo().toString());
                    } else {
                        logD("body.getDescription():" + body.getDescription());
                    }
                } else {
                    logD("response.message():" + response.message());
                }
            }

            @Override
            public void onFailure(Call<JobUserGetEntity> call, Throwable t) {
                logD("t.getMessage():" + t.getMessage());
            }
        });
    }

    @OnClick({R.id.btn_update_info, R.id.btn_call})
    public void onClick(View view) {
        // Validation runs in a fixed order from name to phone, and the first empty field gets its
        // own toast and ends the check.
        switch (view.getId()) {
            case R.id.btn_update_info:
                String name = mEtName.getText().toString().trim();
                String work = mEtWork.getText().toString().trim();
                String time = mEtTime.getText().toString().trim();
                String salary = mEtSalary.getText().toString().trim();
                String district = mEtDistrict.getText().toString().trim();
                String phone = mEtPhone.getText().toString().trim();
                if (TextUtils.isEmpty(name)) {
                    showToast("姓名不能为空!");
                } else if (TextUtils.isEmpty(work)) {
                    showToast("职位工种不能为空!");
                } else if (TextUtils.isEmpty(time)) {
                    showToast("工作年限不能为空!");
                } else if (TextUtils.isEmpty(salary)) {
                    showToast("薪资要求不能为空!");
                } else if (TextUtils.isEmpty(district)) {
                    showToast("工作区域不能为空!");
                } else if (TextUtils.isEmpty(phone)) {
                    showToast("联系电话不能为空!");
                } else if (checkPhoneNum(phone)) {

                    // The values go into the UserJobInfo held by the new LppRequestBody, and that
                    // body is sent together with the token.
                    LppRequestBody reqBody = new LppRequestBody();
                    LppRequestBody.UserJobInfo userJobInfo = reqBody.getUserJobInfo();
                    userJobInfo.setName(name);
                    userJobInfo.setJobTitle(work);
                    userJobInfo.setWorkingYear(time);
                    userJobInfo.setSalary(salary);
                    userJobInfo.setLocation(district);
                    userJobInfo.setPhone(phone);
                    Call<JobUserEntity> jobuserinfoCall = LPP.getHttpApi().jobuserinfoCall(reqBody, getToken());
                    jobuserinfoCall.enqueue(new Callback<JobUserEntity>() {
                        @Override
                        public void onResponse(Call<JobUserEntity> call, Response<JobUserEntity> response) {
                            if (response.isSuccessful()) {
                                JobUserEntity body = response.body();
                                // On success the screen closes. On a server-side failure the
                                // description is shown and the screen stays open with the entries.
                                if (TextUtils.equals(body.getStatus(), "SUCCESS")) {
                                    logD(body.getStatus() + body.getData().getUserJobInfo().toString());
                                    showToast("个人信息修改成功!");
                                    finish();
                                } else {
                                    logD(body.getStatus() + body.getDescription());
                                    showToast(body.getDescription());
                                }

                            } else {
                                // Here the HTTP response itself failed, so its message is both
                                // logged and shown.
                                logD(response.isSuccessful() + response.message());
                                showToast(response.message());
                            }
                        }

                        @Override
                        public void onFailure(Call<JobUserEntity> call, Throwable t) {
                            // Transport failures, where no response arrived, are handed to onFail.
                            onFail(t);
                        }
                    });

                }
                break;
            case R.id.btn_call:
                // The number comes from the servicePhone string resource.
                call(getString(R.string.servicePhone));
                break;
        }
    }

    @Override
    public void jobSelect(String jobtitle) {
        // Called by the JobTitleView inside the popup; the chosen title replaces the text and is
        // drawn in black before the popup is closed.
        mEtWork.setText(jobtitle);
        mEtWork.setTextColor(Color.BLACK);
        mJobTitleWindow.dismiss();
    }
}
