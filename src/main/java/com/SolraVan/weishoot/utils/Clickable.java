/*
 * ClickableSpan that reports its stored position to a ClickListener when tapped, and does nothing
 * if the listener is null.
 */
package com.SolraVan.weishoot.utils;

import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

public class Clickable extends ClickableSpan {
    private final ClickListener mListener;
    /**
     * Fixed at construction, so each span reports the value it was created with.
     */
    private final int position;

    public Clickable(ClickListener listener, int position) {
        this.mListener = listener;
        this.position = position;
    }

    @Override
    public void updateDrawState(TextPaint ds) {
        // 颜色由 ForegroundColorSpan 决定，这里只去掉下划线
        ds.setUnderlineText(false);
    }

    @Override
    public void onClick(View widget) {
        if (mListener != null) {
            mListener.click(position);
        }
    }
}
