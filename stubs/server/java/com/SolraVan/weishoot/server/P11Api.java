// Part of the stand-in for the app's HTTP backend: search by keyword over pictures and users (P11).
package com.SolraVan.weishoot.server;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

final class P11Api {

    private P11Api() {
    }

    static void register(Map<String, Endpoint> routes) {
        routes.put("/api/getSearchPhoto", P11Api::photos);
        routes.put("/api/getSearchUser", P11Api::users);
        routes.put("/api/getSearchTopic", P11Api::topics);
    }

    /** The pictures of the posts whose title, text, topic or place holds the keyword, newest post first. */
    private static Object photos(Req req, Store store) {
        String key = req.param("keyWord").trim();
        List<Map<String, Object>> found = new ArrayList<>();
        if (!key.isEmpty()) {
            List<Map<String, Object>> topics = new ArrayList<>(store.list("topics"));
            topics.sort((a, b) -> Long.compare(number(b.get("CreateDate")), number(a.get("CreateDate"))));
            for (Map<String, Object> topic : topics) {
                if ("1".equals(topic.get("IsDel")) || !(topic.get("photolist") instanceof List)
                        || !holds(key, topic.get("Title"), topic.get("Describe"), topic.get("Mark"), topic.get("PicAddress"))) {
                    continue;
                }
                for (Object photo : (List<?>) topic.get("photolist")) {
                    Map<String, Object> row = new LinkedHashMap<>();
                    row.put("TCode", topic.get("TCode"));
                    row.put("ImgName", ((Map<?, ?>) photo).get("ImgName"));
                    found.add(row);
                }
            }
        }
        return Endpoint.ok(page(found, req.intParam("page", 1), req.intParam("pageSize", 10)));
    }

    /** The posts whose title, text, topic or place holds the keyword, newest first, older than CreateDate when given. */
    private static Object topics(Req req, Store store) {
        String key = req.param("keyWord").trim();
        long before = StartApi.time(req.param("CreateDate"));
        List<Map<String, Object>> found = new ArrayList<>();
        if (!key.isEmpty()) {
            List<Map<String, Object>> topics = new ArrayList<>(store.list("topics"));
            topics.sort((a, b) -> Long.compare(StartApi.time(String.valueOf(b.get("CreateDate"))),
                    StartApi.time(String.valueOf(a.get("CreateDate")))));
            for (Map<String, Object> topic : topics) {
                if (!"1".equals(topic.get("IsDel")) && StartApi.time(String.valueOf(topic.get("CreateDate"))) < before
                        && holds(key, topic.get("Title"), topic.get("Describe"), topic.get("Mark"), topic.get("PicAddress"))) {
                    found.add(StartApi.withViewer(store, topic, req.param("UCode")));
                }
            }
        }
        return Endpoint.ok(page(found, 1, req.intParam("PageSize", 10)));
    }

    /** The users whose nickname holds the keyword, each marked with whether the searcher follows them. */
    private static Object users(Req req, Store store) {
        String key = req.param("keyWord").trim();
        String viewer = req.param("uCode");
        List<Map<String, Object>> found = new ArrayList<>();
        if (!key.isEmpty()) {
            for (Map<String, Object> user : store.list("users")) {
                if (holds(key, user.get("NickName"))) {
                    Map<String, Object> row = new LinkedHashMap<>();
                    row.put("UCode", user.get("UCode"));
                    row.put("UserName", user.get("NickName"));
                    row.put("HeadUrl", user.get("UserHead"));
                    row.put("Key", user.get("UCode"));
                    row.put("isFollowing", store.has("follows", "PCode", viewer, "FCode", user.get("UCode")) ? 1 : 0);
                    found.add(row);
                }
            }
        }
        return Endpoint.ok(page(found, req.intParam("page", 1), req.intParam("PageSize", 10)));
    }

    private static boolean holds(String key, Object... fields) {
        String wanted = key.toLowerCase(Locale.ROOT);
        for (Object field : fields) {
            if (field != null && String.valueOf(field).toLowerCase(Locale.ROOT).contains(wanted)) {
                return true;
            }
        }
        return false;
    }

    private static List<Map<String, Object>> page(List<Map<String, Object>> all, int page, int size) {
        int from = (Math.max(1, page) - 1) * Math.max(1, size);
        return new ArrayList<>(all.subList(Math.min(from, all.size()), Math.min(from + Math.max(1, size), all.size())));
    }

    private static long number(Object value) {
        try {
            return value == null ? 0 : (long) Double.parseDouble(String.valueOf(value));
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}
