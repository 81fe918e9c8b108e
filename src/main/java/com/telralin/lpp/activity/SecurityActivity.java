/*
 * Shows social insurance contribution figures for a city and computes each fee from a base the
 * user enters. init requests the city's bases and ratios from the server. On success, or when a
 * city comes back from the city picker, showData stores the city, its bases and its date in
 * fields, fills the summary, and the input is enabled. A tap on the calculate view checks the
 * entered base and clamps it between the minimum and maximum base. cal then reads the ratios of
 * the stored city to fill every item and the totals.
 */
package com.telralin.lpp.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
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

public class SecurityActivity extends BaseActivity {
    /**
     * These fields are filled by ButterKnife.bind in onCreate, which needs them to be non-private.
     */
    @BindView(R.id.tv_tel_con)
    TextView mTvTelCon;
    @BindView(R.id.tv_ol_com)
    TextView mTvOlCom;
    @BindView(R.id.head_view)
    HeadView mHeadView;
    @BindView(R.id.tv_city)
    TextView mTvCity;
    @BindView(R.id.editText)
    EditText mEditText;
    @BindView(R.id.tv_cal)
    TextView mTvCal;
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
    @BindView(R.id.tv_10)
    TextView mTv10;
    @BindView(R.id.tv_11)
    TextView mTv11;
    @BindView(R.id.tv_12)
    TextView mTv12;
    @BindView(R.id.pension_company_ratio)
    TextView mPensionCompanyRatio;
    @BindView(R.id.pension_company_fee)
    TextView mPensionCompanyFee;
    @BindView(R.id.pension_person_ratio)
    TextView mPensionPersonRatio;
    @BindView(R.id.pension_person_fee)
    TextView mPensionPersonFee;
    @BindView(R.id.medical_company_ratio)
    TextView mMedicalCompanyRatio;
    @BindView(R.id.medical_company_fee)
    TextView mMedicalCompanyFee;
    @BindView(R.id.medical_person_ratio)
    TextView mMedicalPersonRatio;
    @BindView(R.id.medical_person_fee)
    TextView mMedicalPersonFee;
    @BindView(R.id.unemployment_company_ratio)
    TextView mUnemploymentCompanyRatio;
    @BindView(R.id.unemployment_company_fee)
    TextView mUnemploymentCompanyFee;
    @BindView(R.id.unemployment_person_ratio)
    TextView mUnemploymentPersonRatio;
    @BindView(R.id.unemployment_person_fee)
    TextView mUnemploymentPersonFee;
    @BindView(R.id.maternity_company_ratio)
    TextView mMaternityCompanyRatio;
    @BindView(R.id.maternity_company_fee)
    TextView mMaternityCompanyFee;
    @BindView(R.id.employment_company_ratio)
    TextView mEmploymentCompanyRatio;
    @BindView(R.id.employment_company_fee)
    TextView mEmploymentCompanyFee;
    @BindView(R.id.disability_company_ratio)
    TextView mDisabilityCompanyRatio;
    @BindView(R.id.disability_company_fee)
    TextView mDisabilityCompanyFee;

