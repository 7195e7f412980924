// Part of the stand-in for the app's HTTP backend: pictorial (画报) templates, good-night cards and making a pictorial.
package com.SolraVan.weishoot.server;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

final class PictorialApi {

    /** The pictorial categories' kind in getAllTopicType. */
    private static final String PICTORIAL_TYPE = "7";

    /** The category (TId) of getTopicList whose posts are the pictorials that users made. */
    private static final String PICTORIAL_POSTS = "-3";

    /** The TType of a made pictorial as a post: the app collects a post of TType 6 as a pictorial (collect Type 2). */
    private static final String PICTORIAL_POST_TYPE = "6";

    private PictorialApi() {
    }

    static void register(Map<String, Endpoint> routes) {
        Endpoint types = routes.get("/api/getAllTopicType");
        routes.put("/api/getAllTopicType", (req, store) -> PICTORIAL_TYPE.equals(req.param("Type"))
                ? Endpoint.ok(store.list("coverTypes")) : types.answer(req, store));
        routes.put("/api/getSomeTypeCoverTpl", PictorialApi::someType);
        Endpoint topics = routes.get("/api/getTopicList");
        routes.put("/api/getTopicList", (req, store) -> PICTORIAL_POSTS.equals(req.param("TId"))
                ? pictorialPosts(req, store) : topics.answer(req, store));
        Endpoint recommend = routes.get("/api/setRecommend");
        routes.put("/api/setRecommend", (req, store) -> "1".equals(req.param("Type"))
                && store.find("pictorials", "TCode", req.param("TCode")) != null
                ? recommendPictorial(req, store) : recommend.answer(req, store));
        routes.put("/api/getNewestCoverGreet", (req, store) -> Endpoint.ok(page(newest(store.list("coverGreets")), req)));
        routes.put("/api/getCoverGreet", (req, store) -> Endpoint.ok(
                page(matching(store.list("coverGreets"), "classId", req.param("classId")), req)));
        routes.put("/api/getSearchCoverTpl", PictorialApi::search);
        routes.put("/api/getCoverGreetImg", (req, store) -> Endpoint.ok(
                page(matching(store.list("coverGreetImgs"), "coverGreetTempId", req.param("coverGreetTempId")), req)));
        routes.put("/api/getCoverGreetVerse", (req, store) -> Endpoint.ok(
                page(matching(store.list("coverGreetVerses"), "coverGreetTempId", req.param("coverGreetTempId")), req)));
        routes.put("/api/getCoverGreetTemplate", (req, store) -> Endpoint.ok(
                page(matching(store.list("coverGreets"), "classId", req.param("classId")), req)));
        routes.put("/api/coverGreetShareTally", PictorialApi::shareTally);
        routes.put("/api/getCoverVipInfo", PictorialApi::vipInfo);
        routes.put("/api/getChargeCoverTplInfo", (req, store) -> Endpoint.ok(
                uses(store, req.param("UCode"), req.param("CPId"))));
        routes.put("/api/addCover", PictorialApi::addCover);
        routes.put("/api/getBookTemplate", (req, store) -> Endpoint.ok(
                matching(matching(store.list("bookTemplates"), "BtType", req.param("type")), "BtCategory", req.param("category"))));
        routes.put("/api/getBookPageNumLimit", (req, store) -> Endpoint.ok(store.record("bookPageLimit")));
        routes.put("/api/uploadPrintImg", PictorialApi::uploadPrintImg);
        routes.put("/api/saveDataAndImage", PictorialApi::saveBook);
        routes.put("/api/getMyBookList", PictorialApi::myBooks);
        routes.put("/api/delMyBook", PictorialApi::deleteBook);
    }

    /** Page as SearchTemplateActivity and the good-night lists ask: page and pageSize, or PageIndex and PageSize. */
    private static List<Map<String, Object>> page(List<Map<String, Object>> all, Req req) {
        int size = Math.max(1, req.intParam("pageSize", req.intParam("PageSize", 10)));
        int from = (Math.max(1, req.intParam("page", req.intParam("PageIndex", 1))) - 1) * size;
        return new ArrayList<>(all.subList(Math.min(from, all.size()), Math.min(from + size, all.size())));
    }

