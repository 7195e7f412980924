// Part of the stand-in for the app's HTTP backend: live rooms, the live centre and photo-live events.
package com.SolraVan.weishoot.server;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.time.LocalDate;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

final class LiveApi {

    private LiveApi() {
    }

    static void register(Map<String, Endpoint> routes) {
        routes.put("/api/addBroadcast", LiveApi::addBroadcast);
        routes.put("/api/updateBroadcast", LiveApi::updateBroadcast);
        routes.put("/api/getBroadcastDetail", LiveApi::broadcastDetail);
        routes.put("/api/delBroadcast", LiveApi::delBroadcast);
        routes.put("/api/getBroadcastList", LiveApi::broadcastList);
        routes.put("/api/getBroadcastApplyTotal", LiveApi::broadcastApplyTotal);
        routes.put("/api/getBroadcastPhotoList", (req, store) -> Endpoint.ok(new ArrayList<>()));
        routes.put("/api/getBroadcastUnpassMemberList", LiveApi::broadcastMembers);
        routes.put("/api/delBroadcastMember", LiveApi::delBroadcastMember);
        routes.put("/api/getLiveInformation", LiveApi::liveInformation);
        routes.put("/api/getOrdinaryLiveData", LiveApi::ordinaryLiveData);
        routes.put("/api/getLiveChatRoomManager", LiveApi::roomManagers);
        routes.put("/api/getSearchUserByLive", LiveApi::searchUserByLive);
        routes.put("/api/addLiveChatRoomManager", LiveApi::addRoomManager);
        routes.put("/api/removeLiveChatRoomManager", LiveApi::removeRoomManager);
        routes.put("/api/getLiveChatRoomUserBanList", LiveApi::banList);
        routes.put("/api/resumeChatRoomUserOperate", LiveApi::resumeBannedUser);
        routes.put("/api/getLiveTaskList", LiveApi::anchorTasks);
        routes.put("/api/liveTaskOperate", LiveApi::liveTaskOperate);
        routes.put("/api/getLivingVoteList", LiveApi::livingVotes);
        routes.put("/api/getPresentList", (req, store) -> Endpoint.ok(store.list("presents")));
        routes.put("/api/getLiveTag", (req, store) -> Endpoint.ok(store.list("liveTags")));
        routes.put("/api/applyLiveCover", LiveApi::applyLiveCover);
        routes.put("/api/applyLive", LiveApi::applyLive);
        routes.put("/api/getLiveAddr", LiveApi::liveAddr);
        routes.put("/api/getLiveShow", LiveApi::liveShow);
        routes.put("/api/getLiveChatRoomUsers", LiveApi::roomUsers);
        routes.put("/api/getViewLiveUsers", LiveApi::roomUsers);
        routes.put("/api/getLiveWaresList", LiveApi::liveWares);
        routes.put("/api/liveWaresControl", LiveApi::liveWaresControl);
        routes.put("/api/getMyLiveMission", LiveApi::myMissions);
        routes.put("/api/liveMissionReceive", LiveApi::missionReceive);
        routes.put("/api/liveTaskCheck", LiveApi::missionCheck);
        routes.put("/api/getLivePresentRank", LiveApi::presentRank);
        routes.put("/api/getLivedDetails", LiveApi::showDetails);
        routes.put("/api/chatRoomUserOperate", LiveApi::moderate);
        routes.put("/api/getPushOrdinaryLiving", LiveApi::homeLives);
        routes.put("/api/getRecommendLiveVideo", LiveApi::homeLives);
        routes.put("/api/showPlayVideo", LiveApi::playVideo);
        routes.put("/api/passBroadcastMember", LiveApi::passBroadcastMember);
        routes.put("/api/getBroadcastProfit", LiveApi::broadcastProfit);
        routes.put("/api/uploadPhotoToBroadcast", LiveApi::uploadPhotoToBroadcast);
        routes.put("/api/setBroadcastRecommend", LiveApi::setBroadcastRecommend);
        routes.put("/api/inviteBroadcastMember", LiveApi::inviteBroadcastMember);
    }

    private static String ucode(Req req) {
        String header = req.header("ucode");
        return header != null && !header.isEmpty() ? header : req.param("uCode");
    }

    private static <T> List<T> page(List<T> all, int page, int size) {
        int from = Math.max(0, (page - 1) * size);
        return from >= all.size() ? new ArrayList<T>() : new ArrayList<>(all.subList(from, Math.min(all.size(), from + size)));
    }

    /** "2026-12-20" (as the app sends a picked date) to unix seconds, or null. */
    private static Long seconds(String date) {
        try {
            return LocalDate.parse(date.trim(), DateTimeFormatter.ofPattern("yyyy-M-d"))
                    .atStartOfDay(ZoneId.systemDefault()).toEpochSecond();
        } catch (RuntimeException e) {
            return null;
        }
    }

    // ---------------------------------------------------------------- photo-live events (图片直播)

    /** A new event from the form: title, description, dates and a cover; the creator and the invited are members. */
    private static Object addBroadcast(Req req, Store store) {
        Map<String, Object> creator = store.find("users", "UCode", req.param("CreateUCode"));
        if (creator == null) {
            return Endpoint.fail(203, "请先登录");
        }
        Object checked = checkBroadcast(req);
        if (checked != null) {
            return checked;
        }
        if (req.files.isEmpty()) {
            return Endpoint.fail(201, "请上传封面");
        }
        Map<String, Object> event = new LinkedHashMap<>();
        String bpid = store.newCode("bp-");
        event.put("BPId", bpid);
        event.put("CreateUCode", creator.get("UCode"));
        event.put("CoverImg", store.keepImage("http://img1.photoapp.example/broadcast/" + bpid + ".jpg", req.uploads().get(0)));
        event.put("ClickNum", "0");
        event.put("IsRecommend", "0");
        event.put("CreateDate", String.valueOf(System.currentTimeMillis() / 1000));
        fillBroadcast(event, req);
        store.list("broadcasts").add(event);
        addMember(store, bpid, String.valueOf(creator.get("UCode")));
        for (String member : req.param("Members").split(",")) {
            if (store.find("users", "UCode", member.trim()) != null) {
                addMember(store, bpid, member.trim());
            }
        }
        return Endpoint.ok(null);
    }

    private static Object checkBroadcast(Req req) {
        if (req.param("Title").trim().isEmpty()) {
            return Endpoint.fail(201, "标题不能为空");
        }
        Long start = seconds(req.param("StartDate"));
        Long end = seconds(req.param("EndDate"));
        if (start == null || end == null) {
            return Endpoint.fail(201, "请选择活动日期");
        }
        if (end < start) {
            return Endpoint.fail(201, "结束日期不能早于开始日期");
        }
        return null;
    }

