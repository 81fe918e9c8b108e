/*
 * Checks a phone number and password, logs in through LPP's HTTP API, and on success stores the
 * session, profile, certificate and account details in SpUtil. It then posts LoginStateEvent(true)
 * and closes. The "tag" extra decides what back does: when it equals "锁定", as sent by
 * LockScreenActivity, back exits the app; otherwise it only finishes. The activity is registered
 * with EventBus from onCreate to onDestroy, so an OnSubmitEvent with getSubmit() true also closes
 * it. The user name saved at the last login is pre-filled into the mobile field.
 */
package com.telralin.lpp.activity;

import android.os.Bundle;
import android.text.InputType;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.telralin.lpp.R;
import com.telralin.lpp.bean.LoginEntity;
import com.telralin.lpp.bean.LppRequestBody;
import com.telralin.lpp.event.LoginStateEvent;
import com.telralin.lpp.event.OnSubmitEvent;
import com.telralin.lpp.global.LPP;
import com.telralin.lpp.inter.HeadViewCallback;
import com.telralin.lpp.utils.SpUtil;
import com.telralin.lpp.view.HeadView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class LoginActivity extends BaseActivity implements View.OnClickListener{

    private HeadView mHeadView;
    private EditText mEtMobile;
    private EditText mEtLoginPsw;
    private ImageView mPswVisible;
    private TextView mTvRegister;
    private TextView mTvForget;
    private Button mBtnLogin;
    /**
     * True only when opened from the lock screen; set once in onCreate and read by onBackPressed.
     */
    private boolean mIsLocked;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        // Registration is paired with the unregister call in onDestroy, and it lets the @Subscribe
        // handler below receive OnSubmitEvent.
        EventBus.getDefault().register(this);
        //判断从哪来到登录页的
        String tag = getIntent().getStringExtra("tag");
        // TextUtils.equals accepts null, so a launch without a tag gives false.
        mIsLocked = TextUtils.equals(tag,"锁定");
        init();
        showLastUserName();
    }

    private void showLastUserName() {
        // The key comes from a string resource, and the same key is written after each successful
        // login.
        String username = SpUtil.getString(getString(R.string.userName));
        if(!TextUtils.isEmpty(username)){
            mEtMobile.setText(username);
        }
    }

    private void init() {
        mHeadView = (HeadView) findViewById(R.id.head_view);
        mHeadView.setTitle("用户登录");
        mHeadView.setOnHeadViewCallback(new HeadViewCallback() {
            @Override
            public void onBack() {
                // Goes through onBackPressed, so the header arrow follows the same lock-screen
                // rule as the system back key.
                LoginActivity.this.onBackPressed();
            }

            @Override
            public void onConfirmDate(String confirmDate) {
            }
        });
        mEtMobile = (EditText) findViewById(R.id.et_mobile);
        mEtLoginPsw = (EditText) findViewById(R.id.et_login_psw);
        mPswVisible = (ImageView) findViewById(R.id.iv_psw_visible);
        mTvRegister = (TextView) findViewById(R.id.tv_register);
        mTvForget = (TextView) findViewById(R.id.tv_forgot_psw);
        mTvRegister.setOnClickListener(this);
        mTvForget.setOnClickListener(this);
        mPswVisible.setOnClickListener(this);
        mBtnLogin = (Button) findViewById(R.id.btn_login);
        mBtnLogin.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            //密码显示不显示
            case R.id.iv_psw_visible:
                ImageView iv = (ImageView) v;
                // Only the exact TYPE_CLASS_TEXT | TYPE_TEXT_VARIATION_PASSWORD value counts as
                // masked. Any other input type is treated as visible, and the next tap switches it
                // to masked.
                if(mEtLoginPsw.getInputType() == (InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD)){
                    iv.setImageResource(R.drawable.visible_icon);
                    mEtLoginPsw.setInputType(InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
                }else{
                    iv.setImageResource(R.drawable.invisible_icon);
                    mEtLoginPsw.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                }
                // Puts the cursor back at the end of the text after the input type has changed.
                mEtLoginPsw.setSelection(mEtLoginPsw.getText().length());
                break;
            case R.id.btn_login:
                String mobile = mEtMobile.getText().toString();
                String psw = mEtLoginPsw.getText().toString();
                // Checks run in this order: empty number, checkPhoneNum, empty password, then
                // length. If checkPhoneNum rejects the number, this method shows no message of its
                // own.
                if(TextUtils.isEmpty(mobile)){
                    showToast("请输入手机号!");
                }else{
                    if(checkPhoneNum(mobile)){
                        if(TextUtils.isEmpty(psw)){
                            showToast("请输入密码");
                        }else{
                            // Accepts 6 to 16 characters inclusive. For example, 5 or 17
                            // characters are rejected, while 6 and 16 pass.
                            if(psw.length() < 6 || psw.length() > 16){
                                showToast("密码必须为6-16位数字或字母");
                            }else{
                                LppRequestBody requestBody = new LppRequestBody();
                                requestBody.setMobile(mobile);
                                requestBody.setP(psw);
                                login(requestBody);
                            }

                        }
                    }
                }
                break;
            case R.id.tv_register:
                turn2Activity(RegisterActivity.class);
                break;
            case R.id.tv_forgot_psw:
                turn2Activity(ForgotActivity.class);
                break;
        }
    }

    private void login(LppRequestBody requestBody) {
        // The request runs asynchronously, and Retrofit on Android delivers the callbacks on the
        // main thread, so showToast and finish can be called directly.
        Call<LoginEntity> loginCall = LPP.getHttpApi().loginCall(requestBody);
        loginCall.enqueue(new Callback<LoginEntity>() {
            @Override
            public void onResponse(Call<LoginEntity> call, Response<LoginEntity> response) {
                // isSuccessful means an HTTP 2xx response. Such a response can still carry a
                // status other than "SUCCESS", and that case shows the body's description.
                if(response.isSuccessful()){
                    LoginEntity body = response.body();
                    String status = body.getStatus();
                    if(TextUtils.equals(status,"SUCCESS")){
                        //登录成功啦,先保存一下token和手机号,然后再保存一下是否补充过隐私信息
                        String token = body.getToken();
                        String mobile = body.getData().getMobile();
                        // These keys are string resources shared with LppMobileChangeActivity,
                        // which resets several of them after a phone number change.
                        SpUtil.saveData(getString(R.string.token),token);
                        SpUtil.saveData(getString(R.string.mobile),mobile);
                        SpUtil.saveData(getString(R.string.islog),true);
                        int updated = body.getData().getDealInfo().getUpdated();
                        // isUpdated is true only when updated is exactly 1; any other value stores
                        // false.
                        SpUtil.saveData(getString(R.string.isUpdated),updated == 1);
                        //记录用户的账号;密码只有首次设置交易密码时要用,已设置过交易密码就不保存
                        SpUtil.saveData(getString(R.string.userName),mEtMobile.getText().toString().trim());
                        // When updated is 1, null is stored, which overwrites any password kept
                        // from an earlier login.
                        SpUtil.saveData(getString(R.string.lppPsw),updated == 1 ? null : mEtLoginPsw.getText().toString().trim());
                        //获取直付短信验证码状态
                        int used = body.getData().getOnceAuth().getOncePwdUsed();
                        // isOnce is true only when oncePwdUsed is exactly 1.
                        SpUtil.saveData(getString(R.string.isOnce),used == 1);
                        showToast("登录成功");
                        logD(body.getDescription()+" ,"+ used);
                        LoginEntity.DataBean.InfoBean info = body.getData().getInfo();
                        String certBehindFile = info.getCertBehindFile();
                        String certFrontFile = info.getCertFrontFile();
                        String name = info.getName();
                        SpUtil.saveData(getString(R.string.name),name);
                        logD("frontFile" + certFrontFile + ",behindFile" + certBehindFile);
                        // isCert is true only when both certificate file names are non-empty. For
                        // example, a front file with an empty back file stores false.
                        if(TextUtils.isEmpty(certFrontFile) || TextUtils.isEmpty(certBehindFile)){
                            SpUtil.saveData(getString(R.string.isCert),false);
                        }else{
                            SpUtil.saveData(getString(R.string.isCert),true);
                        }
                        //登录成功之后,保存银行卡信息,预留手机号,子账户号
                        LoginEntity.DataBean.EAccountBean account =
                                body.getData().getEAccount();
                        //存子账户号,银行卡,预留手机号
                        SpUtil.saveData(getString(R.string.subAcctNo),account.getSubAcctNo());
                        SpUtil.saveData(getString(R.string.bindCardNo),account.getBindCardNo());
                        SpUtil.saveData(getString(R.string.reservedPhone),account.getMobllePhone());
                        logD("account.getSubAcctNo():" + account.getSubAcctNo());
                        logD("isCert: " + SpUtil.getData(getString(R.string.isCert),false));
                        //通知登录状态已改变
                        EventBus.getDefault().post(new LoginStateEvent(true));
                        LoginActivity.this.finish();
                    }else{
                        logD(status + ", " +body.getDescription());
                        showToast(body.getDescription());
                    }

                }else{
                    int code = response.code();
                    // For a non-2xx response, only the HTTP status code is shown.
                    showToast("网络请求错误,错误码: " + code);
                }
            }

            @Override
            public void onFailure(Call<LoginEntity> call, Throwable t) {
                // String.valueOf turns a null message into the text "null" instead of passing null
                // to logD.
                logD(String.valueOf(t.getMessage()));
                // Transport failures go to the shared onFail handler.
                onFail(t);
            }
        });
    }

    @Subscribe
    public void onEvent(OnSubmitEvent submitEvent){
        // A submit event carrying false leaves this screen open.
        if (submitEvent.getSubmit()) {
            finish();
        }
    }

    @Override
    public void onBackPressed() {
        // Opened from the lock screen, leaving without logging in leaves the app.
        if (mIsLocked) {
            // This uses the same LPP exit call that LockScreenActivity makes on back.
            LPP.getInstance().exit();
        } else {
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        // Unregisters before super.onDestroy, so no further events are delivered to this activity
        // once it is destroyed.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }
}
