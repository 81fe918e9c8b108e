/*
 * Shows the user's profile: name, masked mobile number and authentication state, all read from
 * SpUtil. Its rows open the authentication, certificate review and mobile change screens. init
 * runs in onCreate and again in onResume, so changes made on those screens show when the user
 * returns. The activity registers with EventBus in onCreate and unregisters in onDestroy, and a
 * UserInfoEvent whose getUserinfo is true closes it. test sends the texts of two edit fields to
 * genFirstCall.
 */
package com.telralin.lpp.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.telralin.lpp.R;
import com.telralin.lpp.bean.GenfirstEntity;
import com.telralin.lpp.bean.LppRequestBody;
import com.telralin.lpp.event.UserInfoEvent;
import com.telralin.lpp.global.LPP;
import com.telralin.lpp.inter.HeadViewCallback;
import com.telralin.lpp.utils.SpUtil;
import com.telralin.lpp.view.HeadView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class UserInfoActivity extends BaseActivity {

    @BindView(R.id.head_view)
    HeadView mHeadView;
    @BindView(R.id.tv_phone)
    TextView mTvPhone;
    @BindView(R.id.tv_number)
    TextView mTvNumber;
    @BindView(R.id.ll_authentication)
    LinearLayout mLlAuth;
    @BindView(R.id.tv_com_2)
    TextView mTvCom2;
    @BindView(R.id.ll_review)
    LinearLayout mLlReview;
    @BindView(R.id.ll_phone)
    LinearLayout mLlPhone;
    @BindView(R.id.tv_name)
    TextView mTvName;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_info);
        ButterKnife.bind(this);
        // This registration pairs with the unregister in onDestroy, which keeps the subscriber
        // active for the life of the screen.
        EventBus.getDefault().register(this);
        initHead();
        init();

    }

    /**
     * Looks up et_cerno and et_p in the current layout on each call and sends their texts as cerno
     * and p. A SUCCESS status shows a toast; any other status or HTTP error is only logged.
     */
    public void test(View view) {
        EditText etCerno = (EditText) findViewById(R.id.et_cerno);
        EditText etP = (EditText) findViewById(R.id.et_p);

        LppRequestBody reqBody = new LppRequestBody();
        reqBody.setP(etP.getText().toString());
        reqBody.setCerno(etCerno.getText().toString());

        Call<GenfirstEntity> genFirstCall = LPP.getHttpApi().genFirstCall(reqBody);
        genFirstCall.enqueue(new Callback<GenfirstEntity>() {
            @Override
            public void onResponse(Call<GenfirstEntity> call, Response<GenfirstEntity> response) {
                if (response.isSuccessful()) {
                    GenfirstEntity body = response.body();
                    if (TextUtils.equals(body.getStatus(), "SUCCESS")) {
                        showToast("成功");
                    } else {
                        logD(body.getStatus() + body.getDescription());
                    }

                } else {
                    logD(response.code() + " -- " + response.message());
                }
            }

            @Override
            public void onFailure(Call<GenfirstEntity> call, Throwable t) {
                onFail(t);
            }
        });
    }

    @Override
    protected void onDestroy() {
        // Unregistering before super.onDestroy stops the bus from delivering events to an activity
        // that is being destroyed.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Subscribe
    public void onEvent(UserInfoEvent userInfoEvent) {
        // An event carrying false leaves the screen open.
        if (userInfoEvent.getUserinfo()) {
            finish();
        }
    }

    private void initHead() {
        mHeadView.setTitle("用户信息");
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

    //    初始界面数据,设置是否可点击
    private void init() {
        // Both flags default to false when they are absent, which leaves both rows clickable.
        boolean isOnce = (boolean) SpUtil.getData(getString(R.string.isOnce), false);
        boolean isCert = (boolean) SpUtil.getData(getString(R.string.isCert), false);

        String mobile = SpUtil.getString(getString(R.string.mobile));
        logD("isonce:" + isOnce + ",iscert:" + isCert);
        // Once isOnce is set, the name is shown and authentication cannot be opened again.
        if (isOnce) {
            String name = SpUtil.getString(getString(R.string.name));
            if (!TextUtils.isEmpty(name)) {
                mTvName.setText(name);
            }
            if (!TextUtils.isEmpty(mobile)) {
                mTvNumber.setText(hideMobile(mobile));
            }
            // This runs after ButterKnife.bind has attached a click listener, which also makes the
            // view clickable, so setting false here is what stops taps on the row.
            mLlAuth.setClickable(false);

        } else {
            // Without isOnce, only the masked number is set and the name view is left as it was.
            if (!TextUtils.isEmpty(mobile)) {
                mTvNumber.setText(hideMobile(mobile));
            }
            mLlAuth.setClickable(true);
        }

        // With isCert, tv_com_2 is shown and the review row stops taking taps. Otherwise tv_com_2
        // is GONE, taking no layout space, and the row is clickable.
        if (isCert) {
            mTvCom2.setVisibility(View.VISIBLE);
            mLlReview.setClickable(false);
        } else {
            mTvCom2.setVisibility(View.GONE);
            mLlReview.setClickable(true);
        }
    }

    /**
     * Keeps characters 0 to 2 and 7 to 10 around four asterisks, so "13812345678" becomes
     * "138****5678". Any characters after index 10 are dropped, and a number shorter than 11
     * characters makes substring throw StringIndexOutOfBoundsException.
     */
    private String hideMobile(String mobile) {
        return mobile.substring(0, 3) + "****" + mobile.substring(7, 11);
    }

    @OnClick({R.id.ll_authentication, R.id.ll_review, R.id.ll_phone})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_authentication:
                turn2Activity(AuthenticationActivity.class);
                break;
            case R.id.ll_review:
                turn2Activity(CertReviewActivity.class);
                break;
            case R.id.ll_phone:
                turn2Activity(LppMobileChangeActivity.class);
                break;
        }

    }

    @Override
    protected void onResume() {
        super.onResume();
        // SpUtil is read again on every resume, so flags and the number changed on the screens
        // opened from here appear on return.
        init();
    }
}
