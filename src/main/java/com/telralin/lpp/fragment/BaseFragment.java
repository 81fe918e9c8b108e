/*
 * Base class for the app's fragments. Once a subclass's view exists, it inserts a HeadView as the
 * first child of that root view. The head view is titled by the subclass's setFragmentTitle and
 * has its back image hidden. The head view's callbacks send back presses to back(), which asks the
 * hosting MainActivity to remove this fragment. Confirmed dates are stored and passed to the
 * listener set through setOnDateConfirmListener. It also offers helpers to set the title text,
 * start an activity by class, and show a toast that replaces the one shown before.
 */
package com.telralin.lpp.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.telralin.lpp.R;
import com.telralin.lpp.activity.MainActivity;
import com.telralin.lpp.global.LPP;
import com.telralin.lpp.http.HttpApi;
import com.telralin.lpp.inter.HeadViewCallback;
import com.telralin.lpp.inter.OnDateConfirmListener;
import com.telralin.lpp.view.HeadView;

/**
 * Fragment父类
 */
public abstract class BaseFragment extends Fragment {

    /**
     * Set only in onViewCreated, so addHeadView(null) and removeHeadView must not run before it.
     */
    private ViewGroup mViewRoot;
    public HeadView mHeadView;
    /**
     * Fetched from LPP when the fragment object is constructed, before any view exists, and shared
     * with subclasses.
     */
    public HttpApi mHttpApi= LPP.getHttpApi();
    private Toast mToast;
    private OnDateConfirmListener mOnDateConfirmListener;
    private String mConfirmDate;
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return super.onCreateView(inflater,container,savedInstanceState);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The subclass's root view must be a ViewGroup, or this cast throws ClassCastException.
        mViewRoot=(ViewGroup) view;
        addHeadView(null);
    }
    public HeadView getHeadView(){
        return mHeadView;
    }

    //添加顶部headView
    public void addHeadView(ViewGroup parent) {
        mHeadView = new HeadView(getActivity());
        ImageView iv_back=(ImageView) mHeadView.findViewById(R.id.iv_back);
        // INVISIBLE keeps the back image's space in the header layout, whereas GONE would give it
        // up.
        iv_back.setVisibility(View.INVISIBLE);

        if(parent==null){
            // Index 0 puts the header above the rest of the content, and removeHeadView relies on
            // that index when it removes it.
            mViewRoot.addView(mHeadView,0);
        }else{
            parent.addView(mHeadView,0);
        }
        // The abstract title method is called here, during onViewCreated, so subclasses must be
        // able to answer it before their own view setup finishes.
        mHeadView.setTitle(setFragmentTitle());
        mHeadView.setOnHeadViewCallback(new HeadViewCallback() {
            @Override
            public void onBack() {
                back();
            }

            @Override
            public void onConfirmDate(String confirmDate) {
                mConfirmDate=confirmDate;
                // A listener must be registered through setOnDateConfirmListener before a date is
                // confirmed, or this call throws NullPointerException.
                mOnDateConfirmListener.OnDateConfirm(confirmDate);
            }
        });

    }

    //创建顶部FragmentTitle
    public abstract String setFragmentTitle();

    //设置顶部日期确认监听
    public void setOnDateConfirmListener(OnDateConfirmListener onDateConfirmListener){
        mOnDateConfirmListener=onDateConfirmListener;

    }
    //删除顶部headview
    public void removeHeadView() {
        // Removes whatever child sits at index 0. Right after onViewCreated that is the head view;
        // a second call would remove the next child of the root instead.
        mViewRoot.removeViewAt(0);
    }
    public void back() {
        // The host must be a MainActivity, or the cast throws ClassCastException.
        MainActivity mainActivity =(MainActivity)getActivity();
        mainActivity.removeFragment(this);
    }
    //设置headview中的tv文字
    public void setTitleText(String titleText) {
        TextView tvTitle=(TextView)mHeadView.findViewById(R.id.tv_title);
        tvTitle.setText(titleText);
    }
    //跳转activity
    public void turn2Activity(Class clazz) {
        Intent intent = new Intent();
        intent.setClass(getActivity(),clazz);
        startActivity(intent);
    }
    //显示Toast
    public void showToast(String toastStr){
        // Both branches build a new toast. The else branch first cancels the old one so that rapid
        // calls replace the visible message rather than queueing behind it.
        if(mToast==null){
            mToast=Toast.makeText(getActivity(), toastStr, Toast.LENGTH_SHORT);
        }else{
            mToast.cancel();
            mToast=Toast.makeText(getActivity(), toastStr, Toast.LENGTH_SHORT);
        }
        mToast.show();
    }
}
