/*
 * Checks the e-account transaction list. Twelve ledger entries appear newest first, ten per page
 * plus a footer row. The second page loads when the end is reached, and only once even if the end
 * is reached again while that load is pending. waitWhileTimePasses and rowText come from
 * EAccountTest.
 */
package com.telralin.lpp.activity;

import android.os.Looper;
import android.support.v7.widget.RecyclerView;

import com.telralin.lpp.R;
import com.telralin.lpp.server.EAccountRoutes;
import com.telralin.lpp.server.StandInServer;

import org.junit.Test;

import java.math.BigDecimal;
import java.time.Duration;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

public class EDetailActivityTest extends EAccountTest {

    @Test
    public void listsTheTransactionsNewestFirstTenAtATime() throws Exception {
        StandInServer.User user = server.addUser("13800000001", "secret1");
        user.dealPwd = "123456";
        LocalDateTime start = LocalDateTime.now().minusDays(1);
        // Eleven deposits of 1 to 11, a minute apart, then a withdrawal of 5 at minute 12, so the
        // -5 is the newest row.
        for (int i = 1; i <= 11; i++) {
            EAccountRoutes.account(user).add(start.plusMinutes(i), new BigDecimal(i), EAccountRoutes.DEPOSIT);
        }
        EAccountRoutes.account(user).add(start.plusMinutes(12), new BigDecimal("-5"), "才俊E账户转出至银行卡");
        loginAs("13800000001", "secret1");
        AccountActivity account = openAccount().get();
        click(root(account), R.id.rl_e_account);
        EDetailActivity detail = next(account, EDetailActivity.class);
        final RecyclerView rows = (RecyclerView) detail.findViewById(R.id.rv_e_detail);
        // Ten rows plus the load-more footer make 11 items on the first page.
        waitFor(() -> rows.getAdapter().getItemCount() == 11);
        assertEquals("-5.00", text(detail, R.id.tv_e_detail_money));
        assertEquals("才俊E账户转出至银行卡", text(detail, R.id.tv_e_detail_title));
        // The time is shown to the minute.
        assertEquals(start.plusMinutes(12).format(DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm")), text(detail, R.id.tv_e_detail_time));

        // Reaching the end of the first page loads the rest, once though the end is reached again
        // before the stand-in answers (rows that scroll off are bound afresh when they come back,
        // as on a long list), then the list ends.
        rows.setItemViewCacheSize(0);
        // Synchronizing on server holds back its answer, so both reaches of the end happen before
        // the second page arrives.
        synchronized (server) {
            rows.scrollToPosition(10);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1100));
            rows.scrollToPosition(0);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            rows.scrollToPosition(10);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1100));
        }
        // Stops either when the second page is in or when the footer shows the failure text. A
        // failed load then fails the count check below instead of waiting forever.
        waitWhileTimePasses(() -> rows.getAdapter().getItemCount() >= 13 || rowText(rows, 10).equals("加载失败，点击重试"));
        // The extra 300 ms leaves room for a second, duplicate load to add rows, which the next
        // assertion would catch.
        idleFor(300);
        // 12 entries plus the footer give exactly 13.
        assertEquals(13, rows.getAdapter().getItemCount());
        rows.scrollToPosition(12);
        // With no further page, the footer reads 已全部加载.
        waitWhileTimePasses(() -> rowText(rows, 12).equals("已全部加载"));
        rows.scrollToPosition(11);
        shadowOf(Looper.getMainLooper()).idle();
        // Row 11 is the oldest deposit, 1, shown with a plus sign and two decimals.
        assertEquals("+1.00", text(rows.findViewHolderForAdapterPosition(11).itemView, R.id.tv_e_detail_money));
    }
}
