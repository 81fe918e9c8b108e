/*
 * Implements a six-digit PIN pad: six TextView slots show the entered digits, and a GridView of
 * twelve prebuilt key views takes the taps. Each digit tap appends to pwSb and writes into the
 * slot at the buffer's previous length, and backspace undoes the last digit. The sixth digit swaps
 * the input area for the progress area and hands the PIN to the SafePayListener. The close icon
 * also reports to that listener, which must be set with setSafePayListener before any key or close
 * tap.
 */
package com.telralin.lpp.view;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.telralin.lpp.R;
import com.telralin.lpp.inter.SafePayListener;

import java.util.ArrayList;

public class SafePayView extends LinearLayout implements AdapterView.OnItemClickListener, View.OnClickListener {
    private Context mContext;
    private LinearLayout mRootView;
    private TextView mTvPsw0;
    private TextView mTvPsw1;
    private TextView mTvPsw2;
    private TextView mTvPsw3;
    private TextView mTvPsw4;
    private TextView mTvPsw5;
    /**
     * Slot views in on-screen order; index i shows the (i+1)th entered digit.
     */
    private ArrayList<TextView> mPswList;
    /**
     * Keys in grid order: positions 0-8 are digits 1-9, 9 is a blank image cell, 10 is digit 0 and
     * 11 is backspace.
     */
    private ArrayList<View> mKeyList;
    private GridView mGvKeyB;
    private ImageView mIvClose;
    private LinearLayout mLlCon;
    private LinearLayout mPro;
    private int mHeight,mWidth;
    /**
     * Digits entered so far; its length, from 0 to 6, is also the index of the next empty slot.
     */
    private StringBuffer pwSb;
    private SafePayListener mPayListener;

    public SafePayView(Context context) {
        this(context,null);
    }

    public SafePayView(Context context, AttributeSet attrs) {
        this(context, attrs ,0);
    }

