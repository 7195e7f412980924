// Part of the stand-in for the app's HTTP backend: feed card actions, comments, reposts and reports.
package com.SolraVan.weishoot.server;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

final class FeedApi {

    private FeedApi() {
    }

    static void register(Map<String, Endpoint> routes) {
        Endpoint feed = routes.get("/api/getTopicList");
        routes.put("/api/getTopicList", (req, store) -> withCategory(!req.param("TCode").isEmpty() ? topic(req, store)
                : "1".equals(req.param("IsBest")) ? best(req, store) : withStories(req, store, feed.answer(req, store))));
        routes.put("/api/getTopicDetailExtraInfo", FeedApi::extraInfo);
        routes.put("/api/zan", FeedApi::zan);
        routes.put("/api/attentionOption", FeedApi::follow);
        routes.put("/api/addCollect", (req, store) -> collect(req, store, true));
        routes.put("/api/removeCollect", (req, store) -> collect(req, store, false));
        routes.put("/api/addTopicVisit", FeedApi::visit);
        routes.put("/api/Comment/getCommentNew", FeedApi::comments);
        routes.put("/api/Comment/addComment", FeedApi::addComment);
        routes.put("/api/delComment", FeedApi::delComment);
        routes.put("/api/topicForward", FeedApi::forward);
        routes.put("/api/getTopicForwardList", FeedApi::forwardList);
        routes.put("/api/getTopicRewardList", (req, store) -> byTopic(store, "rewards", req.param("TCode")));
        routes.put("/api/getTopicBuyerList", (req, store) -> byTopic(store, "purchases", req.param("TCode")));
        routes.put("/api/setBest", (req, store) -> adminToggle(req, store, "IsBest", "1", "0"));
        routes.put("/api/setTopicPushTop", (req, store) -> adminToggle(req, store, "IsPushTop", 1L, 0L));
        routes.put("/api/setFamous", FeedApi::famous);
        routes.put("/api/delTopic", FeedApi::delTopic);
        routes.put("/api/getShareAds", FeedApi::shareAd);
        routes.put("/api/addTopicShare", FeedApi::countShare);
        routes.put("/api/getInteByShareTopic", FeedApi::sharePoints);
        routes.put("/api/getBuyPhotoInfo", FeedApi::buyPhotoInfo);
        routes.put("/api/getTopicMarkRelateList", FeedApi::markList);
        routes.put("/api/getGoodUsers", FeedApi::likers);
        routes.put("/api/getBigShot", FeedApi::bigShots);
        routes.put("/api/addTopicTag", FeedApi::pickTags);
        routes.put("/api/setTopicType", (req, store) -> pickTag(req, store, true));
        routes.put("/api/delTopicType", (req, store) -> pickTag(req, store, false));
        routes.put("/api/getComplaintType", (req, store) -> Endpoint.ok(store.list("complaintTypes")));
        routes.put("/api/saveComplaintInfo", FeedApi::complain);
    }

    /** Each post row also carries its circle's name and its category (TId), empty when it has none. */
    @SuppressWarnings("unchecked")
    private static Object withCategory(Object answer) {
        Object rows = ((Map<String, Object>) answer).get("data");
        if (rows instanceof List) {
            for (Object row : (List<Object>) rows) {
                ((Map<String, Object>) row).putIfAbsent("CName", "");
                ((Map<String, Object>) row).putIfAbsent("TId", String.valueOf(((Map<String, Object>) row).getOrDefault("TypeCode", "")));
            }
        }
        return answer;
    }

