// Part of the stand-in for the app's HTTP backend: login and account.
package com.SolraVan.weishoot.server;

import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Random;

final class LoginApi {

    private static final Random RANDOM = new Random();

    private LoginApi() {
    }

    static void register(Map<String, Endpoint> routes) {
        routes.put("/api/login", LoginApi::login);
        routes.put("/api/sendMsgCode", LoginApi::sendMsgCode);
        routes.put("/api/checkTelephoneCode", LoginApi::checkTelephoneCode);
        routes.put("/api/msgCodeLogin", LoginApi::msgCodeLogin);
        routes.put("/api/isTelephoneRegister", LoginApi::isTelephoneRegister);
        routes.put("/index.php/api/regist", LoginApi::regist);
        routes.put("/api/forgetPwd", LoginApi::forgetPwd);
        routes.put("/api/wxLogin", LoginApi::wxLogin);
        routes.put("/api/bingTelephone", LoginApi::bingTelephone);
        routes.put("/api/updateUser", LoginApi::updateUser);
        routes.put("/api/getRealIDInfo", LoginApi::realIdInfo);
        routes.put("/api/addRealIDInfo", LoginApi::addRealIdInfo);
        routes.put("/api/getIntegrationRecord", LoginApi::integrationRecord);
        routes.put("/api/logoff", LoginApi::logoff);
        routes.put("/api/qrCodeLogin", LoginApi::qrCodeLogin);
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
        return Endpoint.ok(MineApi.userView(store, user));
    }

    /** "Sends" a 6-digit code: it is kept in the store's smsCodes record under the phone number. */
    private static Object sendMsgCode(Req req, Store store) {
        String telephone = req.param("telephone");
        if (!telephone.matches("1\\d{10}")) {
            return Endpoint.fail(201, "手机号格式不正确");
        }
        store.record("smsCodes").put(telephone, String.format("%06d", RANDOM.nextInt(1000000)));
        Map<String, Object> answer = Endpoint.ok(null);
        answer.put("msg", "验证码已发送");
        return answer;
    }

    private static boolean codeMatches(Req req, Store store) {
        Object sent = store.record("smsCodes").get(req.param("Telephone"));
        return sent != null && sent.equals(req.param("Code"));
    }

    private static Object checkTelephoneCode(Req req, Store store) {
        return codeMatches(req, store) ? Endpoint.ok(null) : Endpoint.fail(201, "验证码错误");
    }

    /** Code login; a number that has no account yet gets one. */
    private static Object msgCodeLogin(Req req, Store store) {
        if (!codeMatches(req, store)) {
            return Endpoint.fail(201, "验证码错误");
        }
        store.record("smsCodes").remove(req.param("Telephone"));
        Map<String, Object> user = store.find("users", "Telephone", req.param("Telephone"));
        if (user == null) {
            user = newUser(store, req.param("Telephone"), "");
        }
        return Endpoint.ok(MineApi.userView(store, user));
    }

    /** 200 when the number is free to register, 201 when an account has it. */
    private static Object isTelephoneRegister(Req req, Store store) {
        if (store.find("users", "Telephone", req.param("Telephone")) != null) {
            return Endpoint.fail(201, "该手机号已注册");
        }
        Map<String, Object> answer = Endpoint.ok(null);
        answer.put("msg", "该手机号未注册");
        return answer;
    }

    private static Object regist(Req req, Store store) {
        if (store.find("users", "Telephone", req.param("Telephone")) != null) {
            return Endpoint.fail(201, "该手机号已注册");
        }
        if (!codeMatches(req, store)) {
            return Endpoint.fail(201, "验证码错误");
        }
        store.record("smsCodes").remove(req.param("Telephone"));
        Map<String, Object> user = newUser(store, req.param("Telephone"), req.param("Password"));
        Map<String, Object> answer = Endpoint.ok(MineApi.userView(store, user));
        answer.put("msg", "注册成功");
        return answer;
    }

