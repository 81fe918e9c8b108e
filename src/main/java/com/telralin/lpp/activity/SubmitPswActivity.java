/*
 * Handles the last step of setting a password, for either registration or password recovery, with
 * the intent extra "tag" choosing the flow. The next button validates the two entries, then sends
 * the mobile number and verification code stored in SpUtil together with the password. Recovery
 * goes to forgotpwdCall with the token, and registration goes to registerCall. On a SUCCESS status
 * both flows post OnSubmitEvent(true) and close the screen, and registration also opens
 * LoginActivity. Views are found by id in init, which runs after setContentView.
 */
package com.telralin.lpp.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.telralin.lpp.R;
import com.telralin.lpp.bean.BaseEntity;
import com.telralin.lpp.bean.LppRequestBody;
import com.telralin.lpp.bean.RegisterEntity;
import com.telralin.lpp.event.OnSubmitEvent;
import com.telralin.lpp.global.LPP;
import com.telralin.lpp.inter.HeadViewCallback;
import com.telralin.lpp.utils.SpUtil;
import com.telralin.lpp.view.HeadView;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class SubmitPswActivity extends BaseActivity implements View.OnClickListener {

    private HeadView mHeadView;
    private boolean mIsForgot;
    private EditText mEtPsw;
    private EditText mEtPswRepeat;
    private Button mBtnNext;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_submit_psw);
        readTag();
        init();
    }

    //    设置密码  忘记密码  修改密码 点击下一步后 区分
    private void readTag() {
        // Any tag other than "forgot", including a missing extra, selects registration.
        String tag = getIntent().getStringExtra("tag");
        mIsForgot = TextUtils.equals(tag, "forgot");
    }

    private void init() {
        mHeadView = (HeadView) findViewById(R.id.head_view);
        mHeadView.setTitle("设置密码");
        mHeadView.setOnHeadViewCallback(new HeadViewCallback() {
            @Override
            public void onBack() {
                finish();
            }

            @Override
            public void onConfirmDate(String confirmDate) {

            }
        });
        mEtPsw = (EditText) findViewById(R.id.et_psw);
        mEtPswRepeat = (EditText) findViewById(R.id.et_psw_repeat);
        mBtnNext = (Button) findViewById(R.id.btn_next);
        mBtnNext.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_next:
                String psw = mEtPsw.getText().toString();
                String pswRepeat = mEtPswRepeat.getText().toString();
                // Validation stops at the first failure: empty entries first, then a length of 6
                // to 16 for each, then equality. For example, "123456" and "1234567" pass the
                // length checks but fail the equality check.
                if (TextUtils.isEmpty(psw)) {
                    showToast("密码不能为空");
                    return;
                }
                if (TextUtils.isEmpty(pswRepeat)) {
                    showToast("确认密码不能为空");
                    return;
                }

                if (psw.length() < 6 || psw.length() > 16) {
                    showToast("密码必须为6-16位数字或字母");
                    return;
                }

                if (pswRepeat.length() < 6 || pswRepeat.length() > 16) {
                    showToast("密码必须为6-16位数字或字母");
                    return;
                }

                if (!TextUtils.equals(psw, pswRepeat)) {
                    showToast("两次输入密码不一致");
                    return;
                }

                LppRequestBody requestBody = new LppRequestBody();
                // Mobile and code are read from SpUtil under resource-string keys, and toString
                // turns the stored value into the field text.
                requestBody.setMobile(SpUtil.getData(getString(R.string.mobile), "").toString());
                requestBody.setCode(SpUtil.getData(getString(R.string.code), "").toString());
                requestBody.setP(psw);
                // p2 gets the same value as p, since the checks above proved both entries equal.
                requestBody.setP2(psw);

                if (mIsForgot) {
                    forgotCall(requestBody);
                } else {
                    regCall(requestBody);
                }

                break;
        }
    }

    private void forgotCall(LppRequestBody body) {
        // The recovery flow reads mobile and code again through SpUtil.getString, replacing the
        // values that onClick set.
        body.setMobile(SpUtil.getString(getString(R.string.mobile)));
        body.setCode(SpUtil.getString(getString(R.string.code)));

        // getToken is inherited from BaseActivity; the registration call sends no token.
        Call<BaseEntity> forgotpwdCall = LPP.getHttpApi().forgotpwdCall(body, getToken());
        forgotpwdCall.enqueue(new Callback<BaseEntity>() {
            @Override
            public void onResponse(Call<BaseEntity> call, Response<BaseEntity> response) {
                if (response.isSuccessful()) {
                    BaseEntity body = response.body();
                    if (TextUtils.equals(body.getStatus(), "SUCCESS")) {
                        // On success this flow shows a fixed toast instead of the server's
                        // description.
                        showToast("找回密码成功,请使用新密码登录!");
                        EventBus.getDefault().post(new OnSubmitEvent(true));
                        finish();
                    } else {
                        showToast(body.getDescription());

                    }
                    // Status and description are logged for both outcomes of a 2xx response.
                    logD(body.getStatus() + body.getDescription());
                } else {
                    showToast(response.message());
                }
            }

            @Override
            public void onFailure(Call<BaseEntity> call, Throwable t) {
                onFail(t);
            }
        });
    }

    private void regCall(LppRequestBody body) {
        Call<RegisterEntity> registerCall = LPP.getHttpApi().registerCall(body);
        registerCall.enqueue(new Callback<RegisterEntity>() {
            @Override
            public void onResponse(Call<RegisterEntity> call, Response<RegisterEntity> response) {
                if (response.isSuccessful()) {
                    RegisterEntity registerBody = response.body();
                    // A 2xx response with a null body falls back to the HTTP message.
                    if (registerBody != null) {
                        if (TextUtils.equals(registerBody.getStatus(), "SUCCESS")) {

                            showToast(registerBody.getDescription());

                            EventBus.getDefault().post(new OnSubmitEvent(true));
                            // LoginActivity is started before finish, so after registering the
                            // user lands on the login screen.
                            turn2Activity(LoginActivity.class);
                            finish();
                        } else {
                            showToast(registerBody.getDescription());
                        }
                    } else {
                        showToast(response.message());
                    }
                } else {
                    showToast(response.message());
                }
            }

            @Override
            public void onFailure(Call<RegisterEntity> call, Throwable t) {
                onFail(t);
            }
        });
    }
}
