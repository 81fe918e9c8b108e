/*
 * Tests the recruit tab of JobActivity: paging at 20 postings a page with a footer once all are
 * loaded, a fresh list when the city changes, the city, salary and title filters, and a city
 * picked while a page is still loading. Each test opens the screen through JobScreens. Scrolling
 * to the last row triggers the next page, so every scroll is followed by letting the main looper
 * run before the list is read.
 */
package com.telralin.lpp.activity;

import android.os.Looper;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.telralin.lpp.R;
import com.telralin.lpp.bean.JobsEntity;

import org.junit.Test;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

public class JobActivityTest extends JobScreens {

    @Test
    public void listsShanghaiPostingsTwentyAtATime() throws Exception {
        final JobActivity activity = openJobs();
        RecyclerView rv = recruit(activity);
        // The first page holds 20 of 上海市's postings.
        assertEquals(20, postings(activity).size());
        assertEquals(Arrays.asList("会计", "出纳"), shown(rv, R.id.tv_job_title).subList(0, 2));
        assertEquals("6000-9000元/月", shown(rv, R.id.tv_salary).get(0));
        // At the end of the list the next page comes: the 21st posting of 上海市, and no more.
        rv.scrollToPosition(19);
        // Two seconds on the main looper let the scroll, and the load it starts, go through.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        waitFor(() -> postings(activity).size() == 21);
        // With 21 postings at positions 0 to 20, position 21 is the footer row.
        rv.scrollToPosition(21);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertEquals("软件工程师", postings(activity).get(20).getTitle());
        for (JobsEntity.DataBean.JobsBean job : postings(activity)) {
            assertEquals("上海市", job.getLocation().getCity());
        }
        // Scrolling to the end again brings no further posting, only the footer text.
        assertEquals("已全部加载", ((TextView) rv.findViewHolderForAdapterPosition(21).itemView).getText().toString());

        // City 不限 starts a new list, which loads page by page again: all 27 postings.
        click(root(activity), R.id.rl_1);
        pick((ListView) popup().findViewById(R.id.lv_pro1), "不限");
        pick((ListView) popup().findViewById(R.id.lv_pro2), "不限");
        waitFor(() -> postings(activity).size() == 20);
        rv.scrollToPosition(19);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        // Stops on either 27 postings or a footer already saying all loaded, so a missing second
        // page fails the assert below instead of waiting on.
        waitFor(() -> {
            RecyclerView.ViewHolder footer = rv.findViewHolderForAdapterPosition(20);
            return postings(activity).size() == 27 || footer != null && ((TextView) footer.itemView).getText().toString().equals("已全部加载");
        });
        assertEquals(27, postings(activity).size());
    }

    @Test
    public void aNewListOpensAtItsFirstRowAndWaitsForAScroll() throws Exception {
        final JobActivity activity = openJobs();
        RecyclerView rv = recruit(activity);
        rv.scrollToPosition(19);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        waitFor(() -> postings(activity).size() == 21);
        rv.scrollToPosition(21);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));

        click(root(activity), R.id.rl_1);
        pick((ListView) popup().findViewById(R.id.lv_pro1), "不限");
        pick((ListView) popup().findViewById(R.id.lv_pro2), "不限");
        waitFor(() -> postings(activity).size() == 20);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        idleFor(1000);
        // The new list starts from its top, not from the old list's scroll position.
        assertEquals(0, ((LinearLayoutManager) rv.getLayoutManager()).findFirstVisibleItemPosition());
        // Without a scroll to its end, the new list stays at its first page even after time
        // passes.
        assertEquals(20, postings(activity).size());
    }

    @Test
    public void filtersByCitySalaryAndTitle() throws Exception {
        final JobActivity activity = openJobs();
        RecyclerView rv = recruit(activity);
        final View empty = activity.findViewById(R.id.tv_null);
        // Draws the first page so its rows exist to be reused.
        frame();

        // 南京市's one posting lists no welfares: the row it reuses from 上海市's list shows no tags.
        click(root(activity), R.id.rl_1);
        pick((ListView) popup().findViewById(R.id.lv_pro1), "江苏省");
        pick((ListView) popup().findViewById(R.id.lv_pro2), "南京市");
        waitFor(() -> postings(activity).size() == 1);
        assertEquals(Collections.singletonList("南京市"), shown(rv, R.id.tv_region));
        // The row's welfare tags from the earlier list must be cleared, not left over.
        assertEquals(0, ((ViewGroup) rv.getChildAt(0).findViewById(R.id.ll_treatment)).getChildCount());

        click(root(activity), R.id.rl_1);
        pick((ListView) popup().findViewById(R.id.lv_pro1), "广东省");
        pick((ListView) popup().findViewById(R.id.lv_pro2), "深圳市");
        waitFor(() -> !postings(activity).isEmpty());
        // 深圳市 has two postings.
        assertEquals(Arrays.asList("深圳市", "深圳市"), shown(rv, R.id.tv_region));

        click(root(activity), R.id.rl_2);
        pick((ListView) popup().findViewById(R.id.lv), "5000-8000");
        waitFor(() -> !postings(activity).isEmpty());
        // The salary filter keeps the city, and one posting is left.
        assertEquals(Collections.singletonList("会计"), shown(rv, R.id.tv_job_title));

        click(root(activity), R.id.rl_3);
        pick((ListView) ((ViewGroup) popup()).getChildAt(0), "软件工程师");
        // No posting matches this title, so the empty view shows.
        waitFor(() -> empty.getVisibility() == View.VISIBLE);
        assertEquals(0, postings(activity).size());

        click(root(activity), R.id.rl_3);
        pick((ListView) ((ViewGroup) popup()).getChildAt(0), "不限");
        waitFor(() -> !postings(activity).isEmpty());
        assertEquals(Collections.singletonList("会计"), shown(rv, R.id.tv_job_title));
        // Clearing the title keeps the salary filter and the city label.
        assertEquals("深圳市", text(activity, R.id.tv_1));

        // 就业 and back to 招聘 resets the filters and their labels.
        click(root(activity), R.id.ll_select_job);
        click(root(activity), R.id.ll_select_recruit);
        waitFor(() -> postings(activity).size() == 20);
        assertEquals("上海市|薪资|职位", text(activity, R.id.tv_1) + "|" + text(activity, R.id.tv_2) + "|" + text(activity, R.id.tv_3));
    }

    @Test
    public void aCityChosenWhileThePageLoadsListsOnlyItsPostings() throws Exception {
        final JobActivity activity = openJobs();
        // The stand-in answers once the block ends, so 上海市's first page is still on its way when
        // 深圳市 is chosen.
        synchronized (server) {
            click(root(activity), R.id.ll_select_recruit);
            click(root(activity), R.id.rl_1);
            pick((ListView) popup().findViewById(R.id.lv_pro1), "广东省");
            pick((ListView) popup().findViewById(R.id.lv_pro2), "深圳市");
        }
        waitFor(() -> !postings(activity).isEmpty());
        // Gives a late answer for 上海市 time to arrive, so the check below would see it if it were
        // added.
        idleFor(1000);
        List<String> cities = new ArrayList<>();
        for (JobsEntity.DataBean.JobsBean job : postings(activity)) {
            cities.add(job.getLocation().getCity());
        }
        // Only 深圳市's two postings remain, none left over from the earlier page.
        assertEquals(Arrays.asList("深圳市", "深圳市"), cities);
    }
}
