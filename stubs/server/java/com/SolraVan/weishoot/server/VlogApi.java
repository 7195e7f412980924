// Part of the stand-in for the app's HTTP backend: short videos (vlog) lists, detail, publishing and my videos.
package com.SolraVan.weishoot.server;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

final class VlogApi {

    /** The short video categories' kind in getAllTopicType. */
    private static final String VLOG_TYPE = "10";
    /**
     * The kind of the home's own tabs (the video tab, TId -9988): answered only to the home's getTopicType (Only 0), not
     * among the categories a user can still add (Default 1).
     */
    private static final String HOME_TAB_TYPE = "-1";

    private VlogApi() {
    }

    static void register(Map<String, Endpoint> routes) {
        Endpoint homeTypes = routes.get("/api/getTopicType");
        routes.put("/api/getTopicType", (req, store) -> "0".equals(req.param("Only")) && !"1".equals(req.param("Default"))
                ? withHomeTabs(homeTypes.answer(req, store), store) : homeTypes.answer(req, store));
        Endpoint types = routes.get("/api/getAllTopicType");
        routes.put("/api/getAllTopicType", (req, store) -> VLOG_TYPE.equals(req.param("Type"))
                ? Endpoint.ok(store.list("vlogTypes")) : types.answer(req, store));
        routes.put("/api/getVlogVideoList", (req, store) -> Endpoint.ok(videos(req, store, "")));
        routes.put("/api/getMyVlogVideoList", (req, store) -> Endpoint.ok(videos(req, store, req.param("UCode"))));
        routes.put("/api/getVlogVideoDetail", VlogApi::detail);
        routes.put("/api/getVideoPlayInfo", VlogApi::playInfo);
        routes.put("/api/deleteVlogVideo", VlogApi::delete);
        routes.put("/api/createUploadVideo", VlogApi::createUpload);
        routes.put("/api/addVlogImg", VlogApi::addCover);
        routes.put("/api/addVlogVideo", VlogApi::save);
        routes.put("/api/setVlogVideoRecommand", VlogApi::recommend);
    }

    /** The home's categories answer, followed by the home's own tabs. */
    @SuppressWarnings("unchecked")
    private static Object withHomeTabs(Object answer, Store store) {
        Map<String, Object> map = (Map<String, Object>) answer;
        List<Map<String, Object>> tabs = new ArrayList<>((List<Map<String, Object>>) map.get("data"));
        for (Map<String, Object> type : store.list("topicTypes")) {
            if (HOME_TAB_TYPE.equals(type.get("Type"))) {
                tabs.add(type);
            }
        }
        map.put("data", tabs);
        return map;
    }

    /**
     * The videos not deleted, newest first: of one category (type 0 or -1 is every one), only recommended ones when
     * IsRecommend is 1, only one author's when ucode is given; each with its author's name and head.
     */
    private static List<Map<String, Object>> videos(Req req, Store store, String ucode) {
        List<Map<String, Object>> found = new ArrayList<>();
        List<Map<String, Object>> all = store.list("vlogVideos");
        for (int i = all.size() - 1; i >= 0; i--) {
            Map<String, Object> video = all.get(i);
            if ("1".equals(String.valueOf(video.get("IsDel")))
                    || req.intParam("type", 0) > 0 && !req.param("type").equals(String.valueOf(video.get("Type")))
                    || "1".equals(req.param("IsRecommend")) && !"1".equals(String.valueOf(video.get("IsRecommend")))
                    || !ucode.isEmpty() && !ucode.equals(String.valueOf(video.get("CreateUCode")))) {
                continue;
            }
            found.add(withAuthor(store, video));
        }
        int size = Math.max(1, req.intParam("pageSize", 10));
        int from = (Math.max(1, req.intParam("page", 1)) - 1) * size;
        return new ArrayList<>(found.subList(Math.min(from, found.size()), Math.min(from + size, found.size())));
    }

