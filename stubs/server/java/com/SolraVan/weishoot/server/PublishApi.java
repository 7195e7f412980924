// Part of the stand-in for the app's HTTP backend: publishing photo works, picture-say (图说) and their lists.
package com.SolraVan.weishoot.server;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

final class PublishApi {

    /** The category code that every picture-say post carries in its Tid list. */
    private static final String TUSHUO_TID = "41";
    /** The picture-say share card: its background and its badge. */
    private static final String SHARE_BACKGROUND = "http://img1.photoapp.example/tushuo/share-bg.png";
    private static final String SHARE_BADGE = "http://img1.photoapp.example/tushuo/badge.png";
    /** The 图贝 that publishing a post earns its author. */
    private static final int PUBLISH_POINTS = 5;

    private PublishApi() {
    }

    static void register(Map<String, Endpoint> routes) {
        routes.put("/api/getTopicType", PublishApi::topicTypes);
        routes.put("/api/getAllTopicType", (req, store) -> Endpoint.ok(types(store, req.param("Type"))));
        routes.put("/api/getTopicTagsNew", (req, store) -> Endpoint.ok(page(store.list("topicTags"), req)));
        routes.put("/api/getRewardTopicTalkTag", PublishApi::rewardTalks);
        routes.put("/api/topicTalkClassData", PublishApi::classTalks);
        routes.put("/api/addTopic", PublishApi::addTopic);
        routes.put("/api/editTopic", PublishApi::editTopic);
        routes.put("/api/getTopicAllGoods", PublishApi::goods);
        routes.put("/api/getTopicTuShuoList", PublishApi::tushuoList);
        routes.put("/api/getShootList", PublishApi::shootList);
        routes.put("/api/setRecommend", (req, store) -> "1".equals(req.param("Type"))
                ? FeedApi.adminToggle(req, store, "IsRecommend", "1", "0") : toggleShoot(req, store, "IsRecommend", true));
        routes.put("/api/setShootFocus", (req, store) -> toggleShoot(req, store, "IsFocus", true));
        routes.put("/api/setShootClass", PublishApi::shootClass);
        routes.put("/api/delShoot", (req, store) -> toggleShoot(req, store, "IsDel", false));
        routes.put("/api/uploadStoryImg", PublishApi::uploadStoryImg);
        routes.put("/api/addShootNew", (req, store) -> saveShoot(req, store, false));
        routes.put("/api/updateShootNew", (req, store) -> saveShoot(req, store, true));
        routes.put("/api/updateShoot", PublishApi::updateOldShoot);
        routes.put("/api/getShootDetail", PublishApi::shootDetail);
        routes.put("/api/Html/shootPreview", PublishApi::shootPreview);
        routes.put("/api/getVideoPlayAuth", PublishApi::videoPlayAuth);
        routes.put("/api/getCirclesOnlyMy", (req, store) -> circles(req, store, true));
        routes.put("/api/searchCircles", (req, store) -> circles(req, store, false));
        routes.put("/api/UpdateTopic", PublishApi::updateTopic);
    }

    /** The categories of one kind (Type: 1 photo works, 3 shoot stories, 9 and 12 picture-say). */
    private static List<Map<String, Object>> types(Store store, String type) {
        List<Map<String, Object>> types = new ArrayList<>();
        for (Map<String, Object> item : store.list("topicTypes")) {
            if (type.equals(String.valueOf(item.get("Type")))) {
                types.add(item);
            }
        }
        return types;
    }

