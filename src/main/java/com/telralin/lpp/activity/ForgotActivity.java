/*
 * Lets a user recover a password in two steps. First it requests an SMS code for an 11-character
 * mobile number. Then it checks the mobile and code with the server. On success it stores both
 * through SpUtil and opens SubmitPswActivity with the extra "forgot". The activity registers on
 * the default EventBus in onCreate and unregisters in onDestroy, and it closes when an
 * OnSubmitEvent with submit set to true arrives.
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

public class ForgotActivity extends BaseActivity implements View.OnClickListener{

    private HeadView mHeadView;
    private EditText mEtMobile;
    private EditText mEtCode;
    private TextView mTvGetCode;
    private Button mBtnNext;
    /**
     * Built with the get-code view, a total of 60000 ms and a step of 1000 ms. It is started after
     * each code request is queued.
     */
    private CountDownTimerUtils mCountDownTimerUtils;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_forget);
        init();
        // Registration happens after init and must be paired with the unregister in onDestroy.
        // Otherwise the bus keeps a reference to a destroyed activity.
        EventBus.getDefault().register(this);

    }

    private void init() {
        mHeadView = (HeadView) findViewById(R.id.head_view);
        mHeadView.setTitle("找回密码");
        mHeadView.setOnHeadViewCallback(new HeadViewCallback() {
            @Override
            public void onBack() {
                finish();
            }

            @Override
            public void onConfirmDate(String confirmDate) {

            }
        });
        mEtMobile = (EditText) findViewById(R.id.et_mobile);
        // The verification-code input is the view with id et_psw.
        mEtCode = (EditText) findViewById(R.id.et_psw);
        mTvGetCode = (TextView) findViewById(R.id.tv_get_code);
        mBtnNext = (Button) findViewById(R.id.btn_next);

        mCountDownTimerUtils = new CountDownTimerUtils(mTvGetCode,60000,1000);
        mTvGetCode.setOnClickListener(this);
        mBtnNext.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Both fields are read on every click, whichever of the two views was tapped.
        final String mobile = mEtMobile.getText().toString();
        final String code = mEtCode.getText().toString();

        switch (v.getId()){
            case R.id.tv_get_code:

                if (TextUtils.isEmpty(mobile)){
                    showToast("请输入手机号!");
                    return;
                }

                // Only the length is checked, so any 11-character entry is sent as the mobile.
                if (mobile.length()!=11){
                    showToast("请输入正确的手机号");
                    return;
                }

                LppRequestBody codeBody = new LppRequestBody();
                codeBody.setMobile(mobile);
                Call<MobileCode> codeCall = LPP.getHttpApi().mobilecodeCall(codeBody);
                codeCall.enqueue(new Callback<MobileCode>() {
                    @Override
                    public void onResponse(Call<MobileCode> call, Response<MobileCode> response) {

                        if (response.isSuccessful()){
                            MobileCode codeBody = response.body();
                            String status = codeBody.getStatus();
                            logD("短信验证码访问成功");

                            // After a successful HTTP response, only a non-SUCCESS status shows
                            // anything: the server's description. SUCCESS is silent.
                            if (!TextUtils.equals(status,"SUCCESS")){
                                showToast(codeBody.getDescription());
                            }

                        }else {
                            showToast("访问失败,请稍后再试!");
                        }
                    }

                    @Override
                    public void onFailure(Call<MobileCode> call, Throwable t) {
                        LogUtil.LogD("短信验证码访问成功");
                        onFail(t);
                    }
                });

                // The countdown starts as soon as the request is queued. It does not wait for the
                // server's answer.
                mCountDownTimerUtils.start();
                break;
            case R.id.btn_next:

                if (TextUtils.isEmpty(mobile)){
                    showToast("请输入手机号!");
                    return;
                }

                // Unlike the code request, this step checks only that the mobile is non-empty, not
                // its length.
                if (TextUtils.isEmpty(code)){
                    showToast("请输入验证码!");
                    return;
                }

                LppRequestBody verRequestBody = new LppRequestBody();
                verRequestBody.setMobile(mobile);
                verRequestBody.setCode(code);
                Call<VerifyEntity> verifyCall = LPP.getHttpApi().verifyCall(verRequestBody);
                verifyCall.enqueue(new Callback<VerifyEntity>() {
                    @Override
                    public void onResponse(Call<VerifyEntity> call, Response<VerifyEntity> response) {

                        if (response.isSuccessful()){

                            VerifyEntity body = response.body();
                            if (TextUtils.equals(body.getStatus(),"SUCCESS")){

                                // Both values are saved under keys taken from string resources, so
                                // they outlive this activity.
                                SpUtil.saveData(getResources().getString(R.string.mobile),mobile);
                                SpUtil.saveData(getResources().getString(R.string.code),code);

                                // The string "forgot" goes along with the switch to
                                // SubmitPswActivity.
                                turn2Activity(SubmitPswActivity.class,"forgot");
                            }else {
                                showToast(body.getDescription());
                            }

                        }else {
                            // On a non-2xx response, the HTTP status message is shown as is.
                            showToast(response.message());
                        }

                    }

                    @Override
                    public void onFailure(Call<VerifyEntity> call, Throwable t) {
                        onFail(t);
                    }
                });

                break;
        }

    }

    @Subscribe
    public void onEvent(OnSubmitEvent event){
        if (event.getSubmit()){
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        // Unregistering before super.onDestroy means no event is delivered to the activity while
        // it is being torn down.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

}
