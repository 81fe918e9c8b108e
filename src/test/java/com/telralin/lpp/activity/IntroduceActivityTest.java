/*
 * Tests the job-seeker profile screen opened from the job page. The screen needs a login and
 * checks the phone number. A failed save keeps the screen open, and once saved, opening it again
 * shows the same values, loaded back from the test server.
 */
package com.telralin.lpp.activity;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.telralin.lpp.R;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

public class IntroduceActivityTest extends JobScreens {

    @Test
    public void savesTheJobSeekerProfileAndShowsItAgain() throws Exception {
        JobActivity jobs = openJobs();
        click(root(jobs), R.id.tv_introduced);
        assertEquals("请登录", ShadowToast.getTextOfLatestToast());
        // Without a login, the tap only shows the toast and opens LoginActivity.
        started(jobs, LoginActivity.class);

        loginAs("13800000001", "secret1");
        click(root(jobs), R.id.tv_introduced);
        IntroduceActivity activity = next(jobs, IntroduceActivity.class);
        View root = root(activity);
        type(root, R.id.et_name, "李四");
        click(root, R.id.et_work);
        pick((ListView) ((ViewGroup) popup()).getChildAt(0), "出纳");
        type(root, R.id.et_time, "5");
        type(root, R.id.et_salary, "6000");
        type(root, R.id.et_district, "徐汇区");
        // Ten digits: the save is refused before anything is sent.
        type(root, R.id.et_phone, "1390000000");
        click(root, R.id.btn_update_info);
        assertEquals("请输入正确的手机号", ShadowToast.getTextOfLatestToast());
        type(root, R.id.et_phone, "13900000003");
        // A failed save keeps the screen and what was entered; once saved, the screen closes.
        server.tokens.clear();
        click(root, R.id.btn_update_info);
        waitForToast("请先登录");
        assertFalse(activity.isFinishing());
        assertEquals("李四", text(activity, R.id.et_name));
        // A fresh login gives a token that the server accepts again.
        loginAs("13800000001", "secret1");
        click(root, R.id.btn_update_info);
        waitForToast("个人信息修改成功!");
        assertTrue(activity.isFinishing());

        click(root(jobs), R.id.tv_introduced);
        final IntroduceActivity again = next(jobs, IntroduceActivity.class);
        // The fields fill only after the profile arrives, so the test waits for the name before
        // checking the rest.
        waitFor(() -> text(again, R.id.et_name).equals("李四"));
        assertEquals("出纳", text(again, R.id.et_work));
        assertEquals("5", text(again, R.id.et_time));
        assertEquals("6000", text(again, R.id.et_salary));
        assertEquals("徐汇区", text(again, R.id.et_district));
        assertEquals("13900000003", text(again, R.id.et_phone));
    }
}
