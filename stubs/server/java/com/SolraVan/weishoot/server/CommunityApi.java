// Part of the stand-in for the app's HTTP backend: circles, topics (talks) and photo contests.
package com.SolraVan.weishoot.server;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;

final class CommunityApi {

    private CommunityApi() {
    }

    static void register(Map<String, Endpoint> routes) {
        Endpoint topicList = routes.get("/api/getTopicList");
        routes.put("/api/getTopicList", (req, store) -> req.param("CCode").isEmpty()
                ? topicList.answer(req, store) : circlePosts(req, store, topicList));
        Endpoint classTalks = routes.get("/api/topicTalkClassData");
        routes.put("/api/topicTalkClassData", (req, store) -> req.param("classId").matches("-[2-5]")
                ? squareTalks(req, store) : classTalks.answer(req, store));
        routes.put("/api/getCircle", CommunityApi::circle);
        routes.put("/api/getCircles", CommunityApi::circlesHome);
        routes.put("/api/joinCircle", CommunityApi::join);
        routes.put("/api/getHotPointCircles", (req, store) -> circles(req, store, c -> true, true));
        routes.put("/api/getRecommendCircles", (req, store) -> circles(req, store, c -> "1".equals(c.get("IsRecommend")), false));
        routes.put("/api/getUnRecommendCircles", (req, store) -> circles(req, store, c -> !"1".equals(c.get("IsRecommend")), false));
        routes.put("/api/getCirclesByType", (req, store) -> circles(req, store, c -> true, false));
        routes.put("/api/getFamousCircles", (req, store) -> circles(req, store, c -> "1".equals(c.get("IsFamous")), false));
        routes.put("/api/getMyCreateCircles", (req, store) -> circles(req, store,
                c -> req.param("UCode").equals(c.get("CreateUCode")), false));
        routes.put("/api/getMyJoinCircles", (req, store) -> circles(req, store,
                c -> "1".equals(status(store, c, req.param("UCode"))) && !req.param("UCode").equals(c.get("CreateUCode")), false));
        routes.put("/api/getMyApplyCircles", (req, store) -> circles(req, store,
                c -> "0".equals(status(store, c, req.param("UCode"))), false));
        routes.put("/api/getArtMuseum", CommunityApi::artMuseum);
        routes.put("/api/setCircleRecommend", (req, store) -> adminToggle(req, store, "IsRecommend"));
        routes.put("/api/setCircleFamous", (req, store) -> adminToggle(req, store, "IsFamous"));
        routes.put("/api/getSearchCircle", CommunityApi::search);
        routes.put("/api/getCircleTypes", (req, store) -> Endpoint.ok(store.list("circleTypes")));
        routes.put("/api/addCircle", CommunityApi::addCircle);
        routes.put("/api/updateCircle", CommunityApi::updateCircle);
        routes.put("/api/updateCircleImg", CommunityApi::updateCircle);
        routes.put("/api/deleteCircle", CommunityApi::deleteCircle);
        routes.put("/api/deleteCircleMember", CommunityApi::leave);
        routes.put("/api/getCircleMembers", CommunityApi::members);
        routes.put("/api/getMyMatch", CommunityApi::myMatch);
        routes.put("/api/getListCamp", CommunityApi::camps);
        routes.put("/api/getTask", CommunityApi::winners);
        routes.put("/api/setCampIsTop", CommunityApi::pinCamp);
        routes.put("/api/getCampTopicNew", CommunityApi::campWorks);
        routes.put("/api/getUsersPhotos", CommunityApi::dailyWorks);
        routes.put("/api/getRewardTopicPhotoList", CommunityApi::rewardPhotos);
        routes.put("/api/getLastPartakeTalkTag", (req, store) -> talksOf(req, store,
                talk -> store.has("topics", "talkCode", talk.get("talkCode"), "UCode", req.param("uCode"))));
        routes.put("/api/getRecommendTalkTag", (req, store) -> talksOf(req, store, talk -> true));
        routes.put("/api/setCampTopicRuWei", CommunityApi::shortlist);
        routes.put("/api/topicTalkClass", CommunityApi::talkClasses);
        routes.put("/api/getSearchTopicTalkTag", CommunityApi::searchTalks);
        routes.put("/api/applyTopicTalkManager", CommunityApi::applyManager);
        routes.put("/api/setTopicTalkPicked", (req, store) -> manageWork(req, store, true));
        routes.put("/api/removeTalkTopic", (req, store) -> manageWork(req, store, false));
        routes.put("/api/createTopicTalk", CommunityApi::createTalk);
        routes.put("/api/modifyTopicTalk", CommunityApi::modifyTalk);
        routes.put("/api/getTopicTalkDetail", CommunityApi::talkDetail);
        routes.put("/api/topicTalkCollect", CommunityApi::subscribe);
        routes.put("/api/getTopicTalkWorkList", CommunityApi::talkWorks);
    }

    /** The viewer's membership of the circle: "-1" none, "0" waiting for approval, "1" member. */
    static String status(Store store, Map<String, Object> circle, String user) {
        for (Map<String, Object> member : store.list("circleMembers")) {
            if (String.valueOf(circle.get("CCode")).equals(member.get("CCode")) && user.equals(member.get("UCode"))) {
                return member.get("Status") == null ? "1" : String.valueOf(member.get("Status"));
            }
        }
        return "-1";
    }

    private static int memberCount(Store store, Object code) {
        int count = 0;
        for (Map<String, Object> member : store.list("circleMembers")) {
            if (String.valueOf(code).equals(member.get("CCode")) && !"0".equals(member.get("Status"))) {
                count++;
            }
        }
        return count;
    }

