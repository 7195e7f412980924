package com.SolraVan.weishoot.live;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import com.SolraVan.weishoot.customview.TitleLayout;

/** What the live tests share beside mine/Mine's helpers: finding a screen's title bar or first view of a type. */
final class Live {

    private Live() {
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