    /**
     * The recommended channel (TId -1) also holds the recommended shoot stories, as rows of listType "story": those of the
     * span of time of the page of posts, and all older ones on the last page.
     */
    @SuppressWarnings("unchecked")
    private static Object withStories(Req req, Store store, Object answer) {
        List<Map<String, Object>> rows = (List<Map<String, Object>>) ((Map<String, Object>) answer).get("data");
        if (!"-1".equals(req.param("TId")) || rows == null) {
            return answer;
        }
        long before = StartApi.time(req.param("CreateDate"));
        long after = rows.size() < req.intParam("PageSize", 10) ? Long.MIN_VALUE
                : StartApi.time(String.valueOf(rows.get(rows.size() - 1).get("CreateDate")));
        String viewer = req.param("CurrentUCode");
        for (Map<String, Object> shoot : store.list("shoots")) {
            long at = StartApi.time(String.valueOf(shoot.get("CreateDate")));
            if ("1".equals(shoot.get("IsRecommend")) && !"1".equals(shoot.get("IsDel")) && at < before && at >= after) {
                Map<String, Object> row = new LinkedHashMap<>(shoot);
                Map<String, Object> author = store.find("users", "UCode", shoot.get("CreateUCode"));
                row.put("listType", "story");
                row.put("UCode", shoot.get("CreateUCode"));
                row.put("NickName", author == null ? "" : author.get("NickName"));
                row.put("UserHead", author == null ? "" : author.get("UserHead"));
                row.put("ISCollect", store.has("collects", "UCode", viewer, "Code", shoot.get("SCode")) ? "1" : "0");
                row.put("IsAttention", store.has("follows", "PCode", viewer, "FCode", shoot.get("CreateUCode")) ? "1" : "0");
                rows.add(row);
            }
        }
        rows.sort((a, b) -> Long.compare(StartApi.time(String.valueOf(b.get("CreateDate"))),
                StartApi.time(String.valueOf(a.get("CreateDate")))));
        return answer;
    }

    /** One post, with the viewer's marks (also which of its pictures the viewer bought), for its detail screen. */
    @SuppressWarnings("unchecked")
    private static Object topic(Req req, Store store) {
        Map<String, Object> topic = post(store, req.param("TCode"));
        if (topic == null || "1".equals(topic.get("IsDel"))) {
            return Endpoint.fail(201, "该图帖已删除");
        }
        Map<String, Object> row = StartApi.withViewer(store, topic, req.param("CurrentUCode"));
        row.putIfAbsent("CName", "");
        if (topic.get("photolist") instanceof List) {
            List<Map<String, Object>> photos = new ArrayList<>();
            for (Object photo : (List<?>) topic.get("photolist")) {
                Map<String, Object> marked = new LinkedHashMap<>((Map<String, Object>) photo);
                marked.put("IsBuyed", store.has("purchases", "UCode", req.param("CurrentUCode"), "PCode", marked.get("PCode")) ? "1" : "0");
                photos.add(marked);
            }
            row.put("photolist", photos);
        }
        List<Map<String, Object>> one = new ArrayList<>();
        one.add(row);
        return Endpoint.ok(one);
    }

    /** The best posts ('pretty pictures'), newest first, older than CreateDate, of the category TId when it is one (not below 0). */
    private static Object best(Req req, Store store) {
        long before = StartApi.time(req.param("CreateDate"));
        String category = req.param("TId");
        List<Map<String, Object>> best = new ArrayList<>();
        for (Map<String, Object> topic : store.list("topics")) {
            if ("1".equals(topic.get("IsBest")) && !"1".equals(topic.get("IsDel"))
                    && StartApi.time(String.valueOf(topic.get("CreateDate"))) < before
                    && (category.isEmpty() || category.startsWith("-")
                    || Arrays.asList(String.valueOf(topic.get("Tid")).split(",")).contains(category))) {
                best.add(topic);
            }
        }
        best.sort((a, b) -> Long.compare(StartApi.time(String.valueOf(b.get("CreateDate"))),
                StartApi.time(String.valueOf(a.get("CreateDate")))));
        List<Map<String, Object>> page = new ArrayList<>();
        for (int i = 0; i < best.size() && i < req.intParam("PageSize", 10); i++) {
            page.add(StartApi.withViewer(store, best.get(i), req.param("CurrentUCode")));
        }
        return Endpoint.ok(page);
    }

    /** The post of the code: a photo post, or a made pictorial (kept in their own list). */
    private static Map<String, Object> post(Store store, String tcode) {
        Map<String, Object> topic = store.find("topics", "TCode", tcode);
        return topic != null ? topic : store.find("pictorials", "TCode", tcode);
    }

    /** Under a post: the author's other posts and posts of the same topic (Mark), each by its first picture. */
    private static Object extraInfo(Req req, Store store) {
        Map<String, Object> topic = post(store, req.param("TCode"));
        if (topic == null) {
            return Endpoint.fail(201, "该图帖已删除");
        }
        List<Map<String, Object>> byAuthor = new ArrayList<>();
        List<Map<String, Object>> sameMark = new ArrayList<>();
        for (Map<String, Object> other : store.list("topics")) {
            if (other == topic || "1".equals(other.get("IsDel")) || !(other.get("photolist") instanceof List)
                    || ((List<?>) other.get("photolist")).isEmpty()) {
                continue;
            }
            if (String.valueOf(topic.get("UCode")).equals(other.get("UCode"))) {
                byAuthor.add(cover(other));
            } else if (topic.get("Mark") != null && topic.get("Mark").equals(other.get("Mark"))) {
                sameMark.add(cover(other));
            }
        }
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("userTopic", byAuthor);
        data.put("sameTopic", sameMark);
        return Endpoint.ok(data);
    }

