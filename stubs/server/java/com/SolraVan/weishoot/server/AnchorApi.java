// Part of the stand-in for the app's HTTP backend: the anchor centre, the anchor's goods and mentors' courses.
package com.SolraVan.weishoot.server;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

final class AnchorApi {

    private AnchorApi() {
    }

    static void register(Map<String, Endpoint> routes) {
        routes.put("/api/getLiveCount", AnchorApi::liveCount);
        routes.put("/api/getLivedListInfo", AnchorApi::showList);
        routes.put("/api/getMyWares", (req, store) -> Endpoint.ok(page(goods(store, ucode(req), true), req)));
        routes.put("/api/waresControl", AnchorApi::waresControl);
        // without a live, the list is the goods the anchor may add to the shop (a live's list is LiveApi's)
        Endpoint liveWares = routes.get("/api/getLiveWaresList");
        routes.put("/api/getLiveWaresList", (req, store) -> req.param("liveId").isEmpty()
                ? Endpoint.ok(page(goods(store, ucode(req), false), req)) : liveWares.answer(req, store));
        routes.put("/api/getMentorResume", AnchorApi::mentorResume);
        routes.put("/api/getMentorCourseList", AnchorApi::mentorCourses);
        routes.put("/api/getPushLiveCourse", (req, store) -> pushedCourses(req, store, "1", ""));
        routes.put("/api/getPushVideoCourse", (req, store) -> pushedCourses(req, store, "0", ""));
        routes.put("/api/getSearchCourseLive", (req, store) -> pushedCourses(req, store, "1", req.param("keyWord")));
        routes.put("/api/getSearchCourseVideo", (req, store) -> pushedCourses(req, store, "0", req.param("keyWord")));
        routes.put("/api/getSearchOrdinaryLive", AnchorApi::searchLives);
        routes.put("/api/getPushOrdinaryVideo", AnchorApi::replays);
        routes.put("/api/getMyCourseCollectList", AnchorApi::subscribedCourses);
        routes.put("/api/courseCollectOperate", AnchorApi::subscribe);
    }

    private static String ucode(Req req) {
        String header = req.header("ucode");
        return header != null && !header.isEmpty() ? header : req.param("uCode");
    }

    private static <T> List<T> page(List<T> all, Req req) {
        int size = req.intParam("pageSize", 10);
        int from = Math.max(0, (req.intParam("page", 1) - 1) * size);
        return from >= all.size() ? new ArrayList<T>() : new ArrayList<>(all.subList(from, Math.min(all.size(), from + size)));
    }

    /** The anchor's shows in all: how many, how long, and the gifts got in money and in 图贝. */
    private static Object liveCount(Req req, Store store) {
        long seconds = 0;
        int count = 0;
        for (Map<String, Object> show : store.list("liveRecords")) {
            if (ucode(req).equals(show.get("uCode"))) {
                count++;
                seconds += ((Number) show.get("seconds")).longValue();
            }
        }
        BigDecimal cash = BigDecimal.ZERO;
        BigDecimal currency = BigDecimal.ZERO;
        for (Map<String, Object> order : store.list("payOrders")) {
            if ("16".equals(order.get("type")) && "paid".equals(order.get("status"))
                    && String.valueOf(order.get("more")).contains("\"liveUCode\":\"" + ucode(req) + "\"")) {
                BigDecimal paid = new BigDecimal(String.valueOf(order.get("num")));
                if ("30".equals(order.get("pay_type"))) {
                    currency = currency.add(paid.movePointRight(2).setScale(0, RoundingMode.HALF_UP));
                } else {
                    cash = cash.add(paid);
                }
            }
        }
        Map<String, Object> presents = new LinkedHashMap<>();
        presents.put("cash", count(cash));
        presents.put("currency", count(currency));
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("liveCount", String.valueOf(count));
        data.put("liveTime", String.format("%02d时%02d分%02d秒", seconds / 3600, seconds / 60 % 60, seconds % 60));
        data.put("presentCount", presents);
        return Endpoint.ok(data);
    }

