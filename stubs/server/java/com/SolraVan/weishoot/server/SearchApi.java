// Part of the stand-in for the app's HTTP backend: search by keyword over pictures, posts, shoot stories and users,
// and what the search screen offers before a search: hot keywords, recommended users, hot circles.
package com.SolraVan.weishoot.server;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

final class SearchApi {

    private SearchApi() {
    }

    static void register(Map<String, Endpoint> routes) {
        routes.put("/api/getSearchPhoto", SearchApi::photos);
        routes.put("/api/getSearchUser", SearchApi::users);
        routes.put("/api/getSearchTopic", SearchApi::topics);
        routes.put("/api/getSearchInfo", (req, store) -> topics(req, store, req.param("Key").trim()));
        routes.put("/api/getSearchPhotograph", SearchApi::shoots);
        routes.put("/api/getHotSearchKeyWord", SearchApi::hotKeywords);
        routes.put("/api/getRecommandUser", SearchApi::recommendedUsers);
        routes.put("/api/getHotSearchCircle", SearchApi::hotCircles);
    }

    /** The hot keywords (seed key hotKeywords), the most searched first. */
    private static Object hotKeywords(Req req, Store store) {
        List<Map<String, Object>> keywords = new ArrayList<>(store.list("hotKeywords"));
        keywords.sort((a, b) -> Long.compare(number(b.get("HotPoint")), number(a.get("HotPoint"))));
        return Endpoint.ok(page(keywords, req.intParam("page", 1), req.intParam("pageSize", 10)));
    }

    /** The users to recommend to UCode: everyone else, the famous ones first. */
    private static Object recommendedUsers(Req req, Store store) {
        List<Map<String, Object>> found = new ArrayList<>();
        for (Map<String, Object> user : store.list("users")) {
            if (!String.valueOf(user.get("UCode")).equals(req.param("UCode"))) {
                Map<String, Object> row = new LinkedHashMap<>();
                row.put("UCode", user.get("UCode"));
                row.put("NickName", user.get("NickName"));
                row.put("UserHead", user.get("UserHead"));
                row.put("Intro", user.get("Introduction"));
                row.put("IsFamous", "1".equals(String.valueOf(user.get("IsFamous"))) ? "1" : "0");
                found.add(row);
            }
        }
        found.sort((a, b) -> String.valueOf(b.get("IsFamous")).compareTo(String.valueOf(a.get("IsFamous"))));
        return Endpoint.ok(found);
    }

    /** The circles with the most hot points first, with their cover and member count. */
    private static Object hotCircles(Req req, Store store) {
        List<Map<String, Object>> circles = new ArrayList<>(store.list("circles"));
        circles.sort((a, b) -> Long.compare(number(b.get("HotPoint")), number(a.get("HotPoint"))));
        List<Map<String, Object>> found = new ArrayList<>();
        for (Map<String, Object> circle : circles) {
            int members = 0;
            for (Map<String, Object> member : store.list("circleMembers")) {
                if (String.valueOf(circle.get("CCode")).equals(member.get("CCode")) && !"0".equals(member.get("Status"))) {
                    members++;
                }
            }
            Map<String, Object> row = new LinkedHashMap<>();
            row.put("CCode", circle.get("CCode"));
            row.put("CName", circle.get("CName"));
            row.put("CoverImg", circle.get("ICoin"));
            row.put("MemberCount", members);
            found.add(row);
        }
        return Endpoint.ok(page(found, req.intParam("page", 1), req.intParam("pageSize", 10)));
    }

    /** The shoot stories whose title or text holds the keyword, newest first, with their author. */
    private static Object shoots(Req req, Store store) {
        String key = req.param("keyWord").trim();
        List<Map<String, Object>> shoots = new ArrayList<>(store.list("shoots"));
        shoots.sort((a, b) -> Long.compare(number(b.get("CreateDate")), number(a.get("CreateDate"))));
        List<Map<String, Object>> found = new ArrayList<>();
        for (Map<String, Object> shoot : key.isEmpty() ? new ArrayList<Map<String, Object>>() : shoots) {
            if ("1".equals(shoot.get("IsDel")) || !holds(key, shoot.get("Title"), shoot.get("HtmlContent"))) {
                continue;
            }
            Map<String, Object> author = store.find("users", "UCode", shoot.get("CreateUCode"));
            Map<String, Object> row = new LinkedHashMap<>();
            row.put("SCode", shoot.get("SCode"));
            row.put("Title", shoot.get("Title"));
            row.put("CoverImg", shoot.get("CoverImgNew"));
            row.put("CreateDate", new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date(number(shoot.get("CreateDate")) * 1000)));
            row.put("ViewCount", shoot.get("Clicks"));
            row.put("UserName", author == null ? "" : author.get("NickName"));
            row.put("HeadUrl", author == null ? "" : author.get("UserHead"));
            found.add(row);
        }
        return Endpoint.ok(page(found, req.intParam("page", 1), req.intParam("PageSize", 10)));
    }

    /**
     * The pictures of the posts whose title, text, topic or place holds the keyword, newest post first; filtered (-1 or
     * 0 for any) by the post's category (type), its age in days (searchDay), its author being famous (userType 1) or
     * not (0), the picture being for sale (isSell 1) or not (0), and its least width and height (imgWidth, imgHeight).
     */
    private static Object photos(Req req, Store store) {
        String key = req.param("keyWord").trim();
        int type = req.intParam("type", -1);
        int days = req.intParam("searchDay", -1);
        int userType = req.intParam("userType", -1);
        int sell = req.intParam("isSell", -1);
        long since = System.currentTimeMillis() / 1000 - days * 86400L;
        List<Map<String, Object>> found = new ArrayList<>();
        if (!key.isEmpty()) {
            List<Map<String, Object>> topics = new ArrayList<>(store.list("topics"));
            topics.sort((a, b) -> Long.compare(number(b.get("CreateDate")), number(a.get("CreateDate"))));
            for (Map<String, Object> topic : topics) {
                Map<String, Object> author = store.find("users", "UCode", topic.get("UCode"));
                boolean famous = author != null && "1".equals(String.valueOf(author.get("IsFamous")));
                if ("1".equals(topic.get("IsDel")) || !(topic.get("photolist") instanceof List)
                        || !holds(key, topic.get("Title"), topic.get("Describe"), topic.get("Mark"), topic.get("PicAddress"))
                        || type > 0 && !Arrays.asList(String.valueOf(topic.get("Tid")).split(",")).contains(String.valueOf(type))
                        || days > 0 && number(topic.get("CreateDate")) < since
                        || userType >= 0 && famous != (userType == 1)) {
                    continue;
                }
                for (Object item : (List<?>) topic.get("photolist")) {
                    Map<?, ?> photo = (Map<?, ?>) item;
                    if (sell >= 0 && number(photo.get("IsSale")) != sell
                            || number(photo.get("PicWidth")) < req.intParam("imgWidth", -1)
                            || number(photo.get("PicHeight")) < req.intParam("imgHeight", -1)) {
                        continue;
                    }
                    Map<String, Object> row = new LinkedHashMap<>();
                    row.put("TCode", topic.get("TCode"));
                    row.put("ImgName", photo.get("ImgName"));
                    found.add(row);
                }
            }
        }
        return Endpoint.ok(page(found, req.intParam("page", 1), req.intParam("pageSize", 10)));
    }

    /** The posts whose title, text, topic or place holds the keyword, newest first, older than CreateDate when given. */
    private static Object topics(Req req, Store store) {
        return topics(req, store, req.param("keyWord").trim());
    }

    private static Object topics(Req req, Store store, String key) {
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
