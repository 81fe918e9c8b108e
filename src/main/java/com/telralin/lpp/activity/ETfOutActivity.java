/*
 * Screen where an amount is taken out of the account (the title reads e账户转出). It shows the
 * available balance stored through SpUtil and the card number fetched from the server. It renders
 * the typed amount in Chinese capital numerals as it changes, and on confirm it opens a
 * PayFragment for the trade password. onPwComplete sends the amount and password, and on SUCCESS
 * it opens OutResultActivity. The input rules and capital conversion match ETfIntoActivity:
 * mLastAmount is the last accepted input, and rejected input is replaced by it.
 */
package com.telralin.lpp.activity;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.inputmethod.InputMethodManager;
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

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Receives the PayFragment's password and close callbacks through SafePayListener.
 */
public class ETfOutActivity extends BaseActivity implements SafePayListener {
    @BindView(R.id.iv_bank_icon)
    ImageView mIvBankIcon;
    @BindView(R.id.tv_bank_name)
    TextView mTvBankName;
    @BindView(R.id.tv_card_num)
    TextView mTvCardNum;
    @BindView(R.id.tv_can_balance)
    TextView mTvCanBalance;
    @BindView(R.id.et_out_money)
    EditText mEtOutMoney;
    @BindView(R.id.tv_capital)
    TextView mTvCapital;
    @BindView(R.id.tv_confirm_out)
    TextView mTvConfirmOut;
    /**
     * Last accepted amount text, with leading zeros removed. It is null until some input is
     * accepted, so an early rollback empties the field.
     */
    private String mLastAmount;
    /**
     * Unit for each integer digit, indexed by its position from the right. The seven entries match
     * the seven-digit limit in setCapitalStr.
     */
    private static final char[] UNIT = {'元', '拾', '佰', '仟',
            '万', '拾', '佰'};
    /**
     * Fraction units: 角 for tenths, 分 for hundredths and 整 for a whole amount.
     */
    private static final char[] DECIMAL = {'角', '分', '整'};
    /**
     * Capital numerals indexed by digit value, 0 to 9.
     */
    private static final char[] CHINESE_FIGURES = {'零', '壹', '贰', '叁', '肆',
            '伍', '陆', '柒', '捌', '玖'};
    private AlertDialog mDialog;
    private PayFragment mPayFragment;
    private HeadView mHeadView;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_eout);
        ButterKnife.bind(this);
        // Registered so onEvent can receive OnSubmitEvent; the matching unregister is in
        // onDestroy.
        EventBus.getDefault().register(this);
        init();
        initAccount();
        initEt();
    }

    /**
     * Loads account details. On SUCCESS, updateInfo fills the card number view and saves the
     * fields through SpUtil; any other status has its description logged and shown. A network
     * failure leaves the card view unchanged.
     */
    private void initAccount() {
        Call<Zhcj0104Entity> zhcj0104Call = LPP.getHttpApi().zhcj0104Call(
                new LppRequestBody(), getToken());
        zhcj0104Call.enqueue(new Callback<Zhcj0104Entity>() {
            @Override
            public void onResponse(Call<Zhcj0104Entity> call, Response<Zhcj0104Entity> response) {
                if (response.isSuccessful()) {
                    Zhcj0104Entity body = response.body();
                    if (TextUtils.equals(body.getStatus(), "SUCCESS")) {
                        Zhcj0104Entity.DataBean data = body.getData();
                        updateInfo(data);
                        logD(data.getBindCardNo() + ": " + data.getCustName() + ": " + data.getSubAcctNo());
                    } else {
                        logD(body.getDescription());
                        showToast(body.getDescription());
                    }
                } else {
                    logD(response.isSuccessful() + response.message());
                }
            }

            private void updateInfo(Zhcj0104Entity.DataBean data) {
                String bindCardNo = data.getBindCardNo();
                String mobllePhone = data.getMobllePhone();
                String subAcctNo = data.getSubAcctNo();
                String name = data.getCustName();
                // The card number is shown even when it is empty, but it is saved only when
                // non-empty.
                mTvCardNum.setText(bindCardNo);
                if (!TextUtils.isEmpty(bindCardNo)) {
                    SpUtil.saveData(getString(R.string.bindCardNo), bindCardNo);
                }
                if (!TextUtils.isEmpty(mobllePhone)) {
                    SpUtil.saveData(getString(R.string.reservedPhone), mobllePhone);
                }
                if (!TextUtils.isEmpty(subAcctNo)) {
                    SpUtil.saveData(getString(R.string.subAcctNo), subAcctNo);
                }
                if (!TextUtils.isEmpty(name)) {
                    SpUtil.saveData(getString(R.string.custName), name);
                }
            }

            @Override
            public void onFailure(Call<Zhcj0104Entity> call, Throwable t) {
            }
        });
    }

    private void initEt() {
        mEtOutMoney.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Calling setText inside afterTextChanged re-enters this watcher.
                // mLastAmount holds the value to fall back to.
                StringBuffer buffer = new StringBuffer(s);
                if (TextUtils.isEmpty(buffer)) {
                    mTvCapital.setText("");
                } else {
                    char point = '.';
                    String firstChar = "" + buffer.charAt(0);
                    String pointStr = "" + point;
                    // Input that starts with "." is rejected by restoring mLastAmount.
                    if (TextUtils.equals(firstChar, pointStr)) {
                        mEtOutMoney.setText(mLastAmount);
                    } else {
                        setCapitalStr(buffer);
                    }
                }
            }
        });
    }

    /**
     * Example "7.5": replaceStr is "7.5", realStr is "7.5", point is 1, num is "7" and decimal is
     * "5". The tail ".5" fits in three characters, so mTvCapital shows 柒元伍角. For "7.50" realStr is
     * still "7.5", and the tail ".50" is also allowed.
     */
    private void setCapitalStr(StringBuffer buffer) {
        String money = buffer.toString().trim();
        // Removes leading zeros that are followed by another digit: "007" becomes "7", while "0.5"
        // keeps its single 0.
        String replaceStr = money.replaceAll("^0+(?=\\d)", "");
        // Double's string form drops trailing fraction zeros and adds ".0" to whole numbers, so
        // "7" becomes "7.0" and "7.50" becomes "7.5".
        String realStr = String.valueOf(Double.valueOf(money));
        int point = realStr.indexOf('.');
        String num = realStr.substring(0, point);
        String decimal = realStr.substring(point + 1, realStr.length());
        // An integer part longer than seven digits is rolled back, because UNIT has no entry
        // beyond the seventh.
        if (num.length() > 7) {
            failToBack();
        } else {
            // Rejects more than two decimals: for "7.505", point is 1 and the tail ".505" has four
            // characters.
            if (replaceStr.substring(point, replaceStr.length()).length() > 3) {
                failToBack();
            } else {
                String capStr = capitalStr(num, decimal);
                mTvCapital.setText(capStr);
                // mLastAmount is updated only when the input is accepted.
                mLastAmount = replaceStr;
            }
        }
    }

    /**
     * Rolling back calls setText, which re-enters the watcher. The watcher redraws mTvCapital for
     * mLastAmount, or clears it when the restored text is empty.
     */
    private void failToBack() {
        mEtOutMoney.setText(mLastAmount);
    }

    /**
     * Builds the capital text in strList by inserting every piece at index 0: the fraction first,
     * then the integer digits from the ones place upward, so the list reads left to right.
     * Example: num "20300", decimal "0". The fraction gives 整; ones 0 gives 元; tens 0 is skipped;
     * hundreds 3 gives 叁佰; thousands 0 gives 零; ten-thousands 2 gives 贰万. The result is 贰万零叁佰元整.
     */
    private String capitalStr(String num, String decimal) {
        ArrayList strList = new ArrayList<>();
        char[] chars = num.toCharArray();
        char[] decimalChar = decimal.toCharArray();
        // decimal comes from realStr after the '.', which has at least one character there, so
        // index 0 exists.
        int tenths = Integer.valueOf("" + decimalChar[0]);
        if (decimalChar.length == 1 && tenths == 0) {
            strList.add(0, DECIMAL[2]);
        } else if (decimalChar.length == 1 && tenths > 0) {
            // This 零 ends up last in the list and is removed by the final loop, leaving only the 角
            // part.
            strList.add(0, "" + CHINESE_FIGURES[0]);
            strList.add(0, "" + CHINESE_FIGURES[tenths] + DECIMAL[0]);
        } else if (decimalChar.length == 2) {
            // When tenths is zero, 零 stays before the 分 digit, so decimal "05" gives 零伍分.
            // Otherwise 角 and 分 are written, followed by a trailing 零 that is dropped.
            if (tenths == 0) {
                strList.add(0, "" + CHINESE_FIGURES[Integer
                        .valueOf("" + decimalChar[1])]
                        + DECIMAL[1]);
                strList.add(0, "" + CHINESE_FIGURES[0]);
            } else {
                strList.add(0, "" + CHINESE_FIGURES[0]);
                strList.add(0, "" + CHINESE_FIGURES[Integer
                        .valueOf("" + decimalChar[1])]
                        + DECIMAL[1]);
                strList.add(0, "" + CHINESE_FIGURES[tenths] + DECIMAL[0]);
            }
        }
        boolean lastIsZero = false;
        for (int i = 0; i < chars.length; i++) {
            int j = chars.length - 1 - i;
            int n = Integer.valueOf("" + chars[j]);
            // At i=0 and i=4 a zero still writes its unit (元 or 万) without a digit. Other zeros
            // write one 零 per run, tracked by lastIsZero.
            if (n == 0) {
                if (i == 0) {
                    strList.add(0, UNIT[0]);
                } else if (i == 4) {
                    strList.add(0, UNIT[4]);
                } else if (!lastIsZero) {
                    strList.add(0, CHINESE_FIGURES[0]);
                }
                lastIsZero = true;
            } else {
                lastIsZero = false;
                strList.add(0, UNIT[i]);
                strList.add(0, CHINESE_FIGURES[n]);
            }
        }
        // Only the final element is checked, and it is left out when it is 零. The empty-string
        // concatenation handles both Character and String entries.
        StringBuffer sb = new StringBuffer();
        for (int i = 0; i < strList.size(); i++) {
            if (!(i == strList.size() - 1)) {
                sb.append(strList.get(i));
            } else {
                String s = "" + strList.get(i);
                if (!TextUtils.equals(s, "零")) {
                    sb.append(strList.get(i));
                }
            }
        }
        return sb.toString();
    }

    private void init() {
        mHeadView = (HeadView) findViewById(R.id.head_view);
        mHeadView.setTitle("e账户转出");
        mHeadView.setOnHeadViewCallback(new HeadViewCallback() {
            @Override
            public void onBack() {
                InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(mEtOutMoney.getWindowToken(), 0);
                finish();
            }

            @Override
            public void onConfirmDate(String confirmDate) {
            }
        });
        // The available balance is read from SpUtil under the rsAvaiBal key; nothing in this
        // screen writes that key.
        String avaiBal = SpUtil.getString(getString(R.string.rsAvaiBal));
        mTvCanBalance.setText(avaiBal);
    }


    @OnClick(R.id.tv_confirm_out)
    public void onClick() {
        final String outMoney = mEtOutMoney.getText().toString();
        if (TextUtils.isEmpty(outMoney)) {
            showToast("请输入正确的金额");
        } else {
            Float out = Float.valueOf(outMoney);
            if (out <= 0) {
                showToast("请输入正确的金额");
            } else {
                mPayFragment = new PayFragment();
                mPayFragment.setSafeListener(this);
                mPayFragment.show(getFragmentManager(), "PayFragment");
            }
        }
    }


    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
        if (mDialog != null && mDialog.isShowing()) {
            mDialog.dismiss();
        }
    }

    @Override
    public void onPwComplete(String pw) {
        final String outMoney = mEtOutMoney.getText().toString().trim();
        LppRequestBody requestBody = new LppRequestBody();
        requestBody.setAmount(outMoney);
        requestBody.setDealPwd(pw);
        mPayFragment.setCon(false);
        Call<Zhcj0011Entity> call = LPP.getHttpApi().zhcj0011Call(requestBody, getToken());
        call.enqueue(new Callback<Zhcj0011Entity>() {
            @Override
            public void onResponse(Call<Zhcj0011Entity> call, Response<Zhcj0011Entity> response) {
                if (response.isSuccessful()) {
                    Zhcj0011Entity body = response.body();
                    if (TextUtils.equals(body.getStatus(), "SUCCESS")) {
                        mPayFragment.setCon(true);
                        turn2Activity(OutResultActivity.class, "转出成功" + outMoney);
                    } else {
                        logD(body.getDescription());
                        showToast(body.getDescription());
                        mPayFragment.setCon(true);
                        mPayFragment.dismiss();
                    }
                } else {
                    logD(response.message());
                    showToast(response.message());
                    mPayFragment.setCon(true);
                    mPayFragment.dismiss();
                }

            }

            @Override
            public void onFailure(Call<Zhcj0011Entity> call, Throwable t) {
                showToast(t.getMessage());
                mPayFragment.dismiss();
            }
        });
    }

    @Subscribe
    public void onEvent(OnSubmitEvent submitEvent) {
        if (submitEvent.getSubmit()) {
            finish();
        }
    }

    @Override
    public void onSafePayClose() {
        // mPayFragment is set in onClick before the dialog can call back here.
        mPayFragment.dismiss();
    }
}