    private String mCity;
    /**
     * Starts as an empty bean from init and is replaced by the server's first city or the picked
     * city; cal reads every ratio from it.
     */
    InsuAllInfoEntity.DataBeanX.DataBean mCityBean;
    /**
     * Both bases are the city's pension bases, set in showData and 0 until then.
     */
    private double mMaxBase;
    private double mMinBase;
    private String mDate;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_security);
        // Binding must come after setContentView so the views exist, and before init, which uses
        // them.
        ButterKnife.bind(this);
        init();
    }

    private void init() {
        mCity = "上海市";
        mCityBean = new InsuAllInfoEntity.DataBeanX.DataBean();
        mHeadView.setTitle("代缴社保");
        mHeadView.setOnHeadViewCallback(new HeadViewCallback() {
            @Override
            public void onBack() {
                finish();
            }

            @Override
            public void onConfirmDate(String confirmDate) {

            }
        });
        // Input stays disabled until city data arrives, either from the server or from the city
        // picker.
        mEditText.setEnabled(false);
        initRes();
    }


    /**
     * Sends the current city under the key "city" and handles the reply asynchronously; Retrofit
     * on Android calls back on the main thread, so the views can be touched directly.
     */
    private void initRes() {

        Map<String, String> map = new HashMap<>();
        map.put("city", mCity);
        Call<InsuAllInfoEntity> insuByCity = LPP.getNewHttpApi().getInsuByCity(map);
        insuByCity.enqueue(new Callback<InsuAllInfoEntity>() {
            @Override
            public void onResponse(Call<InsuAllInfoEntity> call, Response<InsuAllInfoEntity> response) {
                // Three checks run in turn, each with its own toast on failure: the HTTP status, a
                // body status of "SUCCESS", then the data's own success flag.
                if (response.isSuccessful()) {
                    InsuAllInfoEntity body = response.body();
                    if (TextUtils.equals(body.getStatus(), "SUCCESS")) {
                        InsuAllInfoEntity.DataBeanX data = body.getData();
                        if (data.isSuccess()) {
                            // Only the first city in the list is used.
                            InsuAllInfoEntity.DataBeanX.DataBean cityBean = data.getData().get(0);
                            mCityBean = cityBean;
                            // Input is enabled only after mCityBean holds the server's city, and
                            // showData then sets the bases the entry is checked against.
                            mEditText.setEnabled(true);
                            showData(cityBean);
                        } else {
                            showToast(data.getMessage());
                        }
                    } else {
                        showToast(body.getDescription());
                    }
                } else {
                    showToast(response.message().toString());
                }
            }

            @Override
            public void onFailure(Call<InsuAllInfoEntity> call, Throwable t) {
                // String.valueOf turns a null message into the text "null" rather than failing.
                showToast(String.valueOf(t.getMessage()));
            }
        });
    }

    /**
     * Sums the six company ratios and the six personal ratios, then applies each sum to the
     * minimum base as a percent: with a base of 5000 and a company sum of 30, the company minimum
     * is 5000 * 30 / 100 = 1500.0.
     */
    private void showData(InsuAllInfoEntity.DataBeanX.DataBean city) {

        mMaxBase = city.getPensionMaxBase();
        mMinBase = city.getPensionMinBase();


        double companyRatio = city.getPensionCompanyRatio() + city.getMedicalCompanyRatio() + city.getUnemploymentCompanyRatio() + city.getMaternityCompanyRatio() + city.getEmploymentCompanyRatio() + city.getDisabilityCompanyRatio();
        double personRatio = city.getPensionPersonRatio() + city.getMedicalPersonRatio() + city.getUnemploymentPersonRatio() + city.getMaternityPersonRatio() + city.getEmploymentPersonRatio() + city.getDisabilityPersonRatio();

        double companyMin = formatDouble(mMinBase * companyRatio / 100);
        double personMin = formatDouble(mMinBase * personRatio / 100);

        // mDate keeps its previous value when the server sends an empty date, and stays null until
        // one arrives; until then the day line stays empty.
        if (!TextUtils.isEmpty(city.getInsuDate())) {
            mDate = city.getInsuDate();
        }

        mTv1.setText(mDate == null ? "" : "每月" + mDate + "日");
        // A double plus "" uses Double.toString, so 5000.00 is shown as "5000.0", not with two
        // decimals.
        mTv2.setText(formatDouble(mMaxBase) + "");
        mTv3.setText(formatDouble(mMinBase) + "");
        mTv4.setText(formatDouble(companyRatio) + "%");
        mTv5.setText(formatDouble(personRatio) + "%");
        mTv6.setText(companyMin + "");
        mTv7.setText(personMin + "");


    }

    @OnClick({R.id.tv_tel_con, R.id.tv_ol_com, R.id.tv_city, R.id.tv_cal})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_tel_con:
                call(getString(R.string.servicePhone));
                break;
            case R.id.tv_ol_com:
                // The login flag is read from SpUtil with false as the default; without it the
                // user is sent to login instead.
                boolean islog = (boolean) SpUtil.getData(getString(R.string.islog), false);
                if (islog) {
                    turn2Activity(SecurityComActivity.class);
                } else {
                    turn2Activity(LoginActivity.class);
                    showToast("请登录");
                }


                break;
            case R.id.tv_city:
                // The picked city arrives in onActivityResult with result code 100.
                turn2Activity4Result(CityActivity.class);
                break;
            case R.id.tv_cal:
                // Empty input stops here, and so does non-numeric input such as a lone ".".
                if (TextUtils.isEmpty(mEditText.getText())) {
                    showToast("请输入缴费基数");
                    return;
                }
                if (!TextUtils.isEmpty(mEditText.getText())) {
                    double basePay;
                    try {
                        basePay = Double.parseDouble(mEditText.getText().toString());
                    } catch (NumberFormatException e) {
                        showToast("请输入正确的缴费基数");
                        return;
                    }

                    // An out-of-range base is replaced in the field by the nearer bound, and cal
                    // reads the field again, so it uses that bound: with a minimum of 5000, an
                    // entry of 3000 becomes "5000.0" and is computed as 5000.
                    if (basePay < mMinBase) {
                        showToast("低于最低工资基数");
                        mEditText.setText(mMinBase + "");
                    }
                    if (basePay > mMaxBase) {
                        showToast("高于最高工资基数");
                        mEditText.setText(mMaxBase + "");
                    }

                }


                cal();
                break;
        }
    }

    private void cal() {
        // The base is read back from the field rather than passed in, which is how the clamped
        // text set in onClick takes effect.
        double base = Double.valueOf(mEditText.getText().toString());

        double pensionCR = mCityBean.getPensionCompanyRatio();
        double pensionPR = mCityBean.getPensionPersonRatio();
        double medicalCR = mCityBean.getMedicalCompanyRatio();
        double medicalPR = mCityBean.getMedicalPersonRatio();
        double unemploymentCR = mCityBean.getUnemploymentCompanyRatio();
        double unemploymentPR = mCityBean.getUnemploymentPersonRatio();
        double maternityCR = mCityBean.getMaternityCompanyRatio();
        double employmentCR = mCityBean.getEmploymentCompanyRatio();
        double disabilityCR = mCityBean.getDisabilityCompanyRatio();

        // Each item shows its ratio as a percent and its fee as base * ratio / 100 to two
        // decimals: a base of 10000 with a ratio of 16 gives 1600.0.
        mPensionCompanyRatio.setText(formatDouble(pensionCR) + "%");

        mPensionCompanyFee.setText(formatDouble(base * pensionCR / 100) + "");

        mPensionPersonRatio.setText(formatDouble(pensionPR) + "%");
        mPensionPersonFee.setText(formatDouble(base * pensionPR / 100) + "");

        mMedicalCompanyRatio.setText(formatDouble(medicalCR) + "%");
        mMedicalCompanyFee.setText(formatDouble(base * medicalCR / 100) + "");

        mMedicalPersonRatio.setText(formatDouble(medicalPR) + "%");
        mMedicalPersonFee.setText(formatDouble(base * medicalPR / 100) + "");

        mUnemploymentCompanyRatio.setText(formatDouble(unemploymentCR) + "%");
        mUnemploymentCompanyFee.setText(formatDouble(base * unemploymentCR / 100) + "");

        mUnemploymentPersonRatio.setText(formatDouble(unemploymentPR) + "%");
        mUnemploymentPersonFee.setText(formatDouble(base * unemploymentPR / 100) + "");

        mMaternityCompanyRatio.setText(formatDouble(maternityCR) + "%");
        mMaternityCompanyFee.setText(formatDouble(base * maternityCR / 100) + "");

        mEmploymentCompanyRatio.setText(formatDouble(employmentCR) + "%");
        mEmploymentCompanyFee.setText(formatDouble(base * employmentCR / 100) + "");

        mDisabilityCompanyRatio.setText(formatDouble(disabilityCR) + "%");
        mDisabilityCompanyFee.setText(formatDouble(base * disabilityCR / 100) + "");


        // The company total adds the six unrounded company fees and rounds once, so it can differ
        // by a cent from the sum of the rounded fees shown above.
        mTv10.setText(formatDouble(base * pensionCR / 100 + base * medicalCR / 100
                + base * unemploymentCR / 100 + base * maternityCR / 100
                + base * employmentCR / 100 + base * disabilityCR / 100)
                + "");

        // The personal total covers only pension, medical and unemployment.
        mTv11.setText(formatDouble(base * pensionPR / 100 + base * medicalPR / 100 + base * unemploymentPR / 100)
                + "");

        // The grand total adds the nine fees of the two totals above, again rounded once at the
        // end.
        mTv12.setText(formatDouble(base * pensionCR / 100 + base * medicalCR / 100
                + base * unemploymentCR / 100 + base * maternityCR / 100
                + base * employmentCR / 100 + base * disabilityCR / 100
                + base * pensionPR / 100 + base * medicalPR / 100 + base * unemploymentPR / 100)
                + "");

    }

    /**
     * Rounds to two decimals with DecimalFormat's default half-even rounding, then parses back to
     * a double, which drops trailing zeros: 0.125 becomes "0.12" and then 0.12, and 1.5 stays 1.5.
     */
    public double formatDouble(double d) {
        // The text is parsed as a double, so it is written with a decimal point whatever the
        // locale.
        return Double.valueOf(new DecimalFormat("0.00", DecimalFormatSymbols.getInstance(Locale.US)).format(d));

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only result code 100 is handled, whatever the request code; it carries the picked city
        // as a parcelable under "city", and any other result leaves the current city in place.
        if (resultCode == 100) {
            mCityBean = data.getParcelableExtra("city");
            // The shown city name is the bean's medical city.
            mCity = mCityBean.getMedicalCity();
            mTvCity.setText(mCity);
            mEditText.setEnabled(true);
            showData(mCityBean);


        }
        super.onActivityResult(requestCode, resultCode, data);
    }
}
