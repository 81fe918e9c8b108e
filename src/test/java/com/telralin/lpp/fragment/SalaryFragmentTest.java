/*
 * Checks the salary tab in three cases. A checked user with records sees the months and amounts,
 * can hide the amounts with the eye icon, and can open a month in SalaryActivity. An unchecked
 * user gets a button to the identity check while the home fragment stays. A checked user without
 * salary sees no list and a reload text instead. hasText searches the view tree for that text.
 */
package com.telralin.lpp.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.telralin.lpp.R;
import com.telralin.lpp.StandInTest;
import com.telralin.lpp.activity.AuthenticationActivity;
import com.telralin.lpp.activity.MainActivity;
import com.telralin.lpp.activity.SalaryActivity;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class SalaryFragmentTest extends StandInTest {

    @Test
    public void listsTheMonthsHidesAmountsAndOpensAMonth() throws Exception {
        // The user is marked checked on the server before logging in, so the tab shows the list.
        server.addUser("13800000001", "secret1").onceAuthed = true;
        loginAs("13800000001", "secret1");
        MainActivity activity = home(R.id.rb_salary);
        final ListView list = (ListView) activity.findViewById(R.id.lv);
        // The list is filled after the reply, so the test waits for its two month rows.
        waitFor(() -> list.getChildCount() == 2);
        assertEquals("2024年05月", text(list.getChildAt(0), R.id.tv_date));
        assertEquals("8007.00元", text(list.getChildAt(0), R.id.tv_salary));
        assertEquals("7716.00元", text(list.getChildAt(1), R.id.tv_salary));

        // The eye in the head bar hides the amounts.
        activity.findViewById(R.id.iv_visible).performClick();
        assertEquals("****", text(list.getChildAt(0), R.id.tv_salary));
        assertEquals("****", text(list.getChildAt(1), R.id.tv_salary));

        // Position 1 is the second row, the April month.
        list.performItemClick(list.getChildAt(1), 1, 1);
        SalaryActivity month = next(activity, SalaryActivity.class);
        assertEquals("2024年04月", text(month.findViewById(R.id.headview), R.id.tv_title));
        // The month screen groups thousands: 7716.00 in the list shows here as 7,716.00.
        assertEquals("7,716.00", text(month, R.id.tv_salary_number));
        assertEquals(8, ((RecyclerView) month.findViewById(R.id.rv_salary)).getAdapter().getItemCount());
    }

    @Test
    public void aUserWithoutRecordsOrIdentityCheckSeesNoList() throws Exception {
        loginAs("13800000009", "secret9");
        MainActivity activity = home(R.id.rb_salary);
        // Not through the identity check: its button, which leads there and back home.
        click(root(activity), R.id.btn);
        started(activity, AuthenticationActivity.class);
        assertTrue(activity.getSupportFragmentManager().findFragmentById(R.id.fl_container) instanceof HomeFragment);

        // Checked, but the stand-in holds no salary of this user.
        server.users.get("13800000009").onceAuthed = true;
        loginAs("13800000009", "secret9");
        activity = home(R.id.rb_salary);
        final View root = root(activity);
        // Both the list being gone and the reload text being shown are awaited, since they appear
        // only after the reply.
        waitFor(() -> root.findViewById(R.id.lv).getVisibility() == View.GONE
                && hasText(root, "暂无您的工资信息\n点击重新加载"));
    }

    /** Whether a shown text of the view or in it is the text. */
    private static boolean hasText(View view, String text) {
        // Only a shown TextView counts, so a hidden view holding the same text does not match. The
        // search is depth-first and stops at the first match.
        if (view instanceof TextView && view.isShown() && text.equals(((TextView) view).getText().toString())) {
            return true;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (hasText(((ViewGroup) view).getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }
}