    /** A circle as the screens read it, with the viewer's membership (Exists, MStatus, IsJoin). */
    private static Map<String, Object> row(Store store, Map<String, Object> circle, String viewer) {
        Map<String, Object> row = new LinkedHashMap<>(circle);
        String status = status(store, circle, viewer);
        row.put("MStatus", status);
        row.put("Exists", "1".equals(status) ? "1" : "0");
        row.put("IsJoin", "1".equals(status) ? 1 : 0);
        row.put("Name", circle.get("CName"));
        row.put("MemberCount", String.valueOf(memberCount(store, circle.get("CCode"))));
        int pictures = 0;
        for (Map<String, Object> topic : store.list("topics")) {
            if (String.valueOf(circle.get("CCode")).equals(topic.get("CCode")) && !"1".equals(topic.get("IsDel"))) {
                pictures += topic.get("photolist") instanceof List ? ((List<?>) topic.get("photolist")).size() : 0;
            }
        }
        row.put("PicCount", String.valueOf(pictures));
        return row;
    }

    /** One circle's details for the viewer UCode; no data when it does not exist. */
    private static Object circle(Req req, Store store) {
        Map<String, Object> circle = store.find("circles", "CCode", req.param("CCode"));
        return Endpoint.ok(circle == null ? null : row(store, circle, req.param("UCode")));
    }

    /** Posts pushed to the circle CCode, newest first, from the feed's own list, with the circle's name. */
    @SuppressWarnings("unchecked")
    private static Object circlePosts(Req req, Store store, Endpoint topicList) {
        Map<String, Object> all = (Map<String, Object>) topicList.answer(req, store);
        List<Map<String, Object>> posts = new ArrayList<>();
        for (Map<String, Object> post : (List<Map<String, Object>>) all.get("data")) {
            Map<String, Object> circle = store.find("circles", "CCode", post.get("CCode"));
            if (req.param("CCode").equals(post.get("CCode")) && circle != null) {
                post.put("CName", circle.get("CName"));
                posts.add(post);
            }
        }
        return Endpoint.ok(posts);
    }

    /**
     * Adds the users UCodes (comma separated) to the circle: at once, or waiting for the owner's approval when the circle
     * asks for it (ISAllow 1) and they were not invited by its owner (UCode).
     */
    private static Object join(Req req, Store store) {
        Map<String, Object> circle = store.find("circles", "CCode", req.param("CCode"));
        if (circle == null) {
            return Endpoint.fail(201, "圈子不存在");
        }
        if (req.param("UCodes").isEmpty()) {
            return Endpoint.fail(201, "请先登录");
        }
        for (String user : req.param("UCodes").split(",")) {
            if (user.trim().isEmpty() || !"-1".equals(status(store, circle, user.trim()))) {
                continue;
            }
            Map<String, Object> member = new LinkedHashMap<>();
            member.put("CCode", circle.get("CCode"));
            member.put("UCode", user.trim());
            member.put("Status", "1".equals(String.valueOf(circle.get("ISAllow")))
                    && !req.param("UCode").equals(circle.get("CreateUCode")) ? "0" : "1");
            store.list("circleMembers").add(member);
        }
        Map<String, Object> answer = Endpoint.ok(null);
        answer.put("msg", "1".equals(String.valueOf(circle.get("ISAllow"))) ? "申请已提交" : "加入成功");
        return answer;
    }

    /** The circles that pass the test, of the CType when given, in pages of PageSize; hottest first when asked. */
    private static Object circles(Req req, Store store, Predicate<Map<String, Object>> test, boolean hottest) {
        List<Map<String, Object>> found = new ArrayList<>();
        for (Map<String, Object> circle : store.list("circles")) {
            if ((req.param("CType").isEmpty() || req.param("CType").equals(String.valueOf(circle.get("CType"))))
                    && test.test(circle)) {
                found.add(row(store, circle, req.param("UCode")));
            }
        }
        if (hottest) {
            found.sort((a, b) -> Long.compare(number(b.get("HotPoint")), number(a.get("HotPoint"))));
        }
        int page = Math.max(1, req.intParam("PageIndex", req.intParam("page", 1)));
        return Endpoint.ok(page(found, page, Math.max(1, req.intParam("PageSize", 10))));
    }

    private static List<Map<String, Object>> page(List<Map<String, Object>> all, int page, int size) {
        int from = (page - 1) * size;
        return new ArrayList<>(all.subList(Math.min(from, all.size()), Math.min(from + size, all.size())));
    }