    /**
     * The home channels (Only 0): the photo categories with the special channels (video -9988, picture-say 41); with
     * Only 1 (the categories a post can take) the photo categories alone. Default 0 keeps the fixed ones (IsDefault 1)
     * and those the user (UCode) picked, when they picked any; Default 1 answers the others, which they can add.
     */
    private static Object topicTypes(Req req, Store store) {
        List<Map<String, Object>> types = types(store, "1");
        if ("1".equals(req.param("Only"))) {
            types.removeIf(type -> String.valueOf(type.get("TId")).startsWith("-") || TUSHUO_TID.equals(type.get("TId")));
        }
        List<String> picked = FeedApi.picks(store, req.param("UCode"));
        if ("1".equals(req.param("Default"))) {
            types.removeIf(type -> "1".equals(type.get("IsDefault")) || picked == null || picked.contains(type.get("TId")));
        } else if ("0".equals(req.param("Default")) && picked != null) {
            types.removeIf(type -> !"1".equals(type.get("IsDefault")) && !picked.contains(type.get("TId")));
        }
        return Endpoint.ok(types);
    }

    private static List<Map<String, Object>> page(List<Map<String, Object>> all, Req req) {
        int size = Math.max(1, req.intParam("pageSize", 10));
        int from = (Math.max(1, req.intParam("page", 1)) - 1) * size;
        return new ArrayList<>(all.subList(Math.min(from, all.size()), Math.min(from + size, all.size())));
    }

    /** Topics (talks) with a reward, of the asked talkStatus. */
    private static Object rewardTalks(Req req, Store store) {
        List<Map<String, Object>> talks = new ArrayList<>();
        for (Map<String, Object> talk : store.list("talks")) {
            if (!"0".equals(String.valueOf(talk.get("talkRewardType")))
                    && req.param("talkStatus").equals(String.valueOf(talk.get("talkStatus")))) {
                talks.add(talk);
            }
        }
        return Endpoint.ok(page(talks, req));
    }

    /** Topics (talks) of a class; classId -1 is every class. */
    private static Object classTalks(Req req, Store store) {
        List<Map<String, Object>> talks = new ArrayList<>();
        for (Map<String, Object> talk : store.list("talks")) {
            if ("-1".equals(req.param("classId")) || req.param("classId").equals(String.valueOf(talk.get("classId")))) {
                talks.add(talk);
            }
        }
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("DataList", page(talks, req));
        return Endpoint.ok(data);
    }