    private static void fillBroadcast(Map<String, Object> event, Req req) {
        event.put("Title", req.param("Title").trim());
        event.put("Describe", req.param("Describe"));
        event.put("StartDate", String.valueOf(seconds(req.param("StartDate"))));
        event.put("EndDate", String.valueOf(seconds(req.param("EndDate"))));
        event.put("IsExamine", "1".equals(req.param("IsExamine")) ? "1" : "0");
        event.put("Price", req.param("Price").isEmpty() ? "0" : req.param("Price"));
    }

    private static void addMember(Store store, String bpid, String ucode) {
        for (Map<String, Object> member : store.list("broadcastMembers")) {
            if (bpid.equals(member.get("BPId")) && ucode.equals(member.get("UCode"))) {
                return;
            }
        }
        Map<String, Object> member = new LinkedHashMap<>();
        member.put("BPMId", store.newCode("bpm-"));
        member.put("BPId", bpid);
        member.put("UCode", ucode);
        member.put("IsPass", "1");
        store.list("broadcastMembers").add(member);
    }

    private static Object updateBroadcast(Req req, Store store) {
        Map<String, Object> event = store.find("broadcasts", "BPId", req.param("BPId"));
        if (event == null) {
            return Endpoint.fail(201, "活动不存在");
        }
        if (!req.param("CreateUCode").equals(event.get("CreateUCode"))) {
            return Endpoint.fail(201, "只有发起人可以修改活动");
        }
        Object checked = checkBroadcast(req);
        if (checked != null) {
            return checked;
        }
        fillBroadcast(event, req);
        return Endpoint.ok(null);
    }

    private static List<Map<String, Object>> members(Store store, String bpid, String isPass) {
        List<Map<String, Object>> found = new ArrayList<>();
        for (Map<String, Object> member : store.list("broadcastMembers")) {
            if (bpid.equals(member.get("BPId")) && (isPass == null || isPass.equals(member.get("IsPass")))) {
                Map<String, Object> view = new LinkedHashMap<>(member);
                Map<String, Object> user = store.find("users", "UCode", member.get("UCode"));
                if (user != null) {
                    view.put("NickName", user.get("NickName"));
                    view.put("UserHead", user.get("UserHead"));
                }
                found.add(view);
            }
        }
        return found;
    }

    /** The event as PhotoLiveDetail reads it; each view counts as a visit. */
    private static Object broadcastDetail(Req req, Store store) {
        Map<String, Object> event = store.find("broadcasts", "BPId", req.param("BPId"));
        if (event == null) {
            return Endpoint.fail(201, "活动不存在");
        }
        event.put("ClickNum", String.valueOf(Integer.parseInt(String.valueOf(event.get("ClickNum"))) + 1));
        Map<String, Object> view = new LinkedHashMap<>(event);
        Map<String, Object> creator = store.find("users", "UCode", event.get("CreateUCode"));
        view.put("NickName", creator == null ? "" : creator.get("NickName"));
        view.put("UserHead", creator == null ? "" : creator.get("UserHead"));
        int photos = 0;
        for (Map<String, Object> photo : store.list("broadcastPhotos")) {
            if (event.get("BPId").equals(photo.get("BPId"))) {
                photos++;
            }
        }
        view.put("photos_count", photos);
        List<Map<String, Object>> passed = members(store, String.valueOf(event.get("BPId")), "1");
        List<Map<String, Object>> unpassed = members(store, String.valueOf(event.get("BPId")), "0");
        view.put("passmembers", passed);
        view.put("passmembers_count", passed.size());
        view.put("unpassmembers", unpassed);
        view.put("unpassmembers_count", unpassed.size());
        boolean member = store.has("broadcastMembers", "BPId", event.get("BPId"), "UCode", req.param("UCode"));
        view.put("IsApply", member ? 1 : 0);
        view.put("IsPass", member ? 1 : 0);
        return Endpoint.ok(view);
    }

    /** Type 1: the user's own events, 2: those they joined, else all (IsRecommend "1": the recommended, Key: by title). */
    private static Object broadcastList(Req req, Store store) {
        List<Map<String, Object>> found = new ArrayList<>();
        String ucode = req.param("UCode");
        for (Map<String, Object> event : store.list("broadcasts")) {
            boolean mine = ucode.equals(event.get("CreateUCode"));
            boolean joined = !mine && store.has("broadcastMembers", "BPId", event.get("BPId"), "UCode", ucode);
            String type = req.param("Type");
            if ("1".equals(type) && !mine || "2".equals(type) && !joined
                    || "1".equals(req.param("IsRecommend")) && !"1".equals(event.get("IsRecommend"))
                    || !String.valueOf(event.get("Title")).contains(req.param("Key"))) {
                continue;
            }
            Map<String, Object> view = new LinkedHashMap<>(event);
            int photos = 0;
            for (Map<String, Object> photo : store.list("broadcastPhotos")) {
                if (event.get("BPId").equals(photo.get("BPId"))) {
                    photos++;
                }
            }
            view.put("photos_count", photos);
            found.add(view);
        }
        return Endpoint.ok(page(found, req.intParam("PageIndex", 1), req.intParam("PageSize", 10)));
    }

    /** How many members wait for the user's approval in the user's events. */
    private static Object broadcastApplyTotal(Req req, Store store) {
        int waiting = 0;
        for (Map<String, Object> member : store.list("broadcastMembers")) {
            Map<String, Object> event = store.find("broadcasts", "BPId", member.get("BPId"));
            if (event != null && req.param("UCode").equals(event.get("CreateUCode")) && "0".equals(member.get("IsPass"))) {
                waiting++;
            }
        }
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("num", waiting);
        return Endpoint.ok(data);
    }

    private static Object delBroadcast(Req req, Store store) {
        Map<String, Object> event = store.find("broadcasts", "BPId", req.param("BPId"));
        if (event == null) {
            return Endpoint.fail(201, "活动不存在");
        }
        if (!req.param("UCode").equals(event.get("CreateUCode"))) {
            return Endpoint.fail(201, "只有发起人可以删除活动");
        }
        store.list("broadcasts").remove(event);
        store.list("broadcastMembers").removeIf(member -> event.get("BPId").equals(member.get("BPId")));
        return Endpoint.ok(null);
    }

    /** An event's members; without an event, those waiting for approval in the user's events, each with its event. */
    private static Object broadcastMembers(Req req, Store store) {
        List<Map<String, Object>> found = new ArrayList<>();
        if (req.param("BPId").isEmpty()) {
            for (Map<String, Object> event : store.list("broadcasts")) {
                if (req.param("UCode").equals(event.get("CreateUCode"))) {
                    for (Map<String, Object> member : members(store, String.valueOf(event.get("BPId")), "0")) {
                        member.put("Broadcast", event);
                        found.add(member);
                    }
                }
            }
        } else {
            found = members(store, req.param("BPId"), req.param("IsPass").isEmpty() ? null : req.param("IsPass"));
        }
        return Endpoint.ok(page(found, req.intParam("PageIndex", 1), req.intParam("PageSize", 10)));
    }

