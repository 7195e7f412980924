package com.SolraVan.weishoot.mine;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import com.SolraVan.weishoot.R;
import com.SolraVan.weishoot.bean.BeanLogin;
import com.SolraVan.weishoot.interfa.APP;
import com.SolraVan.weishoot.server.ServerStandIn;
import com.SolraVan.weishoot.server.Store;
import com.google.android.material.tabs.TabLayout;
import com.google.gson.Gson;
import com.lzy.okgo.OkGo;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;
import java.util.function.Function;
import java.util.function.Supplier;

import cc.shinichi.library.tool.GsonTools;
import cc.shinichi.library.tool.MPresenterImpl;
import okhttp3.OkHttpClient;
import cc.shinichi.library.utils.SharedPreferencesUtils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** What the tests share: logging a seeded user in, reading the stand-in's store, waiting for answers, screens shown. */
public final class Mine {

    private Mine() {
    }

    /** Logs the seeded user in as the login screen does: the user's bean and token kept by the app. */
    public static BeanLogin.DataBean login(String ucode) {
        rearmClicks();
        Map<String, Object> user = read(store -> store.find("users", "UCode", ucode));
        BeanLogin.DataBean bean = GsonTools.getObj(new Gson().toJson(Store.without(user, "Password")), BeanLogin.DataBean.class);
        APP.mApp.setmLoginInof(bean);
        SharedPreferencesUtils.setParam(APP.mApp, "Utokenkey", String.valueOf(user.get("UTokenkey")));
        return bean;
    }

