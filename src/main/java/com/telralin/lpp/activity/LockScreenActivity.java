/*
 * Full-screen gesture check: a drawn pattern equal to the stored "lockPSW" closes the screen, and
 * a wrong one only shows a toast. The forgot-pattern link opens LoginActivity tagged "锁定", and
 * back exits the whole app through LPP, so the lock cannot simply be dismissed.
 */
package com.telralin.lpp.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.takwolf.android.lock9.Lock9View;
import com.telralin.lpp.R;
import com.telralin.lpp.global.LPP;
import com.telralin.lpp.utils.SpUtil;

public class LockScreenActivity extends BaseActivity implements Lock9View.CallBack, View.OnClickListener{

    private Lock9View mLock9View;
    private TextView mTvForgetPSW;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_lock_screen);
        mLock9View = (Lock9View) findViewById(R.id.lock_9_view);
        mLock9View.setCallBack(this);
        mTvForgetPSW = (TextView) findViewById(R.id.tv_forget_PSW);
        mTvForgetPSW.setOnClickListener(this);
    }

    @Override
    public void onFinish(String password) {
        String lockPSW = (String) SpUtil.getData("lockPSW","00");
        // TextUtils.equals compares content and accepts null on either side.
        if (TextUtils.equals(password,lockPSW)) {
            finish();
        }else{
            showToast("手势绘制错误,请重新绘制!");
        }
    }
    @Override
    public void onClick(View v) {
        switch (v.getId()){
            //忘记手势密码,重新登录
            case R.id.tv_forget_PSW:
                // The tag makes LoginActivity treat back as leaving the app, because this screen
                // finishes straight afterwards and isn't there to return to.
                turn2Activity(LoginActivity.class,"锁定");
                finish();
                break;
        }
    }
    @Override
    public void onBackPressed() {
        // Back doesn't call super, so it never just closes this screen; it exits the app instead.
        LPP.getInstance().exit();
    }
}
