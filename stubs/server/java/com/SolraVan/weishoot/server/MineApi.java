// Part of the stand-in for the app's HTTP backend: the Mine tab, profiles, fans, collections, feedback and addresses.
package com.SolraVan.weishoot.server;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

final class MineApi {

    private MineApi() {
    }

    static void register(Map<String, Endpoint> routes) {
        routes.put("/api/getUserInfoByUCode", MineApi::userInfo);
        routes.put("/api/getUserByUCode", MineApi::userByUCode);
        routes.put("/api/getUnReceiveMatchPrize", MineApi::unreceivedPrizes);
        routes.put("/api/indexPageText", (req, store) -> Endpoint.ok(store.record("serviceText")));
        routes.put("/api/updateAvatar", MineApi::updateAvatar);
        routes.put("/api/addErrorBack", MineApi::addErrorBack);
        routes.put("/api/getShipAddressList", MineApi::shipAddresses);
        routes.put("/api/upShipAddresses", MineApi::saveShipAddress);
        routes.put("/api/getFriendOrFansByUCode", MineApi::fansOrFollows);
        routes.put("/api/getSearchRelationUser", MineApi::searchRelation);
        routes.put("/api/getCollectList", MineApi::collectList);
        routes.put("/api/getUserCreaterCenterInfo", MineApi::creatorCentre);
        Endpoint topics = routes.get("/api/getTopicList");
        routes.put("/api/getPersonalData", (req, store) -> personalData(topics, req, store));
        routes.put("/api/getRankingListTypeNew", (req, store) -> Endpoint.ok(store.list("rankingTypes")));
        routes.put("/api/getRankingListData", MineApi::ranking);
        routes.put("/api/getRankingListType", MineApi::plainRankings);
        routes.put("/api/getUserGuideList", MineApi::guides);
        routes.put("/api/getUserBackgroundList", MineApi::backgrounds);
        routes.put("/api/updateUserBackgroundImg", MineApi::chooseBackground);
        routes.put("/api/uploadUserBackgroundImg", MineApi::uploadBackground);
        routes.put("/api/uploadOpenBackgroundImg", MineApi::shareBackground);
        // Replaces FeedApi's single-code removeCollect: the collections screen removes several codes at once.
        routes.put("/api/removeCollect", MineApi::removeCollect);
    }

    /** The user as the app's BeanLogin.DataBean reads it: no password, counts taken from the follows. */
    static Map<String, Object> userView(Store store, Map<String, Object> user) {
        Map<String, Object> view = Store.without(user, "Password");
        String ucode = String.valueOf(user.get("UCode"));
        int fans = 0;
        int follows = 0;
        for (Map<String, Object> follow : store.list("follows")) {
            if (ucode.equals(follow.get("FCode"))) {
                fans++;
            }
            if (ucode.equals(follow.get("PCode"))) {
                follows++;
            }
        }
        view.put("FanCount", String.valueOf(fans));
        view.put("FansCount", String.valueOf(fans));
        view.put("AttenCount", String.valueOf(follows));
        return view;
    }

    /** The user's contest entries (matches) that won a prize which is still to be received (receiveStatus 2). */
    private static Object unreceivedPrizes(Req req, Store store) {
        List<Map<String, Object>> prizes = new ArrayList<>();
        for (Map<String, Object> match : store.list("matches")) {
            if (req.param("uCode").equals(match.get("UCode")) && !String.valueOf(match.getOrDefault("prize", "")).isEmpty()
                    && "2".equals(String.valueOf(match.get("receiveStatus")))) {
                prizes.add(match);
            }
        }
        return Endpoint.ok(prizes);
    }

    private static Object userInfo(Req req, Store store) {
        Map<String, Object> user = store.find("users", "UCode", req.param("UCode"));
        return user == null ? Endpoint.fail(201, "用户不存在") : Endpoint.ok(userView(store, user));
    }

    /** Another user's homepage header, with whether the viewer (FUcode) follows them. */
    private static Object userByUCode(Req req, Store store) {
        Map<String, Object> user = store.find("users", "UCode", req.param("TUcode"));
        if (user == null) {
            return Endpoint.fail(201, "用户不存在");
        }
        Map<String, Object> view = userView(store, user);
        view.put("IsAttention", store.has("follows", "PCode", req.param("FUcode"), "FCode", user.get("UCode")) ? "1" : "0");
        return Endpoint.ok(view);
    }

