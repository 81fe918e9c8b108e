/*
 * Shows the settings page. It switches between a logged-in panel and a logged-out panel and sends
 * each tapped row to its own screen. The login state comes from the stored islog flag when the
 * view is created and on every resume, and from LoginStateEvent posts on the event bus in between.
 * All three paths end in updateFragment. Logging out sends a request with the stored token. Only
 * when the server answers SUCCESS does it show the logged-out panel and reset the stored token,
 * the account fields and the flags.
 */
package com.telralin.lpp.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.telralin.lpp.R;
import com.telralin.lpp.activity.AboutActivity;
import com.telralin.lpp.activity.BindCardActivity;
import com.telralin.lpp.activity.BusiPswActivity;
import com.telralin.lpp.activity.LockActivity;
import com.telralin.lpp.activity.LoginActivity;
import com.telralin.lpp.activity.RegisterActivity;
import com.telralin.lpp.activity.SettingPswActivity;
import com.telralin.lpp.activity.UserInfoActivity;
import com.telralin.lpp.bean.BaseEntity;
import com.telralin.lpp.bean.LppRequestBody;
import com.telralin.lpp.event.LoginStateEvent;
import com.telralin.lpp.utils.LogUtil;
import com.telralin.lpp.utils.SpUtil;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class SettingFragment extends BaseFragment implements View.OnClickListener {

    public static final int LOGIN = 101;
    public static final int UNLOGIN = 102;

    /**
     * The root view inflated in onCreateView. All lookups in initUi and initListener go through
     * it, so it must be set before init runs.
     */
    private LinearLayout mInflate;
    private TextView mTvUserInfo;
    private LinearLayout mLlLogin;
    private LinearLayout mLlUnlogin;
    private Button mBtnLogin;
    private Button mBtnReg;
    private TextView mTvSettingPsw;
    private Button mBtnLogout;
    private TextView mTvEPsw;
    private TextView mTvCardBinding;
    private TextView mTvAbout;



    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered in onCreate and unregistered in onDestroy, so an event can arrive while no
        // view exists. updateFragment relies on the views that init sets up.
        EventBus.getDefault().register(this);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated with a null parent, so the root's XML layout_ parameters are not resolved
        // against a container.
        mInflate = (LinearLayout) inflater.inflate(R.layout.fragment_setting, null);
        return mInflate;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        init();
        // The default of false means a missing islog value is treated as logged out. The cast
        // relies on SpUtil returning a Boolean for a boolean default.
        boolean islog = (boolean) SpUtil.getData(getString(R.string.islog), false);
        updateFragment(islog);
    }

    /**
     * With EventBus's default thread mode this runs on the thread that posted the event. Because
     * it changes view visibility, the event has to be posted from the main thread.
     */
    @Subscribe
    public void onEvent(LoginStateEvent state) {
        LogUtil.LogD("SettingFragment ------------------------------->" + state.getLoginState());
        updateFragment(state.getLoginState());
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * initUi must come before initListener, because the listeners are set on the fields that
     * initUi fills in.
     */
    private void init() {
        initUi();
        initListener();
    }

    private void initListener() {
        mBtnLogin.setOnClickListener(this);
        mBtnReg.setOnClickListener(this);
        mBtnLogout.setOnClickListener(this);
        mTvSettingPsw.setOnClickListener(this);
        mTvUserInfo.setOnClickListener(this);
        mTvEPsw.setOnClickListener(this);
        mTvCardBinding.setOnClickListener(this);
        mTvAbout.setOnClickListener(this);
        // The lock row is looked up inline and kept in no field, because only its click is needed.
        mInflate.findViewById(R.id.tv_lock).setOnClickListener(this);
    }

    private void initUi() {
        mLlLogin = (LinearLayout) mInflate.findViewById(R.id.ll_login);
        mLlUnlogin = (LinearLayout) mInflate.findViewById(R.id.ll_unlogin);
        mBtnLogin = (Button) mInflate.findViewById(R.id.btn_login);
        mBtnReg = (Button) mInflate.findViewById(R.id.btn_reg);
        mBtnLogout = (Button) mInflate.findViewById(R.id.btn_logout);
        mTvUserInfo = (TextView) mInflate.findViewById(R.id.tv_user_info);
        mTvSettingPsw = (TextView) mInflate.findViewById(R.id.tv_setting_psw);
        mTvEPsw = (TextView) mInflate.findViewById(R.id.tv_e_psw);
        mTvCardBinding = (TextView) mInflate.findViewById(R.id.tv_card_binding);
        mTvAbout = (TextView) mInflate.findViewById(R.id.tv_about);
    }

    @Override
    public String setFragmentTitle() {
        return "设置";
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_user_info:
               turn2Activity(UserInfoActivity.class);
                break;
            case R.id.btn_login:
                turn2Activity(LoginActivity.class);
                break;
            case R.id.btn_reg:
                turn2Activity(RegisterActivity.class);
                break;
            case R.id.tv_setting_psw:
                turn2Activity(SettingPswActivity.class);
                break;
            case R.id.tv_e_psw:
                // The e-account password screen opens only when a subAcctNo is stored. If it is
                // empty or missing, a toast is shown instead.
                String subAcctNo = SpUtil.getString(getString(R.string.subAcctNo));
                if (TextUtils.isEmpty(subAcctNo)){
                    showToast("没有e账户,无法进行操作");
                }else {
                    turn2Activity(BusiPswActivity.class);
                }
                break;
            case R.id.tv_card_binding:
                // Card binding requires a stored bindCardNo. If there is none, it shows the same
                // toast text as the e-account row.
                String bindCardNo = SpUtil.getString(getString(R.string.bindCardNo));
                if (TextUtils.isEmpty(bindCardNo)){
                    showToast("没有e账户,无法进行操作");
                }else {
                    turn2Activity(BindCardActivity.class);
                }
                break;
            case R.id.tv_about:
                turn2Activity(AboutActivity.class);
                break;
            case R.id.tv_lock:
                turn2Activity(LockActivity.class);
                break;
            case R.id.btn_logout:
                // A missing token is read as "", so the logout request still goes out, carrying an
                // empty token and an empty request body.
                String token = (String) SpUtil.getData(getString(R.string.token), "");
                LppRequestBody requestBody = new LppRequestBody();
                Call<BaseEntity> logoutCall = mHttpApi.logoutCall(requestBody, token);
                logout(logoutCall);
                break;
        }
    }
    //发送注销请求,后台删除掉tokan以后就无法进行操作了
    private void logout(Call<BaseEntity> logoutCall) {
        logoutCall.enqueue(new Callback<BaseEntity>() {
            @Override
            public void onResponse(Call<BaseEntity> call, Response<BaseEntity> response) {
                if (response.isSuccessful()) {
                    BaseEntity body = response.body();
                    LogUtil.LogD(body.getStatus());
                    // Only a SUCCESS status clears the local state. Any other status leaves the
                    // user shown as logged in and gives no toast.
                    if (TextUtils.equals(body.getStatus(), "SUCCESS")) {
                        //切换为未登录界面并清除本地登录信息
                        updateFragment(false);
                        // Values are overwritten with "" or false, the same defaults the reads in
                        // this class use, so later reads treat the user as logged out and as
                        // having no e-account or bound card.
                        SpUtil.saveData(getString(R.string.token), "");
                        SpUtil.saveData(getString(R.string.lppPsw), "");
                        SpUtil.saveData(getString(R.string.subAcctNo), "");
                        SpUtil.saveData(getString(R.string.bindCardNo), "");
                        SpUtil.saveData(getString(R.string.reservedPhone), "");
                        SpUtil.saveData(getString(R.string.islog), false);
                        SpUtil.saveData(getString(R.string.isCert), false);
                        SpUtil.saveData(getString(R.string.isOnce), false);
                        LogUtil.LogD(String.valueOf(response.body().getDescription()));
                    }
                } else {
                    showToast(response.message());
                }
            }

            @Override
            public void onFailure(Call<BaseEntity> call, Throwable t) {
                // The raw message is passed on, and Throwable.getMessage can be null.
                showToast(t.getMessage());
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // onResume also runs right after onViewCreated on first display, so the stored state is
        // applied twice then. It is applied again on every later return to this page.
        boolean islog = (boolean) SpUtil.getData(getString(R.string.islog), false);
        //确保每次从其他页面的返回时候对该页面的状态重新刷新一次
        updateFragment(islog);
    }


    /**
     * Shows exactly one of the two panels: the login panel for true and the logged-out panel for
     * false. It is public so callers outside the event path can force a state. It must not be
     * called before initUi has run.
     */
    public void updateFragment(boolean state) {
        LogUtil.LogD("state:" + state);
        if (state) {
            //已经登陆
            mLlLogin.setVisibility(View.VISIBLE);
            mLlUnlogin.setVisibility(View.GONE);
        } else {
            //没有登陆
            mLlLogin.setVisibility(View.GONE);
            mLlUnlogin.setVisibility(View.VISIBLE);
        }
        boolean isUpdated = (boolean) SpUtil.getData(getString(R.string.isUpdated), false);
        if (isUpdated){
            mTvEPsw.setText("设置E账户交易密码");
        }else {
            mTvEPsw.setText("设置E账户交易密码");
        }
    }
}
