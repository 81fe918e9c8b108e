/*
 * Shows the activity_recruitment layout under a header titled "用户注册" whose back button finishes
 * the activity; the date callback does nothing.
 */
package com.telralin.lpp.activity;

import android.os.Bundle;

import com.telralin.lpp.R;
import com.telralin.lpp.inter.HeadViewCallback;
import com.telralin.lpp.view.HeadView;

public class RecruitmentActivity extends BaseActivity {
	private HeadView mHeadView;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_recruitment);
		init();
	}

	private void init() {
		mHeadView = (HeadView) findViewById(R.id.head_view);
		mHeadView.setTitle("用户注册");

		mHeadView.setOnHeadViewCallback(new HeadViewCallback() {
			@Override
			public void onConfirmDate(String date) {

			}

			@Override
			public void onBack() {
				finish();
			}
		});
	}
}