    @SuppressWarnings("unchecked")
    private static Map<String, Object> cover(Map<String, Object> topic) {
        List<Map<String, Object>> photos = (List<Map<String, Object>>) topic.get("photolist");
        Map<String, Object> first = photos.get(0);
        Map<String, Object> row = new LinkedHashMap<>();
        row.put("TCode", topic.get("TCode"));
        row.put("UCode", topic.get("UCode"));
        row.put("TType", topic.get("TType"));
        row.put("PCode", first.get("PCode"));
        row.put("PhotoNum", photos.size());
        row.put("GoodsNum", String.valueOf(number(topic.get("GoodCount"))));
        row.put("ImgName", first.get("ImgName"));
        row.put("imgUrl", first.get("ImgName"));
        row.put("PicWidth", String.valueOf(first.get("PicWidth")));
        row.put("PicHeight", String.valueOf(first.get("PicHeight")));
        row.put("CreateDate", number(topic.get("CreateDate")));
        return row;
    }

    /** Posts carrying the tag (one of the comma-separated Mark), newest first, pageSize a page, with the viewer's like. */
    @SuppressWarnings("unchecked")
    private static Object markList(Req req, Store store) {
        List<Map<String, Object>> tagged = new ArrayList<>();
        for (Map<String, Object> topic : store.list("topics")) {
            if (!"1".equals(topic.get("IsDel")) && topic.get("Mark") != null
                    && Arrays.asList(String.valueOf(topic.get("Mark")).split(",")).contains(req.param("mark"))) {
                tagged.add(topic);
            }
        }
        tagged.sort((a, b) -> Long.compare(number(b.get("CreateDate")), number(a.get("CreateDate"))));
        int size = Math.max(1, req.intParam("pageSize", 15));
        int from = (Math.max(1, req.intParam("page", 1)) - 1) * size;
        List<Map<String, Object>> rows = new ArrayList<>();
        for (int i = from; i < tagged.size() && i < from + size; i++) {
            Map<String, Object> topic = tagged.get(i);
            Map<String, Object> author = store.find("users", "UCode", topic.get("UCode"));
            List<Map<String, Object>> photos = topic.get("photolist") instanceof List
                    ? (List<Map<String, Object>>) topic.get("photolist") : new ArrayList<>();
            Map<String, Object> row = new LinkedHashMap<>();
            row.put("TCode", topic.get("TCode"));
            row.put("TType", topic.get("TType"));
            row.put("UCode", topic.get("UCode"));
            row.put("NickName", author == null ? "" : author.get("NickName"));
            row.put("UserHead", author == null ? "" : author.get("UserHead"));
            row.put("PhotoNum", photos.size());
            row.put("likeCount", String.valueOf(number(topic.get("GoodCount"))));
            row.put("isLike", store.has("zans", "UCode", req.header("ucode"), "FCode", topic.get("TCode")) ? 1 : 0);
            if (!photos.isEmpty()) {
                Map<String, Object> cover = new LinkedHashMap<>();
                cover.put("ImgUrl", photos.get(0).get("ImgName"));
                row.put("PhotoInfo", cover);
            }
            rows.add(row);
        }
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("DataList", rows);
        return Endpoint.ok(data);
    }

    /** The users who liked FCode, PageSize a page. */
    private static Object likers(Req req, Store store) {
        List<Map<String, Object>> rows = new ArrayList<>();
        for (Map<String, Object> like : store.list("zans")) {
            Map<String, Object> user = store.find("users", "UCode", like.get("UCode"));
            if (req.param("FCode").equals(like.get("FCode")) && user != null) {
                Map<String, Object> row = new LinkedHashMap<>();
                row.put("UCode", user.get("UCode"));
                row.put("NickName", user.get("NickName"));
                row.put("UserHead", user.get("UserHead"));
                row.put("IsAttention", store.has("follows", "PCode", req.param("UCode"), "FCode", user.get("UCode")) ? "1" : "0");
                rows.add(row);
            }
        }
        int size = Math.max(1, req.intParam("PageSize", 10));
        int from = (Math.max(1, req.intParam("PageIndex", 1)) - 1) * size;
        return Endpoint.ok(new ArrayList<>(rows.subList(Math.min(from, rows.size()), Math.min(from + size, rows.size()))));
    }

