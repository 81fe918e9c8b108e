/*
 * Part of the backend stand-in (see StandInServer): the paths of the main screen: carousel config and images, salary advance, salary records, the store page.
 */
package com.telralin.lpp.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import static com.telralin.lpp.server.StandInServer.fail;
import static com.telralin.lpp.server.StandInServer.map;
import static com.telralin.lpp.server.StandInServer.ok;

class MainRoutes {
    /** The home carousel's placeholder images, beside this class. */
    private static final String[] CAROUSELS = {"carousel_1.png", "carousel_2.png", "carousel_3.png"};
    /** What the app store offers: the newest version of each package. */
    private static final Map<String, Object> STORE = map("com.telralin.lpp", "1.1");

    static void register(StandInServer server) throws IOException {
        for (String name : CAROUSELS) {
            byte[] image = StandInServer.readAll(MainRoutes.class.getResourceAsStream(name));
            server.route("GET carousel/" + name, r -> image);
        }
        // The images' addresses are the stand-in's own, as the app reached it.
        server.route("GET appconfig", r -> {
            List<Object> carousels = new ArrayList<>();
            for (String name : CAROUSELS) {
                carousels.add(map("image", "http://" + r.header("Host") + "/carousel/" + name));
            }
            return ok(map("carousels", carousels));
        });

        // The payroll: each user's months by mobile, from salarys.json beside this class.
        JsonObject salarys = JsonParser.parseReader(new InputStreamReader(
                MainRoutes.class.getResourceAsStream("salarys.json"), StandardCharsets.UTF_8)).getAsJsonObject();
        server.route("POST salarys", r -> r.user() == null ? fail("请先登录")
                : ok(map("objs", salarys.has(r.user().mobile) ? salarys.get(r.user().mobile) : new JsonArray())));
        // The salary advance is open to the users the payroll knows; its page is the stand-in's.
        server.route("POST employee58SalaryLogin", r -> {
            if (r.user() == null) {
                return fail("请先登录");
            }
            if (!salarys.has(r.user().mobile)) {
                return ok(map("prePayAccountStatus", -1));
            }
            return ok(map("prePayAccountStatus", 1,
                    "loginUrl", "http://" + r.header("Host") + "/employee58.html?token=" + r.header("token")));
        });
        server.route("GET employee58.html", r -> {
            StandInServer.User user = server.tokens.get(r.query.get("token"));
            return html("<h3>工资预支</h3><p>" + (user == null ? "请先登录" : user.mobile) + "</p>");
        });

        // The store's page of a package (MainActivity reads it through the JVM's HTTP proxy, then
        // this stand-in): the version offered and the link to its archive, left out while the
        // archive isn't served.
        server.route("GET myapp/detail.htm", r -> {
            String apkName = r.query.get("apkName");
            if (!STORE.containsKey(apkName)) {
                return fail("没有这个应用");
            }
            String apk = "myapp/apk/" + apkName + ".apk";
            return html("<div class=\"det-othinfo-data\">V" + STORE.get(apkName) + "</div>"
                    + "<div class=\"det-ins-btn-box\"><a" + (server.routes.containsKey("GET " + apk)
                    ? " data-apkUrl=\"http://" + r.header("Host") + "/" + apk + "\"" : "") + ">下载</a></div>");
        });
        // The stand-in has no build of the app: the archive it offers is an unsigned one that
        // names the package and the version.
        for (String apkName : STORE.keySet()) {
            server.route("GET myapp/apk/" + apkName + ".apk", r -> {
                ByteArrayOutputStream out = new ByteArrayOutputStream();
                try (ZipOutputStream zip = new ZipOutputStream(out)) {
                    zip.putNextEntry(new ZipEntry("version.txt"));
                    zip.write((apkName + " " + STORE.get(apkName)).getBytes(StandardCharsets.UTF_8));
                }
                return out.toByteArray();
            });
        }
    }

    private static byte[] html(String body) {
        return ("<html><head><meta charset=\"utf-8\"></head><body>" + body + "</body></html>")
                .getBytes(StandardCharsets.UTF_8);
    }
}
