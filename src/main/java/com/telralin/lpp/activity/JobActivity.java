/*
 * Screen with two tabs: a job area, and a recruitment list that pages in postings from the HTTP
 * API filtered by city, salary range and job title. Taps on the tabs, links and filter bars go
 * through onClick. The three pickers report back through citySelect, salarySelect and jobSelect,
 * which reset the page counter, clear the shared row list and ask for page 1 again. jobReq builds
 * the query from the filter fields and sends it with Retrofit. On reply it appends rows to
 * mBeanList, which the adapter also holds, then shows the list, an empty text or a failure text.
 * selectRecruit must run before any filter callback or load-more, since it creates the list and
 * adapter and sets the default filters.
 */
package com.telralin.lpp.activity;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.telralin.lpp.R;
import com.telralin.lpp.adapter.JobAdapter;
import com.telralin.lpp.bean.JobsEntity;
import com.telralin.lpp.global.LPP;
import com.telralin.lpp.inter.HeadViewCallback;
import com.telralin.lpp.inter.OnJobTitleSelectListener;
import com.telralin.lpp.inter.OnProvSelectListener;
import com.telralin.lpp.inter.OnSalarySelectListener;
import com.telralin.lpp.utils.Divider;
import com.telralin.lpp.utils.SpUtil;
import com.telralin.lpp.view.HeadView;
import com.telralin.lpp.view.JobTitleView;
import com.telralin.lpp.view.ProvincesView;
import com.telralin.lpp.view.SalaryView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Acts as the listener for row taps and for the three picker views, so a choice arrives back here
 * as a call to onItemClick, citySelect, jobSelect or salarySelect.
 */
public class JobActivity extends BaseActivity implements BaseQuickAdapter.OnItemClickListener, OnProvSelectListener, OnJobTitleSelectListener, OnSalarySelectListener {
    /**
     * The annotated views are filled in by ButterKnife.bind in onCreate through
     * JobActivity_ViewBinding. They are null before that, and that class's unbind sets them back
     * to null.
     */
    @BindView(R.id.tv_job)
    TextView mTvJob;
    @BindView(R.id.tv_space_job)
    TextView mTvSpaceJob;
    @BindView(R.id.ll_select_job)
    LinearLayout mLlSelectJob;
    @BindView(R.id.tv_recruit)
    TextView mTvRecruit;
    @BindView(R.id.tv_space_recruit)
    TextView mTvSpaceRecruit;
    @BindView(R.id.ll_select_recruit)
    LinearLayout mLlSelectRecruit;
    @BindView(R.id.tv_introduced)
    TextView mTvIntroduced;
    @BindView(R.id.tv_record)
    TextView mTvRecord;
    @BindView(R.id.tv_favorite)
    TextView mTvFavorite;
    @BindView(R.id.ll_job)
    LinearLayout mLlJob;/*就业页面*/
    @BindView(R.id.ll_recruit)
    LinearLayout mLlRecruit;/*招聘界面*/
    @BindView(R.id.fl_container)
    FrameLayout mFlContainer;
    @BindView(R.id.activity_job)
    LinearLayout mActivityJob;
    @BindView(R.id.head_view)
    HeadView mHeadView;

    /*控制显示的是就业页面*/
    private boolean isJob;
    @BindView(R.id.rv_recruit)
    RecyclerView mRvRecruit;
    /**
     * Next page number to ask for. jobReq sends it and then adds one; each filter change or tab
     * switch puts it back to 1.
     */
    private int mPn;
    private JobAdapter mAdapter;
    /**
     * Rows shown by the adapter. The adapter is given this same list object, so rows are added and
     * cleared here and the adapter is then notified.
     */
    private List<JobsEntity.DataBean.JobsBean> mBeanList;
    /**
     * Total count the server last reported for the current filters. Load-more stops once the list
     * holds this many rows.
     */
    private int mRecordNum;

    /**
     * Filter values sent with each request; an empty string leaves that key out of the query.
     * mUpper and mLower hold the salary bounds as text.
     */
    private String mCity;
    private String mJobTitle;
    private String mUpper;
    private String mLower;
    /**
     * Rebuilt by every jobReq, so a request never carries a key left over from an earlier filter.
     */
    private Map<String, Object> mQueryMap;

