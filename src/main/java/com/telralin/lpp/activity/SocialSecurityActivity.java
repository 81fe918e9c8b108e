/*
 * Shows a menu with two entries: tv_1 opens SecurityActivity and tv_2 opens FundActivity, both
 * through BaseActivity's turn2Activity. The header's back action closes the screen.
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
import com.telralin.lpp.view.HeadView;

public class SocialSecurityActivity extends BaseActivity {

    @BindView(R.id.head_view)
    HeadView mHeadView;
    @BindView(R.id.tv_1)
    TextView mTv1;
    @BindView(R.id.tv_2)
    TextView mTv2;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_social_security);
        // bind must run before init uses mHeadView.
        ButterKnife.bind(this);
        init();
    }

    private void init() {
        mHeadView.setTitle("社会保障");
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

    @OnClick({R.id.tv_1, R.id.tv_2})
    public void onClick(View view) {
        // Only tv_1 and tv_2 are wired through @OnClick, so any other id falls through the switch
        // with no effect.
        switch (view.getId()) {
            case R.id.tv_1:
                turn2Activity(SecurityActivity.class);
                break;
            case R.id.tv_2:
                turn2Activity(FundActivity.class);
                break;
        }
    }
}
