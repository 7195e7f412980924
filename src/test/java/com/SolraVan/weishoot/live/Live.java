package com.SolraVan.weishoot.live;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.SolraVan.weishoot.bean.BeanLogin;
import com.SolraVan.weishoot.customview.TitleLayout;
import com.SolraVan.weishoot.interfa.APP;
import com.SolraVan.weishoot.server.ServerStandIn;
import com.SolraVan.weishoot.server.Store;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;
import java.util.function.Function;

import cc.shinichi.library.tool.GsonTools;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** What the live tests share: logging a seeded user in, the stand-in's store, waiting for answers, reading screens. */
final class Live {

    private Live() {
    }

    static BeanLogin.DataBean login(String ucode) {
        Map<String, Object> user = read(store -> store.find("users", "UCode", ucode));
        BeanLogin.DataBean bean = GsonTools.getObj(new Gson().toJson(Store.without(user, "Password")), BeanLogin.DataBean.class);
        APP.mApp.setmLoginInof(bean);
        return bean;
    }

    static <T> T read(Function<Store, T> reader) {
        Store store = ServerStandIn.store();
        synchronized (store.data) {
            return reader.apply(store);
        }
    }

    static List<Map<String, Object>> records(String list, String field, Object value) {
        return read(store -> {
            List<Map<String, Object>> found = new ArrayList<>();
            for (Map<String, Object> item : store.list(list)) {
                if (String.valueOf(value).equals(String.valueOf(item.get(field)))) {
                    found.add(item);
                }
            }
            return found;
        });
    }

    /** Idles the main looper until the condition holds, for at most 10 s. */
    static void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10_000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            boolean done = condition.getAsBoolean();
            if (done || System.currentTimeMillis() > end) {
                assertTrue("timed out waiting for the server's answer", done);
                return;
            }
            try {
                Thread.sleep(50);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** The visible texts under the view, joined by '|'; a RecyclerView is laid out first. */
    static String texts(View view) {
        if (view instanceof RecyclerView) {
            view.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
            view.layout(0, 0, 1080, 1920);
        }
        StringBuilder all = new StringBuilder();
        collect(view, all);
        return all.toString();
    }

    private static void collect(View view, StringBuilder all) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView) {
            all.append(((TextView) view).getText()).append('|');
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), all);
            }
        }
    }

    static TitleLayout title(Activity activity) {
        return find(activity.getWindow().getDecorView(), TitleLayout.class);
    }

    static <T extends View> T find(View view, Class<T> type) {
        if (type.isInstance(view)) {
            return type.cast(view);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                T found = find(((ViewGroup) view).getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
