/*
 * Screen showing the user's bound bank card. onResume shows the card number cached in SpUtil.
 * onCreate also requests the card info (zhcj0104) and overwrites the number when a SUCCESS
 * response arrives. Network failure leaves the cached value shown. Both change options open
 * CardChangeActivity, with the mode given as the "tag" text.
 */
package com.telralin.lpp.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.telralin.lpp.R;
import com.telralin.lpp.bean.LppRequestBody;
import com.telralin.lpp.bean.Zhcj0104Entity;
import com.telralin.lpp.global.LPP;
import com.telralin.lpp.inter.HeadViewCallback;
import com.telralin.lpp.utils.SpUtil;
import com.telralin.lpp.view.HeadView;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class BindCardActivity extends BaseActivity {

    @BindView(R.id.tv_change_card)
    TextView mTvChangeCard;
    @BindView(R.id.tv_change_phone)
    TextView mTvChangePhone;
    @BindView(R.id.tv_bank_name)
    TextView mTvBankName;
    @BindView(R.id.tv_card_num)
    TextView mTvCardNum;
    @BindView(R.id.iv_bank_icon)
    ImageView mIvBankIcon;
    private HeadView mHeadView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bind_card);
        ButterKnife.bind(this);
        init();
        initCardInfo();
    }

    /**
     * onResume runs after onCreate and on every return to the screen. It sets the cached number
     * even when it is empty, so the text may be blank until the request answers.
     */
    @Override
    protected void onResume() {
        super.onResume();
        String bindCardNo = (String) SpUtil.getData(getString(R.string.bindCardNo), "");
        mTvCardNum.setText(bindCardNo);
    }

    /**
     * Unlike onResume, this leaves the current text in place when the cached number is empty.
     */
    private void showCachedCard() {
        String bindCardNo = (String) SpUtil.getData(getString(R.string.bindCardNo), "");
        if (!TextUtils.isEmpty(bindCardNo)) {
            mTvCardNum.setText(bindCardNo);
        }
    }

    /**
     * Unlike BaoOutActivity's request, this one shows the card number without caching it.
     * Non-SUCCESS statuses and HTTP errors are only logged, and transport failures are ignored.
     */
    private void initCardInfo() {
        LppRequestBody requestBody = new LppRequestBody();
        Call<Zhcj0104Entity> zhcj0104Call = LPP.getHttpApi().zhcj0104Call(requestBody, getToken());
        zhcj0104Call.enqueue(new Callback<Zhcj0104Entity>() {
            @Override
            public void onResponse(Call<Zhcj0104Entity> call, Response<Zhcj0104Entity> response) {
                if (response.isSuccessful()) {
                    Zhcj0104Entity zhcj0104Entity = response.body();
                    if (TextUtils.equals(zhcj0104Entity.getStatus(), "SUCCESS")) {
                        Zhcj0104Entity.DataBean data = zhcj0104Entity.getData();
                        String bindCardNo = data.getBindCardNo();
                        mTvCardNum.setText(bindCardNo);
                    } else {
                        logD("zhcj0104Call访问失败");
                    }
                } else {
                    logD(response.message());
                }
            }

            @Override
            public void onFailure(Call<Zhcj0104Entity> call, Throwable t) {

            }
        });
    }

    private void init() {
        mHeadView = (HeadView) findViewById(R.id.head_view);
        mHeadView.setTitle("银行卡");
        mHeadView.setOnHeadViewCallback(new HeadViewCallback() {
            @Override
            public void onBack() {
                finish();
            }

            @Override
            public void onConfirmDate(String date) {
            }
        });
    }


    /**
     * Both options open the same screen. Only the title text passed as "tag" tells it whether the
     * card or the reserved phone is being changed.
     */
    @OnClick({R.id.tv_change_card, R.id.tv_change_phone})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_change_card:
                turn2Activity(CardChangeActivity.class, "修改绑定银行卡");
                break;
            case R.id.tv_change_phone:
                turn2Activity(CardChangeActivity.class, "修改预留手机号");
                break;
            default:
                break;
        }
    }
}
