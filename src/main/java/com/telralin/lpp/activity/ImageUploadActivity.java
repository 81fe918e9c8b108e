/*
 * Shows the image upload screen: it sets the layout, titles the head view and closes the activity
 * when the back callback fires.
 */
package com.telralin.lpp.activity;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import com.telralin.lpp.R;
import com.telralin.lpp.inter.HeadViewCallback;
import com.telralin.lpp.view.HeadView;

// 上传影像资料
public class ImageUploadActivity extends AppCompatActivity {
  private HeadView mHeadView;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_image_upload);
    init();
  }

  private void init() {
    // Looked up by hand after setContentView, since this class does no ButterKnife binding.
    mHeadView = (HeadView) findViewById(R.id.head_view);
    mHeadView.setTitle("影像资料");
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
}
