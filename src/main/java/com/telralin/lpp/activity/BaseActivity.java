/*
 * Base activity shared by the screens. In onCreate it sets a base layout and adds itself to the
 * LPP instance. It provides helpers for subclasses: a single replacing toast, navigation that
 * passes data under the "tag" extra, the stored token read, a debug log that is switched off,
 * phone-length checking, dp-to-pixel conversion and opening the dialer. It also overrides
 * getResources to reset the configuration to defaults on each call.
 */
package com.telralin.lpp.activity;

import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.net.Uri;
import android.os.Bundle;
import android.os.Parcelable;
import android.support.v4.app.FragmentActivity;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

import com.telralin.lpp.R;
import com.telralin.lpp.global.LPP;
import com.telralin.lpp.utils.SpUtil;

public class BaseActivity extends AppCompatActivity {
    /**
     * One toast per activity. Each new message cancels the previous one instead of queueing behind
     * it.
     */
    private Toast mToast;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_base);

        LPP.getInstance().addActivity(this);
    }


    public void showToast(String toastStr) {
        if (mToast == null) {
            mToast = Toast.makeText(this, toastStr, Toast.LENGTH_SHORT);
        } else {
            mToast.cancel();
            mToast = Toast.makeText(this, toastStr, Toast.LENGTH_SHORT);
        }
        mToast.show();
    }

    public void turn2Activity(Class<? extends FragmentActivity> cls) {
        Intent intent = new Intent();
        intent.setClass(this, cls);
        startActivity(intent);
    }

    public void turn2Activity(Class<? extends FragmentActivity> cls, Intent intent) {
        intent.setClass(this, cls);
        startActivity(intent);
    }

    /**
     * Every turn2Activity overload that carries data puts it under the "tag" key, which the
     * receiving screens read back.
     */
    public void turn2Activity(Class<? extends FragmentActivity> cls, String tag) {
        Intent intent = new Intent();
        intent.setClass(this, cls);
        intent.putExtra("tag", tag);
        startActivity(intent);
    }

    public void turn2Activity(Class<? extends FragmentActivity> cls, Parcelable parcelable) {
        Intent intent = new Intent();
        intent.setClass(this, cls);
        intent.putExtra("tag", parcelable);
        startActivity(intent);
    }

    public void turn2Activity4Result(Class<? extends FragmentActivity> cls) {
        Intent intent = new Intent();
        intent.setClass(this, cls);
        intent.putExtra("tag", android.R.attr.tag);
        // The callers' onActivityResult checks the result code, not this request code.
        startActivityForResult(intent, 100);
    }

    public void onFail(Throwable t) {
        showToast(t.getMessage());
    }

    public String getToken() {
        return SpUtil.getString(getString(R.string.token));
    }

    public void logD(String logStr) {
        // The flag is a local constant, so logD never writes anything unless this line is changed.
        boolean isDebug = false;
        if (isDebug) {
            Log.d("tag", this.getClass().getName() + " ---- " + logStr);
        }
    }

    /**
     * Each call resets the resource configuration to defaults and applies it, so settings such as
     * the user's font scale revert to their default values for this activity's resources.
     */
    @Override
    public Resources getResources() {
        Resources resources = super.getResources();
        Configuration configuration = new Configuration();
        configuration.setToDefaults();
        resources.updateConfiguration(configuration, resources.getDisplayMetrics());
        return resources;
    }

    /**
     * Only the length is checked. Any 11-character text passes, even letters, while empty or other
     * lengths show a toast and return false.
     */
    public boolean checkPhoneNum(String phone) {
        boolean valid = false;
        if (TextUtils.isEmpty(phone)) {
            showToast("请输入正确的手机号");
        } else {
            if (phone.length() == 11) {
                valid = true;
            } else {
                showToast("请输入正确的手机号");
            }
        }

        return valid;
    }


    /**
     * Adding 0.5 before truncation rounds to the nearest pixel. For example, 11dp at density 1.5
     * gives 16.5 + 0.5 = 17.0, which becomes 17.
     */
    public int dip2px(float dpValue) {
        float scale = getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }

    /**
     * Opens the dialer with the number filled in. It does not place the call.
     */
    protected void call(String telNum) {
        Intent dial = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + telNum));
        dial.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(dial);
    }
}
