package com.telralin.lpp.activity;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.github.mikephil.charting.charts.LineChart;
import com.telralin.lpp.R;
import com.telralin.lpp.utils.Utils;

import org.junit.Test;
import org.robolectric.Robolectric;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class SalaryIncrementActivityTest extends EAccountTest {

    @Test
    public void showsTheLastSevenDaysRatesAndIncrements() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        click(main.getWindow().getDecorView(), R.id.ll_menu_increment);
        SalaryIncrementActivity increment = next(main, SalaryIncrementActivity.class).get();
        String title = text(increment, R.id.chart_title);
        assertTrue(title, title.matches("我的e账户年化收益率:2\\.[5-8]\\d*%"));
        String[] days = Utils.getLast7Day();
        LineChart chart = (LineChart) increment.findViewById(R.id.line_chart);
        assertEquals(days[6], chart.getXAxis().getValueFormatter().getFormattedValue(6, null));
        ListView list = (ListView) increment.findViewById(R.id.lv_salary_increment);
        assertEquals(7, list.getAdapter().getCount());
        View last = list.getAdapter().getView(6, null, list);
        assertEquals(days[6], ((TextView) last.findViewById(R.id.tv_increment_date)).getText().toString());
        assertEquals("16.00", ((TextView) last.findViewById(R.id.tv_increment)).getText().toString());
        assertEquals("我的e账户累计收益:20", text(increment, R.id.tv_increment_title));
    }
}
