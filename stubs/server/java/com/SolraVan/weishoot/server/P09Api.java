// Part of the stand-in for the app's HTTP backend: the picture bank, its sale agreement, photo orders and their certificates (P09).
package com.SolraVan.weishoot.server;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

final class P09Api {

    private P09Api() {
    }

    static void register(Map<String, Endpoint> routes) {
        routes.put("/api/getMySalePhotoOrder", (req, store) -> orders(req, store, "SaleUCode", "UCode"));
        routes.put("/api/getMyBuyPhotoOrder", (req, store) -> orders(req, store, "UCode", "SaleUCode"));
        routes.put("/api/getOrderAuthPhoto", P09Api::authPhoto);
        routes.put("/api/getUserSalePhotoNum", P09Api::salePhotoNum);
        routes.put("/api/applyPhotoSaleAgreement", P09Api::applySaleAgreement);
        routes.put("/api/getPicBankList", P09Api::bankList);
        routes.put("/api/putPhotoDemand", P09Api::putDemand);
        routes.put("/api/getFinePhotoList", P09Api::finePhotos);
        routes.put("/api/discoverFamousUserPhoto", P09Api::famousUsers);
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
        demand.put("DCode", store.newCode("d-"));
        demand.put("UCode", req.param("uCode"));
        demand.put("Title", req.param("title"));
        demand.put("Content", req.param("content"));
        demand.put("RType", req.param("rType"));
        demand.put("RPrice", req.param("rPrice"));
        demand.put("CreateDate", P10Api.now());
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
