// Part of the stand-in for the app's HTTP backend: the picture bank (its photos, categories, collections and account), its
// sale agreement, photo orders and their certificates, and photo demands with their submitted works.
package com.SolraVan.weishoot.server;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

final class BankApi {

    private BankApi() {
    }

    static void register(Map<String, Endpoint> routes) {
        routes.put("/api/getMySalePhotoOrder", (req, store) -> orders(req, store, "SaleUCode", "UCode"));
        routes.put("/api/getMyBuyPhotoOrder", (req, store) -> orders(req, store, "UCode", "SaleUCode"));
        routes.put("/api/getOrderAuthPhoto", BankApi::authPhoto);
        routes.put("/api/getUserSalePhotoNum", BankApi::salePhotoNum);
        routes.put("/api/applyPhotoSaleAgreement", BankApi::applySaleAgreement);
        routes.put("/api/getPicBankList", BankApi::bankList);
        routes.put("/api/putPhotoDemand", BankApi::putDemand);
        routes.put("/api/getFinePhotoList", BankApi::finePhotos);
        routes.put("/api/discoverFamousUserPhoto", BankApi::famousUsers);
        routes.put("/api/getPhotoBankInformation", BankApi::information);
        routes.put("/api/getPhotoDemandList", BankApi::demands);
        routes.put("/api/getPhotoDemandDetail", BankApi::demandDetail);
        routes.put("/api/getPhotoDemandWorksList", BankApi::demandWorks);
        routes.put("/api/deleteDemand", BankApi::deleteDemand);
        routes.put("/api/getPhotoBankIndex", BankApi::bankIndex);
        routes.put("/api/photoCollection", BankApi::collectPhotos);
        routes.put("/api/getMyCollectPhoto", BankApi::collectedPhotos);
        routes.put("/api/getMyPhotoAccount", BankApi::account);
        routes.put("/api/getMyPhotoBankList", BankApi::myBankPhotos);
        routes.put("/api/getOtherPhotoBankList", BankApi::otherBankPhotos);
        routes.put("/api/getPhotoBankList", BankApi::categoryPhotos);
        routes.put("/api/getFamousPhoto", BankApi::famousPhotos);
        routes.put("/api/getMyPhotoTrade", BankApi::trades);
        routes.put("/api/getTopicListByType", BankApi::postsOfType);
        // the whole picture list (Type 0) asks for every photo category: wraps the categories that PublishApi registered before
        Endpoint types = routes.get("/api/getAllTopicType");
        routes.put("/api/getAllTopicType", (req, store) -> {
            if ("0".equals(req.param("Type"))) {
                req.params.put("Type", "1");
            }
            return types.answer(req, store);
        });
        // a post published for a demand also goes to the demand: wraps the publishing that PublishApi registered before
        Endpoint publish = routes.get("/api/addTopic");
        routes.put("/api/addTopic", (req, store) -> submitWork(publish.answer(req, store), req, store));
    }

    /** A post published for a demand (DTid) becomes a work submitted to it, one per photo. */
    @SuppressWarnings("unchecked")
    private static Object submitWork(Object answer, Req req, Store store) {
        Object data = ((Map<String, Object>) answer).get("data");
        Map<String, Object> topic = data instanceof Map ? store.find("topics", "TCode", ((Map<String, Object>) data).get("TCode")) : null;
        if (topic != null && store.find("photoDemands", "DTid", req.param("DTid")) != null) {
            for (Map<String, Object> photo : photos(topic)) {
                Map<String, Object> work = new LinkedHashMap<>();
                work.put("DTid", req.param("DTid"));
                work.put("TCode", topic.get("TCode"));
                work.put("PCode", photo.get("PCode"));
                work.put("CreateDate", WalletApi.now());
                store.list("demandWorks").add(work);
            }
        }
        return answer;
    }

    /** The bank photo as a list with its author reads it. */
    private static Map<String, Object> authoredRow(Store store, Map<String, Object> photo, String viewer) {
        Map<String, Object> row = bankRow(store, photo, viewer);
        Map<String, Object> user = store.find("users", "UCode", photo.get("UCode"));
        row.put("UserName", user == null ? "" : user.get("NickName"));
        row.put("HeadUrl", user == null ? "" : user.get("UserHead"));
        return row;
    }