    private static Object forgetPwd(Req req, Store store) {
        Map<String, Object> user = store.find("users", "Telephone", req.param("Telephone"));
        if (user == null) {
            return Endpoint.fail(201, "该手机号未注册");
        }
        if (!codeMatches(req, store)) {
            return Endpoint.fail(201, "验证码错误");
        }
        store.record("smsCodes").remove(req.param("Telephone"));
        user.put("Password", req.param("Password"));
        Map<String, Object> answer = Endpoint.ok(MineApi.userView(store, user));
        answer.put("msg", "密码修改成功");
        return answer;
    }

    /** WeChat login by openid; a new openid gets an account without a phone number. */
    private static Object wxLogin(Req req, Store store) {
        Map<String, Object> user = store.find("users", "Openid", req.param("Openid"));
        if (user == null) {
            user = newUser(store, "", "");
            user.put("Openid", req.param("Openid"));
            user.put("NickName", req.param("NickName"));
            user.put("UserHead", req.param("UserHead"));
        }
        return Endpoint.ok(MineApi.userView(store, user));
    }

    /** Binds a phone number, after its code, to the user given by UCode or, after a WeChat login, by OpenId. */
    private static Object bingTelephone(Req req, Store store) {
        Map<String, Object> user = req.param("UCode").isEmpty()
                ? store.find("users", "Openid", req.param("OpenId")) : store.find("users", "UCode", req.param("UCode"));
        if (user == null) {
            return Endpoint.fail(201, "用户不存在");
        }
        if (!codeMatches(req, store)) {
            return Endpoint.fail(201, "验证码错误");
        }
        Map<String, Object> holder = store.find("users", "Telephone", req.param("Telephone"));
        if (holder != null && holder != user) {
            return Endpoint.fail(201, "该手机号已绑定其他账号");
        }
        store.record("smsCodes").remove(req.param("Telephone"));
        user.put("Telephone", req.param("Telephone"));
        Map<String, Object> answer = Endpoint.ok(MineApi.userView(store, user));
        answer.put("msg", "绑定成功");
        return answer;
    }

    /**
     * Changes the fields that updateField names (comma separated) to the values sent under the same
     * names; NewPassword takes the old password first.
     */
    private static Object updateUser(Req req, Store store) {
        Map<String, Object> user = store.find("users", "UCode", req.param("UCode"));
        if (user == null) {
            return Endpoint.fail(201, "用户不存在");
        }
        for (String field : req.param("updateField").split(",")) {
            field = field.trim();
            if (field.equals("NewPassword")) {
                if (!String.valueOf(user.get("Password")).equals(req.param("OldPassword"))) {
                    return Endpoint.fail(201, "原密码错误");
                }
                user.put("Password", req.param("NewPassword"));
            } else if (!field.isEmpty() && !field.equals("UCode")) {
                user.put(field, req.param(field));
            }
        }
        Map<String, Object> answer = Endpoint.ok(MineApi.userView(store, user));
        answer.put("msg", "修改成功");
        return answer;
    }

    /** The verified identity of the user (realNames), shown whole and masked; 201 when there is none. */
    private static Object realIdInfo(Req req, Store store) {
        Map<String, Object> real = store.find("realNames", "UCode", req.param("UCode"));
        if (real == null) {
            return Endpoint.fail(201, "未实名认证");
        }
        // a record made from the submitted card pictures alone holds no name or number yet
        String name = String.valueOf(real.getOrDefault("TrueName", ""));
        String number = String.valueOf(real.getOrDefault("IDCardNumber", ""));
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("TrueName", name);
        data.put("TrueNameHide", name.isEmpty() ? "" : name.substring(0, 1) + repeat('*', name.length() - 1));
        data.put("IDCardNumber", number);
        data.put("IDCardNumberHide", number.length() < 8 ? number : number.substring(0, 3) + repeat('*', number.length() - 7)
                + number.substring(number.length() - 4));
        return Endpoint.ok(data);
    }

