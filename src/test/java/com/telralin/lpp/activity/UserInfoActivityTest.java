/*
 * Checks the user-info screen from settings for two users. An unchecked user sees a masked mobile,
 * tv_com_2 hidden, and clickable rows that start the authentication, cert-review and mobile-change
 * screens; sending an id number and et_p must end in a success toast. A user set on the server as
 * checked, with both cert images, sees the name, tv_com_2 shown and neither row clickable.
 */
package com.telralin.lpp.activity;

import android.view.View;

import com.telralin.lpp.R;
import com.telralin.lpp.server.StandInServer;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

public class UserInfoActivityTest extends AccountTest {

    @Test
    public void showsTheMaskedMobileOpensTheChecksAndSendsGenfirst() throws Exception {
        loginAs("13900000007", "psw1234");
        UserInfoActivity activity = next(settings(R.id.tv_user_info), UserInfoActivity.class);
        View root = root(activity);
        // The mobile keeps its first three and last four digits: 13900000007 becomes 139****0007.
        assertEquals("139****0007", text(root, R.id.tv_number));
        assertEquals(View.GONE, root.findViewById(R.id.tv_com_2).getVisibility());
        assertTrue(root.findViewById(R.id.ll_authentication).isClickable() && root.findViewById(R.id.ll_review).isClickable());
        click(root, R.id.ll_authentication);
        started(activity, AuthenticationActivity.class);
        click(root, R.id.ll_review);
        started(activity, CertReviewActivity.class);
        click(root, R.id.ll_phone);
        started(activity, LppMobileChangeActivity.class);
        type(root, R.id.et_cerno, "110101199001011234");
        type(root, R.id.et_p, "654321");
        click(root, R.id.btn_test);
        waitForToast("成功");
    }

    @Test
    public void showsTheNameAndLocksTheRowsOfAVerifiedUser() throws Exception {
        // The user is prepared on the server before logging in, so the screen gets these fields
        // when it loads.
        StandInServer.User user = server.addUser("13900000008", "psw1234");
        user.name = "李四";
        user.onceAuthed = true;
        user.certFront = "front";
        user.certBehind = "behind";
        loginAs("13900000008", "psw1234");
        View root = root(next(settings(R.id.tv_user_info), UserInfoActivity.class));
        assertEquals("李四", text(root, R.id.tv_name));
        assertEquals(View.VISIBLE, root.findViewById(R.id.tv_com_2).getVisibility());
        // This fails if either row is still clickable.
        assertFalse(root.findViewById(R.id.ll_authentication).isClickable() || root.findViewById(R.id.ll_review).isClickable());
    }
}