    /** One video as the viewer (UCode) sees it: following its author, bought, and other recommended videos. */
    private static Object detail(Req req, Store store) {
        Map<String, Object> video = store.find("vlogVideos", "VId", req.param("VId"));
        if (video == null || "1".equals(String.valueOf(video.get("IsDel")))) {
            return Endpoint.fail(201, "视频不存在");
        }
        Map<String, Object> data = withAuthor(store, video);
        String viewer = req.param("UCode");
        data.put("price", video.get("Price"));
        data.put("IsAttention", store.has("follows", "PCode", viewer, "FCode", video.get("CreateUCode")) ? "1" : "0");
        data.put("isBuy", bought(store, viewer, video.get("VId")) ? "1" : "0");
        List<Map<String, Object>> recommended = new ArrayList<>();
        for (Map<String, Object> other : store.list("vlogVideos")) {
            if (other != video && "1".equals(String.valueOf(other.get("IsRecommend")))
                    && !"1".equals(String.valueOf(other.get("IsDel")))) {
                recommended.add(withAuthor(store, other));
            }
        }
        data.put("Recommand", recommended);
        return Endpoint.ok(data);
    }

    /** Whether the user paid an order (WalletApi's /pay/index/index, type 22) for the video. */
    private static boolean bought(Store store, String ucode, Object vid) {
        for (Map<String, Object> order : store.list("payOrders")) {
            if ("22".equals(order.get("type")) && "paid".equals(order.get("status"))
                    && ucode.equals(order.get("UCode")) && String.valueOf(vid).equals(order.get("Code"))) {
                return true;
            }
        }
        return false;
    }

    /** The VOD play addresses of an uploaded video: its mp4 stream, which is also the original. */
    private static Object playInfo(Req req, Store store) {
        Map<String, Object> video = store.find("vlogVideos", "VideoId", req.param("videoId"));
        if (video == null) {
            video = store.find("vodUploads", "VideoId", req.param("videoId"));
        }
        if (video == null) {
            return Endpoint.fail(201, "视频不存在");
        }
        Map<String, Object> mp4 = new LinkedHashMap<>();
        mp4.put("PlayURL", "http://vod.photoapp.example/" + video.get("VideoId") + ".mp4");
        mp4.put("Format", "mp4");
        mp4.put("Width", 1280);
        mp4.put("Height", 720);
        mp4.put("Specification", "Original");
        List<Map<String, Object>> streams = new ArrayList<>();
        streams.add(mp4);
        return Endpoint.ok(streams);
    }

    /** A VOD upload slot for one file: the video id it will have (kept, so it can be played), where to send it and the credential. */
    private static Object createUpload(Req req, Store store) {
        if (req.param("fileName").isEmpty()) {
            return Endpoint.fail(201, "缺少文件名");
        }
        String videoId = store.newCode("vod-");
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("VideoId", videoId);
        data.put("UploadAddress", "vod.photoapp.example/" + videoId);
        data.put("UploadAuth", "auth-" + videoId);
        Map<String, Object> upload = new LinkedHashMap<>();
        upload.put("VideoId", videoId);
        upload.put("fileName", req.param("fileName"));
        store.list("vodUploads").add(upload);
        return Endpoint.ok(data);
    }

    /** A video's cover picture: its address and the stored path that addVlogVideo takes as CoverURL. */
    private static Object addCover(Req req, Store store) {
        if (store.find("users", "UCode", req.param("UCode")) == null) {
            return Endpoint.fail(201, "请先登录");
        }
        if (!req.files.containsKey("Avatar")) {
            return Endpoint.fail(201, "请选择封面");
        }
        String path = "vlog/" + store.newCode("cover-") + ".jpg";
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("url", store.keepImage("http://img1.photoapp.example/" + path, req.content("Avatar")));
        data.put("Path", path);
        return Endpoint.ok(data);
    }

