/*
 * Screen where an amount is entered into the account (the title reads 存入e账户). As the amount is
 * typed, a watcher checks it and shows it in Chinese capital numerals. The confirm button opens a
 * PayFragment to collect the trade password. On start it fetches account details and saves the
 * card number, reserved phone, sub-account and name through SpUtil. onPwComplete reads the card
 * number and phone back from SpUtil, not from the response, when it builds the request.
 * mLastAmount is the last accepted input, and the field is reset to it whenever new input is
 * rejected. An OnSubmitEvent with submit true closes the screen.
 */
package com.telralin.lpp.activity;

import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.Html;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.telralin.lpp.R;
import com.telralin.lpp.bean.LppRequestBody;
import com.telralin.lpp.bean.Zhcj0021Entity;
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
 * Implements SafePayListener so the PayFragment it opens can report the entered password through
 * onPwComplete and a close request through onSafePayClose.
 */
public class ETfIntoActivity extends BaseActivity implements SafePayListener {

    private HeadView mHeadView;
    @BindView(R.id.et_into_num)
    EditText mEtIntoNum;
    @BindView(R.id.tv_capital)
    TextView mTvCapital;
    @BindView(R.id.tv_date)
    TextView mTvDate;
    @BindView(R.id.tv_next)
    TextView mTvNext;
    private PayFragment mFragment;