    /** The photos on sale of famous photographers (isCele or IsFamous "1"). */
    private static Object famousPhotos(Req req, Store store) {
        List<Map<String, Object>> rows = new ArrayList<>();
        for (Map<String, Object> photo : onSale(store, null)) {
            Map<String, Object> user = store.find("users", "UCode", photo.get("UCode"));
            if (user != null && ("1".equals(String.valueOf(user.get("isCele"))) || "1".equals(String.valueOf(user.get("IsFamous"))))) {
                rows.add(authoredRow(store, photo, req.param("uCode")));
            }
        }
        return Endpoint.ok(page(rows, req));
    }

    /** The user's income from photos sold, newest first: TradeDate and TradeMoney of each order. */
    private static Object trades(Req req, Store store) {
        List<Map<String, Object>> rows = new ArrayList<>();
        for (Map<String, Object> order : store.list("photoOrders")) {
            if (req.param("uCode").equals(order.get("SaleUCode"))) {
                Map<String, Object> row = new LinkedHashMap<>();
                row.put("TradeDate", order.get("orderDate"));
                row.put("TradeMoney", order.get("RealPay"));
                rows.add(row);
            }
        }
        rows.sort((a, b) -> String.valueOf(b.get("TradeDate")).compareTo(String.valueOf(a.get("TradeDate"))));
        return Endpoint.ok(page(rows, req));
    }

    /**
     * The photos on sale of one category pTid, or of every category of the kind pTid (1: the photo works): saleType 0
     * all, 1 cash only, 2 图贝 only; sortType 0 newest, 2 most sold, 3 dearest, 4 cheapest first (图贝 counted at 100 a
     * yuan); a page of pageSize.
     */
    private static Object categoryPhotos(Req req, Store store) {
        Map<String, Object> type = store.find("topicTypes", "TId", req.param("pTid"));
        List<Object> tids = new ArrayList<>();
        for (Map<String, Object> each : store.list("topicTypes")) {
            if (type == null ? req.param("pTid").equals(each.get("Type")) : each == type) {
                tids.add(each.get("TId"));
            }
        }
        if (tids.isEmpty()) {
            return Endpoint.fail(201, "分类不存在");
        }
        String saleType = req.param("saleType");
        List<Map<String, Object>> found = new ArrayList<>();
        for (Map<String, Object> photo : onSale(store, null)) {
            if (tids.contains(photo.get("TypeId"))
                    && ("1".equals(saleType) ? cash(photo) : !"2".equals(saleType) || !cash(photo))) {
                found.add(photo);
            }
        }
        int sortType = req.intParam("sortType", 0);
        if (sortType == 2) {
            found.sort((a, b) -> count(store, "photoOrders", "PCode", b.get("PCode")) - count(store, "photoOrders", "PCode", a.get("PCode")));
        } else if (sortType == 3 || sortType == 4) {
            found.sort((a, b) -> Long.compare(((Number) a.get("ImgPrice")).longValue(), ((Number) b.get("ImgPrice")).longValue())
                    * (sortType == 3 ? -1 : 1));
        }
        List<Map<String, Object>> rows = new ArrayList<>();
        for (Map<String, Object> photo : found) {
            rows.add(authoredRow(store, photo, req.param("uCode")));
        }
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("TypeId", type == null ? req.param("pTid") : type.get("TId"));
        data.put("typeTitle", type == null ? "" : type.get("TCName"));
        data.put("PhotoCount", String.valueOf(found.size()));
        data.put("DataList", page(rows, req));
        return Endpoint.ok(data);
    }

    /** The posts of one category (tid), newest first, each as its first picture. */
    private static Object postsOfType(Req req, Store store) {
        String tid = req.param("tid");
        List<Map<String, Object>> found = new ArrayList<>();
        for (Map<String, Object> topic : store.list("topics")) {
            if (!"1".equals(topic.get("IsDel")) && !photos(topic).isEmpty() && (tid.equals(String.valueOf(topic.get("TypeCode")))
                    || Arrays.asList(String.valueOf(topic.get("Tid")).split(",")).contains(tid))) {
                found.add(topic);
            }
        }
        found.sort((a, b) -> Long.compare(StartApi.time(String.valueOf(b.get("CreateDate"))), StartApi.time(String.valueOf(a.get("CreateDate")))));
        List<Map<String, Object>> rows = new ArrayList<>();
        for (Map<String, Object> topic : page(found, req)) {
            Map<String, Object> row = new LinkedHashMap<>();
            row.put("TCode", topic.get("TCode"));
            row.put("TType", topic.get("TType"));
            row.put("ImgUrl", photos(topic).get(0).get("ImgName"));
            rows.add(row);
        }
        return Endpoint.ok(rows);
    }

