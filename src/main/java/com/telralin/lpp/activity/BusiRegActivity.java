/*
 * Entry screen for company registration with two actions: calling the service phone and opening
 * the online commission form. The online action reads the persisted islog flag. If it is set, the
 * user goes to BusiRegComActivity; otherwise LoginActivity opens with a prompt to log in.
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

public class BusiRegActivity extends BaseActivity {
    @BindView(R.id.tv_tel_con)
    TextView mTvTelCon;
    @BindView(R.id.tv_ol_com)
    TextView mTvOlCom;
    private HeadView mHeadView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_busi_reg);

        ButterKnife.bind(this);
        init();
    }

    private void init() {
        mHeadView = (HeadView) findViewById(R.id.head_view);
        mHeadView.setTitle("企业登记");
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
                // The number dialled comes from the servicePhone string resource, not from the
                // tapped view.
                call(getString(R.string.servicePhone));
                break;
            case R.id.tv_ol_com:
                // Defaults to false, so with no stored login state the user is sent to log in
                // instead of the form.
                boolean islog = (boolean) SpUtil.getData(getString(R.string.islog),false);
                if (islog){
                    turn2Activity(BusiRegComActivity.class);
                }else {
                    turn2Activity(LoginActivity.class);
                    showToast("请登录");
                }

                break;
        }
    }
}