    /** Only the creator removes members, and never themself. */
    private static Object delBroadcastMember(Req req, Store store) {
        Map<String, Object> event = store.find("broadcasts", "BPId", req.param("BPId"));
        if (event == null) {
            return Endpoint.fail(201, "活动不存在");
        }
        if (!req.param("CreateUCode").equals(event.get("CreateUCode"))) {
            return Endpoint.fail(201, "只有发起人可以删除成员");
        }
        if (req.param("UCode").equals(event.get("CreateUCode"))) {
            return Endpoint.fail(201, "不能删除活动发起人");
        }
        boolean removed = store.list("broadcastMembers").removeIf(member ->
                event.get("BPId").equals(member.get("BPId")) && req.param("UCode").equals(member.get("UCode")));
        return removed ? Endpoint.ok(null) : Endpoint.fail(201, "成员不存在");
    }

    // ---------------------------------------------------------------- live centre

    private static Object liveInformation(Req req, Store store) {
        List<Map<String, Object>> notices = new ArrayList<>();
        for (Map<String, Object> notice : store.list("liveNotices")) {
            if (req.param("type").equals(String.valueOf(notice.get("type")))) {
                notices.add(Store.without(notice, "type"));
            }
        }
        return Endpoint.ok(page(notices, req.intParam("page", 1), req.intParam("pageSize", 10)));
    }

    /** The anchor's shows of one month (date = yyyyMM), with the month's totals. */
    private static Object ordinaryLiveData(Req req, Store store) {
        String month = req.param("date");
        List<Map<String, Object>> shows = new ArrayList<>();
        long seconds = 0;
        int peak = 0;
        for (Map<String, Object> show : store.list("liveRecords")) {
            if (ucode(req).equals(show.get("uCode"))
                    && String.valueOf(show.get("StartDate")).replace("-", "").startsWith(month)) {
                shows.add(Store.without(show, "uCode", "peak", "gifts"));
                seconds += ((Number) show.get("seconds")).longValue();
                peak = Math.max(peak, ((Number) show.get("peak")).intValue());
            }
        }
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("RecordList", page(shows, req.intParam("page", 1), req.intParam("pageSize", 10)));
        data.put("TotalLiveTime", String.format("%02d时%02d分%02d秒", seconds / 3600, seconds / 60 % 60, seconds % 60));
        data.put("MaxPeakCount", String.valueOf(peak));
        data.put("TotalRecord", String.valueOf(shows.size()));
        return Endpoint.ok(data);
    }

    private static Map<String, Object> liveUser(Map<String, Object> user) {
        Map<String, Object> view = new LinkedHashMap<>();
        view.put("uCode", user.get("UCode"));
        view.put("UserName", user.get("NickName"));
        view.put("HeadUrl", user.get("UserHead"));
        view.put("Mobile", user.get("Telephone"));
        return view;
    }

    private static Object roomManagers(Req req, Store store) {
        List<Map<String, Object>> managers = new ArrayList<>();
        for (Map<String, Object> manager : store.list("liveManagers")) {
            Map<String, Object> user = store.find("users", "UCode", manager.get("UCode"));
            if (ucode(req).equals(manager.get("AnchorUCode")) && user != null) {
                managers.add(liveUser(user));
            }
        }
        return Endpoint.ok(page(managers, req.intParam("page", 1), req.intParam("pageSize", 10)));
    }

    /** Users whose nickname or phone holds the key word, each marked whether the anchor made them a room manager. */
    private static Object searchUserByLive(Req req, Store store) {
        String key = req.param("keyWord").trim();
        List<Map<String, Object>> found = new ArrayList<>();
        for (Map<String, Object> user : store.list("users")) {
            if (!key.isEmpty() && (String.valueOf(user.get("NickName")).contains(key) || String.valueOf(user.get("Telephone")).contains(key))
                    && !ucode(req).equals(user.get("UCode"))) {
                Map<String, Object> view = new LinkedHashMap<>();
                view.put("UCode", user.get("UCode"));
                view.put("UserName", user.get("NickName"));
                view.put("HeadUrl", user.get("UserHead"));
                view.put("IsManager", store.has("liveManagers", "AnchorUCode", ucode(req), "UCode", user.get("UCode")) ? 1 : 0);
                found.add(view);
            }
        }
        return Endpoint.ok(page(found, req.intParam("page", 1), req.intParam("PageSize", 10)));
    }

    private static Object addRoomManager(Req req, Store store) {
        Map<String, Object> user = store.find("users", "UCode", req.param("uCode"));
        if (user == null) {
            return Endpoint.fail(201, "用户不存在");
        }
        if (!req.param("mobile").equals(user.get("Telephone"))) {
            return Endpoint.fail(201, "手机号与该用户不符");
        }
        if (store.has("liveManagers", "AnchorUCode", ucode(req), "UCode", user.get("UCode"))) {
            return Endpoint.fail(201, "该用户已是房管");
        }
        Map<String, Object> manager = new LinkedHashMap<>();
        manager.put("AnchorUCode", ucode(req));
        manager.put("UCode", user.get("UCode"));
        store.list("liveManagers").add(manager);
        Map<String, Object> answer = Endpoint.ok(new ArrayList<>());
        answer.put("msg", "设置成功");
        return answer;
    }

    private static Object removeRoomManager(Req req, Store store) {
        boolean removed = store.list("liveManagers").removeIf(manager ->
                ucode(req).equals(manager.get("AnchorUCode")) && req.param("uCode").equals(manager.get("UCode")));
        return removed ? Endpoint.ok(new ArrayList<>()) : Endpoint.fail(201, "该用户不是房管");
    }

    private static Object banList(Req req, Store store) {
        List<Map<String, Object>> bans = new ArrayList<>();
        for (Map<String, Object> ban : store.list("liveBans")) {
            Map<String, Object> user = store.find("users", "UCode", ban.get("uCode"));
            if (ucode(req).equals(ban.get("AnchorUCode")) && user != null) {
                Map<String, Object> view = liveUser(user);
                view.put("BanType", ban.get("BanType"));
                view.put("BanDate", ban.get("BanDate"));
                view.put("liveId", ban.get("liveId"));
                Map<String, Object> manager = store.find("users", "UCode", ban.get("ManagerUCode"));
                view.put("ManagerName", manager == null ? "" : manager.get("NickName"));
                bans.add(view);
            }
        }
        return Endpoint.ok(page(bans, req.intParam("page", 1), req.intParam("pageSize", 10)));
    }

