// Part of the stand-in for the app's HTTP backend: anchors linking their mics (mixing their streams) in live rooms.
package com.SolraVan.weishoot.server;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import io.rong.imlib.RongIMClient;

/**
 * A mix (liveMixes) joins the live of the anchor who asked (applyLiveId) with the one asked (acceptLiveId), and any
 * anchors appended to it; it is "applied" until the one asked answers, then "linked". What the backend tells the
 * rooms goes into their chat rooms through RongCloud (the RongCloud stand-in in this process).
 */
final class LiveMixApi {

    private LiveMixApi() {
    }

    static void register(Map<String, Endpoint> routes) {
        routes.put("/api/getLiveMixStreamList", LiveMixApi::anchors);
        routes.put("/api/liveMixStream", LiveMixApi::mix);
        routes.put("/api/breakOffLiveMixStream", LiveMixApi::breakOff);
    }

    /** The live (not a replay) of that id, running or, with running false, in any state; or null. */
    private static Map<String, Object> live(Store store, Object liveId, boolean running) {
        for (Map<String, Object> live : store.list("lives")) {
            if (String.valueOf(liveId).equals(String.valueOf(live.get("liveId"))) && "1".equals(String.valueOf(live.get("type")))
                    && (!running || "1".equals(String.valueOf(live.get("status"))))) {
                return live;
            }
        }
        return null;
    }

    private static String playUrl(Object liveId) {
        return "rtmp://play.livecast.example/live/" + liveId;
    }

    /** The mix that the live is in (asked, asking, linked or appended), or null. */
    @SuppressWarnings("unchecked")
    private static Map<String, Object> mixOf(Store store, Object liveId) {
        for (Map<String, Object> mix : store.list("liveMixes")) {
            if (liveId.equals(mix.get("applyLiveId")) || liveId.equals(mix.get("acceptLiveId"))
                    || ((List<Object>) mix.get("appended")).contains(liveId)) {
                return mix;
            }
        }
        return null;
    }

    /**
     * Tells a room over RongCloud, as the anchor who acted: the backend publishes the message (its class's tag and
     * its fields as that class encodes them) into the live's chat room through the RongCloud stand-in.
     */
    private static void tell(Store store, Object from, Object liveId, String type, Map<String, Object> fields) {
        Map<String, String> message = new LinkedHashMap<>();
        message.put("fromUserId", String.valueOf(from));
        message.put("toChatroomId", String.valueOf(live(store, liveId, false).get("chatRoom")));
        message.put("objectName", "Chatroom:" + type);
        message.put("content", new Gson().toJson(fields));
        RongIMClient.publishToChatRoom(message);
    }

    private static Map<String, Object> fields(Object id, String key, Map<String, Object> value, Object extra) {
        Map<String, Object> fields = new LinkedHashMap<>();
        fields.put("id", id);
        fields.put(key, new Gson().toJson(value));
        fields.put("extra", extra);
        return fields;
    }

    /** The user as a room message's extra names its sender. */
    private static String sender(Store store, Object ucode) {
        Map<String, Object> user = store.find("users", "UCode", ucode);
        Map<String, Object> info = new LinkedHashMap<>();
        info.put("id", ucode);
        info.put("name", user.get("NickName"));
        info.put("portraitUrl", user.get("UserHead"));
        Map<String, Object> extra = new LinkedHashMap<>();
        extra.put("userInfo", info);
        return new Gson().toJson(extra);
    }

    /** Mixed stream's address for the viewers, or mixStreamType 0 (all ended) / 2 (appended ones ended). */
    private static void tellMixed(Store store, Object from, Map<String, Object> mix, int mixStreamType, List<Object> rooms) {
        Map<String, Object> url = new LinkedHashMap<>();
        url.put("app", mixStreamType == 1 ? "rtmp://play.livecast.example/mix/" + mix.get("accessToken") : "");
        url.put("mixStreamType", mixStreamType);
        for (Object liveId : rooms) {
            tell(store, from, liveId, "MixStreamUrl", fields(null, "liveMixStreamUrl", url, null));
        }
    }

    /** The other anchors live now, 10 a page; IsConnection 1 for those already in a mix. */
    private static Object anchors(Req req, Store store) {
        String ucode = req.header("ucode");
        List<Map<String, Object>> all = new ArrayList<>();
        for (Map<String, Object> live : store.list("lives")) {
            if (!"1".equals(String.valueOf(live.get("status"))) || String.valueOf(live.get("uCode")).equals(ucode)) {
                continue;
            }
            Map<String, Object> user = store.find("users", "UCode", live.get("uCode"));
            Map<String, Object> row = new LinkedHashMap<>();
            row.put("liveId", live.get("liveId"));
            row.put("UserName", user.get("NickName"));
            row.put("HeadUrl", user.get("UserHead"));
            row.put("IsConnection", mixOf(store, live.get("liveId")) == null ? 0 : 1);
            all.add(row);
        }
        int size = req.intParam("pageSize", 10);
        int from = Math.max(0, (req.intParam("page", 1) - 1) * size);
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("DataList", from >= all.size() ? new ArrayList<>() : all.subList(from, Math.min(all.size(), from + size)));
        return Endpoint.ok(data);
    }

