/*
 * Opens the salary advance page. onCreate binds the views, sets up the header and asks the newer
 * HTTP API for the advance account with the saved token. Status -1 means the account is not
 * opened, so the screen closes. Any other status loads the returned login URL in a WebView with
 * JavaScript on, and the progress bar shows while each page loads. onDestroy blanks, detaches and
 * destroys the WebView and nulls the field, and the response callback checks that field before
 * loading.
 */
package com.telralin.lpp.activity;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.telralin.lpp.R;
import com.telralin.lpp.bean.AdvanceEntity;
import com.telralin.lpp.global.LPP;
import com.telralin.lpp.http.HttpApi;
import com.telralin.lpp.inter.HeadViewCallback;
import com.telralin.lpp.view.HeadView;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class AdvanceActivity extends BaseActivity {

    @BindView(R.id.adv_web_view)
    WebView mAdvWebView;
    private HttpApi httpApi;
    /**
     * Self reference used by the response callback to close the screen. It is set before advcall
     * runs.
     */
    private AdvanceActivity mAdvanceActivity;
    @BindView(R.id.head_view)
    HeadView mHeadView;
    @BindView(R.id.pb)
    ProgressBar mPb;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_advance);
        ButterKnife.bind(this);
        init();
        mAdvanceActivity = this;
        advcall();
    }

    private void advcall() {
        // Unlike the other screens, this one uses getNewHttpApi rather than getHttpApi.
        httpApi = LPP.getNewHttpApi();
        Call<AdvanceEntity> call = httpApi.advCall(getToken());
        call.enqueue(new Callback<AdvanceEntity>() {
            @Override
            public void onResponse(Call<AdvanceEntity> call, Response<AdvanceEntity> response) {
                // An HTTP error or a failed answer leaves the screen open with a toast; status -1
                // means no advance account and closes the screen.
                AdvanceEntity body = response.body();
                if (body == null || body.getData() == null) {
                    // A missing body reports the HTTP status, for example code 500 gives a toast
                    // ending in "500". A body without data reports the server's description
                    // instead.
                    showToast(body == null ? "网络请求错误,错误码: " + response.code() : body.getDescription());
                    return;
                }
                AdvanceEntity.DataBean data = body.getData();
                // Only the exact value -1 closes the screen. Every other value, including 0, goes
                // on to load the page.
                int status = data.getPrePayAccountStatus();
                if (status == -1){
                    showToast("您尚未开通预支工资");
                    mAdvanceActivity.finish();
                }else {
                    String url = data.getLoginUrl();
                    logD(url);
                    // The WebView is gone if the screen was left before the answer came.
                    if (mAdvWebView != null) {
                        web(url);
                    }
                }
            }

            @Override
            public void onFailure(Call<AdvanceEntity> call, Throwable t) {
                logD(String.valueOf(t.getMessage()));
                showToast("网络连接失败");
            }
        });
    }

    /**
     * True when getToken() returns a non-empty string.
     */
    private boolean isLoad() {
        return !TextUtils.isEmpty(getToken());
    }

    private void web(String url) {
        mAdvWebView.loadUrl(url);
        mAdvWebView.getSettings().setJavaScriptEnabled(true);
        mAdvWebView.setWebViewClient(new WebViewClient(){

            // The bar is hidden on each finished page and shown again when a new page starts,
            // including pages reached through redirects or in-page links.
            @Override
            public void onPageFinished(WebView view, String url) {
                mPb.setVisibility(View.GONE);
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                mPb.setVisibility(View.VISIBLE);
            }
        });
        mAdvWebView.setWebChromeClient(new WebChromeClient(){
            @Override
            public void onProgressChanged(WebView view, int newProgress) {

            }
        });
    }

    private void init() {
        mHeadView.setTitle("工资账户");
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

    @Override
    protected void onDestroy() {
        // The view is cleared, removed from its parent and destroyed before being nulled. The null
        // then makes a late network response skip loading into it.
        if (mAdvWebView!=null) {
            mAdvWebView.loadDataWithBaseURL(null, "", "text/html", "utf-8", null);
            mAdvWebView.clearHistory();
            ((ViewGroup) mAdvWebView.getParent()).removeView(mAdvWebView);
            mAdvWebView.destroy();
            mAdvWebView = null;
        }
        super.onDestroy();
    }
}
