/*
 * Orders a bookkeeping service from the home tile and checks what the server stored and what the
 * service tab lists. Each submit on the order screen fails on the first missing field, so the
 * fields are filled one stage at a time.
 */
package com.telralin.lpp.activity;

import com.google.gson.JsonObject;
import com.telralin.lpp.R;
import com.telralin.lpp.server.StandInServer;

import org.junit.Test;

import static org.junit.Assert.assertEquals;

public class ProxyKeepActivityTest extends ServeFlow {

    @Test
    public void ordersBookkeepingForACompany() throws Exception {
        StandInServer.User user = loginAs("13800000075", "secret7");
        ProxyKeepActivity intro = fromHome(R.id.ll_home_5, ProxyKeepActivity.class);
        click(root(intro), R.id.tv_ol_com);
        ProxyComActivity activity = next(intro, ProxyComActivity.class);
        click(root(activity), R.id.tv_ol_com);
        // Nothing chosen yet, so the service choice is asked for first.
        waitForToast("请选择服务委托");
        click(root(activity), R.id.ll_2);
        type(root(activity), R.id.et_person, "钱七");
        type(root(activity), R.id.et_phone, "13800000075");
        click(root(activity), R.id.tv_ol_com);
        // Contact given but no company, so the company name is asked for next.
        waitForToast("请输入企业名称");
        type(root(activity), R.id.et_company, "上海某某贸易有限公司");
        click(root(activity), R.id.tv_ol_com);
        waitForToast("提交成功!");
        // The user's first order on the server carries the charge agent with the chosen company
        // type and its price.
        JsonObject agent = (JsonObject) server.ordersOf(user).get(0).get("chargeAgent");
        assertEquals("一般企业 1000起", agent.getAsJsonObject("entType").get("entType").getAsString() + " " + agent.getAsJsonObject("entType").get("price").getAsString());
        // The service tab's first row shows title and description joined by "|".
        assertEquals("代理记账|您已委托钱七代理记账服务,我们将于3个工作日内与您联系。", row(serviceTab(), 0));
    }
}