    /** The bank photos on sale, newest first; owner null means everybody's. */
    private static List<Map<String, Object>> onSale(Store store, Object owner) {
        List<Map<String, Object>> found = new ArrayList<>();
        for (Map<String, Object> photo : store.list("bankPhotos")) {
            if ("1".equals(photo.get("IsSale")) && (owner == null || owner.equals(photo.get("UCode")))) {
                found.add(photo);
            }
        }
        found.sort((a, b) -> String.valueOf(b.get("CreateDate")).compareTo(String.valueOf(a.get("CreateDate"))));
        return found;
    }

    private static boolean cash(Map<String, Object> photo) {
        return "1".equals(photo.get("isOnlyMoney"));
    }

    /** ImgPrice is kept in fen for cash photos (shown in yuan) and in 图贝 for the others. */
    private static String price(Map<String, Object> photo) {
        long price = ((Number) photo.get("ImgPrice")).longValue();
        return cash(photo) ? String.format("%d.%02d", price / 100, price % 100) : String.valueOf(price);
    }

    /** A bank photo as the bank's grids read it; isCollect by the viewer. */
    private static Map<String, Object> bankRow(Store store, Map<String, Object> photo, String viewer) {
        Map<String, Object> row = new LinkedHashMap<>();
        row.put("PCode", photo.get("PCode"));
        row.put("TCode", photo.get("TCode"));
        row.put("TType", photo.get("TType"));
        row.put("tType", photo.get("TType"));
        row.put("PhotoUrl", photo.get("ImgName"));
        row.put("price", price(photo));
        row.put("isOnlyMoney", cash(photo) ? 1 : 0);
        row.put("isCollect", store.has("photoCollects", "UCode", viewer, "PCode", photo.get("PCode")) ? 1 : 0);
        return row;
    }

    /** The bank's home: each photo category (topic type of Type 1) with two photos on sale, with its newest two. */
    private static Object bankIndex(Req req, Store store) {
        List<Map<String, Object>> categories = new ArrayList<>();
        for (Map<String, Object> type : store.list("topicTypes")) {
            List<Map<String, Object>> shown = new ArrayList<>();
            for (Map<String, Object> photo : onSale(store, null)) {
                if (type.get("TId").equals(photo.get("TypeId")) && shown.size() < 2) {
                    shown.add(bankRow(store, photo, req.param("uCode")));
                }
            }
            if ("1".equals(type.get("Type")) && shown.size() == 2) {
                Map<String, Object> category = new LinkedHashMap<>();
                category.put("TypeId", type.get("TId"));
                category.put("typeTitle", type.get("TCName"));
                category.put("DataList", shown);
                categories.add(category);
            }
        }
        return Endpoint.ok(categories);
    }

    /** type 1 collects the photo pCode, type 2 takes the photos of the comma-separated pCode out of the collection. */
    private static Object collectPhotos(Req req, Store store) {
        String ucode = req.param("uCode");
        if (store.find("users", "UCode", ucode) == null) {
            return Endpoint.fail(203, "请先登录");
        }
        List<String> codes = Arrays.asList(req.param("pCode").split(","));
        if ("1".equals(req.param("type"))) {
            if (store.find("bankPhotos", "PCode", req.param("pCode")) == null) {
                return Endpoint.fail(201, "图片不存在");
            }
            if (!store.has("photoCollects", "UCode", ucode, "PCode", req.param("pCode"))) {
                Map<String, Object> collect = new LinkedHashMap<>();
                collect.put("UCode", ucode);
                collect.put("PCode", req.param("pCode"));
                store.list("photoCollects").add(collect);
            }
        } else {
            store.list("photoCollects").removeIf(collect -> ucode.equals(collect.get("UCode")) && codes.contains(collect.get("PCode")));
        }
        Map<String, Object> answer = Endpoint.ok(null);
        answer.put("msg", "1".equals(req.param("type")) ? "收藏成功" : "取消收藏成功");
        return answer;
    }

