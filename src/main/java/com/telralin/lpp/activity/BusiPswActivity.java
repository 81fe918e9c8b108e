/*
 * Lets the user either set a transaction password for the first time or change an existing one.
 * The persisted isUpdated flag, read once in init, picks the mode. In first-set mode the
 * old-password field is hidden, and setPsw sends the mobile number, the stored login password and
 * the new password to dealpwd. A SUCCESS status stores the flag as true and clears the stored
 * login password; any other outcome stores it as false. In change mode, modifyPsw runs checkPsw
 * before sending old and new passwords to changedealpwd, and closes the screen on SUCCESS. Both
 * requests run asynchronously via Retrofit enqueue.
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
import com.telralin.lpp.global.LPP;
import com.telralin.lpp.inter.HeadViewCallback;
import com.telralin.lpp.utils.SpUtil;
import com.telralin.lpp.view.HeadView;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class BusiPswActivity extends BaseActivity {
    @BindView(R.id.et_psw)
    EditText mEtPsw;
    @BindView(R.id.et_new_psw)
    EditText mEtNewPsw;
    @BindView(R.id.et_confirm_psw)
    EditText mEtConfirmPsw;
    @BindView(R.id.tv_confirm)
    TextView mTvConfirm;
    private HeadView mHeadView;
    /**
     * Snapshot of the isUpdated preference taken in init. It decides both whether mEtPsw is shown
     * and which request onClick sends. It is not refreshed after setPsw succeeds, so this screen
     * instance stays in first-set mode until it is recreated.
     */
    private boolean mIsUpdated;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_busi_psw);

        ButterKnife.bind(this);
        init();
    }

    private void init() {
        mHeadView = (HeadView) findViewById(R.id.head_view);
        mHeadView.setTitle("修改e账户交易密码");
        mHeadView.setOnHeadViewCallback(new HeadViewCallback() {
            @Override
            public void onBack() {
                finish();
            }

            @Override
            public void onConfirmDate(String confirmDate) {

            }
        });
        // The preference defaults to false, so a user with no stored value gets the first-set flow
        // without the old-password field.
        mIsUpdated = (boolean) SpUtil.getData(getString(R.string.isUpdated), false);
        if (mIsUpdated) {
            mEtPsw.setVisibility(View.VISIBLE);
        } else {
            // GONE rather than INVISIBLE also removes the field's space from the layout.
            mEtPsw.setVisibility(View.GONE);
        }
    }


    @OnClick(R.id.tv_confirm)
    public void onClick() {
        // 已设置过交易密码则修改，否则首次设置
        if (mIsUpdated){
            modifyPsw();
        }else {
            setPsw();
        }
    }

    private void setPsw() {
        String newPsw = mEtNewPsw.getText().toString();
        String confirmPsw = mEtConfirmPsw.getText().toString();
        // Only emptiness and equality are checked in the first-set path; the six-character minimum
        // in checkPsw applies only to changes.
        if (TextUtils.isEmpty(newPsw) || TextUtils.isEmpty(confirmPsw)) {
            showToast("新密码不能为空");
        } else {
            if (!TextUtils.equals(newPsw,confirmPsw)){
                showToast("两次密码不一致");
            } else {
                LppRequestBody body = new LppRequestBody();
                String mobile = SpUtil.getString(getString(R.string.userName));
                // The first-set request authenticates with the login password kept in preferences
                // under lppPsw, which is cleared again once the set succeeds.
                String loginPsw = SpUtil.getString(getString(R.string.lppPsw));
                body.setMobile(mobile);
                body.setP(loginPsw);
                body.setDealPwd(newPsw);
                Call<BaseEntity> dealpwd = LPP.getHttpApi().dealpwd(body,getToken());
                dealpwd.enqueue(new Callback<BaseEntity>() {
                    @Override
                    public void onResponse(Call<BaseEntity> call, Response<BaseEntity> response) {
                        if (response.isSuccessful()){
                            BaseEntity entity = response.body();
                            // TextUtils.equals treats a null status as unequal, so a missing
                            // status follows the failure branch.
                            if (TextUtils.equals(entity.getStatus(),"SUCCESS")){
                                SpUtil.saveData(getString(R.string.isUpdated),true);
                                // The login password was kept only for this first set.
                                SpUtil.save2null(getString(R.string.lppPsw));
                            } else {
                                showToast(entity.getDescription());

                                // Each failure path explicitly writes false, so a later visit
                                // still shows the first-set form.
                                SpUtil.saveData(getString(R.string.isUpdated),false);
                            }
                        } else {
                            showToast(response.message());

                            SpUtil.saveData(getString(R.string.isUpdated),false);
                        }

                    }

                    @Override
                    public void onFailure(Call<BaseEntity> call, Throwable t) {
                        // Network errors also reset the flag before onFail reports the throwable.
                        SpUtil.saveData(getString(R.string.isUpdated),false);
                        onFail(t);
                    }
                });
            }
        }
    }

    private void modifyPsw() {
        logD("修改交易密码 ------------------------------");
        // checkPsw has already shown a toast for the first rule that failed, so only a log line is
        // written here.
        if (!checkPsw()) {
            logD("校验失败 ------------------------------");
        } else {
            String dealPwd = mEtPsw.getText().toString();
            String newPsw = mEtNewPsw.getText().toString();

            LppRequestBody requestBody = new LppRequestBody();
            // The old password goes in dealpwd and the new one in np; the confirmation entry is
            // not sent because checkPsw has already matched it against newPsw.
            requestBody.setDealpwd(dealPwd);
            requestBody.setNp(newPsw);
            Call<BaseEntity> dealCall = LPP.getHttpApi().changedealpwd
                    (requestBody, getToken());
            dealCall.enqueue(new Callback<BaseEntity>() {
                @Override
                public void onResponse(Call<BaseEntity> call, Response<BaseEntity> response) {
                    if (response.isSuccessful()) {
                        BaseEntity body = response.body();
                        if (TextUtils.equals(body.getStatus(), "SUCCESS")) {
                            showToast("修改成功");
                            // The screen closes only on SUCCESS; on any other outcome the user
                            // stays with the entered values intact.
                            finish();
                        } else {
                            logD("失败: " + body.getStatus() + " ," + body.getDescription());
                            showToast(body.getDescription());
                        }
                    } else {
                        logD("失败: " + response.code() + " ," + response.message());
                        showToast("请求失败");
                    }
                }

                @Override
                public void onFailure(Call<BaseEntity> call, Throwable t) {
                    onFail(t);
                }
            });
        }
    }

    /**
     * Returns true only when all three fields are non-empty, each is at least six characters, and
     * new equals confirm. Rules run in order, and the first failure shows its toast and returns
     * false. Example: old "123456", new and confirm "12345" pass the emptiness checks and the
     * old-length check, then stop at the new-length check with the generic message.
     */
    private boolean checkPsw() {
        String psw = mEtPsw.getText().toString();
        String newPsw = mEtNewPsw.getText().toString();
        String confirmPsw = mEtConfirmPsw.getText().toString();
        if (TextUtils.isEmpty(psw)) {
            showToast("请输入原交易密码");
        } else if (TextUtils.isEmpty(newPsw)) {
            showToast("请输入正确的支付密码");
        } else if (TextUtils.isEmpty(confirmPsw)) {
            showToast("请输入正确的支付密码");
        } else if (psw.length() < 6) {
            showToast("请输入正确的支付密码");
        } else if (newPsw.length() < 6) {
            showToast("请输入正确的支付密码");
        } else if (confirmPsw.length() < 6) {
            showToast("请输入正确的支付密码");
        } else if (!TextUtils.equals(newPsw, confirmPsw)) {
            showToast("两次输入的交易密码不一致");
        } else {

            return true;
        }
        return false;
    }
}
