package com.SolraVan.weishoot.vlog;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.SolraVan.weishoot.bean.BeanLogin;
import com.SolraVan.weishoot.interfa.APP;
import com.SolraVan.weishoot.server.ServerStandIn;
import com.google.gson.Gson;

import java.time.Duration;
import java.util.Map;
import java.util.function.BooleanSupplier;

import cc.shinichi.library.tool.GsonTools;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** What the short video tests share: a logged-in seeded user and waiting for the server's answers. */
final class Vlog {

    private Vlog() {
    }

    static void login(String ucode) {
        rearmClicks();
        Map<String, Object> user;
        synchronized (ServerStandIn.store().data) {
            user = ServerStandIn.store().find("users", "UCode", ucode);
        }
        APP.mApp.setmLoginInof(GsonTools.getObj(new Gson().toJson(user), BeanLogin.DataBean.class));
    }

    /**
     * ButterKnife ignores clicks until a step it queued after the last click runs; Robolectric drops that step
     * between tests and screens.
     */
    static void rearmClicks() {
        try {
            java.lang.reflect.Field enabled = butterknife.internal.DebouncingOnClickListener.class.getDeclaredField("enabled");
            enabled.setAccessible(true);
            enabled.setBoolean(null, true);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /** Idles the main looper (letting lists lay out) until the condition holds, for at most 10 s. */
    static void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10_000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            boolean done;
            synchronized (ServerStandIn.store().data) {
                done = condition.getAsBoolean();
            }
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

    /** The view of the tree that shows the text, or null. */
    static View find(View view, String text) {
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
