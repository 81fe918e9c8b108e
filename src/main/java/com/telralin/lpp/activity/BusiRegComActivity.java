/*
 * Online company-registration commission form. The user taps one of three tier rows, enters a
 * company name and phone, and submits through regCall. selectid records the tapped tier and
 * determines the enterprise type and starting price written into the request. While the request is
 * in flight, the submit view shows a progress text and is not clickable, and both callbacks
 * restore it. Results are reported only by toasts and logs, and the screen stays open afterwards.
 */
package com.telralin.lpp.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.telralin.lpp.R;
import com.telralin.lpp.bean.EntRegBody;
import com.telralin.lpp.bean.EntRegEntity;
import com.telralin.lpp.global.LPP;
import com.telralin.lpp.inter.HeadViewCallback;
import com.telralin.lpp.view.HeadView;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class BusiRegComActivity extends BaseActivity {
    /**
     * 0 means no tier chosen yet (set in init); 1, 2 and 3 correspond to the ll_1, ll_2 and ll_3
     * rows.
     */
    private int selectid;
    @BindView(R.id.ll_1)
    LinearLayout mLl1;
    @BindView(R.id.ll_2)
    LinearLayout mLl2;
    @BindView(R.id.ll_3)
    LinearLayout mLl3;
    @BindView(R.id.iv_1)
    ImageView mIv1;
    @BindView(R.id.iv_2)
    ImageView mIv2;
    @BindView(R.id.iv_3)
    ImageView mIv3;
    @BindView(R.id.et_com)
    EditText mEtCom;
    @BindView(R.id.et_phone)
    EditText mEtPhone;
    @BindView(R.id.tv_ol_com)
    TextView mTvOlCom;
    private HeadView mHeadView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_busi_reg_com);
        ButterKnife.bind(this);
        init();
    }

    private void init() {
        selectid = 0;
        mHeadView = (HeadView) findViewById(R.id.head_view);
        mHeadView.setTitle("立即委托");
        mHeadView.setOnHeadViewCallback(new HeadViewCallback() {
            @Override
            public void onBack() {
                finish();
            }

            @Override
            public void onConfirmDate(String confirmDate) {

            }
        });
    }

    @OnClick({R.id.ll_1, R.id.ll_2, R.id.ll_3, R.id.tv_ol_com})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_1:
                // Clearing all three icons before selecting one keeps exactly one tier shown as
                // selected.
                nonSeAll();
                mIv1.setSelected(true);
                selectid = 1;
                break;
            case R.id.ll_2:
                nonSeAll();
                mIv2.setSelected(true);
                selectid = 2;
                break;
            case R.id.ll_3:
                nonSeAll();
                mIv3.setSelected(true);
                selectid = 3;
                break;
            case R.id.tv_ol_com:
                String name = mEtCom.getText().toString().trim();
                String phone = mEtPhone.getText().toString().trim();
                // Both values are trimmed, so input made only of spaces counts as empty.
                if (!TextUtils.isEmpty(name) && !TextUtils.isEmpty(phone)) {
                    // When checkPhoneNum rejects the number, this method itself shows nothing and
                    // no request is sent.
                    if (checkPhoneNum(phone)) {
                        EntRegBody dataBean = new EntRegBody();
                        dataBean.setOnlineApp(true);
                        EntRegBody.EntRegisterBean register = new EntRegBody.EntRegisterBean();
                        register.setPhone(phone);
                        register.setClient(name);
                        EntRegBody.EntRegisterBean.EntServiceBean service = new EntRegBody.EntRegisterBean.EntServiceBean();
                        // The tier check runs after the body objects are built but before any
                        // request. With selectid 0 the method returns, so nothing is sent and the
                        // button stays enabled. Tier 1 maps to a small or micro enterprise from
                        // 5000, tier 2 to a general enterprise from 8000, and tier 3 to a
                        // foreign-funded enterprise from 10000. The prices are sent as display
                        // strings.
                        switch (selectid) {
                            case 0:
                                showToast("请选择服务委托");
                                return;
                            case 1:
                                service.setEntType("小微企业");
                                service.setPrice("5000起");
                                break;
                            case 2:
                                service.setEntType("一般企业");
                                service.setPrice("8000起");
                                break;
                            case 3:
                                service.setEntType("外资企业");
                                service.setPrice("10000起");
                                break;

                        }
                        register.setEntService(service);

                        dataBean.setEntRegister(register);
                        Call<EntRegEntity> call =
                                LPP.getHttpApi().regCall(dataBean, getToken());
                        // Disabling the view before enqueue stops a second submission while this
                        // one is pending.
                        mTvOlCom.setText("正在提交....");
                        mTvOlCom.setClickable(false);
                        call.enqueue(new Callback<EntRegEntity>() {
                            @Override
                            public void onResponse(Call<EntRegEntity> call, Response<EntRegEntity> response) {
                                // Restored before the result is inspected, so each response path
                                // re-enables submitting.
                                mTvOlCom.setText("立即委托");
                                mTvOlCom.setClickable(true);
                                if (response.isSuccessful()) {

                                    EntRegEntity entity = response.body();
                                    // A null status is unequal under TextUtils.equals and falls
                                    // into the description toast.
                                    if (TextUtils.equals(entity.getStatus(), "SUCCESS")) {
                                        logD(entity.getStatus());
                                        showToast("委托提交成功!");
                                    } else {

                                        logD("entity.getDescription():" + entity.getDescription());
                                        showToast(entity.getDescription());
                                    }
                                } else {
                                    logD("response.message():" + response.message().toString());
                                    showToast(response.message());
                                }

                            }

                            @Override
                            public void onFailure(Call<EntRegEntity> call, Throwable t) {
                                // Failure restores the button the same way, so the user can
                                // resubmit after a network error.
                                mTvOlCom.setText("立即委托");
                                mTvOlCom.setClickable(true);
                                onFail(t);
                            }
                        });
                    }
                } else {
                    showToast("请输入信息");
                }

                break;
        }
    }

    /**
     * Resets all three tier icons; selectid is left for the caller to overwrite.
     */
    private void nonSeAll() {
        mIv1.setSelected(false);
        mIv2.setSelected(false);
        mIv3.setSelected(false);
    }

}
