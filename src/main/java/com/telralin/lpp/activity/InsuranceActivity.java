/*
 * Shows a menu screen with two actions. The phone contact dials the service number from string
 * resources. The online commission entry opens InsuranceComActivity for a logged-in user and
 * otherwise sends the user to LoginActivity with a prompt.
 */
package com.telralin.lpp.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.telralin.lpp.R;
import com.telralin.lpp.inter.HeadViewCallback;
import com.telralin.lpp.utils.SpUtil;
import com.telralin.lpp.view.HeadView;

public class InsuranceActivity extends BaseActivity {
    @BindView(R.id.head_view)
    HeadView mHeadView;
    @BindView(R.id.tv_tel_con)
    TextView mTvTelCon;
    @BindView(R.id.tv_ol_com)
    TextView mTvOlCom;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_insurance);
        ButterKnife.bind(this);
        init();
    }

    private void init() {
        mHeadView.setTitle("商业保险");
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

    @OnClick({R.id.tv_tel_con, R.id.tv_ol_com})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_tel_con:
                call(getString(R.string.servicePhone));
                break;
            case R.id.tv_ol_com:
                // Reads the login flag from SpUtil under the key held in the islog string
                // resource, defaulting to false when nothing is stored, and casts it to boolean.
                boolean islog = (boolean)SpUtil.getData(this.getString(R.string.islog), false);
                if (islog) {
                    turn2Activity(InsuranceComActivity.class);
                } else {
                    turn2Activity(LoginActivity.class);
                    showToast("请登录");
                }
                break;
        }
    }
}
