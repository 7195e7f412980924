// Part of the stand-in for the app's HTTP backend: the wallet, withdrawals, payment orders, anchor income and red packets.
package com.SolraVan.weishoot.server;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

final class WalletApi {

    private WalletApi() {
    }

    static void register(Map<String, Endpoint> routes) {
        routes.put("/api/getIntegrationRecordDetails", WalletApi::walletRecords);
        routes.put("/api/checkTransferTodayTime", WalletApi::transferTime);
        routes.put("/pay/index/index", WalletApi::pay);
        routes.put("/api/getCashTransferList", WalletApi::withdrawals);
        routes.put("/api/getCashTransferDetail", WalletApi::withdrawal);
        routes.put("/api/getLiveIncomeRecordList", WalletApi::liveIncomes);
        routes.put("/api/getLiveIncomeDetails", WalletApi::liveIncomeDetails);
        routes.put("/api/getUserLiveBankName", (req, store) -> Endpoint.ok(store.list("bankNames")));
        routes.put("/api/getUserLiveBankCard", WalletApi::bankCards);
        routes.put("/api/addUserLiveBankCard", WalletApi::addBankCard);
        routes.put("/api/delUserLiveBankCard", WalletApi::deleteBankCard);
        routes.put("/api/addUserLiveTransfer", WalletApi::transferToCard);
        routes.put("/api/getUserLiveTransferList", WalletApi::transfers);
        routes.put("/api/redPacketCreate", WalletApi::createRedPacket);
        routes.put("/api/redPacketDetail", WalletApi::redPacketDetail);
        routes.put("/api/redPacketGet", WalletApi::grabRedPacket);
        routes.put("/api/redPacketMyGet", WalletApi::packetsGot);
        routes.put("/api/redPacketMySend", WalletApi::packetsSent);
        routes.put("/api/circle/getCircleMembersCount", WalletApi::circleMembersCount);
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
    static void record(Store store, String ucode, String type, String change, String balance, String desc) {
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
     * answer the order that the app hands to the payment SDK, and stay unpaid. An order is priced from the item
     * it names, not from num (see price; a picture order, type "1", paid makes the picture the buyer's); only a
     * reward (type "10", the amount the payer chose) and a membership (type "7", priced by its web page) take num.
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
        Map<String, Object> bought = null;
        if ("1".equals(req.param("type"))) {
            BigDecimal reward = reward(store, req.param("Code"), ucode, num);
            bought = reward == null ? FeedApi.photo(store, req.param("Code"), true) : null;
            if (reward == null && bought == null) {
                return payAnswer(201, "作品不存在", null);
            }
            num = (reward != null ? reward : new BigDecimal(String.valueOf(bought.get("price"))).movePointLeft(2))
                    .setScale(2, RoundingMode.HALF_UP);
        } else if (!"10".equals(req.param("type")) && !"7".equals(req.param("type"))) {
            num = price(store, req.param("type"), req.param("Code"), req.param("more"));
            if (num == null) {
                return payAnswer(201, "商品不存在", null);
            }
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
            // The WeChat Pay app SDK needs prepayid to be issued by WeChat and sign to be computed
            // with the merchant's API key. Here prepayid is the local order id and sign is only a
            // hash of the order id and amount, so this payload has the SDK's field names but not a
            // payable order.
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
            // A real Alipay app order string carries fields such as app_id, method and biz_content
            // and is signed with the merchant's key. This one holds only out_trade_no and
            // total_amount, so it lacks the signed fields the Alipay SDK needs to pay it.
            return payAnswer(200, "下单成功", "out_trade_no=" + orderId + "&total_amount=" + num.toPlainString());
        } else {
            return payAnswer(201, "不支持的支付方式", null);
        }
        order.put("status", "paid");
        store.list("payOrders").add(order);
        if (bought != null) {
            Map<String, Object> purchase = new LinkedHashMap<>();
            purchase.put("TCode", bought.get("TCode"));
            purchase.put("PCode", req.param("Code"));
            purchase.put("UCode", ucode);
            purchase.put("Contents", req.param("Code"));
            purchase.put("CreateDate", now());
            store.list("purchases").add(purchase);
        }
        return payAnswer(200, "支付成功", orderId);
    }

    /**
     * The price in yuan of the item an order names: a video (type "22", Price in 图贝, 100 a yuan), a pictorial
     * template (type "6", PicPrice in yuan), a gift (type "16", PreValue times the costNum of the order's GiftPay,
     * in 图贝 for PreType 0); null when there is no such item.
     */
    private static BigDecimal price(Store store, String type, String code, String more) {
        BigDecimal price = null;
        if ("22".equals(type)) {
            Map<String, Object> video = store.find("vlogVideos", "VId", code);
            price = video == null ? null : new BigDecimal(String.valueOf(video.get("Price"))).movePointLeft(2);
        } else if ("6".equals(type)) {
            Map<String, Object> template = store.find("coverTpls", "CPId", code);
            price = template == null ? null : new BigDecimal(String.valueOf(template.get("PicPrice")));
        } else if ("16".equals(type)) {
            Map<String, Object> gift = store.find("presents", "preId", code);
            Map<?, ?> pay = ServerStandIn.GSON.fromJson(more.isEmpty() ? "{}" : more, Map.class);
            if (gift != null && pay != null && pay.get("costNum") instanceof Number) {
                price = new BigDecimal(String.valueOf(gift.get("PreValue")))
                        .multiply(BigDecimal.valueOf(((Number) pay.get("costNum")).longValue()));
                price = "0".equals(String.valueOf(gift.get("PreType"))) ? price.movePointLeft(2) : price;
            }
        }
        return price == null ? null : price.setScale(2, RoundingMode.HALF_UP);
    }

    /**
     * The reward of the payer's own demand that photo PCode was submitted to, in yuan (RPrice is in yuan for a cash
     * reward, RType "2", else in 图贝, 100 a yuan); of several such demands, the one whose reward is num. Null for none.
     */
    private static BigDecimal reward(Store store, String pcode, String ucode, BigDecimal num) {
        BigDecimal found = null;
        for (Map<String, Object> work : store.list("demandWorks")) {
            Map<String, Object> demand = store.find("photoDemands", "DTid", work.get("DTid"));
            if (pcode.equals(work.get("PCode")) && demand != null && ucode.equals(demand.get("UCode"))) {
                BigDecimal reward = new BigDecimal(String.valueOf(demand.get("RPrice")));
                reward = "2".equals(demand.get("RType")) ? reward : reward.movePointLeft(2);
                found = found == null || reward.compareTo(num) == 0 ? reward : found;
            }
        }
        return found;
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
        withdrawal.put("Code", req.param("Code"));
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

    private static BigDecimal money(Object value) {
        return new BigDecimal(String.valueOf(value)).setScale(2, RoundingMode.HALF_UP);
    }

    /** The anchor's income not yet transferred: cash income of all lives less transfers that did not fail. */
    private static BigDecimal cashOut(Store store, String ucode) {
        BigDecimal left = BigDecimal.ZERO;
        for (Map<String, Object> live : store.list("liveIncomes")) {
            if (ucode.equals(live.get("uCode"))) {
                left = left.add(money(live.get("CashIncome")));
            }
        }
        for (Map<String, Object> transfer : store.list("liveTransfers")) {
            if (ucode.equals(transfer.get("UCode")) && !"提现失败".equals(transfer.get("Status"))) {
                left = left.subtract(money(transfer.get("Num")));
            }
        }
        return left;
    }

    /** The lives of the month (date yyyyMM) with their cash income, and the anchor's totals. */
    private static Object liveIncomes(Req req, Store store) {
        String ucode = req.param("uCode");
        String month = req.param("date");
        month = month.length() == 6 ? month.substring(0, 4) + "-" + month.substring(4) : month;
        BigDecimal total = BigDecimal.ZERO;
        BigDecimal monthly = BigDecimal.ZERO;
        List<Map<String, Object>> lives = new ArrayList<>();
        for (Map<String, Object> live : store.list("liveIncomes")) {
            if (ucode.equals(live.get("uCode"))) {
                total = total.add(money(live.get("CashIncome")));
                if (String.valueOf(live.get("StartDate")).startsWith(month)) {
                    monthly = monthly.add(money(live.get("CashIncome")));
                    lives.add(Store.without(live, "uCode", "details"));
                }
            }
        }
        lives.sort((a, b) -> String.valueOf(b.get("StartDate")).compareTo(String.valueOf(a.get("StartDate"))));
        int size = req.intParam("pageSize", 10);
        int from = Math.max(0, (req.intParam("page", 1) - 1) * size);
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("CashOut", cashOut(store, ucode).toPlainString());
        data.put("TotalIncome", total.toPlainString());
        data.put("MonthIncome", monthly.toPlainString());
        data.put("Ration", String.valueOf(store.record("liveIncomeRatio").getOrDefault("ratio", "0.5")));
        data.put("RecordList", from >= lives.size() ? new ArrayList<>() : lives.subList(from, Math.min(lives.size(), from + size)));
        return Endpoint.ok(data);
    }

    /** The gifts of one live: type 1 cash gifts, 0 图贝 gifts. */
    @SuppressWarnings("unchecked")
    private static Object liveIncomeDetails(Req req, Store store) {
        Map<String, Object> live = store.find("liveIncomes", "recordId", req.param("recordId"));
        if (live == null || !req.param("uCode").equals(live.get("uCode"))) {
            return Endpoint.fail(201, "记录不存在");
        }
        List<Map<String, Object>> gifts = new ArrayList<>();
        for (Map<String, Object> gift : (List<Map<String, Object>>) live.getOrDefault("details", new ArrayList<>())) {
            if (req.param("type").equals(String.valueOf(gift.get("type")))) {
                gifts.add(Store.without(gift, "type"));
            }
        }
        int size = req.intParam("pageSize", 10);
        int from = Math.max(0, (req.intParam("page", 1) - 1) * size);
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("CashIncome", live.get("CashIncome"));
        data.put("TuBeiIncome", live.get("TuBeiIncome"));
        data.put("TotalIncome", live.get("CashIncome"));
        data.put("RecordDetails", from >= gifts.size() ? new ArrayList<>() : gifts.subList(from, Math.min(gifts.size(), from + size)));
        return Endpoint.ok(data);
    }

    private static Object bankCards(Req req, Store store) {
        List<Map<String, Object>> cards = new ArrayList<>();
        for (Map<String, Object> card : store.list("bankCards")) {
            if (req.param("UCode").equals(card.get("UCode"))) {
                String number = String.valueOf(card.get("CardNumber"));
                Map<String, Object> view = new LinkedHashMap<>();
                view.put("LCId", card.get("LCId"));
                view.put("BankPic", "http://img1.photoapp.example/bank/" + card.get("BankName") + ".png");
                view.put("CardNumberHide", card.get("BankName") + " **** " + number.substring(Math.max(0, number.length() - 4)));
                cards.add(view);
            }
        }
        return Endpoint.ok(cards);
    }

    /** A card of a verified user, after the SMS code of the phone sent with it; one card a user. */
    private static Object addBankCard(Req req, Store store) {
        String ucode = req.param("UCode");
        if (store.find("realNames", "UCode", ucode) == null) {
            return Endpoint.fail(201, "请先实名认证");
        }
        if (!req.param("CardNumber").matches("\\d{12,19}")) {
            return Endpoint.fail(201, "请输入正确的银行卡号");
        }
        if (!store.list("bankNames").contains(req.param("BankName"))) {
            return Endpoint.fail(201, "请选择开户银行");
        }
        Object sent = store.record("smsCodes").get(req.param("Telephone"));
        if (sent == null || !sent.equals(req.param("Code"))) {
            return Endpoint.fail(201, "验证码错误");
        }
        if (store.find("bankCards", "UCode", ucode) != null) {
            return Endpoint.fail(201, "已绑定银行卡");
        }
        store.record("smsCodes").remove(req.param("Telephone"));
        Map<String, Object> card = new LinkedHashMap<>();
        card.put("LCId", store.newCode("lc-"));
        card.put("UCode", ucode);
        card.put("BankName", req.param("BankName"));
        card.put("CardNumber", req.param("CardNumber"));
        card.put("Telephone", req.param("Telephone"));
        card.put("Region", req.param("Region"));
        store.list("bankCards").add(card);
        Map<String, Object> answer = Endpoint.ok(null);
        answer.put("msg", "添加成功");
        return answer;
    }

    private static Object deleteBankCard(Req req, Store store) {
        Map<String, Object> card = store.find("bankCards", "LCId", req.param("LCId"));
        if (card == null || !req.param("UCode").equals(card.get("UCode"))) {
            return Endpoint.fail(201, "银行卡不存在");
        }
        store.list("bankCards").remove(card);
        Map<String, Object> answer = Endpoint.ok(null);
        answer.put("msg", "解绑成功");
        return answer;
    }

    /** Moves Num (at least 100, at most the untransferred income) to the user's card; it waits as "提现中". */
    private static Object transferToCard(Req req, Store store) {
        String ucode = req.param("UCode");
        Map<String, Object> card = store.find("bankCards", "LCId", req.param("LCId"));
        if (card == null || !ucode.equals(card.get("UCode"))) {
            return Endpoint.fail(201, "请先添加银行卡");
        }
        BigDecimal num;
        try {
            num = money(req.param("Num").trim());
        } catch (NumberFormatException e) {
            return Endpoint.fail(201, "请输入提现金额");
        }
        if (num.compareTo(new BigDecimal(100)) < 0) {
            return Endpoint.fail(201, "提现金额需要大于100元");
        }
        if (num.compareTo(cashOut(store, ucode)) > 0) {
            return Endpoint.fail(201, "提现金额不能大于可提现金额");
        }
        Map<String, Object> transfer = new LinkedHashMap<>();
        transfer.put("LTId", store.newCode("lt-"));
        transfer.put("UCode", ucode);
        transfer.put("LCId", card.get("LCId"));
        transfer.put("Num", num.doubleValue());
        transfer.put("Status", "提现中");
        transfer.put("CreateDate", now());
        transfer.put("UpdateDate", "");
        transfer.put("Reason", "");
        store.list("liveTransfers").add(transfer);
        Map<String, Object> answer = Endpoint.ok(null);
        answer.put("msg", "提现申请已提交");
        return answer;
    }

    /** The user's transfers of the month (Month yyyy-MM), newest first. */
    private static Object transfers(Req req, Store store) {
        List<Map<String, Object>> mine = new ArrayList<>();
        for (Map<String, Object> transfer : store.list("liveTransfers")) {
            if (req.param("UCode").equals(transfer.get("UCode"))
                    && String.valueOf(transfer.get("CreateDate")).startsWith(req.param("Month"))) {
                mine.add(transfer);
            }
        }
        mine.sort((a, b) -> String.valueOf(b.get("CreateDate")).compareTo(String.valueOf(a.get("CreateDate"))));
        return Endpoint.ok(mine);
    }

    /**
     * A 图贝 red packet: Integral leaves the sender's 图贝 at once, to be shared by PNum people (RType 0
     * at random, 1 in equal parts); it is open for a day.
     */
    private static Object createRedPacket(Req req, Store store) {
        String ucode = req.param("CreateUCode");
        Map<String, Object> user = store.find("users", "UCode", ucode);
        if (user == null) {
            return Endpoint.fail(203, "请先登录");
        }
        int integral = req.intParam("Integral", 0);
        int people = req.intParam("PNum", 0);
        if (integral <= 0 || people <= 0) {
            return Endpoint.fail(201, "请输入图贝数和红包个数");
        }
        if (integral < people) {
            return Endpoint.fail(201, "每个红包至少1图贝");
        }
        Map<String, Object> purse = purse(store, ucode);
        long have = Long.parseLong(String.valueOf(purse.get("Integration")));
        if (have < integral) {
            return Endpoint.fail(201, "图贝不足");
        }
        purse.put("Integration", String.valueOf(have - integral));
        record(store, ucode, "0", "-" + integral, String.valueOf(have - integral), "发红包");
        long now = System.currentTimeMillis();
        Map<String, Object> packet = new LinkedHashMap<>();
        packet.put("RCode", store.newCode("rp-"));
        packet.put("Title", req.param("Title"));
        packet.put("PNum", String.valueOf(people));
        packet.put("Integral", String.valueOf(integral));
        packet.put("RType", req.param("RType"));
        packet.put("Direction", req.param("Direction"));
        packet.put("FCode", req.param("FCode"));
        packet.put("CreateUCode", ucode);
        packet.put("NickName", user.get("NickName"));
        packet.put("UserHead", user.get("UserHead"));
        packet.put("CreateDate", now());
        packet.put("CreateDateTimestamp", now / 1000);
        packet.put("OverDateTimestamp", now / 1000 + 24 * 3600);
        packet.put("OverDate", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(now + 24 * 3600 * 1000L)));
        packet.put("details", new ArrayList<Map<String, Object>>());
        store.list("redPackets").add(packet);
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("RCode", packet.get("RCode"));
        return Endpoint.ok(data);
    }

    /**
     * IsFinish: "0" still open, "1" all taken, "2" expired; isGet: whether the asking user (UCode) has one; each
     * share with Max "1" for the (first) largest one, else "0".
     */
    @SuppressWarnings("unchecked")
    private static Map<String, Object> packetView(Map<String, Object> packet, String ucode) {
        List<Map<String, Object>> details = (List<Map<String, Object>>) packet.get("details");
        Map<String, Object> view = new LinkedHashMap<>(packet);
        boolean over = ((Number) packet.get("OverDateTimestamp")).longValue() < System.currentTimeMillis() / 1000;
        view.put("IsFinish", details.size() >= Integer.parseInt(String.valueOf(packet.get("PNum"))) ? "1" : over ? "2" : "0");
        boolean got = false;
        for (Map<String, Object> detail : details) {
            got |= ucode.equals(detail.get("UCode"));
        }
        view.put("isGet", got ? "1" : "0");
        Map<String, Object> largest = null;
        for (Map<String, Object> detail : details) {
            if (largest == null || Integer.parseInt(String.valueOf(detail.get("Integral"))) > Integer.parseInt(String.valueOf(largest.get("Integral")))) {
                largest = detail;
            }
        }
        List<Map<String, Object>> shares = new ArrayList<>();
        for (Map<String, Object> detail : details) {
            Map<String, Object> share = new LinkedHashMap<>(detail);
            share.put("Max", detail == largest ? "1" : "0");
            shares.add(share);
        }
        view.put("details", shares);
        return view;
    }

    private static Object redPacketDetail(Req req, Store store) {
        Map<String, Object> packet = store.find("redPackets", "RCode", req.param("RCode"));
        return packet == null ? Endpoint.fail(201, "红包不存在") : Endpoint.ok(packetView(packet, req.param("UCode")));
    }

    /**
     * Takes one share for UCode: 200 with the 图贝 it got, 201 already taken by this user, 202 none
     * left, 203 expired. The last share is what remains; a random packet gives 1..2x the average.
     */
    @SuppressWarnings("unchecked")
    private static Object grabRedPacket(Req req, Store store) {
        String ucode = req.param("UCode");
        Map<String, Object> packet = store.find("redPackets", "RCode", req.param("RCode"));
        Map<String, Object> user = store.find("users", "UCode", ucode);
        if (packet == null || user == null) {
            return Endpoint.fail(201, "红包不存在");
        }
        Map<String, Object> view = packetView(packet, ucode);
        if ("1".equals(view.get("isGet"))) {
            return Endpoint.fail(201, "您已领取过该红包");
        }
        if ("1".equals(view.get("IsFinish"))) {
            return Endpoint.fail(202, "红包已领完");
        }
        if ("2".equals(view.get("IsFinish"))) {
            return Endpoint.fail(203, "红包已过期");
        }
        List<Map<String, Object>> details = (List<Map<String, Object>>) packet.get("details");
        int total = Integer.parseInt(String.valueOf(packet.get("Integral")));
        int people = Integer.parseInt(String.valueOf(packet.get("PNum")));
        int taken = 0;
        for (Map<String, Object> detail : details) {
            taken += Integer.parseInt(String.valueOf(detail.get("Integral")));
        }
        int left = total - taken;
        int sharesLeft = people - details.size();
        int share;
        if (sharesLeft == 1) {
            share = left;
        } else if ("0".equals(packet.get("RType"))) {
            int most = Math.max(1, Math.min(left - (sharesLeft - 1), 2 * left / sharesLeft));
            share = 1 + new java.util.Random().nextInt(most);
        } else {
            share = total / people;
        }
        Map<String, Object> detail = new LinkedHashMap<>();
        detail.put("RDCode", store.newCode("rd-"));
        detail.put("RCode", packet.get("RCode"));
        detail.put("Integral", String.valueOf(share));
        detail.put("UCode", ucode);
        detail.put("GetPacketsDate", now());
        detail.put("GetPacketsDateTimestamp", String.valueOf(System.currentTimeMillis() / 1000));
        detail.put("NickName", user.get("NickName"));
        detail.put("UserHead", user.get("UserHead"));
        details.add(detail);
        Map<String, Object> purse = purse(store, ucode);
        long have = Long.parseLong(String.valueOf(purse.get("Integration"))) + share;
        purse.put("Integration", String.valueOf(have));
        record(store, ucode, "0", "+" + share, String.valueOf(have), "领红包");
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("num", String.valueOf(share));
        return Endpoint.ok(data);
    }

    /** One page (10) of rows, with the page fields that the app's RedPacketInfoBean reads. */
    private static Map<String, Object> page(Req req, List<Map<String, Object>> rows) {
        int page = Math.max(1, req.intParam("page", 1));
        int from = (page - 1) * 10;
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("total", rows.size());
        data.put("per_page", 10);
        data.put("current_page", page);
        data.put("last_page", Math.max(1, (rows.size() + 9) / 10));
        data.put("data", from >= rows.size() ? new ArrayList<>() : rows.subList(from, Math.min(rows.size(), from + 10)));
        return data;
    }

    private static long seconds(String date) {
        try {
            return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(date).getTime() / 1000;
        } catch (java.text.ParseException e) {
            return 0;
        }
    }

    /** The shares that UCode took, newest first: total count, TotalNum 图贝, TotalMax the times it was the biggest share. */
    @SuppressWarnings("unchecked")
    private static Object packetsGot(Req req, Store store) {
        String ucode = req.param("UCode");
        List<Map<String, Object>> rows = new ArrayList<>();
        int sum = 0;
        int best = 0;
        for (Map<String, Object> packet : store.list("redPackets")) {
            int max = 0;
            for (Map<String, Object> detail : (List<Map<String, Object>>) packet.get("details")) {
                max = Math.max(max, Integer.parseInt(String.valueOf(detail.get("Integral"))));
            }
            for (Map<String, Object> detail : (List<Map<String, Object>>) packet.get("details")) {
                if (ucode.equals(detail.get("UCode"))) {
                    int got = Integer.parseInt(String.valueOf(detail.get("Integral")));
                    sum += got;
                    best += got == max ? 1 : 0;
                    Map<String, Object> row = new LinkedHashMap<>();
                    row.put("RCode", packet.get("RCode"));
                    row.put("Title", packet.get("Title"));
                    row.put("RType", packet.get("RType"));
                    row.put("NickName", packet.get("NickName"));
                    row.put("Integral", String.valueOf(got));
                    row.put("GetPacketsDate", detail.get("GetPacketsDate"));
                    row.put("GetPacketsDateTimestamp", String.valueOf(seconds(String.valueOf(detail.get("GetPacketsDate")))));
                    rows.add(row);
                }
            }
        }
        rows.sort((a, b) -> String.valueOf(b.get("GetPacketsDate")).compareTo(String.valueOf(a.get("GetPacketsDate"))));
        Map<String, Object> data = page(req, rows);
        data.put("TotalNum", String.valueOf(sum));
        data.put("TotalMax", String.valueOf(best));
        return Endpoint.ok(data);
    }

    /** The packets that UCode sent, newest first, each with how many of its shares were taken. */
    private static Object packetsSent(Req req, Store store) {
        String ucode = req.param("UCode");
        List<Map<String, Object>> rows = new ArrayList<>();
        int sum = 0;
        for (Map<String, Object> packet : store.list("redPackets")) {
            if (ucode.equals(packet.get("CreateUCode"))) {
                Map<String, Object> view = packetView(packet, ucode);
                sum += Integer.parseInt(String.valueOf(packet.get("Integral")));
                Map<String, Object> row = new LinkedHashMap<>();
                row.put("RCode", packet.get("RCode"));
                row.put("Title", packet.get("Title"));
                row.put("RType", packet.get("RType"));
                row.put("Integral", packet.get("Integral"));
                row.put("PNum", packet.get("PNum"));
                row.put("CreateDate", packet.get("CreateDate"));
                row.put("IsFinish", view.get("IsFinish"));
                int taken = ((List<?>) view.get("details")).size();
                row.put("nowNum", taken);
                String state = "1".equals(view.get("IsFinish")) ? "已领完" : "2".equals(view.get("IsFinish")) ? "已过期" : "已领取";
                row.put("status", state + taken + "/" + packet.get("PNum"));
                row.put("GetPacketsDateTimestamp", String.valueOf(seconds(String.valueOf(packet.get("CreateDate")))));
                rows.add(row);
            }
        }
        rows.sort((a, b) -> String.valueOf(b.get("CreateDate")).compareTo(String.valueOf(a.get("CreateDate"))));
        Map<String, Object> data = page(req, rows);
        data.put("TotalNum", String.valueOf(sum));
        return Endpoint.ok(data);
    }

    /** How many members the circle (CCode, the group chat of a red packet) has. */
    private static Object circleMembersCount(Req req, Store store) {
        int count = 0;
        for (Map<String, Object> member : store.list("circleMembers")) {
            count += req.param("CCode").equals(member.get("CCode")) ? 1 : 0;
        }
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("count", count);
        return Endpoint.ok(data);
    }
}
