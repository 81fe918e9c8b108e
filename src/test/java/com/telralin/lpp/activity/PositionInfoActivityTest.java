/*
 * Tests the job posting detail screen reached from the recruit list of JobActivity. openFirst lays
 * out the list, taps its first row and returns the screen that tap started; submit taps the apply
 * frame, waits for the confirm dialog and presses its submit button. Favouring and applying need a
 * login, and a second screen on the same posting reads back what the server holds.
 */
package com.telralin.lpp.activity;

import android.app.AlertDialog;
import android.support.v7.widget.RecyclerView;

import com.telralin.lpp.R;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

public class PositionInfoActivityTest extends JobScreens {

    /** Taps the first posting of the recruit tab and opens its detail screen. */
    private static PositionInfoActivity openFirst(JobActivity jobs, RecyclerView rv) throws Exception {
        // A frame first, so the list has laid out its rows; findViewHolderForAdapterPosition gives
        // null for a row not yet laid out.
        frame();
        rv.findViewHolderForAdapterPosition(0).itemView.performClick();
        return next(jobs, PositionInfoActivity.class);
    }

    @Test
    public void showsTheTappedPostingAndAsksToLogInForAFavourite() throws Exception {
        JobActivity jobs = openJobs();
        PositionInfoActivity activity = openFirst(jobs, recruit(jobs));
        // The detail fields come from the first posting of the recruit list.
        assertEquals("会计", text(activity, R.id.title));
        assertEquals("ZP1001", text(activity, R.id.tv_job_id));
        assertEquals("上海市-浦东新区", text(activity, R.id.tv_location));
        assertEquals("6000-9000元/月", text(activity, R.id.tv_salary));
        assertEquals("负责日常账务处理、凭证审核和月度报表。", text(activity, R.id.tv_jobResp));

        // Without a login the favourite tap toasts and opens the login screen.
        click(root(activity), R.id.fl_fav);
        assertEquals("请登录", ShadowToast.getTextOfLatestToast());
        started(activity, LoginActivity.class);
    }

    @Test
    public void favouritesAndUnfavouritesAPosting() throws Exception {
        loginAs("13800000001", "secret1");
        JobActivity jobs = openJobs();
        RecyclerView rv = recruit(jobs);
        PositionInfoActivity first = openFirst(jobs, rv);
        click(root(first), R.id.fl_fav);
        waitForToast("收藏成功");
        assertEquals("已收藏", text(first, R.id.tv_fav));

        // A new screen on the same posting loads its favourite state asynchronously, hence the
        // poll.
        final PositionInfoActivity again = openFirst(jobs, rv);
        waitFor(() -> text(again, R.id.tv_fav).equals("已收藏"));
        click(root(again), R.id.fl_fav);
        waitForToast("取消收藏成功");
        assertEquals("收藏", text(again, R.id.tv_fav));
    }

    @Test
    public void appliesOnceWithACompleteProfile() throws Exception {
        loginAs("13800000001", "secret1");
        JobActivity jobs = openJobs();
        RecyclerView rv = recruit(jobs);
        PositionInfoActivity first = openFirst(jobs, rv);
        // Opened before any application, this screen keeps offering to apply.
        PositionInfoActivity second = openFirst(jobs, rv);

        // Without a profile the dialog's 提交 sends nothing.
        submit(first);
        assertEquals("信息不能为空", ShadowToast.getTextOfLatestToast());

        saveProfile("张三", "13900000002");
        AlertDialog dialog = submit(first);
        // The dialog's message holds the saved name and mobile, joined by a CRLF.
        assertEquals("姓名:张三\r\n手机号:13900000002", shadowOf(dialog).getMessage().toString());
        waitForToast("申请成功");
        assertEquals("已申请", text(first, R.id.tv_apply));
        // After success the apply frame no longer takes clicks.
        assertFalse(first.findViewById(R.id.fl_apply).isClickable());

        // A screen opened before the application still offers it: the stand-in refuses it.
        submit(second);
        // The server refuses the second application for the same posting.
        waitForToast("您已申请过该职位，请勿重复申请");
        final PositionInfoActivity third = openFirst(jobs, rv);
        waitFor(() -> text(third, R.id.tv_apply).equals("已申请"));
    }

    /** Taps 申请, waits for the confirm dialog and taps its 提交. */
    private static AlertDialog submit(PositionInfoActivity activity) throws Exception {
        // Reset so the wait sees only the dialog this tap opens.
        ShadowAlertDialog.reset();
        click(root(activity), R.id.fl_apply);
        waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        // The neutral button is the dialog's submit.
        dialog.getButton(AlertDialog.BUTTON_NEUTRAL).performClick();
        // A frame lets the work started by the click run before the caller checks.
        frame();
        return dialog;
    }
}