    private static Map<String, Object> count(BigDecimal value) {
        Map<String, Object> count = new LinkedHashMap<>();
        count.put("count", value.toPlainString());
        return count;
    }

    /** The anchor's shows, newest first. */
    private static Object showList(Req req, Store store) {
        List<Map<String, Object>> shows = new ArrayList<>();
        for (Map<String, Object> show : store.list("liveRecords")) {
            if (ucode(req).equals(show.get("uCode"))) {
                shows.add(0, Store.without(show, "uCode", "seconds", "peak", "online", "TagName"));
            }
        }
        return Endpoint.ok(page(shows, req));
    }

    /** The shop's goods: those in the anchor's shop (mine), or all with IsAdd 1 where the anchor has added them. */
    private static List<Map<String, Object>> goods(Store store, String anchor, boolean mine) {
        List<Map<String, Object>> found = new ArrayList<>();
        for (Map<String, Object> good : store.list("goods")) {
            boolean added = store.has("anchorGoods", "uCode", anchor, "goodId", good.get("goodId"));
            if (added || !mine) {
                Map<String, Object> view = new LinkedHashMap<>(good);
                view.put("IsAdd", added ? 1 : 0);
                found.add(view);
            }
        }
        return found;
    }

    /** type 1 adds a good of the shop to the anchor's goods, 0 removes it. */
    private static Object waresControl(Req req, Store store) {
        Map<String, Object> good = store.find("goods", "goodId", req.param("goodId"));
        if (good == null) {
            return Endpoint.fail(201, "商品不存在");
        }
        boolean added = store.has("anchorGoods", "uCode", ucode(req), "goodId", good.get("goodId"));
        if ("1".equals(req.param("type"))) {
            if (added) {
                return Endpoint.fail(201, "商品已添加");
            }
            Map<String, Object> mine = new LinkedHashMap<>();
            mine.put("uCode", ucode(req));
            mine.put("goodId", good.get("goodId"));
            store.list("anchorGoods").add(mine);
        } else {
            store.list("anchorGoods").removeIf(mine -> ucode(req).equals(mine.get("uCode"))
                    && String.valueOf(good.get("goodId")).equals(String.valueOf(mine.get("goodId"))));
        }
        return Endpoint.ok(null);
    }

    /** A mentor (by mentor code) with the user's name and head, followers and course count. */
    private static Object mentorResume(Req req, Store store) {
        Map<String, Object> mentor = store.find("mentors", "mentorCode", req.param("uCode"));
        Map<String, Object> user = mentor == null ? null : store.find("users", "UCode", mentor.get("UCode"));
        if (user == null) {
            return Endpoint.fail(201, "导师不存在");
        }
        int followers = 0;
        for (Map<String, Object> follow : store.list("follows")) {
            if (user.get("UCode").equals(follow.get("FCode"))) {
                followers++;
            }
        }
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("UserName", user.get("NickName"));
        data.put("HeadUrl", user.get("UserHead"));
        data.put("MentorProfile", mentor.get("MentorProfile"));
        data.put("IsFamous", mentor.get("IsFamous"));
        data.put("FollowCount", String.valueOf(followers));
        data.put("CourseCount", String.valueOf(courses(store, req.param("uCode"), "").size()));
        return Endpoint.ok(data);
    }

    private static List<Map<String, Object>> courses(Store store, String mentorCode, String courseType) {
        List<Map<String, Object>> found = new ArrayList<>();
        for (Map<String, Object> course : store.list("courses")) {
            if (mentorCode.equals(course.get("mentorCode"))
                    && (courseType.isEmpty() || courseType.equals(String.valueOf(course.get("courseType"))))) {
                found.add(Store.without(course, "mentorCode", "courseType"));
            }
        }
        return found;
    }

    /** A mentor's courses of one type (0 video, 1 live). */
    private static Object mentorCourses(Req req, Store store) {
        if (store.find("mentors", "mentorCode", req.param("mentorUCode")) == null) {
            return Endpoint.fail(201, "导师不存在");
        }
        return Endpoint.ok(page(courses(store, req.param("mentorUCode"), req.param("courseType")), req));
    }

