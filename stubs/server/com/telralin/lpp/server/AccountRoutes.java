/*
 * Part of the backend stand-in (see StandInServer): the paths of the accounts: SMS codes, register, passwords, mobile, logout, identity check.
 */
package com.telralin.lpp.server;

import java.util.HashMap;
import java.util.Map;
import java.util.Random;

import static com.telralin.lpp.server.StandInServer.fail;
import static com.telralin.lpp.server.StandInServer.map;
import static com.telralin.lpp.server.StandInServer.ok;

class AccountRoutes {

    static void register(StandInServer server) {
        // The 才俊验证码 (p) that genfirst issued for each ID number (cerno); firstauth uses it up.
        Map<String, String> firstCodes = new HashMap<>();
        Random random = new Random();

        server.route("POST mobilecode", r -> {
            // This stub only prints the six-digit code to standard output, whereas the service it
            // imitates sends the code to the phone by SMS; verifycode, register, forgotpwd and
            // changemobile still compare against the code stored in server.codes.
            String code = String.format("%06d", random.nextInt(1000000));
            server.codes.put(r.str("mobile"), code);
            System.out.println("短信验证码 " + r.str("mobile") + ": " + code);
            return ok(null);
        });
        server.route("POST verifycode", r -> codeOk(server, r) ? ok(null) : fail("验证码错误"));
        server.route("POST register", r -> {
            if (!codeOk(server, r)) {
                return fail("验证码错误");
            }
            if (server.users.containsKey(r.str("mobile"))) {
                return fail("该手机号已注册");
            }
            server.codes.remove(r.str("mobile"));
            server.addUser(r.str("mobile"), r.str("p"));
            return described(ok(null), "注册成功");
        });
        server.route("POST forgotpwd", r -> {
            StandInServer.User user = server.users.get(r.str("mobile"));
            if (user == null) {
                return fail("该手机号尚未注册");
            }
            if (!codeOk(server, r)) {
                return fail("验证码错误");
            }
            server.codes.remove(user.mobile);
            user.password = r.str("p");
            return ok(null);
        });
        server.route("POST changepwd", r -> {
            StandInServer.User user = r.user();
            if (user == null) {
                return fail("请先登录");
            }
            if (!user.password.equals(r.str("p"))) {
                return fail("原密码错误");
            }
            user.password = r.str("np");
            server.tokens.values().removeIf(u -> u == user);
            return described(ok(null), "密码修改成功,请重新登录");
        });
        server.route("POST changemobile", r -> {
            StandInServer.User user = r.user();
            if (user == null) {
                return fail("请先登录");
            }
            if (!codeOk(server, r)) {
                return fail("验证码错误");
            }
            if (server.users.containsKey(r.str("mobile"))) {
                return fail("该手机号已注册");
            }
            server.codes.remove(r.str("mobile"));
            server.users.remove(user.mobile);
            user.mobile = r.str("mobile");
            server.users.put(user.mobile, user);
            return ok(null);
        });
        server.route("POST logout", r -> server.tokens.remove(r.header("token")) == null ? fail("请先登录") : ok(null));
        server.route("POST genfirst", r -> {
            firstCodes.put(r.str("cerno"), r.str("p"));
            return ok(null);
        });
        server.route("POST firstauth", r -> {
            StandInServer.User user = r.user();
            if (user == null) {
                return fail("请先登录");
            }
            if (r.str("p") == null || !r.str("p").equals(firstCodes.get(r.str("cerno")))) {
                return fail("证件号码或才俊验证码错误");
            }
            firstCodes.remove(r.str("cerno"));
            user.name = r.str("name");
            user.onceAuthed = true;
            return ok(map("name", user.name, "mobile", user.mobile));
        });
    }

    /** Whether the request's code is the one last issued for its mobile. */
    private static boolean codeOk(StandInServer server, StandInServer.Request r) {
        String code = server.codes.get(r.str("mobile"));
        return code != null && code.equals(r.str("code"));
    }

    private static Map<String, Object> described(Map<String, Object> answer, String description) {
        answer.put("description", description);
        return answer;
    }
}
