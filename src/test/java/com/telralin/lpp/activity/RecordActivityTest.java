/*
 * Tests the applications and favourites lists of RecordActivity, opened from the job screen.
 * Entries are created first through the HTTP API with the saved token, calling execute
 * synchronously, and the screen loads them asynchronously, so the tests poll rows. delete taps the
 * swipe menu's delete on a row; reopening the screen checks that removals reached the server.
 */
package com.telralin.lpp.activity;

import android.view.View;
import android.view.ViewGroup;
import android.widget.HeaderViewListAdapter;
import android.widget.ListView;

import com.telralin.lpp.R;
import com.telralin.lpp.bean.JobAppsEntity;
import com.telralin.lpp.bean.LppRequestBody;
import com.telralin.lpp.global.LPP;
import com.telralin.lpp.utils.SpUtil;

import org.junit.Test;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class RecordActivityTest extends JobScreens {

    @Test
    public void listsApplicationsAndDeletesThem() throws Exception {
        loginAs("13800000001", "secret1");
        saveProfile("张三", "13900000002");
        for (String jobId : Arrays.asList("j01", "j02", "j03")) {
            LppRequestBody body = new LppRequestBody();
            body.setJobId(jobId);
            LPP.getHttpApi().jobappCall(body, SpUtil.getString("token")).execute();
        }
        JobActivity jobs = openJobs();
        click(root(jobs), R.id.tv_record);
        final RecordActivity activity = next(jobs, RecordActivity.class);
        final ListView list = (ListView) activity.findViewById(R.id.rsmv);
        // rows counts only the wrapped adapter, so header and footer views are left out.
        waitFor(() -> rows(list) == 3);
        assertEquals(Arrays.asList("人事专员", "出纳", "会计"), shown(list, R.id.tv_job_title));

        // Deleting position 1 twice also removes the row that moved into position 1.
        delete(list, 1);
        waitFor(() -> rows(list) == 2);
        delete(list, 1);
        waitFor(() -> rows(list) == 1);
        assertEquals(Collections.singletonList("人事专员"), shown(list, R.id.tv_job_title));

        // A new screen reloads from the server, so the single remaining row shows the deletions
        // were stored.
        click(root(jobs), R.id.tv_record);
        final RecordActivity again = next(jobs, RecordActivity.class);
        waitFor(() -> rows((ListView) again.findViewById(R.id.rsmv)) == 1);
        assertEquals(Collections.singletonList("人事专员"), shown((ListView) again.findViewById(R.id.rsmv), R.id.tv_job_title));
    }

    @Test
    public void listsFavouritesAndRemovesThem() throws Exception {
        loginAs("13800000001", "secret1");
        for (String jobId : Arrays.asList("j27", "j22")) {
            LppRequestBody body = new LppRequestBody();
            body.setJobId(jobId);
            body.setFav(true);
            LPP.getHttpApi().jobfavCall(body, SpUtil.getString("token")).execute();
        }
        JobActivity jobs = openJobs();
        click(root(jobs), R.id.tv_favorite);
        final RecordActivity activity = next(jobs, RecordActivity.class);
        final ListView list = (ListView) activity.findViewById(R.id.rsmv);
        waitFor(() -> rows(list) == 2);
        assertEquals(Arrays.asList("深圳市", "南京市"), shown(list, R.id.tv_region));

        delete(list, 0);
        waitFor(() -> rows(list) == 1);
        // 南京市's job lists no welfares: the row it reuses from 深圳市's shows no tags.
        assertEquals(Collections.singletonList("南京市"), shown(list, R.id.tv_region));
        // With the list scrolled to the top, the first child after the headers is the remaining
        // row.
        assertEquals(0, ((ViewGroup) list.getChildAt(list.getHeaderViewsCount()).findViewById(R.id.ll_treatment)).getChildCount());
        delete(list, 0);
        // Removing the last favourite shows the empty view.
        waitFor(() -> activity.findViewById(R.id.tv_null).getVisibility() == View.VISIBLE);

        click(root(jobs), R.id.tv_favorite);
        final RecordActivity again = next(jobs, RecordActivity.class);
        waitFor(() -> again.findViewById(R.id.tv_null).getVisibility() == View.VISIBLE);
    }

    @Test
    public void deletesTheTappedApplicationAfterTheNextPage() throws Exception {
        loginAs("13800000001", "secret1");
        saveProfile("张三", "13900000002");
        // String.format gives "j01" to "j22"; the first page shows 20 of them.
        for (int i = 1; i <= 22; i++) {
            LppRequestBody body = new LppRequestBody();
            body.setJobId(String.format("j%02d", i));
            LPP.getHttpApi().jobappCall(body, SpUtil.getString("token")).execute();
        }
        JobActivity jobs = openJobs();
        click(root(jobs), R.id.tv_record);
        final ListView list = (ListView) next(jobs, RecordActivity.class).findViewById(R.id.rsmv);
        waitFor(() -> rows(list) == 20);
        // A tap on the footer 加载更多 asks for page 2.
        ArrayList<View> more = new ArrayList<>();
        // The footer is the adapter's last item; the view built for it holds the load-more text.
        list.getAdapter().getView(list.getCount() - 1, null, list).findViewsWithText(more, "加载更多", View.FIND_VIEWS_WITH_TEXT);
        more.get(0).performClick();
        waitFor(() -> rows(list) == 22);
        // The top row is deleted after page 2 is loaded.
        delete(list, 0);
        waitFor(() -> rows(list) == 21);

        Map<String, Integer> query = new HashMap<>();
        query.put("pn", 1);
        // A page size of 30 is enough to fetch all 21 remaining applications at once.
        query.put("ps", 30);
        List<String> left = new ArrayList<>();
        for (JobAppsEntity.DataBean.JobsBean job : LPP.getHttpApi().jobappsCall(query, SpUtil.getString("token")).execute().body().getData().getJobs()) {
            left.add(job.getId());
        }
        // The list printed on failure; j22 gone while j02 remains shows the tapped top row was
        // deleted.
        assertTrue(left.toString(), left.contains("j02") && !left.contains("j22"));
    }

    private static int rows(ListView list) {
        return ((HeaderViewListAdapter) list.getAdapter()).getWrappedAdapter().getCount();
    }

    /** Taps 删除 in the swipe menu of the row at the position. */
    private static void delete(ListView list, int position) throws Exception {
        frame();
        // Child index is position plus headers minus the first visible position, e.g. position 1
        // with one header and the top visible gives child 2.
        View row = list.getChildAt(position + list.getHeaderViewsCount() - list.getFirstVisiblePosition());
        ArrayList<View> items = new ArrayList<>();
        row.findViewsWithText(items, "删除", View.FIND_VIEWS_WITH_TEXT);
        items.get(0).performClick();
        // A frame lets the deletion's click work run before the caller polls.
        frame();
    }
}