    /** The bank photos that the user collected, a page of pageSize. */
    private static Object collectedPhotos(Req req, Store store) {
        List<Map<String, Object>> rows = new ArrayList<>();
        for (Map<String, Object> collect : store.list("photoCollects")) {
            Map<String, Object> photo = store.find("bankPhotos", "PCode", collect.get("PCode"));
            if (req.param("uCode").equals(collect.get("UCode")) && photo != null) {
                rows.add(bankRow(store, photo, req.param("uCode")));
            }
        }
        return Endpoint.ok(page(rows, req));
    }

    /** What the user's photos on sale are worth in yuan, 图贝 counted at 100 a yuan. */
    private static String worth(List<Map<String, Object>> photos) {
        long fen = 0;
        for (Map<String, Object> photo : photos) {
            fen += ((Number) photo.get("ImgPrice")).longValue();
        }
        return String.format("%d.%02d", fen / 100, fen % 100);
    }

    private static Object account(Req req, Store store) {
        Map<String, Object> user = store.find("users", "UCode", req.param("uCode"));
        if (user == null) {
            return Endpoint.fail(203, "请先登录");
        }
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("UCode", user.get("UCode"));
        data.put("UserName", user.get("NickName"));
        data.put("HeadUrl", user.get("UserHead"));
        data.put("TotalPrice", worth(onSale(store, user.get("UCode"))));
        return Endpoint.ok(data);
    }

    /**
     * The user's photos on sale of one kind, saleType 0 those sold for 图贝 and 1 those sold for cash, newest
     * first or (sortType 2) most sold first; their count and total, in 图贝 or in yuan.
     */
    private static Object myBankPhotos(Req req, Store store) {
        boolean cash = "1".equals(req.param("saleType"));
        List<Map<String, Object>> mine = new ArrayList<>();
        for (Map<String, Object> photo : onSale(store, req.param("uCode"))) {
            if (cash(photo) == cash) {
                mine.add(photo);
            }
        }
        if (req.intParam("sortType", 0) == 2) {
            mine.sort((a, b) -> count(store, "photoOrders", "PCode", b.get("PCode")) - count(store, "photoOrders", "PCode", a.get("PCode")));
        }
        List<Map<String, Object>> rows = new ArrayList<>();
        for (Map<String, Object> photo : mine) {
            rows.add(bankRow(store, photo, req.param("uCode")));
        }
        long total = 0;
        for (Map<String, Object> photo : mine) {
            total += ((Number) photo.get("ImgPrice")).longValue();
        }
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("photoList", page(rows, req));
        data.put("PhotoCount", String.valueOf(mine.size()));
        data.put("TotalPrice", cash ? worth(mine) : String.valueOf(total));
        return Endpoint.ok(data);
    }

    /** Other users' photos on sale. */
    private static Object otherBankPhotos(Req req, Store store) {
        List<Map<String, Object>> rows = new ArrayList<>();
        for (Map<String, Object> photo : onSale(store, null)) {
            if (!req.param("uCode").equals(photo.get("UCode"))) {
                rows.add(bankRow(store, photo, req.param("uCode")));
            }
        }
        return Endpoint.ok(page(rows, req));
    }

    /** The picture bank's notices of one place (type), e.g. 7 the demand rules: Title and Redirect_url. */
    private static Object information(Req req, Store store) {
        List<Map<String, Object>> found = new ArrayList<>();
        for (Map<String, Object> notice : store.list("bankInformation")) {
            if (req.param("type").equals(String.valueOf(notice.get("type")))) {
                found.add(notice);
            }
        }
        return found.isEmpty() ? Endpoint.fail(201, "暂无数据") : Endpoint.ok(found);
    }

    private static int count(Store store, String list, String field, Object value) {
        int count = 0;
        for (Map<String, Object> item : store.list(list)) {
            if (String.valueOf(value).equals(String.valueOf(item.get(field)))) {
                count++;
            }
        }
        return count;
    }

    /** The newest CreateDate among the records of the list whose field has the value, or "". */
    private static String latest(Store store, String list, String field, Object value) {
        String latest = "";
        for (Map<String, Object> item : store.list(list)) {
            String date = String.valueOf(item.get("CreateDate"));
            if (String.valueOf(value).equals(String.valueOf(item.get(field))) && date.compareTo(latest) > 0) {
                latest = date;
            }
        }
        return latest;
    }

