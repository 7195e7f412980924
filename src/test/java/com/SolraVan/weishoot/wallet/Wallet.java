package com.SolraVan.weishoot.wallet;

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
import java.util.function.Function;

import cc.shinichi.library.tool.GsonTools;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** What the wallet tests share: logging a seeded user in, the stand-in's store, waiting for answers, shown texts. */
final class Wallet {

    private Wallet() {
    }

    /** Logs the seeded user in, in an app whose SDKs are set up (the privacy terms agreed at launch). */
    static void login(String ucode) {
        APP.mApp.initSDK();
        Map<String, Object> user = read(store -> store.find("users", "UCode", ucode));
        APP.mApp.setmLoginInof(GsonTools.getObj(new Gson().toJson(Store.without(user, "Password")), BeanLogin.DataBean.class));
    }

    static <T> T read(Function<Store, T> reader) {
        Store store = ServerStandIn.store();
        synchronized (store.data) {
            return reader.apply(store);
        }
    }

    /** The user's cash balance in the stand-in's store. */
    static String cash(String ucode) {
        return read(store -> String.valueOf(store.find("integrations", "UCode", ucode).get("AvailableCash")));
    }

    static String points(String ucode) {
        return read(store -> String.valueOf(store.find("integrations", "UCode", ucode).get("Integration")));
    }

    /** Idles the main looper until the condition holds, for at most 10 s. */
    static void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10_000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            boolean done = condition.getAsBoolean();
            if (done || System.currentTimeMillis() > end) {
                assertTrue("timed out waiting for the server's answer; last toast: "
                        + org.robolectric.shadows.ShadowToast.getTextOfLatestToast(), done);
                return;
            }
            try {
                Thread.sleep(50);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** Lets answers that need no check arrive, then idles the main looper (also re-enabling ButterKnife clicks). */
    static void settle() {
        try {
            Thread.sleep(300);
        } catch (InterruptedException e) {
            throw new AssertionError(e);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The last shown dialog that holds the view, or null (the progress dialog comes and goes beside it). */
    static android.app.Dialog dialogWith(int id) {
        java.util.List<android.app.Dialog> dialogs = org.robolectric.shadows.ShadowDialog.getShownDialogs();
        for (int i = dialogs.size() - 1; i >= 0; i--) {
            if (dialogs.get(i).isShowing() && dialogs.get(i).findViewById(id) != null) {
                return dialogs.get(i);
            }
        }
        return null;
    }

    /** The views of the type under the root, in layout order. */
    static <T extends View> java.util.List<T> all(View root, Class<T> type) {
        java.util.List<T> found = new java.util.ArrayList<>();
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

    /** The first view of the type under the root, or null. */
    static <T extends View> T first(View root, Class<T> type) {
        if (type.isInstance(root)) {
            return type.cast(root);
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                T found = first(((ViewGroup) root).getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Types the code into a VerificationCodeView's first box; the rest flows on into the next boxes. */
    static void typeCode(View codeView, String code) {
        ((android.widget.EditText) ((ViewGroup) codeView).getChildAt(0)).setText(code);
    }

    /** The visible texts under the view, each followed by "|"; lists are laid out first so their rows exist. */
    static String shown(View view) {
        StringBuilder all = new StringBuilder();
        collect(view, all);
        return all.toString();
    }

    private static void collect(View view, StringBuilder all) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof RecyclerView) {
            view.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
            view.layout(0, 0, 1080, 1920);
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
