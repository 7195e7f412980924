package com.SolraVan.weishoot.wallet;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.SolraVan.weishoot.interfa.APP;
import com.SolraVan.weishoot.mine.Mine;

/** What the wallet tests add to mine/Mine's helpers: balances, the code boxes, texts shown in nested lists. */
final class Wallet {

    private Wallet() {
    }

    /** Logs the seeded user in, in an app whose SDKs are set up (the privacy terms agreed at launch). */
    static void login(String ucode) {
        APP.mApp.initSDK();
        Mine.login(ucode);
    }

    /** The user's cash balance in the stand-in's store. */
    static String cash(String ucode) {
        return Mine.read(store -> String.valueOf(store.find("integrations", "UCode", ucode).get("AvailableCash")));
    }

    static String points(String ucode) {
        return Mine.read(store -> String.valueOf(store.find("integrations", "UCode", ucode).get("Integration")));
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
