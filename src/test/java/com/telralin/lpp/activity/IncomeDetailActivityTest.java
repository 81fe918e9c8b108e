package com.telralin.lpp.activity;

import android.os.Looper;
import android.support.v7.widget.RecyclerView;

import com.github.mikephil.charting.charts.LineChart;
import com.telralin.lpp.R;
import com.telralin.lpp.server.EAccountRoutes;
import com.telralin.lpp.server.StandInServer;

import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.math.BigDecimal;
import java.time.Duration;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.HashMap;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** A phone's height: the list sits below the chart. */
@Config(qualifiers = "w411dp-h891dp")
public class IncomeDetailActivityTest extends EAccountTest {

    @Test
    public void chartsTheRatesAndListsTheDailyIncomesSevenAtATime() throws Exception {
        StandInServer.User user = server.addUser("13800000001", "secret1");
        user.dealPwd = "123456";
        // Fifteen days of income: pages of 7, 7 and 1.
        EAccountRoutes.account(user).add(LocalDateTime.now().minusDays(15), new BigDecimal("36500"), EAccountRoutes.DEPOSIT);
        loginAs("13800000001", "secret1");
        final AccountActivity account = openAccount().get();
        waitFor(() -> text(account, R.id.tv_all_profit).length() > 0);
        click(root(account), R.id.rl_qixinbao);
        final IncomeDetailActivity income = next(account, IncomeDetailActivity.class);
        final RecyclerView rows = (RecyclerView) income.findViewById(R.id.rv_income_detail);
        // Eight items are the seven rows of the first page plus one more row, the footer.
        waitFor(() -> rows.getAdapter().getItemCount() == 8);
        // The total is the account's; the rows are the days before today, newest first.
        assertEquals(text(account, R.id.tv_all_profit), text(income, R.id.tv_incomes));
        assertEquals(LocalDate.now().minusDays(1).format(DateTimeFormatter.ofPattern("MM/dd")), text(income, R.id.tv_date));
        // setScale(2) without a rounding mode throws if the row has more than two decimals, so
        // this also checks the row shows at most two.
        assertEquals(text(account, R.id.tv_day_profit), new BigDecimal(text(income, R.id.tv_income)).setScale(2).toString());
        // The chart's seven points run from seven days ago to yesterday.
        final LineChart chart = (LineChart) income.findViewById(R.id.lc_seven_rate);
        waitFor(() -> chart.getXAxis().getValueFormatter() != null);
        assertEquals(LocalDate.now().minusDays(7).format(DateTimeFormatter.ofPattern("MM.dd")), chart.getXAxis().getValueFormatter().getFormattedValue(0, null));
        assertEquals(LocalDate.now().minusDays(1).format(DateTimeFormatter.ofPattern("MM.dd")), chart.getXAxis().getValueFormatter().getFormattedValue(6, null));

        // Reaching the end of the first page loads the second.
        rows.scrollToPosition(7);
        // Waiting also ends on the failure footer, so a failed load shows up at the assert below
        // and not as a hang.
        waitWhileTimePasses(() -> rows.getAdapter().getItemCount() == 15 || rowText(rows, 7).equals("加载失败，点击重试"));
        assertEquals(15, rows.getAdapter().getItemCount());

        // The session has ended when the end is reached again: the third page is refused. Once the
        // session is back, scrolling up and down to the end asks for that page again (rows that
        // scroll off are bound afresh when they come back, as on a long list).
        Map<String, StandInServer.User> tokens = new HashMap<>(server.tokens);
        server.tokens.clear();
        rows.scrollToPosition(14);
        waitWhileTimePasses(() -> "请先登录".equals(ShadowToast.getTextOfLatestToast()));
        server.tokens.putAll(tokens);
        // With no view cache, rows scrolled back into view are bound again, which is what asks for
        // the page.
        rows.setItemViewCacheSize(0);
        rows.scrollToPosition(0);
        // Lets the scroll to the top be laid out before scrolling to the end again.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        rows.scrollToPosition(14);
        // 16 items: 15 rows plus the footer.
        waitWhileTimePasses(() -> rows.getAdapter().getItemCount() == 16);
        assertEquals(LocalDate.now().minusDays(15).format(DateTimeFormatter.ofPattern("MM/dd")),
                text(rows.findViewHolderForAdapterPosition(14).itemView, R.id.tv_date));
    }
}