    /** All mentors' courses of one type (0 video, 1 live) whose title holds the key, each with its mentor's name. */
    private static Object pushedCourses(Req req, Store store, String courseType, String key) {
        List<Map<String, Object>> found = new ArrayList<>();
        for (Map<String, Object> course : store.list("courses")) {
            Map<String, Object> mentor = store.find("mentors", "mentorCode", course.get("mentorCode"));
            Map<String, Object> user = mentor == null ? null : store.find("users", "UCode", mentor.get("UCode"));
            if (user != null && courseType.equals(String.valueOf(course.get("courseType")))
                    && String.valueOf(course.get("CourseTitle")).contains(key)) {
                Map<String, Object> row = Store.without(course, "mentorCode", "courseType");
                row.put("CourseType", course.get("courseType"));
                row.put("UserName", user.get("NickName"));
                found.add(row);
            }
        }
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("DataList", page(found, req));
        return Endpoint.ok(data);
    }

    /** The running lives and replays (the store's "lives") whose title or anchor's name holds the key. */
    private static Object searchLives(Req req, Store store) {
        List<Map<String, Object>> found = new ArrayList<>();
        for (Map<String, Object> live : store.list("lives")) {
            Map<String, Object> anchor = store.find("users", "UCode", live.get("uCode"));
            String name = anchor == null ? "" : String.valueOf(anchor.get("NickName"));
            if (!LiveApi.ended(live)
                    && (String.valueOf(live.get("Title")).contains(req.param("keyWord")) || name.contains(req.param("keyWord")))) {
                Map<String, Object> row = new LinkedHashMap<>(live);
                row.put("UserName", name);
                row.put("HeadUrl", anchor == null ? null : anchor.get("UserHead"));
                found.add(row);
            }
        }
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("DataList", page(found, req));
        return Endpoint.ok(data);
    }

    /** The user's subscribed courses of one type. */
    private static Object subscribedCourses(Req req, Store store) {
        List<Map<String, Object>> found = new ArrayList<>();
        for (Map<String, Object> course : store.list("courses")) {
            if (store.has("courseCollects", "uCode", ucode(req), "CourseId", course.get("CourseId"))
                    && req.param("courseType").equals(String.valueOf(course.get("courseType")))) {
                found.add(Store.without(course, "mentorCode", "courseType"));
            }
        }
        return Endpoint.ok(page(found, req));
    }

    /** type 1 subscribes to the course, 2 ends the subscriptions of the listed courses ("c-1,c-2"). */
    private static Object subscribe(Req req, Store store) {
        String user = ucode(req);
        for (String id : req.param("courseId").split(",")) {
            if (store.find("courses", "CourseId", id) == null) {
                return Endpoint.fail(201, "课程不存在");
            }
        }
        for (String id : req.param("courseId").split(",")) {
            store.list("courseCollects").removeIf(c -> user.equals(c.get("uCode")) && id.equals(c.get("CourseId")));
            if ("1".equals(req.param("type"))) {
                Map<String, Object> collect = new LinkedHashMap<>();
                collect.put("uCode", user);
                collect.put("CourseId", id);
                store.list("courseCollects").add(collect);
            }
        }
        Map<String, Object> answer = Endpoint.ok(null);
        answer.put("msg", "1".equals(req.param("type")) ? "订阅成功" : "已取消订阅");
        return answer;
    }

    /** The replays among the lives (the store's "lives" with a video), with each anchor's name and head. */
    private static Object replays(Req req, Store store) {
        List<Map<String, Object>> found = new ArrayList<>();
        for (Map<String, Object> live : store.list("lives")) {
            Map<String, Object> anchor = store.find("users", "UCode", live.get("uCode"));
            if (live.get("VideoId") != null && anchor != null) {
                Map<String, Object> row = new LinkedHashMap<>(live);
                row.put("UserName", anchor.get("NickName"));
                row.put("HeadUrl", anchor.get("UserHead"));
                found.add(row);
            }
        }
        return Endpoint.ok(page(found, req));
    }
}