    /** Stores the uploaded "Avatar" file under a new picture address of the user. */
    private static Object updateAvatar(Req req, Store store) {
        Map<String, Object> user = store.find("users", "UCode", req.param("UCode"));
        if (user == null || !req.files.containsKey("Avatar")) {
            return Endpoint.fail(201, "头像上传失败");
        }
        String head = store.keepImage("http://img1.photoapp.example/head/" + store.newCode(user.get("UCode") + "-") + ".png",
                req.content("Avatar"));
        user.put("UserHead", head);
        return Endpoint.ok(head);
    }

    private static Object addErrorBack(Req req, Store store) {
        if (req.param("errorContent").trim().isEmpty()) {
            return Endpoint.fail(201, "请填写反馈内容");
        }
        Map<String, Object> feedback = new LinkedHashMap<>();
        feedback.put("contact", req.param("contact"));
        feedback.put("errorContent", req.param("errorContent"));
        feedback.put("Type", req.param("Type"));
        store.list("feedback").add(feedback);
        return Endpoint.ok(null);
    }

    private static Object shipAddresses(Req req, Store store) {
        List<Map<String, Object>> mine = new ArrayList<>();
        for (Map<String, Object> address : store.list("shipAddresses")) {
            if (req.param("UCode").equals(address.get("UCode"))) {
                mine.add(Store.without(address, "UCode"));
            }
        }
        mine.sort((a, b) -> String.valueOf(b.get("Isdefault")).compareTo(String.valueOf(a.get("Isdefault"))));
        return Endpoint.ok(mine.subList(0, Math.min(mine.size(), req.intParam("size", 10))));
    }

    /** Adds an address, or changes the user's address "said"; a new default clears the user's other defaults. */
    private static Object saveShipAddress(Req req, Store store) {
        String ucode = req.param("uid");
        if (store.find("users", "UCode", ucode) == null) {
            return Endpoint.fail(203, "请先登录");
        }
        if (req.param("consignee").isEmpty() || req.param("address").isEmpty()) {
            return Endpoint.fail(201, "请填写收货人和详细地址");
        }
        if (!req.param("mobile").matches("1\\d{10}")) {
            return Endpoint.fail(201, "请填写正确的手机号");
        }
        Map<String, Object> address = null;
        if (!req.param("said").isEmpty()) {
            address = store.find("shipAddresses", "Said", req.param("said"));
            if (address == null || !ucode.equals(address.get("UCode"))) {
                return Endpoint.fail(201, "地址不存在");
            }
        }
        if ("1".equals(req.param("isdefault"))) {
            for (Map<String, Object> other : store.list("shipAddresses")) {
                if (ucode.equals(other.get("UCode"))) {
                    other.put("Isdefault", "0");
                }
            }
        }
        if (address == null) {
            address = new LinkedHashMap<>();
            address.put("Said", store.newCode("sa-"));
            address.put("UCode", ucode);
            store.list("shipAddresses").add(address);
        }
        address.put("Consignee", req.param("consignee"));
        address.put("Mobile", req.param("mobile"));
        address.put("Address", req.param("address"));
        address.put("Isdefault", "1".equals(req.param("isdefault")) ? "1" : "0");
        return Endpoint.ok(null);
    }

    /** Type 1: whom UCode follows; type 2: UCode's fans; Key narrows by nickname; CurrentUCode's follows marked. */
    private static Object fansOrFollows(Req req, Store store) {
        return Endpoint.ok(relations(store, req.param("UCode"), req.intParam("Type", 1), req.param("Key"),
                req.param("CurrentUCode"), req.intParam("PageIndex", 1), req.intParam("PageSize", 20)));
    }

    /** The search box of one's own fans or follows: the same lists, by keyWord, for the user in the "ucode" header. */
    private static Object searchRelation(Req req, Store store) {
        String ucode = req.header("ucode") == null ? "" : req.header("ucode");
        return Endpoint.ok(relations(store, ucode, req.intParam("type", 1), req.param("keyWord"), ucode,
                req.intParam("page", 1), req.intParam("pageSize", 20)));
    }

