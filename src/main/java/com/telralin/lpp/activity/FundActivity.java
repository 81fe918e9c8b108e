/*
 * A housing-fund contribution calculator for one city, starting with "上海市". On creation it asks
 * the new HTTP API for that city's insurance data. It keeps the first entry in mCityBean, shows
 * the pay day, the base bounds, the ratios and the contributions at the minimum base, and only
 * then makes the calculate view clickable. Picking a city through CityActivity (result code 100)
 * replaces the bean directly. Calculate clamps the entered base to the city's bounds and splits
 * the company, personal and extra percentages into amounts. Other taps dial the service number, or
 * open FundComActivity when the stored login flag is true and LoginActivity otherwise.
 */
package com.telralin.lpp.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.telralin.lpp.R;
import com.telralin.lpp.bean.InsuAllInfoEntity;
import com.telralin.lpp.global.LPP;
import com.telralin.lpp.inter.HeadViewCallback;
import com.telralin.lpp.utils.SpUtil;
import com.telralin.lpp.view.HeadView;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class FundActivity extends BaseActivity {

    @BindView(R.id.head_view)
    HeadView mHeadView;
    @BindView(R.id.tv_city)
    TextView mTvCity;
    @BindView(R.id.tv_tel_con)
    TextView mTvTelCon;
    @BindView(R.id.tv_ol_com)
    TextView mTvOlCom;
    @BindView(R.id.ll_all)
    LinearLayout mLlAll;
    @BindView(R.id.textView13)
    TextView mTextView13;
    @BindView(R.id.tv_1)
    TextView mTv1;
    @BindView(R.id.tv_2)
    TextView mTv2;
    @BindView(R.id.tv_3)
    TextView mTv3;
    @BindView(R.id.tv_4)
    TextView mTv4;
    @BindView(R.id.tv_5)
    TextView mTv5;
    @BindView(R.id.tv_6)
    TextView mTv6;
    @BindView(R.id.tv_7)
    TextView mTv7;
    @BindView(R.id.et_base)
    EditText mEtBase;
    @BindView(R.id.tv_base_0)
    TextView mTvBase0;
    @BindView(R.id.tv_base_1)
    TextView mTvBase1;
    @BindView(R.id.tv_base_2)
    TextView mTvBase2;
    @BindView(R.id.tv_base_3)
    TextView mTvBase3;
    @BindView(R.id.tv_base_4)
    TextView mTvBase4;
    @BindView(R.id.ll_other)
    LinearLayout mLlOther;
    @BindView(R.id.et_other)
    EditText mEtOther;
    @BindView(R.id.tv_cal)
    TextView mTvCal;
    @BindView(R.id.tv_other_0)
    TextView mTvOther0;
    @BindView(R.id.tv_other_1)
    TextView mTvOther1;
    @BindView(R.id.tv_other_2)
    TextView mTvOther2;
    @BindView(R.id.tv_other_3)
    TextView mTvOther3;
    @BindView(R.id.tv_other_4)
    TextView mTvOther4;
    @BindView(R.id.tv_all)
    TextView mTvAll;
    private String mCity;
    /**
     * Comes either from the network response or from the city picker's result. cal reads the
     * ratios from it, so it must be set before calculating.
     */
    private InsuAllInfoEntity.DataBeanX.DataBean mCityBean;
    /**
     * The base bounds of the current city. Both stay 0 until showData runs.
     */
    private double mMaxBase;
    private double mMinBase;
    /**
     * The last non-empty pay day received from the server.
     */
    private String date;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fund);
        ButterKnife.bind(this);
        init();
    }

    private void init() {
        mCity = "上海市";
        mHeadView.setTitle("代缴公积金");
        mHeadView.setOnHeadViewCallback(new HeadViewCallback() {
            @Override
            public void onBack() {
                finish();
            }

            @Override
            public void onConfirmDate(String confirmDate) {

            }
        });
        mTvCity.setText(mCity);
        // Calculation stays blocked until city data has arrived, because cal() reads the
        // mCityBean field.
        mTvCal.setClickable(false);

        //添加监听器 限制输入的数值
        mEtOther.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // An empty field is allowed and counts as 0 in cal.
                String text = s.toString();
                if (!TextUtils.isEmpty(text)){
                    // Anything above 100 is replaced, e.g. typing 150 leaves "100". Because
                    // setText fires this watcher again, the second pass sees 100 and stops.
                    Integer percent = Integer.valueOf(text);
                    if (percent > 100){
                        mEtOther.setText("100");
                    }
                }
            }
        });

        initRes();

    }

    private void initRes() {
        Map<String,String> map = new HashMap<String, String>();
        map.put("city",mCity);
        // The city name is sent as the single "city" query entry.
        Call<InsuAllInfoEntity> insuByCity = LPP.getNewHttpApi().getInsuByCity(map);
        insuByCity.enqueue(new Callback<InsuAllInfoEntity>() {
            @Override
            public void onResponse(Call<InsuAllInfoEntity> call, Response<InsuAllInfoEntity> response) {
                if (response.isSuccessful()) {
                    InsuAllInfoEntity body = response.body();
                    if (TextUtils.equals(body.getStatus(),"SUCCESS")){
                        InsuAllInfoEntity.DataBeanX data = body.getData();
                        // There are two status levels: the outer body status must be SUCCESS and
                        // the inner data must report success. Each failure shows its own message.
                        if (data.isSuccess()){
                            // Only the first returned entry is used, even if the server sends
                            // several.
                            final InsuAllInfoEntity.DataBeanX.DataBean cityBean = data.getData().get(0);
                            mCityBean = cityBean;
                            mTvCal.setClickable(true);
                            showData(cityBean);
                        }else {
                            showToast(data.getMessage());
                        }
                    }else{
                        showToast(body.getDescription());
                    }
                } else {
                    showToast(response.message().toString());
                }
            }

            @Override
            public void onFailure(Call<InsuAllInfoEntity> call, Throwable t) {
                showToast(String.valueOf(t.getMessage()));
            }
        });

    }

    private void showData(InsuAllInfoEntity.DataBeanX.DataBean cityBean) {
        if (!TextUtils.isEmpty(cityBean.getInsuDate())){
            date = cityBean.getInsuDate();
        }
        // If the server sends no date, the previous value of date is kept, and before any value the
        // day line stays empty.
        mTv1.setText(date == null ? "" : "每月"+date+"号");
        mMaxBase = cityBean.getHousingMaxBase();
        mMinBase = cityBean.getHousingMinBase();
        double companyRatio = cityBean.getHousingCompanyRatio();
        double personRatio = cityBean.getHousingPersonRatio();
        // The values go through formatDouble and back to double, so they display like "5000.0"
        // rather than with two fixed decimals.
        mTv2.setText(""+ formatDouble(mMaxBase));
        mTv3.setText(""+ formatDouble(mMinBase));
        mTv4.setText(formatDouble(companyRatio)+"%");
        mTv5.setText(formatDouble(personRatio)+"%");
        // The contributions at the minimum base, e.g. a minimum of 2000 and a company ratio of 7
        // give 2000*7/100 = 140.0.
        mTv6.setText(""+ formatDouble(mMinBase*companyRatio/100));
        mTv7.setText(""+formatDouble(mMinBase*personRatio/100));
    }


    @OnClick({R.id.tv_tel_con, R.id.tv_ol_com, R.id.tv_city, R.id.tv_cal})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_tel_con:
                call(getString(R.string.servicePhone));
                break;
            case R.id.tv_ol_com:
                // The login flag defaults to false when nothing is stored, so a fresh install goes
                // to login.
                boolean islog = (boolean) SpUtil.getData(getString(R.string.islog), false);
                if (islog) {
                    turn2Activity(FundComActivity.class);
                } else {
                    turn2Activity(LoginActivity.class);
                    showToast("请登录");
                }
                break;
            case R.id.tv_city:
                // The picked city comes back through onActivityResult.
                turn2Activity4Result(CityActivity.class);
                break;
            case R.id.tv_cal:
                //限制范围
                if (TextUtils.isEmpty(mEtBase.getText())) {
                    showToast("请输入缴费基数");
                    return ;
                }
                if (!TextUtils.isEmpty(mEtBase.getText())){
                    double base;
                    try {
                        base = Double.parseDouble(mEtBase.getText().toString());
                    } catch (NumberFormatException e) {
                        showToast("请输入正确的缴费基数");
                        return ;
                    }
                    // The clamped value is written into the field, but the local base is not
                    // updated. This still works because cal parses the field again. E.g. with a
                    // minimum of 2190, typing 1000 shows "2190.0" and cal uses 2190.
                    if (base < mMinBase){
                        showToast("低于最低缴费基数");
                        mEtBase.setText(""+mMinBase);
                    }
                    // Both checks run one after the other, but with mMinBase at most mMaxBase only
                    // one of them can trigger.
                    if (base > mMaxBase){
                        showToast("高于最高缴费基数");
                        mEtBase.setText(""+mMaxBase);
                    }
                }

                cal();
                break;
        }
    }

    private void cal() {

        double base =0;
        double other =0;

        // This re-parse picks up any clamped value just written into the field.
        base = Double.parseDouble(mEtBase.getText().toString());
        // When the extra field is empty, other stays 0 and the extra rows show zeros.
        if (!TextUtils.isEmpty(mEtOther.getText())) {
            other = Double.parseDouble(mEtOther.getText().toString());
        }

        // Throws if mCityBean is still null. The clickable flag set in init is what keeps this
        // from running before data arrives.
        double companyRatio = mCityBean.getHousingCompanyRatio();
        double personRatio = mCityBean.getHousingPersonRatio();

        //拆分
        mTvBase0.setText(formatDouble(companyRatio)+"%");
        mTvBase1.setText(""+formatDouble(base*companyRatio/100));
        mTvBase2.setText(formatDouble(personRatio)+"%");
        mTvBase3.setText(""+formatDouble(base*personRatio/100));
        mTvBase4.setText(""+formatDouble(base*companyRatio/100+base*personRatio/100));

        // The extra percentage is split evenly between company and person. E.g. an extra of 10
        // gives 5% each, and with a base of 5000 each side pays 250, which is 500 in total.
        double halfOther = other / 2;

        mTvOther0.setText(formatDouble(halfOther)+"%");
        mTvOther1.setText(""+formatDouble(base*halfOther/100));
        mTvOther2.setText(formatDouble(halfOther)+"%");
        mTvOther3.setText(""+formatDouble(base*halfOther/100));
        mTvOther4.setText(""+formatDouble(base*other/100));
        // The grand total sums the company, personal and extra shares. E.g. a base of 5000 with
        // ratios 7 and 7 and an extra of 10 gives 350+350+500 = 1200.
        mTvAll.setText(""+formatDouble(base*companyRatio/100+base*personRatio/100+base*other/100));
    }

    /**
     * Rounds to two decimals with DecimalFormat's default half-even rounding. The String is then
     * parsed back to a double, so trailing zeros are lost when the result is concatenated, e.g.
     * 140 prints as "140.0".
     */
    public  double formatDouble(double d) {
        //保留两位小数
        // Written with a decimal point whatever the locale, so that it parses back.
        DecimalFormat df = new DecimalFormat("0.00", DecimalFormatSymbols.getInstance(Locale.US));//格式化小数，不足的补0
        String formatted = df.format(d);//返回的是String类型
        // Double.valueOf returns a boxed Double, which is unboxed to the primitive return type.
        return   Double.valueOf(formatted);
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only result code 100 is handled, whatever the request code was. Any other result leaves
        // the current city unchanged.
        if (resultCode == 100) {
            // The picker returns a full city bean under "city", so no new network request is made.
            mCityBean = data.getParcelableExtra("city");
            // The display name is read from the bean's medical-city value.
            mCity = mCityBean.getMedicalCity();
            mTvCity.setText(mCity);
            mTvCal.setClickable(true);
            // showData also refreshes mMaxBase and mMinBase, so the next calculation clamps
            // against the new city's bounds.
            showData(mCityBean);
        }
        super.onActivityResult(requestCode, resultCode, data);
    }
}
