package com.SolraVan.weishoot.bank;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.SolraVan.weishoot.bean.BeanLogin;
import com.SolraVan.weishoot.interfa.APP;
import com.SolraVan.weishoot.server.ServerStandIn;
import com.SolraVan.weishoot.server.Store;
import com.google.gson.Gson;

import java.util.Map;
import java.util.function.BooleanSupplier;

import cc.shinichi.library.tool.GsonTools;
import cc.shinichi.library.utils.SharedPreferencesUtils;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** What the picture-bank tests share: logging a seeded user in and waiting for the stand-in's answers. */
final class Bank {

    private Bank() {
    }

    /** Logs the seeded user in as the login screen does: the user's bean, code and token kept by the app. */
    static void login(String ucode) {
        Store store = ServerStandIn.store();
        Map<String, Object> user;
        synchronized (store.data) {
            user = store.find("users", "UCode", ucode);
        }
        BeanLogin.DataBean bean = GsonTools.getObj(new Gson().toJson(Store.without(user, "Password")), BeanLogin.DataBean.class);
        APP.mApp.setmLoginInof(bean);
        SharedPreferencesUtils.setParam(APP.mApp, "Ucode", ucode);
        SharedPreferencesUtils.setParam(APP.mApp, "Utokenkey", String.valueOf(user.get("UTokenkey")));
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

    /** The visible texts under the view, each followed by "|"; a list is laid out first, so its rows exist. */
    static String shown(View view) {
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
}
