/*
 * Tests the housing-fund calculator and its order form, reached from the home tile through
 * SocialSecurityActivity. open waits for the city data to fill tv_2 before any test reads the
 * screen. The calculation test checks how the base and the extra ratio are clamped. The order test
 * follows the form's data into the order stored on the test server and into the service tab.
 */
package com.telralin.lpp.activity;

import android.widget.ListView;

import com.google.gson.JsonObject;
import com.telralin.lpp.R;
import com.telralin.lpp.server.StandInServer;
import com.telralin.lpp.utils.Utils;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

public class FundActivityTest extends ServeFlow {

    private FundActivity open() throws Exception {
        SocialSecurityActivity menu = fromHome(R.id.ll_home_1, SocialSecurityActivity.class);
        click(root(menu), R.id.tv_2);
        final FundActivity activity = next(menu, FundActivity.class);
        // Until tv_2 has text, the figures read below would still be empty.
        waitFor(() -> text(activity, R.id.tv_2).length() > 0);
        return activity;
    }

    @Test
    public void splitsAClampedBaseAndAnExtraRatio() throws Exception {
        FundActivity activity = open();
        // 上海市: housing bases 2190..19512, 7% + 7%.
        assertEquals("每月15号", text(activity, R.id.tv_1));
        // 153.3 is the lowest base times 7%: 2190 × 0.07.
        assertEquals("153.3", text(activity, R.id.tv_6));
        type(root(activity), R.id.et_other, "150");
        // The extra ratio is capped, so 150 becomes 100.
        assertEquals("100", text(activity, R.id.et_other));
        type(root(activity), R.id.et_other, "6");
        type(root(activity), R.id.et_base, ".");
        click(root(activity), R.id.tv_cal);
        waitForToast("请输入正确的缴费基数");
        type(root(activity), R.id.et_base, "30000");
        click(root(activity), R.id.tv_cal);
        waitForToast("高于最高缴费基数");
        // 30000 is clamped to the highest base, 19512, and 19512 × 7% gives 1365.84.
        assertEquals("1365.84", text(activity, R.id.tv_base_1));
        // 19512 × 3% gives 585.36, where 3% is half the 6 entered.
        assertEquals("585.36", text(activity, R.id.tv_other_1));
        // The total counts both parts twice over: (1365.84 + 585.36) × 2 = 3902.4.
        assertEquals("3902.4", text(activity, R.id.tv_all));
    }

    @Test
    @Config(qualifiers = "de")
    public void showsTheCityInALocaleWithADecimalComma() throws Exception {
        FundActivity activity = open();
        // The figure keeps its decimal point even in a locale that writes a comma.
        assertEquals("153.3", text(activity, R.id.tv_6));
    }

    @Test
    public void ordersTheHousingFund() throws Exception {
        StandInServer.User user = loginAs("13800000072", "secret7");
        FundActivity calculator = open();
        click(root(calculator), R.id.tv_ol_com);
        FundComActivity activity = next(calculator, FundComActivity.class);
        type(root(activity), R.id.et_name, "李四");
        click(root(activity), R.id.tv_commiss);
        waitForToast("请完整输入信息");
        type(root(activity), R.id.et_cerno, "310101199002021234");
        type(root(activity), R.id.et_phone, "13800000072");
        type(root(activity), R.id.et_city, "上海市");
        type(root(activity), R.id.et_acc, "0123456789");
        type(root(activity), R.id.et_base, "9000");
        click(root(activity), R.id.et_start);
        ((ListView) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView()).performItemClick(null, 0, 0);
        click(root(activity), R.id.tv_commiss);
        waitForToast("提交成功!");
        JsonObject fund = (JsonObject) server.ordersOf(user).get(0).get("gongjijin");
        assertEquals(Utils.getNineMonth().get(0), fund.get("startMonth").getAsString());
        // No extra ratio was entered in this calculator, so the order carries 0.
        assertEquals("0", fund.get("proportion").getAsString());
        assertEquals("公积金|您已委托为李四公积金服务,我们将于3个工作日内与您联系。", row(serviceTab(), 0));
    }
}