    /**
     * A new post of the user, with the uploaded pictures (TopicImg[]) and the fields the publish screen sends; the answer
     * is the post as the publish-success screen reads it.
     */
    private static Object addTopic(Req req, Store store) {
        Map<String, Object> user = store.find("users", "UCode", req.param("UCode"));
        if (user == null) {
            return Endpoint.fail(201, "请先登录");
        }
        if (req.files.isEmpty()) {
            return Endpoint.fail(201, "最少上传一张图片");
        }
        if (req.param("Tid").isEmpty()) {
            return Endpoint.fail(201, "请选择分类");
        }
        String tcode = store.newCode("t-");
        List<Map<String, Object>> photos = new ArrayList<>();
        for (byte[] picture : req.uploads()) {
            Map<String, Object> photo = new LinkedHashMap<>();
            String pcode = store.newCode("p-");
            photo.put("PCode", pcode);
            photo.put("UCode", user.get("UCode"));
            photo.put("ImgName", store.keepImage("http://img1.photoapp.example/photo/" + pcode + ".jpg", picture));
            Store.measure(photo, picture);
            photo.put("IsSale", req.param("IsSale").isEmpty() ? "0" : req.param("IsSale"));
            photo.put("Price", req.param("Price").isEmpty() ? "0" : req.param("Price"));
            photo.put("SortOrder", photos.size());
            photos.add(photo);
        }
        Map<String, Object> topic = new LinkedHashMap<>();
        topic.put("TCode", tcode);
        topic.put("UCode", user.get("UCode"));
        topic.put("TType", req.param("TType"));
        topic.put("Title", req.param("Title"));
        // the sent Title is the text's parts (text, @people, #topics) that the cards and picture page read as TitleMore
        topic.put("TitleMore", req.param("Title").isEmpty() ? "[]" : req.param("Title"));
        topic.put("NewsTitle", req.param("NewsTitle"));
        topic.put("SubTitle", req.param("SubTitle"));
        topic.put("Tid", req.param("Tid"));
        topic.put("TypeCode", last(req.param("Tid")));
        Map<String, Object> type = store.find("topicTypes", "TId", last(req.param("Tid")));
        topic.put("TypeTitle", type == null ? "" : type.get("TCName"));
        List<String> tids = Arrays.asList(req.param("Tid").split(","));
        if (tids.contains(TUSHUO_TID)) {
            // picture-say: the first layout, or the template layout of the titled kinds (5109)
            topic.put("PhotoNewsVersion", tids.contains("5109") ? 2 : 1);
        }
        topic.put("Mark", req.param("Mark"));
        topic.put("PicAddress", req.param("PicAddress"));
        topic.put("Coordinate", req.param("Coordinate"));
        topic.put("Device", req.param("Device"));
        topic.put("Camera", req.param("Camera"));
        topic.put("GoodsId", attachedGoods(store, req.param("GoodsId")));
        topic.put("isAllowForward", req.param("isAllowForward"));
        topic.put("CreateDate", String.valueOf(System.currentTimeMillis() / 1000));
        topic.put("IsDel", "0");
        topic.put("GoodCount", 0);
        topic.put("CommentCount", "0");
        topic.put("Clicks", "0");
        topic.put("shareNum", 0);
        topic.put("IsRecommend", "0");
        topic.put("IsBest", "0");
        topic.put("OriginalType", "1");
        topic.put("photolist", photos);
        store.list("topics").add(topic);

        Map<String, Object> data = new LinkedHashMap<>();
        for (String field : new String[]{"TCode", "UCode", "TType", "Mark", "Title", "CreateDate"}) {
            data.put(field, topic.get(field));
        }
        data.put("NickName", user.get("NickName"));
        data.put("UserHead", user.get("UserHead"));
        data.put("AddIntegralCount", PUBLISH_POINTS);
        Map<String, Object> points = store.find("integrations", "UCode", user.get("UCode"));
        if (points == null) {
            points = new LinkedHashMap<>();
            points.put("UCode", user.get("UCode"));
            points.put("Integration", "0");
            points.put("AvailableCash", "0.00");
            store.list("integrations").add(points);
        }
        points.put("Integration", String.valueOf(Long.parseLong(String.valueOf(points.get("Integration"))) + PUBLISH_POINTS));
        data.put("PhotoList", photos);
        Map<String, Object> answer = Endpoint.ok(data);
        answer.put("msg", "发布成功");
        return answer;
    }

    /** The goods of a comma-separated goodId list, as the feed shows them under a post. */
    private static List<Map<String, Object>> attachedGoods(Store store, String ids) {
        List<Map<String, Object>> attached = new ArrayList<>();
        for (String id : ids.split(",")) {
            Map<String, Object> item = store.find("goods", "goodId", id.trim());
            if (item != null) {
                Map<String, Object> entry = new LinkedHashMap<>();
                entry.put("goodId", item.get("goodId"));
                entry.put("title", item.get("Title"));
                entry.put("goodCover", item.get("goodCover"));
                entry.put("price", Double.parseDouble(String.valueOf(item.get("price"))));
                entry.put("DiscountPrice", Double.parseDouble(String.valueOf(item.get("DiscountPrice"))));
                attached.add(entry);
            }
        }
        return attached;
    }

    private static String last(String codes) {
        String[] all = codes.split(",");
        return all[all.length - 1].trim();
    }