    private static Object resumeBannedUser(Req req, Store store) {
        boolean removed = store.list("liveBans").removeIf(ban -> ucode(req).equals(ban.get("AnchorUCode"))
                && req.param("uCode").equals(ban.get("uCode")) && req.param("type").equals(String.valueOf(ban.get("BanType"))));
        return removed ? Endpoint.ok(new ArrayList<>()) : Endpoint.fail(201, "该用户未被禁言");
    }

    // ---------------------------------------------------------------- live rooms

    private static Map<String, Object> anchor(Store store, String ucode) {
        Map<String, Object> user = store.find("users", "UCode", ucode);
        return user != null && "1".equals(String.valueOf(user.get("isAnchor"))) ? user : null;
    }

    private static Object applyLiveCover(Req req, Store store) {
        if (anchor(store, req.param("uCode")) == null) {
            return Endpoint.fail(201, "您还不是主播");
        }
        if (req.files.isEmpty()) {
            return Endpoint.fail(201, "封面图片不能为空");
        }
        store.record("liveCovers").put(req.param("uCode"), store.keepImage(
                "http://img1.photoapp.example/live/" + store.newCode(req.param("uCode") + "-") + ".jpg", req.uploads().get(0)));
        return Endpoint.ok(null);
    }

    /** Opens a live room of the anchor with the uploaded cover; the anchor's earlier live ends (status 0). */
    private static Object applyLive(Req req, Store store) {
        Map<String, Object> user = anchor(store, req.param("uCode"));
        if (user == null) {
            return Endpoint.fail(201, "您还不是主播");
        }
        if (req.param("liveTitle").trim().isEmpty() || store.find("liveTags", "id", req.param("liveTag")) == null) {
            return Endpoint.fail(201, "请填写房间名并选择分类");
        }
        Object cover = store.record("liveCovers").get(req.param("uCode"));
        if (cover == null) {
            return Endpoint.fail(201, "请先上传封面");
        }
        Map<String, Object> earlier = runningLive(store, req.param("uCode"));
        if (earlier != null) {
            earlier.put("status", 0);
        }
        Map<String, Object> live = new LinkedHashMap<>();
        String liveId = store.newCode("live-");
        live.put("id", liveId);
        live.put("liveId", liveId);
        live.put("uCode", user.get("UCode"));
        live.put("type", 1);
        live.put("status", 1);
        live.put("Title", req.param("liveTitle").trim());
        live.put("Content", req.param("liveDesc"));
        live.put("Tag", store.find("liveTags", "id", req.param("liveTag")).get("TagName"));
        live.put("notice", req.param("notice"));
        live.put("Cover", cover);
        live.put("chatRoom", "chatroom-" + liveId);
        live.put("liveDisable", 0);
        live.put("LiveTime", WalletApi.now());
        live.put("TotalFormat", "0");
        store.list("lives").add(live);
        return Endpoint.ok(null);
    }

    /** The running live (type 1 of the store's "lives", not a replay, nor ended) of that id, or null. */
    private static Map<String, Object> findLive(Store store, String liveId) {
        for (Map<String, Object> live : store.list("lives")) {
            if (liveId.equals(live.get("liveId")) && "1".equals(String.valueOf(live.get("type"))) && !ended(live)) {
                return live;
            }
        }
        return null;
    }

    /** Whether the record is a live (type 1) that has ended (status 0); replays (type 2) have not. */
    static boolean ended(Map<String, Object> live) {
        return "1".equals(String.valueOf(live.get("type"))) && !"1".equals(String.valueOf(live.get("status")));
    }

    /** The anchor's newest running live, or null. */
    static Map<String, Object> runningLive(Store store, String ucode) {
        Map<String, Object> newest = null;
        for (Map<String, Object> live : store.list("lives")) {
            if (ucode.equals(live.get("uCode")) && "1".equals(String.valueOf(live.get("type")))
                    && "1".equals(String.valueOf(live.get("status")))) {
                newest = live;
            }
        }
        return newest;
    }

    private static Object liveAddr(Req req, Store store) {
        Map<String, Object> live = runningLive(store, req.param("uCode"));
        if (live == null) {
            return Endpoint.fail(201, "请先开启直播");
        }
        store.record("anchorLives").put(req.param("uCode"), live.get("liveId"));
        Map<String, Object> user = store.find("users", "UCode", live.get("uCode"));
        Map<String, Object> info = new LinkedHashMap<>();
        info.put("uCode", user.get("UCode"));
        info.put("headUrl", user.get("UserHead"));
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("liveId", live.get("liveId"));
        data.put("pushUrl", "rtmp://push.livecast.example/live/" + live.get("liveId"));
        data.put("chatRoom", live.get("chatRoom"));
        data.put("userInfo", info);
        return Endpoint.ok(data);
    }

    /**
     * A viewer entering the room: the play address, the chat room, and what the viewer may do there (the anchor
     * and room managers manage). The anchor entering their own room is in that live (anchorLives), as is one pushing.
     */
    private static Object liveShow(Req req, Store store) {
        Map<String, Object> live = findLive(store, req.param("liveId"));
        if (live == null) {
            return Endpoint.fail(201, "直播已结束");
        }
        String viewer = req.param("uCode");
        if (kicked(store, live, viewer)) {
            return Endpoint.fail(201, "您已被移出直播间");
        }
        if (viewer.equals(live.get("uCode"))) {
            store.record("anchorLives").put(viewer, live.get("liveId"));
        }
        if (!viewer.isEmpty() && !store.has("liveViewers", "liveId", live.get("liveId"), "UCode", viewer)) {
            Map<String, Object> seen = new LinkedHashMap<>();
            seen.put("liveId", live.get("liveId"));
            seen.put("UCode", viewer);
            store.list("liveViewers").add(seen);
        }
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("showUrl", "rtmp://play.livecast.example/live/" + live.get("liveId"));
        data.put("chartRoom", live.get("chatRoom"));
        data.put("totalOnline", store.list("liveViewers").stream()
                .filter(seen -> live.get("liveId").equals(seen.get("liveId"))).count());
        data.put("isManager", viewer.equals(live.get("uCode"))
                || store.has("liveManagers", "AnchorUCode", live.get("uCode"), "UCode", viewer) ? 1 : 0);
        data.put("isDisable", store.has("liveBans", "AnchorUCode", live.get("uCode"), "uCode", viewer) ? 1 : 0);
        data.put("liveDisable", live.get("liveDisable"));
        data.put("rpControl", 0);
        data.put("pushImgStatus", 0);
        Map<String, Object> pushInfo = new LinkedHashMap<>();
        pushInfo.put("pushImgLocationY", 0);
        pushInfo.put("pushImgUrl", "");
        data.put("pushInfo", pushInfo);
        return Endpoint.ok(data);
    }

