// Part of the stand-in for the app's HTTP backend: what the app asks at its start and the home feed.
package com.SolraVan.weishoot.server;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

final class StartApi {

    /** The categories (TId) whose feed holds only their own posts: the joke (4000) and exposure (4001) feeds. */
    private static final List<String> OWN_FEEDS = Arrays.asList("4000", "4001");

    private StartApi() {
    }

    static void register(Map<String, Endpoint> routes) {
        routes.put("/api/getPrivacyProtectGuide", (req, store) -> Endpoint.ok(store.record("privacy")));
        routes.put("/api/getADs", StartApi::ads);
        routes.put("/api/version", (req, store) -> Endpoint.ok(store.record("version")));
        routes.put("/api/getMessageIndexPageAlert", StartApi::homeAlerts);
        routes.put("/api/gatherReport", StartApi::gatherReport);
        routes.put("/api/getTopicList", StartApi::topicList);
    }

    /** The adverts of one Type (launch, LoginBackground, ...), grouped by position as the beans read them. */
    private static Object ads(Req req, Store store) {
        Object ads = store.record("ads").get(req.param("Type"));
        return Endpoint.ok(ads == null ? new LinkedHashMap<>() : ads);
    }

    /** The user's unread home pop-up messages; once answered they count as read. */
    private static Object homeAlerts(Req req, Store store) {
        List<Map<String, Object>> unread = new ArrayList<>();
        for (Map<String, Object> alert : store.list("homeAlerts")) {
            if (req.param("UCode").equals(alert.get("UCode")) && !"1".equals(alert.get("IsRead"))) {
                unread.add(new LinkedHashMap<>(alert));
                alert.put("IsRead", "1");
            }
        }
        return Endpoint.ok(unread);
    }

    /** Records the device report and hands out the access code that the app sends with the next one. */
    private static Object gatherReport(Req req, Store store) {
        String accessCode = req.header("access-code");
        if (accessCode == null || accessCode.isEmpty()) {
            accessCode = store.newCode("ac-");
        }
        Map<String, Object> report = new LinkedHashMap<>();
        report.put("AccessCode", accessCode);
        report.put("AuthID", req.header("auth-id"));
        report.put("ClientAccess", req.header("client-access"));
        report.put("nodeType", req.param("nodeType"));
        store.list("reports").add(report);
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("AccessCode", accessCode);
        return Endpoint.ok(data);
    }

    /**
     * Posts, newest first, older than CreateDate (the previous page's last time) when given, of one
     * author when UCode is given, of the asked category only for the joke and exposure feeds, with the author's
     * fields and the viewer's (CurrentUCode) like, follow and collect marks.
     */
    private static Object topicList(Req req, Store store) {
        long before = time(req.param("CreateDate"));
        String viewer = req.param("CurrentUCode");
        List<Map<String, Object>> topics = new ArrayList<>(store.list("topics"));
        topics.sort((a, b) -> Long.compare(time(String.valueOf(b.get("CreateDate"))),
                time(String.valueOf(a.get("CreateDate")))));
        List<Map<String, Object>> page = new ArrayList<>();
        int pageSize = req.intParam("PageSize", 10);
        for (Map<String, Object> topic : topics) {
            if (page.size() == pageSize) {
                break;
            }
            if ("1".equals(topic.get("IsDel"))
                    || time(String.valueOf(topic.get("CreateDate"))) >= before
                    || !req.param("UCode").isEmpty() && !req.param("UCode").equals(topic.get("UCode"))
                    || OWN_FEEDS.contains(req.param("TId")) && !req.param("TId").equals(topic.get("TypeCode"))) {
                continue;
            }
            page.add(withViewer(store, topic, viewer));
        }
        return Endpoint.ok(page);
    }

    static Map<String, Object> withViewer(Store store, Map<String, Object> topic, String viewer) {
        Map<String, Object> row = new LinkedHashMap<>(topic);
        Map<String, Object> author = store.find("users", "UCode", topic.get("UCode"));
        if (author != null) {
            for (String field : new String[]{"NickName", "UserHead", "IsVip", "isCele", "isCompany", "IDCardVerify"}) {
                row.put(field, author.get(field));
            }
        }
        Object code = topic.get("TCode");
        row.put("IsGood", flag(store.has("zans", "UCode", viewer, "FCode", code)));
        row.put("IsAttention", flag(store.has("follows", "PCode", viewer, "FCode", topic.get("UCode"))));
        String collected = flag(store.has("collects", "UCode", viewer, "Code", code));
        row.put("isCollect", collected);
        row.put("IsCollection", collected);
        return row;
    }

    private static String flag(boolean on) {
        return on ? "1" : "0";
    }

    /** Seconds from a unix time or the app's "yyyy-MM-dd  HH:mm:ss" text; no time means no limit. */
    static long time(String text) {
        String value = text == null ? "" : text.trim();
        if (value.isEmpty() || "null".equals(value)) {
            return Long.MAX_VALUE;
        }
        if (value.matches("\\d+")) {
            return Long.parseLong(value);
        }
        try {
            return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(value.replaceAll("\\s+", " ")).getTime() / 1000;
        } catch (ParseException e) {
            return Long.MAX_VALUE;
        }
    }
}
