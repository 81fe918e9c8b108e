/*
 * Changes the account's phone number using an SMS code. The get-code action starts a countdown on
 * its view and requests a code for the entered number. The confirm action sends the number and
 * code along with the saved token. Both actions first require checkPhoneNum to accept the number.
 * After the server reports "SUCCESS", changeMobileSuccess calls logout and finishes straight away.
 * If logout returns a 2xx response, it clears the stored session and account values and posts
 * UserInfoEvent(true) and LoginStateEvent(false).
 */
package com.telralin.lpp.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.telralin.lpp.R;
import com.telralin.lpp.bean.BaseEntity;
import com.telralin.lpp.bean.LppRequestBody;
import com.telralin.lpp.bean.MobileCode;
import com.telralin.lpp.event.LoginStateEvent;
import com.telralin.lpp.event.UserInfoEvent;
import com.telralin.lpp.global.LPP;
import com.telralin.lpp.inter.HeadViewCallback;
import com.telralin.lpp.utils.CountDownTimerUtils;
import com.telralin.lpp.utils.SpUtil;
import com.telralin.lpp.view.HeadView;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class LppMobileChangeActivity extends BaseActivity {

    @BindView(R.id.head_view)
    HeadView mHeadView;
    @BindView(R.id.et_mobile)
    EditText mEtMobile;
    /**
     * Bound to the et_psw view, but onClick reads it as the SMS code.
     */
    @BindView(R.id.et_psw)
    EditText mEtCode;
    @BindView(R.id.tv_get_code)
    TextView mTvGetCode;
    @BindView(R.id.tv_confirm)
    TextView mTvConfirm;
    /**
     * Created once in init and started again on each code request.
     */
    private CountDownTimerUtils mCountDownTimerUtils;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_lpp_mobile_change);
        // bind must run before init, which uses the bound mHeadView and mTvGetCode.
        ButterKnife.bind(this);
        init();
    }

    private void init() {
        mHeadView.setTitle("修改手机号码");
        mHeadView.setOnHeadViewCallback(new HeadViewCallback() {
            @Override
            public void onBack() {
                LppMobileChangeActivity.this.finish();
            }

            @Override
            public void onConfirmDate(String confirmDate) {
            }
        });
        // The get-code view and the values 60000 and 1000 are passed to CountDownTimerUtils;
        // onClick calls start() on each code request.
        mCountDownTimerUtils = new CountDownTimerUtils(mTvGetCode, 60000, 1000);
    }


    @OnClick({R.id.tv_get_code, R.id.tv_confirm})
    public void onClick(View view) {
        // Both fields are read for either button, but the code is only sent on confirm.
        final String mobile = mEtMobile.getText().toString();
        String smsCode = mEtCode.getText().toString();
        final LppRequestBody requestBody;
        Call<BaseEntity> call;
        // An invalid number blocks both actions, and this method shows no message of its own.
        if (checkPhoneNum(mobile)) {
            switch (view.getId()) {
                case R.id.tv_get_code:
                    requestBody = new LppRequestBody();
                    requestBody.setMobile(mobile);
                    // The countdown starts as soon as the request is queued, whatever the response
                    // turns out to be.
                    mCountDownTimerUtils.start();
                    Call<MobileCode> mobilecodeCall = LPP.getHttpApi().mobilecodeCall(requestBody);
                    mobilecodeCall.enqueue(new Callback<MobileCode>() {
                        @Override
                        public void onResponse(Call<MobileCode> call, Response<MobileCode> response) {
                            if(response.isSuccessful()){
                                MobileCode codeBody = response.body();
                                String status = codeBody.getStatus();
                                logD("短信验证码访问成功");
                                // Only a status other than "SUCCESS" produces a toast; a
                                // successful request is silent apart from the debug log.
                                if(!TextUtils.equals(status, "SUCCESS")){
                                    showToast(codeBody.getDescription());
                                }
                            }else{
                                showToast("访问失败,请稍后再试!");
                            }
                        }

                        @Override
                        public void onFailure(Call<MobileCode> call, Throwable t) {
                            onFail(t);
                        }
                    });
                    break;
                case R.id.tv_confirm:

                    requestBody = new LppRequestBody();
                    requestBody.setMobile(mobile);
                    requestBody.setCode(smsCode);
                    // This call passes the stored token, which the code request does not.
                    call = LPP.getHttpApi().changemobileCall(requestBody,getToken());
                    call.enqueue(new Callback<BaseEntity>() {
                        @Override
                        public void onResponse(Call<BaseEntity> call, Response<BaseEntity> response) {
                            if (response.isSuccessful()) {
                                BaseEntity body = response.body();
                                if (TextUtils.equals(body.getStatus(), "SUCCESS")) {
                                    showToast("修改成功,请用新手机号重新登录!");
                                    // Reached only when the status is "SUCCESS".
                                    LppMobileChangeActivity.this.changeMobileSuccess();
                                } else {
                                    showToast(body.getDescription());
                                }
                                logD(body.getStatus() + ", " + body.getDescription());
                            } else {
                                showToast("修改失败");
                            }
                        }

                        @Override
                        public void onFailure(Call<BaseEntity> call, Throwable t) {
                            onFail(t);
                        }
                    });

                    break;
            }
        }
    }

    private void changeMobileSuccess() {
        //1.注销登录
        LppRequestBody requestBody = new LppRequestBody();
        // Logout sends the token that is still stored; the local values are cleared only inside
        // its response callback.
        Call<BaseEntity> call = LPP.getHttpApi().logoutCall(requestBody,getToken());
        call.enqueue(new Callback<BaseEntity>() {
            @Override
            public void onResponse(Call<BaseEntity> call, Response<BaseEntity> response) {
                if(response.isSuccessful()){
                    // The token key is written twice: first through save2null, then with an empty
                    // string, so the value left stored is the empty string.
                    SpUtil.save2null(getString(R.string.token));
                    SpUtil.saveData(getString(R.string.token),"");
                    SpUtil.saveData(getString(R.string.lppPsw),"");
                    SpUtil.saveData(getString(R.string.subAcctNo),"");
                    SpUtil.saveData(getString(R.string.bindCardNo),"");
                    SpUtil.saveData(getString(R.string.reservedPhone),"");
                    // The flags that login may have set true (islog, isCert, isOnce) are reset to
                    // false. userName is not cleared, so LoginActivity still pre-fills the old
                    // number.
                    SpUtil.saveData(getString(R.string.islog),false);
                    SpUtil.saveData(getString(R.string.isCert),false);
                    //重置直付短信验证码状态
                    SpUtil.saveData(getString(R.string.isOnce),false);
                    // The events are posted only after a 2xx logout response; a failed logout
                    // leaves every stored value in place.
                    EventBus.getDefault().post(new UserInfoEvent(true));
                    EventBus.getDefault().post(new LoginStateEvent(false));
                }
            }

            @Override
            public void onFailure(Call<BaseEntity> call, Throwable t) {
                onFail(t);
            }
        });

        //2.关闭当前页面
        finish();

    }
}
