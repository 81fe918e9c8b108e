/*
 * Shows the bookkeeping-agency screen: a header whose back action closes it, a link that calls the
 * service phone number from resources, and a commission button. The commission button reads a
 * stored login flag and opens ProxyComActivity when the flag is set; otherwise it opens
 * LoginActivity with a prompt to log in.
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

public class ProxyKeepActivity extends BaseActivity {

    private HeadView mHeadView;
    @BindView(R.id.tv_tel_con)
    TextView mTvTelCon;
    @BindView(R.id.tv_ol_com)
    TextView mTvOlCom;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_proxy_keep);
        // The text views must be bound before any click can reach onClick.
        ButterKnife.bind(this);
        init();
    }

    private void init() {
        mHeadView = (HeadView) findViewById(R.id.head_view);
        mHeadView.setTitle("代理记账");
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
                // A missing flag reads as false, so a user with nothing stored is routed to
                // LoginActivity.
                boolean islog = (Boolean) SpUtil.getData(getString(R.string.islog), false);
                if (islog) {
                    turn2Activity(ProxyComActivity.class);
                } else {
                    turn2Activity(LoginActivity.class);
                    showToast("请登录");
                }

                break;
        }
    }
}