    public SafePayView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.mContext = context;
        initView();
    }

    private void initView() {
        // Inflating with this view as root attaches the layout to it and returns this view, so
        // mRootView.findViewById and findViewById search the same tree.
        mRootView = (LinearLayout) LayoutInflater.from(mContext).inflate(R.layout.safe_pay_view,this);
        mIvClose = (ImageView) mRootView.findViewById(R.id.iv_close);
        mLlCon = (LinearLayout) findViewById(R.id.ll_container);
        mPro = (LinearLayout) findViewById(R.id.pro);

        mTvPsw0 = (TextView) mRootView.findViewById(R.id.tv_psw_0);
        mTvPsw1 = (TextView) mRootView.findViewById(R.id.tv_psw_1);
        mTvPsw2 = (TextView) mRootView.findViewById(R.id.tv_psw_2);
        mTvPsw3 = (TextView) mRootView.findViewById(R.id.tv_psw_3);
        mTvPsw4 = (TextView) mRootView.findViewById(R.id.tv_psw_4);
        mTvPsw5 = (TextView) mRootView.findViewById(R.id.tv_psw_5);
        mPswList = new ArrayList<>();
        mPswList.add(mTvPsw0);
        mPswList.add(mTvPsw1);
        mPswList.add(mTvPsw2);
        mPswList.add(mTvPsw3);
        mPswList.add(mTvPsw4);
        mPswList.add(mTvPsw5);

        //数据源
        initData();
        //初始化
        mKeyList = new ArrayList<>();
        // Must run before the adapter is set, because SafeAdapter reads mKeyList for both the
        // count and the views.
        initKeyView();

        mGvKeyB = (GridView) mRootView.findViewById(R.id.gv_keyb);
        mGvKeyB.setAdapter(new SafeAdapter());
        mGvKeyB.setOnItemClickListener(this);
        mIvClose.setOnClickListener(this);
    }


    private void initData() {
        pwSb = new StringBuffer();
    }

    private void initKeyView() {
        for (int i = 1; i <= 9;i++){
            mKeyList.add(getKeyTextView(i));
        }
        mKeyList.add(getKeyIV(false));
        mKeyList.add(getKeyTextView(0));
        mKeyList.add(getKeyIV(true));
    }

    /**
     * With false it yields the blank cell, which has only the key background; with true it adds
     * the backspace icon and a 60dp height.
     */
    private ImageView getKeyIV(boolean backspace) {
        ImageView iv = new ImageView(mContext);
        iv.setBackgroundColor(getResources().getColor(R.color.colorKeyBg));
        if (backspace){
            iv.setImageResource(R.drawable.ic_backspace_white_36dp);
            iv.setScaleType(ImageView.ScaleType.CENTER);
            iv.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, dip2px(60)));
        }
        return iv;
    }

    private TextView getKeyTextView(int digit) {
        TextView tv = new TextView(mContext);
        tv.setText(digit + "");
        // The sp value is converted to px and passed to setTextSize as px.
        tv.setTextSize(TypedValue.COMPLEX_UNIT_PX, sp2px(12));
        tv.setTextColor(Color.BLACK);
        tv.setHeight(dip2px(60));
        tv.setBackgroundColor(Color.WHITE);
        tv.setGravity(Gravity.CENTER);
        return tv;
    }

    private int sp2px(float sp){
        final float scale = mContext.getResources().getDisplayMetrics().scaledDensity;
        // Rounds to the nearest pixel; for example, 12sp at scaledDensity 3.0 gives (int)(36 +
        // 0.5) = 36.
        return (int) (sp * scale + 0.5f);
    }

    private int dip2px(float dip){
        final float scale = mContext.getResources().getDisplayMetrics().density;
        // Same rounding using density; 60dp at density 2.75 gives (int)(165.0 + 0.5) = 165.
        return (int) (dip * scale + 0.5f);
    }
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Position 11 is backspace and 9 is the blank cell, which does nothing; every other
        // position is a digit key.
        if (position == 11){
            removeLastPw();
        }else if (position == 9){

        }else{
            addPw(position);
        }
    }

    private void addPw(int position) {
        // Once six digits are in, further digit taps are ignored until a digit is removed.
        if (pwSb.length() < 6){
            if (position == 10){
                mPswList.get(pwSb.length()).setText("0");
                pwSb.append("0");
            }else{
                // Positions 0-8 map to digits 1-9, so position 4 types 5; position 10 is handled
                // above as 0.
                mPswList.get(pwSb.length()).setText((position + 1) + "");
                pwSb.append((position + 1) + "");
            }
            // Only the sixth digit reaches this, so completion fires once per full entry, and the
            // input area is hidden before the listener is told.
            if (pwSb.length() >= 6){
                changeConti(false);
                mPayListener.onPwComplete(pwSb.toString());
            }
        }
    }

    private void removeLastPw() {
        if (pwSb.length() != 0){
            // After the deletion the length equals the index of the removed digit's slot, so that
            // slot is cleared; with 3 digits, index 2 is cleared.
            pwSb.deleteCharAt(pwSb.length() - 1);
            mPswList.get(pwSb.length()).setText("");
        }
    }

    public void setSafePayListener (SafePayListener payListener) {
        this.mPayListener = payListener;
    }

    @Override
    public void onClick(View v) {
        // Only the close icon registers this listener, so every click handled here is a close.
        mPayListener.onSafePayClose();
    }

    /**
     * Called with false after the sixth digit; true shows the input container again and hides
     * mPro.
     */
    public void changeConti(boolean showInput) {
        if (showInput){
            mLlCon.setVisibility(VISIBLE);
            mPro.setVisibility(GONE);
        }else{
            mLlCon.setVisibility(GONE);
            mPro.setVisibility(VISIBLE);
        }
    }

    private class SafeAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return mKeyList.size();
        }

        @Override
        public Object getItem(int position) {
            return mKeyList.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            return mKeyList.get(position);
        }
    }
}