    private static List<Map<String, Object>> relations(Store store, String ucode, int type, String key,
                                                       String viewer, int page, int pageSize) {
        List<Map<String, Object>> rows = new ArrayList<>();
        for (Map<String, Object> follow : store.list("follows")) {
            String other = type == 2
                    ? (ucode.equals(follow.get("FCode")) ? String.valueOf(follow.get("PCode")) : null)
                    : (ucode.equals(follow.get("PCode")) ? String.valueOf(follow.get("FCode")) : null);
            Map<String, Object> user = other == null ? null : store.find("users", "UCode", other);
            if (user == null || !String.valueOf(user.get("NickName")).toLowerCase().contains(key.toLowerCase())) {
                continue;
            }
            Map<String, Object> row = new LinkedHashMap<>();
            for (String field : new String[]{"UCode", "NickName", "UserHead", "Introduction"}) {
                row.put(field, user.get(field));
            }
            row.put("PCode", follow.get("PCode"));
            row.put("FCode", follow.get("FCode"));
            row.put("IsAttention", store.has("follows", "PCode", viewer, "FCode", other) ? 1 : 0);
            rows.add(row);
        }
        int from = Math.max(0, (page - 1) * pageSize);
        return new ArrayList<>(rows.subList(Math.min(from, rows.size()), Math.min(from + pageSize, rows.size())));
    }

    /**
     * The user's collected items of one Type, newest first, one page: posts (1) and pictorials (2, in their own list) with
     * their first photo, shoot stories (3) whole as the shoot lists show them.
     */
    private static Object collectList(Req req, Store store) {
        List<Map<String, Object>> rows = new ArrayList<>();
        List<Map<String, Object>> collects = store.list("collects");
        boolean shoots = "3".equals(req.param("Type"));
        for (int i = collects.size() - 1; i >= 0; i--) {
            Map<String, Object> collect = collects.get(i);
            String type = collect.get("Type") == null || "".equals(collect.get("Type")) ? "1" : String.valueOf(collect.get("Type"));
            if (!req.param("UCode").equals(collect.get("UCode")) || !type.equals(req.param("Type"))) {
                continue;
            }
            Map<String, Object> topic = shoots ? store.find("shoots", "SCode", collect.get("Code"))
                    : store.find("2".equals(type) ? "pictorials" : "topics", "TCode", collect.get("Code"));
            if (topic == null || "1".equals(topic.get("IsDel"))) {
                continue;
            }
            if (shoots) {
                Map<String, Object> row = new LinkedHashMap<>(topic);
                Map<String, Object> author = store.find("users", "UCode", topic.get("CreateUCode"));
                row.put("NickName", author == null ? "" : author.get("NickName"));
                row.put("UserHead", author == null ? "" : author.get("UserHead"));
                row.put("ISCollect", "1");
                rows.add(row);
                continue;
            }
            Map<String, Object> author = store.find("users", "UCode", topic.get("UCode"));
            @SuppressWarnings("unchecked")
            List<Map<String, Object>> photos = (List<Map<String, Object>>) topic.get("photolist");
            Map<String, Object> row = new LinkedHashMap<>();
            row.put("TCode", topic.get("TCode"));
            row.put("UCode", topic.get("UCode"));
            row.put("CreateDate", topic.get("CreateDate"));
            row.put("CollectDate", collect.get("CollectDate"));
            row.put("PhotoNum", photos == null ? 0 : photos.size());
            row.put("photo", photos == null || photos.isEmpty() ? "" : photos.get(0).get("ImgName"));
            row.put("NickName", author == null ? "" : author.get("NickName"));
            row.put("UserHead", author == null ? "" : author.get("UserHead"));
            rows.add(row);
        }
        int pageSize = req.intParam("pageSize", 10);
        int from = Math.max(0, (req.intParam("page", 1) - 1) * pageSize);
        return Endpoint.ok(new ArrayList<>(rows.subList(Math.min(from, rows.size()), Math.min(from + pageSize, rows.size()))));
    }

    /** Removes the user's collects of each code in the comma-separated Code. */
    private static Object removeCollect(Req req, Store store) {
        if (req.param("UCode").isEmpty()) {
            return Endpoint.fail(201, "请先登录");
        }
        List<String> codes = Arrays.asList(req.param("Code").split(","));
        store.list("collects").removeIf(collect ->
                req.param("UCode").equals(collect.get("UCode")) && codes.contains(String.valueOf(collect.get("Code"))));
        return Endpoint.ok("取消收藏成功");
    }

    /** Homepage backgrounds: the official ones (IsRecommand=1) or the good users' ones (IsBest=1), one page. */
    private static Object backgrounds(Req req, Store store) {
        String flag = req.param("IsBest").equals("1") ? "IsBest" : "IsRecommand";
        List<Map<String, Object>> rows = new ArrayList<>();
        for (Map<String, Object> background : store.list("backgrounds")) {
            if ("1".equals(String.valueOf(background.get(flag))) && !"1".equals(background.get("IsDel"))) {
                rows.add(new LinkedHashMap<>(background));
            }
        }
        int pageSize = req.intParam("pageSize", 8);
        int from = Math.max(0, (req.intParam("page", 1) - 1) * pageSize);
        return Endpoint.ok(new ArrayList<>(rows.subList(Math.min(from, rows.size()), Math.min(from + pageSize, rows.size()))));
    }

