/*
 * Lets the user commission a service by picking one of three enterprise tiers and entering a
 * company, a contact and a phone number, then posts them as a ChargeagentBody through
 * LPP.getHttpApi(). The three row clicks and the submit click all arrive at onClick. A row click
 * stores its index in checkId and leaves only that row's image selected. The submit click uses
 * that index to read the parallel types and prices arrays. While a request is in flight, the
 * submit text view shows a progress label and stops taking clicks, and both Retrofit callbacks
 * restore it before reporting the outcome.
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
import com.telralin.lpp.bean.ChargeagentBody;
import com.telralin.lpp.bean.ChargeagentEntity;
import com.telralin.lpp.global.LPP;
import com.telralin.lpp.inter.HeadViewCallback;
import com.telralin.lpp.view.HeadView;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ProxyComActivity extends BaseActivity {

    /**
     * Index into types and prices for the chosen tier, where -1 means no row has been picked yet;
     * init sets the -1 and the submit branch rejects it.
     */
    private int checkId;
    private HeadView mHeadView;
    /**
     * types and prices are parallel arrays, so the same index gives a tier's name and its starting
     * price; they must keep the same length and order as the three rows.
     */
    private String[] types;
    private String[] prices;

    @BindView(R.id.et_company)
    EditText mEtCompany;
    @BindView(R.id.et_person)
    EditText mEtPerson;
    @BindView(R.id.et_phone)
    EditText mEtPhone;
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
    @BindView(R.id.tv_ol_com)
    TextView mTvOlCom;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_proxy_com);
        // Binding must run before init, because init calls mTvOlCom.setClickable and the bound
        // fields stay null until ButterKnife fills them.
        ButterKnife.bind(this);
        init();
    }

    private void init() {
        // The header is looked up by hand because no @BindView field covers it.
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
        checkId = -1;
        types = new String[]{"小微企业", "一般企业", "外资企业"};
        prices = new String[]{"500起", "1000起", "1200起"};
        mTvOlCom.setClickable(true);
    }


    @OnClick({R.id.tv_ol_com, R.id.ll_1, R.id.ll_2, R.id.ll_3})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_ol_com:
                // The tier is checked before any text field, so with nothing chosen the user sees
                // only the tier prompt.
                if (checkId == -1) {
                    showToast("请选择服务委托");
                } else {
                    // Values are trimmed, so input made only of spaces counts as empty in the
                    // checks below.
                    String person = mEtPerson.getText().toString().trim();
                    String company = mEtCompany.getText().toString().trim();
                    String phone = mEtPhone.getText().toString().trim();
                    // Fields are checked in the order company, contact, phone, and only the first
                    // empty one is reported before the click ends.
                    if (TextUtils.isEmpty(company)) {
                        showToast("请输入企业名称");
                    } else if (TextUtils.isEmpty(person)) {
                        showToast("请输入联系人");
                    } else if (TextUtils.isEmpty(phone)) {
                        showToast("请输入手机号码");
                    } else if (checkPhoneNum(phone)) {
                        ChargeagentBody body = new ChargeagentBody();
                        body.setOnlineApp(true);
                        // The person goes into setName and the company into setContact of the
                        // nested charge-agent object.
                        body.getChargeAgent().setPhone(phone);
                        body.getChargeAgent().setName(person);
                        body.getChargeAgent().setContact(company);
                        // For example, checkId 1 sends the price "1000起" and the type "一般企业", both
                        // taken from index 1.
                        body.getChargeAgent().getEntType().setPrice(prices[checkId]);
                        body.getChargeAgent().getEntType().setEntType(types[checkId]);
                        mTvOlCom.setText("正在提交....");
                        // Disabling the view keeps a second tap from sending a duplicate request
                        // while this one is pending.
                        mTvOlCom.setClickable(false);
                        // The user's token from getToken travels with the body, and enqueue runs
                        // the call asynchronously.
                        Call<ChargeagentEntity> call = LPP.getHttpApi().chargeagentCall(body, getToken());
                        call.enqueue(new Callback<ChargeagentEntity>() {
                            @Override
                            public void onResponse(Call<ChargeagentEntity> call, Response<ChargeagentEntity> response) {
                                // The label and clickability are restored first in both callbacks,
                                // so the button works again whatever the outcome.
                                mTvOlCom.setText("立即委托");
                                mTvOlCom.setClickable(true);
                                if (response.isSuccessful()) {
                                    ChargeagentEntity entity = response.body();
                                    // Only an exact "SUCCESS" status counts as success; any other
                                    // status shows the server's description instead.
                                    if (TextUtils.equals(entity.getStatus(), "SUCCESS")) {
                                        logD(entity.getStatus());
                                        showToast("提交成功!");
                                    } else {
                                        logD("entity.getDescription(): " + entity.getDescription());
                                        showToast(entity.getDescription());
                                    }
                                } else {
                                    //返回的信息是有错误结果的，但是客户端的回调方法实现已经成功了
                                    logD("response:" + response.message().toString());
                                    showToast(response.message().toString());
                                }
                            }

                            @Override
                            public void onFailure(Call<ChargeagentEntity> call, Throwable t) {
                                mTvOlCom.setText("立即委托");
                                mTvOlCom.setClickable(true);
                                // Network or conversion errors go to the base class's onFail after
                                // the button is restored.
                                onFail(t);
                            }
                        });
                    }

                }
                break;

            // Each row clears all selections, selects its own image and stores its index: ll_1
            // gives 0, ll_2 gives 1 and ll_3 gives 2, matching the array positions.
            case R.id.ll_1:
                nonCheckAll();
                mIv1.setSelected(true);
                checkId = 0;
                break;

            case R.id.ll_2:
                nonCheckAll();
                mIv2.setSelected(true);
                checkId = 1;
                break;

            case R.id.ll_3:
                nonCheckAll();
                mIv3.setSelected(true);
                checkId = 2;
                break;
        }

    }

    /**
     * Clearing all three images first leaves at most one image selected after a row click.
     */
    private void nonCheckAll() {
        mIv1.setSelected(false);
        mIv2.setSelected(false);
        mIv3.setSelected(false);
    }
}
