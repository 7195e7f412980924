/*
 * Each addHeart call adds a new heart TextView at the bottom centre and animates it up by the
 * layout's height, sideways by a random amount, and to full transparency over FLOAT_MILLIS. The
 * end action removes the view, so hearts do not pile up.
 */
package com.SolraVan.weishoot.rongcloud.like;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.Random;

/**
 * Floats a heart of the given colour up from the bottom of the layout; it fades out on the way
 * and is removed at the top.
 */
public class HeartLayout extends RelativeLayout {

    private static final long FLOAT_MILLIS = 2000;
    private final Random random = new Random();

    public HeartLayout(Context context) {
        super(context);
    }

    public HeartLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void addHeart(int color) {
        TextView heart = new TextView(getContext());
        heart.setText("\u2665");
        heart.setTextColor(color);
        heart.setTextSize(TypedValue.COMPLEX_UNIT_SP, 28);
        LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        params.addRule(ALIGN_PARENT_BOTTOM);
        params.addRule(CENTER_HORIZONTAL);
        addView(heart, params);
        // nextFloat is in [0,1), so drift stays within a quarter of the width either way: for 800
        // px, it runs from -200 px up to just under 200 px.
        float drift = (random.nextFloat() - 0.5f) * getWidth() / 2;
        // getWidth and getHeight are 0 before the first layout, so a heart added then neither
        // rises nor drifts.
        heart.animate()
                .translationY(-getHeight())
                .translationX(drift)
                .alpha(0f)
                .setDuration(FLOAT_MILLIS)
                .withEndAction(() -> removeView(heart))
                .start();
    }
}
