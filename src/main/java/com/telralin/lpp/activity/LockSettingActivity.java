/*
 * Records a new gesture pattern in two passes driven by lockState. The first drawing, if its
 * string has at least three characters, is held in firstPSW, and the second drawing must equal it.
 * On a match the pattern is saved under "lockPSW", and the activity finishes with result code 101
 * and isSettingPSW true. The header's back action finishes with isSettingPSW false, which
 * LockActivity reads to decide whether to keep the lock on.
 */
package com.telralin.lpp.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.takwolf.android.lock9.Lock9View;
import com.telralin.lpp.R;
import com.telralin.lpp.inter.HeadViewCallback;
import com.telralin.lpp.utils.SpUtil;
import com.telralin.lpp.utils.VibratorUtil;
import com.telralin.lpp.view.HeadView;

/**
 * 手势密码设置Activity
 */
public class LockSettingActivity extends BaseActivity {
    private LinearLayout mRootView;
    private Lock9View mLock9View;
    private TextView mTvLockDesc;
    private HeadView mHeadView;
    /**
     * These two states drive onFinish. lockState only moves from input to confirmation. A mismatch
     * keeps it waiting for confirmation against the same first pattern rather than starting over.
     */
    private static final int WAIT_FOR_INPUT = 0;
    private static final int WAIT_FOR_CONFIRMATION = 1;
    private int lockState;
    /**
     * The first drawing, kept only in memory until the second one matches.
     */
    private String firstPSW;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_lock_setting);
        lockState = WAIT_FOR_INPUT;
        // initUI must run first, because it looks up mLock9View, which initLock9View then uses.
        initUI();
        initLock9View();
    }

    private void initLock9View() {
       mLock9View.setCallBack(new Lock9View.CallBack(){
           @Override
           public void onFinish(String password) {
               if(lockState == WAIT_FOR_INPUT){
                   // A string shorter than 3 characters is rejected, and lockState stays at
                   // WAIT_FOR_INPUT. For example, a two-character result asks the user to draw
                   // again.
                   if(password.length()<3){
                       showToast("密码过短,请至少连接3个点");
                   }else{
                       lockState = WAIT_FOR_CONFIRMATION;
                       firstPSW = password;
                       mTvLockDesc.setText("请确认手势密码!");
                   }
               }else{
                   if (TextUtils.equals(password,firstPSW)) {
                       // The pattern is stored only after both drawings match; a pattern stored
                       // earlier is overwritten.
                       SpUtil.saveData("lockPSW",password);
                       showToast("密码设置成功!");
                       Intent intent = new Intent();
                       intent.putExtra("isSettingPSW",true);
                       LockSettingActivity.this.setResult(101, intent);
                       LockSettingActivity.this.finish();
                   }else{
                       showToast("两次手势密码不一致,请您重新确认手势密码!");
                       // On a mismatch firstPSW is kept, so the user can try the confirmation
                       // again without redrawing the first pattern.
                       VibratorUtil.Vibrate(200);
                   }
               }
           }
       });
    }

    private void initUI() {
        mRootView = (LinearLayout) findViewById(R.id.activity_lock_setting);
        mLock9View = (Lock9View) findViewById(R.id.lock_9_view);
        mTvLockDesc = (TextView) findViewById(R.id.tv_lock_desc);
        // The header is built in code and inserted at index 0, so it sits above the layout's own
        // children.
        mHeadView = new HeadView(this);
        mHeadView.setTitle("绘制解锁");
        mRootView.addView(mHeadView,0);
        mHeadView.setOnHeadViewCallback(new HeadViewCallback() {
            @Override
            public void onBack() {
                //返回设置页面
                Intent intent = new Intent();
                intent.putExtra("isSettingPSW",false);
                LockSettingActivity.this.setResult(101,intent);
                LockSettingActivity.this.finish();
            }

            @Override
            public void onConfirmDate(String confirmDate) {
            }
        });
    }
}
