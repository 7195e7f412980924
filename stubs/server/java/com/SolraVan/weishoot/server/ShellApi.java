// Part of the stand-in for the app's HTTP backend: the app shell's calls besides those in StartApi.
package com.SolraVan.weishoot.server;

import java.util.LinkedHashMap;
import java.util.Map;

final class ShellApi {

    private ShellApi() {
    }

    static void register(Map<String, Endpoint> routes) {
        routes.put("/api/getLiveRecordInfo", ShellApi::liveRecordInfo);
        routes.put("/api/getAvatarByUCode", ShellApi::avatar);
        routes.put("/api/circle/getCircleNameImg", ShellApi::circleNameImg);
        routes.put("/api/storyShareTally", ShellApi::storyShareTally);
        // The installer package that /api/version points at; its body is the version record.
        routes.put("/app/weishoot-1.0.apk", (req, store) -> Endpoint.ok(store.record("version")));
    }

    /**
     * A live room (asked as type 2) or a live's recording (asked as type 1) by its id, as LiveIListBean.DataBean reads
     * it: there, as in the lists, type 1 is a live and 2 a recording. An ended live is not found.
     */
    private static Object liveRecordInfo(Req req, Store store) {
        String type = "2".equals(req.param("type")) ? "1" : "2";
        for (Map<String, Object> live : store.list("lives")) {
            if (req.param("id").equals(live.get("id")) && type.equals(String.valueOf(live.get("type"))) && !LiveApi.ended(live)) {
                Map<String, Object> row = new LinkedHashMap<>(live);
                Map<String, Object> anchor = store.find("users", "UCode", live.get("uCode"));
                if (anchor != null) {
                    row.put("UserName", anchor.get("NickName"));
                    row.put("HeadUrl", anchor.get("UserHead"));
                }
                row.put("isFollowing", store.has("follows", "PCode", req.param("uCode"), "FCode", live.get("uCode")) ? 1 : 0);
                return Endpoint.ok(row);
            }
        }
        return Endpoint.fail(201, "直播不存在");
    }

    /** A circle's name and icon for its group chat. */
    private static Object circleNameImg(Req req, Store store) {
        Map<String, Object> circle = store.find("circles", "CCode", req.param("CCode"));
        if (circle == null) {
            return Endpoint.fail(201, "圈子不存在");
        }
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("CName", circle.get("CName"));
        data.put("ICoin", circle.get("ICoin"));
        return Endpoint.ok(data);
    }

    /** Counts one share of a shoot story by a user. */
    private static Object storyShareTally(Req req, Store store) {
        Map<String, Object> share = new LinkedHashMap<>();
        share.put("SCode", req.param("sCode"));
        share.put("UCode", req.param("ucode"));
        store.list("storyShares").add(share);
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("result", true);
        return Endpoint.ok(data);
    }

    /** A user's name and head for the chat screens. */
    private static Object avatar(Req req, Store store) {
        Map<String, Object> user = store.find("users", "UCode", req.param("UCode"));
        if (user == null) {
            return Endpoint.fail(201, "用户不存在");
        }
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("UCode", user.get("UCode"));
        data.put("NickName", user.get("NickName"));
        data.put("UserHead", user.get("UserHead"));
        return Endpoint.ok(data);
    }
}