    @BindView(R.id.recruit_pb)
    ProgressBar mRecruitPb;
    @BindView(R.id.tv_fail)
    TextView mTvFail;
    @BindView(R.id.rl_1)
    RelativeLayout mRl1;
    @BindView(R.id.rl_2)
    RelativeLayout mRl2;
    @BindView(R.id.rl_3)
    RelativeLayout mRl3;
    @BindView(R.id.tv_1)
    TextView mTv1;
    @BindView(R.id.tv_2)
    TextView mTv2;
    @BindView(R.id.tv_3)
    TextView mTv3;
    @BindView(R.id.tv_null)
    TextView mTvNull;


    /**
     * Each picker window is created anew on every tap of its filter bar, and the select callbacks
     * dismiss the latest one.
     */
    private PopupWindow mProvWindow;
    private PopupWindow mJobTitleWindow;
    private PopupWindow mSalaryPW;
    /**
     * Gate for the load-more handler: set once a page has loaded. A scroll to the bottom before
     * that reports a load failure and sets the flag, so a tap on the footer asks again.
     */
    private boolean mIsSuccess;
    /**
     * Number of the list being shown: each request for a page 1 starts a new one, and pages
     * answered for an earlier list are dropped.
     */
    private int mListNo;


    /**
     * Binding has to follow setContentView, since it looks views up in the inflated layout, and
     * init needs mHeadView already bound.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_job);
        ButterKnife.bind(JobActivity.this);

        init();
    }

    private void init() {
        mHeadView.setTitle("求职招聘");
        // The back arrow closes the screen; the date callback does nothing here.
        mHeadView.setOnHeadViewCallback(new HeadViewCallback() {
            @Override
            public void onBack() {
                finish();
            }

            @Override
            public void onConfirmDate(String confirmDate) {
            }
        });

        // The job tab is the one showing at start. The recruit list and its fields stay unset
        // until selectRecruit runs.
        isJob = true;
    }


    /**
     * A tab tap only switches when the other tab is showing, so tapping the current tab does not
     * reload the list.
     */
    @OnClick({R.id.ll_select_job, R.id.ll_select_recruit, R.id.tv_introduced, R.id.tv_record, R.id.tv_favorite, R.id.rl_1, R.id.rl_2, R.id.rl_3})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_select_job:
                if (!isJob)
                    selectJob();
                break;
            case R.id.ll_select_recruit:
                if (isJob)
                    selectRecruit();
                break;
            // The introduction needs a logged-in user. The record and favorite links open the same
            // RecordActivity, told apart by the extra string.
            case R.id.tv_introduced:
                turn(IntroduceActivity.class);
                break;
            case R.id.tv_record:
                turn2Activity(RecordActivity.class, "jobs");
                break;
            case R.id.tv_favorite:
                turn2Activity(RecordActivity.class, "favs");
                break;
            case R.id.rl_1:
                // Province picker: full width and 200 dp high (the WRAP_CONTENT height is replaced
                // on the next line). It drops below the first filter bar and closes on an outside
                // touch.
                mProvWindow = new PopupWindow(JobActivity.this);
                ProvincesView provincesView = new ProvincesView(JobActivity.this);
                mProvWindow.setContentView(provincesView);
                provincesView.setOnProvSelectListener(JobActivity.this);
                mProvWindow.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
                mProvWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
                mProvWindow.setHeight(dip2px(200));
                mProvWindow.setBackgroundDrawable(new ColorDrawable(getResources().getColor(R.color.popupBg)));
                mProvWindow.setFocusable(true);
                mProvWindow.setOutsideTouchable(true);
                mProvWindow.showAsDropDown(mRl1);

                break;
            case R.id.rl_2:
                // The salary picker is half the screen wide and is shifted a quarter of the width
                // right, under the first bar. On a 1080-pixel screen it is 540 wide, starting 270
                // from mRl1's left edge.
                mSalaryPW = new PopupWindow(JobActivity.this);
                SalaryView salaryView = new SalaryView(JobActivity.this);
                mSalaryPW.setContentView(salaryView);
                salaryView.setOnSalarySelectListener(JobActivity.this);
                WindowManager wm = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
                int screenWidth = wm.getDefaultDisplay().getWidth();
                mSalaryPW.setWidth(screenWidth / 2);
                mSalaryPW.setHeight(dip2px(200));
                mSalaryPW.setBackgroundDrawable(new ColorDrawable(Color.WHITE));
                mSalaryPW.setFocusable(true);
                mSalaryPW.showAsDropDown(mRl1, screenWidth / 4, 0);

