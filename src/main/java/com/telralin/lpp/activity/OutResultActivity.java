/*
 * Shows a transaction result under a "交易结果" header, built from the "tag" intent extra: the first
 * four characters are plain, and the rest is in #FF7302 followed by 元. The back action and the
 * confirm button both post OnSubmitEvent(true) to the default EventBus and then finish.
 */
package com.telralin.lpp.activity;

import android.os.Bundle;
import android.text.Html;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.telralin.lpp.R;
import com.telralin.lpp.event.OnSubmitEvent;
import com.telralin.lpp.inter.HeadViewCallback;
import com.telralin.lpp.view.HeadView;

import org.greenrobot.eventbus.EventBus;

public class OutResultActivity extends BaseActivity {

    @BindView(R.id.tv_out_success)
    TextView mTvOutSuccess;
    @BindView(R.id.btn_confirm)
    TextView mBtnConfirm;
    private HeadView mHeadView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_out_result);
        ButterKnife.bind(this);
        init();
        initData();
    }

    private void initData() {
        String tag = getIntent().getStringExtra("tag");
        // The tag must be at least four characters, or substring throws. Example: "ABCD12.50"
        // shows ABCD, then 12.50 in color.
        mTvOutSuccess.setText(Html.fromHtml(tag.substring(0, 4) + "<font color=\"#FF7302\">" + tag.substring(4, tag.length()) + "</font>元"));
    }

    private void init() {
        mHeadView = (HeadView) findViewById(R.id.head_view);
        mHeadView.setTitle("交易结果");
        mHeadView.setOnHeadViewCallback(new HeadViewCallback() {
            @Override
            public void onBack() {
                // Closing by back sends the same event as confirming, so subscribers cannot tell
                // the two apart.
                EventBus.getDefault().post(new OnSubmitEvent(true));
                finish();
            }

            @Override
            public void onConfirmDate(String confirmDate) {

            }
        });
    }

    @OnClick(R.id.btn_confirm)
    public void onClick() {
        EventBus.getDefault().post(new OnSubmitEvent(true));
        finish();
    }
}