    private static long number(Object value) {
        try {
            return value == null ? 0 : (long) Double.parseDouble(String.valueOf(value));
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /** The art galleries (CType) home: its famous and its recommended circles. */
    private static Object artMuseum(Req req, Store store) {
        Map<String, Object> data = new LinkedHashMap<>();
        List<Map<String, Object>> famous = new ArrayList<>();
        List<Map<String, Object>> recommended = new ArrayList<>();
        for (Map<String, Object> circle : store.list("circles")) {
            if (req.param("CType").equals(String.valueOf(circle.get("CType")))) {
                if ("1".equals(circle.get("IsFamous"))) {
                    famous.add(row(store, circle, req.param("UCode")));
                }
                if ("1".equals(circle.get("IsRecommend"))) {
                    recommended.add(row(store, circle, req.param("UCode")));
                }
            }
        }
        data.put("Famous", famous);
        data.put("recommend", recommended);
        return Endpoint.ok(data);
    }

    /** An administrator (IsAdmin 1) switches the circle's flag on or off. */
    private static Object adminToggle(Req req, Store store, String field) {
        Map<String, Object> user = store.find("users", "UCode", req.param("UCode"));
        if (user == null || !"1".equals(user.get("IsAdmin"))) {
            return Endpoint.fail(201, "没有权限");
        }
        Map<String, Object> circle = store.find("circles", "CCode", req.param("CCode"));
        if (circle == null) {
            return Endpoint.fail(201, "圈子不存在");
        }
        boolean on = !"1".equals(circle.get(field));
        circle.put(field, on ? "1" : "0");
        Map<String, Object> answer = Endpoint.ok(null);
        answer.put("msg", on ? "设置成功" : "取消成功");
        return answer;
    }

    /** Circles whose name holds keyWord (type 2: art galleries only). */
    private static Object search(Req req, Store store) {
        String key = req.param("keyWord").trim();
        List<Map<String, Object>> found = new ArrayList<>();
        for (Map<String, Object> circle : store.list("circles")) {
            boolean art = ART.equals(circle.get("CType"));
            if (String.valueOf(circle.get("CName")).contains(key) && (art || !"2".equals(req.param("type")))) {
                found.add(row(store, circle, req.param("uCode")));
            }
        }
        Map<String, Object> answer = Endpoint.ok(page(found, Math.max(1, req.intParam("page", 1)),
                Math.max(1, req.intParam("PageSize", 20))));
        if (found.isEmpty()) {
            answer.put("msg", "没有找到相关圈子");
        }
        return answer;
    }

    static final String ART = "540C8B1C-AE6B-4619-9A0D-EC3D8FB263AC";

    /** A new circle of the creator, with its head picture (circleHead), and the invited users (UCodes) as members. */
    private static Object addCircle(Req req, Store store) {
        String creator = req.param("CreateUCode");
        if (store.find("users", "UCode", creator) == null) {
            return Endpoint.fail(201, "请先登录");
        }
        if (req.param("CName").trim().isEmpty()) {
            return Endpoint.fail(201, "请输入圈子名称");
        }
        if (store.find("circles", "CName", req.param("CName").trim()) != null) {
            return Endpoint.fail(201, "圈子名称已存在");
        }
        Map<String, Object> circle = new LinkedHashMap<>();
        String code = store.newCode("c-");
        circle.put("CCode", code);
        circle.put("CName", req.param("CName").trim());
        circle.put("CType", req.param("CType"));
        circle.put("Introduction", req.param("Introduction"));
        circle.put("CreateUCode", creator);
        circle.put("ICoin", store.keepImage("http://img1.photoapp.example/circle/" + code + ".png",
                req.files.isEmpty() ? null : req.uploads().get(0)));
        circle.put("IsRecommend", "0");
        circle.put("IsFamous", "0");
        circle.put("HotPoint", "0");
        circle.put("ISAllow", 1);
        store.list("circles").add(circle);
        for (String user : (creator + "," + req.param("UCodes")).split(",")) {
            if (!user.trim().isEmpty() && "-1".equals(status(store, circle, user.trim()))) {
                Map<String, Object> member = new LinkedHashMap<>();
                member.put("CCode", code);
                member.put("UCode", user.trim());
                member.put("Status", "1");
                store.list("circleMembers").add(member);
            }
        }
        Map<String, Object> answer = Endpoint.ok(null);
        answer.put("msg", "创建成功");
        return answer;
    }

    private static Map<String, Object> owned(Req req, Store store) {
        Map<String, Object> circle = store.find("circles", "CCode", req.param("CCode"));
        Map<String, Object> user = store.find("users", "UCode", req.param("UCode"));
        if (circle == null || user == null
                || !req.param("UCode").equals(circle.get("CreateUCode")) && !"1".equals(user.get("IsAdmin"))) {
            return null;
        }
        return circle;
    }

    /**
     * Changes the circle's fields that updateField names (CName, Introduction), or its head picture (ICoin, a file). The
     * text change carries no user, so only the head change is checked against the owner.
     */
    private static Object updateCircle(Req req, Store store) {
        Map<String, Object> circle = req.files.isEmpty() ? store.find("circles", "CCode", req.param("CCode")) : owned(req, store);
        if (circle == null) {
            return Endpoint.fail(201, req.files.isEmpty() ? "圈子不存在" : "没有权限");
        }
        for (String field : req.param("updateField").split(",")) {
            if (field.trim().equals("CName") && req.param("CName").trim().isEmpty()) {
                return Endpoint.fail(201, "请输入圈子名称");
            }
            if (field.trim().equals("CName") || field.trim().equals("Introduction")) {
                circle.put(field.trim(), req.param(field.trim()));
            }
        }
        if (!req.files.isEmpty()) {
            circle.put("ICoin", store.keepImage("http://img1.photoapp.example/circle/" + circle.get("CCode") + "-"
                    + store.newCode("img-") + ".png", req.uploads().get(0)));
        }
        Map<String, Object> answer = Endpoint.ok(null);
        answer.put("msg", "修改成功");
        return answer;
    }

    private static Object deleteCircle(Req req, Store store) {
        Map<String, Object> circle = owned(req, store);
        if (circle == null) {
            return Endpoint.fail(201, "没有权限");
        }
        store.list("circles").remove(circle);
        store.list("circleMembers").removeIf(m -> String.valueOf(circle.get("CCode")).equals(m.get("CCode")));
        Map<String, Object> answer = Endpoint.ok(null);
        answer.put("msg", "删除成功");
        return answer;
    }

    /** The user UCode leaves the circle (or the owner removes the member TUCode). */
    private static Object leave(Req req, Store store) {
        String user = req.param("TUCode").isEmpty() ? req.param("UCode") : req.param("TUCode");
        boolean removed = store.list("circleMembers")
                .removeIf(m -> req.param("CCode").equals(m.get("CCode")) && user.equals(m.get("UCode")));
        return removed ? Endpoint.ok(null) : Endpoint.fail(201, "不在圈子中");
    }

    /** The circle's members (status 1) or those waiting for approval (status 0), with their names and heads. */
    private static Object members(Req req, Store store) {
        List<Map<String, Object>> found = new ArrayList<>();
        String wanted = req.param("status").isEmpty() ? "1" : req.param("status");
        for (Map<String, Object> member : store.list("circleMembers")) {
            String status = member.get("Status") == null ? "1" : String.valueOf(member.get("Status"));
            if (req.param("CCode").equals(member.get("CCode")) && wanted.equals(status)) {
                Map<String, Object> row = new LinkedHashMap<>(member);
                Map<String, Object> user = store.find("users", "UCode", member.get("UCode"));
                if (user != null) {
                    row.put("NickName", user.get("NickName"));
                    row.put("UserHead", user.get("UserHead"));
                }
                found.add(row);
            }
        }
        return Endpoint.ok(page(found, Math.max(1, req.intParam("PageIndex", 1)), Math.max(1, req.intParam("PageSize", 20))));
    }

    /**
     * The user's photo contest entries, by the tab (type): 0 all, 1 being judged, 2 awarded, 3 not awarded, in pages of
     * pageSize.
     */
    private static Object myMatch(Req req, Store store) {
        List<Map<String, Object>> found = new ArrayList<>();
        for (Map<String, Object> match : store.list("matches")) {
            long state = number(match.get("matchStateType"));
            boolean awarded = match.get("prize") != null && !String.valueOf(match.get("prize")).isEmpty();
            String type = req.param("type");
            if (req.param("uCode").equals(match.get("UCode")) && ("0".equals(type) || "1".equals(type) && state == 1
                    || "2".equals(type) && state == 2 && awarded || "3".equals(type) && state == 2 && !awarded)) {
                found.add(match);
            }
        }
        return Endpoint.ok(page(found, Math.max(1, req.intParam("page", 1)), Math.max(1, req.intParam("pageSize", 10))));
    }

    /**
     * The photo contests, pinned ones first: all or those still open (IsOver 1) or over (2), of the Type when not 0, whose
     * name holds Key, in pages of PageSize.
     */
    private static Object camps(Req req, Store store) {
        List<Map<String, Object>> found = new ArrayList<>();
        for (Map<String, Object> camp : store.list("camps")) {
            long over = number(camp.get("IsOver"));
            String state = req.param("IsOver");
            if (("1".equals(state) ? over == 0 : !"2".equals(state) || over == 1)
                    && (req.intParam("Type", 0) == 0 || req.intParam("Type", 0) == number(camp.get("Type")))
                    && String.valueOf(camp.get("CampName")).contains(req.param("Key").trim())) {
                found.add(camp);
            }
        }
        found.sort((a, b) -> Boolean.compare("1".equals(b.get("isTop")), "1".equals(a.get("isTop"))));
        List<Map<String, Object>> page = page(found, Math.max(1, req.intParam("PageIndex", 1)), Math.max(1, req.intParam("PageSize", 10)));
        return Endpoint.ok(page.isEmpty() ? null : page);
    }

    /** The prize winners of each contest, as their names and heads joined with commas. */
    private static Object winners(Req req, Store store) {
        Map<Object, Map<String, Object>> byContest = new LinkedHashMap<>();
        for (Map<String, Object> match : store.list("matches")) {
            Map<String, Object> user = store.find("users", "UCode", match.get("UCode"));
            if (match.get("prize") == null || String.valueOf(match.get("prize")).isEmpty() || user == null) {
                continue;
            }
            Map<String, Object> row = byContest.get(match.get("cid"));
            if (row == null) {
                byContest.put(match.get("cid"), row = new LinkedHashMap<>());
                row.put("NickNames", user.get("NickName"));
                row.put("UserHeads", user.get("UserHead"));
            } else {
                row.put("NickNames", row.get("NickNames") + "," + user.get("NickName"));
                row.put("UserHeads", row.get("UserHeads") + "," + user.get("UserHead"));
            }
        }
        return Endpoint.ok(new ArrayList<>(byContest.values()));
    }

    /** An administrator (UCode) pins the contest CampId to the top of the list, or unpins it. */
    private static Object pinCamp(Req req, Store store) {
        Map<String, Object> user = store.find("users", "UCode", req.param("UCode"));
        if (user == null || !"1".equals(user.get("IsAdmin"))) {
            return Endpoint.fail(201, "没有权限");
        }
        Map<String, Object> camp = store.find("camps", "CId", req.param("CampId"));
        if (camp == null) {
            return Endpoint.fail(201, "赛事不存在");
        }
        boolean on = !"1".equals(camp.get("isTop"));
        camp.put("isTop", on ? "1" : "0");
        Map<String, Object> answer = Endpoint.ok(null);
        answer.put("msg", on ? "置顶成功" : "已取消置顶");
        return answer;
    }

    /**
     * The works entered in the contest CampID (Type 0: newest first, 1: most liked first, 2: the shortlisted ones), as
     * cards with their author and whether UCode liked them, in pages of PageSize.
     */
    @SuppressWarnings("unchecked")
    private static Object campWorks(Req req, Store store) {
        List<Map<String, Object>> cards = new ArrayList<>();
        for (Map<String, Object> entry : store.list("matches")) {
            Map<String, Object> work = store.find("topics", "TCode", entry.get("tCode"));
            if (!req.param("CampID").equals(String.valueOf(entry.get("cid"))) || work == null || "1".equals(work.get("IsDel"))
                    || "2".equals(req.param("Type")) && !"1".equals(entry.get("IsRuWei"))) {
                continue;
            }
            Map<String, Object> card = new LinkedHashMap<>(work);
            Map<String, Object> author = store.find("users", "UCode", work.get("UCode"));
            card.put("NickName", author == null ? "" : author.get("NickName"));
            card.put("UserHead", author == null ? "" : author.get("UserHead"));
            card.put("IsGood", store.has("zans", "UCode", req.param("UCode"), "FCode", work.get("TCode")) ? "1" : "0");
            card.put("IsRuWei", "1".equals(entry.get("IsRuWei")) ? "1" : "0");
            if (!(card.get("photolist") instanceof List)) {
                card.put("photolist", new ArrayList<>());
            }
            cards.add(card);
        }
        String order = "1".equals(req.param("Type")) ? "GoodCount" : "CreateDate";
        cards.sort((a, b) -> Long.compare(number(b.get(order)), number(a.get(order))));
        return Endpoint.ok(page(cards, Math.max(1, req.intParam("PageIndex", 1)), Math.max(1, req.intParam("PageSize", 20))));
    }

    /** The topics that pass the test, hottest first, in pages of pageSize. */
    private static Object talksOf(Req req, Store store, Predicate<Map<String, Object>> test) {
        List<Map<String, Object>> found = new ArrayList<>();
        for (Map<String, Object> talk : store.list("talks")) {
            if (test.test(talk)) {
                found.add(talk);
            }
        }
        found.sort((a, b) -> Long.compare(number(b.get("TalkClout")), number(a.get("TalkClout"))));
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("DataList", page(found, Math.max(1, req.intParam("page", 1)), Math.max(1, req.intParam("pageSize", 10))));
        return Endpoint.ok(data);
    }

    /** The pictures of the works in topics with a reward, newest work first, in pages of pageSize; hasMore when more follow. */
    @SuppressWarnings("unchecked")
    private static Object rewardPhotos(Req req, Store store) {
        List<Map<String, Object>> works = works(store, null, false);
        works.sort((a, b) -> Long.compare(number(b.get("CreateDate")), number(a.get("CreateDate"))));
        List<Map<String, Object>> photos = new ArrayList<>();
        for (Map<String, Object> work : works) {
            Map<String, Object> talk = store.find("talks", "talkCode", work.get("talkCode"));
            if ("0".equals(String.valueOf(talk.get("talkRewardType"))) || !(work.get("photolist") instanceof List)) {
                continue;
            }
            for (Map<String, Object> picture : (List<Map<String, Object>>) work.get("photolist")) {
                Map<String, Object> photo = new LinkedHashMap<>();
                photo.put("PCode", picture.get("PCode"));
                photo.put("PhotoUrl", picture.get("ImgName"));
                photo.put("TCode", work.get("TCode"));
                photo.put("TType", work.get("TType"));
                photo.put("PhotoWidth", number(picture.get("PicWidth")));
                photo.put("PhotoHeight", number(picture.get("PicHeight")));
                photos.add(photo);
            }
        }
        int page = Math.max(1, req.intParam("page", 1));
        int size = Math.max(1, req.intParam("pageSize", 14));
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("DataList", page(photos, page, size));
        data.put("hasMore", page * size < photos.size());
        return Endpoint.ok(data);
    }

    /** The works entered in the daily challenge TsCode, with their first picture, author and whether UCode liked them. */
    @SuppressWarnings("unchecked")
    private static Object dailyWorks(Req req, Store store) {
        List<Map<String, Object>> cards = new ArrayList<>();
        for (Map<String, Object> entry : store.list("dailyEntries")) {
            Map<String, Object> work = store.find("topics", "TCode", entry.get("TCode"));
            if (!req.param("TsCode").equals(entry.get("TsCode")) || work == null || "1".equals(work.get("IsDel"))) {
                continue;
            }
            Map<String, Object> card = new LinkedHashMap<>();
            Map<String, Object> author = store.find("users", "UCode", work.get("UCode"));
            card.put("TCode", work.get("TCode"));
            card.put("UCode", work.get("UCode"));
            card.put("PCode", work.get("UCode"));
            card.put("NickName", author == null ? "" : author.get("NickName"));
            card.put("UserHead", author == null ? "" : author.get("UserHead"));
            List<Map<String, Object>> photos = work.get("photolist") instanceof List
                    ? (List<Map<String, Object>>) work.get("photolist") : new ArrayList<>();
            card.put("ImgCode", photos.isEmpty() ? "" : photos.get(0).get("ImgName"));
            card.put("IsGood", store.has("zans", "UCode", req.param("UCode"), "FCode", work.get("TCode")) ? "1" : "0");
            cards.add(card);
        }
        return Endpoint.ok(page(cards, Math.max(1, req.intParam("PageIndex", 1)), Math.max(1, req.intParam("PageSize", 10))));
    }

    /** An administrator (UCode) puts the contest work TCode on the shortlist, or takes it off. */
    private static Object shortlist(Req req, Store store) {
        Map<String, Object> user = store.find("users", "UCode", req.param("UCode"));
        if (user == null || !"1".equals(user.get("IsAdmin"))) {
            return Endpoint.fail(201, "没有权限");
        }
        Map<String, Object> entry = store.find("matches", "tCode", req.param("TCode"));
        if (entry == null) {
            return Endpoint.fail(201, "作品不在赛事中");
        }
        boolean on = !"1".equals(entry.get("IsRuWei"));
        entry.put("IsRuWei", on ? "1" : "0");
        Map<String, Object> answer = Endpoint.ok(null);
        answer.put("msg", on ? "已设置入围" : "已取消入围");
        return answer;
    }

    private static String viewer(Req req) {
        String user = req.header("ucode");
        return user == null ? "" : user;
    }

    /** A topic (talk) for the viewer (header ucode): its text, heat, whether subscribed, its picked and newest works. */
    private static Object talkDetail(Req req, Store store) {
        Map<String, Object> talk = store.find("talks", "talkCode", req.param("talkCode"));
        if (talk == null) {
            return Endpoint.fail(201, "话题不存在");
        }
        Map<String, Object> row = new LinkedHashMap<>(talk);
        row.put("isCollect", store.has("talkSubscriptions", "UCode", viewer(req), "talkCode", talk.get("talkCode")) ? 1 : 0);
        int picked = 0;
        List<Map<String, Object>> newest = new ArrayList<>();
        for (Map<String, Object> work : works(store, talk.get("talkCode"), false)) {
            picked += "1".equals(work.get("TalkPicked")) ? 1 : 0;
            Map<String, Object> item = new LinkedHashMap<>();
            item.put("TCode", work.get("TCode"));
            item.put("TType", work.get("TType"));
            item.put("CreateDate", work.get("CreateDate"));
            newest.add(item);
        }
        row.put("PickedCount", String.valueOf(picked));
        row.put("NewPublishTopic", newest);
        row.put("isAnchor", viewer(req).equals(talk.get("AnchorUCode")) ? 1 : 0);
        row.put("TalkClassId", talk.get("classId"));
        List<Map<String, Object>> purposes = new ArrayList<>();
        for (String id : String.valueOf(talk.get("talkPurpose")).split(",")) {
            Map<String, Object> purpose = store.find("talkPurposes", "PurposeTypeId", id.trim());
            if (purpose != null) {
                purposes.add(purpose);
            }
        }
        row.put("TalkPurposeType", purposes);
        return Endpoint.ok(row);
    }

    /** Subscribes the viewer (header ucode) to the topic topicTalkCode, or takes the subscription back. */
    private static Object subscribe(Req req, Store store) {
        String user = viewer(req);
        Object code = req.param("topicTalkCode");
        if (store.find("users", "UCode", user) == null) {
            return Endpoint.fail(201, "请先登录");
        }
        if (store.find("talks", "talkCode", code) == null) {
            return Endpoint.fail(201, "话题不存在");
        }
        boolean subscribed = store.has("talkSubscriptions", "UCode", user, "talkCode", code);
        if (subscribed) {
            store.list("talkSubscriptions").removeIf(m -> user.equals(m.get("UCode")) && code.equals(m.get("talkCode")));
        } else {
            Map<String, Object> subscription = new LinkedHashMap<>();
            subscription.put("UCode", user);
            subscription.put("talkCode", code);
            store.list("talkSubscriptions").add(subscription);
        }
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("result", true);
        Map<String, Object> answer = Endpoint.ok(data);
        answer.put("msg", subscribed ? "已取消订阅" : "订阅成功");
        return answer;
    }

    /** The posts of the topic (of every topic when null); only those picked by its manager when asked. */
    private static List<Map<String, Object>> works(Store store, Object talkCode, boolean picked) {
        List<Map<String, Object>> found = new ArrayList<>();
        for (Map<String, Object> topic : store.list("topics")) {
            if ((talkCode == null ? store.find("talks", "talkCode", topic.get("talkCode")) != null
                    : String.valueOf(talkCode).equals(topic.get("talkCode"))) && !"1".equals(topic.get("IsDel"))
                    && (!picked || "1".equals(topic.get("TalkPicked")))) {
                found.add(topic);
            }
        }
        return found;
    }

    /**
     * The topic's works (dataType 1: most liked first, 2: picked ones; 0 without a talkCode: the newest of every topic),
     * as cards with the first picture and the author.
     */
    @SuppressWarnings("unchecked")
    private static Object talkWorks(Req req, Store store) {
        Map<String, Object> talk = store.find("talks", "talkCode", req.param("talkCode"));
        boolean everyTalk = req.param("talkCode").isEmpty();
        if (talk == null && !everyTalk) {
            return Endpoint.fail(201, "话题不存在");
        }
        List<Map<String, Object>> works = works(store, everyTalk ? null : talk.get("talkCode"), "2".equals(req.param("dataType")));
        if ("0".equals(req.param("dataType"))) {
            works.sort((a, b) -> Long.compare(number(b.get("CreateDate")), number(a.get("CreateDate"))));
        } else {
            works.sort((a, b) -> Long.compare(number(b.get("GoodCount")), number(a.get("GoodCount"))));
        }
        List<Map<String, Object>> cards = new ArrayList<>();
        for (Map<String, Object> work : works) {
            if (everyTalk) {
                talk = store.find("talks", "talkCode", work.get("talkCode"));
            }
            Map<String, Object> card = new LinkedHashMap<>();
            card.put("TCode", work.get("TCode"));
            card.put("TType", work.get("TType"));
            card.put("UCode", work.get("UCode"));
            card.put("talkCode", talk.get("talkCode"));
            card.put("talkTitle", talk.get("talkTitle"));
            card.put("AnchorUCode", talk.get("AnchorUCode"));
            card.put("likeCount", String.valueOf(number(work.get("GoodCount"))));
            card.put("isLike", store.has("zans", "UCode", viewer(req), "FCode", work.get("TCode")) ? 1 : 0);
            card.put("IsPicked", "1".equals(work.get("TalkPicked")) ? 1 : 0);
            card.put("TalkPickedReason", work.get("TalkPickedReason"));
            Map<String, Object> author = store.find("users", "UCode", work.get("UCode"));
            if (author != null) {
                card.put("NickName", author.get("NickName"));
                card.put("UserHead", author.get("UserHead"));
            }
            List<Map<String, Object>> photos = work.get("photolist") instanceof List
                    ? (List<Map<String, Object>>) work.get("photolist") : new ArrayList<>();
            card.put("PhotoCount", photos.size());
            if (!photos.isEmpty()) {
                Map<String, Object> photo = new LinkedHashMap<>();
                photo.put("ImgUrl", photos.get(0).get("ImgName"));
                photo.put("ImgWidth", number(photos.get(0).get("PicWidth")));
                photo.put("ImgHeight", number(photos.get(0).get("PicHeight")));
                card.put("PhotoInfo", photo);
            }
            cards.add(card);
        }
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("DataList", page(cards, Math.max(1, req.intParam("page", 1)), Math.max(1, req.intParam("pageSize", 10))));
        return Endpoint.ok(data);
    }

    /**
     * The topic square's own lists for the viewer (header ucode): -2 the hottest topics, -3 those the viewer posted in,
     * -4 those the viewer manages, -5 those the viewer subscribes to.
     */
    private static Object squareTalks(Req req, Store store) {
        String user = viewer(req);
        List<Map<String, Object>> found = new ArrayList<>();
        for (Map<String, Object> talk : store.list("talks")) {
            Object code = talk.get("talkCode");
            boolean take;
            switch (req.param("classId")) {
                case "-3":
                    take = store.has("topics", "talkCode", code, "UCode", user);
                    break;
                case "-4":
                    take = user.equals(talk.get("AnchorUCode"));
                    break;
                case "-5":
                    take = store.has("talkSubscriptions", "UCode", user, "talkCode", code);
                    break;
                default:
                    take = true;
            }
            if (take) {
                Map<String, Object> row = new LinkedHashMap<>(talk);
                Map<String, Object> anchor = store.find("users", "UCode", talk.get("AnchorUCode"));
                if (anchor != null) {
                    row.put("NickName", anchor.get("NickName"));
                    row.put("UserHead", anchor.get("UserHead"));
                }
                found.add(row);
            }
        }
        if ("-2".equals(req.param("classId"))) {
            found.sort((a, b) -> Long.compare(number(b.get("TalkClout")), number(a.get("TalkClout"))));
        }
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("DataList", page(found, Math.max(1, req.intParam("page", 1)), Math.max(1, req.intParam("pageSize", 10))));
        return Endpoint.ok(data);
    }

    /** The square's own lists (recommended, hot), the topic classes and the purpose types that a new topic is filed under. */
    private static Object talkClasses(Req req, Store store) {
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("ClassList", store.list("talkClasses"));
        data.put("IndexList", store.list("talkIndexClasses"));
        data.put("PurposeTypeList", store.list("talkPurposes"));
        return Endpoint.ok(data);
    }

    /**
     * A new topic of the user (header ucode), with its cover (talkCover); a title that a topic already has answers
     * 230005 with that topic.
     */
    private static Object createTalk(Req req, Store store) {
        String user = viewer(req);
        if (store.find("users", "UCode", user) == null) {
            return Endpoint.fail(201, "请先登录");
        }
        if (req.files.isEmpty()) {
            return Endpoint.fail(201, "封面不能为空");
        }
        Map<String, Object> data = new LinkedHashMap<>();
        Map<String, Object> same = store.find("talks", "talkTitle", req.param("talkTitle").trim());
        if (same != null) {
            data.put("talkCode", same.get("talkCode"));
            data.put("talkTitle", same.get("talkTitle"));
            Map<String, Object> answer = Endpoint.fail(230005, "该话题已存在");
            answer.put("data", data);
            return answer;
        }
        Map<String, Object> talk = new LinkedHashMap<>();
        String code = store.newCode("tk-");
        talk.put("talkCode", code);
        talk.put("talkTitle", req.param("talkTitle").trim());
        talk.put("TalkContent", req.param("talkContent"));
        talk.put("classId", req.param("talkClassId"));
        Map<String, Object> type = store.find("talkClasses", "ClassId", req.param("talkClassId"));
        talk.put("TalkClassName", type == null ? "" : type.get("className"));
        talk.put("talkPurpose", req.param("talkPurpose"));
        talk.put("AnchorUCode", user);
        talk.put("talkCover", store.keepImage("http://img1.photoapp.example/talk/" + code + ".jpg", req.uploads().get(0)));
        talk.put("TalkClout", "0");
        talk.put("talkRewardType", 0);
        talk.put("talkStatus", 0);
        talk.put("userCount", 0);
        talk.put("topicCount", 0);
        store.list("talks").add(talk);
        data.put("talkCode", code);
        data.put("talkTitle", talk.get("talkTitle"));
        Map<String, Object> answer = Endpoint.ok(data);
        answer.put("msg", "创建成功");
        return answer;
    }

    /** The topic's manager (header ucode) changes its class, text, purposes and, when one is sent, its cover (talkCover). */
    private static Object modifyTalk(Req req, Store store) {
        Map<String, Object> talk = store.find("talks", "talkCode", req.param("talkCode"));
        if (talk == null) {
            return Endpoint.fail(201, "话题不存在");
        }
        if (!viewer(req).equals(talk.get("AnchorUCode"))) {
            return Endpoint.fail(201, "您不是该话题的管理员");
        }
        if (req.param("talkContent").trim().isEmpty()) {
            return Endpoint.fail(201, "话题内容不能为空");
        }
        Map<String, Object> type = store.find("talkClasses", "ClassId", req.param("talkClassId"));
        if (type != null) {
            talk.put("classId", req.param("talkClassId"));
            talk.put("TalkClassName", type.get("className"));
        }
        talk.put("TalkContent", req.param("talkContent"));
        talk.put("talkPurpose", req.param("talkPurpose"));
        if (!req.files.isEmpty()) {
            talk.put("talkCover", store.keepImage("http://img1.photoapp.example/talk/" + talk.get("talkCode") + "-" + store.newCode("img-") + ".jpg",
                    req.uploads().get(0)));
        }
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("result", true);
        Map<String, Object> answer = Endpoint.ok(data);
        answer.put("msg", "修改成功");
        return answer;
    }

    /** The topic's manager (header ucode) picks one of its works (tCode) with a reason, or takes the work out of the topic. */
    private static Object manageWork(Req req, Store store, boolean pick) {
        Map<String, Object> talk = store.find("talks", "talkCode", req.param("talkCode"));
        Map<String, Object> work = store.find("topics", "TCode", req.param("tCode"));
        if (talk == null || work == null || !req.param("talkCode").equals(work.get("talkCode"))) {
            return Endpoint.fail(201, "作品不在该话题中");
        }
        if (!viewer(req).equals(talk.get("AnchorUCode"))) {
            return Endpoint.fail(201, "您不是该话题的管理员");
        }
        if (pick) {
            work.put("TalkPicked", "1");
            work.put("TalkPickedReason", req.param("reason"));
        } else {
            work.remove("talkCode");
            work.remove("TalkPicked");
            work.remove("TalkPickedReason");
        }
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("result", true);
        Map<String, Object> answer = Endpoint.ok(data);
        answer.put("msg", pick ? "已设为入选作品" : "已移出话题");
        return answer;
    }

    /** Topics whose title holds keyWord; IsExists tells whether one has exactly that title. */
    private static Object searchTalks(Req req, Store store) {
        String key = req.param("keyWord").trim();
        List<Map<String, Object>> found = new ArrayList<>();
        boolean exists = false;
        for (Map<String, Object> talk : store.list("talks")) {
            String title = String.valueOf(talk.get("talkTitle"));
            if (!key.isEmpty() && title.contains(key)) {
                found.add(talk);
                exists |= title.equals(key);
            }
        }
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("IsExists", exists ? "1" : "0");
        data.put("DataList", page(found, Math.max(1, req.intParam("page", 1)), Math.max(1, req.intParam("pageSize", 10))));
        return Endpoint.ok(data);
    }

    /** The viewer (header ucode) asks to manage a topic; 230004 when it has a manager or the viewer asked before. */
    private static Object applyManager(Req req, Store store) {
        String user = viewer(req);
        Map<String, Object> talk = store.find("talks", "talkCode", req.param("talkCode"));
        if (talk == null || store.find("users", "UCode", user) == null) {
            return Endpoint.fail(201, talk == null ? "话题不存在" : "请先登录");
        }
        if (talk.get("AnchorUCode") != null && !String.valueOf(talk.get("AnchorUCode")).isEmpty()) {
            return Endpoint.fail(230004, "该话题已有主持人");
        }
        if (store.has("talkManagerApplications", "UCode", user, "talkCode", talk.get("talkCode"))) {
            return Endpoint.fail(230004, "您已提交过申请，请等待审核");
        }
        Map<String, Object> application = new LinkedHashMap<>();
        application.put("UCode", user);
        application.put("talkCode", talk.get("talkCode"));
        store.list("talkManagerApplications").add(application);
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("result", true);
        Map<String, Object> answer = Endpoint.ok(data);
        answer.put("msg", "申请已提交，请等待审核");
        return answer;
    }

    /** The circles home for UCode: the circles the user is in, the recommended and the hottest ones, and the circle types. */
    private static Object circlesHome(Req req, Store store) {
        String user = req.param("UCode");
        List<Map<String, Object>> mine = new ArrayList<>();
        List<Map<String, Object>> recommended = new ArrayList<>();
        List<Map<String, Object>> hot = new ArrayList<>();
        for (Map<String, Object> circle : store.list("circles")) {
            Map<String, Object> row = row(store, circle, user);
            if ("1".equals(row.get("MStatus"))) {
                mine.add(row);
            }
            if ("1".equals(circle.get("IsRecommend"))) {
                recommended.add(row);
            }
            hot.add(row);
        }
        hot.sort((a, b) -> Long.compare(number(b.get("HotPoint")), number(a.get("HotPoint"))));
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("my", mine);
        data.put("recommend", recommended);
        data.put("hot", hot);
        List<Map<String, Object>> types = new ArrayList<>();
        for (Map<String, Object> type : store.list("circleTypes")) {
            Map<String, Object> row = new LinkedHashMap<>();
            row.put("TId", type.get("CTCode"));
            row.put("TCName", type.get("CName"));
            types.add(row);
        }
        data.put("typeList", types);
        return Endpoint.ok(data);
    }
}