    private static List<Map<String, Object>> matching(List<Map<String, Object>> all, String field, String value) {
        List<Map<String, Object>> found = new ArrayList<>();
        for (Map<String, Object> item : all) {
            if (value.equals(String.valueOf(item.get(field)))) {
                found.add(item);
            }
        }
        return found;
    }

    private static List<Map<String, Object>> newest(List<Map<String, Object>> all) {
        List<Map<String, Object>> sorted = new ArrayList<>(all);
        sorted.sort(Comparator.comparing((Map<String, Object> item) -> Long.parseLong(String.valueOf(item.get("CreateDate"))))
                .reversed());
        return sorted;
    }

    /**
     * The templates of one category: TId -2 the free ones, -1 the VIP (charged) ones, -4 the greeting (good-night)
     * cards, else the category's.
     */
    private static Object someType(Req req, Store store) {
        String tid = req.param("TId");
        if ("-4".equals(tid)) {
            return Endpoint.ok(page(store.list("coverGreets"), req));
        }
        List<Map<String, Object>> found = new ArrayList<>();
        for (Map<String, Object> tpl : store.list("coverTpls")) {
            boolean vip = "1".equals(String.valueOf(tpl.get("IsVip")));
            if ("-2".equals(tid) ? !vip : "-1".equals(tid) ? vip : tid.equals(String.valueOf(tpl.get("TId")))) {
                found.add(tpl);
            }
        }
        return Endpoint.ok(page(found, req));
    }

    /**
     * Templates whose name holds the keyWord; coverType 0 all, 1 plain, 2 patriotic, 3 greeting (the good-night
     * cards); orderType 0 as stored, 1 newest first, 2 most made first.
     */
    private static Object search(Req req, Store store) {
        String coverType = req.param("coverType");
        List<Map<String, Object>> all = new ArrayList<>();
        if (!"3".equals(coverType)) {
            all.addAll("0".equals(coverType) || coverType.isEmpty()
                    ? store.list("coverTpls") : matching(store.list("coverTpls"), "coverType", coverType));
        }
        if ("0".equals(coverType) || "3".equals(coverType) || coverType.isEmpty()) {
            all.addAll(store.list("coverGreets"));
        }
        String key = req.param("keyWord").toLowerCase(Locale.ROOT);
        List<Map<String, Object>> found = new ArrayList<>();
        for (Map<String, Object> tpl : all) {
            if (String.valueOf(tpl.get("PicName")).toLowerCase(Locale.ROOT).contains(key)
                    || String.valueOf(tpl.get("CoverName")).toLowerCase(Locale.ROOT).contains(key)) {
                found.add(tpl);
            }
        }
        if ("1".equals(req.param("orderType"))) {
            found = newest(found);
        } else if ("2".equals(req.param("orderType"))) {
            found.sort(Comparator.comparing((Map<String, Object> tpl) -> ((Number) tpl.get("MakeCount")).longValue()).reversed());
        }
        return Endpoint.ok(page(found, req));
    }

    /** The made pictorials as posts, newest first, before the CreateDate cursor; with IsBest 1 only the best ones. */
    private static Object pictorialPosts(Req req, Store store) {
        long before = StartApi.time(req.param("CreateDate"));
        int size = req.intParam("PageSize", 10);
        List<Map<String, Object>> rows = new ArrayList<>();
        for (Map<String, Object> pictorial : newest(store.list("pictorials"))) {
            if (rows.size() == size) {
                break;
            }
            if (!"1".equals(pictorial.get("IsDel")) && StartApi.time(String.valueOf(pictorial.get("CreateDate"))) < before
                    && (!"1".equals(req.param("IsBest")) || "1".equals(pictorial.get("IsBest")))) {
                rows.add(StartApi.withViewer(store, pictorial, req.param("CurrentUCode")));
            }
        }
        return Endpoint.ok(rows);
    }

