/*
 * Checks the user's identity. The bind button reads the trimmed name, ID number and verification
 * code, and reports the first empty one. When all three are present it builds a request body with
 * the certificate type picked by the spinner and sends it with the saved token. On SUCCESS it
 * saves the isOnce flag, and also name and mobile when the response carries both, then shows a
 * confirmation and closes. Any other outcome shows a message and keeps the form open for another
 * attempt.
 */
package com.telralin.lpp.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.telralin.lpp.R;
import com.telralin.lpp.bean.FirstLoginEntity;
import com.telralin.lpp.bean.LppRequestBody;
import com.telralin.lpp.global.LPP;
import com.telralin.lpp.inter.HeadViewCallback;
import com.telralin.lpp.utils.SpUtil;
import com.telralin.lpp.view.HeadView;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class AuthenticationActivity extends BaseActivity {

    @BindView(R.id.head_view)
    HeadView mHeadView;
    @BindView(R.id.tv_user_name)
    TextView mTvUserName;
    @BindView(R.id.et_name)
    EditText mEtName;
    @BindView(R.id.tv_user_code)
    TextView mTvUserCode;
    @BindView(R.id.sp_idcard)
    Spinner mSpIdcard;
    @BindView(R.id.et_idcard)
    EditText mEtIdcard;
    @BindView(R.id.tv_license_code)
    TextView mTvLicenseCode;
    @BindView(R.id.et_auth_code)
    EditText mEtAuthCode;
    @BindView(R.id.btn_binding)
    Button mBtnBinding;
    private String mName;
    private String mIdCard;
    private String mAuthCode;
    @BindView(R.id.tv_user_info)
    TextView mTvUserInfo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_authentication);
        ButterKnife.bind(this);
        init();
    }

    private void init() {
        mHeadView.setTitle("身份验证");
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

    @OnClick(R.id.btn_binding)
    public void onClick() {
        // Trimming makes input of only spaces count as empty in the checks below.
        mName = mEtName.getText().toString().trim();
        mIdCard = mEtIdcard.getText().toString().trim();
        mAuthCode = mEtAuthCode.getText().toString().trim();

        // Checks run in field order, so with several fields blank only the first missing one is
        // reported.
        if (TextUtils.isEmpty(mName)) {
            showToast("请输入姓名");
        } else if (TextUtils.isEmpty(mIdCard)) {
            showToast("请输入证件号码");
        } else if (TextUtils.isEmpty(mAuthCode)) {
            showToast("请输入才俊验证码");
        } else {
            LppRequestBody requestBody = new LppRequestBody();
            requestBody.setCerno(mIdCard);
            requestBody.setP(mAuthCode);
            requestBody.setName(mName);
            String[] cardTypes = getResources().getStringArray(R.array.idcardType);
            // The spinner position indexes the idcardType array directly, so the spinner's entries
            // must follow that array's order.
            String cardType = cardTypes[mSpIdcard.getSelectedItemPosition()];
            requestBody.setCertype(cardType);
            Call<FirstLoginEntity> firstauthCall = LPP.getHttpApi().firstauthCall(requestBody, getToken());
            logD(requestBody.getCerno() + requestBody.getName() + requestBody.getCertype());
            firstauthCall.enqueue(new Callback<FirstLoginEntity>() {
                @Override
                public void onResponse(Call<FirstLoginEntity> call, Response<FirstLoginEntity> response) {
                    // An HTTP error or an empty body shows the HTTP status message and leaves the
                    // form open.
                    if (response.isSuccessful() && response.body() != null) {
                        FirstLoginEntity body = response.body();
                        if (TextUtils.equals(body.getStatus(), "SUCCESS")) {
                            // isOnce is saved before the data check, so it is set even when the
                            // response lacks name or mobile.
                            SpUtil.saveData(getString(R.string.isOnce),true);
                            // Name and mobile are saved together only when both are present.
                            // Otherwise any previously saved values stay as they were.
                            if (body.getData() != null && body.getData().getName() != null && body.getData().getMobile() != null) {
                                SpUtil.saveData(getString(R.string.name),body.getData().getName());
                                SpUtil.saveData(getString(R.string.mobile),body.getData().getMobile());
                            }
                            showToast("验证成功!");
                            finish();
                        } else {
                            logD(body.getStatus() + " ," + body.getDescription());
                            // The form stays open so the user can correct the input and try again.
                            showToast(body.getDescription().toString());
                        }
                    } else {
                        showToast(response.message());
                    }
                }

                @Override
                public void onFailure(Call<FirstLoginEntity> call, Throwable t) {
                    // Network failures go to BaseActivity's onFail, and the screen stays open.
                    onFail(t);
                }
            });
        }
    }
}
