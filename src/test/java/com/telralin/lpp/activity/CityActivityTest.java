/*
 * Checks the city picker used by the social-security calculator. The list shows letter headers and
 * city names in letter order, built from server.cities. Picking a city returns result code 100,
 * and the calculator then shows that city's pay day, upper pension base and company contribution.
 * The second test adds a city with a Latin name and expects it filed under its own initial.
 */
package com.telralin.lpp.activity;

import android.content.Intent;
import android.widget.ListView;

import com.telralin.lpp.R;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

public class CityActivityTest extends ServeFlow {

    @Test
    public void picksACityForTheCalculator() throws Exception {
        SocialSecurityActivity menu = fromHome(R.id.ll_home_1, SocialSecurityActivity.class);
        click(root(menu), R.id.tv_1);
        final SecurityActivity calculator = next(menu, SecurityActivity.class);
        waitFor(() -> text(calculator, R.id.tv_2).length() > 0);
        click(root(calculator), R.id.tv_city);
        // The calculator starts the picker for a result. The same intent builds CityActivity here
        // and is later passed back with the result.
        Intent pick = shadowOf(calculator).getNextStartedActivityForResult().intent;
        final CityActivity cities = Robolectric.buildActivity(CityActivity.class, pick).setup().get();
        final ListView list = (ListView) cities.findViewById(R.id.lv);
        waitFor(() -> list.getCount() > 0);
        List<Object> shown = new ArrayList<>();
        for (int i = 0; i < list.getCount(); i++) {
            shown.add(list.getItemAtPosition(i));
        }
        assertEquals(Arrays.asList("B", "北京市", "G", "广州市", "H", "杭州市", "S", "上海市"), shown);
        // populateItems lays out the rows so the click can land. Position 1 is the first city,
        // just after the B header.
        shadowOf(list).populateItems();
        shadowOf(list).performItemClick(1);
        assertEquals(100, shadowOf(cities).getResultCode());
        // Hands the picker's result intent to the calculator as its activity result.
        shadowOf(calculator).receiveResult(pick, 100, shadowOf(cities).getResultIntent());
        // 北京市: pension bases 3082..23118, company 19+10+0.8+0.8+0.4+1.5 = 32.5%.
        assertEquals("北京市", text(calculator, R.id.tv_city));
        assertEquals("每月10日", text(calculator, R.id.tv_1));
        // tv_2 is the city's upper pension base.
        assertEquals("23118.0", text(calculator, R.id.tv_2));
        type(root(calculator), R.id.editText, "10000");
        click(root(calculator), R.id.tv_cal);
        // 10000 × 32.5% = 3250.0, the company share with the rates noted above.
        assertEquals("3250.0", text(calculator, R.id.tv_10));
    }

    @Test
    public void listsACityWithALatinNameUnderItsLetter() throws Exception {
        // Copies the first city and sets every key ending in City to Macao, keeping its other
        // values.
        Map<String, Object> macao = new LinkedHashMap<>(server.cities.get(0));
        macao.replaceAll((key, value) -> key.endsWith("City") ? "Macao" : value);
        server.cities.add(macao);
        final ListView list = (ListView) Robolectric.buildActivity(CityActivity.class).setup().get().findViewById(R.id.lv);
        waitFor(() -> list.getCount() > 0);
        List<Object> shown = new ArrayList<>();
        for (int i = 0; i < list.getCount(); i++) {
            shown.add(list.getItemAtPosition(i));
        }
        // Macao is listed under its own M header, between H and S.
        assertEquals(Arrays.asList("B", "北京市", "G", "广州市", "H", "杭州市", "M", "Macao", "S", "上海市"), shown);
    }
}
