/*
 * Orders a visa service from home tile 3. Submitting without a chosen item is refused, and a
 * 10-digit phone is refused. An 11-digit one succeeds, after which the stored jobVisa.visaService
 * and the first service-tab row are checked.
 */
package com.telralin.lpp.activity;

import com.google.gson.JsonObject;
import com.telralin.lpp.R;
import com.telralin.lpp.server.StandInServer;

import org.junit.Test;

import static org.junit.Assert.assertEquals;

public class VisaActivityTest extends ServeFlow {

    @Test
    public void ordersTheChosenVisaService() throws Exception {
        StandInServer.User user = loginAs("13800000074", "secret7");
        VisaActivity intro = fromHome(R.id.ll_home_3, VisaActivity.class);
        click(root(intro), R.id.tv_ol_com);
        VisaComAcitvity activity = next(intro, VisaComAcitvity.class);
        click(root(activity), R.id.tv_ol_com);
        waitForToast("请选择委托项目");
        click(root(activity), R.id.ll_2);
        type(root(activity), R.id.et_applicant, "John Smith");
        type(root(activity), R.id.et_country, "英国");
        type(root(activity), R.id.et_living, "上海市静安区");
        type(root(activity), R.id.et_contact, "赵六");
        // Ten digits, one short of a mobile number, so the phone check refuses it.
        type(root(activity), R.id.et_num, "1380000007");
        click(root(activity), R.id.tv_ol_com);
        waitForToast("请输入正确的手机号");
        type(root(activity), R.id.et_num, "13800000074");
        click(root(activity), R.id.tv_ol_com);
        waitForToast("提交成功");
        JsonObject service = ((JsonObject) server.ordersOf(user).get(0).get("jobVisa")).getAsJsonObject("visaService");
        // Choosing ll_2 above must store this title and price in the order.
        assertEquals("工作签证延期 1500元", service.get("title").getAsString() + " " + service.get("price").getAsString());
        assertEquals("工作签证|您已委托John Smith工作签证服务,我们将于3个工作日内与您联系。", row(serviceTab(), 0));
    }
}
