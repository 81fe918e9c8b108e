package com.telralin.lpp.fragment;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.telralin.lpp.R;
import com.telralin.lpp.StandInTest;
import com.telralin.lpp.activity.MainActivity;
import com.telralin.lpp.server.StandInServer;

import org.junit.Test;

import static com.telralin.lpp.server.StandInServer.map;
import static org.junit.Assert.assertEquals;

public class ServeFragmentTest extends StandInTest {

    /** The description of the list's row i (child 0 is the pull-down header). */
    private static String desc(ListView list, int i) {
        // Child 0 is the pull-down header, so row i is child i + 1.
        return text(list.getChildAt(i + 1), R.id.tv_desc);
    }

    /** A finger's stroke over the list, from (x0, y0) to (x1, y1). */
    private static void stroke(ListView list, float x0, float y0, float x1, float y1) {
        long t = SystemClock.uptimeMillis();
        list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x0, y0, 0));
        // Five moves, each 1/5 of the way and 10 ms apart, with the finger lifted at 60 ms; a
        // 10→310 pull moves 60 px a step.
        for (int i = 1; i <= 5; i++) {
            list.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 10, MotionEvent.ACTION_MOVE,
                    x0 + (x1 - x0) * i / 5, y0 + (y1 - y0) * i / 5, 0));
        }
        list.dispatchTouchEvent(MotionEvent.obtain(t, t + 60, MotionEvent.ACTION_UP, x1, y1, 0));
    }

    @Test
    public void listsRefreshesAndDeletesTheUsersOrders() throws Exception {
        StandInServer.User user = loginAs("13800000001", "secret1");
        server.addOrder(user, "Shebao", "shebao", map("name", "张三"));
        MainActivity activity = home(R.id.rb_serve);
        final ListView list = (ListView) activity.findViewById(R.id.rsmv);
        // Three children with one order; each order added or removed changes the count by one.
        waitFor(() -> list.getChildCount() == 3);
        assertEquals("您已委托为张三社保服务,我们将于3个工作日内与您联系。", desc(list, 0));

        // A new order shows after pulling the list down.
        server.addOrder(user, "JobVisa", "jobVisa", map("name", "李四"));
        // A 300 px pull down from the top of the list starts a refresh.
        stroke(list, 100, 10, 100, 310);
        waitFor(() -> list.getChildCount() == 4);
        assertEquals("您已委托李四工作签证服务,我们将于3个工作日内与您联系。", desc(list, 0));

        // Swiping the first row left opens its menu; its "删除" removes the order.
        View row = list.getChildAt(1);
        // A leftward stroke from x 300 to 100 across the middle of the first row.
        stroke(list, 300, row.getTop() + row.getHeight() / 2, 100, row.getTop() + row.getHeight() / 2);
        View delete = ((ViewGroup) row).getChildAt(1);
        // The menu is fully open when the row has scrolled by exactly the delete button's width.
        assertEquals(delete.getWidth(), row.getScrollX());
        assertEquals("删除", ((TextView) ((ViewGroup) delete).getChildAt(0)).getText().toString());
        ((ViewGroup) delete).getChildAt(0).performClick();
        waitFor(() -> list.getChildCount() == 3);
        assertEquals("您已委托为张三社保服务,我们将于3个工作日内与您联系。", desc(list, 0));
        assertEquals(1, server.ordersOf(user).size());

        // A pull the server refuses (the session has ended there) still ends the refresh.
        server.tokens.clear();
        stroke(list, 100, 10, 100, 310);
        waitForToast("请先登录");
        // The header returning to "下拉刷新" shows the refresh ended even though the load was refused.
        assertEquals("下拉刷新", ((TextView) ((ViewGroup) list.getChildAt(0)).getChildAt(0)).getText().toString());
    }
}
