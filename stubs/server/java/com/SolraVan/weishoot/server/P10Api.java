// Part of the stand-in for the app's HTTP backend: the wallet, withdrawals, payment orders, anchor income and red packets (P10).
package com.SolraVan.weishoot.server;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

final class P10Api {

    private P10Api() {
    }

    static void register(Map<String, Endpoint> routes) {
        routes.put("/api/getIntegrationRecordDetails", P10Api::walletRecords);
        routes.put("/api/checkTransferTodayTime", P10Api::transferTime);
        routes.put("/pay/index/index", P10Api::pay);
        routes.put("/api/getCashTransferList", P10Api::withdrawals);
        routes.put("/api/getCashTransferDetail", P10Api::withdrawal);
    }

    static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }

    /** The user's integrations record (图贝 "Integration", cash "AvailableCash"), made with 0 when missing. */
    static Map<String, Object> purse(Store store, String ucode) {
        Map<String, Object> purse = store.find("integrations", "UCode", ucode);
        if (purse == null) {
            purse = new LinkedHashMap<>();
            purse.put("UCode", ucode);
            purse.put("Integration", "0");
            purse.put("AvailableCash", "0.00");
            store.list("integrations").add(purse);
        }
        return purse;
    }

    private static BigDecimal cash(Map<String, Object> purse) {
        return new BigDecimal(String.valueOf(purse.get("AvailableCash"))).setScale(2, RoundingMode.HALF_UP);
    }

    /** Adds a record of the wallet: Type "1" cash, "0" 图贝; Integration holds the balance after it. */
    private static void record(Store store, String ucode, String type, String change, String balance, String desc) {
        Map<String, Object> record = new LinkedHashMap<>();
        record.put("UCode", ucode);
        record.put("Type", type);
        record.put("CreateDate", now());
        record.put("Moneys", change);
        record.put("Integration", balance);
        record.put("OptionDesc", desc);
        store.list("walletRecords").add(record);
    }

    /** Records of one kind (Type), newest first, older than the CreateDate cursor; PageSize "" means 10. */
    private static Object walletRecords(Req req, Store store) {
        String ucode = req.param("UCode");
        if (store.find("users", "UCode", ucode) == null) {
            return Endpoint.fail(203, "请先登录");
        }
        List<Map<String, Object>> mine = new ArrayList<>();
        for (Map<String, Object> record : store.list("walletRecords")) {
            if (ucode.equals(record.get("UCode")) && req.param("Type").equals(record.get("Type"))
                    && (req.param("CreateDate").isEmpty()
                    || String.valueOf(record.get("CreateDate")).compareTo(req.param("CreateDate")) < 0)) {
                mine.add(Store.without(record, "UCode"));
            }
        }
        mine.sort((a, b) -> String.valueOf(b.get("CreateDate")).compareTo(String.valueOf(a.get("CreateDate"))));
        Map<String, Object> purse = purse(store, ucode);
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("AvailableCash", cash(purse).toPlainString());
        data.put("Integration", String.valueOf(purse.get("Integration")));
        data.put("detail", mine.subList(0, Math.min(mine.size(), req.intParam("PageSize", 10))));
        return Endpoint.ok(data);
    }

    /** Withdrawals are taken from 9:00 to 18:00 (the store's transferHours record). */
    private static Object transferTime(Req req, Store store) {
        Map<String, Object> hours = store.record("transferHours");
        int from = hours.get("from") == null ? 9 : ((Number) hours.get("from")).intValue();
        int to = hours.get("to") == null ? 18 : ((Number) hours.get("to")).intValue();
        int hour = Integer.parseInt(new SimpleDateFormat("H").format(new Date()));
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("permission", hour >= from && hour < to);
        Map<String, Object> answer = Endpoint.ok(data);
        if (!(hour >= from && hour < to)) {
            answer.put("msg", "提现时间为每天" + from + ":00-" + to + ":00");
        }
        return answer;
    }

    /** The pay service's answer: {"status":..,"msg":..,"data":..}. */
    private static Map<String, Object> payAnswer(int status, String msg, Object data) {
        Map<String, Object> answer = new LinkedHashMap<>();
        answer.put("status", status);
        answer.put("msg", msg);
        answer.put("data", data);
        return answer;
    }

    /**
     * type "4" is a withdrawal (pay_type 13 Alipay, 23 WeChat): the amount leaves the balance and waits
     * for review ("审核中"); the payout itself is never made here. Any other type is an order: pay_type
     * 40 pays num yuan from the balance and 30 pays num*100 图贝 at once; 10 (Alipay) and 20 (WeChat)
     * answer the order that the app hands to the payment SDK, and stay unpaid.
     */
    private static Object pay(Req req, Store store) {
        String ucode = req.param("UCode");
        if (store.find("users", "UCode", ucode) == null) {
            return payAnswer(203, "请先登录", null);
        }
        BigDecimal num;
        try {
            num = new BigDecimal(req.param("num").trim()).setScale(2, RoundingMode.HALF_UP);
        } catch (NumberFormatException e) {
            return payAnswer(201, "金额有误", null);
        }
        Map<String, Object> purse = purse(store, ucode);
        String payType = req.param("pay_type");
        if ("4".equals(req.param("type"))) {
            return withdraw(req, store, ucode, num, purse, payType);
        }
        String orderId = store.newCode("po-");
        Map<String, Object> order = new LinkedHashMap<>();
        order.put("order_id", orderId);
        order.put("UCode", ucode);
        order.put("type", req.param("type"));
        order.put("Code", req.param("Code"));
        order.put("num", num.toPlainString());
        order.put("pay_type", payType);
        order.put("more", req.param("more"));
        if ("40".equals(payType)) {
            if (cash(purse).compareTo(num) < 0) {
                return payAnswer(201, "余额不足", null);
            }
            String left = cash(purse).subtract(num).toPlainString();
            purse.put("AvailableCash", left);
            record(store, ucode, "1", "-" + num.toPlainString(), left, "余额支付");
        } else if ("30".equals(payType)) {
            long points = num.multiply(new BigDecimal(100)).longValue();
            long have = Long.parseLong(String.valueOf(purse.get("Integration")));
            if (have < points) {
                return payAnswer(201, "图贝不足", null);
            }
            purse.put("Integration", String.valueOf(have - points));
            record(store, ucode, "0", "-" + points, String.valueOf(have - points), "图贝支付");
        } else if ("20".equals(payType)) {
            order.put("status", "unpaid");
            store.list("payOrders").add(order);
            Map<String, Object> wx = new LinkedHashMap<>();
            wx.put("appid", "wx-standin");
            wx.put("partnerid", "standin-partner");
            wx.put("prepayid", orderId);
            wx.put("package", "Sign=WXPay");
            wx.put("noncestr", Long.toHexString(orderId.hashCode()));
            wx.put("timestamp", String.valueOf(System.currentTimeMillis() / 1000));
            wx.put("sign", Integer.toHexString((orderId + num).hashCode()));
            return payAnswer(200, "下单成功", ServerStandIn.GSON.toJson(wx));
        } else if ("10".equals(payType)) {
            order.put("status", "unpaid");
            store.list("payOrders").add(order);
            return payAnswer(200, "下单成功", "out_trade_no=" + orderId + "&total_amount=" + num.toPlainString());
        } else {
            return payAnswer(201, "不支持的支付方式", null);
        }
        order.put("status", "paid");
        store.list("payOrders").add(order);
        return payAnswer(200, "支付成功", orderId);
    }

    private static Object withdraw(Req req, Store store, String ucode, BigDecimal num, Map<String, Object> purse,
                                   String payType) {
        if (!"13".equals(payType) && !"23".equals(payType)) {
            return payAnswer(201, "提现方式有误", null);
        }
        if (num.compareTo(BigDecimal.TEN) < 0 || num.compareTo(new BigDecimal(1000)) > 0) {
            return payAnswer(201, "提现金额必须在10到1000之间", null);
        }
        if (cash(purse).compareTo(num) < 0) {
            return payAnswer(201, "余额不足", null);
        }
        String left = cash(purse).subtract(num).toPlainString();
        purse.put("AvailableCash", left);
        record(store, ucode, "1", "-" + num.toPlainString(), left, "提现");
        Map<String, Object> withdrawal = new LinkedHashMap<>();
        withdrawal.put("order_id", store.newCode("tx-"));
        withdrawal.put("UCode", ucode);
        withdrawal.put("num", num.toPlainString());
        withdrawal.put("Method", "13".equals(payType) ? "支付宝" : "微信");
        withdrawal.put("TransferStatus", "0");
        withdrawal.put("CreateDate", now());
        withdrawal.put("UpdateDate", "");
        withdrawal.put("Reason", "");
        withdrawal.put("more", req.param("more"));
        store.list("withdrawals").add(withdrawal);
        return payAnswer(200, "提现申请成功", null);
    }

    /** The user's withdrawals, newest first, with their status code ("0" in review, "1" paid out, other failed). */
    private static Object withdrawals(Req req, Store store) {
        List<Map<String, Object>> mine = new ArrayList<>();
        for (Map<String, Object> withdrawal : store.list("withdrawals")) {
            if (req.param("UCode").equals(withdrawal.get("UCode"))) {
                Map<String, Object> row = new LinkedHashMap<>();
                row.put("order_id", withdrawal.get("order_id"));
                row.put("num", withdrawal.get("num"));
                row.put("CreateDate", withdrawal.get("CreateDate"));
                row.put("TransferStatus", withdrawal.get("TransferStatus"));
                mine.add(row);
            }
        }
        mine.sort((a, b) -> String.valueOf(b.get("CreateDate")).compareTo(String.valueOf(a.get("CreateDate"))));
        int size = req.intParam("PageSize", 10);
        int from = Math.max(0, (req.intParam("Page", 1) - 1) * size);
        return Endpoint.ok(from >= mine.size() ? new ArrayList<>() : mine.subList(from, Math.min(mine.size(), from + size)));
    }

    private static Object withdrawal(Req req, Store store) {
        Map<String, Object> withdrawal = store.find("withdrawals", "order_id", req.param("order_id"));
        if (withdrawal == null || !req.param("UCode").equals(withdrawal.get("UCode"))) {
            return Endpoint.fail(201, "记录不存在");
        }
        return Endpoint.ok(Store.without(withdrawal, "UCode", "more"));
    }
}