                break;
            case R.id.rl_3:
                // The job-title picker uses the same size and anchor as the province picker.
                mJobTitleWindow = new PopupWindow(JobActivity.this);
                JobTitleView jobTitleView = new JobTitleView(JobActivity.this);
                mJobTitleWindow.setContentView(jobTitleView);
                jobTitleView.setOnJobTitleSelectListener(JobActivity.this);
                mJobTitleWindow.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
                mJobTitleWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
                mJobTitleWindow.setHeight(dip2px(200));
                mJobTitleWindow.setBackgroundDrawable(new ColorDrawable(getResources().getColor(R.color.popupBg)));
                mJobTitleWindow.setFocusable(true);
                mJobTitleWindow.setOutsideTouchable(true);
                mJobTitleWindow.showAsDropDown(mRl1);

                break;
        }
    }

    /**
     * Converts dp to pixels by the display density, rounding half up: at density 3.0, 200 dp gives
     * 600.5, which is cast to 600.
     */
    public int dip2px( int dpValue) {
        final float scale = getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }

    private void turn(Class activityClass) {
        // The login flag is read from preferences under the islog string key, and is false when it
        // was never stored.
        boolean islog = (boolean) SpUtil.getData(getString(R.string.islog), false);
        if (islog)
            turn2Activity(activityClass);
        else {
            showToast("请登录");
            turn2Activity(LoginActivity.class);
        }
    }

    /**
     * Only restyles the tabs and swaps the visible panel; the recruit list and its request state
     * are left as they were.
     */
    private void selectJob() {
        mTvSpaceJob.setBackgroundColor(getResources().getColor(R.color.colorSelect));
        mTvJob.setTextColor(getResources().getColor(R.color.colorSelect));
        mTvSpaceRecruit.setBackgroundColor(getResources().getColor(R.color.colorNotSelect));
        mTvRecruit.setTextColor(getResources().getColor(R.color.colorNotSelect));
        mLlJob.setVisibility(View.VISIBLE);
        mLlRecruit.setVisibility(View.GONE);

        isJob = true;
    }

    /**
     * Each switch to this tab resets the filters to the default city and resets the labels, paging
     * and count, then starts a fresh list. initRvRecruit must run before jobReq, because jobReq
     * reads mBeanList and the adapter.
     */
    private void selectRecruit() {
        mTvSpaceJob.setBackgroundColor(getResources().getColor(R.color.colorNotSelect));
        mTvJob.setTextColor(getResources().getColor(R.color.colorNotSelect));
        mTvSpaceRecruit.setBackgroundColor(getResources().getColor(R.color.colorSelect));
        mTvRecruit.setTextColor(getResources().getColor(R.color.colorSelect));
        mLlJob.setVisibility(View.GONE);
        mLlRecruit.setVisibility(View.VISIBLE);

        mRecordNum = 0;
        mPn = 1;
        mCity = "上海市";
        mJobTitle = "";
        mUpper = "";
        mLower = "";
        mTv1.setText("上海市");
        mTv2.setText("薪资");
        mTv3.setText("职位");

        mIsSuccess = false;
        mRvRecruit.setVisibility(View.GONE);
        mRecruitPb.setVisibility(View.VISIBLE);
        mTvFail.setVisibility(View.GONE);

        initRvRecruit();
        jobReq();

        isJob = false;
    }

    /**
     * Keeps the same list object across calls but empties it, then makes a new adapter over it
     * with load-more and item-click handlers.
     */
    private void initRvRecruit() {
        if (mBeanList == null)
            mBeanList = new ArrayList<>();
        mBeanList.clear();

        mAdapter = new JobAdapter(R.layout.item_recruit, mBeanList);

        mAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // The check runs one second later on the RecyclerView's handler. With 40 rows
                // shown and a count of 40 it ends load-more; with 20 of 40 and a page already
                // loaded it asks for the next page.
                mRvRecruit.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        logD(mBeanList.size() + " --- " + mRecordNum);
                        if (mBeanList.size() >= mRecordNum)
                            mAdapter.loadMoreEnd();
                            /*有追记录*/
                        else {
                            // loadMoreComplete is called right after jobReq, before the reply
                            // arrives, so the footer goes back to idle while the page loads.
                            if (mIsSuccess) {
                                jobReq();
                                mAdapter.loadMoreComplete();
                            } else {
                                mIsSuccess = true;
                                mAdapter.loadMoreFail();
                            }
                        }
                    }
                }, 1000);
            }
        });

        mAdapter.setOnItemClickListener(JobActivity.this);
        mRvRecruit.setAdapter(mAdapter);
        // Besides the Divider, each row gets a 1-pixel bottom offset.
        mRvRecruit.addItemDecoration(new Divider());
        mRvRecruit.setLayoutManager(new LinearLayoutManager(JobActivity.this));
        mRvRecruit.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                outRect.set(0, 0, 0, 1);
            }
        });
    }

    /**
     * Sends one page request for the current filters and advances mPn. The captured listNo ties
     * each reply to the list it was asked for.
     */
    private void jobReq() {
        mQueryMap = new HashMap<>();
        mQueryMap.put("pn", mPn);
        // Page size is fixed at 20 rows.
        mQueryMap.put("ps", 20);
        if (!TextUtils.isEmpty(mCity))
            mQueryMap.put("city", mCity);
        if (!TextUtils.isEmpty(mJobTitle))
            mQueryMap.put("title", mJobTitle);
        if (!TextUtils.isEmpty(mUpper))
            mQueryMap.put("upper", mUpper);
        if (!TextUtils.isEmpty(mLower))
            mQueryMap.put("lower", mLower);

        // Page 1 starts a new list number. For example, with mListNo at 3, a filter change sends
        // pn 1, sets mListNo to 4 and mPn to 2, and a reply for list 3 that arrives later is
        // ignored.
        if (mPn == 1)
            mListNo++;
        final int listNo = mListNo;
        mPn++;

        // A new list keeps the progress bar until its first page comes; the list is shown empty,
        // so it lays out afresh and opens at its first row.
        mRvRecruit.setVisibility(View.VISIBLE);
        if (!mBeanList.isEmpty()) {
            mRecruitPb.setVisibility(View.GONE);
            mTvFail.setVisibility(View.GONE);
        }

        logD(mQueryMap.toString());
        final Call<JobsEntity> jobsCall = LPP.getHttpApi().jobsCall(mQueryMap, getToken());
        jobsCall.enqueue(new Callback<JobsEntity>() {
            @Override
            public void onResponse(Call<JobsEntity> call, Response<JobsEntity> response) {
                // A stale reply, for a list that a later filter change or tab switch replaced.
                if (listNo != mListNo)
                    return;
                if (response.isSuccessful()) {
                    JobsEntity jobsEntity = response.body();
                        // Only the SUCCESS status is taken as data. Any other status shows the
                        // server's description and the failure text.
                        if (TextUtils.equals(jobsEntity.getStatus(), "SUCCESS")) {
                            JobsEntity.DataBean data = jobsEntity.getData();
                            // The count is the total for the filters, not this page's size; it is
                            // narrowed to int for the load-more check.
                            mRecordNum = (int) data.getCount();
                            mIsSuccess = true;
                            List<JobsEntity.DataBean.JobsBean> jobs = data.getJobs();

                            // Appends to the existing list. Filter handlers clear the list before
                            // requesting page 1, and an earlier list's pages are dropped above, so
                            // results are not mixed across filters.
                            mBeanList.addAll(jobs);
                            mAdapter.notifyDataSetChanged();

                            logD("jobs.size(): "+jobs.size());
                            // Logs the id of each posting on the page.
                            for (int i = 0; i < jobs.size(); i++) {
                                JobsEntity.DataBean.JobsBean bean = jobs.get(i);
                                String id = bean.getJobId();
                                logD( id);
                            }

                            // After the append, an empty list means no postings match, not that
                            // the request failed.
                            if (mBeanList.size() <= 0)
                                jobReqNull();
                            else
                                jobReqSu();
                        } else {
                            showToast(jobsEntity.getDescription());
                            jobReqFail();
                        }

                } else {
                    logD(response.code() + response.message());
                    jobReqFail();
                }

            }

            @Override
            public void onFailure(Call<JobsEntity> call, Throwable t) {
                // Network or conversion failures are dropped too when stale; otherwise onFail
                // handles the throwable and the failure text is shown.
                if (listNo != mListNo)
                    return;
                onFail(t);
                jobReqFail();
            }
        });

    }

    /**
     * jobReqNull, jobReqFail, jobReqLoading and jobReqSu each show one of the list, progress bar,
     * failure text or empty text and hide the rest.
     */
    private void jobReqNull() {

        mRvRecruit.setVisibility(View.GONE);
        mRecruitPb.setVisibility(View.GONE);
        mTvFail.setVisibility(View.GONE);
        mTvNull.setVisibility(View.VISIBLE);
    }

    private void jobReqFail() {
        mRvRecruit.setVisibility(View.GONE);
        mRecruitPb.setVisibility(View.GONE);
        mTvFail.setVisibility(View.VISIBLE);
        mTvNull.setVisibility(View.GONE);
    }

    private void jobReqLoading() {
        // A changed filter starts a new list, which may load more again.
        mAdapter.loadMoreComplete();
        mRvRecruit.setVisibility(View.GONE);
        mRecruitPb.setVisibility(View.VISIBLE);
        mTvFail.setVisibility(View.GONE);
        mTvNull.setVisibility(View.GONE);
    }

    private void jobReqSu() {
        mRvRecruit.setVisibility(View.VISIBLE);
        mRecruitPb.setVisibility(View.GONE);
        mTvFail.setVisibility(View.GONE);
        mTvNull.setVisibility(View.GONE);
    }

    /**
     * position indexes the adapter's data, which is mBeanList; the chosen posting is passed to the
     * detail screen.
     */
    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        List<JobsEntity.DataBean.JobsBean> data = adapter.getData();
        JobsEntity.DataBean.JobsBean bean = data.get(position);
        turn2Activity(PositionInfoActivity.class, bean);
    }

    /**
     * The filter callbacks share one sequence: set the filter, put mPn back to 1 so jobReq starts
     * a new list number, clear the rows, dismiss the picker, show the progress bar, then ask for
     * page 1. Clearing before jobReq keeps the new first page from being appended to the old rows.
     */
    @Override
    public void citySelect(String city) {
        mTv1.setText(city);

        mCity = city;
        // The 不限 entry clears the city filter, so no city key is sent.
        if (TextUtils.equals(city, "不限"))
            mCity = "";

        mPn = 1;
        mBeanList.clear();

        if (mProvWindow.isShowing())
            mProvWindow.dismiss();

        jobReqLoading();
        jobReq();
    }

    /**
     * Follows the same sequence as citySelect, for the title filter.
     */
    @Override
    public void jobSelect(String jobtitle) {
        mTv3.setText(jobtitle);

        mJobTitle = jobtitle;
        if (TextUtils.equals(jobtitle, "不限"))
            mJobTitle = "";

        mPn = 1;
        mBeanList.clear();

        if (mJobTitleWindow.isShowing())
            mJobTitleWindow.dismiss();

        jobReqLoading();
        jobReq();
    }

    /**
     * Position 0 clears both bounds, and the last entry gives a floor of 20000 and a ceiling of
     * 1000000. Any other entry is split at its first dash, so 5000-8000 gives a lower bound of
     * 5000 and an upper of 8000. Middle entries must contain a dash.
     */
    @Override
    public void salarySelect(String salary, int position, int length) {
        logD("position: " + position + " ,salary:" + salary + ",length:" + length);
        mTv2.setText(salary);


        mPn = 1;
        if (position == 0) {
            mUpper = "";
            mLower = "";
            /*说明是最后一条条*/
        } else if (position == length - 1) {
            mUpper = "1000000";
            mLower = "20000";
        } else {
            mLower = salary.substring(0, salary.indexOf("-"));
            mUpper = salary.substring(salary.indexOf("-") + 1, salary.length());
            logD("mUpper:" + mUpper + ",mLower:" + mLower);
        }

        // Rows are cleared after the bounds are set and before the new request.
        mBeanList.clear();

        if (mSalaryPW.isShowing())
            mSalaryPW.dismiss();

        jobReqLoading();
        jobReq();
    }
}
