/*
 * Collects a work-visa application from five text fields and a choice between two service rows,
 * then sends it to the server. Tapping a row marks it selected and stores the choice in `select`.
 * The submit button copies the chosen row's title and price into a VisaBody, together with the
 * typed fields, and sends it with Retrofit's asynchronous `enqueue`. While the request is in
 * flight the button is relabelled and made unclickable, and both callbacks restore it. The
 * generated binding class fills the annotated fields and routes clicks on the three clickable
 * views to `onClick`.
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
import com.telralin.lpp.bean.VisaBody;
import com.telralin.lpp.bean.VisaEntity;
import com.telralin.lpp.global.LPP;
import com.telralin.lpp.inter.HeadViewCallback;
import com.telralin.lpp.view.HeadView;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 工作签证 提交
 *
 */

public class VisaComAcitvity extends BaseActivity {

    /**
     * Header bar, looked up with findViewById in `init` rather than bound by annotation.
     */
    private HeadView mHeadView;
    /**
     * 0 means no row chosen, 1 the first row and 2 the second. Only the row clicks set 1 or 2, and
     * submit reads it.
     */
    private int select;


    /**
     * These fields are assigned by the generated binding class when `ButterKnife.bind` runs, and
     * they are null before binding and after unbind.
     */
    @BindView(R.id.tv_ol_com)
    TextView mTvOlCom;
    @BindView(R.id.et_applicant)
    EditText mEtApplicant;
    @BindView(R.id.et_country)
    EditText mEtCountry;
    @BindView(R.id.et_living)
    EditText mEtLiving;
    @BindView(R.id.et_contact)
    EditText mEtContact;
    @BindView(R.id.et_num)
    EditText mEtNum;

    @BindView(R.id.ll_1)
    LinearLayout mLl1;
    @BindView(R.id.ll_2)
    LinearLayout mLl2;

    @BindView(R.id.iv_1)
    ImageView mIv1;
    @BindView(R.id.iv_2)
    ImageView mIv2;
    @BindView(R.id.tv_title_1)
    TextView mTvTitle1;
    @BindView(R.id.tv_price_1)
    TextView mTvPrice1;
    @BindView(R.id.tv_title_2)
    TextView mTvTitle2;
    @BindView(R.id.tv_price_2)
    TextView mTvPrice2;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_visa_com_acitvity);

        // Binding must follow `setContentView`, because the views are looked up in the layout that
        // call inflates.
        ButterKnife.bind(this);
        init();
    }

    private void init() {
        // Starting at 0 makes submit refuse until the user taps one of the two rows.
        select = 0;
        mHeadView = (HeadView) findViewById(R.id.head_view);
        mHeadView.setTitle("工作签证");
        // Back in the header closes this screen, and the confirm-date callback does nothing here.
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
     * One handler serves all three ids, and the binding class delivers each click through a
     * debouncing listener.
     */
    @OnClick({R.id.tv_ol_com, R.id.ll_1, R.id.ll_2})
    public void onClick(View view) {
        String applicant = "", country = "", living = "", contact = "", phone = "";
        String title = "", price = "";
        VisaBody body;
        VisaBody.JobVisa visa;
        VisaBody.JobVisa.VisaService service;
        switch (view.getId()) {

            case R.id.tv_ol_com:
                // With no row chosen, a toast is shown and no request is built.
                if (select == 0) {
                    showToast("请选择委托项目");
                    return;
                }
                applicant = mEtApplicant.getText().toString().trim();
                country = mEtCountry.getText().toString().trim();
                living = mEtLiving.getText().toString().trim();
                contact = mEtContact.getText().toString().trim();
                phone = mEtNum.getText().toString().trim();

                // Submission stops here whenever `checkPhoneNum` returns false.
                if (!checkPhoneNum(phone)) {
                    return;
                }
                // Title and price are the text currently shown in the chosen row, so select 2
                // reads `mTvTitle2` and `mTvPrice2`. The default branch is not reached, because a
                // select of 0 has already returned.
                switch (select) {
                    case 1:
                        title = mTvTitle1.getText().toString();
                        price = mTvPrice1.getText().toString();
                        break;
                    case 2:
                        title = mTvTitle2.getText().toString();
                        price = mTvPrice2.getText().toString();
                        break;
                    default:
                        break;
                }

                // The typed fields are written through the objects that `getJobVisa` and
                // `getVisaService` return.
                body = new VisaBody();
                body.setOnlineApp(true);

                visa = body.getJobVisa();
                visa.setName(applicant);
                visa.setAddress(living);
                visa.setContact(contact);
                visa.setNationality(country);
                visa.setPhone(phone);

                service = visa.getVisaService();
                service.setPrice(price);
                service.setTitle(title);

                // Disabling the button keeps a second tap from sending another request while this
                // one is pending. Both callbacks below re-enable it.
                mTvOlCom.setText("正在提交....");
                mTvOlCom.setClickable(false);

                // The request carries the body and the value of `getToken`, and Retrofit on
                // Android delivers the callbacks on the main thread.
                Call<VisaEntity> call = LPP.getHttpApi().visaCall(body,getToken());
                call.enqueue(new Callback<VisaEntity>() {
                    @Override
                    public void onResponse(Call<VisaEntity> call, Response<VisaEntity> response) {
                        mTvOlCom.setText("立即委托");
                        mTvOlCom.setClickable(true);
                        // There are three outcomes. An HTTP success with status "SUCCESS" shows a
                        // success toast. Any other status shows the server's description. A
                        // non-success HTTP code shows the response message.
                        if (response.isSuccessful()) {
                            VisaEntity visaEntity = response.body();
                            if (TextUtils.equals(visaEntity.getStatus(), "SUCCESS")) {
                                showToast("提交成功");
                            } else {
                                logD("visaEntity.getDescription()"+visaEntity.getDescription());
                                showToast(visaEntity.getDescription());
                            }
                        } else {
                            logD("response.message():"+response.message());
                            showToast(response.message());
                        }
                    }

                    // Network or conversion errors are passed to `onFail` after the button is
                    // restored.
                    @Override
                    public void onFailure(Call<VisaEntity> call, Throwable t) {
                        mTvOlCom.setText("立即委托");
                        mTvOlCom.setClickable(true);
                        onFail(t);
                    }
                });

                break;
            case R.id.ll_1:
                // The tapped row and its icon are selected and the other pair is cleared, which
                // keeps the choice exclusive.
                mLl1.setSelected(true);
                mLl2.setSelected(false);
                mIv1.setSelected(true);
                mIv2.setSelected(false);
                select = 1;
                break;
            case R.id.ll_2:
                mLl1.setSelected(false);
                mLl2.setSelected(true);
                mIv1.setSelected(false);
                mIv2.setSelected(true);
                select = 2;
                break;
            default:
                break;
        }
    }
}
