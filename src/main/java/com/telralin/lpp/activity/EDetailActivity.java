/*
 * Shows the e-account transaction list, fetched ten records at a time and added to as the user
 * scrolls. onCreate registers with EventBus, sets up the header, builds the adapter through
 * initData(), and then detailRep() asks for the first page. Each good reply appends records to
 * mBeanList, stores the total in mRecordNum and moves skipRecord forward one page; the load-more
 * callback compares the two to end paging or request the next page. Two buttons open the
 * transfer-out and transfer-in screens, and an OnSubmitEvent with getSubmit() true closes this
 * screen.
 */
package com.telralin.lpp.activity;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.telralin.lpp.R;
import com.telralin.lpp.adapter.EDetailAdapter;
import com.telralin.lpp.bean.LppRequestBody;
import com.telralin.lpp.bean.Zhcj0102Entity;
import com.telralin.lpp.event.OnSubmitEvent;
import com.telralin.lpp.global.LPP;
import com.telralin.lpp.inter.HeadViewCallback;
import com.telralin.lpp.utils.LogUtil;
import com.telralin.lpp.utils.Utils;
import com.telralin.lpp.view.HeadView;

import java.sql.Date;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class EDetailActivity extends BaseActivity {

    /**
     * Sent as the page size in every request; skipRecord also moves by this much after each good
     * reply.
     */
    private static final int PAGESIZE = 10;

    @BindView(R.id.rv_e_detail)
    RecyclerView mRvEDetail;
    private HeadView mHeadView;
    private EDetailAdapter mAdapter;
    private List<Zhcj0102Entity.DataBean.ZHCJ0102RsBean.TxnInfoBean> mBeanList;
    private String beginDt;
    private String endDt;
    /**
     * Gate for load-more: set once a page has loaded. An attempt before that only marks a failure
     * and sets the flag, so a tap on the footer asks again.
     */
    private boolean mIsSuccess;
    /**
     * Offset sent with each request: 0, then 10, 20 and so on, one page per good reply.
     */
    private int skipRecord;

    @BindView(R.id.ll_pro)
    LinearLayout mLlPro;
    /**
     * Total record count from the last good reply; a non-numeric value becomes 0, and the next
     * load-more then ends paging.
     */
    private int mRecordNum;
    private int mCurrentSize;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edetail);
        ButterKnife.bind(this);
        EventBus.getDefault().register(this);
        init();
        initData();
        detailRep();
    }

    private void initData() {

        if (mBeanList == null) {
            mBeanList = new ArrayList<>();
        }

        long currentTimeMillis = System.currentTimeMillis();
        // 30 days is 2,592,000,000 ms, which is above int's maximum of 2,147,483,647, so the 60L
        // makes the product a long and prevents overflow.
        long monthAgo = currentTimeMillis - 60L * 60 * 24 * 30 * 1000;
        SimpleDateFormat format = new SimpleDateFormat("yyyyMMdd");
        Date date = new Date(currentTimeMillis);
        endDt = format.format(date);
        // The same Date object is reused: it is set to a month back and formatted again for
        // beginDt.
        date.setTime(monthAgo);
        beginDt = format.format(date);
        skipRecord = 0;
        mIsSuccess = false;
        initRvDetail();
    }

    private void initRvDetail() {

        mAdapter = new EDetailAdapter(R.layout.item_e_detail, mBeanList);
        mAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {

                mRvEDetail.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // Checked one second after the request. Example with mRecordNum 25:
                        // replies move skipRecord to 10, then 20, and each time a new page is
                        // requested; at 30 the total is passed and loadMoreEnd() stops the footer.
                        if (skipRecord >= mRecordNum) {
                            mAdapter.loadMoreEnd();
                        } else {
                            if (mIsSuccess) {
                                // Marked complete when the reply arrives, so no second ask goes
                                // out for the same offset meanwhile.
                                detailRep();
                            } else {
                                mIsSuccess = true;
                                mAdapter.loadMoreFail();
                            }

                        }
                    }
                }, 1000);
            }
        });

        mRvEDetail.setAdapter(mAdapter);
        mRvEDetail.setLayoutManager(new LinearLayoutManager(this));
    }

    private void detailRep() {

        LppRequestBody reqBody = new LppRequestBody();
        setReqBody(reqBody);
        final Call<Zhcj0102Entity> zhcj0102Call = LPP.getHttpApi().zhcj0102Call(reqBody, getToken());
        zhcj0102Call.enqueue(new Callback<Zhcj0102Entity>() {
            @Override
            public void onResponse(Call<Zhcj0102Entity> call, Response<Zhcj0102Entity> response) {
                // Runs on every reply, good or bad, so the footer always leaves its loading state.
                mAdapter.loadMoreComplete();
                if (response.isSuccessful()) {
                    Zhcj0102Entity entity = response.body();
                    if (TextUtils.equals(entity.getStatus(), "SUCCESS")) {
                        Zhcj0102Entity.DataBean dataBean = entity.getData();

                        logD(entity.getDescription() + entity.getStatus());

                        List<Zhcj0102Entity.DataBean.ZHCJ0102RsBean.TxnInfoBean> txnInfo = dataBean
                                .getZHCJ0102Rs().getTxnInfo();
                        if (txnInfo != null) {
                            // A null list adds nothing, but skipRecord still moves forward a full
                            // page below.
                            mBeanList.addAll(txnInfo);
                        }
                        try {
                            mRecordNum = Integer.parseInt(dataBean.getZHCJ0102Rs().getRecordNum());
                        } catch (NumberFormatException e) {
                            mRecordNum = 0;
                            e.printStackTrace();
                        }

                        logD("mRecordNum:" + mRecordNum);
                        logD("mBeanList.size(): " + mBeanList.size());
                        logD("data.getId(): " + dataBean.getId());

                        // The offset moves forward a full page however many records came back;
                        // setting mIsSuccess lets the next load-more send a request.
                        skipRecord += PAGESIZE;
                        mIsSuccess = true;
                        mAdapter.notifyDataSetChanged();
                        mLlPro.setVisibility(View.GONE);

                    } else {
                        // On a status other than "SUCCESS", the description is shown and
                        // skipRecord is not changed, so a later request asks for the same page
                        // again.
                        logD(entity.getDescription());
                        showToast(entity.getDescription());
                        mLlPro.setVisibility(View.GONE);
                    }
                } else {
                    mLlPro.setVisibility(View.GONE);
                    logD(response.message());
                    showToast(response.message());
                }
            }

            @Override
            public void onFailure(Call<Zhcj0102Entity> call, Throwable t) {
                mAdapter.loadMoreComplete();
                mLlPro.setVisibility(View.GONE);
                // Hides the progress layout and hands the error to onFail(), just as the error
                // branches above do.
                onFail(t);
            }
        });
    }


    /**
     * Sets the date window on every request, replacing the values initData() stored: endDt from
     * Utils.getEndTime() and beginDt fixed at "20161001". It also sends the page size and the
     * current offset.
     */
    public void setReqBody(LppRequestBody reqBody) {
        endDt = Utils.getEndTime();
        beginDt = "20161001";
        reqBody.setEndDt(endDt);
        reqBody.setBeginDt(beginDt);
        reqBody.setPageSize(PAGESIZE);
        reqBody.setSkipRecord(skipRecord);
        LogUtil.LogD(reqBody.getBeginDt() + " ----- " + reqBody.getEndDt());
    }

    private void init() {
        mHeadView = (HeadView) findViewById(R.id.head_view);
        mHeadView.setTitle("e账户详情");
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

    @OnClick({R.id.tv_e_out, R.id.tv_e_in})
    public void onClick(View view) {
        // Each button opens a transfer screen and leaves this one in place.
        switch (view.getId()) {
            case R.id.tv_e_out:
                turn2Activity(ETfOutActivity.class);
                break;
            case R.id.tv_e_in:
                turn2Activity(ETfIntoActivity.class);
                break;
        }
    }

    @Subscribe
    public void onEvent(OnSubmitEvent submitEvent){
        if (submitEvent.getSubmit()){
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        // Pairs with register() in onCreate; EventBus holds its subscribers, so without this the
        // finished activity would keep receiving events.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }
}