    /**
     * The user's ID card pictures, after the SMS code of the phone sent: kept as the user's record in realNames
     * (replacing an earlier one), and the user counts as verified (IDCardCheck 1).
     */
    private static Object addRealIdInfo(Req req, Store store) {
        Map<String, Object> user = store.find("users", "UCode", req.param("UCode"));
        if (user == null) {
            return Endpoint.fail(201, "请先登录");
        }
        if (!req.files.containsKey("IDCardFront") || !req.files.containsKey("IDCardBack")) {
            return Endpoint.fail(201, "请上传身份证正反面");
        }
        if (!codeMatches(req, store)) {
            return Endpoint.fail(201, "验证码错误");
        }
        store.record("smsCodes").remove(req.param("Telephone"));
        store.list("realNames").remove(store.find("realNames", "UCode", user.get("UCode")));
        Map<String, Object> real = new LinkedHashMap<>();
        real.put("UCode", user.get("UCode"));
        real.put("Telephone", req.param("Telephone"));
        for (String side : new String[]{"IDCardFront", "IDCardBack"}) {
            real.put(side, store.keepImage("http://img1.photoapp.example/idcard/" + store.newCode("id-") + "-" + req.files.get(side).get(0),
                    req.content(side)));
        }
        store.list("realNames").add(real);
        user.put("IDCardImg", real.get("IDCardFront"));
        user.put("IDCardCheck", 1);
        user.put("IDCardVerify", "1");
        Map<String, Object> answer = Endpoint.ok(null);
        answer.put("msg", "提交成功");
        return answer;
    }

    private static String repeat(char c, int count) {
        StringBuilder text = new StringBuilder();
        for (int i = 0; i < count; i++) {
            text.append(c);
        }
        return text.toString();
    }

    /** The user's 图贝 (Integration) and cash balance, 0 for a user with no record in integrations. */
    private static Object integrationRecord(Req req, Store store) {
        Map<String, Object> record = store.find("integrations", "UCode", req.param("UCode"));
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("Integration", record == null ? "0" : String.valueOf(record.get("Integration")));
        data.put("AvailableCash", record == null ? "0.00" : String.valueOf(record.get("AvailableCash")));
        return Endpoint.ok(data);
    }

    /** Deletes the account. */
    private static Object logoff(Req req, Store store) {
        for (Iterator<Map<String, Object>> users = store.list("users").iterator(); users.hasNext(); ) {
            if (req.param("UCode").equals(users.next().get("UCode"))) {
                users.remove();
                Map<String, Object> answer = Endpoint.ok(null);
                answer.put("msg", "注销成功");
                return answer;
            }
        }
        return Endpoint.fail(201, "用户不存在");
    }

    /**
     * Confirms the login of a PC/web page that shows the QR code of a waiting qrLogins record: the
     * record gets the user (sent as the ucode header).
     */
    private static Object qrCodeLogin(Req req, Store store) {
        String ucode = req.header("ucode") != null ? req.header("ucode") : req.param("ucode");
        Map<String, Object> qr = store.find("qrLogins", "oauthToken", req.param("oauthToken"));
        if (qr == null || qr.get("UCode") != null || store.find("users", "UCode", ucode) == null) {
            return Endpoint.fail(201, "二维码已失效，请刷新后重新扫描");
        }
        qr.put("UCode", ucode);
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("result", true);
        return Endpoint.ok(data);
    }

    /** A new account with the store's next user code. */
    private static Map<String, Object> newUser(Store store, String telephone, String password) {
        String ucode = store.newCode("u-");
        while (store.find("users", "UCode", ucode) != null) {
            ucode = store.newCode("u-");
        }
        Map<String, Object> user = new LinkedHashMap<>();
        user.put("UCode", ucode);
        user.put("Telephone", telephone);
        user.put("Password", password);
        user.put("UTokenkey", "tk-" + ucode);
        user.put("NickName", telephone.isEmpty() ? "用户" + ucode : "用户" + telephone.substring(telephone.length() - 4));
        user.put("UserHead", "");
        user.put("BeGoodCount", "0");
        user.put("AttenCount", "0");
        user.put("FanCount", "0");
        user.put("IsAdmin", "0");
        user.put("IsVip", "0");
        user.put("IDCardCheck", 0);
        user.put("isNew", 1);
        user.put("CreateDate", new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new java.util.Date()));
        store.list("users").add(user);
        return user;
    }
}
