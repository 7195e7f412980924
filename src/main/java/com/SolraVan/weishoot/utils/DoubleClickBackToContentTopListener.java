/*
 * Click listener that times successive taps against the wall clock to tell single clicks from
 * double clicks.
 */
package com.SolraVan.weishoot.utils;

import android.view.View;

/**
 * 每次点击回调 onTapClick；两次点击间隔小于 DOUBLE_TIME 时再回调 onDoubleClick
 */
public class DoubleClickBackToContentTopListener implements View.OnClickListener {
    private static final long DOUBLE_TIME = 300;
    private final IBackToContentTopView backToContentTopView;
    private long lastClickTime = 0;

    public DoubleClickBackToContentTopListener(IBackToContentTopView backToContentTopView) {
        this.backToContentTopView = backToContentTopView;
    }

    @Override
    public void onClick(View v) {
        long now = System.currentTimeMillis();
        // onTapClick runs first on every click, so a double click also produces two tap callbacks.
        backToContentTopView.onTapClick(v);
        if (now - lastClickTime < DOUBLE_TIME) {
            // Resetting to 0 makes a third quick tap start a new pair instead of firing another
            // double click.
            lastClickTime = 0;
            backToContentTopView.onDoubleClick(v);
        } else {
            lastClickTime = now;
        }
    }

    public interface IBackToContentTopView {
        void onTapClick(View view);

        void onDoubleClick(View view);
    }
}