    /**
     * Famous photographers ('大咖') with at least three pictures, PageSize a page: each with three
     * of their pictures, their famous mark (IsFamous) and whether the viewer (UCode) follows them.
     */
    @SuppressWarnings("unchecked")
    private static Object bigShots(Req req, Store store) {
        List<Map<String, Object>> rows = new ArrayList<>();
        for (Map<String, Object> user : store.list("users")) {
            if (!"1".equals(String.valueOf(user.get("isCele")))) {
                continue;
            }
            List<Map<String, Object>> photos = new ArrayList<>();
            for (Map<String, Object> topic : store.list("topics")) {
                if (user.get("UCode").equals(topic.get("UCode")) && !"1".equals(topic.get("IsDel"))
                        && topic.get("photolist") instanceof List) {
                    for (Map<String, Object> photo : (List<Map<String, Object>>) topic.get("photolist")) {
                        Map<String, Object> picture = new LinkedHashMap<>();
                        picture.put("ImgCode", photo.get("ImgName"));
                        photos.add(picture);
                    }
                }
            }
            if (photos.size() < 3) {
                continue;
            }
            Map<String, Object> row = new LinkedHashMap<>();
            row.put("UCode", user.get("UCode"));
            row.put("NickName", user.get("NickName"));
            row.put("UserHead", user.get("UserHead"));
            row.put("FansCount", String.valueOf(number(user.get("FansCount"))));
            row.put("PhotoCount", String.valueOf(photos.size()));
            row.put("IsFamous", "1".equals(String.valueOf(user.get("IsFamous"))) ? "1" : "0");
            row.put("IsAttention", store.has("follows", "PCode", req.param("UCode"), "FCode", user.get("UCode")) ? 1 : 0);
            row.put("photoList", new ArrayList<>(photos.subList(0, 3)));
            rows.add(row);
        }
        int size = Math.max(1, req.intParam("PageSize", 10));
        int from = (Math.max(1, req.intParam("PageIndex", 1)) - 1) * size;
        return Endpoint.ok(new ArrayList<>(rows.subList(Math.min(from, rows.size()), Math.min(from + size, rows.size()))));
    }

    /** Keeps the picture categories (TId, comma-separated) that user UCode is interested in, in place of the earlier ones. */
    private static Object pickTags(Req req, Store store) {
        if (store.find("users", "UCode", req.param("UCode")) == null) {
            return Endpoint.fail(201, "请先登录");
        }
        if (req.param("TId").isEmpty()) {
            return Endpoint.fail(201, "请选择感兴趣的标签");
        }
        store.list("topicTagPicks").removeIf(pick -> req.param("UCode").equals(pick.get("UCode")));
        Map<String, Object> pick = new LinkedHashMap<>();
        pick.put("UCode", req.param("UCode"));
        pick.put("TId", req.param("TId"));
        store.list("topicTagPicks").add(pick);
        Map<String, Object> answer = Endpoint.ok(null);
        answer.put("msg", "保存成功");
        return answer;
    }

    /** The categories (TIds) that the user picked, or null while they have picked none. */
    static List<String> picks(Store store, String user) {
        Map<String, Object> pick = store.find("topicTagPicks", "UCode", user);
        return pick == null ? null : new ArrayList<>(Arrays.asList(String.valueOf(pick.get("TId")).split(",")));
    }

    /** Adds one category (code) to the user's picks or takes it out; before any pick the user has every photo category. */
    private static Object pickTag(Req req, Store store, boolean add) {
        String user = req.param("UCode");
        if (store.find("users", "UCode", user) == null) {
            return Endpoint.fail(201, "请先登录");
        }
        List<String> picked = picks(store, user);
        if (picked == null) {
            picked = new ArrayList<>();
            for (Map<String, Object> type : store.list("topicTypes")) {
                if ("1".equals(type.get("Type"))) {
                    picked.add(String.valueOf(type.get("TId")));
                }
            }
        }
        picked.remove(req.param("code"));
        if (add) {
            picked.add(req.param("code"));
        }
        store.list("topicTagPicks").removeIf(pick -> user.equals(pick.get("UCode")));
        Map<String, Object> pick = new LinkedHashMap<>();
        pick.put("UCode", user);
        pick.put("TId", String.join(",", picked));
        store.list("topicTagPicks").add(pick);
        return Endpoint.ok(null);
    }