    /** The demand as its list row and detail read it: the poster's name and head, counts of comments and works. */
    private static Map<String, Object> demandRow(Store store, Map<String, Object> demand, String viewer) {
        Map<String, Object> row = new LinkedHashMap<>(demand);
        Map<String, Object> user = store.find("users", "UCode", demand.get("UCode"));
        row.put("UserName", user == null ? "" : user.get("NickName"));
        row.put("HeadUrl", user == null ? "" : user.get("UserHead"));
        row.put("CommentCount", String.valueOf(count(store, "comments", "FCode", demand.get("DTid"))));
        row.put("WorkCount", String.valueOf(count(store, "demandWorks", "DTid", demand.get("DTid"))));
        row.put("isFollowing", store.has("follows", "PCode", viewer, "FCode", demand.get("UCode")) ? 1 : 0);
        return row;
    }

    /** The demands, newest first by sortType: 0 posting, 1 comment, 2 submitted work; a page of pageSize. */
    private static Object demands(Req req, Store store) {
        List<Map<String, Object>> rows = new ArrayList<>();
        for (Map<String, Object> demand : store.list("photoDemands")) {
            Map<String, Object> row = demandRow(store, demand, req.param("uCode"));
            String sortType = req.param("sortType");
            row.put("sortDate", "1".equals(sortType) ? latest(store, "comments", "FCode", demand.get("DTid"))
                    : "2".equals(sortType) ? latest(store, "demandWorks", "DTid", demand.get("DTid")) : demand.get("CreateDate"));
            rows.add(row);
        }
        rows.sort((a, b) -> String.valueOf(b.get("sortDate")).compareTo(String.valueOf(a.get("sortDate"))));
        for (Map<String, Object> row : rows) {
            row.remove("sortDate");
        }
        return Endpoint.ok(page(rows, req));
    }

    private static Object demandDetail(Req req, Store store) {
        Map<String, Object> demand = store.find("photoDemands", "DTid", req.param("dTid"));
        return demand == null ? Endpoint.fail(201, "需求不存在") : Endpoint.ok(demandRow(store, demand, req.param("uCode")));
    }

    /**
     * The works submitted to a demand (type 0) or those adopted (type 1): a work is adopted once the
     * demand's poster has paid for its photo. isFollowing tells whether the viewer follows its author.
     */
    private static Object demandWorks(Req req, Store store) {
        Map<String, Object> demand = store.find("photoDemands", "DTid", req.param("dTid"));
        if (demand == null) {
            return Endpoint.fail(201, "需求不存在");
        }
        List<Map<String, Object>> rows = new ArrayList<>();
        for (Map<String, Object> work : store.list("demandWorks")) {
            Map<String, Object> topic = store.find("topics", "TCode", work.get("TCode"));
            if (!req.param("dTid").equals(String.valueOf(work.get("DTid"))) || topic == null) {
                continue;
            }
            boolean adopted = false;
            for (Map<String, Object> order : store.list("payOrders")) {
                adopted |= "1".equals(order.get("type")) && "paid".equals(order.get("status"))
                        && demand.get("UCode").equals(order.get("UCode")) && work.get("PCode").equals(order.get("Code"));
            }
            if ("1".equals(req.param("type")) && !adopted) {
                continue;
            }
            Map<String, Object> user = store.find("users", "UCode", topic.get("UCode"));
            Map<String, Object> row = new LinkedHashMap<>();
            row.put("PCode", work.get("PCode"));
            row.put("TCode", topic.get("TCode"));
            row.put("TType", topic.get("TType"));
            row.put("UCode", topic.get("UCode"));
            row.put("UserName", user == null ? "" : user.get("NickName"));
            row.put("HeadUrl", user == null ? "" : user.get("UserHead"));
            for (Map<String, Object> photo : photos(topic)) {
                if (work.get("PCode").equals(photo.get("PCode"))) {
                    row.put("ImgUrl", photo.get("ImgName"));
                }
            }
            row.put("IsAdopt", adopted ? 1 : 0);
            row.put("isFollowing", store.has("follows", "PCode", req.param("uCode"), "FCode", topic.get("UCode")) ? 1 : 0);
            rows.add(row);
        }
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("DataList", page(rows, req));
        return Endpoint.ok(data);
    }

