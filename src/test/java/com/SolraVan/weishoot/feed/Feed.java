package com.SolraVan.weishoot.feed;


import com.SolraVan.weishoot.bean.BeanLogin;
import com.SolraVan.weishoot.interfa.APP;
import com.SolraVan.weishoot.mine.Mine;
import com.SolraVan.weishoot.server.ServerStandIn;
import com.google.gson.Gson;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import butterknife.internal.DebouncingOnClickListener;
import cc.shinichi.library.bean.BeanTopicList;
import cc.shinichi.library.tool.GsonTools;

import static org.robolectric.Shadows.shadowOf;

/** What the feed tests share: logging a seeded user in, a seeded post, waiting for the server's answers. */
@SuppressWarnings("unchecked")
final class Feed {

    private Feed() {
    }

    private static Map<String, Object> saved;

    /**
     * Before a test: keeps a copy of the server's data, to be put back after it, so that what the test
     * stores (likes, follows, comments, reposts) does not reach other tests; and lets ButterKnife take
     * clicks again, which a click in an earlier test may have left switched off.
     */
    static void begin() {
        synchronized (ServerStandIn.store().data) {
            saved = (Map<String, Object>) copy(ServerStandIn.store().data);
        }
        try {
            Field enabled = DebouncingOnClickListener.class.getDeclaredField("enabled");
            enabled.setAccessible(true);
            enabled.set(null, true);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /** After a test: lets the requests it caused answer, then puts the server's data back as it was before. */
    static void end() {
        Mine.quiet();
        synchronized (ServerStandIn.store().data) {
            ServerStandIn.store().data.clear();
            ServerStandIn.store().data.putAll((Map<String, Object>) copy(saved));
        }
    }

    private static Object copy(Object value) {
        if (value instanceof Map) {
            Map<String, Object> copy = new LinkedHashMap<>();
            for (Map.Entry<String, Object> entry : ((Map<String, Object>) value).entrySet()) {
                copy.put(entry.getKey(), copy(entry.getValue()));
            }
            return copy;
        }
        if (value instanceof List) {
            List<Object> copy = new ArrayList<>();
            for (Object item : (List<Object>) value) {
                copy.add(copy(item));
            }
            return copy;
        }
        return value;
    }

    /** The app as it runs once the user has agreed to the privacy terms, with a seeded user logged in. */
    static void login(String ucode) {
        APP.mApp.initSDK();
        Map<String, Object> user;
        synchronized (ServerStandIn.store().data) {
            user = ServerStandIn.store().find("users", "UCode", ucode);
        }
        APP.mApp.setmLoginInof(GsonTools.getObj(new Gson().toJson(user), BeanLogin.DataBean.class));
    }

    static BeanTopicList.DataBean post(String tcode) {
        synchronized (ServerStandIn.store().data) {
            return GsonTools.getObj(new Gson().toJson(ServerStandIn.store().find("topics", "TCode", tcode)),
                    BeanTopicList.DataBean.class);
        }
    }

    /** Makes the seeded posts the newest, so that they fill the first page of the feed whatever other tests posted. */
    static void onTop(String... tcodes) {
        long now = System.currentTimeMillis() / 1000;
        synchronized (ServerStandIn.store().data) {
            for (int i = 0; i < tcodes.length; i++) {
                ServerStandIn.store().find("topics", "TCode", tcodes[i]).put("CreateDate", String.valueOf(now - i));
            }
        }
    }
}