    /** Changes the text, titles and category of the user's own post. */
    private static Object editTopic(Req req, Store store) {
        Map<String, Object> topic = store.find("topics", "TCode", req.param("TCode"));
        if (topic == null || "1".equals(topic.get("IsDel"))) {
            return Endpoint.fail(201, "该图帖已删除");
        }
        if (!req.param("UCode").equals(topic.get("UCode"))) {
            return Endpoint.fail(201, "只能编辑自己的作品");
        }
        for (String field : new String[]{"Title", "NewsTitle", "SubTitle", "Tid"}) {
            if (req.params.containsKey(field)) {
                topic.put(field, req.param(field));
            }
        }
        topic.put("TypeCode", last(String.valueOf(topic.get("Tid"))));
        Map<String, Object> answer = Endpoint.ok(null);
        answer.put("msg", "修改成功");
        return answer;
    }

    /** The goods that can be attached to a post, those whose title holds the search text when given. */
    private static Object goods(Req req, Store store) {
        List<Map<String, Object>> goods = new ArrayList<>();
        for (Map<String, Object> item : store.list("goods")) {
            if (String.valueOf(item.get("Title")).contains(req.param("search"))) {
                goods.add(item);
            }
        }
        return Endpoint.ok(page(goods, req));
    }

    /**
     * Picture-say posts, newest first: of one author (CreateUCode) when given, of one category (TId), the recommended
     * (IsRecommend=1) or the best (isBest=1) ones; the post named by TCode, the one the user opened, comes first.
     */
    private static Object tushuoList(Req req, Store store) {
        List<Map<String, Object>> topics = new ArrayList<>();
        for (Map<String, Object> topic : store.list("topics")) {
            List<String> tids = Arrays.asList(String.valueOf(topic.get("Tid")).split(","));
            if ("1".equals(topic.get("IsDel")) || !tids.contains(TUSHUO_TID)
                    || !req.param("CreateUCode").isEmpty() && !req.param("CreateUCode").equals(topic.get("UCode"))
                    || !req.param("TId").isEmpty() && !tids.contains(req.param("TId"))
                    || "1".equals(req.param("IsRecommend")) && !"1".equals(topic.get("IsRecommend"))
                    || "1".equals(req.param("isBest")) && !"1".equals(topic.get("IsBest"))) {
                continue;
            }
            Map<String, Object> row = StartApi.withViewer(store, topic, req.param("UCode"));
            row.put("newsShareBackground", Arrays.asList(SHARE_BACKGROUND, SHARE_BADGE));
            topics.add(row);
        }
        topics.sort((a, b) -> Long.compare(StartApi.time(String.valueOf(b.get("CreateDate"))),
                StartApi.time(String.valueOf(a.get("CreateDate")))));
        for (int i = 0; i < topics.size(); i++) {
            if (topics.get(i).get("TCode").equals(req.param("TCode"))) {
                topics.add(0, topics.remove(i));
            }
        }
        return Endpoint.ok(page(topics, req));
    }

    /**
     * Shoot stories (摄影号), newest first and older than the CreateDate cursor: the recommended ones for TId -1, those of
     * a class (STId: 4100 local customs, 4101 stories) for TId -2, else those of the category (CType); with the author's
     * name and head and the asker's (ucode header) collect mark.
     */
    private static Object shootList(Req req, Store store) {
        long before = StartApi.time(req.param("CreateDate"));
        String viewer = req.header("ucode") == null ? "" : req.header("ucode");
        List<Map<String, Object>> shoots = new ArrayList<>();
        for (Map<String, Object> shoot : store.list("shoots")) {
            boolean inList = "-1".equals(req.param("TId")) ? "1".equals(shoot.get("IsRecommend"))
                    : "-2".equals(req.param("TId")) ? req.param("STId").equals(String.valueOf(shoot.get("STId")))
                    : req.param("TId").equals(String.valueOf(shoot.get("CType")));
            if (!inList || "1".equals(shoot.get("IsDel")) || StartApi.time(String.valueOf(shoot.get("CreateDate"))) >= before) {
                continue;
            }
            Map<String, Object> row = new LinkedHashMap<>(shoot);
            Map<String, Object> author = store.find("users", "UCode", shoot.get("CreateUCode"));
            row.put("NickName", author == null ? "" : author.get("NickName"));
            row.put("UserHead", author == null ? "" : author.get("UserHead"));
            row.put("ISCollect", store.has("collects", "UCode", viewer, "Code", shoot.get("SCode")) ? "1" : "0");
            shoots.add(row);
        }
        shoots.sort((a, b) -> Long.compare(StartApi.time(String.valueOf(b.get("CreateDate"))),
                StartApi.time(String.valueOf(a.get("CreateDate")))));
        int size = Math.max(1, req.intParam("PageSize", 10));
        return Endpoint.ok(new ArrayList<>(shoots.subList(0, Math.min(size, shoots.size()))));
    }