    /**
     * ButterKnife ignores clicks until a step it queued after the last click runs; Robolectric drops that
     * step between tests, so an earlier test's click could leave the clicks of this one ignored.
     */
    public static void rearmClicks() {
        try {
            java.lang.reflect.Field enabled = butterknife.internal.DebouncingOnClickListener.class.getDeclaredField("enabled");
            enabled.setAccessible(true);
            enabled.setBoolean(null, true);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /** Reads the stand-in's store under its lock. */
    public static <T> T read(Function<Store, T> reader) {
        Store store = ServerStandIn.store();
        synchronized (store.data) {
            return reader.apply(store);
        }
    }

    /** The records of the list whose field has the value. */
    public static List<Map<String, Object>> records(String list, String field, Object value) {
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
    public static void waitFor(BooleanSupplier condition) {
        waitFor("the server's answer", condition);
    }

    /**
     * Idles the main looper until the condition, checked under the store's lock, holds (answers come on
     * okhttp threads), for at most 10 s.
     */
    public static void waitFor(String what, BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10_000;
        while (true) {
            idle();
            boolean done;
            synchronized (ServerStandIn.store().data) {
                done = condition.getAsBoolean();
            }
            if (done || System.currentTimeMillis() > end) {
                assertTrue("timed out waiting for " + what + "; last toast: " + ShadowToast.getTextOfLatestToast(), done);
                return;
            }
            try {
                Thread.sleep(50);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** Whether a request of the app (okhttputils', OkGo's or MPresenterImpl's) is in flight. */
    public static boolean inFlight() {
        return com.zhy.http.okhttp.OkHttpUtils.getInstance().getOkHttpClient().dispatcher().runningCallsCount() > 0
                || com.lzy.okgo.OkGo.getInstance().getOkHttpClient().dispatcher().runningCallsCount() > 0
                || presenterClient().dispatcher().runningCallsCount() > 0;
    }

    /** MPresenterImpl's own client, a private field. */
    private static OkHttpClient presenterClient() {
        try {
            Field client = MPresenterImpl.class.getDeclaredField("client");
            client.setAccessible(true);
            return (OkHttpClient) client.get(null);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /** Waits until no request of the app is in flight, then lets their answers in. */
    public static void quiet() {
        waitFor(() -> !inFlight());
        idle();
    }

    public static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** A finger's drag over the view by dy pixels, from its middle. */
    public static void drag(View view, float dy) {
        float x = view.getWidth() / 2f, y = view.getHeight() / 2f - dy / 2;
        long now = SystemClock.uptimeMillis();
        for (float[] step : new float[][]{{MotionEvent.ACTION_DOWN, 0}, {MotionEvent.ACTION_MOVE, dy / 2},
                {MotionEvent.ACTION_MOVE, dy}, {MotionEvent.ACTION_UP, dy}}) {
            MotionEvent event = MotionEvent.obtain(now, now, (int) step[0], x, y + step[1], 0);
            view.dispatchTouchEvent(event);
            event.recycle();
        }
        Mine.idle();
    }

    /** As a user who granted them before: the permissions that the main screen asks for when it lacks them. */
    public static void grantMainScreenPermissions() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions("android.permission.READ_EXTERNAL_STORAGE",
                "android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.CAMERA", "android.permission.READ_PHONE_STATE");
    }

    /** Runs the step as on a lost network: every request through OkGo fails at once. */
    public static <T> T offline(Supplier<T> step) {
        OkHttpClient client = OkGo.getInstance().getOkHttpClient();
        OkGo.getInstance().setOkHttpClient(client.newBuilder().addInterceptor(chain -> {
            throw new IOException("offline");
        }).build());
        try {
            return step.get();
        } finally {
            OkGo.getInstance().setOkHttpClient(client);
        }
    }

    public static void offline(Runnable step) {
        offline(() -> {
            step.run();
            return null;
        });
    }

    /** Opens the screen as the system does, and lets what it posts run. */
    public static <T extends Activity> T open(Class<T> screen, Intent intent) {
        T activity = Robolectric.buildActivity(screen, intent).setup().get();
        idle();
        return activity;
    }

    public static <T extends Activity> T open(Class<T> screen) {
        return open(screen, new Intent(RuntimeEnvironment.getApplication(), screen));
    }

    /** The first fragment of the type among the manager's fragments and theirs, or null. */
    public static <T extends Fragment> T fragment(FragmentManager manager, Class<T> type) {
        for (Fragment fragment : manager.getFragments()) {
            T found = type.isInstance(fragment) ? type.cast(fragment) : fragment(fragment.getChildFragmentManager(), type);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** Waits until the main screen's home tabs (loaded from the server) hold the named one, and selects it. */
    public static void selectHomeTab(Activity main, String name) {
        TabLayout tabs = main.findViewById(R.id.home_tab);
        int[] index = {-1};
        waitFor(() -> {
            for (int i = 0; i < tabs.getTabCount(); i++) {
                if (name.contentEquals(tabs.getTabAt(i).getText())) {
                    index[0] = i;
                }
            }
            return index[0] >= 0;
        });
        tabs.getTabAt(index[0]).select();
    }

    /** The screen that the app started last (of those not yet looked at), which must be the given one. */
    public static Intent started(Class<? extends Activity> screen) {
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertNotNull("no screen was started", next);
        assertEquals(screen.getName(), next.getComponent().getClassName());
        return next;
    }

    /** The last showing dialog that holds the view, or null (others, such as a progress dialog, may come beside it). */
    public static Dialog dialogWith(int id) {
        List<Dialog> dialogs = ShadowDialog.getShownDialogs();
        for (int i = dialogs.size() - 1; i >= 0; i--) {
            if (dialogs.get(i).isShowing() && dialogs.get(i).findViewById(id) != null) {
                return dialogs.get(i);
            }
        }
        return null;
    }

    /** The visible texts under the view, each followed by "|"; a list is laid out first, so its rows exist. */
    public static String shown(View view) {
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

    /** The views of the type under the root, in layout order. */
    public static <T extends View> List<T> all(View root, Class<T> type) {
        List<T> found = new ArrayList<>();
        if (type.isInstance(root)) {
            found.add(type.cast(root));
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                found.addAll(all(((ViewGroup) root).getChildAt(i), type));
            }
        }
        return found;
    }

    /**
     * Lets the answers of requests that need no check arrive, then idles the main looper; after a
     * ButterKnife click this also lets the next click through (its debouncing waits for the looper).
     */
    public static void settle() {
        try {
            Thread.sleep(300);
        } catch (InterruptedException e) {
            throw new AssertionError(e);
        }
        idle();
    }
}
