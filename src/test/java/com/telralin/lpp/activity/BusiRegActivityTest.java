/*
 * Orders a company-registration service from home tile 4 as a logged-in user. The form first
 * refuses missing information, then a missing service choice. Once ll_3 is chosen, the order
 * reaches StandInServer with the client's name and a price of 10000起, and the service tab's first
 * row describes it. ServeFlow supplies fromHome, serviceTab and row.
 */
package com.telralin.lpp.activity;

import com.google.gson.JsonObject;
import com.telralin.lpp.R;
import com.telralin.lpp.server.StandInServer;

import org.junit.Test;

import static org.junit.Assert.assertEquals;

public class BusiRegActivityTest extends ServeFlow {

    @Test
    public void ordersACompanyRegistration() throws Exception {
        StandInServer.User user = loginAs("13800000076", "secret7");
        BusiRegActivity intro = fromHome(R.id.ll_home_4, BusiRegActivity.class);
        click(root(intro), R.id.tv_ol_com);
        BusiRegComActivity activity = next(intro, BusiRegComActivity.class);
        type(root(activity), R.id.et_phone, "13800000076");
        click(root(activity), R.id.tv_ol_com);
        // Only the phone is filled at this point.
        waitForToast("请输入信息");
        type(root(activity), R.id.et_com, "上海某某科技有限公司");
        click(root(activity), R.id.tv_ol_com);
        waitForToast("请选择服务委托");
        click(root(activity), R.id.ll_3);
        click(root(activity), R.id.tv_ol_com);
        waitForToast("委托提交成功!");
        // The user's first order carries the registration under entRegister, and its entService
        // holds the chosen option's price.
        JsonObject order = (JsonObject) server.ordersOf(user).get(0).get("entRegister");
        assertEquals("上海某某科技有限公司 10000起", order.get("client").getAsString() + " " + order.getAsJsonObject("entService").get("price").getAsString());
        assertEquals("企业登记|您已委托外资企业企业登记服务,我们将于3个工作日内与您联系。", row(serviceTab(), 0));
    }
}