    /**
     * Flips a flag of a shoot story: recommend and focus are for admins, deleting for its author (and admins).
     */
    private static Object toggleShoot(Req req, Store store, String flag, boolean adminOnly) {
        Map<String, Object> shoot = store.find("shoots", "SCode", req.param("SCode"));
        Map<String, Object> user = store.find("users", "UCode", req.param("UCode"));
        if (shoot == null || "1".equals(shoot.get("IsDel"))) {
            return Endpoint.fail(201, "该摄影号已删除");
        }
        boolean admin = user != null && "1".equals(String.valueOf(user.get("IsAdmin")));
        if (!admin && (adminOnly || !req.param("UCode").equals(shoot.get("CreateUCode")))) {
            return Endpoint.fail(201, "没有权限");
        }
        boolean on = !"1".equals(shoot.get(flag));
        shoot.put(flag, on ? "1" : "0");
        Map<String, Object> answer = Endpoint.ok(null);
        answer.put("msg", flag.equals("IsDel") ? "删除成功" : on ? "设置成功" : "已取消");
        return answer;
    }

    /** An admin puts a shoot story in a class (STId). */
    private static Object shootClass(Req req, Store store) {
        Map<String, Object> shoot = store.find("shoots", "SCode", req.param("SCode"));
        Map<String, Object> user = store.find("users", "UCode", req.param("UCode"));
        if (shoot == null) {
            return Endpoint.fail(201, "该摄影号已删除");
        }
        if (user == null || !"1".equals(String.valueOf(user.get("IsAdmin")))) {
            return Endpoint.fail(201, "没有权限");
        }
        shoot.put("STId", req.param("STId"));
        Map<String, Object> answer = Endpoint.ok(null);
        answer.put("msg", "设置成功");
        return answer;
    }

    /** Keeps an uploaded picture of a shoot story and answers its address. */
    private static Object uploadStoryImg(Req req, Store store) {
        if (store.find("users", "UCode", req.param("UCode")) == null) {
            return Endpoint.fail(201, "请先登录");
        }
        if (!req.files.containsKey("Avatar")) {
            return Endpoint.fail(201, "请选择图片");
        }
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("url", store.keepImage("http://img1.photoapp.example/story/" + store.newCode("img-") + ".jpg", req.content("Avatar")));
        return Endpoint.ok(data);
    }

