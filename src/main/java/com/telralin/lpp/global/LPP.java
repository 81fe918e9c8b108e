/*
 * Acts as the Application: onCreate stores the instance and builds the single HttpApi, and the
 * static getters hand both out, so neither is usable before onCreate has run. Activities register
 * through addActivity and stay listed until exit() finishes them all and clears the list.
 */
package com.telralin.lpp.global;

import android.app.Activity;
import android.app.Application;
import android.os.Handler;
import android.os.Looper;

import com.telralin.lpp.R;
import com.telralin.lpp.http.HttpApi;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executor;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * The Application: holds the open activities and the Retrofit endpoints of the app's backend.
 */
public class LPP extends Application {
    /**
     * Null until onCreate runs; set once per process.
     */
    private static LPP sInstance;
    private static HttpApi sHttpApi;
    /**
     * Only exit() removes entries, so a finished activity stays in this list until then.
     */
    private List<Activity> mActivities = new ArrayList<>();

    @Override
    public void onCreate() {
        super.onCreate();
        sInstance = this;
        final Handler handler = new Handler(Looper.getMainLooper());
        // The backend's address is the base_url setting of the resources; answers come back on the
        // main thread.
        sHttpApi = new Retrofit.Builder()
                .baseUrl(getString(R.string.base_url))
                .callbackExecutor(new Executor() {
                    @Override
                    public void execute(Runnable command) {
                        handler.post(command);
                    }
                })
                .addConverterFactory(GsonConverterFactory.create())
                .build()
                .create(HttpApi.class);
    }

    public static LPP getInstance() {
        return sInstance;
    }

    public void addActivity(Activity activity) {
        mActivities.add(activity);
    }

    //关闭所有的activity
    public void exit() {
        for (Activity activity : mActivities) {
            // Skips activities that are already finishing, so an activity added twice is finished
            // only once.
            if (!activity.isFinishing()) {
                activity.finish();
            }
        }
        mActivities.clear();
    }

    public static HttpApi getHttpApi() {
        return sHttpApi;
    }

    //工资预支的接口,与其它接口在同一个后台
    public static HttpApi getNewHttpApi() {
        // Returns the same instance as getHttpApi.
        return sHttpApi;
    }

    //图片上传的接口
    public static HttpApi getUpApi() {
        // Also the same instance as getHttpApi.
        return sHttpApi;
    }
}
