/*
 * Part of the backend stand-in (see StandInServer): the paths of the service orders and the social-insurance data.
 */
package com.telralin.lpp.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import static com.telralin.lpp.server.StandInServer.fail;
import static com.telralin.lpp.server.StandInServer.map;
import static com.telralin.lpp.server.StandInServer.ok;

class ServeRoutes {

    static void register(StandInServer server) {
        List<Map<String, Object>> cities = server.cities;
        cities.addAll(cities());
        server.route("GET insuInfoAll", r -> ok(map("success", true, "message", "成功", "data", cities)));
        server.route("GET insuInfoByCity", r -> {
            List<Map<String, Object>> found = new ArrayList<>();
            for (Map<String, Object> city : cities) {
                if (city.get("pensionCity").equals(r.query.get("city"))) {
                    found.add(city);
                }
            }
            return ok(map("success", !found.isEmpty(), "message", found.isEmpty() ? "暂无该城市的社保数据" : "成功", "data", found));
        });
        // Each order keeps what the app sent under the part its type is listed with.
        order(server, "shebaoapp", "Shebao", "shebao", "shebao");
        order(server, "gongjijinapp", "Gongjijin", "gongjijin", "gongjijin");
        order(server, "insuranceapp", "Insurance", "insurance", "userInfo");
        order(server, "jobvisaapp", "JobVisa", "jobVisa", "jobVisa");
        order(server, "chargeagentapp", "ChargeAgent", "chargeAgent", "chargeAgent");
        order(server, "entregisterapp", "EntRegister", "entRegister", "entRegister");
    }

    private static void order(StandInServer server, String path, String serviceType, String part, String bodyKey) {
        server.route("POST " + path, r -> r.user() == null ? fail("请先登录")
                : ok(server.addOrder(r.user(), serviceType, part, r.json().get(bodyKey))));
    }

    /**
     * The cities of insuinfo.json as the app reads them: per category its city, bases and ratios
     * (e.g. pensionCity, pensionMaxBase, pensionCompanyRatio), with the payment day and an id.
     */
    private static List<Map<String, Object>> cities() {
        JsonArray data = JsonParser.parseReader(new InputStreamReader(
                ServeRoutes.class.getResourceAsStream("insuinfo.json"), StandardCharsets.UTF_8)).getAsJsonArray();
        List<Map<String, Object>> cities = new ArrayList<>();
        for (JsonElement element : data) {
            JsonObject city = element.getAsJsonObject();
            Map<String, Object> record = map("id", cities.size() + 1, "insuDate", city.get("insuDate").getAsString());
            for (Map.Entry<String, JsonElement> category : city.entrySet()) {
                if (category.getValue().isJsonObject()) {
                    record.put(category.getKey() + "City", city.get("city").getAsString());
                    for (Map.Entry<String, JsonElement> value : category.getValue().getAsJsonObject().entrySet()) {
                        record.put(category.getKey() + value.getKey(), value.getValue().getAsDouble());
                    }
                }
            }
            cities.add(record);
        }
        return cities;
    }
}
