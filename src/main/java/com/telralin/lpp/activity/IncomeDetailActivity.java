/*
 * Shows a screen with a paged list of records and a line chart of seven-day annualized yield.
 * onCreate binds the views, sets up the title bar and creates the shared lists and adapter. It
 * then sends two independent Retrofit requests: rvNetWork appends list pages and lcNetWork fills
 * the chart data. Each list response stores the server's total count and a success flag. The
 * adapter's load-more callback reads these to decide whether to fetch the next page, stop, or
 * report failure. initData must run before either request, because both response callbacks write
 * into the lists it creates.
 */
package com.telralin.lpp.activity;

import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.formatter.IAxisValueFormatter;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;
import com.telralin.lpp.R;
import com.telralin.lpp.adapter.IncomeAdapter;
import com.telralin.lpp.bean.Zhcj0020SEntity;
import com.telralin.lpp.bean.Zhcj0021SEntity;
import com.telralin.lpp.global.LPP;
import com.telralin.lpp.inter.HeadViewCallback;
import com.telralin.lpp.utils.LogUtil;
import com.telralin.lpp.utils.SpUtil;
import com.telralin.lpp.view.HeadView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Response;

/**
 * 收益明细页面
 */
public class IncomeDetailActivity extends BaseActivity {
    //布局
    //mHeadView作为标题栏
    private HeadView mHeadView;
    /**
     * Set from data.getIncomes() on every successful list page, so it shows the value from the
     * latest page.
     */
    @BindView(R.id.tv_incomes)
    TextView mTvIncomes;
    /**
     * Bound only so the click on tv_out reaches onClick; no text is set here.
     */
    @BindView(R.id.tv_out)
    TextView mTvOut;
    //七日年化收益率
    @BindView(R.id.tv_seven_rate)
    TextView mTvSevenRate;
    //七日折线图
    @BindView(R.id.lc_seven_rate)
    LineChart mLcSevenRate;
    //RecyclerView显示获取到的支出与收益列表
    @BindView(R.id.rv_income_detail)
    RecyclerView mRvIncomeDetail;