    /** An admin recommends a made pictorial, or takes the recommendation back. */
    private static Object recommendPictorial(Req req, Store store) {
        Map<String, Object> user = store.find("users", "UCode", req.param("UCode"));
        if (user == null || !"1".equals(String.valueOf(user.get("IsAdmin")))) {
            return Endpoint.fail(201, "没有权限");
        }
        Map<String, Object> pictorial = store.find("pictorials", "TCode", req.param("TCode"));
        if ("1".equals(pictorial.get("IsDel"))) {
            return Endpoint.fail(201, "该画报已删除");
        }
        boolean set = !"1".equals(String.valueOf(pictorial.get("IsRecommend")));
        pictorial.put("IsRecommend", set ? "1" : "0");
        Map<String, Object> answer = Endpoint.ok(null);
        answer.put("msg", set ? "设置成功" : "已取消");
        return answer;
    }

    /** Counts a share of a good-night card by the user in the ucode header. */
    private static Object shareTally(Req req, Store store) {
        Map<String, Object> share = new LinkedHashMap<>();
        share.put("UCode", req.header("ucode"));
        share.put("coverId", req.param("coverId"));
        share.put("coverGreetTempId", req.param("coverGreetTempId"));
        share.put("verseId", req.param("verseId"));
        share.put("coverGreetImgId", req.param("coverGreetImgId"));
        store.list("coverGreetShares").add(share);
        return Endpoint.ok(null);
    }

    /** Whether the user's pictorial VIP is running: IsAvailable 1 until its EndDate. */
    private static Object vipInfo(Req req, Store store) {
        Map<String, Object> vip = store.find("coverVips", "UCode", req.param("UCode"));
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("IsAvailable", vip == null ? 0 : 1);
        data.put("EndDate", vip == null ? "" : vip.get("EndDate"));
        return Endpoint.ok(data);
    }

    /** The paid uses of a charged template that the user has left. */
    private static Map<String, Object> uses(Store store, String ucode, String cpId) {
        long left = 0;
        for (Map<String, Object> use : store.list("coverUses")) {
            if (ucode.equals(use.get("UCode")) && cpId.equals(use.get("CPId"))) {
                left = ((Number) use.get("UseableNum")).longValue();
            }
        }
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("UseableNum", left);
        return data;
    }

    /**
     * Publishes the made pictorial (the "Files" image) as one of the user's pictorials. A charged template needs a
     * running VIP or a paid use, which it takes.
     */
    private static Object addCover(Req req, Store store) {
        String ucode = req.param("UCode");
        if (store.find("users", "UCode", ucode) == null) {
            return Endpoint.fail(201, "请先登录");
        }
        if (!req.files.containsKey("Files")) {
            return Endpoint.fail(201, "请选择图片");
        }
        Map<String, Object> tpl = store.find("coverTpls", "CPId", req.param("CPId"));
        if (tpl == null) {
            return Endpoint.fail(201, "画报模板不存在");
        }
        if ("1".equals(String.valueOf(tpl.get("IsVip"))) && store.find("coverVips", "UCode", ucode) == null) {
            Map<String, Object> paid = null;
            for (Map<String, Object> use : store.list("coverUses")) {
                if (ucode.equals(use.get("UCode")) && tpl.get("CPId").equals(use.get("CPId"))
                        && ((Number) use.get("UseableNum")).longValue() > 0) {
                    paid = use;
                }
            }
            if (paid == null) {
                return Endpoint.fail(201, "请先购买该画报模板");
            }
            paid.put("UseableNum", ((Number) paid.get("UseableNum")).longValue() - 1);
        }
        tpl.put("MakeCount", ((Number) tpl.get("MakeCount")).longValue() + 1);
        String tcode = store.newCode("t-");
        Map<String, Object> photo = new LinkedHashMap<>();
        photo.put("PCode", store.newCode("p-"));
        photo.put("UCode", ucode);
        photo.put("ImgName", store.keepImage("http://img1.photoapp.example/cover/" + tcode + ".jpg", req.content("Files")));
        Store.measure(photo, req.content("Files"));
        List<Map<String, Object>> photos = new ArrayList<>();
        photos.add(photo);
        Map<String, Object> pictorial = new LinkedHashMap<>();
        pictorial.put("TCode", tcode);
        pictorial.put("UCode", ucode);
        pictorial.put("TType", PICTORIAL_POST_TYPE);
        pictorial.put("CPId", tpl.get("CPId"));
        pictorial.put("Mark", req.param("Mark"));
        pictorial.put("CreateDate", String.valueOf(System.currentTimeMillis() / 1000));
        pictorial.put("IsDel", "0");
        pictorial.put("photolist", photos);
        store.list("pictorials").add(0, pictorial);
        Map<String, Object> answer = Endpoint.ok(null);
        answer.put("msg", "发布成功");
        return answer;
    }

