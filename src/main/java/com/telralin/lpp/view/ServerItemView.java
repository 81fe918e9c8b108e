/*
 * Builds a list-item view by inflating the item_server layout into itself and exposing its icon,
 * type, time and description views as public fields for callers to fill.
 */
package com.telralin.lpp.view;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.telralin.lpp.R;

public class ServerItemView extends LinearLayout {

    /**
     * Public so that code holding this view can set its content directly; init assigns these
     * fields during construction.
     */
    public ImageView mIvIcon;
    public TextView mTvDesc;
    public TextView mTvTime;
    public TextView mTvType;
    private LinearLayout mItemServer;
    private TextView mTvDel;
    private LinearLayout mLlContainer;

    public ServerItemView(Context context) {
        this(context,null);
    }

    public ServerItemView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs,0);
    }


    public ServerItemView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context,attrs);
    }

    private void init(Context context, AttributeSet attrs) {
        // Inflated without a parent and then added, so this LinearLayout wraps the layout's root
        // as its only child.
        mItemServer = (LinearLayout) LayoutInflater.from(context).inflate(R.layout.item_server,null);
        addView(mItemServer);

        mIvIcon = (ImageView) mItemServer.findViewById(R.id.iv_icon);
        mTvType = (TextView) mItemServer.findViewById(R.id.tv_type);
        mTvTime = (TextView) mItemServer.findViewById(R.id.tv_time);
        mTvDesc = (TextView) mItemServer.findViewById(R.id.tv_desc);
        mLlContainer = (LinearLayout) mItemServer.findViewById(R.id.ll_container);
    }
}