    /** Likes a post (or comment) for UCode, or takes the like back when it is there; count is the points gained. */
    private static Object zan(Req req, Store store) {
        String user = req.param("UCode");
        if (user.isEmpty()) {
            return Endpoint.fail(201, "请先登录");
        }
        String code = req.param("FCode");
        Map<String, Object> topic = store.find("topics", "TCode", code);
        boolean liked = store.has("zans", "UCode", user, "FCode", code);
        if (liked) {
            store.list("zans").removeIf(z -> user.equals(z.get("UCode")) && code.equals(z.get("FCode")));
        } else {
            Map<String, Object> like = new LinkedHashMap<>();
            like.put("UCode", user);
            like.put("FCode", code);
            like.put("TUCode", req.param("TUCode"));
            like.put("GType", req.param("GType"));
            store.list("zans").add(like);
        }
        if (topic != null) {
            topic.put("GoodCount", number(topic.get("GoodCount")) + (liked ? -1 : 1));
        }
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("count", liked ? "0" : "1");
        return Endpoint.ok(data);
    }

    /** PCode follows FCode, or stops following; data tells the state after the call. */
    private static Object follow(Req req, Store store) {
        String fan = req.param("PCode");
        String star = req.param("FCode");
        if (fan.isEmpty() || star.isEmpty()) {
            return Endpoint.fail(201, "参数错误");
        }
        if (fan.equals(star)) {
            return Endpoint.fail(201, "不能关注自己");
        }
        boolean following = store.has("follows", "PCode", fan, "FCode", star);
        if (following) {
            store.list("follows").removeIf(f -> fan.equals(f.get("PCode")) && star.equals(f.get("FCode")));
        } else {
            Map<String, Object> row = new LinkedHashMap<>();
            row.put("PCode", fan);
            row.put("FCode", star);
            store.list("follows").add(row);
        }
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("IsAttention", following ? "0" : "1");
        Map<String, Object> answer = Endpoint.ok(data);
        answer.put("msg", following ? "已取消关注" : "关注成功");
        return answer;
    }

    private static Object collect(Req req, Store store, boolean add) {
        String user = req.param("UCode");
        String code = req.param("Code");
        if (user.isEmpty()) {
            return Endpoint.fail(201, "请先登录");
        }
        store.list("collects").removeIf(c -> user.equals(c.get("UCode")) && code.equals(c.get("Code")));
        if (add) {
            Map<String, Object> row = new LinkedHashMap<>();
            row.put("UCode", user);
            row.put("Code", code);
            row.put("Type", req.param("Type"));
            store.list("collects").add(row);
        }
        return Endpoint.ok(add ? "收藏成功" : "取消收藏成功");
    }

    private static Object visit(Req req, Store store) {
        Map<String, Object> topic = store.find("topics", "TCode", req.param("TCode"));
        if (topic == null) {
            return Endpoint.fail(201, "图帖不存在");
        }
        topic.put("Clicks", String.valueOf(number(topic.get("Clicks")) + 1));
        return Endpoint.ok(topic.get("Clicks"));
    }

    /**
     * Comments of FCode, oldest first, 10 a page: the top-level ones with their replies, or with PCode
     * the one comment and its replies. From version 8.00 on the list comes inside {count, data}.
     */
    private static Object comments(Req req, Store store) {
        String target = req.param("FCode");
        String parent = req.param("PCode");
        String viewer = req.param("UCode");
        List<Map<String, Object>> top = new ArrayList<>();
        for (Map<String, Object> comment : store.list("comments")) {
            if (target.equals(comment.get("FCode")) && (parent.isEmpty()
                    ? "".equals(comment.get("PCode")) : parent.equals(comment.get("CCode")))) {
                top.add(comment);
            }
        }
        int size = req.intParam("PageSize", 10);
        int from = Math.max(0, req.intParam("PageIndex", 1) - 1) * size;
        List<Map<String, Object>> page = new ArrayList<>();
        for (int i = from; i < top.size() && i < from + size; i++) {
            Map<String, Object> row = commentRow(store, top.get(i), viewer);
            List<Map<String, Object>> replies = new ArrayList<>();
            for (Map<String, Object> reply : store.list("comments")) {
                if (top.get(i).get("CCode").equals(reply.get("PCode"))) {
                    replies.add(commentRow(store, reply, viewer));
                }
            }
            row.put("comments", replies);
            row.put("SecondCount", replies.size());
            page.add(row);
        }
        if (req.header("version") == null || Double.parseDouble(req.header("version")) < 8) {
            return Endpoint.ok(page);
        }
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("count", top.size());
        data.put("data", page);
        return Endpoint.ok(data);
    }