    /** Makes the chosen background (BId) the user's homepage background and counts the use. */
    private static Object chooseBackground(Req req, Store store) {
        Map<String, Object> user = store.find("users", "UCode", req.param("UCode"));
        Map<String, Object> background = store.find("backgrounds", "BId", req.param("BId"));
        if (user == null) {
            return Endpoint.fail(201, "请先登录");
        }
        if (background == null) {
            return Endpoint.fail(201, "请选择背景");
        }
        user.put("BackgroundPath", background.get("PicUrl"));
        background.put("MakeCount", String.valueOf(Long.parseLong(String.valueOf(background.get("MakeCount"))) + 1));
        return Endpoint.ok(userView(store, user));
    }

    /** The uploaded "File" becomes the user's homepage background. */
    private static Object uploadBackground(Req req, Store store) {
        Map<String, Object> user = store.find("users", "UCode", req.param("UCode"));
        if (user == null || !req.files.containsKey("File")) {
            return Endpoint.fail(201, "背景上传失败");
        }
        user.put("BackgroundPath", store.keepImage("http://img1.photoapp.example/bg/" + store.newCode(user.get("UCode") + "-bg-") + ".jpg",
                req.content("File")));
        return Endpoint.ok(userView(store, user));
    }

    /** The uploaded "File" is offered to everyone under its Name; it shows once picked as a good one. */
    private static Object shareBackground(Req req, Store store) {
        if (store.find("users", "UCode", req.param("UCode")) == null || !req.files.containsKey("File")) {
            return Endpoint.fail(201, "背景上传失败");
        }
        if (req.param("Name").trim().isEmpty()) {
            return Endpoint.fail(201, "请填写背景名称");
        }
        Map<String, Object> background = new LinkedHashMap<>();
        String bid = store.newCode("bg-");
        background.put("BId", bid);
        background.put("UCode", req.param("UCode"));
        background.put("Name", req.param("Name").trim());
        background.put("PicUrl", store.keepImage("http://img1.photoapp.example/bg/" + bid + ".jpg", req.content("File")));
        background.put("MakeCount", "0");
        background.put("IsVip", "0");
        background.put("IsRecommand", "0");
        background.put("IsBest", "0");
        background.put("IsDel", "0");
        store.list("backgrounds").add(background);
        return Endpoint.ok(null);
    }