    /** Only the poster deletes a demand; its submitted works go with it. */
    private static Object deleteDemand(Req req, Store store) {
        Map<String, Object> demand = store.find("photoDemands", "DTid", req.param("dTid"));
        if (demand == null || !req.param("uCode").equals(demand.get("UCode"))) {
            return Endpoint.fail(201, "只能删除自己发布的需求");
        }
        store.list("photoDemands").remove(demand);
        store.list("demandWorks").removeIf(work -> demand.get("DTid").equals(work.get("DTid")));
        Map<String, Object> answer = Endpoint.ok(null);
        answer.put("msg", "删除成功");
        return answer;
    }

    @SuppressWarnings("unchecked")
    private static List<Map<String, Object>> photos(Map<String, Object> topic) {
        Object photos = topic.get("photolist");
        return photos instanceof List ? (List<Map<String, Object>>) photos : new ArrayList<Map<String, Object>>();
    }

    private static <T> List<T> page(List<T> all, Req req) {
        int size = req.intParam("pageSize", 10);
        int from = Math.max(0, (req.intParam("page", 1) - 1) * size);
        return new ArrayList<>(all.subList(Math.min(from, all.size()), Math.min(from + size, all.size())));
    }

    /** The recommended or best posts, one row each with its first photo and author; IsLiked by uCode. */
    private static Object finePhotos(Req req, Store store) {
        List<Map<String, Object>> rows = new ArrayList<>();
        for (Map<String, Object> topic : store.list("topics")) {
            if ("1".equals(String.valueOf(topic.get("IsDel"))) || photos(topic).isEmpty()
                    || !("1".equals(String.valueOf(topic.get("IsBest"))) || "1".equals(String.valueOf(topic.get("IsRecommend"))))) {
                continue;
            }
            Map<String, Object> user = store.find("users", "UCode", topic.get("UCode"));
            Map<String, Object> row = new LinkedHashMap<>();
            row.put("TCode", topic.get("TCode"));
            row.put("TType", topic.get("TType"));
            row.put("UCode", topic.get("UCode"));
            row.put("UserName", user == null ? "" : user.get("NickName"));
            row.put("HeadUrl", user == null ? "" : user.get("UserHead"));
            row.put("PhotoUrl", photos(topic).get(0).get("ImgName"));
            row.put("IsLiked", store.has("zans", "UCode", req.param("uCode"), "FCode", topic.get("TCode")) ? "1" : "0");
            rows.add(row);
        }
        return Endpoint.ok(page(rows, req));
    }

    /** The famous users (isCele or IsFamous "1") with up to three of their photos; isFollowing 1 when uCode follows them. */
    private static Object famousUsers(Req req, Store store) {
        List<Map<String, Object>> rows = new ArrayList<>();
        for (Map<String, Object> user : store.list("users")) {
            if (!"1".equals(String.valueOf(user.get("isCele"))) && !"1".equals(String.valueOf(user.get("IsFamous")))) {
                continue;
            }
            List<Map<String, Object>> shown = new ArrayList<>();
            for (Map<String, Object> topic : store.list("topics")) {
                if (user.get("UCode").equals(topic.get("UCode")) && !"1".equals(String.valueOf(topic.get("IsDel")))) {
                    for (Map<String, Object> photo : photos(topic)) {
                        if (shown.size() < 3) {
                            Map<String, Object> item = new LinkedHashMap<>();
                            item.put("PhotoUrl", photo.get("ImgName"));
                            item.put("TCode", topic.get("TCode"));
                            item.put("TType", topic.get("TType"));
                            shown.add(item);
                        }
                    }
                }
            }
            Map<String, Object> row = new LinkedHashMap<>();
            row.put("UCode", user.get("UCode"));
            row.put("UserName", user.get("NickName"));
            row.put("HeadUrl", user.get("UserHead"));
            row.put("isFollowing", store.has("follows", "PCode", req.param("uCode"), "FCode", user.get("UCode")) ? 1 : 0);
            row.put("DataList", shown);
            rows.add(row);
        }
        return Endpoint.ok(page(rows, req));
    }