    /** Publishes a video (waiting for review), or with VId edits its author's video. */
    private static Object save(Req req, Store store) {
        if (store.find("users", "UCode", req.param("CreateUCode")) == null) {
            return Endpoint.fail(201, "请先登录");
        }
        if (req.param("Title").isEmpty() || req.param("VideoId").isEmpty()) {
            return Endpoint.fail(201, "参数错误");
        }
        Map<String, Object> video;
        if (req.param("VId").isEmpty()) {
            video = new LinkedHashMap<>();
            video.put("VId", store.newCode("v"));
            video.put("CreateDate", System.currentTimeMillis() / 1000);
            video.put("CreateUCode", req.param("CreateUCode"));
            video.put("Clicks", "0");
            video.put("TrueClicks", "0");
            video.put("IsRecommend", "0");
            video.put("IsDel", "0");
            store.list("vlogVideos").add(video);
        } else {
            video = store.find("vlogVideos", "VId", req.param("VId"));
            if (video == null || !req.param("CreateUCode").equals(String.valueOf(video.get("CreateUCode")))) {
                return Endpoint.fail(201, "视频不存在");
            }
        }
        int seconds = req.intParam("Duration", 0);
        video.put("Title", req.param("Title"));
        video.put("Intro", req.param("Intro"));
        video.put("Type", req.param("Type"));
        video.put("VideoId", req.param("VideoId"));
        video.put("IsSale", req.param("IsSale"));
        video.put("isOnlyMoney", req.param("isOnlyMoney"));
        video.put("Price", req.param("Price"));
        video.put("CoverURLOriginal", req.param("CoverURL"));
        video.put("CoverURL", "http://img1.photoapp.example/" + req.param("CoverURL"));
        video.put("DurationOriginal", String.valueOf(seconds));
        video.put("Duration", String.format("%02d:%02d", seconds / 60, seconds % 60));
        video.put("Status", "0");
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("VId", video.get("VId"));
        Map<String, Object> answer = Endpoint.ok(data);
        answer.put("msg", "发布成功，等待审核");
        return answer;
    }

    /** Its author or an admin deletes a video: it leaves every list. */
    private static Object delete(Req req, Store store) {
        Map<String, Object> video = store.find("vlogVideos", "VId", req.param("VId"));
        if (video == null || "1".equals(String.valueOf(video.get("IsDel")))) {
            return Endpoint.fail(201, "视频不存在");
        }
        if (!req.param("UCode").equals(String.valueOf(video.get("CreateUCode"))) && !isAdmin(store, req.param("UCode"))) {
            return Endpoint.fail(201, "无权删除该视频");
        }
        video.put("IsDel", "1");
        Map<String, Object> answer = Endpoint.ok(null);
        answer.put("msg", "删除成功");
        return answer;
    }

    /** An admin recommends a video, or takes its recommendation back. */
    private static Object recommend(Req req, Store store) {
        Map<String, Object> video = store.find("vlogVideos", "VId", req.param("VId"));
        if (video == null) {
            return Endpoint.fail(201, "视频不存在");
        }
        if (!isAdmin(store, req.param("UCode"))) {
            return Endpoint.fail(201, "无权操作");
        }
        boolean recommended = "1".equals(String.valueOf(video.get("IsRecommend")));
        video.put("IsRecommend", recommended ? "0" : "1");
        Map<String, Object> answer = Endpoint.ok(null);
        answer.put("msg", recommended ? "已取消推荐" : "推荐成功");
        return answer;
    }

    private static boolean isAdmin(Store store, String ucode) {
        Map<String, Object> user = store.find("users", "UCode", ucode);
        return user != null && "1".equals(String.valueOf(user.get("IsAdmin")));
    }

    private static Map<String, Object> withAuthor(Store store, Map<String, Object> video) {
        Map<String, Object> copy = new LinkedHashMap<>(video);
        Map<String, Object> author = store.find("users", "UCode", video.get("CreateUCode"));
        if (author != null) {
            copy.put("UCode", author.get("UCode"));
            copy.put("NickName", author.get("NickName"));
            copy.put("UserHead", author.get("UserHead"));
            copy.put("IsVip", author.get("IsVip"));
            copy.put("VipType", author.get("VipType"));
        }
        return copy;
    }
}
