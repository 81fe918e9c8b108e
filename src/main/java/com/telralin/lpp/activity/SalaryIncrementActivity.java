/*
 * Shows a chart of seven yield points over the last seven days and a list of daily increments,
 * both built locally from random and fixed numbers rather than loaded. onCreate finds the views
 * first, then sets up the header, the chart and the list, which all read those view fields.
 * Tapping a chart point shows its value in one reused popup placed at the tapped pixel. The popup
 * is kept in a field so onDestroy can close it.
 */
package com.telralin.lpp.activity;

import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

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
import com.telralin.lpp.adapter.IncrementAdapter;
import com.telralin.lpp.bean.EIncrement;
import com.telralin.lpp.inter.HeadViewCallback;
import com.telralin.lpp.utils.Utils;
import com.telralin.lpp.view.HeadView;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

public class SalaryIncrementActivity extends BaseActivity {
    private HeadView mHeadView;
    private LineChart mLineChart;
    private LinearLayout mLlChart;
    private int mChartWidth;
    private int mChartHeight;
    private ListView mLvSalaryIncrement;
    private TextView mChartTitle;
    private TextView mIncrementTitle;
    /**
     * Set in initLineChart during onCreate, so onDestroy can read it without a null check.
     */
    private PopupWindow mPw;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_salary_increment);
        // initUI has to run before the three calls below, which use the views it looks up;
        // otherwise they would meet null fields.
        initUI();
        initHeadView();
        initLineChart();
        initIncrement();
    }

    private void initUI() {
        mChartTitle = (TextView) findViewById(R.id.chart_title);
        mLlChart = (LinearLayout) findViewById(R.id.ll_chart);
        mLineChart = (LineChart) findViewById(R.id.line_chart);
        mHeadView = (HeadView) findViewById(R.id.head_view);
        // Records the container's size on every draw pass.
        mLlChart.getViewTreeObserver().addOnDrawListener(new ViewTreeObserver.OnDrawListener() {
            @Override
            public void onDraw() {
                mChartWidth = mLlChart.getWidth();
                mChartHeight = mLlChart.getHeight();
            }
        });
        mIncrementTitle = (TextView) findViewById(R.id.tv_increment_title);
        mLvSalaryIncrement = (ListView) findViewById(R.id.lv_salary_increment);

    }

    /**
     * Builds one row per day from Utils.getLast7Day, with an increment of i + 10 written with two
     * zero decimals: the first day gets "10.00", the fourth "13.00".
     */
    private void initIncrement() {
        List<EIncrement.DataBean.DetailBean> details = new ArrayList<>();
        String[] days = Utils.getLast7Day();
        for (int i = 0; i < days.length; i++) {
            EIncrement.DataBean.DetailBean detail = new EIncrement.DataBean.DetailBean();
            detail.setTime(days[i]);
            detail.setIncrement((i + 10) + ".00");
            details.add(detail);
        }
        IncrementAdapter incrementAdapter = new IncrementAdapter(details, this);
        mLvSalaryIncrement.setAdapter(incrementAdapter);
        mIncrementTitle.setText("我的e账户累计收益:" + 20);
    }

    private void initHeadView() {
        mHeadView.setTitle("薪金增值");
        // Back closes the screen; a confirmed date is ignored here.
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
     * 折线图
     */


    private void initLineChart() {
        // Builds seven points with x from 0 to 6, styles the line and axes, and hooks up a
        // selection listener that shows the tapped value.
        mLineChart.setDrawBorders(false);
        Description desc = new Description();
        desc.setText("");
        mLineChart.setDescription(desc);
        Random random = new Random();
        // Final so the axis formatter below can read it: x position i is labeled with xValue[i].
        final String[] xValue = Utils.getLast7Day();
        ArrayList<Entry> yValue = new ArrayList<>();
        for (int i = 0; i < 7; i++) {
            // Each value lies in [2.5, 2.8) and is rounded to three decimals: a nextFloat of
            // 0.12345 gives 2.537035, times 1000 is 2537.035, which rounds to 2537 and divides
            // back to 2.537.
            float v = 2.5f + random.nextFloat() * 0.3f;
            yValue.add(new Entry(i, (float) (Math.round(v * 1000)) / 1000));
        }
        LineDataSet yDataSet = new LineDataSet(yValue, "");
        int fillColor = getResources().getColor(R.color.colorLineFill);

        // The title shows the seventh point's value, the same one the chart draws at x 6.
        mChartTitle.setText("我的e账户年化收益率:" + yValue.get(6).getY() + "%");
        yDataSet.setLineWidth(2f);
        yDataSet.setColor(fillColor);
        yDataSet.setDrawCircleHole(false);
        yDataSet.setCircleRadius(0);
        yDataSet.setCircleColor(fillColor);
        // No markers are drawn on the points and no values are printed on the chart; a selected
        // point is marked by highlight lines in the fill color, and its value goes to the popup.
        yDataSet.setDrawCircles(false);
        yDataSet.setDrawHighlightIndicators(true);
        yDataSet.setHighLightColor(fillColor);
        yDataSet.setDrawValues(false);
        yDataSet.setValueTextSize(10);

        yDataSet.setDrawFilled(true);
        yDataSet.setFillColor(fillColor);


        // 横坐标设置
        XAxis xAxis = mLineChart.getXAxis();
        IAxisValueFormatter formatter = new IAxisValueFormatter() {
            @Override
            public String getFormattedValue(float value, AxisBase axis) {
                // The cast truncates the axis position to an index; granularity 1 below keeps
                // labels on whole positions, so each label maps to one day.
                return xValue[(int) value];
            }

            @Override
            public int getDecimalDigits() {
                return 0;
            }
        };
        xAxis.setValueFormatter(formatter);
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM); // 横坐标在底部
        xAxis.setTextSize(10); // 字体大小
        xAxis.setDrawAxisLine(true); // 线
        xAxis.setGranularity(1); // 间隔
        xAxis.setGranularityEnabled(true);


        // 竖坐标设置
        YAxis axisLeft = mLineChart.getAxisLeft();
        axisLeft.setTextSize(10);
        axisLeft.setDrawZeroLine(false);
        // No padding below the lowest point, and 10 percent of the axis range above the highest.
        axisLeft.setSpaceBottom(0);
        axisLeft.setSpaceTop(10);
        YAxis axisRight = mLineChart.getAxisRight();
        axisRight.setEnabled(false);

        //设置数据
        LineData lineData = new LineData();
        lineData.addDataSet(yDataSet);
        mLineChart.setData(lineData);

        // 图例设置
        Legend legend = mLineChart.getLegend();
        legend.setEnabled(false);
        legend.setPosition(Legend.LegendPosition.ABOVE_CHART_LEFT);
        legend.setTextSize(12);
        legend.setDrawInside(true);

        // 禁止放大
        mLineChart.setScaleXEnabled(false);
        mLineChart.setScaleYEnabled(false);

        // 显示值的PopupWindow
        final PopupWindow pw = new PopupWindow(this);
        mPw = pw;
        final TextView tv = new TextView(this);


        // Each selection reuses the same popup and TextView: close the popup if open, set the
        // value text and style, then show it at the highlight's pixel position.
        mLineChart.setOnChartValueSelectedListener(new OnChartValueSelectedListener() {
            @Override
            public void onValueSelected(Entry e, Highlight h) {

                float xPx = h.getXPx();
                float yPx = h.getYPx();

                // Closing first lets the popup be shown again at the newly tapped point.
                if (pw.isShowing()) {
                    pw.dismiss();
                }
                // The float is printed as is, so 2.537 shows as "2.537".
                tv.setText(e.getY() + "");
                int color = getResources().getColor(R.color.chartPwBg);

                pw.setContentView(tv);
                ColorDrawable colorDrawable = new ColorDrawable(color);
                pw.setBackgroundDrawable(colorDrawable);
                pw.setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
                pw.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
                mChartWidth = mLineChart.getWidth();
                mChartHeight = mLineChart.getHeight()-mChartTitle.getHeight();
                int containerHeight = mLlChart.getHeight();
                // A drop-down sits below the anchor's bottom edge, so subtracting the container
                // height puts its top yPx below the container's top: with a 600 px container and
                // yPx 200, the offset is -400.
                pw.showAsDropDown(mLlChart,(int)xPx,(int)yPx-containerHeight);
            }

            @Override
            public void onNothingSelected() {

            }
        });
    }

    @Override
    protected void onDestroy() {
        // A value popup still showing is closed with the screen.
        if (mPw.isShowing()) {
            mPw.dismiss();
        }
        super.onDestroy();
    }
}
