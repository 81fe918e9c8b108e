/*
 * Lets the user turn the gesture lock on or off and open the pattern-setting screen. The toggle
 * starts from the stored "isLock" flag, and each toggle change writes the new value back at once.
 * Turning it on either shows a toast saying a pattern already exists or opens LockSettingActivity
 * for a result. onActivityResult then switches the flag and the toggle back off unless the result
 * carries isSettingPSW true, so an abandoned setup leaves the lock off.
 */
package com.telralin.lpp.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import com.zcw.togglebutton.ToggleButton;
import com.telralin.lpp.R;
import com.telralin.lpp.inter.HeadViewCallback;
import com.telralin.lpp.utils.SpUtil;
import com.telralin.lpp.view.HeadView;
import com.telralin.lpp.view.ToggleView;

public class LockActivity extends BaseActivity implements View.OnClickListener{

    private HeadView mHeadView;
    private Button mBtnLockRevise;
    private ToggleView mToggleView;
    /**
     * Holds the "isLock" value read once in init; later toggle changes go straight to SpUtil and
     * don't update this field.
     */
    private boolean mIsLock;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_lock);
        init();
    }
    
    private void init() {
        mHeadView = (HeadView) findViewById(R.id.head_view);
        mHeadView.setTitle("手势密码锁定");
        mHeadView.setOnHeadViewCallback(new HeadViewCallback() {
            @Override
            public void onBack() {
                LockActivity.this.finish();
            }

            @Override
            public void onConfirmDate(String confirmDate) {
            }
        });
        mBtnLockRevise = (Button) findViewById(R.id.btn_lock_revise);
        mBtnLockRevise.setOnClickListener(this);

        mToggleView = (ToggleView) findViewById(R.id.toggle_view_lock);
        // Defaults to false, so with nothing stored the toggle starts off.
        mIsLock= (boolean) SpUtil.getData("isLock",false);
        // The initial state is set before the listener below is registered, so it is neither saved
        // again nor treated as a user change.
        if(mIsLock){
            mToggleView.mTgBtn.setToggleOn();
        }else{
            mToggleView.mTgBtn.setToggleOff();
        }
        mToggleView.mTgBtn.setOnToggleChanged(new ToggleButton.OnToggleChanged() {
            @Override
            public void onToggle(boolean on) {
                // The flag is saved before any other check, so turning the toggle off needs
                // nothing more; turning it on is reverted in onActivityResult if setup is not
                // completed.
                SpUtil.saveData("isLock",on);
                if(on){
                    // "00" is the value returned when no pattern has been stored.
                    String lockPSW = (String) SpUtil.getData("lockPSW","00");
                    if(lockPSW != "00"){
                        showToast("您已设置过手势密码,如需修改,请点击修改手势密码!");
                    }else{
                        turn2Activity4Result(LockSettingActivity.class);
                    }
                }
            }
        });
    }
    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.btn_lock_revise:
                // Opened without asking for a result, so nothing done there reaches
                // onActivityResult or changes the isLock flag here.
                turn2Activity(LockSettingActivity.class);
                break;
        }
    }
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
            // A null Intent counts as not set. For example, if LockSettingActivity finishes
            // without calling setResult, data is null, isSettingPSW is false and the lock is
            // switched off.
            boolean isSettingPSW = data != null && data.getBooleanExtra("isSettingPSW", false);
            if(!isSettingPSW){
                SpUtil.saveData("isLock",false);
                mToggleView.mTgBtn.setToggleOff();
            }
    }
}