    /**
     * A new shoot story, or (update) the changed one of its author: title, category (CType), three covers and the
     * content blocks (HtmlContent, JSON). Answers its SCode.
     */
    private static Object saveShoot(Req req, Store store, boolean update) {
        if (store.find("users", "UCode", req.param("UCode")) == null) {
            return Endpoint.fail(201, "请先登录");
        }
        if (req.param("Title").isEmpty() || req.param("CType").isEmpty()) {
            return Endpoint.fail(201, "请填写标题并选择分类");
        }
        if (req.param("CoverImg").split(",").length < 3) {
            return Endpoint.fail(201, "请上传3张封面");
        }
        Map<String, Object> shoot;
        if (update) {
            shoot = store.find("shoots", "SCode", req.param("SCode"));
            if (shoot == null || "1".equals(shoot.get("IsDel"))) {
                return Endpoint.fail(201, "该摄影号已删除");
            }
            if (!req.param("UCode").equals(shoot.get("CreateUCode"))) {
                return Endpoint.fail(201, "没有权限");
            }
        } else {
            shoot = new LinkedHashMap<>();
            shoot.put("SCode", store.newCode("sh-"));
            shoot.put("CreateUCode", req.param("UCode"));
            shoot.put("CreateDate", String.valueOf(System.currentTimeMillis() / 1000));
            shoot.put("Clicks", "0");
            shoot.put("IsRecommend", "0");
            shoot.put("IsFocus", "0");
            shoot.put("IsDel", "0");
            store.list("shoots").add(shoot);
        }
        shoot.put("Title", req.param("Title"));
        shoot.put("CType", req.param("CType"));
        if (!req.param("STId").isEmpty()) {
            shoot.put("STId", req.param("STId"));
        }
        shoot.put("CoverImgNew", req.param("CoverImg"));
        shoot.put("HtmlContent", req.param("HtmlContent"));
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("SCode", shoot.get("SCode"));
        Map<String, Object> answer = Endpoint.ok(data);
        answer.put("msg", update ? "修改成功" : "发布成功");
        return answer;
    }

    /** The older editor's save of a story: title, category, three covers and its blocks (Content, JSON). */
    private static Object updateOldShoot(Req req, Store store) {
        Map<String, Object> shoot = store.find("shoots", "SCode", req.param("SCode"));
        if (shoot == null || "1".equals(shoot.get("IsDel"))) {
            return Endpoint.fail(201, "该摄影号已删除");
        }
        if (req.param("Title").isEmpty() || req.param("CType").isEmpty() || req.param("CoverImg").split(",").length < 3) {
            return Endpoint.fail(201, "参数错误");
        }
        shoot.put("Title", req.param("Title"));
        shoot.put("CType", req.param("CType"));
        shoot.put("CoverImgNew", req.param("CoverImg"));
        shoot.put("Content", req.param("Content"));
        Map<String, Object> answer = Endpoint.ok(null);
        answer.put("msg", "修改成功");
        return answer;
    }

    /** One shoot story with its author's name and head. */
    private static Object shootDetail(Req req, Store store) {
        Map<String, Object> shoot = store.find("shoots", "SCode", req.param("SCode"));
        if (shoot == null || "1".equals(shoot.get("IsDel"))) {
            return Endpoint.fail(201, "该摄影号已删除");
        }
        Map<String, Object> row = new LinkedHashMap<>(shoot);
        Map<String, Object> author = store.find("users", "UCode", shoot.get("CreateUCode"));
        row.put("NickName", author == null ? "" : author.get("NickName"));
        row.put("UserHead", author == null ? "" : author.get("UserHead"));
        String viewer = req.header("ucode") == null ? "" : req.header("ucode");
        row.put("ISCollect", store.has("collects", "UCode", viewer, "Code", shoot.get("SCode")) ? "1" : "0");
        return Endpoint.ok(row);
    }

    /** The page of a shoot story not yet published: its title, covers and content blocks, as HTML. */
    @SuppressWarnings("unchecked")
    private static Object shootPreview(Req req, Store store) {
        StringBuilder html = new StringBuilder("<html><body><h1>").append(escape(req.param("Title"))).append("</h1>");
        for (String cover : req.param("CoverImg").split(",")) {
            html.append("<img class=\"cover\" src=\"").append(escape(cover)).append("\"/>");
        }
        Object blocks = ServerStandIn.GSON.fromJson(req.param("HtmlContent").isEmpty() ? "[]" : req.param("HtmlContent"), List.class);
        for (Map<String, Object> block : (List<Map<String, Object>>) blocks) {
            if (block.get("Picture") != null) {
                html.append("<img src=\"").append(escape(String.valueOf(block.get("Picture")))).append("\"/>");
            }
            if (block.get("Video") != null && !String.valueOf(block.get("Video")).isEmpty()) {
                html.append("<video src=\"").append(escape(playUrl(String.valueOf(block.get("Video"))))).append("\"></video>");
            }
            if (block.get("Picture_ext") != null) {
                html.append("<p class=\"note\">").append(escape(String.valueOf(block.get("Picture_ext")))).append("</p>");
            }
            if (block.get("Content_html") != null) {
                html.append(block.get("Content_html"));
            } else if (block.get("Content") != null) {
                html.append("<p>").append(escape(String.valueOf(block.get("Content")))).append("</p>");
            }
        }
        return html.append("</body></html>").toString();
    }