    private static Map<String, Object> commentRow(Store store, Map<String, Object> comment, String viewer) {
        Map<String, Object> row = new LinkedHashMap<>(comment);
        Map<String, Object> author = store.find("users", "UCode", comment.get("UCode"));
        row.put("NickName", author == null ? "" : author.get("NickName"));
        row.put("UserHead", author == null ? "" : author.get("UserHead"));
        row.put("IsSelf", viewer.equals(comment.get("UCode")) ? 1 : 0);
        Map<String, Object> replied = store.find("comments", "CCode", comment.get("RCode"));
        if (replied != null) {
            Map<String, Object> repliedAuthor = store.find("users", "UCode", replied.get("UCode"));
            row.put("responseUCode", replied.get("UCode"));
            row.put("responseNickName", repliedAuthor == null ? "" : repliedAuthor.get("NickName"));
        }
        return row;
    }

    /** A comment on FCode, or with PCode a reply under that comment (RCode: the reply answered). */
    private static Object addComment(Req req, Store store) {
        String user = req.param("UCode");
        if (user.isEmpty()) {
            return Endpoint.fail(201, "请先登录");
        }
        if (req.param("Contents").trim().isEmpty()) {
            return Endpoint.fail(201, "请输入评论内容");
        }
        Map<String, Object> comment = new LinkedHashMap<>();
        comment.put("CCode", store.newCode("c-"));
        comment.put("CType", req.param("CType"));
        comment.put("FCode", req.param("FCode"));
        comment.put("PCode", req.param("PCode"));
        comment.put("RCode", req.param("RCode"));
        comment.put("UCode", user);
        comment.put("Contents", req.param("Contents"));
        comment.put("CreateDate", System.currentTimeMillis() / 1000);
        store.list("comments").add(comment);
        countComments(store, req.param("FCode"), 1);
        return Endpoint.ok(commentRow(store, comment, user));
    }

    /** Deletes the comment and the replies under it. */
    private static Object delComment(Req req, Store store) {
        Map<String, Object> comment = store.find("comments", "CCode", req.param("CCode"));
        if (comment == null) {
            return Endpoint.fail(201, "评论不存在");
        }
        int removed = 0;
        for (Iterator<Map<String, Object>> it = store.list("comments").iterator(); it.hasNext(); ) {
            Map<String, Object> row = it.next();
            if (row == comment || comment.get("CCode").equals(row.get("PCode"))) {
                it.remove();
                removed++;
            }
        }
        countComments(store, String.valueOf(comment.get("FCode")), -removed);
        return Endpoint.ok("删除成功");
    }

    private static void countComments(Store store, String topicCode, int change) {
        Map<String, Object> topic = store.find("topics", "TCode", topicCode);
        if (topic != null) {
            topic.put("CommentCount", String.valueOf(Math.max(0, number(topic.get("CommentCount")) + change)));
        }
    }

    /** The user of the ucode header reposts tCode: a new post of theirs holding the original. */
    private static Object forward(Req req, Store store) {
        String user = req.header("ucode");
        Map<String, Object> original = store.find("topics", "TCode", req.param("tCode"));
        if (user == null || user.isEmpty()) {
            return Endpoint.fail(201, "请先登录");
        }
        if (original == null || "1".equals(original.get("IsDel"))) {
            return Endpoint.fail(201, "原图帖已删除");
        }
        Map<String, Object> originalTopic = StartApi.withViewer(store, original, user);
        originalTopic.put("TopicStatus", 0);
        Map<String, Object> repost = new LinkedHashMap<>();
        repost.put("TCode", store.newCode("t-"));
        repost.put("UCode", user);
        repost.put("CreateDate", String.valueOf(System.currentTimeMillis() / 1000));
        repost.put("IsDel", "0");
        repost.put("GoodCount", 0);
        repost.put("CommentCount", "0");
        repost.put("OriginalType", "0");
        repost.put("ForwardContent", req.param("content"));
        repost.put("TitleMore", req.param("content").isEmpty() ? "[]" : req.param("content"));
        repost.put("IsPublic", req.param("isPublic"));
        repost.put("IsComment", req.param("isComment"));
        repost.put("OriginalTopic", originalTopic);
        store.list("topics").add(repost);
        original.put("ReprintNum", String.valueOf(number(original.get("ReprintNum")) + 1));
        Map<String, Object> record = new LinkedHashMap<>();
        record.put("TCode", original.get("TCode"));
        record.put("ForwardUCode", user);
        record.put("Content", req.param("content"));
        record.put("CreateDate", repost.get("CreateDate"));
        store.list("forwards").add(record);
        return Endpoint.ok(repost.get("TCode"));
    }

