package com.SolraVan.weishoot.community;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.SolraVan.weishoot.bean.BeanLogin;
import com.SolraVan.weishoot.interfa.APP;
import com.SolraVan.weishoot.mine.Mine;
import com.SolraVan.weishoot.server.ServerStandIn;
import com.google.gson.Gson;

import java.util.Map;

import cc.shinichi.library.tool.GsonTools;

import static org.robolectric.Shadows.shadowOf;

/** What the community tests share: a logged-in seeded user, waiting for the server, finding a list row by its text. */
final class Community {

    private Community() {
    }

    static void login(String ucode) {
        APP.mApp.initSDK();
        Map<String, Object> user;
        synchronized (ServerStandIn.store().data) {
            user = ServerStandIn.store().find("users", "UCode", ucode);
        }
        APP.mApp.setmLoginInof(GsonTools.getObj(new Gson().toJson(user), BeanLogin.DataBean.class));
    }

    /**
     * The soft keyboard opens or closes: the part of the display left to the window shrinks or grows by the keyboard's
     * height, and the window's layout listeners hear of it.
     */
    static void keyboard(android.app.Activity screen, boolean open) {
        android.view.ViewTreeObserver observer = screen.getWindow().getDecorView().getViewTreeObserver();
        observer.dispatchOnGlobalLayout();
        android.view.Display display = org.robolectric.shadows.ShadowDisplay.getDefaultDisplay();
        shadowOf(display).setHeight(display.getHeight() + (open ? -300 : 300));
        observer.dispatchOnGlobalLayout();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Ends a test on a screen that loads pictures: no request in flight, and the answers of the picture loads (which
     * post to the main looper from their own threads) let in before the next test starts.
     */
    static void done() {
        Mine.quiet();
        for (int i = 0; i < 3; i++) {
            Mine.settle();
        }
    }

    /** A tap, then an idle main looper, which also lets ButterKnife's debouncing take the next tap. */
    static void click(View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    static String text(android.app.Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** The laid-out row of the list that shows the text, or null. */
    static View row(RecyclerView list, String text) {
        if (list.getAdapter() == null) {
            return null;
        }
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            list.scrollToPosition(i);
            list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
            list.layout(0, 0, 1080, 1920);
            RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(i);
            if (holder != null && shows(holder.itemView, text)) {
                return holder.itemView;
            }
        }
        return null;
    }

    /** The screen's title bar. */
    static com.SolraVan.weishoot.customview.TitleLayout titleLayout(android.app.Activity screen) {
        return first(screen.getWindow().getDecorView(), com.SolraVan.weishoot.customview.TitleLayout.class);
    }

    private static <T extends View> T first(View root, Class<T> type) {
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

    /** The first view under root that shows exactly the text, or null. */
    static View viewWithText(View root, String text) {
        if (root instanceof TextView && ((TextView) root).getText().toString().equals(text) && root.isShown()) {
            return root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View found = viewWithText(((ViewGroup) root).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    static boolean shows(View view, String text) {
        if (view instanceof TextView && ((TextView) view).getText().toString().contains(text)) {
            return true;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (shows(((ViewGroup) view).getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }
}
