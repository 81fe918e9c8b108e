/*
 * Checks the e-account increment screen opened from the home menu. The title must show an annual
 * rate in the accepted range, and the chart's x-axis and the list must both cover the seven days
 * from Utils.getLast7Day. The seventh row must show the last of those days with an increment of
 * 16.00.
 */
package com.telralin.lpp.activity;

import android.view.View;
import android.widget.ListView;

import com.github.mikephil.charting.charts.LineChart;
import com.telralin.lpp.R;
import com.telralin.lpp.utils.Utils;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class SalaryIncrementActivityTest extends EAccountTest {

    @Test
    public void showsTheLastSevenDaysRatesAndIncrements() throws Exception {
        SalaryIncrementActivity increment = fromHome(R.id.ll_menu_increment, SalaryIncrementActivity.class);
        String title = text(increment, R.id.chart_title);
        // The pattern needs "2." then a digit from 5 to 8 and any further digits, so 2.65% passes
        // and 2.9% fails. The title is also the assertion message, so a failure shows what was on
        // screen.
        assertTrue(title, title.matches("我的e账户年化收益率:2\\.[5-8]\\d*%"));
        String[] days = Utils.getLast7Day();
        LineChart chart = (LineChart) increment.findViewById(R.id.line_chart);
        // Index 6 is the last of the seven days, both on the axis and in the list below.
        assertEquals(days[6], chart.getXAxis().getValueFormatter().getFormattedValue(6, null));
        ListView list = (ListView) increment.findViewById(R.id.lv_salary_increment);
        assertEquals(7, list.getAdapter().getCount());
        View last = list.getAdapter().getView(6, null, list);
        assertEquals(days[6], text(last, R.id.tv_increment_date));
        assertEquals("16.00", text(last, R.id.tv_increment));
        assertEquals("我的e账户累计收益:20", text(increment, R.id.tv_increment_title));
    }
}