    private static Object forwardList(Req req, Store store) {
        List<Map<String, Object>> rows = new ArrayList<>();
        for (Map<String, Object> record : store.list("forwards")) {
            if (req.param("tCode").equals(record.get("TCode")) || req.param("TCode").equals(record.get("TCode"))) {
                Map<String, Object> row = new LinkedHashMap<>(record);
                Map<String, Object> user = store.find("users", "UCode", record.get("ForwardUCode"));
                row.put("NickName", user == null ? "" : user.get("NickName"));
                row.put("UserHead", user == null ? "" : user.get("UserHead"));
                rows.add(row);
            }
        }
        return Endpoint.ok(rows);
    }

    /** Rows of the list that belong to the post, with their user's name and head. */
    private static Object byTopic(Store store, String list, String topicCode) {
        List<Map<String, Object>> rows = new ArrayList<>();
        for (Map<String, Object> record : store.list(list)) {
            if (topicCode.equals(record.get("TCode"))) {
                Map<String, Object> row = new LinkedHashMap<>(record);
                Map<String, Object> user = store.find("users", "UCode", record.get("UCode"));
                row.put("NickName", user == null ? "" : user.get("NickName"));
                row.put("UserHead", user == null ? "" : user.get("UserHead"));
                rows.add(row);
            }
        }
        return Endpoint.ok(rows);
    }

    private static boolean admin(Store store, String ucode) {
        Map<String, Object> user = store.find("users", "UCode", ucode);
        return user != null && "1".equals(String.valueOf(user.get("IsAdmin")));
    }

    /** An admin (UCode) switches a mark of post TCode on or off. */
    static Object adminToggle(Req req, Store store, String flag, Object on, Object off) {
        if (!admin(store, req.param("UCode"))) {
            return Endpoint.fail(201, "没有权限");
        }
        Map<String, Object> topic = store.find("topics", "TCode", req.param("TCode"));
        if (topic == null || "1".equals(topic.get("IsDel"))) {
            return Endpoint.fail(201, "该图帖已删除");
        }
        boolean set = !String.valueOf(on).equals(String.valueOf(topic.get(flag)));
        topic.put(flag, set ? on : off);
        Map<String, Object> answer = Endpoint.ok(null);
        answer.put("msg", set ? "设置成功" : "已取消");
        return answer;
    }

    /** An admin (mUCode) makes user UCode a famous photographer ('大咖'), or takes it back. */
    private static Object famous(Req req, Store store) {
        if (!admin(store, req.param("mUCode"))) {
            return Endpoint.fail(201, "没有权限");
        }
        Map<String, Object> user = store.find("users", "UCode", req.param("UCode"));
        if (user == null) {
            return Endpoint.fail(201, "用户不存在");
        }
        boolean set = !"1".equals(String.valueOf(user.get("isCele")));
        user.put("isCele", set ? "1" : "0");
        Map<String, Object> answer = Endpoint.ok(null);
        answer.put("msg", set ? "已设为大咖" : "已取消大咖");
        return answer;
    }

    /** The author or an admin deletes post TCode. */
    private static Object delTopic(Req req, Store store) {
        Map<String, Object> topic = store.find("topics", "TCode", req.param("TCode"));
        if (topic == null || "1".equals(topic.get("IsDel"))) {
            return Endpoint.fail(201, "该图帖已删除");
        }
        if (!req.param("UCode").equals(topic.get("UCode")) && !admin(store, req.param("UCode"))) {
            return Endpoint.fail(201, "没有权限");
        }
        topic.put("IsDel", "1");
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("IntegralCount", "0");
        Map<String, Object> answer = Endpoint.ok(data);
        answer.put("msg", "删除成功");
        return answer;
    }

