/*
 * Withdrawal screen. On create it requests the bound card info (zhcj0104), shows the card number
 * and a cached balance, caches card details in SpUtil and makes the confirm text clickable.
 * Confirm validates the typed amount and opens a PayFragment. The fragment reports the entered
 * password through onPwComplete, which sends amount and password (zhcj0011). Success opens
 * OutResultActivity; failure shows a toast and dismisses the fragment. The activity is registered
 * on EventBus from onCreate to onDestroy and finishes when an OnSubmitEvent reports success.
 */
package com.telralin.lpp.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.telralin.lpp.R;
import com.telralin.lpp.bean.LppRequestBody;
import com.telralin.lpp.bean.Zhcj0011Entity;
import com.telralin.lpp.bean.Zhcj0104Entity;
import com.telralin.lpp.event.OnSubmitEvent;
import com.telralin.lpp.fragment.PayFragment;
import com.telralin.lpp.global.LPP;
import com.telralin.lpp.inter.HeadViewCallback;
import com.telralin.lpp.inter.SafePayListener;
import com.telralin.lpp.utils.SpUtil;
import com.telralin.lpp.view.HeadView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class BaoOutActivity extends BaseActivity implements SafePayListener {

    @BindView(R.id.et_out_money)
    EditText mEtOutMoney;
    @BindView(R.id.tv_confirm_out)
    TextView mTvConfirmOut;
    @BindView(R.id.iv_bank_icon)
    ImageView mIvBankIcon;
    @BindView(R.id.tv_bank_name)
    TextView mTvBankName;
    @BindView(R.id.tv_card_num)
    TextView mTvCardNum;
    @BindView(R.id.tv_can_balance)
    TextView mTvCanBalance;
    private HeadView mHeadView;
    /**
     * Null until the first valid confirm click creates it. onPwComplete and onSafePayClose use it,
     * so they depend on a fragment having been shown.
     */
    private PayFragment mPayFragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bao_out);
        ButterKnife.bind(this);
        // Paired with the unregister in onDestroy. Without it onEvent never receives
        // OnSubmitEvent.
        EventBus.getDefault().register(this);
        init();
        initData();
    }

    /**
     * Sends an empty request body with the stored token. On a non-SUCCESS status nothing happens,
     * and the confirm text's clickability is left unchanged.
     */
    private void initData() {
        LppRequestBody body = new LppRequestBody();
        Call<Zhcj0104Entity> zhcj0104Call = LPP.getHttpApi().zhcj0104Call(body, getToken());
        zhcj0104Call.enqueue(new Callback<Zhcj0104Entity>() {
            @Override
            public void onResponse(Call<Zhcj0104Entity> call, Response<Zhcj0104Entity> response) {
                if (response.isSuccessful()) {
                    Zhcj0104Entity zhcj0104Entity = response.body();
                    if (TextUtils.equals(zhcj0104Entity.getStatus(), "SUCCESS")) {
                        Zhcj0104Entity.DataBean data = zhcj0104Entity.getData();
                        mTvConfirmOut.setClickable(true);
                        setData(data);
                        saveCardData(data);
                    }

                } else {
                    logD(response.message());
                    showToast("网路访问失败");
                }
            }

            @Override
            public void onFailure(Call<Zhcj0104Entity> call, Throwable t) {
                onFail(t);
            }
        });
    }

    /**
     * The values are stored under string-resource keys so other screens can read them from SpUtil.
     * BindCardActivity reads the bindCardNo key, for example.
     */
    private void saveCardData(Zhcj0104Entity.DataBean data) {
        SpUtil.saveData(getString(R.string.bindCardNo), data.getBindCardNo());
        SpUtil.saveData(getString(R.string.reservedPhone), data.getMobllePhone());
        SpUtil.saveData(getString(R.string.subAcctNo), data.getSubAcctNo());
    }

    private void setData(Zhcj0104Entity.DataBean data) {
        mTvCardNum.setText(data.getBindCardNo());
        // The balance comes from whatever SpUtil last stored under rsAvaiBal, not from this
        // response.
        mTvCanBalance.setText(SpUtil.getString(getString(R.string.rsAvaiBal)));
    }

    private void init() {
        mHeadView = (HeadView) findViewById(R.id.head_view);
        mHeadView.setTitle("起薪宝转出");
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

    @OnClick(R.id.tv_confirm_out)
    public void onClick() {
        // Validation traces: "" gives a toast; "abc" throws NumberFormatException and gives a
        // toast; "0" or "-5" fail the <= 0 test and give a toast; "12.5" opens the payment dialog.
        // Float.valueOf tolerates surrounding spaces, so " 12 " passes here and onPwComplete later
        // trims it to "12".
        String outMoney = mEtOutMoney.getText().toString();
        logD("outMoney"+outMoney);
        if (TextUtils.isEmpty(outMoney)) {
            showToast("请输入正确的金额");
        } else {
            // Text that is no number, such as "." or "1.2.3", is refused like empty text.
            Float out;
            try {
                out = Float.valueOf(outMoney);
            } catch (NumberFormatException e) {
                showToast("请输入正确的金额");
                return;
            }
            if (out <= 0) {
                showToast("请输入正确的金额");
                return;
            }
            // A new fragment is made on every valid click. The listener is set before show so the
            // password and close callbacks reach this activity.
            mPayFragment = new PayFragment();
            mPayFragment.setSafeListener(this);
            mPayFragment.show(getFragmentManager(), "PayFragment");
        }
    }

    @Override
    public void onPwComplete(final String pw) {
        // The amount is read again from the field at password time and sent as trimmed text, not
        // as the parsed float.
        final String outMoney = mEtOutMoney.getText().toString().trim();
        LppRequestBody requestBody = new LppRequestBody();
        requestBody.setAmount(outMoney);
        requestBody.setDealPwd(pw);
        // setCon is set to false before the request and back to true only in fail.
        mPayFragment.setCon(false);
        Call<Zhcj0011Entity> zhcj0011Call = LPP.getHttpApi().zhcj0011Call(requestBody, getToken());
        zhcj0011Call.enqueue(new Callback<Zhcj0011Entity>() {
            @Override
            public void onResponse(Call<Zhcj0011Entity> call, Response<Zhcj0011Entity> response) {
                if (response.isSuccessful()) {
                    Zhcj0011Entity zhcj0011Entity = response.body();
                    if (TextUtils.equals(zhcj0011Entity.getStatus(), "SUCCESS")) {
                        //转出成功
                        turn2Activity(OutResultActivity.class, "转出成功" + outMoney);
                    } else {
                        fail(zhcj0011Entity.getDescription());
                    }
                }else {
                    fail(response.message());
                }
            }

            // Shared by a non-SUCCESS status (shows the server description) and a non-2xx HTTP
            // response (shows the HTTP message).
            public void fail(String message){
                logD(message);
                showToast(message);
                mPayFragment.setCon(true);
                mPayFragment.dismiss();
            }

            @Override
            public void onFailure(Call<Zhcj0011Entity> call, Throwable t) {
                //访问后台异常
                showToast(t.getMessage());
                mPayFragment.dismiss();
            }
        });
    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    /**
     * Only a true submit flag finishes the screen. An event with false is ignored.
     */
    @Subscribe
    public void onEvent(OnSubmitEvent submitEvent) {
        boolean isSuccess = submitEvent.getSubmit();
        if (isSuccess) {
            finish();
        }
    }

    /**
     * Called by PayFragment when the user closes it. It only dismisses the fragment.
     */
    @Override
    public void onSafePayClose() {
        mPayFragment.dismiss();
    }
}
