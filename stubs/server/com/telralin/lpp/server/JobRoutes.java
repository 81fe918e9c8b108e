/*
 * Part of the backend stand-in (see StandInServer): the paths of job search: postings, favourites, applications, the job-seeker profile.
 */
package com.telralin.lpp.server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import static com.telralin.lpp.server.StandInServer.fail;
import static com.telralin.lpp.server.StandInServer.map;
import static com.telralin.lpp.server.StandInServer.ok;

class JobRoutes {

    /** A path that needs the token's user. */
    interface UserRoute {
        Object handle(StandInServer.Request r, StandInServer.User user) throws IOException;
    }

    static void register(StandInServer server) {
        // The postings, from jobs.json beside this class.
        List<JsonObject> jobs = new ArrayList<>();
        // The postings are a fixed list, read once from the bundled jobs.json when the routes are
        // registered. No route adds, changes or removes a posting, unlike a live job service.
        for (JsonElement job : JsonParser.parseReader(new InputStreamReader(
                JobRoutes.class.getResourceAsStream("jobs.json"), StandardCharsets.UTF_8)).getAsJsonArray()) {
            jobs.add(job.getAsJsonObject());
        }
        // Per user: the ids of the favourite postings, the applications ({id, jobId, userJobInfo})
        // and the job-seeker profile; newest first.
        Map<StandInServer.User, List<String>> favs = new HashMap<>();
        Map<StandInServer.User, List<Map<String, Object>>> apps = new HashMap<>();
        Map<StandInServer.User, JsonElement> infos = new HashMap<>();

        // Filters: city and title exact, the salary band [lower, upper] overlapping the posting's.
        server.route("GET jobs", r -> {
            String city = r.query.get("city");
            String title = r.query.get("title");
            String lower = r.query.get("lower");
            String upper = r.query.get("upper");
            List<JsonObject> found = new ArrayList<>();
            for (JsonObject job : jobs) {
                JsonObject pay = job.getAsJsonObject("jobPay");
                if ((city == null || city.equals(job.getAsJsonObject("location").get("city").getAsString()))
                        && (title == null || title.equals(job.get("title").getAsString()))
                        && (lower == null || pay.get("upper").getAsInt() > Integer.parseInt(lower))
                        && (upper == null || pay.get("lower").getAsInt() < Integer.parseInt(upper))) {
                    found.add(job);
                }
            }
            return ok(map("count", found.size(), "jobs", page(found, r)));
        });
        server.route("GET jobfav", user((r, u) -> ok(map("fav", favsOf(favs, u).contains(r.query.get("jobId")) ? 1 : 0))));
        server.route("POST jobfav", user((r, u) -> {
            String jobId = r.str("jobId");
            if (find(jobs, jobId) == null) {
                return fail("没有这个职位");
            }
            boolean fav = Boolean.parseBoolean(r.str("fav"));
            favsOf(favs, u).remove(jobId);
            if (fav) {
                favsOf(favs, u).add(0, jobId);
            }
            return ok(map("fav", fav ? 1 : 0));
        }));
        server.route("GET jobfavs", user((r, u) -> {
            List<JsonObject> found = new ArrayList<>();
            for (String jobId : favsOf(favs, u)) {
                found.add(find(jobs, jobId));
            }
            return ok(map("count", found.size(), "jobs", page(found, r)));
        }));
        server.route("GET jobapp", user((r, u) -> ok(map("onlineApp", findApp(apps, u, r.query.get("jobId")) == null ? 0 : 1))));
        server.route("POST jobapp", user((r, u) -> {
            String jobId = r.str("jobId");
            if (find(jobs, jobId) == null) {
                return fail("没有这个职位");
            }
            if (findApp(apps, u, jobId) != null) {
                return fail("您已申请过该职位，请勿重复申请");
            }
            appsOf(apps, u).add(0, map("id", UUID.randomUUID().toString(), "jobId", jobId, "userJobInfo", r.json().get("userJobInfo")));
            return ok(map("onlineApp", 1));
        }));
        // jobs[i] is the posting of jobApps[i].
        server.route("GET jobapps", user((r, u) -> {
            List<Object> found = new ArrayList<>();
            List<Object> ids = new ArrayList<>();
            for (Map<String, Object> app : page(appsOf(apps, u), r)) {
                found.add(find(jobs, (String) app.get("jobId")));
                ids.add(map("id", app.get("id")));
            }
            return ok(map("count", appsOf(apps, u).size(), "jobs", found, "jobApps", ids));
        }));
        server.route("POST del/items", user((r, u) -> {
            if (!"jobapp".equals(r.str("col"))) {
                return fail("不能删除这类记录");
            }
            List<String> ids = new ArrayList<>();
            for (JsonElement id : r.json().getAsJsonArray("ids")) {
                ids.add(id.getAsString());
            }
            return appsOf(apps, u).removeIf(app -> ids.contains(app.get("id"))) ? ok(null) : fail("没有这条记录");
        }));
        server.route("GET jobuserinfo", user((r, u) -> ok(map("userJobInfo", infos.containsKey(u) ? infos.get(u)
                : map("name", "", "jobTitle", "", "phone", "", "location", "", "salary", "", "workingYear", "")))));
        server.route("POST jobuserinfo", user((r, u) -> {
            infos.put(u, r.json().get("userJobInfo"));
            return ok(map("userJobInfo", infos.get(u)));
        }));
    }

    private static StandInServer.Route user(UserRoute route) {
        return r -> r.user() == null ? fail("请先登录") : route.handle(r, r.user());
    }

    /** The page pn (from 1) of ps items that the query asks for. */
    private static <T> List<T> page(List<T> list, StandInServer.Request r) {
        int ps = Integer.parseInt(r.query.getOrDefault("ps", "20"));
        int from = Math.min((Integer.parseInt(r.query.getOrDefault("pn", "1")) - 1) * ps, list.size());
        return list.subList(from, Math.min(from + ps, list.size()));
    }

    private static JsonObject find(List<JsonObject> jobs, String id) {
        for (JsonObject job : jobs) {
            if (job.get("id").getAsString().equals(id)) {
                return job;
            }
        }
        return null;
    }

    private static List<String> favsOf(Map<StandInServer.User, List<String>> favs, StandInServer.User user) {
        return favs.computeIfAbsent(user, u -> new ArrayList<>());
    }

    private static List<Map<String, Object>> appsOf(Map<StandInServer.User, List<Map<String, Object>>> apps, StandInServer.User user) {
        return apps.computeIfAbsent(user, u -> new ArrayList<>());
    }

    private static Map<String, Object> findApp(Map<StandInServer.User, List<Map<String, Object>>> apps, StandInServer.User user, String jobId) {
        for (Map<String, Object> app : appsOf(apps, user)) {
            if (app.get("jobId").equals(jobId)) {
                return app;
            }
        }
        return null;
    }
}
