package com.SolraVan.weishoot.vlog;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.SolraVan.weishoot.mine.Mine;

/** What the short video tests share beside mine/Mine: waiting for the app's requests, finding a view by its text. */
final class Vlog {

    private Vlog() {
    }

    /** Waits until no request of the app is in flight, then lets their answers in. */
    static void quiet() {
        Mine.quiet();
        Mine.settle();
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