    /** Where the VOD service plays an uploaded video. */
    private static String playUrl(String videoId) {
        return "http://vod.photoapp.example/" + videoId + ".mp4";
    }

    /** The play credential of a video of a shoot story: its meta data, with the cover the service took from it. */
    private static Object videoPlayAuth(Req req, Store store) {
        String videoId = req.param("videoId");
        for (Map<String, Object> shoot : store.list("shoots")) {
            if (!videoId.isEmpty() && String.valueOf(shoot.get("HtmlContent")).contains("\"Video\":\"" + videoId + "\"")) {
                Map<String, Object> meta = new LinkedHashMap<>();
                meta.put("VideoId", videoId);
                meta.put("Title", shoot.get("Title"));
                meta.put("CoverURL", "http://vod.photoapp.example/" + videoId + ".jpg");
                Map<String, Object> data = new LinkedHashMap<>();
                data.put("VideoMeta", meta);
                data.put("PlayAuth", "play-" + videoId);
                return Endpoint.ok(data);
            }
        }
        return Endpoint.fail(201, "视频不存在");
    }

    private static String escape(String text) {
        return text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }

    /**
     * Circles (CType 2: art galleries) in pages of PageSize: those the user belongs to (mine), or those whose name holds
     * the Key.
     */
    private static Object circles(Req req, Store store, boolean mine) {
        List<Map<String, Object>> circles = new ArrayList<>();
        for (Map<String, Object> circle : store.list("circles")) {
            if (!req.param("CType").isEmpty() && !req.param("CType").equals(String.valueOf(circle.get("CType")))
                    || mine && !store.has("circleMembers", "UCode", req.param("UCode"), "CCode", circle.get("CCode"))
                    || !mine && !String.valueOf(circle.get("CName")).contains(req.param("Key"))) {
                continue;
            }
            circles.add(circle);
        }
        int size = Math.max(1, req.intParam("PageSize", 10));
        int from = (Math.max(1, req.intParam("PageIndex", 1)) - 1) * size;
        return Endpoint.ok(new ArrayList<>(circles.subList(Math.min(from, circles.size()), Math.min(from + size, circles.size()))));
    }

    /** Changes the fields of a post that updateField names (comma separated), e.g. pushes it to a circle (CCode). */
    private static Object updateTopic(Req req, Store store) {
        Map<String, Object> topic = store.find("topics", "TCode", req.param("TCode"));
        if (topic == null || "1".equals(topic.get("IsDel"))) {
            return Endpoint.fail(201, "该图帖已删除");
        }
        for (String field : req.param("updateField").split(",")) {
            field = field.trim();
            Map<String, Object> circle = field.equals("CCode") ? store.find("circles", "CCode", req.param("CCode")) : null;
            if (field.equals("CCode") && circle == null) {
                return Endpoint.fail(201, "圈子不存在");
            }
            if (circle != null) {
                topic.put("CName", circle.get("CName"));
            }
            if (!field.isEmpty() && !field.equals("TCode")) {
                topic.put(field, req.param(field));
            }
        }
        Map<String, Object> answer = Endpoint.ok(null);
        answer.put("msg", "推送成功");
        return answer;
    }
}
