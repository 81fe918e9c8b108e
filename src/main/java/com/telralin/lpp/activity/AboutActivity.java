/*
 * Shows the app name and the installed version name under a header whose back action closes the
 * screen. The version is read from the package manager at creation.
 */
package com.telralin.lpp.activity;

import android.content.pm.PackageManager;
import android.os.Bundle;
import android.widget.TextView;

import com.telralin.lpp.R;
import com.telralin.lpp.inter.HeadViewCallback;
import com.telralin.lpp.view.HeadView;

/**
 * 关于我们: the app's name and installed version.
 */
public class AboutActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about);
        // The cast assumes the layout's head_view element is a HeadView.
        HeadView headView = (HeadView) findViewById(R.id.head_view);
        headView.setTitle("关于我们");
        headView.setOnHeadViewCallback(new HeadViewCallback() {
            @Override
            public void onBack() {
                finish();
            }

            // Does nothing here; the callback interface requires it.
            @Override
            public void onConfirmDate(String confirmDate) {
            }
        });
        ((TextView) findViewById(R.id.tv_app_name)).setText(R.string.app_name);
        try {
            // Looks up this app's own package with flags 0, which still fills versionName.
            String versionName = getPackageManager().getPackageInfo(getPackageName(), 0).versionName;
            ((TextView) findViewById(R.id.tv_version)).setText("版本号: " + versionName);
        } catch (PackageManager.NameNotFoundException e) {
            // If the lookup fails, only a stack trace is printed and tv_version keeps whatever
            // text the layout gave it.
            e.printStackTrace();
        }
    }
}
