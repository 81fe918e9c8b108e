/*
 * Runs the first step of registration: the user enters a mobile number, requests an SMS code and
 * submits it for verification. onClick handles both buttons using the current values of the two
 * fields. Requesting a code starts a 60-second countdown on the "get code" text. A successful
 * verification saves mobile and code through SpUtil and opens SubmitPswActivity tagged "register".
 * The activity registers with EventBus in onCreate, unregisters in onDestroy, and closes itself
 * when an OnSubmitEvent reports true.
 */
package com.telralin.lpp.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.telralin.lpp.R;
import com.telralin.lpp.bean.LppRequestBody;
import com.telralin.lpp.bean.MobileCode;
import com.telralin.lpp.bean.VerifyEntity;
import com.telralin.lpp.event.OnSubmitEvent;
import com.telralin.lpp.global.LPP;
import com.telralin.lpp.inter.HeadViewCallback;
import com.telralin.lpp.utils.CountDownTimerUtils;
import com.telralin.lpp.utils.LogUtil;
import com.telralin.lpp.utils.SpUtil;
import com.telralin.lpp.view.HeadView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 用户注册
 */

public class RegisterActivity extends BaseActivity implements View.OnClickListener {
    private HeadView mHeadView;
    private EditText mEtMobile;
    private EditText mEtCode;
    private TextView mTvGetCode;
    private Button mBtnNext;
    private CountDownTimerUtils mCountDownTimerUtils;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_register);

        EventBus.getDefault().register(this);

        init();
    }

    private void init() {
        mHeadView = (HeadView) findViewById(R.id.head_view);
        mHeadView.setTitle("用户注册");

        mHeadView.setOnHeadViewCallback(new HeadViewCallback() {
            @Override
            public void onBack() {
                finish();
            }

            @Override
            public void onConfirmDate(String date) {

            }
        });


        mEtMobile = (EditText) findViewById(R.id.et_mobile);
        // The verification code is read from the field with id et_psw.
        mEtCode = (EditText) findViewById(R.id.et_psw);

        mTvGetCode = (TextView) findViewById(R.id.tv_get_code);
        mBtnNext = (Button) findViewById(R.id.btn_next);

        // Countdown of 60000 ms in 1000 ms steps, driving mTvGetCode.
        mCountDownTimerUtils = new CountDownTimerUtils(mTvGetCode, 60000, 1000);

        mTvGetCode.setOnClickListener(this);
        mBtnNext.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Read on each click and declared final so the async callbacks below see the values that
        // were sent.
        final String mobile = mEtMobile.getText().toString();
        final String code = mEtCode.getText().toString();

        switch (v.getId()) {
            case R.id.tv_get_code:
                if (TextUtils.isEmpty(mobile)) {
                    showToast("请输入手机号!");
                } else if (mobile.length() != 11) {
                    showToast("请输入正确的手机号!");
                } else {
                    // The countdown starts before the request is sent, so it runs whatever the
                    // result.
                    mCountDownTimerUtils.start();

                    LppRequestBody codeBody = new LppRequestBody();
                    codeBody.setMobile(mobile);
                    Call<MobileCode> codeCall = LPP.getHttpApi().mobilecodeCall(codeBody);
                    codeCall.enqueue(new Callback<MobileCode>() {
                        @Override
                        public void onResponse(Call<MobileCode> call, Response<MobileCode> response) {
                            // A "SUCCESS" status shows nothing; any other status shows the server
                            // description, and an HTTP error shows a fixed retry message.
                            if (response.isSuccessful()) {
                                MobileCode codeBody = response.body();
                                String status = codeBody.getStatus();
                                LogUtil.LogD("短信验证码访问成功");
                                if (!TextUtils.equals(status, "SUCCESS")) {
                                    showToast(codeBody.getDescription());
                                }
                            } else {
                                showToast("访问失败,请稍后再试!");
                            }
                        }

                        @Override
                        public void onFailure(Call<MobileCode> call, Throwable t) {
                            LogUtil.LogD("短信验证码访问成功");
                            onFail(t);
                        }
                    });
                }
                break;

            case R.id.btn_next:
                // Verification only checks that both fields are non-empty; the code's length is
                // not checked here.
                if (TextUtils.isEmpty(mobile)) {
                    showToast("请输入手机号!");
                } else if (TextUtils.isEmpty(code)) {
                    showToast("请输入验证码!");
                } else {
                    LppRequestBody verRequestBody = new LppRequestBody();//提交数据的实体类
                    verRequestBody.setMobile(mobile);
                    verRequestBody.setCode(code);

                    LogUtil.LogD("mobile: " + mobile);

                    Call<VerifyEntity> verifyCall = LPP.getHttpApi().verifyCall(verRequestBody);
                    verifyCall.enqueue(new Callback<VerifyEntity>() {
                        @Override
                        public void onResponse(Call<VerifyEntity> call, Response<VerifyEntity> response) {
                            if (response.isSuccessful()) {
                                VerifyEntity body = response.body();
                                String status = body.getStatus();
                                LogUtil.LogD("status: " + status);
                                if (TextUtils.equals(status, "SUCCESS")) {
                                    // Values are stored only after the server reports "SUCCESS",
                                    // under keys read from string resources.
                                    SpUtil.saveData(getResources().getString(R.string.mobile), mobile);
                                    SpUtil.saveData(getResources().getString(R.string.code), code);

                                    // 点击完,进入下一个页面
                                    turn2Activity(SubmitPswActivity.class, "register");
                                } else {
                                    showToast(body.getDescription());
                                }
                            } else {
                                LogUtil.LogD("response: " + response.code());
                                showToast(response.message());
                            }
                        }

                        @Override
                        public void onFailure(Call<VerifyEntity> call, Throwable t) {
                            onFail(t);
                        }
                    });
                }
                break;
        }
    }

    /**
     * Closes this screen only when the posted event's submit flag is true; a false event leaves it
     * open.
     */
    @Subscribe
    public void onEvent(OnSubmitEvent submitEvent) {
        if (submitEvent.getSubmit()) { // true才消亡
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        // Unregisters from EventBus and cancels the countdown so it stops updating the text view
        // once the activity is destroyed.
        EventBus.getDefault().unregister(this);  // 反注册
        mCountDownTimerUtils.cancel();

        super.onDestroy();
    }
}
