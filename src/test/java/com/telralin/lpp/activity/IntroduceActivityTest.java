package com.telralin.lpp.activity;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.telralin.lpp.R;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

public class IntroduceActivityTest extends JobScreens {

    @Test
    public void savesTheJobSeekerProfileAndShowsItAgain() throws Exception {
        JobActivity jobs = openJobs();
        tap(jobs, R.id.tv_introduced);
        assertEquals("请登录", ShadowToast.getTextOfLatestToast());
        assertEquals(LoginActivity.class.getName(), shadowOf(jobs).getNextStartedActivity().getComponent().getClassName());

        loginAs("13800000001", "secret1");
        tap(jobs, R.id.tv_introduced);
        IntroduceActivity activity = next(jobs, IntroduceActivity.class);
        View root = activity.getWindow().getDecorView();
        type(root, R.id.et_name, "李四");
        tap(activity, R.id.et_work);
        pick((ListView) ((ViewGroup) popup()).getChildAt(0), "出纳");
        type(root, R.id.et_time, "5");
        type(root, R.id.et_salary, "6000");
        type(root, R.id.et_district, "徐汇区");
        type(root, R.id.et_phone, "1390000000");
        tap(activity, R.id.btn_update_info);
        assertEquals("请输入正确的手机号", ShadowToast.getTextOfLatestToast());
        type(root, R.id.et_phone, "13900000003");
        tap(activity, R.id.btn_update_info);
        waitForToast("个人信息修改成功!");

        tap(jobs, R.id.tv_introduced);
        final IntroduceActivity again = next(jobs, IntroduceActivity.class);
        waitFor(() -> text(again, R.id.et_name).equals("李四"));
        assertEquals("出纳", text(again, R.id.et_work));
        assertEquals("5", text(again, R.id.et_time));
        assertEquals("6000", text(again, R.id.et_salary));
        assertEquals("徐汇区", text(again, R.id.et_district));
        assertEquals("13900000003", text(again, R.id.et_phone));
    }

    private static String text(IntroduceActivity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }
}