    private static Object countShare(Req req, Store store) {
        Map<String, Object> topic = store.find("topics", "TCode", req.param("TCode"));
        if (topic == null) {
            return Endpoint.fail(201, "图帖不存在");
        }
        topic.put("shareNum", number(topic.get("shareNum")) + 1);
        return Endpoint.ok(topic.get("shareNum"));
    }

    /** A finished share of post TCode by UCode: the first share of a post earns the user one 图贝. */
    private static Object sharePoints(Req req, Store store) {
        if (req.param("UCode").isEmpty() || store.find("topics", "TCode", req.param("TCode")) == null) {
            return Endpoint.fail(201, "分享失败");
        }
        boolean first = !store.has("shares", "UCode", req.param("UCode"), "TCode", req.param("TCode"));
        Map<String, Object> share = new LinkedHashMap<>();
        share.put("UCode", req.param("UCode"));
        share.put("TCode", req.param("TCode"));
        store.list("shares").add(share);
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("count", first ? "1" : "0");
        Map<String, Object> answer = Endpoint.ok(data);
        answer.put("msg", "分享成功");
        return answer;
    }

    /**
     * The advert shown on a post's share picture: the first of shareAds for the post's IsBest whose Type is the post's
     * category (TId) or empty; null when there is none.
     */
    private static Object shareAd(Req req, Store store) {
        for (Map<String, Object> ad : store.list("shareAds")) {
            if (req.param("IsBest").equals(ad.get("IsBest"))
                    && ("".equals(ad.get("Type")) || req.param("Type").equals(ad.get("Type")))) {
                return Endpoint.ok(Store.without(ad, "IsBest", "Type"));
            }
        }
        return Endpoint.ok(null);
    }

    /** Before buying picture PCode: what the buyer UCode has to pay with (图贝 and money balance, from the purse). */
    private static Object buyPhotoInfo(Req req, Store store) {
        Map<String, Object> user = store.find("users", "UCode", req.param("UCode"));
        if (user == null) {
            return Endpoint.fail(201, "请先登录");
        }
        Map<String, Object> photo = photo(store, req.param("PCode"), false);
        if (photo == null || number(photo.get("IsSale")) == 0) {
            return Endpoint.fail(201, "该图片不出售");
        }
        Map<String, Object> purse = store.find("integrations", "UCode", user.get("UCode"));
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("UserIntegration", purse == null ? 0 : number(purse.get("Integration")));
        data.put("TotalAmount", purse == null ? "0.00" : String.valueOf(purse.get("AvailableCash")));
        return Endpoint.ok(data);
    }

    /** The photo PCode in a post's photolist, or (topic true) the post that holds it; null when there is none. */
    @SuppressWarnings("unchecked")
    static Map<String, Object> photo(Store store, String pcode, boolean topic) {
        for (Map<String, Object> post : store.list("topics")) {
            if (post.get("photolist") instanceof List) {
                for (Object item : (List<?>) post.get("photolist")) {
                    if (pcode.equals(((Map<?, ?>) item).get("PCode"))) {
                        return topic ? post : (Map<String, Object>) item;
                    }
                }
            }
        }
        return null;
    }

    /** Stores a report of a post, video or user: reason Type (1-based), text, phone and screenshot names. */
    private static Object complain(Req req, Store store) {
        int type = req.intParam("Type", 0);
        if (type < 1 || type > store.list("complaintTypes").size()) {
            return Endpoint.fail(201, "请选择投诉原因");
        }
        Map<String, Object> complaint = new LinkedHashMap<>();
        complaint.put("UCode", req.param("UCode"));
        complaint.put("Type", type);
        complaint.put("Code", req.param("Code"));
        complaint.put("CodeType", req.param("CodeType"));
        complaint.put("Content", req.param("Content"));
        complaint.put("Telephone", req.param("Telephone"));
        complaint.put("Images", req.fileNames());
        store.list("complaints").add(complaint);
        Map<String, Object> answer = Endpoint.ok(null);
        answer.put("msg", "举报成功，我们会尽快处理");
        return answer;
    }

    private static long number(Object value) {
        try {
            return value == null ? 0 : Math.round(Double.parseDouble(String.valueOf(value)));
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}
