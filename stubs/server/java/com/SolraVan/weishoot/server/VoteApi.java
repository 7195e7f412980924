// Part of the stand-in for the app's HTTP backend: the anchors' live votes.
package com.SolraVan.weishoot.server;

import com.google.gson.Gson;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

final class VoteApi {

    private VoteApi() {
    }

    static void register(Map<String, Endpoint> routes) {
        routes.put("/api/getLiveVoteList", VoteApi::voteList);
        routes.put("/api/addLiveVote", VoteApi::addVote);
        routes.put("/api/modifyVoteOptions", VoteApi::modifyVote);
        routes.put("/api/getLiveVoteRecordList", VoteApi::voteRecords);
        routes.put("/api/liveVoteOperate", VoteApi::operate);
        routes.put("/api/getLiveVoteDetail", VoteApi::recordDetail);
        routes.put("/api/putLiveVote", VoteApi::publish);
        routes.put("/api/getLivingVoteDetail", VoteApi::livingDetail);
        routes.put("/api/putLiveVoteChoice", VoteApi::choose);
    }

    private static <T> List<T> page(List<T> all, int page, int size) {
        int from = Math.max(0, (page - 1) * size);
        return from >= all.size() ? new ArrayList<T>() : new ArrayList<>(all.subList(from, Math.min(all.size(), from + size)));
    }

    /** The options sent as a JSON array of texts, or null when they aren't one. */
    private static List<String> options(Req req) {
        try {
            String[] options = new Gson().fromJson(req.param("options"), String[].class);
            List<String> found = new ArrayList<>();
            for (String option : options == null ? new String[0] : options) {
                if (option != null && !option.trim().isEmpty()) {
                    found.add(option.trim());
                }
            }
            return found;
        } catch (RuntimeException e) {
            return null;
        }
    }

    /** Title, options (2 to 5) and how many a voter may pick; null when they are fine. */
    private static Object check(Req req, List<String> options) {
        if (req.param("title").trim().isEmpty()) {
            return Endpoint.fail(201, "请输入投票标题");
        }
        if (options == null || options.size() < 2 || options.size() > 5) {
            return Endpoint.fail(201, "投票选项为2到5条");
        }
        int chose = req.intParam("choseNum", 0);
        if (chose < 1 || chose > options.size()) {
            return Endpoint.fail(201, "可选项不能超过选项数");
        }
        return null;
    }

    private static void fill(Map<String, Object> vote, Req req, List<String> options) {
        vote.put("VoteTitle", req.param("title").trim());
        vote.put("VoteChoseNum", req.intParam("choseNum", 1));
        vote.put("options", new ArrayList<>(options));
    }