    /** Keeps a photo book's print image (the "Img" file) and answers its address. */
    private static Object uploadPrintImg(Req req, Store store) {
        if (store.find("users", "UCode", req.param("UCode")) == null) {
            return Endpoint.fail(201, "请先登录");
        }
        if (!req.files.containsKey("Img")) {
            return Endpoint.fail(201, "请选择图片");
        }
        Map<String, Object> image = new LinkedHashMap<>();
        image.put("UCode", req.param("UCode"));
        image.put("url", store.keepImage("http://img1.photoapp.example/print/" + store.newCode("img-") + ".jpg", req.content("Img")));
        store.list("printImages").add(image);
        return Endpoint.ok(image);
    }

    /**
     * Saves a photo book (its pages as JSON in "content") as one of the user's books: a new one, or the one whose PCId
     * is sent. PagePic lists the pages' image addresses.
     */
    private static Object saveBook(Req req, Store store) {
        String ucode = req.param("UCode");
        if (store.find("users", "UCode", ucode) == null) {
            return Endpoint.fail(201, "请先登录");
        }
        Object pages = ServerStandIn.GSON.fromJson(req.param("content"), Object.class);
        if (!(pages instanceof List) || ((List<?>) pages).isEmpty()) {
            return Endpoint.fail(201, "书的内容不能为空");
        }
        List<String> pictures = new ArrayList<>();
        for (Object page : (List<?>) pages) {
            Object info = page instanceof Map ? ((Map<?, ?>) page).get("MoreInfo") : null;
            Object images = info instanceof Map ? ((Map<?, ?>) info).get("Image") : null;
            for (Object image : images instanceof List ? (List<?>) images : new ArrayList<>()) {
                Object url = ((Map<?, ?>) image).get("Content");
                if (url != null && !String.valueOf(url).isEmpty()) {
                    pictures.add(String.valueOf(url));
                }
            }
        }
        Map<String, Object> book = req.param("PCId").isEmpty() ? null : store.find("myBooks", "PCId", req.param("PCId"));
        String now = String.valueOf(System.currentTimeMillis() / 1000);
        if (book == null) {
            book = new LinkedHashMap<>();
            book.put("PCId", store.newCode("pc-"));
            book.put("UCode", ucode);
            book.put("MakeNum", store.newCode("mk-"));
            book.put("CreateDate", now);
            book.put("IsDel", "0");
            book.put("Status", "0");
            store.list("myBooks").add(book);
        } else if (!ucode.equals(book.get("UCode"))) {
            return Endpoint.fail(201, "不能修改别人的书");
        }
        book.put("PType", req.param("type"));
        book.put("PClass", req.intParam("class", 1));
        book.put("Title", req.param("coverTitle"));
        book.put("UName", req.param("coverAuthor"));
        book.put("Content", req.param("content"));
        book.put("PagePic", String.join(",", pictures));
        book.put("UpdateDate", now);
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("PCId", book.get("PCId"));
        data.put("MakeNum", book.get("MakeNum"));
        return Endpoint.ok(data);
    }

    /** A page of the user's books, newest first; past the last one the app is told there is no more. */
    private static Object myBooks(Req req, Store store) {
        List<Map<String, Object>> books = page(newest(
                matching(matching(store.list("myBooks"), "UCode", req.param("UCode")), "IsDel", "0")), req);
        return books.isEmpty() ? Endpoint.fail(201, "没有更多数据") : Endpoint.ok(books);
    }

    /** Deletes one of the user's books. */
    private static Object deleteBook(Req req, Store store) {
        Map<String, Object> book = store.find("myBooks", "PCId", req.param("PCId"));
        if (book == null || !req.param("UCode").equals(book.get("UCode")) || "1".equals(book.get("IsDel"))) {
            return Endpoint.fail(201, "该书不存在");
        }
        book.put("IsDel", "1");
        Map<String, Object> answer = Endpoint.ok(null);
        answer.put("msg", "删除成功");
        return answer;
    }
}