    /**
     * Holds the last amount that passed setCapitalStr's checks, with leading zeros stripped. It is
     * null until the first input is accepted, so an early rollback leaves the field empty.
     */
    private String mLastAmount;
    /**
     * Place units counted from the ones digit: index i is the unit for the i-th digit from the
     * right. The seven entries cover the seven integer digits that setCapitalStr lets through.
     */
    private static final char[] UNIT = {'元', '拾', '佰', '仟',
            '万', '拾', '佰'};
    /**
     * 角 is for the first decimal digit and 分 for the second; 整 marks an amount with no fraction.
     */
    private static final char[] DECIMAL = {'角', '分', '整'};
    /**
     * Capital numerals indexed by digit value, 0 to 9.
     */
    private static final char[] CHINESE_FIGURES = {'零', '壹', '贰', '叁', '肆',
            '伍', '陆', '柒', '捌', '玖'};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_etf_into);
        ButterKnife.bind(this);
        // Registered here so onEvent can receive OnSubmitEvent; the matching unregister is in
        // onDestroy.
        EventBus.getDefault().register(this);
        init();
        initAccount();
        initEt();
        initString();
    }

    /**
     * Fetches account details with a new LppRequestBody and the session token. On a SUCCESS status
     * updateInfo saves the fields; any other status has its description logged and shown. On a
     * network failure nothing is written.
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

            // Each field is saved only when non-empty, so a blank value in the response never
            // overwrites one stored earlier. onPwComplete later reads bindCardNo and reservedPhone
            // back from these keys.
            private void updateInfo(Zhcj0104Entity.DataBean data) {
                String bindCardNo = data.getBindCardNo();
                String mobllePhone = data.getMobllePhone();
                String subAcctNo = data.getSubAcctNo();
                String name = data.getCustName();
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
        mEtIntoNum.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Setting text from inside afterTextChanged fires this watcher again. The nested
                // call either sees mLastAmount, which was already accepted, or an empty field.
                StringBuffer buffer = new StringBuffer(s);
                if (TextUtils.isEmpty(buffer)) {
                    mTvCapital.setText("");
                } else {
                    char point = '.';
                    String firstChar = "" + buffer.charAt(0);
                    String pointStr = "" + point;
                    // A leading "." is rejected by putting mLastAmount back.
                    if (TextUtils.equals(firstChar, pointStr)) {
                        mEtIntoNum.setText(mLastAmount);
                    } else {
                        setCapitalStr(buffer);
                    }
                }
            }
        });
    }

    /**
     * Checks the typed amount and renders it in capitals. For "0012.34", replaceStr is "12.34",
     * realStr is "12.34", point is 2, num is "12" and decimal is "34". The tail ".34" has length
     * 3, so the input is accepted and shown as 壹拾贰元叁角肆分. A whole number such as "12" gives realStr
     * "12.0" and decimal "0".
     */
    private void setCapitalStr(StringBuffer buffer) {
        String money = buffer.toString().trim();
        String replaceStr = money.replaceAll("^0+(?=\\d)", "");
        // Double's string form of a finite number contains a '.', and point splits it into the
        // integer and fraction parts.
        String realStr = String.valueOf(Double.valueOf(money));
        int point = realStr.indexOf('.');
        String num = realStr.substring(0, point);
        String decimal = realStr.substring(point + 1, realStr.length());
        // An integer part longer than seven digits would run past UNIT, so the field is rolled
        // back to mLastAmount.
        if (num.length() > 7) {
            failToBack();
        } else {
            // The point index from realStr is used on replaceStr. For "1.234" both give index 1,
            // and the tail ".234" has four characters, more than the '.' plus two decimals, so the
            // input is rolled back.
            if (replaceStr.substring(point, replaceStr.length()).length() > 3) {
                failToBack();
            } else {
                String capStr = capitalStr(num, decimal);
                mTvCapital.setText(capStr);
                // Only accepted input updates mLastAmount, so each rollback returns to a value
                // that passed both checks.
                mLastAmount = replaceStr;
            }
        }
    }

    /**
     * setText re-triggers the watcher, which checks mLastAmount again and redraws mTvCapital for
     * it, or clears it when the text is empty.
     */
    private void failToBack() {
        mEtIntoNum.setText(mLastAmount);
    }

    private void initString() {
        String data = "预计 <font color=\"#f87602\">2017-02-17</font> 开始计算收益";
        // Html.fromHtml applies the font colour markup in the string to the highlighted part of
        // the text.
        mTvDate.setText(Html.fromHtml(data));
    }

    private void init() {
        mHeadView = (HeadView) findViewById(R.id.head_view);
        mHeadView.setTitle("存入e账户");
        mHeadView.setOnHeadViewCallback(new HeadViewCallback() {
            @Override
            public void onBack() {
                // Closes the soft keyboard tied to the amount field before the activity finishes.
                InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(mEtIntoNum.getWindowToken(), 0);
                finish();
            }

            @Override
            public void onConfirmDate(String confirmDate) {
            }
        });
    }

    /**
     * Builds the capital string in strList by inserting every piece at index 0. The fraction goes
     * in first, then the integer digits from the ones place up, so the finished list reads left to
     * right. Example: num "1005", decimal "5". The fraction gives [伍角, 零]; digit 5 adds 伍元; the
     * tens 0 adds 零; the hundreds 0 is skipped after a zero; 1 adds 壹仟. The trailing 零 is dropped,
     * giving 壹仟零伍元伍角.
     */
    private String capitalStr(String num, String decimal) {
        ArrayList strList = new ArrayList<>();
        char[] chars = num.toCharArray();
        char[] decimalChar = decimal.toCharArray();
        int tenths = Integer.valueOf("" + decimalChar[0]);
        // A fraction of "0" means a whole amount, marked with 整.
        if (decimalChar.length == 1 && tenths == 0) {
            strList.add(0, DECIMAL[2]);
        } else if (decimalChar.length == 1 && tenths > 0) {
            // This 零 ends up as the last list element, and the final loop drops it, leaving only
            // the 角 part. The same happens in the two-decimal branch when tenths is non-zero.
            strList.add(0, "" + CHINESE_FIGURES[0]);
            strList.add(0, "" + CHINESE_FIGURES[tenths] + DECIMAL[0]);
        } else if (decimalChar.length == 2) {
            // When tenths is zero and hundredths is not, a 零 stays before the 分 digit; decimal
            // "05" gives 零伍分.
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
            // A zero at the ones place still writes 元, and a zero at the ten-thousands place still
            // writes 万. Elsewhere a run of zeros collapses to one 零. Example 100000: 元 at i=0,
            // nothing at i=1 to 3, 万 at i=4 and 壹拾 at i=5, giving 壹拾万元整. A zero integer part still
            // yields 元, so 0.5 gives 元伍角.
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
        // strList mixes Character and String entries, and the empty-string concatenation converts
        // either. Only a last element equal to 零 is left out.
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

    @OnClick(R.id.tv_next)
    public void onClick() {
        String num = mEtIntoNum.getText().toString();
        if (!TextUtils.isEmpty(num)) {
            Float amount = Float.valueOf(num);
            if (!(amount <= 0)) {
                mFragment = new PayFragment();
                mFragment.setSafeListener(this);
                mFragment.show(getFragmentManager(), "EISafeFragment");
            }
        }
    }

    @Subscribe
    public void onEvent(OnSubmitEvent submitEvent) {
        if (submitEvent.getSubmit()) {
            finish();
        }
    }


    @Override
    public void onPwComplete(final String pw) {
        final String num = mEtIntoNum.getText().toString();
        LppRequestBody request = new LppRequestBody();
        request.setAmount(num);
        request.setBindCardNo(SpUtil.getString(getString(R.string.bindCardNo)));
        request.setReservedPhone(SpUtil.getString(getString(R.string.reservedPhone)));
        request.setDealPwd(pw);
        logD("BindCardNo:" + request.getBindCardNo() + " ,ReservedPhone:" + request.getReservedPhone());
        // setCon(false) is set while the request is pending. It is set back to true on a failure,
        // reported by the server or of the network.
        mFragment.setCon(false);
        Call<Zhcj0021Entity> call = LPP.getHttpApi().zhcj0021Call(request, getToken());
        call.enqueue(new Callback<Zhcj0021Entity>() {
            @Override
            public void onResponse(Call<Zhcj0021Entity> call, Response<Zhcj0021Entity> response) {
                if (response.isSuccessful()) {
                    Zhcj0021Entity body = response.body();
                    if (TextUtils.equals(body.getStatus(), "SUCCESS")) {
                        logD(body.getStatus() + " ,body.getDescription()" + body.getDescription());
                        turn2Activity(OutResultActivity.class, "转入成功" + num);
                    } else {
                        fail(body.getDescription());
                    }
                } else {
                    fail(response.message());
                }
            }

            // Logs and shows the message, then re-enables the dialog and dismisses it.
            private void fail(String message) {
                logD(message);
                showToast(message);
                mFragment.setCon(true);
                mFragment.dismiss();
            }

            @Override
            public void onFailure(Call<Zhcj0021Entity> call, Throwable t) {
                // A network failure, like a refusal, re-enables and closes the dialog.
                fail(t.getMessage());
            }
        });
    }

    @Override
    public void onSafePayClose() {
        // Dismisses the dialog opened in onClick; mFragment is set there before the dialog can
        // call back.
        mFragment.dismiss();
    }


    @Override
    protected void onDestroy() {
        // Mirrors the register call in onCreate, so EventBus no longer delivers events to this
        // finished activity.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }
}