    /** A new vote of the anchor, not yet published in a live (VoteStatus 0). */
    private static Object addVote(Req req, Store store) {
        if (store.find("users", "UCode", req.param("uCode")) == null) {
            return Endpoint.fail(203, "请先登录");
        }
        List<String> options = options(req);
        Object checked = check(req, options);
        if (checked != null) {
            return checked;
        }
        Map<String, Object> vote = new LinkedHashMap<>();
        vote.put("VoteId", Integer.parseInt(store.newCode("vote ").substring(5)));
        vote.put("uCode", req.param("uCode"));
        vote.put("VoteStatus", 0);
        vote.put("CreateDate", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()));
        fill(vote, req, options);
        store.list("liveVotes").add(vote);
        Map<String, Object> answer = Endpoint.ok(null);
        answer.put("msg", "创建成功");
        return answer;
    }

    /** Only the vote's owner changes it, and only before it ends. */
    private static Object modifyVote(Req req, Store store) {
        Map<String, Object> vote = store.find("liveVotes", "VoteId", req.param("voteId"));
        if (vote == null || !req.param("uCode").equals(vote.get("uCode"))) {
            return Endpoint.fail(201, "投票不存在");
        }
        if ("2".equals(String.valueOf(vote.get("VoteStatus")))) {
            return Endpoint.fail(201, "投票已结束，不能修改");
        }
        List<String> options = options(req);
        Object checked = check(req, options);
        if (checked != null) {
            return checked;
        }
        fill(vote, req, options);
        Map<String, Object> answer = Endpoint.ok(null);
        answer.put("msg", "修改成功");
        return answer;
    }

    /** The anchor's votes, newest first; voteStatus -1: all, else those of that status. */
    private static Object voteList(Req req, Store store) {
        List<Map<String, Object>> found = new ArrayList<>();
        String status = req.param("voteStatus");
        for (Map<String, Object> vote : store.list("liveVotes")) {
            if (req.param("uCode").equals(vote.get("uCode"))
                    && ("-1".equals(status) || status.equals(String.valueOf(vote.get("VoteStatus"))))) {
                Map<String, Object> view = Store.without(vote, "uCode", "options", "VoteChoseNum", "CreateDate");
                int chose = ((Number) vote.get("VoteChoseNum")).intValue();
                view.put("ChoseCount", String.valueOf(((List<?>) vote.get("options")).size()));
                view.put("ChoseNum", String.valueOf(chose));
                view.put("IsRadio", chose == 1 ? 1 : 0);
                found.add(0, view);
            }
        }
        return Endpoint.ok(page(found, req.intParam("page", 1), req.intParam("pageSize", 10)));
    }

    private static Map<String, Object> ownVote(Req req, Store store) {
        Map<String, Object> vote = store.find("liveVotes", "VoteId", req.param("voteId"));
        return vote != null && req.param("uCode").equals(vote.get("uCode")) ? vote : null;
    }

    /** The vote with its options and each time it was published in a live (livingVotes). */
    private static Object voteRecords(Req req, Store store) {
        Map<String, Object> vote = ownVote(req, store);
        if (vote == null) {
            return Endpoint.fail(201, "投票不存在");
        }
        Map<String, Object> view = Store.without(vote, "uCode", "options", "VoteStatus");
        view.put("Status", vote.get("VoteStatus"));
        List<Map<String, Object>> options = new ArrayList<>();
        for (Object option : (List<?>) vote.get("options")) {
            Map<String, Object> item = new LinkedHashMap<>();
            item.put("Option", option);
            options.add(item);
        }
        view.put("VoteOption", options);
        List<Map<String, Object>> records = new ArrayList<>();
        for (Map<String, Object> record : store.list("livingVotes")) {
            if (String.valueOf(vote.get("VoteId")).equals(String.valueOf(record.get("VoteId")))) {
                Map<String, Object> item = new LinkedHashMap<>();
                item.put("voteRecordId", record.get("voteRecordId"));
                item.put("LiveTitle", record.get("LiveTitle"));
                item.put("PushDate", record.get("PushDate"));
                records.add(item);
            }
        }
        view.put("RecordList", records);
        return Endpoint.ok(view);
    }

    /** operateType 1 on a voteId deletes the anchor's vote with all its records. */
    private static Object operate(Req req, Store store) {
        if (!req.param("voteId").isEmpty()) {
            Map<String, Object> vote = ownVote(req, store);
            if (vote == null || !"1".equals(req.param("operateType"))) {
                return Endpoint.fail(201, "投票不存在");
            }
            store.list("liveVotes").remove(vote);
            store.list("livingVotes").removeIf(record -> String.valueOf(vote.get("VoteId")).equals(String.valueOf(record.get("VoteId"))));
            Map<String, Object> answer = Endpoint.ok(null);
            answer.put("msg", "删除成功");
            return answer;
        }
        Map<String, Object> record = ownRecord(req, store);
        if (record == null) {
            return Endpoint.fail(201, "投票记录不存在");
        }
        if ("1".equals(req.param("operateType"))) {
            store.list("livingVotes").remove(record);
            Map<String, Object> answer = Endpoint.ok(null);
            answer.put("msg", "删除成功");
            return answer;
        }
        if (!"1".equals(String.valueOf(record.get("Status")))) {
            return Endpoint.fail(201, "投票已结束");
        }
        record.put("Status", 2);
        record.put("EndDate", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()));
        Map<String, Object> vote = store.find("liveVotes", "VoteId", record.get("VoteId"));
        if (running(store, vote) == null) {
            vote.put("VoteStatus", 2);
        }
        Map<String, Object> answer = Endpoint.ok(null);
        answer.put("msg", "投票已结束");
        return answer;
    }

    /** A publish of a vote in a live, when the vote is the user's. */
    private static Map<String, Object> ownRecord(Req req, Store store) {
        Map<String, Object> record = store.find("livingVotes", "voteRecordId", req.param("voteRecordId"));
        Map<String, Object> vote = record == null ? null : store.find("liveVotes", "VoteId", record.get("VoteId"));
        return vote != null && req.param("uCode").equals(vote.get("uCode")) ? record : null;
    }

    /** A publish's result: each option with how many chose it. */
    private static Object recordDetail(Req req, Store store) {
        Map<String, Object> record = ownRecord(req, store);
        if (record == null) {
            return Endpoint.fail(201, "投票记录不存在");
        }
        return Endpoint.ok(Store.without(record, "liveId", "voters"));
    }

    /** Whether the publish runs: not ended by the anchor, and its time (EndDate, "" for none) not over. */
    static boolean running(Map<String, Object> record) {
        Object end = record.get("EndDate");
        try {
            return "1".equals(String.valueOf(record.get("Status"))) && (end == null || "".equals(end)
                    || new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(String.valueOf(end)).getTime() > System.currentTimeMillis());
        } catch (java.text.ParseException e) {
            return false;
        }
    }

    /** The publish of the vote that still runs, or null. */
    private static Map<String, Object> running(Store store, Map<String, Object> vote) {
        for (Map<String, Object> record : store.list("livingVotes")) {
            if (String.valueOf(vote.get("VoteId")).equals(String.valueOf(record.get("VoteId"))) && running(record)) {
                return record;
            }
        }
        return null;
    }

    /**
     * The anchor publishes a vote in the running live they are in: it runs for duration seconds (0: until ended),
     * optionally rewarding each voter with rewardNum 图贝.
     */
    private static Object publish(Req req, Store store) {
        Map<String, Object> vote = ownVote(req, store);
        if (vote == null) {
            return Endpoint.fail(201, "投票不存在");
        }
        Map<String, Object> live = store.find("lives", "liveId", store.record("anchorLives").get(req.param("uCode")));
        if (live == null || !"1".equals(String.valueOf(live.get("status")))) {
            return Endpoint.fail(201, "请先开启直播");
        }
        if (running(store, vote) != null) {
            return Endpoint.fail(201, "投票正在进行中");
        }
        int duration = req.intParam("duration", -1);
        boolean reward = "1".equals(req.param("isReward"));
        if (duration < 0 || reward && req.intParam("rewardNum", 0) <= 0) {
            return Endpoint.fail(201, duration < 0 ? "请选择投票时长" : "请选择奖励图贝数量");
        }
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        long now = System.currentTimeMillis();
        List<Map<String, Object>> options = new ArrayList<>();
        for (Object text : (List<?>) vote.get("options")) {
            Map<String, Object> option = new LinkedHashMap<>();
            option.put("Option", text);
            option.put("Position", String.valueOf(options.size() + 1));
            option.put("ChoseCount", 0);
            options.add(option);
        }
        Map<String, Object> record = new LinkedHashMap<>();
        record.put("voteRecordId", Integer.parseInt(store.newCode("voteRecord ").substring(11)));
        record.put("VoteId", vote.get("VoteId"));
        record.put("liveId", live.get("liveId"));
        record.put("LiveTitle", live.get("Title"));
        record.put("PushDate", format.format(new Date(now)).substring(0, 16));
        record.put("Title", vote.get("VoteTitle"));
        record.put("CreateDate", format.format(new Date(now)));
        record.put("EndDate", duration == 0 ? "" : format.format(new Date(now + duration * 1000L)));
        record.put("VoteDuration", duration);
        record.put("Status", 1);
        record.put("VoteChoseNum", vote.get("VoteChoseNum"));
        record.put("VoteOptionCount", String.valueOf(options.size()));
        record.put("VoteOption", options);
        record.put("RewardType", reward ? 1 : 0);
        record.put("RewardNum", reward ? req.param("rewardNum") : "0");
        record.put("voters", new ArrayList<>());
        store.list("livingVotes").add(record);
        vote.put("VoteStatus", 1);
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("VoteId", String.valueOf(vote.get("VoteId")));
        data.put("voteRecordId", record.get("voteRecordId"));
        Map<String, Object> answer = Endpoint.ok(data);
        answer.put("msg", "投票已发起");
        return answer;
    }

    /** The newest publish of the anchor's (uCode) vote in the live, with each option's count. */
    private static Object livingDetail(Req req, Store store) {
        Map<String, Object> vote = ownVote(req, store);
        Map<String, Object> found = null;
        for (Map<String, Object> record : store.list("livingVotes")) {
            if (vote != null && String.valueOf(vote.get("VoteId")).equals(String.valueOf(record.get("VoteId")))
                    && req.param("liveId").equals(record.get("liveId"))) {
                found = record;
            }
        }
        return found == null ? Endpoint.fail(201, "投票不存在") : Endpoint.ok(Store.without(found, "liveId", "voters"));
    }

    /** A viewer's choice (a JSON list of {"Position"}) in a running publish: once, and at most VoteChoseNum options. */
    @SuppressWarnings("unchecked")
    private static Object choose(Req req, Store store) {
        Map<String, Object> record = store.find("livingVotes", "voteRecordId", req.param("voteRecordId"));
        if (record == null || !running(record)) {
            return Endpoint.fail(201, "投票已结束");
        }
        if (store.find("users", "UCode", req.param("uCode")) == null) {
            return Endpoint.fail(203, "请先登录");
        }
        List<Object> voters = (List<Object>) record.get("voters");
        if (voters.contains(req.param("uCode"))) {
            return Endpoint.fail(201, "您已投过票");
        }
        List<Map<String, Object>> picked = new ArrayList<>();
        try {
            for (Map<?, ?> choice : ServerStandIn.GSON.fromJson(req.param("choiceValue"), Map[].class)) {
                for (Map<String, Object> option : (List<Map<String, Object>>) record.get("VoteOption")) {
                    if (String.valueOf(choice.get("Position")).equals(String.valueOf(option.get("Position"))) && !picked.contains(option)) {
                        picked.add(option);
                    }
                }
            }
        } catch (RuntimeException e) {
            picked.clear();
        }
        if (picked.isEmpty()) {
            return Endpoint.fail(201, "请选择选项后在进行投票");
        }
        if (picked.size() > ((Number) record.get("VoteChoseNum")).intValue()) {
            return Endpoint.fail(201, "已达最多可选项");
        }
        for (Map<String, Object> option : picked) {
            option.put("ChoseCount", ((Number) option.get("ChoseCount")).intValue() + 1);
        }
        voters.add(req.param("uCode"));
        Map<String, Object> answer = Endpoint.ok(null);
        answer.put("msg", "投票成功");
        return answer;
    }
}
