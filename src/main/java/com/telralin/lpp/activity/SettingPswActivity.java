/*
 * Lets a logged-in user change their password. The commit button checks the old, new and repeated
 * entries, then sends the old and new password with the stored token to changepwdCall. On a
 * SUCCESS status it clears the stored token, saved password and login flag, posts
 * LoginStateEvent(false) so subscribers see a logged-out state, and closes the screen. The
 * @BindView fields stay null until ButterKnife.bind runs in onCreate.
 */
package com.telralin.lpp.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.telralin.lpp.R;
import com.telralin.lpp.bean.BaseEntity;
import com.telralin.lpp.bean.LppRequestBody;
import com.telralin.lpp.event.LoginStateEvent;
import com.telralin.lpp.global.LPP;
import com.telralin.lpp.inter.HeadViewCallback;
import com.telralin.lpp.utils.LogUtil;
import com.telralin.lpp.utils.SpUtil;
import com.telralin.lpp.view.HeadView;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class SettingPswActivity extends BaseActivity {


    @BindView(R.id.head_view)
    HeadView mHeadView;
    @BindView(R.id.et_psw)
    EditText mEtPsw;
    @BindView(R.id.et_new_psw)
    EditText mEtNewPsw;
    @BindView(R.id.et_repeat_psw)
    EditText mEtRepeatPsw;
    @BindView(R.id.btn_commit)
    Button mBtnCommit;
    @BindView(R.id.activity_setting_psw)
    LinearLayout mActivitySettingPsw;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting_psw);
        // bind must run before init, because init calls into mHeadView.
        ButterKnife.bind(this);
        init();
    }


    private void init() {
        mHeadView.setTitle("重置密码");
        mHeadView.setOnHeadViewCallback(new HeadViewCallback() {
            @Override
            public void onBack() {
                // Going back from the header closes the screen without sending anything.
                finish();
            }

            @Override
            public void onConfirmDate(String confirmDate) {
            }
        });
    }


    @OnClick(R.id.btn_commit)
    public void onClick(View view) {
        // All three texts are read before the switch, whichever bound view was clicked.
        String psw = mEtPsw.getText().toString();
        String newPsw = mEtNewPsw.getText().toString();
        String repeatPsw = mEtRepeatPsw.getText().toString();

        switch (view.getId()) {
            case R.id.btn_commit:
                // Checks run in order and stop at the first failure, showing one toast: empty
                // fields first, then a length of 6 to 16 for each entry, then whether the two new
                // entries match. For example, new "abcdef1" and repeat "abcdef2" both pass the
                // length checks but fail the match check.
                if (TextUtils.isEmpty(psw)) {
                    showToast("请输入原密码!");
                    return;
                }
                if (TextUtils.isEmpty(newPsw)) {
                    showToast("请输入新密码!");
                    return;
                }
                if (TextUtils.isEmpty(repeatPsw)) {
                    showToast("请确认新密码!");
                    return;
                }

                // Only the length is tested here; the characters themselves are not checked.
                if (psw.length() < 6 || psw.length() > 16) {
                    showToast("密码必须为6-16位数字或字母");
                    return;
                }

                if (newPsw.length() < 6 || newPsw.length() > 16) {
                    showToast("密码必须为6-16位数字或字母");
                    return;
                }

                if (repeatPsw.length() < 6 || repeatPsw.length() > 16) {
                    showToast("密码必须为6-16位数字或字母");
                    return;
                }
                if (!TextUtils.equals(newPsw, repeatPsw)) {
                    showToast("两次输入的新密码不一致!");
                    return;
                }

                // p carries the old password and np the new one.
                LppRequestBody requestBody = new LppRequestBody();
                requestBody.setP(psw);
                requestBody.setNp(newPsw);

                // The token is read from SpUtil under the R.string.token key, with an empty string
                // as the default, and passed alongside the body.
                Call<BaseEntity> changepwdCall = LPP.getHttpApi().changepwdCall(requestBody, (String) SpUtil.getData(getString(R.string.token), ""));
                changepwdCall.enqueue(new Callback<BaseEntity>() {
                    @Override
                    public void onResponse(Call<BaseEntity> call, Response<BaseEntity> response) {
                        // A non-2xx response shows the HTTP message; a 2xx response is judged by
                        // the status field in its body.
                        if (response.isSuccessful()) {
                            BaseEntity body = response.body();
                            LogUtil.LogD(response.message() + " , " + response.code() + " , " + body.getStatus() + " , " + body.getDescription());
                            if (TextUtils.equals(body.getStatus(), "SUCCESS")) {
                                showToast(body.getDescription());
                                // Token, saved password and islog are cleared before the event is
                                // posted, so subscribers that read SpUtil already see the
                                // logged-out values.
                                SpUtil.saveData(getString(R.string.token), "");
                                SpUtil.saveData(getString(R.string.lppPsw), "");
                                SpUtil.saveData(getString(R.string.islog), false);
                                EventBus.getDefault().post(new LoginStateEvent(false));
                                finish();
                            } else {
                                showToast(body.getDescription());
                            }
                        } else {
                            showToast(response.message());
                        }
                    }

                    @Override
                    public void onFailure(Call<BaseEntity> call, Throwable t) {
                        // Network and conversion failures go to BaseActivity's onFail.
                        onFail(t);
                    }
                });

                break;
        }
    }


}
