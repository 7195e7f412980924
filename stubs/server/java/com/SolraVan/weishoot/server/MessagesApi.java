// Part of the stand-in for the app's HTTP backend: the message centre, comments and likes on one's posts, and notices.
package com.SolraVan.weishoot.server;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

final class MessagesApi {

    private static final int PAGE_SIZE = 10;

    private MessagesApi() {
    }

    static void register(Map<String, Endpoint> routes) {
        routes.put("/api/getMessageSystem", (req, store) -> box(req, store, "system"));
        routes.put("/api/getMessageCommunicate", (req, store) -> box(req, store, "communicate"));
        routes.put("/api/getMessageAtMe", (req, store) -> box(req, store, "atme"));
        routes.put("/api/deleteMyMessage", MessagesApi::delete);
        routes.put("/api/getMyCommentList", MessagesApi::commentsOnMine);
        routes.put("/api/getMyZanList", MessagesApi::likesOfMine);
        routes.put("/api/getNoticeList", (req, store) -> Endpoint.ok(store.list("notices")));
    }

    /**
     * One page of the user's messages of a box ("messages" records of that Type), newest first, each
     * with its sender as HuDongBean.SenderUserInfo reads it; once answered they count as read.
     */
    private static Object box(Req req, Store store, String type) {
        String ucode = req.param("UCode");
        if (store.find("users", "UCode", ucode) == null) {
            return Endpoint.fail(203, "请先登录");
        }
        List<Map<String, Object>> mine = new ArrayList<>();
        for (Map<String, Object> message : store.list("messages")) {
            if (type.equals(message.get("Type")) && ucode.equals(message.get("UCode")) && !"1".equals(message.get("IsDel"))) {
                mine.add(message);
            }
        }
        mine.sort((a, b) -> String.valueOf(b.get("CreateDate")).compareTo(String.valueOf(a.get("CreateDate"))));
        List<Map<String, Object>> page = new ArrayList<>();
        for (Map<String, Object> message : page(mine, req)) {
            Map<String, Object> row = new LinkedHashMap<>(message);
            Map<String, Object> sender = store.find("users", "UCode", message.get("SenderUCode"));
            if (sender != null) {
                Map<String, Object> info = new LinkedHashMap<>();
                for (String field : new String[]{"UCode", "NickName", "UserHead", "isCele", "IsVip", "VipType"}) {
                    info.put(field, sender.get(field));
                }
                info.put("IsAttention", store.has("follows", "PCode", ucode, "FCode", sender.get("UCode")) ? "1" : "0");
                row.put("SenderUserInfo", info);
            }
            page.add(row);
            message.put("IsRead", "1");
        }
        return Endpoint.ok(page);
    }

    /** Deletes one of the user's own messages. */
    private static Object delete(Req req, Store store) {
        Map<String, Object> message = store.find("messages", "MId", req.param("MId"));
        if (message == null || "1".equals(message.get("IsDel")) || !req.param("UCode").equals(message.get("UCode"))) {
            return Endpoint.fail(201, "消息不存在");
        }
        message.put("IsDel", "1");
        Map<String, Object> answer = Endpoint.ok(null);
        answer.put("msg", "删除成功");
        return answer;
    }

    /** Others' comments on the user's posts, as MyCommentList.DataBean reads them. */
    private static Object commentsOnMine(Req req, Store store) {
        List<Map<String, Object>> rows = new ArrayList<>();
        for (Map<String, Object> comment : store.list("comments")) {
            Map<String, Object> row = onMyPost(store, req.param("UCode"), comment.get("FCode"), comment.get("UCode"));
            if (row != null) {
                row.put("Contents", text(comment.get("Contents")));
                row.put("CreateDate", ((Number) comment.get("CreateDate")).longValue());
                row.put("time", day(((Number) comment.get("CreateDate")).longValue()));
                rows.add(row);
            }
        }
        return Endpoint.ok(page(rows, req));
    }

    /** Others' likes of the user's posts. */
    private static Object likesOfMine(Req req, Store store) {
        List<Map<String, Object>> rows = new ArrayList<>();
        for (Map<String, Object> zan : store.list("zans")) {
            Map<String, Object> row = onMyPost(store, req.param("UCode"), zan.get("FCode"), zan.get("UCode"));
            if (row != null) {
                rows.add(row);
            }
        }
        return Endpoint.ok(page(rows, req));
    }

    /** The row for another user's act on one of the user's posts, or null when it is not such an act. */
    private static Map<String, Object> onMyPost(Store store, String ucode, Object tcode, Object actor) {
        Map<String, Object> topic = store.find("topics", "TCode", tcode);
        Map<String, Object> user = store.find("users", "UCode", actor);
        if (topic == null || user == null || !ucode.equals(topic.get("UCode")) || ucode.equals(actor)) {
            return null;
        }
        Map<String, Object> row = new LinkedHashMap<>();
        row.put("TCode", topic.get("TCode"));
        row.put("TType", topic.get("TType"));
        row.put("Title", topic.get("Title"));
        row.put("Mark", topic.get("Mark"));
        row.put("TUCode", topic.get("UCode"));
        row.put("UCode", user.get("UCode"));
        row.put("NickName", user.get("NickName"));
        row.put("UserHead", user.get("UserHead"));
        Object photos = topic.get("photolist");
        if (photos instanceof List && !((List<?>) photos).isEmpty()) {
            row.put("url", ((Map<?, ?>) ((List<?>) photos).get(0)).get("ImgName"));
        }
        return row;
    }

    private static List<Map<String, Object>> page(List<Map<String, Object>> rows, Req req) {
        int size = req.intParam("pageSize", PAGE_SIZE);
        int from = Math.max(req.intParam("page", 1) - 1, 0) * size;
        return new ArrayList<>(rows.subList(Math.min(from, rows.size()), Math.min(from + size, rows.size())));
    }

    /** The text of a comment stored as [{"type":"text","text":...}], or the stored value itself. */
    private static String text(Object contents) {
        String value = String.valueOf(contents);
        try {
            Object parsed = ServerStandIn.GSON.fromJson(value, Object.class);
            if (parsed instanceof List) {
                StringBuilder text = new StringBuilder();
                for (Object part : (List<?>) parsed) {
                    if (part instanceof Map && ((Map<?, ?>) part).get("text") != null) {
                        text.append(((Map<?, ?>) part).get("text"));
                    }
                }
                return text.toString();
            }
        } catch (RuntimeException e) {
            // plain text
        }
        return value;
    }

    private static String day(long seconds) {
        return new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(new Date(seconds * 1000));
    }
}
