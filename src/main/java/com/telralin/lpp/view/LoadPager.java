package com.telralin.lpp.view;

import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Root of a list screen that comes from one request (SalaryFragment). Stacks vertically, so a head
 * view can be put in at index 0, and below it shows a loading spinner while the request runs, then
 * the list once the body has arrived, or an error message that asks for a reload when tapped. T only
 * names the screen's data; the call and the listener may carry any response type.
 */
public class LoadPager<T> extends LinearLayout {
    private ListView mContent;
    private ProgressBar mLoading;
    private TextView mError;
    private LoadPagerListener mListener;

    public LoadPager(ListView content, Call<?> call) {
        super(content.getContext());
        // The layout is vertical, so a head view added at index 0 sits above the body.
        setOrientation(VERTICAL);
        FrameLayout body = new FrameLayout(getContext());
        // A height of 0 with weight 1 gives the body all the height a head view leaves.
        addView(body, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1));
        mContent = content;
        // The list becomes a child here, so it must not already have a parent; addView throws if
        // it does.
        body.addView(mContent, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.MATCH_PARENT));
        mLoading = new ProgressBar(getContext());
        body.addView(mLoading, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT,
                FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        mError = new TextView(getContext());
        mError.setGravity(Gravity.CENTER);
        mError.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mListener != null) {
                    mListener.refresh(v);
                }
            }
        });
        body.addView(mError, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.MATCH_PARENT));
        // The request starts in the constructor. Retrofit on Android delivers the answer on the
        // main thread, so a listener set right after construction on that thread is in place for
        // it.
        loadPagerCall(call);
    }

    /**
     * The body is passed unchecked. The listener's type argument must match what the call returns,
     * or its onSuccess throws ClassCastException.
     */
    public void setLoadPagerListener(LoadPagerListener<?> listener) {
        mListener = listener;
    }

    //执行请求,期间显示加载中,成功后显示列表并把结果交给监听
    @SuppressWarnings("unchecked")
    public void loadPagerCall(Call<?> call) {
        show(mLoading);
        ((Call<Object>) call).enqueue(new Callback<Object>() {
            @Override
            public void onResponse(Call<Object> call, Response<Object> response) {
                // An HTTP error or an empty body counts as a failure, like a lost connection, but
                // with its own message.
                if (response.isSuccessful() && response.body() != null) {
                    show(mContent);
                    // The list is shown even without a listener, in which case the body is
                    // dropped.
                    if (mListener != null) {
                        mListener.onSuccess(response.body());
                    }
                } else {
                    onFail("请求失败,请检查您的网络后再试");
                }
            }

            @Override
            public void onFailure(Call<Object> call, Throwable t) {
                onFail("网络连接失败,请检查您的网络后再试");
            }
        });
    }

    //显示错误页,点击重新加载
    public void onFail(String msg) {
        // The pager doesn't keep the call, so reloading is left to the listener's refresh().
        mError.setText(msg + "\n点击重新加载");
        show(mError);
    }

    /**
     * After each call exactly one of the three views is visible.
     */
    private void show(View view) {
        mContent.setVisibility(view == mContent ? VISIBLE : GONE);
        mLoading.setVisibility(view == mLoading ? VISIBLE : GONE);
        mError.setVisibility(view == mError ? VISIBLE : GONE);
    }

    public interface LoadPagerListener<E> {
        void onSuccess(E body);

        void refresh(View v);
    }
}