    /**
     * mixStreamType 2: opType 1 asks acceptLiveId to link (answer: the mix's accessToken), 2 withdraws the asking,
     * 4 is the answer of the one asked (isAgree 1 or 0). mixStreamType 3 appends appendLiveId to the caller's linked mix.
     */
    @SuppressWarnings("unchecked")
    private static Object mix(Req req, Store store) {
        String ucode = req.header("ucode");
        Map<String, Object> own = LiveApi.runningLive(store, ucode);
        if (own == null) {
            return Endpoint.fail(201, "请先开启直播");
        }
        if ("3".equals(req.param("mixStreamType"))) {
            Map<String, Object> mix = mixOf(store, own.get("liveId"));
            Map<String, Object> other = live(store, req.param("appendLiveId"), true);
            if (mix == null || !"linked".equals(mix.get("status"))) {
                return Endpoint.fail(201, "请先连麦");
            }
            if (other == null || mixOf(store, other.get("liveId")) != null) {
                return Endpoint.fail(201, "对方正在连麦中");
            }
            ((List<Object>) mix.get("appended")).add(other.get("liveId"));
            Map<String, Object> apply = new LinkedHashMap<>();
            apply.put("accessToken", mix.get("accessToken"));
            apply.put("applyLiveId", other.get("liveId"));
            apply.put("applyLivePlayUrl", playUrl(other.get("liveId")));
            tell(store, ucode, mix.get("applyLiveId"), "MixStreamAppend", fields(null, "applyLive", apply, null));
            return Endpoint.ok(null);
        }
        String op = req.param("opType");
        if ("1".equals(op)) {
            Map<String, Object> other = live(store, req.param("acceptLiveId"), true);
            if (other == null) {
                return Endpoint.fail(201, "对方已下播");
            }
            if (mixOf(store, own.get("liveId")) != null || mixOf(store, other.get("liveId")) != null) {
                return Endpoint.fail(201, "对方正在连麦中");
            }
            Map<String, Object> mix = new LinkedHashMap<>();
            mix.put("accessToken", store.newCode("mix-"));
            mix.put("applyLiveId", own.get("liveId"));
            mix.put("acceptLiveId", other.get("liveId"));
            mix.put("appended", new ArrayList<>());
            mix.put("status", "applied");
            store.list("liveMixes").add(mix);
            Map<String, Object> apply = new LinkedHashMap<>();
            apply.put("accessToken", mix.get("accessToken"));
            apply.put("applyLiveId", own.get("liveId"));
            apply.put("applyLivePlayUrl", playUrl(own.get("liveId")));
            tell(store, ucode, other.get("liveId"), "MixStreamApply",
                    fields(other.get("uCode"), "liveMixStreamApply", apply, sender(store, ucode)));
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("accessToken", mix.get("accessToken"));
            return Endpoint.ok(data);
        }
        Map<String, Object> mix = store.find("liveMixes", "accessToken", req.param("accessToken"));
        if (mix == null || !"applied".equals(mix.get("status"))) {
            return Endpoint.fail(201, "连麦请求已失效");
        }
        if ("2".equals(op) && own.get("liveId").equals(mix.get("applyLiveId"))) {
            store.list("liveMixes").remove(mix);
            Map<String, Object> cancel = new LinkedHashMap<>();
            cancel.put("id", live(store, mix.get("acceptLiveId"), false).get("uCode"));
            tell(store, ucode, mix.get("acceptLiveId"), "MixStreamCancel", cancel);
            return Endpoint.ok(null);
        }
        if ("4".equals(op) && own.get("liveId").equals(mix.get("acceptLiveId"))) {
            boolean agreed = "1".equals(req.param("isAgree"));
            Map<String, Object> asking = live(store, mix.get("applyLiveId"), false);
            Map<String, Object> reply = new LinkedHashMap<>();
            reply.put("accessToken", mix.get("accessToken"));
            reply.put("replyLiveId", own.get("liveId"));
            reply.put("replyLivePlayUrl", playUrl(own.get("liveId")));
            reply.put("replyType", agreed ? 1 : 0);
            tell(store, ucode, asking.get("liveId"), "MixStreamReply",
                    fields(asking.get("uCode"), "liveMixStreamReply", reply, sender(store, ucode)));
            if (!agreed) {
                store.list("liveMixes").remove(mix);
                return Endpoint.fail(201, "已拒绝连麦");
            }
            mix.put("status", "linked");
            List<Object> rooms = new ArrayList<>();
            rooms.add(mix.get("applyLiveId"));
            rooms.add(mix.get("acceptLiveId"));
            tellMixed(store, ucode, mix, 1, rooms);
            return Endpoint.ok(null);
        }
        return Endpoint.fail(201, "无权操作");
    }

    /** breakOffType 0: the caller's mix ends for all; 1: the appended anchor of breakOffLiveId leaves it. */
    @SuppressWarnings("unchecked")
    private static Object breakOff(Req req, Store store) {
        Map<String, Object> own = LiveApi.runningLive(store, req.header("ucode"));
        Map<String, Object> mix = store.find("liveMixes", "accessToken", req.param("accessToken"));
        if (own == null || mix == null || !"linked".equals(mix.get("status")) || mixOf(store, own.get("liveId")) != mix) {
            return Endpoint.fail(201, "当前没有连麦");
        }
        List<Object> rooms = new ArrayList<>();
        rooms.add(mix.get("applyLiveId"));
        rooms.add(mix.get("acceptLiveId"));
        if ("1".equals(req.param("breakOffType"))) {
            List<Object> appended = (List<Object>) mix.get("appended");
            if (!appended.remove(req.param("breakOffLiveId"))) {
                return Endpoint.fail(201, "该主播不在连麦中");
            }
            tellMixed(store, own.get("uCode"), mix, 2, rooms);
            return Endpoint.ok(null);
        }
        rooms.addAll((List<Object>) mix.get("appended"));
        store.list("liveMixes").remove(mix);
        tellMixed(store, own.get("uCode"), mix, 0, rooms);
        Map<String, Object> answer = Endpoint.ok(null);
        answer.put("msg", "连麦已结束");
        return answer;
    }
}
