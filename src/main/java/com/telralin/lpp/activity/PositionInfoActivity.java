/*
 * Shows one job's details, passed in through the launching Intent, and lets a logged-in user
 * favourite the job or apply for it. onCreate binds the views, init sets up the header and the
 * contact text, and initReq then reads the job and fills the fields. Only when the saved login
 * flag is true does initReq fire two asynchronous queries for the favourite and application
 * states. The isFav and isApplied flags are shared by those callbacks and the click handler, so
 * the favourite toggle always sends the inverse of the last known state. Applying is a chain:
 * fetch the user's profile, confirm it in a dialog, then post the application.
 */
package com.telralin.lpp.activity;

import android.app.AlertDialog;
import android.content.ClipboardManager;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.text.style.UnderlineSpan;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.telralin.lpp.R;
import com.telralin.lpp.bean.JobAppGetEntity;
import com.telralin.lpp.bean.JobIdFavEntity;
import com.telralin.lpp.bean.JobUserGetEntity;
import com.telralin.lpp.bean.JobappEntity;
import com.telralin.lpp.bean.JobfavEntity;
import com.telralin.lpp.bean.JobsEntity;
import com.telralin.lpp.bean.LppRequestBody;
import com.telralin.lpp.global.LPP;
import com.telralin.lpp.inter.HeadViewCallback;
import com.telralin.lpp.utils.SpUtil;
import com.telralin.lpp.view.HeadView;