    //定义接口参数
    private int mPn;
    /**
     * Page size for the list request; initData sets it to 7.
     */
    private int mPs;
    /**
     * The adapter is built on this list, and load-more compares its size against mCount to decide
     * whether more pages remain.
     */
    private List<Zhcj0021SEntity.DataBean.ObjsBean> mDataList;
    /**
     * Set true after a page succeeds and false after an HTTP error. Load-more only requests
     * another page while it is true.
     */
    private boolean mIsSuccess;
    private IncomeAdapter mAdapter;
    /**
     * Total record count reported by the server, overwritten by each successful page.
     */
    private int mCount;
    private int mCurrentSize;
    //七日折线图x轴与y轴的参数,X轴存储的是日期
    private ArrayList<String> mXValue;
    /**
     * Each Entry's x is the record's position in the chart response, so the x-axis formatter can
     * map x back to the same index in mXValue.
     */
    private ArrayList<Entry> mYValue;
    //七日折线图的点击事件参数
    private int mChartWidth;
    /**
     * Both are recorded on every point selection; only the height is used, to place the popup.
     */
    private int mChartHeight;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_income_detail);
        ButterKnife.bind(this);

        // init wires the title bar. initData must come before the two requests, because their
        // callbacks use mXValue, mYValue and the adapter.
        init();
        initData();
        // Both calls are asynchronous and unordered, so the list and the chart can fill in either
        // order.
        rvNetWork();
        lcNetWork();

    }

    //进行网络请求，获取七日年化收益率，生成七日折线图
    private void lcNetWork() {
        // The chart always asks for page 1 with 7 items and does not use mPn or mPs.
        Map<String,Integer> map = new HashMap<>();
        map.put("pn",1);
        map.put("ps",7);
        // The token is read with getString here, while rvNetWork reads the same key with getData
        // and an empty default.
        String token = SpUtil.getString(getString(R.string.token));
        Call<Zhcj0020SEntity> zhcj0020SCall = LPP.getHttpApi().zhcj0020SCall(map, token);
        zhcj0020SCall.enqueue(new retrofit2.Callback<Zhcj0020SEntity>() {
            @Override
            public void onResponse(Call<Zhcj0020SEntity> call, Response<Zhcj0020SEntity> response) {
                if (response.isSuccessful()){
                    Zhcj0020SEntity body = response.body();
                    // Only a "SUCCESS" status fills the chart; any other status shows the server's
                    // description as a toast.
                    if (TextUtils.equals(body.getStatus(),"SUCCESS")) {
                        Zhcj0020SEntity.DataBean data = body.getData();
                        List<Zhcj0020SEntity.DataBean.ObjsBean> objsBeanList = data.getObjs();
                        logD("objsBeanList.size(): "+ objsBeanList.size());
                        for (int i = 0; i < objsBeanList.size(); i++) {
                            Zhcj0020SEntity.DataBean.ObjsBean bean = objsBeanList.get(i);
                            // The substrings below read characters 4–5 and 6–7, so a date shorter
                            // than 8 characters throws StringIndexOutOfBoundsException.
                            String date = bean.getDate().trim();
                            // Float.valueOf throws NumberFormatException if the rate is not a
                            // number.
                            Float sevenRate = Float.valueOf(bean.getSevenRate());
                            //数据类型entry
                            Entry entry = new Entry(i,sevenRate);
                            mYValue.add(i,entry);
                            //获取到的时间格式为yyyyMMdd，转换为MM.dd显示
                            mXValue.add(i,date.substring(4,6) + "." + date.substring(6,8));
                        }
                        LogUtil.LogD("Chart数据更新 ,objsBeanList.size():" + objsBeanList.size());
                        //将数据进行图标填充
                        initChart();

                    }else {
                        showToast(body.getDescription());
                    }
                }else {
                    showToast(response.message());
                }
            }

            @Override
            public void onFailure(Call<Zhcj0020SEntity> call, Throwable t) {
                onFail(t);
            }
        });
    }

    //将数据进行图标填充
    private void initChart() {
        // Rebuilds the chart's data set from mYValue and styles the line, axes and legend. It also
        // installs a listener that shows the tapped point's y value in a popup.
        mLcSevenRate.setDrawBorders(false);
        Description desc = new Description();
        desc.setText("");
        mLcSevenRate.setDescription(desc);
        //LineDataSet为折线图的曲线部分
        LineDataSet yDataSet = new LineDataSet(mYValue,"");
        //获取颜色参数
        int fillColor = getResources().getColor(R.color.colorLineFill);
        //线宽
        yDataSet.setLineWidth(1);
        //是否绘制点
        yDataSet.setDrawCircles(true);
        yDataSet.setDrawCircleHole(true);

        //点为空心的时候，设置空心的半径
        yDataSet.setCircleHoleRadius(1.6f);
        //点的半径
        yDataSet.setCircleRadius(3);
        //线的颜色
        yDataSet.setColor(fillColor);
        //点的颜色
        yDataSet.setCircleColor(fillColor);

        //是否绘制选中点的高亮线
        yDataSet.setDrawHighlightIndicators(true);
        //高亮线的颜色
        yDataSet.setHighLightColor(fillColor);
        //不在折点上显示数值
        yDataSet.setDrawValues(false);
        //显示数据大小
        yDataSet.setValueTextSize(10);
        //显示面积色彩
        yDataSet.setDrawFilled(true);
        //折线下方的填充颜色参数
        yDataSet.setFillColor(getResources().getColor(R.color.chartPwBg));

        XAxis xAxis = mLcSevenRate.getXAxis();
        //自定义x轴坐标
        IAxisValueFormatter formatter = new IAxisValueFormatter() {
            @Override
            public String getFormattedValue(float value, AxisBase axis) {
                int index;
                // The cast truncates the axis value, and values past the end clamp to the last
                // label. For example, with 7 labels, 6.8 gives index 6 and 7.0 also gives index 6.
                if ((int) value < mXValue.size()) {
                    index = (int) value;
                }else {
                    index = mXValue.size() - 1;
                }
                // A negative index, from a negative value or from an empty mXValue (0 < 0 fails,
                // so index becomes -1), yields "0.0" instead of a list lookup.
                return index < 0 ? "0.0" : mXValue.get(index);
            }

            @Override
            public int getDecimalDigits() {
                return 0;
            }
        };
        xAxis.setValueFormatter(formatter);
        //修改X轴坐标位置为底部展示
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setTextSize(8);
        xAxis.setTextColor(getResources().getColor(R.color.colorXAxisChartText));
        //坐标轴绘制x轴线
        xAxis.setDrawAxisLine(true);
        //x轴坐标模式
        xAxis.setGranularity(1f);
        // A granularity of 1 keeps labels on whole x values, so each label matches one entry
        // index.
        xAxis.setGranularityEnabled(true);

        //获取左边y轴
        YAxis axisLeft = mLcSevenRate.getAxisLeft();
        axisLeft.setTextSize(8);
        axisLeft.setTextColor(getResources().getColor(R.color.colorYAxisChartText));
        //关闭y轴上0点
        axisLeft.setDrawZeroLine(false);
        axisLeft.setDrawGridLines(false);
        //设置显示最大区间，这里设置10%浮动
        axisLeft.setSpaceBottom(0);
        // With the minimum fixed at 0, only the top spacing has an effect: it adds 10 percent of
        // the range above the highest value.
        axisLeft.setSpaceTop(10);
        //最小值为0
        axisLeft.setAxisMinimum(0);
        //右侧为y轴不显示任何东西
        YAxis axisRight = mLcSevenRate.getAxisRight();
        //设置没有右侧的Y轴。
        axisRight.setEnabled(false);

        LineData data = new LineData();
        data.addDataSet(yDataSet);
        mLcSevenRate.setData(data);
        // invalidate redraws the chart with the data just set.
        mLcSevenRate.invalidate();
        //图例
        Legend legend = mLcSevenRate.getLegend();
        legend.setEnabled(false);

        legend.setPosition(Legend.LegendPosition.ABOVE_CHART_LEFT);
        //设置属性
        legend.setTextSize(12);
        legend.setDrawInside(true);

        mLcSevenRate.setScaleXEnabled(false);
        mLcSevenRate.setScaleYEnabled(false);
        //点击点显示具体数值popupwindow
        final PopupWindow pw = new PopupWindow(this);
        final TextView tv = new TextView(this);

        mLcSevenRate.setOnChartValueSelectedListener(new OnChartValueSelectedListener() {
            @Override
            public void onValueSelected(Entry e, Highlight h) {
                //一下主要是为了获取每个点所在的坐标
                float x = h.getXPx();
                // getXPx and getYPx give the highlighted point's pixel position inside the chart
                // view.
                float y = h.getYPx();
                if (pw.isShowing()) {
                    pw.dismiss();
                }
                //设置内容
                tv.setText("" + e.getY());
                //设置popupwindow背景
                int pwBg = getResources().getColor(R.color.chartPwBg);
                pw.setContentView(tv);
                ColorDrawable dw = new ColorDrawable(pwBg);
                pw.setBackgroundDrawable(dw);
                pw.setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
                pw.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
                // showAsDropDown places the popup below the chart's bottom edge, so the y offset
                // of y minus the height moves it up to the point. For example, height 400 and y
                // 150 give -250, so the popup's top lands 150px below the chart's top.
                mChartWidth = mLcSevenRate.getWidth();
                mChartHeight = mLcSevenRate.getHeight();
                //显示数据区域
                pw.showAsDropDown(mLcSevenRate, (int) x, (int) y - mChartHeight);
            }

            @Override
            public void onNothingSelected() {

            }
        });


    }

    private void initData() {
        // Starting at 0 makes the first rvNetWork call request page 1.
        mPn = 0;
        mPs = 7;
        mCount = 0;
        mDataList = new ArrayList<>();
        mIsSuccess = false;
        mXValue = new ArrayList<>();
        mYValue = new ArrayList<>();
        // Shown until initChart sets data.
        mLcSevenRate.setNoDataText("数据正在加载");
        initRvIncome();
    }

    private void initRvIncome() {
        // Load-more fires when the list scrolls to its end. The check runs one second later on the
        // main thread through postDelayed.
        mAdapter = new IncomeAdapter(R.layout.item_income_detail,mDataList);
        //设置加载更多
        mAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                mRvIncomeDetail.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        mCurrentSize = mDataList.size();
                        LogUtil.LogD("mCount: "+mCount + ",mPs * mPn: "+mPs*mPn+",mCurrentSize: "+mCurrentSize);
                        // Example: if mCount is 20 and 14 records are loaded, a successful last
                        // request leads to page 3. If the last request failed, the flag is set
                        // true and a failure is shown, so the next load-more trigger retries.
                        if (mCurrentSize >= mCount){
                            mAdapter.loadMoreEnd();
                        }else if (mIsSuccess){
                            rvNetWork();
                            // loadMoreComplete runs right after enqueueing, before the new page
                            // has arrived.
                            mAdapter.loadMoreComplete();
                        }else{
                            mIsSuccess = true;
                            mAdapter.loadMoreFail();
                        }
                    }
                },1000);
            }
        });
        mRvIncomeDetail.setAdapter(mAdapter);
        mRvIncomeDetail.setLayoutManager(new LinearLayoutManager(this));
    }

    //请求列表数据
    private void rvNetWork() {
        // mPn starts at 0 in initData, so the first call asks for page 1; every later call,
        // including ones from load-more, moves to the next page before sending. A failed page
        // steps back, so the next call asks for it again.
        mPn ++;
        HashMap<String, Integer> hashMap = new HashMap<>();
        hashMap.put("pn",mPn);
        hashMap.put("ps",mPs);
        Call<Zhcj0021SEntity> zhcj0021Call = LPP.getHttpApi().zhcj0021SCall(hashMap, "" + SpUtil.getData(getString(R.string.token), ""));
        zhcj0021Call.enqueue(new retrofit2.Callback<Zhcj0021SEntity>() {
            @Override
            public void onResponse(Call<Zhcj0021SEntity> call, Response<Zhcj0021SEntity> response) {
                //请求到数据
                if (response.isSuccessful()) {
                    Zhcj0021SEntity body = response.body();
                    if (TextUtils.equals(body.getStatus(),"SUCCESS")) {
                        Zhcj0021SEntity.DataBean data = body.getData();
                        List<Zhcj0021SEntity.DataBean.ObjsBean> objsBeanList = data.getObjs();
                        // mCount is updated before addData, so the next load-more check sees the
                        // new total.
                        mCount = data.getCount();
                        mTvIncomes.setText("" + data.getIncomes());
                        LogUtil.LogD("objsBeanList.size(): "+ objsBeanList.size());
                        //设置数据
                        mAdapter.addData(objsBeanList);
                        mIsSuccess = true;
                    }else {
                        // A non-success status steps the page back but leaves mIsSuccess
                        // unchanged.
                        mPn --;
                        showToast(body.getDescription());
                    }
                }else {
                    //请求失败
                    mPn --;
                    mIsSuccess = false;
                    showToast("网络访问失败," + response.message());
                }
            }

            @Override
            public void onFailure(Call<Zhcj0021SEntity> call, Throwable t) {
                // A transport failure steps the page back without touching mIsSuccess, so
                // load-more keeps its previous decision.
                mPn --;
                onFail(t);
            }
        });

    }

    //初始化标题栏
    private void init() {
        // The title bar comes from the layout, so no view needs to be added. Back closes the
        // activity, and the date callback is left empty.
        mHeadView = (HeadView)findViewById(R.id.head_view);
        //设置标题文本
        mHeadView.setTitle("收益明细");
        //设置返回点击事件和标题栏时间选择响应事件
        mHeadView.setOnHeadViewCallback(new HeadViewCallback() {
            //返回点击事件
            @Override
            public void onBack() {
                finish();
            }

            //日期选定事件，此页面不处理
            @Override
            public void onConfirmDate(String content) {

            }
        });
    }

    //转出点击事件
    @OnClick(R.id.tv_out)
    public void onClick() {
        // Bound to tv_out; passes BaoOutActivity's class to turn2Activity.
        turn2Activity(BaoOutActivity.class);
    }
}