    /** A new photo demand (title, content, reward kind rType 1 图贝 / 2 cash, rPrice), kept in photoDemands. */
    private static Object putDemand(Req req, Store store) {
        if (store.find("users", "UCode", req.param("uCode")) == null) {
            return Endpoint.fail(203, "请先登录");
        }
        if (req.param("title").trim().isEmpty() || req.param("content").trim().isEmpty()) {
            return Endpoint.fail(201, "请输入标题和内容");
        }
        Map<String, Object> demand = new LinkedHashMap<>();
        int last = 0;
        for (Map<String, Object> other : store.list("photoDemands")) {
            last = Math.max(last, Integer.parseInt(String.valueOf(other.get("DTid"))));
        }
        demand.put("DTid", String.valueOf(last + 1));
        demand.put("UCode", req.param("uCode"));
        demand.put("Title", req.param("title"));
        demand.put("Content", req.param("content"));
        demand.put("RType", req.param("rType"));
        demand.put("RPrice", req.param("rPrice"));
        demand.put("CreateDate", WalletApi.now());
        store.list("photoDemands").add(demand);
        Map<String, Object> answer = Endpoint.ok(null);
        answer.put("msg", "发布成功");
        return answer;
    }

    /** The user's picture-bank photos on sale (IsSale "1"): {"PhotoNum": n}. */
    private static Object salePhotoNum(Req req, Store store) {
        if (store.find("users", "UCode", req.param("uCode")) == null) {
            return Endpoint.fail(203, "请先登录");
        }
        int count = 0;
        for (Map<String, Object> photo : store.list("bankPhotos")) {
            if (req.param("uCode").equals(photo.get("UCode")) && "1".equals(photo.get("IsSale"))) {
                count++;
            }
        }
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("PhotoNum", count);
        return Endpoint.ok(data);
    }

    /** Signing the sale agreement marks the user as approved to sell (isApprovePhotoSale, as the login bean reads it). */
    private static Object applySaleAgreement(Req req, Store store) {
        Map<String, Object> user = store.find("users", "UCode", req.param("uCode"));
        if (user == null) {
            return Endpoint.fail(203, "请先登录");
        }
        user.put("isApprovePhotoSale", true);
        return Endpoint.ok(null);
    }

    /** The user's picture-bank photos of one tab, PTId "0" on sale and "1" taken off sale, a page of PageSize. */
    private static Object bankList(Req req, Store store) {
        String sale = "0".equals(req.param("PTId")) ? "1" : "0";
        List<Map<String, Object>> found = new ArrayList<>();
        for (Map<String, Object> photo : store.list("bankPhotos")) {
            if (req.param("UCode").equals(photo.get("UCode")) && sale.equals(photo.get("IsSale"))) {
                found.add(photo);
            }
        }
        int size = req.intParam("PageSize", 10);
        int from = Math.max(0, (req.intParam("Page", 1) - 1) * size);
        return Endpoint.ok(new ArrayList<>(found.subList(Math.min(from, found.size()), Math.min(from + size, found.size()))));
    }

    /**
     * The photo orders whose field "mine" is the user (the seller for sold photos, the buyer for bought
     * ones), newest first, a page of pageSize; NickName is the other side of the order.
     */
    private static Object orders(Req req, Store store, String mine, String other) {
        String ucode = req.param("UCode");
        if (store.find("users", "UCode", ucode) == null) {
            return Endpoint.fail(203, "请先登录");
        }
        List<Map<String, Object>> found = new ArrayList<>();
        for (Map<String, Object> order : store.list("photoOrders")) {
            if (ucode.equals(order.get(mine))) {
                Map<String, Object> shown = Store.without(order, "AuthUrl");
                Map<String, Object> user = store.find("users", "UCode", order.get(other));
                shown.put("NickName", user == null ? "" : user.get("NickName"));
                found.add(shown);
            }
        }
        found.sort((a, b) -> String.valueOf(b.get("orderDate")).compareTo(String.valueOf(a.get("orderDate"))));
        int size = req.intParam("pageSize", 10);
        int from = Math.max(0, (req.intParam("page", 1) - 1) * size);
        return Endpoint.ok(new ArrayList<>(found.subList(Math.min(from, found.size()), Math.min(from + size, found.size()))));
    }

    /** The certificate picture of an order: {"url": ...}. */
    private static Object authPhoto(Req req, Store store) {
        Map<String, Object> order = store.find("photoOrders", "order_id", req.param("order_id"));
        if (order == null) {
            return Endpoint.fail(201, "订单不存在");
        }
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("url", order.get("AuthUrl"));
        return Endpoint.ok(data);
    }
}
