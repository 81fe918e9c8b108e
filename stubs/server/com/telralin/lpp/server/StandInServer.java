/*
 * Stand-in for the app's backend, which can't be had: a small HTTP server answering the paths of
 * HttpApi that the app calls, with the JSON shapes its beans read. State is kept in memory and every
 * answer is computed from the requests. Start: StandInServer [port] [mobile password]...
 */
package com.telralin.lpp.server;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URI;
import java.net.URLConnection;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class StandInServer {
    public static final int DEFAULT_PORT = 8099;

    /** One path's answer to a request. */
    public interface Route {
        Object handle(Request request) throws IOException;
    }

    /** A registered user: the account and what login reports of it. */
    public static class User {
        public String mobile;
        public String password;
        public String name;
        public boolean onceAuthed;
        public String certFront;
        public String certBehind;
        public String dealPwd;
        public String subAcctNo;
        public String bindCardNo;
        public String reservedPhone;
    }

    /** The parts of a request that the routes read. */
    public class Request {
        public final String method;
        public final String path;
        public final Map<String, String> query = new HashMap<>();
        public final Map<String, List<String>> headers;
        public final byte[] body;

        Request(HttpExchange exchange) throws IOException {
            method = exchange.getRequestMethod();
            URI uri = exchange.getRequestURI();
            path = uri.getPath().replaceFirst("^/", "");
            if (uri.getRawQuery() != null) {
                for (String pair : uri.getRawQuery().split("&")) {
                    String[] kv = pair.split("=", 2);
                    query.put(URLDecoder.decode(kv[0], "UTF-8"), kv.length > 1 ? URLDecoder.decode(kv[1], "UTF-8") : "");
                }
            }
            headers = exchange.getRequestHeaders();
            body = readAll(exchange.getRequestBody());
        }

        /** The JSON body, or an empty object. */
        public JsonObject json() {
            String text = new String(body, StandardCharsets.UTF_8).trim();
            return text.isEmpty() ? new JsonObject() : JsonParser.parseString(text).getAsJsonObject();
        }

        /** A string member of the JSON body, or null. */
        public String str(String name) {
            JsonObject json = json();
            return json.has(name) && !json.get(name).isJsonNull() ? json.get(name).getAsString() : null;
        }

        public String header(String name) {
            List<String> values = headers.get(name);
            return values == null || values.isEmpty() ? null : values.get(0);
        }

        /** The user the token header belongs to, or null. */
        public User user() {
            String token = header("token");
            return token == null ? null : tokens.get(token);
        }
    }

    private final HttpServer mServer;
    public final Gson gson = new Gson();
    public final Map<String, Route> routes = new HashMap<>();
    public final Map<String, User> users = new LinkedHashMap<>();
    public final Map<String, User> tokens = new HashMap<>();
    /** Each user's service orders, as serviceapps lists them. */
    public final Map<User, List<Map<String, Object>>> orders = new HashMap<>();
    /** The social-insurance data by city, as insuInfoAll lists it (from insuinfo.json). */
    public final List<Map<String, Object>> cities = new ArrayList<>();
    /** Uploaded files by id. */
    public final Map<String, byte[]> files = new HashMap<>();
    /** SMS codes issued by mobilecode, by mobile (nothing is sent: tests read them here). */
    public final Map<String, String> codes = new HashMap<>();

    public StandInServer(int port) throws IOException {
        mServer = HttpServer.create(new InetSocketAddress(port), 0);
        mServer.setExecutor(Executors.newCachedThreadPool());
        mServer.createContext("/", this::serve);
        route("POST login", r -> {
            User user = users.get(r.str("mobile"));
            if (user == null) {
                return fail("该手机号尚未注册");
            }
            if (!user.password.equals(r.str("p"))) {
                return fail("密码错误");
            }
            String token = UUID.randomUUID().toString();
            tokens.put(token, user);
            Map<String, Object> answer = ok(loginData(user));
            answer.put("token", token);
            return answer;
        });
        AccountRoutes.register(this);
        MainRoutes.register(this);
        EAccountRoutes.register(this);
        ServeRoutes.register(this);
        JobRoutes.register(this);
        route("GET serviceapps", r -> r.user() == null ? fail("请先登录") : ok(map("serviceApps", ordersOf(r.user()))));
        route("POST items", r -> {
            if (r.user() == null) {
                return fail("请先登录");
            }
            String id = r.str("id");
            return ordersOf(r.user()).removeIf(o -> o.get("id").equals(id)) ? ok(null) : fail("没有这条记录");
        });
        route("POST file", r -> {
            String id = UUID.randomUUID().toString();
            files.put(id, r.body);
            return ok(map("fileid", id, "url", "file/" + id, "size", r.body.length));
        });
    }

    public List<Map<String, Object>> ordersOf(User user) {
        return orders.computeIfAbsent(user, u -> new ArrayList<>());
    }

    /** Stores a service order of the given type whose details stand under the key part. */
    public Map<String, Object> addOrder(User user, String serviceType, String part, Object details) {
        Map<String, Object> order = map("id", UUID.randomUUID().toString(), "serviceType", serviceType,
                "base", map("createTime", System.currentTimeMillis()), part, details);
        ordersOf(user).add(0, order);
        return order;
    }

    public void route(String methodAndPath, Route route) {
        routes.put(methodAndPath, route);
    }

    public StandInServer start() {
        mServer.start();
        return this;
    }

    public void stop() {
        mServer.stop(0);
        ((ExecutorService) mServer.getExecutor()).shutdownNow();
    }

    public User addUser(String mobile, String password) {
        User user = new User();
        user.mobile = mobile;
        user.password = password;
        // Every user has an e-account: a sub-account and a bound card numbered after the mobile,
        // whose reserved phone is the mobile.
        user.subAcctNo = "8001" + mobile;
        user.bindCardNo = "6222" + mobile + "00";
        user.reservedPhone = mobile;
        users.put(mobile, user);
        return user;
    }

    public static Map<String, Object> ok(Object data) {
        Map<String, Object> answer = new LinkedHashMap<>();
        answer.put("status", "SUCCESS");
        answer.put("description", "成功");
        answer.put("data", data);
        return answer;
    }

    public static Map<String, Object> fail(String description) {
        Map<String, Object> answer = new LinkedHashMap<>();
        answer.put("status", "FAIL");
        answer.put("description", description);
        return answer;
    }

    /** A map from alternating keys and values. */
    public static Map<String, Object> map(Object... keysAndValues) {
        Map<String, Object> map = new LinkedHashMap<>();
        for (int i = 0; i < keysAndValues.length; i += 2) {
            map.put((String) keysAndValues[i], keysAndValues[i + 1]);
        }
        return map;
    }

    private Map<String, Object> loginData(User user) {
        return map("mobile", user.mobile,
                "dealInfo", map("updated", user.dealPwd == null ? 0 : 1),
                "onceAuth", map("oncePwdUsed", user.onceAuthed ? 1 : 0),
                "info", map("name", user.name, "certFrontFile", user.certFront, "certBehindFile", user.certBehind),
                "eAccount", map("subAcctNo", user.subAcctNo, "bindCardNo", user.bindCardNo, "mobllePhone", user.reservedPhone));
    }

    private void serve(HttpExchange exchange) throws IOException {
        int code = 200;
        byte[] out;
        try {
            Request request = new Request(exchange);
            Route route = routes.get(request.method + " " + request.path);
            if (route == null) {
                code = 404;
                out = gson.toJson(fail("没有这个接口: " + request.path)).getBytes(StandardCharsets.UTF_8);
            } else {
                Object answer;
                synchronized (this) {
                    answer = route.handle(request);
                }
                out = answer instanceof byte[] ? (byte[]) answer : gson.toJson(answer).getBytes(StandardCharsets.UTF_8);
                exchange.getResponseHeaders().set("Content-Type", answer instanceof byte[] ? fileType(request.path) : "application/json; charset=utf-8");
            }
        } catch (RuntimeException e) {
            code = 500;
            out = gson.toJson(fail("服务器错误: " + e)).getBytes(StandardCharsets.UTF_8);
        }
        exchange.sendResponseHeaders(code, out.length);
        try (OutputStream os = exchange.getResponseBody()) {
            os.write(out);
        }
    }

    /** The content type of a served file, from its name. */
    private static String fileType(String path) {
        String type = URLConnection.guessContentTypeFromName(path);
        return type == null ? "application/octet-stream" : type;
    }

    static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        for (int n; (n = in.read(buffer)) > 0; ) {
            out.write(buffer, 0, n);
        }
        return out.toByteArray();
    }

    public static void main(String[] args) throws IOException {
        StandInServer server = new StandInServer(args.length > 0 ? Integer.parseInt(args[0]) : DEFAULT_PORT);
        for (int i = 1; i + 1 < args.length; i += 2) {
            server.addUser(args[i], args[i + 1]);
        }
        server.start();
        System.out.println("LPP stand-in backend on port " + (args.length > 0 ? args[0] : DEFAULT_PORT) + ", users: " + server.users.keySet());
    }
}
