// Part of the stand-in for the app's HTTP backend: login and account (P02).
package com.SolraVan.weishoot.server;

import java.util.Map;

final class LoginApi {

    private LoginApi() {
    }

    static void register(Map<String, Endpoint> routes) {
        routes.put("/api/login", LoginApi::login);
    }

    /** Phone and password login: the user's fields as BeanLogin reads them, or the server's message. */
    private static Object login(Req req, Store store) {
        Map<String, Object> user = store.find("users", "Telephone", req.param("LoginName"));
        if (user == null) {
            return Endpoint.fail(201, "该手机号未注册");
        }
        if (!String.valueOf(user.get("Password")).equals(req.param("Passwords"))) {
            return Endpoint.fail(201, "账号或密码错误");
        }
        return Endpoint.ok(Store.without(user, "Password"));
    }
}
