/*
 * Shows the salary account screen. Each onResume first checks three saved flags through
 * checkIsload. If the login password has not been set, the first pass opens BusiPswActivity, and a
 * later pass with it still unset closes this screen. Otherwise it may offer a one-time prompt to
 * upload ID images, then calls netWork. netWork sends two independent async requests: an account
 * summary that fills the balance fields, saves the sub-account number and available balance, and
 * enables the two detail rows; and a seven-day rate request for today's date that fills the rate
 * label.
 */
package com.telralin.lpp.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.telralin.lpp.R;
import com.telralin.lpp.bean.LppRequestBody;
import com.telralin.lpp.bean.Zhcj0020Entity;
import com.telralin.lpp.bean.Zhcj0101Entity;
import com.telralin.lpp.global.LPP;
import com.telralin.lpp.inter.HeadViewCallback;
import com.telralin.lpp.utils.SpUtil;
import com.telralin.lpp.view.HeadView;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class AccountActivity extends BaseActivity {
    /**
     * Stays 0 until this instance has sent the user to BusiPswActivity once, then becomes 1. A
     * later resume with the password still unset then finishes the screen instead of opening the
     * password screen again.
     */
    private int update = 0;
    @BindView(R.id.tv_total_assets)
    TextView mTvTotalAssets;
    @BindView(R.id.tv_day_profit)
    TextView mTvDayProfit;
    @BindView(R.id.tv_all_profit)
    TextView mTvAllProfit;
    @BindView(R.id.tv_card)
    TextView mTvCard;
    @BindView(R.id.tv_balance)
    TextView mTvBalance;
    @BindView(R.id.rl_e_account)
    RelativeLayout mRlEAccount;
    @BindView(R.id.tv_rate_num)
    TextView mTvRateNum;
    @BindView(R.id.tv_bao_balance)
    TextView mTvBaoBalance;
    @BindView(R.id.rl_qixinbao)
    RelativeLayout mRlQixinbao;
    /**
     * Not bound by annotation; init looks it up with findViewById.
     */
    private HeadView mHeadView;
    @BindView(R.id.ll_pro)
    LinearLayout mLlPro;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_account);
        ButterKnife.bind(this);
        init();
        //执行网络请求
        mLlPro.setVisibility(View.VISIBLE);
        // Each new instance starts in the not-yet-redirected state, which the following onResume
        // reads through checkIsload.
        update = 0;
    }

    @Override
    protected void onResume(){
        super.onResume();
        // Covers the first start as well as every return to this screen.
        checkIsload();
    }

    private void checkIsload() {
        // All three flags read as false when they were never saved, so a fresh install takes the
        // password branch.
        boolean isCert = (boolean) SpUtil.getData(getString(R.string.isCert), false);
        boolean isCerted = (boolean) SpUtil.getData(getString(R.string.isCerted), false);
        boolean isupdated = (boolean) SpUtil.getData(getString(R.string.isUpdated), false);
        if (!isupdated){
            if (update == 0){
                showToast("您还未设置过登录密码,请设置");
                update = 1;
                turn2Activity(BusiPswActivity.class);
            }else {
                finish();
            }
        }else {
            // isCerted is saved before the dialog shows. The upload prompt therefore appears at
            // most once while that flag stays true, even if the user dismisses it without
            // uploading.
            if (!isCert && !isCerted){
                SpUtil.saveData(getString(R.string.isCerted),true);
                AlertDialog.Builder builder = new AlertDialog.Builder(this);
                builder.setTitle("上传身份证影像资料");
                builder.setMessage(getString(R.string.certDesc));
                builder.setNegativeButton("去上传", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        turn2Activity(CertReviewActivity.class);
                        dialog.dismiss();
                    }
                });
                final AlertDialog dialog = builder.create();
                dialog.show();
            }
            // Runs on every resume once the password flag is set, whether or not the dialog
            // opened, so the figures refresh each time the user returns.
            netWork();
        }
    }

    /**
     * The detail rows become clickable after a successful summary and unclickable after an HTTP
     * error, so the user cannot open them from a screen whose figures failed to load.
     */
    private void changeClickable(boolean canClick) {
        mRlEAccount.setClickable(canClick);
        mRlQixinbao.setClickable(canClick);
    }

    /**
     * The two calls below are enqueued one after the other but complete independently. Either
     * callback may run first, and each updates only its own views.
     */
    private void netWork() {

        // The token is read straight from SpUtil and defaults to an empty string when none was
        // saved.
        Call<Zhcj0101Entity> zhcj0101Call = LPP.getHttpApi().zhcj0101Call(new LppRequestBody(),(String) SpUtil.getData(getString(R.string.token),""));
        zhcj0101Call.enqueue(new Callback<Zhcj0101Entity>() {
            @Override
            public void onResponse(Call<Zhcj0101Entity> call, Response<Zhcj0101Entity> response) {
                // On an HTTP error the progress view stays visible and the rows are disabled. On a
                // non-SUCCESS status the server's description is shown and the screen closes.
                if (response.isSuccessful()) {
                    Zhcj0101Entity zhcj0101body = response.body();
                    logD(zhcj0101body.toString());
                    if (TextUtils.equals(zhcj0101body.getStatus(), "SUCCESS")) {
                        Zhcj0101Entity.DataBean data = zhcj0101body.getData();
                        Zhcj0101Entity.DataBean.ZHCJ0101RsBean rs = data.getZHCJ0101Rs();
                        mLlPro.setVisibility(View.GONE);
                        // Total income comes from the top-level entity rather than from rs, and is
                        // shown by plain string concatenation, so 12.5 displays as "12.5".
                        double incomes = zhcj0101body.getIncomes();
                        logD(incomes +"");
                        mTvAllProfit.setText("" + incomes);
                        rsBean(rs);
                        changeClickable(true);
                    } else {
                        showToast(zhcj0101body.getDescription());
                        logD(zhcj0101body.getDescription());
                        finish();
                    }
                } else {
                    logD("失败");
                    showToast(response.message());
                    changeClickable(false);
                }
            }

            // Saves the sub-account number and available balance under string-resource keys so
            // SpUtil can return them later, then shows the returned strings unformatted. Total
            // assets displays the available balance.
            private void rsBean(Zhcj0101Entity.DataBean.ZHCJ0101RsBean rs) {
                String card = rs.getSubAcctNo();
                String rsAvaiBal = rs.getAvaiBal();
                String avaiFundShare = rs.getAvaiFundShare();
                String workingBal = rs.getWorkingBal();
                String yesterday = rs.getEarningsYesterday();
                SpUtil.saveData(getString(R.string.subAcctNo),card);
                SpUtil.saveData(getString(R.string.rsAvaiBal),rsAvaiBal);
                mTvCard.setText(card);
                mTvTotalAssets.setText(rsAvaiBal);
                mTvDayProfit.setText(yesterday);
                mTvBalance.setText(workingBal);
                mTvBaoBalance.setText(avaiFundShare);
            }

            // Transport failures go to BaseActivity's onFail. Clickability and the progress view
            // are left as they were.
            @Override
            public void onFailure(Call<Zhcj0101Entity> call, Throwable t) {
                onFail(t);
            }

        });
        // The date is taken from the device clock and formatted as eight digits: four for the
        // year, then two each for month and day.
        Map<String,String> map = new HashMap<>();
        SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMdd");
        Date curDate = new Date(System.currentTimeMillis());
        String result = sdf.format(curDate);
        map.put("date", result);
        // This request takes its token from getToken() rather than from SpUtil directly as the
        // summary call does.
        Call<Zhcj0020Entity> zhcj0020Call = LPP.getHttpApi().zhcj0020Call(map, getToken());
        zhcj0020Call.enqueue(new Callback<Zhcj0020Entity>() {
            @Override
            public void onResponse(Call<Zhcj0020Entity> call, Response<Zhcj0020Entity> response) {
                // Only a successful HTTP response updates the label, with a percent sign appended,
                // so "3.2" shows as "3.2%". Any other outcome leaves the label unchanged.
                if (response.isSuccessful()) {
                    Zhcj0020Entity body = response.body();
                    Zhcj0020Entity.DataBean data = body.getData();
                    String rate = data.getSevenRate();
                    mTvRateNum.setText(rate + "%");
                }
            }

            // A failed rate request is ignored without any message.
            @Override
            public void onFailure(Call<Zhcj0020Entity> call, Throwable t) {

            }
        });
    }

    private void init() {
        mHeadView = (HeadView) findViewById(R.id.head_view);
        mHeadView.setTitle("工资账户");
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

    /**
     * Each row opens its own detail screen. Clicks on either row reach this method only while
     * changeClickable has left the row clickable.
     */
    @OnClick({R.id.rl_e_account, R.id.rl_qixinbao})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.rl_e_account:
                turn2Activity(EDetailActivity.class);
                break;
            case R.id.rl_qixinbao:
                turn2Activity(IncomeDetailActivity.class);
                break;
        }
    }
}