    private static boolean kicked(Store store, Map<String, Object> live, String ucode) {
        for (Map<String, Object> ban : store.list("liveBans")) {
            if (live.get("liveId").equals(ban.get("liveId")) && ucode.equals(ban.get("uCode")) && "2".equals(String.valueOf(ban.get("BanType")))) {
                return true;
            }
        }
        return false;
    }

    /**
     * The anchor (zUcode) or one of their room managers (header ucode) moderates the live: type 2 bans uCode from
     * talking and 4 lifts it, 0 puts uCode out of the room (BanType 2), 1 and 3 ban and free the whole room.
     */
    private static Object moderate(Req req, Store store) {
        Map<String, Object> live = findLive(store, req.param("liveId"));
        String anchor = req.param("zUcode");
        String by = ucode(req);
        if (live == null || !anchor.equals(live.get("uCode"))) {
            return Endpoint.fail(201, "直播不存在");
        }
        if (!by.equals(anchor) && !store.has("liveManagers", "AnchorUCode", anchor, "UCode", by)) {
            return Endpoint.fail(201, "只有主播和房管可以管理直播间");
        }
        String type = req.param("type");
        if ("1".equals(type) || "3".equals(type)) {
            live.put("liveDisable", "1".equals(type) ? 1 : 0);
            Map<String, Object> answer = Endpoint.ok(null);
            answer.put("msg", "1".equals(type) ? "已开启全员禁言" : "已解除全员禁言");
            return answer;
        }
        String user = req.param("uCode");
        if (store.find("users", "UCode", user) == null || user.equals(anchor)) {
            return Endpoint.fail(201, "不能操作该用户");
        }
        boolean banned = false;
        for (Map<String, Object> ban : store.list("liveBans")) {
            banned |= anchor.equals(ban.get("AnchorUCode")) && user.equals(ban.get("uCode")) && "1".equals(String.valueOf(ban.get("BanType")));
        }
        String msg;
        if ("4".equals(type)) {
            if (!banned) {
                return Endpoint.fail(201, "该用户未被禁言");
            }
            store.list("liveBans").removeIf(ban -> anchor.equals(ban.get("AnchorUCode")) && user.equals(ban.get("uCode"))
                    && "1".equals(String.valueOf(ban.get("BanType"))));
            msg = "已解除禁言";
        } else if ("2".equals(type) || "0".equals(type)) {
            if ("2".equals(type) && banned) {
                return Endpoint.fail(201, "该用户已被禁言");
            }
            Map<String, Object> ban = new LinkedHashMap<>();
            ban.put("AnchorUCode", anchor);
            ban.put("uCode", user);
            ban.put("BanType", "2".equals(type) ? 1 : 2);
            ban.put("BanDate", new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new java.util.Date()));
            ban.put("liveId", live.get("liveId"));
            ban.put("ManagerUCode", by);
            store.list("liveBans").add(ban);
            if ("0".equals(type)) {
                store.list("liveViewers").removeIf(seen -> live.get("liveId").equals(seen.get("liveId")) && user.equals(seen.get("UCode")));
            }
            msg = "2".equals(type) ? "禁言成功" : "已移出直播间";
        } else {
            return Endpoint.fail(201, "操作类型有误");
        }
        Map<String, Object> answer = Endpoint.ok(null);
        answer.put("msg", msg);
        return answer;
    }

    /** The viewers of the live, or those whose name holds userName. */
    private static Object roomUsers(Req req, Store store) {
        Map<String, Object> live = findLive(store, req.param("liveId"));
        if (live == null) {
            return Endpoint.fail(201, "直播不存在");
        }
        List<Map<String, Object>> users = new ArrayList<>();
        for (Map<String, Object> seen : store.list("liveViewers")) {
            Map<String, Object> user = store.find("users", "UCode", seen.get("UCode"));
            if (live.get("liveId").equals(seen.get("liveId")) && user != null
                    && String.valueOf(user.get("NickName")).contains(req.param("userName"))) {
                Map<String, Object> view = new LinkedHashMap<>();
                view.put("UCode", user.get("UCode"));
                view.put("UserName", user.get("NickName"));
                view.put("HeadUrl", user.get("UserHead"));
                view.put("IsDisable", store.has("liveBans", "AnchorUCode", live.get("uCode"), "uCode", user.get("UCode")) ? "1" : "0");
                view.put("CoinCount", "0");
                view.put("IsNewUser", 0);
                users.add(view);
            }
        }
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("UserList", page(users, req.intParam("page", 1), req.intParam("pageSize", 15)));
        data.put("TotalUser", String.valueOf(users.size()));
        return Endpoint.ok(data);
    }

    /** The anchor's goods, each with whether it is on sale in this live (Status 1). */
    private static Object liveWares(Req req, Store store) {
        Map<String, Object> live = findLive(store, req.param("liveId"));
        if (live == null) {
            return Endpoint.fail(201, "直播不存在");
        }
        boolean owner = live.get("uCode").equals(ucode(req));
        List<Map<String, Object>> wares = new ArrayList<>();
        for (Map<String, Object> ware : store.list("liveWares")) {
            boolean onSale = store.has("liveWaresOnSale", "liveId", live.get("liveId"), "goodId", ware.get("id"));
            if (live.get("uCode").equals(ware.get("uCode")) && (owner || onSale)) {
                Map<String, Object> view = Store.without(ware, "uCode");
                view.put("Status", onSale ? 1 : 0);
                wares.add(view);
            }
        }
        return Endpoint.ok(page(wares, req.intParam("page", 1), req.intParam("pageSize", 15)));
    }

    /** opType 1 puts the anchor's good on sale in the live, 0 takes it off. */
    private static Object liveWaresControl(Req req, Store store) {
        Map<String, Object> live = findLive(store, req.param("liveId"));
        Map<String, Object> ware = store.find("liveWares", "id", req.param("goodId"));
        if (live == null || ware == null || !req.param("uCode").equals(live.get("uCode")) || !live.get("uCode").equals(ware.get("uCode"))) {
            return Endpoint.fail(201, "只有主播可以上下架自己的商品");
        }
        store.list("liveWaresOnSale").removeIf(sale -> live.get("liveId").equals(sale.get("liveId")) && ware.get("id").equals(sale.get("goodId")));
        if ("1".equals(req.param("opType"))) {
            Map<String, Object> sale = new LinkedHashMap<>();
            sale.put("liveId", live.get("liveId"));
            sale.put("goodId", ware.get("id"));
            store.list("liveWaresOnSale").add(sale);
        }
        return Endpoint.ok(null);
    }

    /** The live's missions, each with the viewer's progress and whether its reward was taken. */
    private static Object myMissions(Req req, Store store) {
        List<Map<String, Object>> missions = new ArrayList<>();
        for (Map<String, Object> task : store.list("liveMissions")) {
            Map<String, Object> live = findLive(store, req.param("liveId"));
            Map<String, Object> mission = withDemand(store, task, live == null ? "" : String.valueOf(live.get("uCode")));
            Map<String, Object> done = null;
            for (Map<String, Object> progress : store.list("liveMissionProgress")) {
                if (req.param("uCode").equals(progress.get("uCode")) && req.param("liveId").equals(progress.get("liveId"))
                        && String.valueOf(task.get("taskId")).equals(String.valueOf(progress.get("taskId")))) {
                    done = progress;
                }
            }
            long count = done == null ? 0 : ((Number) done.get("completeCount")).longValue();
            mission.put("completeCount", count);
            mission.put("isComplete", count >= ((Number) mission.get("taskDemandCount")).longValue() ? 1 : 0);
            mission.put("isGetReward", done != null && "1".equals(String.valueOf(done.get("isGetReward"))) ? 1 : 0);
            missions.add(mission);
        }
        return Endpoint.ok(missions);
    }

    /** Takes a finished mission's reward once: its 图贝 go into the user's purse. */
    private static Object missionReceive(Req req, Store store) {
        Map<String, Object> task = store.find("liveMissions", "taskId", req.param("taskId"));
        Map<String, Object> done = null;
        for (Map<String, Object> progress : store.list("liveMissionProgress")) {
            if (req.param("uCode").equals(progress.get("uCode")) && req.param("liveId").equals(progress.get("liveId"))
                    && req.param("taskId").equals(String.valueOf(progress.get("taskId")))) {
                done = progress;
            }
        }
        if (task == null || done == null || ((Number) done.get("completeCount")).longValue() < ((Number) task.get("taskDemandCount")).longValue()) {
            return Endpoint.fail(201, "任务还未完成");
        }
        if ("1".equals(String.valueOf(done.get("isGetReward")))) {
            return Endpoint.fail(201, "奖励已领取");
        }
        done.put("isGetReward", 1);
        Map<String, Object> purse = WalletApi.purse(store, req.param("uCode"));
        long reward = Long.parseLong(String.valueOf(task.get("taskRewardPrice")));
        long have = Long.parseLong(String.valueOf(purse.get("Integration"))) + reward;
        purse.put("Integration", String.valueOf(have));
        WalletApi.record(store, req.param("uCode"), "0", "+" + reward, String.valueOf(have), "直播任务奖励");
        return Endpoint.ok(null);
    }

    /**
     * The viewer reports progress on the live's missions: checkValue is a JSON list of {"taskId", "num"},
     * num being what was done since the last report; the count stops at the mission's demand.
     */
    @SuppressWarnings("unchecked")
    private static Object missionCheck(Req req, Store store) {
        Map<String, Object> live = findLive(store, req.param("liveId"));
        if (live == null) {
            return Endpoint.fail(201, "直播已结束");
        }
        if (store.find("users", "UCode", req.param("uCode")) == null) {
            return Endpoint.fail(203, "请先登录");
        }
        Map<String, Object>[] checks;
        try {
            checks = ServerStandIn.GSON.fromJson(req.param("checkValue"), Map[].class);
        } catch (RuntimeException e) {
            checks = null;
        }
        if (checks == null || checks.length == 0) {
            return Endpoint.fail(201, "任务数据有误");
        }
        for (Map<String, Object> check : checks) {
            Map<String, Object> task = store.find("liveMissions", "taskId", check.get("taskId"));
            if (task == null || !(check.get("num") instanceof Number) || ((Number) check.get("num")).longValue() < 1) {
                return Endpoint.fail(201, "任务不存在");
            }
        }
        for (Map<String, Object> check : checks) {
            Map<String, Object> task = store.find("liveMissions", "taskId", check.get("taskId"));
            long demand = ((Number) withDemand(store, task, String.valueOf(live.get("uCode"))).get("taskDemandCount")).longValue();
            Map<String, Object> done = null;
            for (Map<String, Object> progress : store.list("liveMissionProgress")) {
                if (req.param("uCode").equals(progress.get("uCode")) && live.get("liveId").equals(progress.get("liveId"))
                        && String.valueOf(task.get("taskId")).equals(String.valueOf(progress.get("taskId")))) {
                    done = progress;
                }
            }
            if (done == null) {
                done = new LinkedHashMap<>();
                done.put("uCode", req.param("uCode"));
                done.put("liveId", live.get("liveId"));
                done.put("taskId", task.get("taskId"));
                done.put("completeCount", 0L);
                done.put("isGetReward", 0);
                store.list("liveMissionProgress").add(done);
            }
            long count = ((Number) done.get("completeCount")).longValue() + ((Number) check.get("num")).longValue();
            done.put("completeCount", Math.min(count, demand));
        }
        return Endpoint.ok(null);
    }

    /** The mission with the demand that the anchor set for it, if any. */
    private static Map<String, Object> withDemand(Store store, Map<String, Object> task, String anchor) {
        Map<String, Object> mission = new LinkedHashMap<>(task);
        for (Map<String, Object> setting : store.list("liveTaskSettings")) {
            if (anchor.equals(setting.get("uCode")) && String.valueOf(task.get("taskId")).equals(String.valueOf(setting.get("taskId")))) {
                mission.put("taskDemandCount", setting.get("demand"));
            }
        }
        return mission;
    }

    /** The anchor's task settings: each mission with its demand, and whether red-packet tasks are on (isComplete). */
    private static Object anchorTasks(Req req, Store store) {
        List<Map<String, Object>> missions = new ArrayList<>();
        for (Map<String, Object> task : store.list("liveMissions")) {
            missions.add(withDemand(store, task, req.param("uCode")));
        }
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("uCode", req.param("uCode"));
        data.put("isComplete", "1".equals(String.valueOf(store.record("liveRpTasks").get(req.param("uCode")))) ? 1 : 0);
        data.put("mission", missions);
        return Endpoint.ok(data);
    }

    /** type 4 sets a changeable mission's demand (at most 10 times, or 30 minutes); type 3 switches the red-packet tasks. */
    private static Object liveTaskOperate(Req req, Store store) {
        if (anchor(store, req.param("uCode")) == null) {
            return Endpoint.fail(201, "您还不是主播");
        }
        if ("3".equals(req.param("type"))) {
            store.record("liveRpTasks").put(req.param("uCode"), "0".equals(req.param("rpTask")) ? "1" : "0");
            return Endpoint.ok(null);
        }
        Map<String, Object> task = store.find("liveMissions", "taskId", req.param("taskId"));
        if (task == null || !"1".equals(String.valueOf(task.get("isAllowChange")))) {
            return Endpoint.fail(201, "该任务不可修改");
        }
        boolean minutes = "1".equals(String.valueOf(task.get("taskMode")));
        int demand;
        try {
            demand = Integer.parseInt(req.param("demandNum"));
        } catch (NumberFormatException e) {
            return Endpoint.fail(201, minutes ? "请输入达成分钟" : "请输入达成次数");
        }
        if (demand < 1 || demand > (minutes ? 30 : 10)) {
            return Endpoint.fail(201, minutes ? "不可超过30分钟" : "不可超过10次");
        }
        store.list("liveTaskSettings").removeIf(setting -> req.param("uCode").equals(setting.get("uCode"))
                && req.param("taskId").equals(String.valueOf(setting.get("taskId"))));
        Map<String, Object> setting = new LinkedHashMap<>();
        setting.put("uCode", req.param("uCode"));
        setting.put("taskId", task.get("taskId"));
        setting.put("demand", (long) (minutes ? demand * 60 : demand));
        store.list("liveTaskSettings").add(setting);
        Map<String, Object> answer = Endpoint.ok(null);
        answer.put("msg", "设置成功");
        return answer;
    }

    /** The votes running in the live, with whether the viewer (currentUCode) has voted. */
    private static Object livingVotes(Req req, Store store) {
        List<Map<String, Object>> votes = new ArrayList<>();
        for (Map<String, Object> vote : store.list("livingVotes")) {
            if (req.param("liveId").equals(vote.get("liveId")) && VoteApi.running(vote)) {
                Map<String, Object> view = Store.without(vote, "liveId", "voters");
                Object voters = vote.get("voters");
                view.put("IsChose", voters instanceof List && ((List<?>) voters).contains(req.param("currentUCode")) ? 1 : 0);
                votes.add(view);
            }
        }
        return Endpoint.ok(page(votes, req.intParam("page", 1), req.intParam("pageSize", 10)));
    }

    // ---------------------------------------------------------------- gifts (paid through WalletApi's /pay/index/index, order type 16)

    /**
     * The paid gift orders to the anchor (their "more" is the app's GiftPay), of one show when recordId is
     * given; type 0: those paid in 图贝, 1: in money. Each comes as the GiftPay with its "value" (图贝 or 元).
     */
    private static List<Map<String, Object>> gifts(Store store, String anchor, String recordId, String type) {
        List<Map<String, Object>> found = new ArrayList<>();
        for (Map<String, Object> order : store.list("payOrders")) {
            if (!"16".equals(order.get("type")) || !"paid".equals(order.get("status"))
                    || "30".equals(order.get("pay_type")) != "0".equals(type)) {
                continue;
            }
            @SuppressWarnings("unchecked")
            Map<String, Object> gift = ServerStandIn.GSON.fromJson(String.valueOf(order.get("more")), Map.class);
            if (gift != null && anchor.equals(gift.get("liveUCode"))
                    && (recordId.isEmpty() || recordId.equals(String.valueOf(gift.get("recordId"))))) {
                BigDecimal paid = new BigDecimal(String.valueOf(order.get("num")));
                gift.put("value", "30".equals(order.get("pay_type")) ? paid.movePointRight(2).setScale(0, RoundingMode.HALF_UP) : paid);
                found.add(gift);
            }
        }
        return found;
    }

    /**
     * The room's ranking (header ucode: the anchor): each giver with what they gave, most first; with a
     * recordId, the show's gifts by giver and gift, for the anchor's statistics.
     */
    private static Object presentRank(Req req, Store store) {
        Map<String, Map<String, Object>> rows = new LinkedHashMap<>();
        String recordId = req.param("recordId");
        for (Map<String, Object> gift : gifts(store, ucode(req), recordId, req.param("type").isEmpty() ? "0" : req.param("type"))) {
            String key = gift.get("payUCode") + (recordId.isEmpty() ? "" : "/" + gift.get("preId"));
            Map<String, Object> row = rows.get(key);
            if (row == null) {
                Map<String, Object> user = store.find("users", "UCode", gift.get("payUCode"));
                Map<String, Object> present = store.find("presents", "preId", gift.get("preId"));
                row = new LinkedHashMap<>();
                row.put("UserName", user == null ? "" : user.get("NickName"));
                row.put("HeadUrl", user == null ? "" : user.get("UserHead"));
                if (!recordId.isEmpty()) {
                    row.put("PreName", present == null ? "" : present.get("PreName"));
                    row.put("PreIcon", present == null ? "" : present.get("PreIcon"));
                    row.put("number", BigDecimal.ZERO);
                }
                row.put("total", BigDecimal.ZERO);
                rows.put(key, row);
            }
            row.put("total", ((BigDecimal) row.get("total")).add((BigDecimal) gift.get("value")));
            if (!recordId.isEmpty()) {
                row.put("number", ((BigDecimal) row.get("number")).add(new BigDecimal(String.valueOf(gift.get("costNum")))));
            }
        }
        List<Map<String, Object>> ranked = new ArrayList<>(rows.values());
        ranked.sort((a, b) -> ((BigDecimal) b.get("total")).compareTo((BigDecimal) a.get("total")));
        List<Map<String, Object>> answer = new ArrayList<>();
        for (Map<String, Object> row : ranked) {
            Map<String, Object> view = Store.without(row, "total", "number");
            if (recordId.isEmpty()) {
                view.put("count", ((BigDecimal) row.get("total")).toPlainString());
            } else {
                view.put("count", ((BigDecimal) row.get("number")).stripTrailingZeros().toPlainString());
                view.put("TotalPrice", ((BigDecimal) row.get("total")).toPlainString());
            }
            answer.add(view);
        }
        return Endpoint.ok(page(answer, req.intParam("page", 1), req.intParam("pageSize", 10)));
    }

    private static String sum(List<Map<String, Object>> gifts) {
        BigDecimal total = BigDecimal.ZERO;
        for (Map<String, Object> gift : gifts) {
            total = total.add((BigDecimal) gift.get("value"));
        }
        return total.toPlainString();
    }

    /** One of the anchor's shows: its times, the gifts it got in money and in 图贝, and its viewers. */
    private static Object showDetails(Req req, Store store) {
        Map<String, Object> show = store.find("liveRecords", "recordId", req.param("recordId"));
        if (show == null || !ucode(req).equals(show.get("uCode"))) {
            return Endpoint.fail(201, "直播记录不存在");
        }
        Map<String, Object> detail = new LinkedHashMap<>();
        detail.put("LiveTitle", show.get("LiveTitle"));
        detail.put("StartDate", show.get("StartDate"));
        detail.put("EndDate", show.get("EndDate"));
        detail.put("LiveTime", show.get("Duration"));
        Map<String, Object> cash = new LinkedHashMap<>();
        cash.put("count", sum(gifts(store, ucode(req), req.param("recordId"), "1")));
        Map<String, Object> currency = new LinkedHashMap<>();
        currency.put("count", sum(gifts(store, ucode(req), req.param("recordId"), "0")));
        Map<String, Object> presents = new LinkedHashMap<>();
        presents.put("Cash", cash);
        presents.put("Currency", currency);
        Map<String, Object> viewers = new LinkedHashMap<>();
        viewers.put("Online", String.valueOf(show.get("online") == null ? 0 : show.get("online")));
        viewers.put("MaxOnline", String.valueOf(show.get("peak")));
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("RecordDetail", detail);
        data.put("PresentCount", presents);
        data.put("DateCount", viewers);
        return Endpoint.ok(data);
    }

    // ---------------------------------------------------------------- the home's lives and replays

    /**
     * The running lives and replays of the home lists (the store's "lives"), a page of them, with each anchor's name and
     * head.
     */
    private static Object homeLives(Req req, Store store) {
        List<Map<String, Object>> rows = new ArrayList<>();
        for (Map<String, Object> live : store.list("lives")) {
            if (ended(live)) {
                continue;
            }
            Map<String, Object> row = new LinkedHashMap<>(live);
            Map<String, Object> anchor = store.find("users", "UCode", live.get("uCode"));
            row.put("UserName", anchor.get("NickName"));
            row.put("HeadUrl", anchor.get("UserHead"));
            row.put("isFollowing", store.has("follows", "PCode", req.param("uCode"), "FCode", live.get("uCode")) ? 1 : 0);
            rows.add(row);
        }
        return Endpoint.ok(page(rows, req.intParam("page", 1), req.intParam("pageSize", 10)));
    }

    /** A replay's play address, its live and its length in seconds ("45:10" as the lists show it). */
    private static Object playVideo(Req req, Store store) {
        Map<String, Object> video = store.find("lives", "VideoId", req.param("vid"));
        if (video == null) {
            return Endpoint.fail(201, "视频不存在");
        }
        int seconds = 0;
        for (String part : String.valueOf(video.get("Duration")).split(":")) {
            seconds = seconds * 60 + Integer.parseInt(part.trim());
        }
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("url", "http://vod.livecast.example/" + req.param("vid") + ".mp4");
        data.put("liveId", video.get("liveId"));
        data.put("duration", seconds);
        return Endpoint.ok(data);
    }

    // ---------------------------------------------------------------- photo-live approvals, photos and income

    /** The creator lets a waiting member into the event. */
    private static Object passBroadcastMember(Req req, Store store) {
        Map<String, Object> event = store.find("broadcasts", "BPId", req.param("BPId"));
        if (event == null) {
            return Endpoint.fail(201, "活动不存在");
        }
        if (!req.param("CreateUCode").equals(event.get("CreateUCode"))) {
            return Endpoint.fail(201, "只有发起人可以审核");
        }
        for (Map<String, Object> member : store.list("broadcastMembers")) {
            if (event.get("BPId").equals(member.get("BPId")) && req.param("UCode").equals(member.get("UCode"))) {
                member.put("IsPass", "1");
                return said("审核通过");
            }
        }
        return Endpoint.fail(201, "成员不存在");
    }

    /** An admin recommends the event, or takes a recommendation back. */
    private static Object setBroadcastRecommend(Req req, Store store) {
        Map<String, Object> user = store.find("users", "UCode", req.param("UCode"));
        Map<String, Object> event = store.find("broadcasts", "BPId", req.param("BPId"));
        if (user == null || !"1".equals(String.valueOf(user.get("IsAdmin")))) {
            return Endpoint.fail(201, "只有管理员可以推荐活动");
        }
        if (event == null) {
            return Endpoint.fail(201, "活动不存在");
        }
        boolean recommend = !"1".equals(event.get("IsRecommend"));
        event.put("IsRecommend", recommend ? "1" : "0");
        return said(recommend ? "推荐成功" : "已取消推荐");
    }

    /** A member of the event invites users (Members: "u-1,u-2"); they join it as the invited do at its start. */
    private static Object inviteBroadcastMember(Req req, Store store) {
        if (store.find("broadcasts", "BPId", req.param("BPId")) == null) {
            return Endpoint.fail(201, "活动不存在");
        }
        if (members(store, req.param("BPId"), "1").stream().noneMatch(member -> req.param("UCode").equals(member.get("UCode")))) {
            return Endpoint.fail(201, "您还不是活动成员");
        }
        for (String member : req.param("Members").split(",")) {
            if (store.find("users", "UCode", member.trim()) != null) {
                addMember(store, req.param("BPId"), member.trim());
            }
        }
        return said("邀请成功");
    }

    /** A member's photos of the event, one record each. */
    private static Object uploadPhotoToBroadcast(Req req, Store store) {
        if (members(store, req.param("BPId"), "1").stream().noneMatch(member -> req.param("UCode").equals(member.get("UCode")))) {
            return Endpoint.fail(201, "您还不是活动成员");
        }
        if (req.files.isEmpty()) {
            return Endpoint.fail(201, "请选择图片");
        }
        List<byte[]> pictures = req.uploads();
        for (String name : req.fileNames()) {
            Map<String, Object> photo = new LinkedHashMap<>();
            photo.put("BPId", req.param("BPId"));
            photo.put("UCode", req.param("UCode"));
            photo.put("ImgUrl", store.keepImage("http://img1.photoapp.example/broadcast/" + store.newCode("bpp-") + "-" + name,
                    pictures.remove(0)));
            store.list("broadcastPhotos").add(photo);
        }
        return said("上传成功");
    }

    /** Success with the message that the app shows. */
    private static Map<String, Object> said(String msg) {
        Map<String, Object> answer = Endpoint.ok(null);
        answer.put("msg", msg);
        return answer;
    }

    /** What the user's events earned, newest first, and its total. */
    private static Object broadcastProfit(Req req, Store store) {
        List<Map<String, Object>> detail = new ArrayList<>();
        BigDecimal total = BigDecimal.ZERO;
        for (Map<String, Object> profit : store.list("broadcastProfits")) {
            if (req.param("UCode").equals(profit.get("UCode"))) {
                Map<String, Object> row = new LinkedHashMap<>(profit);
                Map<String, Object> event = store.find("broadcasts", "BPId", profit.get("BPId"));
                row.put("BroadTitle", event == null ? "" : event.get("Title"));
                detail.add(0, row);
                total = total.add(new BigDecimal(String.valueOf(profit.get("num"))));
            }
        }
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("detail", page(detail, req.intParam("PageIndex", 1), req.intParam("PageSize", 10)));
        data.put("Total", total.toPlainString());
        return Endpoint.ok(data);
    }
}
