/*
 * Builds an InsBody request from the product titles and prices in the starting intent. It fills
 * the request with the applicant and child entries typed into the form, then posts it through
 * LPP's HTTP API with the user's token. onCreate binds the views, init sets up the child counter,
 * the two-item gender list and the header, and initBody creates the body with its insurance list.
 * The add button reveals child blocks and raises childCount, and the submit handler uses that
 * count to decide which child entries must be complete. The gender and birth fields open popups
 * whose choices are written back into the form's text views.
 */
package com.telralin.lpp.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.telralin.lpp.R;
import com.telralin.lpp.bean.InsBody;
import com.telralin.lpp.bean.InsEntity;
import com.telralin.lpp.global.LPP;
import com.telralin.lpp.inter.HeadViewCallback;
import com.telralin.lpp.view.HeadView;
import com.telralin.lpp.view.LPPDatePicker;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Form that collects the applicant and up to two children, then submits them with the product list
 * passed in by the starting intent. The childCount field counts how many child blocks the user has
 * revealed (0, 1 or 2).
 */
public class InsFinalActivity extends BaseActivity {
    @BindView(R.id.head_view)
    HeadView mHeadView;
    @BindView(R.id.et_cerno)
    EditText mEtCerno;
    @BindView(R.id.et_phone)
    EditText mEtPhone;
    @BindView(R.id.et_name)
    EditText mEtName;
    @BindView(R.id.et_c1_name)
    EditText mEtC1Name;
    @BindView(R.id.et_c1_gender)
    TextView mEtC1Gender;
    @BindView(R.id.et_c1_birth)
    TextView mEtC1Birth;
    @BindView(R.id.ll_child_1)
    LinearLayout mLlChild1;
    @BindView(R.id.et_c2_name)
    EditText mEtC2Name;
    @BindView(R.id.et_c2_gender)
    TextView mEtC2Gender;
    @BindView(R.id.et_c2_birth)
    TextView mEtC2Birth;
    @BindView(R.id.ll_child_2)
    LinearLayout mLlChild2;
    @BindView(R.id.tv_new)
    TextView mTvNew;
    @BindView(R.id.tv_commiss)
    TextView mTvCommiss;
    /**
     * Shared by both gender pickers. Each tap replaces it, and the item listeners read this field
     * rather than a local, so they dismiss whichever gender popup was opened last.
     */
    private PopupWindow genderPW;
    /**
     * Raw list of the two gender labels. Both gender popups use it as adapter data, and the
     * clicked position indexes into it to fill the field.
     */
    private List genderList;
    /**
     * Built once in initBody. The submit handler overwrites the user fields and rebuilds the child
     * list on each tap, while the insurance list stays as first built.
     */
    private InsBody mInsBody;
    /**
     * Written only by init and setVisibility and read only by the submit handler, so it always
     * matches how many child blocks are visible.
     */
    private int childCount;
    @BindView(R.id.activity_ins_final)
    LinearLayout mActivityInsFinal;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ins_final);
        ButterKnife.bind(this);
        // init must run first so childCount and genderList exist before any click can reach them;
        // initBody reads the intent only once.
        init();
        initBody();
    }

    /**
     * Pairs pros and prices by index, so both extras must be present and prices must hold at least
     * as many entries as pros. With an empty pros list the body carries no insurances, and each
     * product's title doubles as its description.
     */
    private void initBody() {
        Intent intent = getIntent();
        ArrayList<String> pros = intent.getStringArrayListExtra("pros");
        ArrayList<String> prices = intent.getStringArrayListExtra("prices");

        mInsBody = new InsBody();
        List<InsBody.UserInfoBean.InsurancesBean> insurances = mInsBody.getUserInfo().getInsurances();
        for (int i = 0; i < pros.size(); i++) {
            InsBody.UserInfoBean.InsurancesBean element = new InsBody.UserInfoBean.InsurancesBean();
            element.setTitle(pros.get(i));
            element.setPrice(prices.get(i));
            element.setDescription(pros.get(i));
            // Index i keeps the products in intent order, so pros [A, B] with prices [p, q] yields
            // A priced p, then B priced q.
            insurances.add(i, element);
        }

        mInsBody.setOnlineApp(1);
    }

    private void init() {
        childCount = 0;  //把孩子个数设为0
        genderList = new ArrayList();
        genderList.add("男");
        genderList.add("女");

        mHeadView.setTitle("立即委托");
        // Only the back action does anything here, and it finishes the activity.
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

    /**
     * Handles the two form buttons: submit validates and sends the body, and new reveals a child
     * block. Every early break leaves the submit button enabled, so the user can correct the input
     * and tap again.
     */
    @OnClick({R.id.tv_commiss, R.id.tv_new})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_commiss:
                String name = mEtName.getText().toString().trim();
                String cerno = mEtCerno.getText().toString().trim();
                String phone = mEtPhone.getText().toString().trim();
                String c1Name = mEtC1Name.getText().toString().trim();
                String c1Gender = mEtC1Gender.getText().toString().trim();
                String c1Birth = mEtC1Birth.getText().toString().trim();
                String c2Name = mEtC2Name.getText().toString().trim();
                String c2Gender = mEtC2Gender.getText().toString().trim();
                String c2Birth = mEtC2Birth.getText().toString().trim();

                // The applicant's name, certificate number and phone are required in every case.
                // Children are checked below according to childCount.
                if (TextUtils.isEmpty(name) || TextUtils.isEmpty(cerno) || TextUtils.isEmpty(phone)) {
                    showToast("请输入完整信息");
                    break;
                }

                // Stored before checkPhoneNum runs. Every tap rewrites all three, so a rejected
                // value is replaced on the next attempt.
                mInsBody.getUserInfo().setCertNo(cerno);
                mInsBody.getUserInfo().setName(name);
                mInsBody.getUserInfo().setPhone(phone);
                if (!checkPhoneNum(phone)) {
                    break;
                }

                // Clearing first keeps repeated taps from stacking child entries left by earlier
                // attempts.
                mInsBody.getUserInfo().getChildInfos().clear();
                // With one or more child blocks shown, child 1 must be complete. With none shown,
                // the else branch adds the two hidden entries only when child 1 holds a name, so an
                // applicant without children sends no empty ones.
                if (childCount >= 1) {
                    if (TextUtils.isEmpty(c1Name) || TextUtils.isEmpty(c1Gender) || TextUtils.isEmpty(c1Birth)) {
                        showToast("请输入完整信息");
                        break;
                    } else {
                        InsBody.UserInfoBean.ChildInfosBean bean = new InsBody.UserInfoBean.ChildInfosBean();
                        bean.setName(c1Name);
                        bean.setSex(c1Gender);
                        bean.setBirth(c1Birth);
                        // The list is built afresh on each tap, so entries go in at their index.
                        mInsBody.getUserInfo().getChildInfos().add(0, bean);
                    }
                } else if (!TextUtils.isEmpty(c1Name)) {
                    // No checks here: gender, birth and the whole second entry go in as they
                    // stand, even when empty, because neither block is shown.
                    InsBody.UserInfoBean.ChildInfosBean bean = new InsBody.UserInfoBean.ChildInfosBean();
                    bean.setName(c1Name);
                    bean.setSex(c1Gender);
                    bean.setBirth(c1Birth);
                    mInsBody.getUserInfo().getChildInfos().add(0, bean);

                    InsBody.UserInfoBean.ChildInfosBean bean2 = new InsBody.UserInfoBean.ChildInfosBean();
                    bean2.setName(c2Name);
                    bean2.setSex(c2Gender);
                    bean2.setBirth(c2Birth);
                    mInsBody.getUserInfo().getChildInfos().add(1, bean2);
                }

                // Child 2 is checked only when both blocks are shown. A break here leaves child 1
                // in the body until the next tap clears the list.
                if (childCount >= 2) {
                    if (TextUtils.isEmpty(c2Name) || TextUtils.isEmpty(c2Gender) || TextUtils.isEmpty(c2Birth)) {
                        showToast("请输入完整信息");
                        break;
                    } else {
                        InsBody.UserInfoBean.ChildInfosBean bean = new InsBody.UserInfoBean.ChildInfosBean();
                        bean.setName(c2Name);
                        bean.setSex(c2Gender);
                        bean.setBirth(c2Birth);
                        // Index 1 follows child 1 at index 0, so with two shown children the list
                        // is [child 1, child 2].
                        mInsBody.getUserInfo().getChildInfos().add(1, bean);
                    }
                }

                Call<InsEntity> call = LPP.getHttpApi().insCall(mInsBody, getToken());
                // The button shows a submitting label and stops taking clicks until either
                // callback restores it, so one tap has at most one request in flight.
                mTvCommiss.setText("正在提交");
                mTvCommiss.setClickable(false);
                // enqueue sends the request off the main thread. Retrofit on Android delivers both
                // callbacks on the main thread, which is why they can update views directly.
                call.enqueue(new Callback<InsEntity>() {
                    @Override
                    public void onResponse(Call<InsEntity> call, Response<InsEntity> response) {
                        mTvCommiss.setText("立即委托");
                        mTvCommiss.setClickable(true);
                        // Three outcomes are possible. An HTTP success with status SUCCESS shows a
                        // success toast, an HTTP success with any other status shows its
                        // description, and a non-2xx response shows its HTTP message.
                        if (response.isSuccessful()) {
                            InsEntity body = response.body();
                            if (TextUtils.equals(body.getStatus(), "SUCCESS")) {
                                showToast("提交成功!");
                            } else {
                                logD("body.getDescription(): " + body.getDescription());
                                showToast("提交失败: " + body.getDescription());
                            }
                        } else {
                            logD("response.message(): " + response.message());
                            showToast(response.message());
                        }
                    }

                    @Override
                    public void onFailure(Call<InsEntity> call, Throwable t) {
                        mTvCommiss.setText("立即委托");
                        mTvCommiss.setClickable(true);
                        // Network or request failures land here, and the button is restored before
                        // the error is handed to onFail.
                        onFail(t);
                    }
                });
                break;
            case R.id.tv_new:
                setVisibility();
                break;
        }
    }

    /**
     * Each tap reveals the next hidden child block: first block 1, then block 2. Once both are
     * visible the add button is hidden, which caps childCount at 2.
     */
    private void setVisibility() {
        // The current block visibility decides the step, not childCount. When both blocks are
        // already visible, neither branch runs.
        int vis1 = mLlChild1.getVisibility();
        int vis2 = mLlChild2.getVisibility();
        if (vis1 != View.VISIBLE && vis2 != View.VISIBLE) {
            mLlChild1.setVisibility(View.VISIBLE);
            childCount = 1;
        } else if (vis1 == View.VISIBLE && vis2 != View.VISIBLE) {
            mLlChild2.setVisibility(View.VISIBLE);
            childCount = 2;
            mTvNew.setVisibility(View.GONE);
        }
    }

    /**
     * Opens a dropdown popup under the tapped field: a gender list for the gender fields and a
     * date picker for the birth fields. Screen width and the date range are computed on every tap,
     * even for cases that do not use them.
     */
    @OnClick({R.id.et_c1_gender, R.id.et_c1_birth, R.id.et_c2_gender, R.id.et_c2_birth})
    public void onViewClicked(View view) {
        //获取屏幕宽度
        WindowManager wm = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
        // Gender popups use half this width, e.g. 540 px on a 1080 px wide display.
        final int width = wm.getDefaultDisplay().getWidth(); //获取屏幕的宽
        long maxTime = System.currentTimeMillis();
        // 100 years of 365 days in milliseconds. 3600*24*365 = 31,536,000 still fits in an int,
        // and 100L turns the product into a long before it would pass Integer.MAX_VALUE, giving
        // 3,153,600,000,000.
        long hundredYears = 3600 * 24 * 365 * 100L * 1000L;
        // Birth dates are limited to the last 100 such years, ending now.
        long minTime = maxTime - hundredYears;

        switch (view.getId()) {
            case R.id.et_c1_gender:
                // A new popup is made on each tap, and assigning it to the field lets the item
                // listener below dismiss it.
                genderPW = new PopupWindow(this);
                ListView c1GenderView = new ListView(this);
                genderPW.setContentView(c1GenderView);
                ArrayAdapter c1Gadapter = new ArrayAdapter(this, R.layout.item_tv, genderList);

                c1GenderView.setAdapter(c1Gadapter);
                c1GenderView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                        // Position 0 or 1 maps straight into genderList, so the field shows the
                        // chosen label.
                        mEtC1Gender.setText(genderList.get(position).toString());

                        if (genderPW.isShowing())
                            genderPW.dismiss();
                    }
                });
                genderPW.setWidth(width / 2);
                genderPW.setHeight(LinearLayout.LayoutParams.WRAP_CONTENT);
                // With a background set and focus enabled, a touch outside or the back key also
                // dismisses the popup.
                genderPW.setBackgroundDrawable(new ColorDrawable(Color.WHITE));   //一个colorDrawable
                genderPW.setFocusable(true);  //获得焦点
                genderPW.showAsDropDown(mEtC1Gender);
                break;
            case R.id.et_c1_birth:
                // Popup and picker are final locals so the dismiss listener can read the picker
                // when the popup closes.
                final PopupWindow c1BPW = new PopupWindow(this);
                final LPPDatePicker c1picker = new LPPDatePicker(this);
                c1BPW.setContentView(c1picker);

                c1picker.setMaxDate(maxTime);
                c1picker.setMinDate(minTime);

                c1BPW.setWidth(LinearLayout.LayoutParams.WRAP_CONTENT);
                c1BPW.setHeight(LinearLayout.LayoutParams.WRAP_CONTENT);
                c1BPW.setBackgroundDrawable(new ColorDrawable(Color.WHITE));   //一个colorDrawable
                c1BPW.setFocusable(true);  //获得焦点
                c1BPW.showAsDropDown(mEtC1Birth);
                // The field is written on every dismissal, including an outside touch, so closing
                // the picker always fills in its current year and month.
                c1BPW.setOnDismissListener(new PopupWindow.OnDismissListener() {
                    @Override
                    public void onDismiss() {
                        int year = c1picker.getYear();
                        int month = c1picker.getMonth();
                        // Text is the year, 年, the month and 月 as the picker reports them, e.g.
                        // 2015 and 6 give 2015年6月.
                        mEtC1Birth.setText(year + "年" + month + "月");
                    }
                });
                break;
            case R.id.et_c2_gender:
                // Same as the child 1 gender case but fills child 2's field. It reuses genderPW,
                // so only the latest gender popup is reachable through that field.
                genderPW = new PopupWindow(this);
                ListView c2GenderView = new ListView(this);
                genderPW.setContentView(c2GenderView);
                ArrayAdapter c2Gadapter = new ArrayAdapter(this, R.layout.item_tv, genderList);

                c2GenderView.setAdapter(c2Gadapter);
                c2GenderView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                        mEtC2Gender.setText(genderList.get(position).toString());

                        if (genderPW.isShowing())
                            genderPW.dismiss();
                    }
                });
                genderPW.setWidth(width / 2);
                genderPW.setHeight(LinearLayout.LayoutParams.WRAP_CONTENT);
                genderPW.setBackgroundDrawable(new ColorDrawable(Color.WHITE));   //一个colorDrawable
                genderPW.setFocusable(true);  //获得焦点
                genderPW.showAsDropDown(mEtC2Gender);
                break;
            case R.id.et_c2_birth:
                // Same as child 1's birth picker, with the same date range, but writes to child
                // 2's field.
                final PopupWindow c2BPW = new PopupWindow(this);
                final LPPDatePicker c2picker = new LPPDatePicker(this);
                c2BPW.setContentView(c2picker);

                c2picker.setMaxDate(maxTime);
                c2picker.setMinDate(minTime);

                c2BPW.setWidth(LinearLayout.LayoutParams.WRAP_CONTENT);
                c2BPW.setHeight(LinearLayout.LayoutParams.WRAP_CONTENT);
                c2BPW.setBackgroundDrawable(new ColorDrawable(Color.WHITE));   //一个colorDrawable
                c2BPW.setFocusable(true);  //获得焦点
                c2BPW.showAsDropDown(mEtC2Birth);
                c2BPW.setOnDismissListener(new PopupWindow.OnDismissListener() {
                    @Override
                    public void onDismiss() {
                        int year = c2picker.getYear();
                        int month = c2picker.getMonth();
                        mEtC2Birth.setText(year + "年" + month + "月");
                    }
                });
                break;
        }
    }
}
