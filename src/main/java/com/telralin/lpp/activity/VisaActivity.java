/*
 * Work-visa screen with two actions. tv_tel_con dials the service phone number through
 * BaseActivity's call. tv_ol_com opens VisaComAcitvity when the SpUtil islog flag is true, and
 * otherwise sends the user to LoginActivity with a toast. The header is found by id in init rather
 * than bound, and its back action closes the screen.
 */
package com.telralin.lpp.activity;

import android.os.Bundle;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.telralin.lpp.R;
import com.telralin.lpp.inter.HeadViewCallback;
import com.telralin.lpp.utils.SpUtil;
import com.telralin.lpp.view.HeadView;

public class VisaActivity extends BaseActivity {

    private HeadView mHeadView;
    @BindView(R.id.tv_tel_con)
    TextView mTvTelCon;
    @BindView(R.id.tv_ol_com)
    TextView mTvOlCom;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_visa);
        // mHeadView is not a @BindView field, so init has to look it up itself after
        // setContentView.
        ButterKnife.bind(this);
        init();
    }

    private void init() {
        mHeadView = (HeadView) findViewById(R.id.head_view);
        mHeadView.setTitle("工作签证");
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

    @OnClick(R.id.tv_ol_com)
    public void onClick() {
        // islog defaults to false, so a missing flag counts as logged out.
        boolean islog = (boolean) SpUtil.getData(getString(R.string.islog), false);
        if (islog) {
            turn2Activity(VisaComAcitvity.class);
        } else {
            turn2Activity(LoginActivity.class);
            showToast("请登录");
        }
    }

    @OnClick(R.id.tv_tel_con)
    public void onViewClicked() {
        // The number comes from the servicePhone string resource.
        call(getString(R.string.servicePhone));
    }
}
