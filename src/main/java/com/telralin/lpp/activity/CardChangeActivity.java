/*
 * Changes either the bound bank card or only the bank-reserved phone, depending on whether the
 * intent's tag title equals the card-change title. onClick validates the input and opens a
 * PayFragment. When the transaction password is entered, onPwComplete sends the zhcj0002 request
 * with the new values, the password, and the current card and phone from preferences. On SUCCESS
 * the returned card and phone replace the stored ones; other outcomes dismiss the dialog so the
 * user can retry.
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
import com.telralin.lpp.bean.LppRequestBody;
import com.telralin.lpp.bean.Zhcj0002Entity;
import com.telralin.lpp.fragment.PayFragment;
import com.telralin.lpp.global.LPP;
import com.telralin.lpp.inter.HeadViewCallback;
import com.telralin.lpp.inter.SafePayListener;
import com.telralin.lpp.utils.SpUtil;
import com.telralin.lpp.view.HeadView;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 修改绑定银行卡或银行预留手机号，输入校验后弹出支付密码框提交
 * 提交成功，提示 “修改成功”
 */
public class CardChangeActivity extends BaseActivity implements SafePayListener{
    @BindView(R.id.et_new_card)
    EditText mEtNewCard;
    @BindView(R.id.et_new_mobile)
    EditText mEtNewMobile;
    @BindView(R.id.tv_confirm)
    TextView mTvConfirm;
    /**
     * Computed once in init from the title; in phone mode it also hides the new-card field.
     */
    private boolean mIsCardChange;
    private HeadView mHeadView;
    private String mTitle;
    /**
     * Replaced each time validation passes. The callbacks dismiss whichever instance was created
     * last, so they assume onClick has already run.
     */
    private PayFragment mPayFragment;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_card_change);

        ButterKnife.bind(this);
        init();
    }

    private void init() {
        mTitle = getIntent().getStringExtra("tag");
        mHeadView = (HeadView) findViewById(R.id.head_view);
        mHeadView.setTitle(mTitle);
        mHeadView.setOnHeadViewCallback(new HeadViewCallback() {
            @Override
            public void onBack() {
                finish();
            }

            @Override
            public void onConfirmDate(String confirmDate) {

            }
        });
        mIsCardChange = TextUtils.equals(mTitle,"修改绑定银行卡");
        if (mIsCardChange){
            mEtNewCard.setVisibility(View.VISIBLE);
        } else {
            mEtNewCard.setVisibility(View.GONE);
        }
    }


    @OnClick(R.id.tv_confirm)
    public void onClick() {
        String newCardNo = mEtNewCard.getText().toString().trim();
        String newReservedPhone = mEtNewMobile.getText().toString().trim();

        // In phone mode an empty card field is ignored. Example: a non-card title, an empty card
        // field and a valid phone go straight to the password dialog.
        if (mIsCardChange && TextUtils.isEmpty(newCardNo)) {
            showToast("请输入新的银行卡号");
        } else if (TextUtils.isEmpty(newReservedPhone)) {
            showToast("请输入银行预留手机号");
        } else if (!checkPhoneNum(newReservedPhone)) {
            showToast("请输入正确的银行预留手机号");
        } else {
            mPayFragment = new PayFragment();
            // This activity is the listener, so the dialog reports back through onPwComplete and
            // onSafePayClose.
            mPayFragment.setSafeListener(this);
            mPayFragment.show(getFragmentManager(),"tag");
        }
    }

    private String getModiType() {
        // "00" means card change, "01" means phone change; derived from the title the same way as
        // mIsCardChange.
        return TextUtils.equals(mTitle,"修改绑定银行卡") ? "00" : "01";
    }

    @Override
    public void onPwComplete(String pw) {
        LppRequestBody requestBody=new LppRequestBody();
        if (mIsCardChange){
            requestBody.setNewCardNo(mEtNewCard.getText().toString().trim());
        } else {
            // In phone mode the currently bound card is sent as the new card, so only the phone
            // changes.
            requestBody.setNewCardNo(SpUtil.getString(getString(R.string.bindCardNo)));
        }
        requestBody.setNewReservedPhone(mEtNewMobile.getText().toString().trim());
        requestBody.setModiType(getModiType());
        requestBody.setDealPwd(pw);

        // The current card and phone always come from preferences and identify the binding being
        // modified.
        requestBody.setBindCardNo(SpUtil.getString(getString(R.string.bindCardNo)));
        requestBody.setReservedPhone(SpUtil.getString(getString(R.string.reservedPhone)));

        Call<Zhcj0002Entity> zhcj0002Call = LPP.getHttpApi().zhcj0002Call(requestBody,getToken());
        zhcj0002Call.enqueue(new Callback<Zhcj0002Entity>() {
            @Override
            public void onResponse(Call<Zhcj0002Entity> call, Response<Zhcj0002Entity> response) {
                if (response.isSuccessful()){
                    Zhcj0002Entity body = response.body();
                    if (TextUtils.equals(body.getStatus(),"SUCCESS")){
                        // The stored values are replaced with what the server returned, not with
                        // what was typed.
                        String cardNo = body.getData().getZHCJ0002Rs().getNewCardNo();
                        String reservedPhone = body.getData().getZHCJ0002Rs().getNewReservedPhone();
                        showToast("修改成功");
                        showToast(body.getDescription());
                        SpUtil.saveData(getString(R.string.bindCardNo),cardNo);
                        SpUtil.saveData(getString(R.string.reservedPhone),reservedPhone);

                        finish();
                    } else {
                        showToast("修改失败:"+ body.getDescription());
                        logD(body.toString());
                        // Dismissing on failure lets the user tap confirm again, which opens a
                        // fresh dialog.
                        mPayFragment.dismiss();
                    }
                } else {
                    logD(response.message());
                    mPayFragment.dismiss();
                }
            }

            @Override
            public void onFailure(Call<Zhcj0002Entity> call, Throwable t) {
                mPayFragment.dismiss();
                onFail(t);
            }
        });
    }

    @Override
    public void onSafePayClose() {
        // Closing the dialog sends nothing; the entered card and phone stay in their fields.
        mPayFragment.dismiss();
    }
}