    private static long number(Object value) {
        try {
            return value == null ? 0 : Long.parseLong(String.valueOf(value).trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /** A user's heat: views plus likes of their posts. */
    private static long heat(Store store, Object ucode) {
        long total = 0;
        for (Map<String, Object> topic : store.list("topics")) {
            if (String.valueOf(ucode).equals(topic.get("UCode")) && !"1".equals(topic.get("IsDel"))) {
                total += number(topic.get("Clicks")) + number(topic.get("GoodCount"));
            }
        }
        return total;
    }

    /** What the user's posts earned: the rewards' Money (cash) or their Tubei (the app's coins). */
    private static double earnings(Store store, Object ucode, String field) {
        double total = 0;
        for (Map<String, Object> reward : store.list("rewards")) {
            Map<String, Object> topic = store.find("topics", "TCode", reward.get("TCode"));
            if (topic != null && String.valueOf(ucode).equals(topic.get("UCode")) && reward.get(field) instanceof Number) {
                total += ((Number) reward.get(field)).doubleValue();
            }
        }
        return total;
    }

    /** Type 1: all users by heat; type 2: by fans; types 9 and 10: by earnings in coins and in cash. Each row numbered, the viewer's (UCode) marked Self. */
    private static List<Map<String, Object>> ranked(Store store, String type, String viewer) {
        List<Map<String, Object>> rows = new ArrayList<>();
        for (Map<String, Object> user : store.list("users")) {
            Map<String, Object> row = new LinkedHashMap<>();
            row.put("UCode", user.get("UCode"));
            row.put("NickName", user.get("NickName"));
            row.put("UserHead", user.get("UserHead"));
            Object total;
            if ("2".equals(type)) {
                total = number(userView(store, user).get("FanCount"));
            } else if ("9".equals(type) || "10".equals(type)) {
                total = earnings(store, user.get("UCode"), "9".equals(type) ? "Tubei" : "Money");
            } else {
                total = heat(store, user.get("UCode"));
            }
            row.put("Total", String.valueOf(total));
            row.put("IsAttention", store.has("follows", "PCode", viewer, "FCode", user.get("UCode")) ? "1" : "0");
            row.put("Self", viewer.equals(user.get("UCode")) ? "1" : "0");
            rows.add(row);
        }
        rows.sort((a, b) -> Double.compare(Double.parseDouble(String.valueOf(b.get("Total"))),
                Double.parseDouble(String.valueOf(a.get("Total")))));
        for (int i = 0; i < rows.size(); i++) {
            rows.get(i).put("ROW_NUMBER", String.valueOf(i + 1));
        }
        return rows;
    }

    private static Object ranking(Req req, Store store) {
        List<Map<String, Object>> rows = ranked(store, req.param("Type"), req.param("UCode"));
        int pageSize = req.intParam("PageSize", 15);
        int from = Math.max(0, (req.intParam("PageIndex", 1) - 1) * pageSize);
        return Endpoint.ok(new ArrayList<>(rows.subList(Math.min(from, rows.size()), Math.min(from + pageSize, rows.size()))));
    }

    /** The creator centre's header: the user's views, likes and posts, and their place by heat. */
    private static Object creatorCentre(Req req, Store store) {
        Map<String, Object> user = store.find("users", "UCode", req.param("UCode"));
        if (user == null) {
            return Endpoint.fail(201, "请先登录");
        }
        long clicks = 0;
        long zan = 0;
        int created = 0;
        for (Map<String, Object> topic : store.list("topics")) {
            if (req.param("UCode").equals(topic.get("UCode")) && !"1".equals(topic.get("IsDel"))) {
                clicks += number(topic.get("Clicks"));
                zan += number(topic.get("GoodCount"));
                created++;
            }
        }
        Map<String, Object> rankInfo = null;
        for (Map<String, Object> row : ranked(store, "1", req.param("UCode"))) {
            if (req.param("UCode").equals(row.get("UCode"))) {
                rankInfo = row;
            }
        }
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("clicks", clicks);
        data.put("zan", zan);
        data.put("createCount", created);
        data.put("clicksYesterday", 0);
        data.put("zanYesterday", 0);
        data.put("createCountYesterday", 0);
        data.put("rankInfo", rankInfo);
        return Endpoint.ok(data);
    }

    /**
     * A homepage tab: Type 0 (and 1, the headlines screen) all of the user's posts, 4 and 7 the recommended ones, 6 the best ones, as the
     * post list answers them; the shoot (2), bank (3) and pictorial (5) tabs come from their own lists.
     */
    @SuppressWarnings("unchecked")
    private static Object personalData(Endpoint topics, Req req, Store store) {
        String type = req.param("Type");
        if (!Arrays.asList("0", "1", "4", "6", "7").contains(type)) {
            String list = "2".equals(type) ? "shoots" : "3".equals(type) ? "bankPhotos" : "pictorials";
            List<Map<String, Object>> rows = new ArrayList<>();
            for (Map<String, Object> row : store.list(list)) {
                if (req.param("UCode").equals(row.get("UCode")) || req.param("UCode").equals(row.get("CreateUCode"))) {
                    rows.add(row);
                }
            }
            return Endpoint.ok(rows);
        }
        Map<String, Object> answer = (Map<String, Object>) topics.answer(req, store);
        if (!"0".equals(type) && !"1".equals(type) && answer.get("data") instanceof List) {
            String flag = "6".equals(type) ? "IsBest" : "IsRecommend";
            ((List<Map<String, Object>>) answer.get("data")).removeIf(row -> !"1".equals(String.valueOf(row.get(flag))));
        }
        return answer;
    }

    /** The rankings of users (type 0), for the user centre's tabs. */
    private static Object plainRankings(Req req, Store store) {
        List<Map<String, Object>> rows = new ArrayList<>();
        for (Map<String, Object> kind : store.list("rankingTypes")) {
            if (number(kind.get("type")) == 0) {
                rows.add(kind);
            }
        }
        return Endpoint.ok(rows);
    }

    /** The user guides, numbered, one page. */
    private static Object guides(Req req, Store store) {
        List<Map<String, Object>> rows = new ArrayList<>();
        List<Map<String, Object>> all = store.list("guides");
        int pageSize = req.intParam("PageSize", 10);
        int from = Math.max(0, (req.intParam("PageIndex", 1) - 1) * pageSize);
        for (int i = from; i < Math.min(from + pageSize, all.size()); i++) {
            Map<String, Object> row = new LinkedHashMap<>(all.get(i));
            row.put("ROW_NUMBER", String.valueOf(i + 1));
            rows.add(row);
        }
        return Endpoint.ok(rows);
    }
}
