package com.telralin.lpp.activity;

import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.telralin.lpp.R;
import com.telralin.lpp.StandInTest;
import com.telralin.lpp.adapter.JobAdapter;
import com.telralin.lpp.bean.JobsEntity;
import com.telralin.lpp.bean.LppRequestBody;
import com.telralin.lpp.global.LPP;
import com.telralin.lpp.utils.SpUtil;

import org.robolectric.RuntimeEnvironment;

import java.io.IOException;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/**
 * What the job tests share: the way in from the app's start (home tile 找工作 → JobActivity), the
 * popups and the rows shown.
 */
abstract class JobScreens extends StandInTest {

    /** MainActivity, then its home tile ll_home_0. */
    protected JobActivity openJobs() throws Exception {
        // Goes through MainActivity's home tile, as the app is entered.
        return fromHome(R.id.ll_home_0, JobActivity.class);
    }

    /** Lets the main looper run for a while, drawing the screens. */
    protected static void frame() {
        // 100 ms of main-looper time is enough for layout and drawing here.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
    }

    /** The recruit tab, once its first page has come. */
    protected static RecyclerView recruit(final JobActivity activity) throws Exception {
        // The tab is tapped and its first page waited for, so callers get a filled list.
        click(root(activity), R.id.ll_select_recruit);
        waitFor(() -> !postings(activity).isEmpty());
        return (RecyclerView) activity.findViewById(R.id.rv_recruit);
    }

    /**
     * The adapter's data, including rows not laid out; the footer is not in it.
     */
    protected static List<JobsEntity.DataBean.JobsBean> postings(JobActivity activity) {
        return ((JobAdapter) ((RecyclerView) activity.findViewById(R.id.rv_recruit)).getAdapter()).getData();
    }

    /** The content of the popup shown last. */
    protected static View popup() {
        // The last popup shown by the app, whichever screen opened it.
        PopupWindow window = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        return window.getContentView();
    }

    /** Taps the row of a list that shows the text. */
    protected static void pick(ListView list, String text) {
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            // Rows are built afresh from the adapter, so rows off screen are found too. Each row
            // must be a TextView.
            View row = list.getAdapter().getView(i, null, list);
            if (text.equals(((TextView) row).getText().toString())) {
                list.performItemClick(row, i, i);
                return;
            }
        }
        // Failing with the text sought makes a renamed option easy to spot.
        throw new AssertionError("no row " + text);
    }

    /** The texts of the views with this id in the rows shown, in order. */
    protected static List<String> shown(ViewGroup list, int id) {
        // Drawn first so the children match the adapter's current data.
        frame();
        List<String> texts = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView view = (TextView) list.getChildAt(i).findViewById(id);
            // Rows without this id, such as the footer, are skipped.
            if (view != null) {
                texts.add(view.getText().toString());
            }
        }
        return texts;
    }

    /** Saves the logged-in user's job-seeker profile, as IntroduceActivity sends it. */
    protected static void saveProfile(String name, String phone) throws IOException {
        // Must be called while logged in: the token is read from SpUtil.
        LppRequestBody body = new LppRequestBody();
        LppRequestBody.UserJobInfo info = body.getUserJobInfo();
        info.setName(name);
        info.setJobTitle("会计");
        info.setWorkingYear("3");
        info.setSalary("8000");
        info.setLocation("浦东新区");
        info.setPhone(phone);
        // Fails the test unless the server answers SUCCESS.
        assertEquals("SUCCESS", LPP.getHttpApi().jobuserinfoCall(body, SpUtil.getString("token")).execute().body().getStatus());
    }
}
