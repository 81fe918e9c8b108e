/*
 * Tests the commercial insurance order from the home tile through the option screen to the final
 * form. The option clicks check how linked options and the monthly total behave. The names of the
 * chosen options travel to InsFinalActivity in the pros extra. Each submit is read back from the
 * user's orders on the test server, first without children and then with two child blocks filled
 * in through popups.
 */
package com.telralin.lpp.activity;

import android.view.View;
import android.widget.ListView;

import com.google.gson.JsonObject;
import com.telralin.lpp.R;
import com.telralin.lpp.server.StandInServer;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowApplication;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class InsuranceActivityTest extends ServeFlow {

    @Test
    public void ordersLinkedOptionsForTheApplicantAndAChild() throws Exception {
        StandInServer.User user = loginAs("13800000073", "secret7");
        InsuranceActivity intro = fromHome(R.id.ll_home_2, InsuranceActivity.class);
        click(root(intro), R.id.tv_ol_com);
        InsuranceComActivity options = next(intro, InsuranceComActivity.class);
        click(root(options), R.id.tv_commiss);
        // Submitting with no option chosen is refused.
        waitForToast("请选择保险项目");
        // 3 needs 1 or 2, 2 excludes 1, 8 needs 6 or 7; 10 is priced 面议.
        for (int piv : new int[]{R.id.piv_3, R.id.piv_1, R.id.piv_2, R.id.piv_3, R.id.piv_6, R.id.piv_8, R.id.piv_10}) {
            // Clicking piv_3 before piv_1 or piv_2, and again after them, exercises the linking
            // rules in that order.
            click(root(options), piv);
        }
        assertEquals("总计: 120元/月+面议", text(options, R.id.tv_total));
        click(root(options), R.id.piv_6);
        // Deselecting piv_6 takes 50 off the monthly total: 120 becomes 70.
        assertEquals("总计: 70元/月+面议", text(options, R.id.tv_total));
        click(root(options), R.id.tv_commiss);
        InsFinalActivity fin = next(options, InsFinalActivity.class);
        // Three option names reach the final screen, in this order.
        assertEquals(Arrays.asList("补充医疗(基础版)", "意外伤害", "年度体检"), fin.getIntent().getStringArrayListExtra("pros"));

        type(root(fin), R.id.et_name, "王五");
        type(root(fin), R.id.et_cerno, "310101198003031234");
        type(root(fin), R.id.et_phone, "13800000073");
        // Without a child block shown, the order goes without children.
        click(root(fin), R.id.tv_commiss);
        waitForToast("提交成功!");
        // The order sent while no child block is shown has an empty childInfos.
        assertEquals(0, ((JsonObject) server.ordersOf(user).get(0).get("insurance")).getAsJsonArray("childInfos").size());
        click(root(fin), R.id.tv_new);
        // tv_new reveals the first child block, and its empty fields then block the next submit.
        assertEquals(View.VISIBLE, fin.findViewById(R.id.ll_child_1).getVisibility());
        click(root(fin), R.id.tv_commiss);
        waitForToast("请输入完整信息");
        type(root(fin), R.id.et_c1_name, "王小五");
        ShadowApplication app = shadowOf(RuntimeEnvironment.getApplication());
        click(root(fin), R.id.et_c1_gender);
        ((ListView) app.getLatestPopupWindow().getContentView()).performItemClick(null, 1, 1);
        click(root(fin), R.id.et_c1_birth);
        // Dismissing the date popup still leaves a year and month in the field, which the pattern
        // below checks.
        app.getLatestPopupWindow().dismiss();
        String birth = text(fin, R.id.et_c1_birth);
        assertTrue(birth, birth.matches("\\d{4}年([1-9]|1[0-2])月"));
        // A second child, refused while incomplete, then sent.
        click(root(fin), R.id.tv_new);
        type(root(fin), R.id.et_c2_name, "王二五");
        click(root(fin), R.id.tv_commiss);
        waitForToast("请输入完整信息");
        click(root(fin), R.id.et_c2_gender);
        ((ListView) app.getLatestPopupWindow().getContentView()).performItemClick(null, 0, 0);
        click(root(fin), R.id.et_c2_birth);
        app.getLatestPopupWindow().dismiss();
        click(root(fin), R.id.tv_commiss);
        waitForToast("提交成功!");

        // get(0) now reads the order sent with both children, carrying three options and both
        // names in the order the blocks were filled.
        JsonObject insurance = (JsonObject) server.ordersOf(user).get(0).get("insurance");
        assertEquals(3, insurance.getAsJsonArray("insurances").size());
        JsonObject child = insurance.getAsJsonArray("childInfos").get(0).getAsJsonObject();
        assertEquals("王小五 女 " + birth, child.get("name").getAsString() + " " + child.get("sex").getAsString() + " " + child.get("birth").getAsString());
        List<String> children = new ArrayList<>();
        insurance.getAsJsonArray("childInfos").forEach(c -> children.add(c.getAsJsonObject().get("name").getAsString()));
        assertEquals(Arrays.asList("王小五", "王二五"), children);
        // The first row of the service tab names the applicant, not the children.
        assertEquals("商业保险|您已委托王五商业保险服务,我们将于3个工作日内与您联系。", row(serviceTab(), 0));
    }
}