import java.util.HashMap;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class PositionInfoActivity extends BaseActivity {

    @BindView(R.id.title)
    TextView mTvTitle;
    @BindView(R.id.tv_job_id)
    TextView mTvJobId;
    @BindView(R.id.tv_location)
    TextView mTvLocation;
    @BindView(R.id.tv_salary)
    TextView mTvSalary;
    @BindView(R.id.ll_treatment)
    LinearLayout mLlTreatment;
    @BindView(R.id.tv_jobResp)
    TextView mTvJobResp;
    @BindView(R.id.tv_jobQua)
    TextView mTvJobQua;
    @BindView(R.id.fl_fav)
    FrameLayout mFlFav;
    @BindView(R.id.fl_apply)
    FrameLayout mFlApply;
    @BindView(R.id.tv_fav)
    TextView mTvFav;
    @BindView(R.id.tv_apply)
    TextView mTvApply;
    @BindView(R.id.head_view)
    HeadView mHeadView;
    @BindView(R.id.tv)
    TextView mTv;

    /**
     * Job received under the Intent extra key "tag"; initReq dereferences it immediately, so the
     * launcher must always supply it.
     */
    private JobsEntity.DataBean.JobsBean bean;
    /**
     * Value from getId(), sent as jobId in every request; the text shown on screen comes from
     * getJobId() instead.
     */
    private String mJobid;
    /**
     * Mirrors the server's fav flag; it starts false, so a favourite tap before getIsFav answers
     * asks the server to set the favourite.
     */
    private boolean isFav;
    /**
     * Written only by getIsApply; a successful application in jobappCall updates the button but
     * leaves this flag unchanged.
     */
    private boolean isApplied;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_position_info);
        // Binding must run before init and initReq, because both use the bound views.
        ButterKnife.bind(this);
        init();
        initReq();

    }

    private void initReq() {
        Intent intent = getIntent();
        bean = intent.getParcelableExtra("tag");
        mJobid = bean.getId();
        showData();
        // A missing preference counts as logged out, so no state queries are sent and both button
        // labels keep their layout text.
        boolean islog = (boolean) SpUtil.getData(getString(R.string.islog), false);
        if (islog) {
            getIsFav();
            getIsApply();
        }
    }

    /**
     * Queries whether the current job is in the user's favourites.
     */
    private void getIsFav() {
        Map<String, String> map = new HashMap<>();
        map.put("jobId", mJobid);
        // The request runs asynchronously; Retrofit on Android delivers the callback on the main
        // thread, which is why the views can be updated directly.
        Call<JobIdFavEntity> favEntityCall = LPP.getHttpApi().getJobFavCall(map, getToken());
        favEntityCall.enqueue(new Callback<JobIdFavEntity>() {
            @Override
            public void onResponse(Call<JobIdFavEntity> call, Response<JobIdFavEntity> response) {
                // There are three outcomes: a non-2xx reply toasts the HTTP message, a status
                // other than "SUCCESS" toasts the server description, and success updates the
                // state. Any fav value other than 1 counts as not favourited.
                if (response.isSuccessful()) {
                    JobIdFavEntity body = response.body();
                    if (TextUtils.equals(body.getStatus(), "SUCCESS")) {
                        JobIdFavEntity.DataBean data = body.getData();
                        int fav = data.getFav();
                        logD("fav: " + fav);
                        isFav = fav == 1;
                        if (isFav) {
                            mTvFav.setText("已收藏");
                        } else {
                            mTvFav.setText("收藏");
                        }
                    } else {
                        logD("getJobFavCall:" + body.getDescription());
                        showToast(body.getDescription());
                    }
                } else {
                    logD("getJobFavCall:" + response.message());
                    showToast(response.message());
                }

            }

            @Override
            public void onFailure(Call<JobIdFavEntity> call, Throwable t) {
                onFail(t);
                logD("JobIdFavEntity" + t.getMessage());
            }
        });

    }

    /**
     * Queries whether the user has already applied for the current job.
     */
    private void getIsApply() {
        Map<String, String> map = new HashMap<>();
        map.put("jobId", mJobid);
        Call<JobAppGetEntity> call = LPP.getHttpApi().jobappCall(map, getToken());
        call.enqueue(new Callback<JobAppGetEntity>() {
            @Override
            public void onResponse(Call<JobAppGetEntity> call, Response<JobAppGetEntity> response) {
                if (response.isSuccessful()) {
                    JobAppGetEntity body = response.body();
                    if (TextUtils.equals(body.getStatus(), "SUCCESS")) {
                        JobAppGetEntity.DataBean data = body.getData();
                        int onlineApp = data.getOnlineApp();
                        logD("onlineApp: " + onlineApp);
                        // When onlineApp is 1, the apply frame also stops taking clicks; any other
                        // value re-enables it.
                        isApplied = onlineApp == 1;
                        if (isApplied) {
                            mTvApply.setText("已申请");
                            mFlApply.setClickable(false);
                        } else {
                            mTvApply.setText("申请");
                            mFlApply.setClickable(true);
                        }
                    } else {
                        logD("jobappCall:" + body.getDescription());
                        showToast(body.getDescription());
                    }
                } else {
                    logD("jobappCall:" + response.message());
                    showToast(response.message());
                }
            }

            @Override
            public void onFailure(Call<JobAppGetEntity> call, Throwable t) {
                logD("JobAppGetEntity" + t.getMessage());
                onFail(t);
            }
        });
    }

    private void showData() {
        String jobid = bean.getJobId();
        String title = bean.getTitle();
        JobsEntity.DataBean.JobsBean.LocationBean location = bean.getLocation();
        String city = location.getCity();
        String district = location.getDistrict();
        JobsEntity.DataBean.JobsBean.JobPayBean pay = bean.getJobPay();
        String description = bean.getDescriptionX();
        String requirement = bean.getRequirement();

        int lower = pay.getLower();
        int upper = pay.getUpper();
        // A range is shown only when both bounds are positive: for example, lower 3000 and upper
        // 5000 give "3000-5000元/月". If either bound is 0 or less, the screen shows the negotiable
        // label instead.
        if (lower > 0 && upper > 0) {
            mTvSalary.setText(lower + "-" + upper + "元/月");
        } else {
            mTvSalary.setText("面议");
        }
        mTvJobId.setText(jobid);
        // An empty or null district leaves just the city; city "A" with district "B" shows "A-B".
        if (TextUtils.isEmpty(district)) {
            mTvLocation.setText(city);
        } else {
            mTvLocation.setText(city + "-" + district);

        }
        mTvTitle.setText(title);
        mTvJobResp.setText(description);
        mTvJobQua.setText(requirement);
    }

    private void init() {
        mHeadView.setTitle("职位信息");
        // Only onBack acts, closing the screen; this screen ignores onConfirmDate.
        mHeadView.setOnHeadViewCallback(new HeadViewCallback() {
            @Override
            public void onBack() {
                finish();
            }

            @Override
            public void onConfirmDate(String confirmDate) {

            }
        });
        SpannableStringBuilder builder = new SpannableStringBuilder("如有意愿，可直接发送简历到hr@apply.example，邮件名格式：岗位-姓名，如：人事助理-小李。(长按可复制邮箱地址)");
        // Highlight the e-mail address and make the subject format bold
        ForegroundColorSpan blueSpan = new ForegroundColorSpan(Color.BLUE);
        // The offsets index into the literal above, end exclusive: 13 to 29 covers the 16
        // characters of the address. If the text changes, these numbers must change with it.
        builder.setSpan(blueSpan, 13, 29, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        builder.setSpan(new UnderlineSpan(), 13, 29, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        // Offsets 36 to 41 cover the five-character subject pattern that follows the address and
        // the seven characters after it.
        builder.setSpan(new StyleSpan(Typeface.BOLD), 36, 41, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        mTv.setText(builder);
        mTv.setOnLongClickListener(new View.OnLongClickListener() {

            @Override
            public boolean onLongClick(View v) {
                // This copies the same address as the one written in the literal, so both must be
                // edited together.
                ClipboardManager clipboard = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
                clipboard.setText("hr@apply.example");
                showToast("已复制hr@apply.example到粘贴板");
                return false;
            }
        });
    }

    /**
     * Toggles the favourite state or starts an application; requires login.
     *
     * @param view
     */
    @OnClick({R.id.fl_fav, R.id.fl_apply})
    public void onClick(View view) {
        // Login is checked at tap time as well; a logged-out user gets a toast and the login
        // screen, and no request is sent.
        boolean islog = (boolean) SpUtil.getData(getString(R.string.islog), false);
        if (!islog) {
            showToast("请登录");
            turn2Activity(LoginActivity.class);
            return;
        }
        switch (view.getId()) {
            case R.id.fl_fav:
                LppRequestBody reqBody = new LppRequestBody();
                reqBody.setJobId(mJobid);
                // The new state comes from the server's reply rather than from flipping the local
                // flag, so a failed request leaves the flag and the label unchanged.
                reqBody.setFav(!isFav);
                Call<JobfavEntity> jobfavCall = LPP.getHttpApi().jobfavCall(reqBody, getToken());
                jobfavCall.enqueue(new Callback<JobfavEntity>() {
                    @Override
                    public void onResponse(Call<JobfavEntity> call, Response<JobfavEntity> response) {
                        if (response.isSuccessful()) {
                            JobfavEntity body = response.body();
                            if (TextUtils.equals(body.getStatus(), "SUCCESS")) {
                                logD("Fav():" + body.getData().getFav() + " ");
                                isFav = body.getData().getFav() == 1;
                                String msg;
                                if (isFav) {
                                    msg = "收藏成功";
                                } else {
                                    msg = "取消收藏成功";
                                }
                                mTvFav.setText(isFav ? "已收藏" : "收藏");
                                showToast(msg);

                            } else {
                                logD("jobfavCall:" + body.getDescription());
                                showToast(body.getDescription());

                            }
                        } else {
                            logD("jobfavCall:" + response.message());
                            showToast(response.message());
                        }
                    }

                    @Override
                    public void onFailure(Call<JobfavEntity> call, Throwable t) {
                        logD("JobfavEntity" + t.getMessage());
                        onFail(t);

                    }
                });
                break;
            case R.id.fl_apply:
                // Tapping apply does not post at once: it first fetches the user's stored profile
                // so the user can confirm it.
                Call<JobUserGetEntity> jobuserinfoCall = LPP.getHttpApi().getuserinfoCall(getToken());
                jobuserinfoCall.enqueue(new Callback<JobUserGetEntity>() {
                    @Override
                    public void onResponse(Call<JobUserGetEntity> call, Response<JobUserGetEntity> response) {
                        // A screen left meanwhile shows no dialog.
                        if (isFinishing())
                            return;
                        if (response.isSuccessful()) {
                            JobUserGetEntity body = response.body();
                            if (TextUtils.equals(body.getStatus(), "SUCCESS")) {
                                JobUserGetEntity.DataBean data = body.getData();
                                JobUserGetEntity.DataBean.UserJobInfoBean info = data.getUserJobInfo();
                                final String name = info.getName();
                                final String phone = info.getPhone();
                                logD("name: " + name + " ,phone: " + phone);
                                AlertDialog.Builder builder = new AlertDialog.Builder(PositionInfoActivity.this);
                                builder.setTitle("请确认您的个人信息");
                                // Name and phone go on two lines, separated by CRLF.
                                builder.setMessage("姓名:" + name + "\r\n手机号:" + phone);
                                builder.setNegativeButton("去修改", new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        // Opens the profile editor; nothing is re-fetched on
                                        // return, so the user must tap apply again to confirm the
                                        // edited data.
                                        turn2Activity(IntroduceActivity.class);
                                        dialog.dismiss();
                                    }
                                });
                                builder.setNeutralButton("提交", new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        // Submits the profile fetched before the dialog opened,
                                        // which the listener captured.
                                        jobappCall(body);
                                        dialog.dismiss();
                                    }
                                });
                                AlertDialog dialog = builder.create();
                                dialog.show();


                            } else {
                                logD("jobuserinfoCall: " + body.getDescription());
                                showToast(body.getDescription());

                            }
                        } else {
                            logD("jobuserinfoCall " + response.message());
                            showToast(response.message());

                        }
                    }

                    @Override
                    public void onFailure(Call<JobUserGetEntity> call, Throwable t) {
                        logD("JobUserGetEntity" + t.getMessage());
                        onFail(t);
                    }
                });


                break;
        }
    }

    /**
     * Checks that all six profile fields are non-empty, copies them into a new request body, and
     * posts the application. If any field is empty or null, it shows a toast and sends nothing.
     */
    private void jobappCall(JobUserGetEntity body) {
        LppRequestBody reqBody = new LppRequestBody();
        reqBody.setJobId(mJobid);
        // The setters below are applied to the object returned by reqBody.getUserJobInfo().
        LppRequestBody.UserJobInfo info = reqBody.getUserJobInfo();
        JobUserGetEntity.DataBean.UserJobInfoBean jobInfo = body.getData().getUserJobInfo();
        if (TextUtils.isEmpty(jobInfo.getName()) || TextUtils.isEmpty(jobInfo.getJobTitle()) ||
                TextUtils.isEmpty(jobInfo.getPhone()) || TextUtils.isEmpty(jobInfo.getLocation()) ||
                TextUtils.isEmpty(jobInfo.getSalary()) || TextUtils.isEmpty(jobInfo.getWorkingYear())) {
            showToast("信息不能为空");
            return;
        }

        info.setName(jobInfo.getName());
        info.setJobTitle(jobInfo.getJobTitle());
        info.setPhone(jobInfo.getPhone());
        info.setLocation(jobInfo.getLocation());
        info.setSalary(jobInfo.getSalary());
        info.setWorkingYear(jobInfo.getWorkingYear());

        // This overload takes an LppRequestBody and posts the application, unlike the Map-based
        // status query in getIsApply.
        Call<JobappEntity> jobappCall = LPP.getHttpApi().jobappCall(reqBody, getToken());
        jobappCall.enqueue(new Callback<JobappEntity>() {
            @Override
            public void onResponse(Call<JobappEntity> call, Response<JobappEntity> response) {
                if (response.isSuccessful()) {
                    JobappEntity body = response.body();
                    if (TextUtils.equals(body.getStatus(), "SUCCESS")) {
                        // On success, the apply frame is disabled just as in the applied branch of
                        // getIsApply.
                        mTvApply.setText("已申请");
                        mFlApply.setClickable(false);
                        logD("申请之后onlineApp:" + body.getData().getOnlineApp());
                        showToast("申请成功");

                    } else {
                        logD("jobappCall" + body.getDescription());
                        showToast(body.getDescription());

                    }
                } else {
                    logD("jobappCall" + response.message());
                    showToast(response.message());

                }
            }

            @Override
            public void onFailure(Call<JobappEntity> call, Throwable t) {
                logD("JobappEntity" + t.getMessage());
                onFail(t);

            }
        });
    }
}
