/*
 * A head bar inflated from view_head into this layout: the back icon forwards taps to a
 * HeadViewCallback, and the eye icon appears only once a screen registers a visibility listener.
 * The eye starts from the saved "sv" flag, and each tap flips the flag in memory, swaps the icon
 * and reports the new state.
 */
package com.telralin.lpp.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.telralin.lpp.R;
import com.telralin.lpp.inter.HeadViewCallback;
import com.telralin.lpp.inter.OnVisiableChangeListener;
import com.telralin.lpp.utils.SpUtil;

/**
 * The head bar of every screen: back icon, title, and an eye that shows or hides amounts when a
 * screen asks for it.
 */
public class HeadView extends LinearLayout {
    private TextView mTvTitle;
    private ImageView mIvVisible;
    /**
     * May stay null; back taps are then ignored.
     */
    private HeadViewCallback mCallback;
    /**
     * True while amounts are shown; flipped on each eye tap.
     */
    private boolean mIsShow;

    public HeadView(Context context) {
        this(context, null);
    }

    public HeadView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Passing this as the parent attaches the layout's views here, so the findViewById calls
        // below find them.
        LayoutInflater.from(context).inflate(R.layout.view_head, this);
        mTvTitle = (TextView) findViewById(R.id.tv_title);
        mIvVisible = (ImageView) findViewById(R.id.iv_visible);
        findViewById(R.id.iv_back).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mCallback != null) {
                    mCallback.onBack();
                }
            }
        });
    }

    public void setTitle(String title) {
        mTvTitle.setText(title);
    }

    public void setOnHeadViewCallback(HeadViewCallback callback) {
        mCallback = callback;
    }

    //显示眼睛图标,点击切换显示/隐藏,初始状态为保存的 "sv"
    public void setOnVisiableChangeListener(final OnVisiableChangeListener listener) {
        // Read as a Boolean with default true, so a user who never chose sees amounts.
        mIsShow = (boolean) SpUtil.getData("sv", true);
        mIvVisible.setImageResource(mIsShow ? R.drawable.visible_icon : R.drawable.invisible_icon);
        // Made visible only here, so screens that never register a listener keep the eye hidden.
        mIvVisible.setVisibility(VISIBLE);
        mIvVisible.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only the in-memory flag changes; "sv" is not written here.
                mIsShow = !mIsShow;
                mIvVisible.setImageResource(mIsShow ? R.drawable.visible_icon : R.drawable.invisible_icon);
                listener.onVisiableChange(mIsShow);
            }
        });
    }
}
