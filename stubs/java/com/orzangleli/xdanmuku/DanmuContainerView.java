// Stand-in for XDanmuku (com.orzangleli.xdanmuku): each added entry is shown through the adapter's view and flies
// from the right edge to the left on a free line, then is removed.
package com.orzangleli.xdanmuku;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.widget.FrameLayout;

import java.util.ArrayDeque;
import java.util.HashMap;
import java.util.Map;

public class DanmuContainerView extends FrameLayout {
    private static final long DURATION = 6000;

    @SuppressWarnings("rawtypes")
    private XAdapter adapter;
    private final Map<Class<?>, ArrayDeque<View>> recycled = new HashMap<>();
    /** For each line, the view last started on it; a line is free once that view has fully entered. */
    private View[] lastOnLine = new View[0];

    public DanmuContainerView(Context context) {
        this(context, null);
    }

    public DanmuContainerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @SuppressWarnings("rawtypes")
    public void setAdapter(XAdapter adapter) {
        this.adapter = adapter;
    }

    private int freeLine() {
        int lineHeight = Math.max(1, adapter.getSingleLineHeight());
        int lines = Math.max(1, getHeight() / lineHeight);
        if (lastOnLine.length != lines) {
            lastOnLine = new View[lines];
        }
        for (int i = 0; i < lines; i++) {
            View last = lastOnLine[i];
            if (last == null || last.getParent() != this
                    || last.getTranslationX() + last.getWidth() < getWidth()) {
                return i;
            }
        }
        return (int) (Math.random() * lines);
    }

    @SuppressWarnings("unchecked")
    public void addDanmu(final Model model) {
        if (adapter == null || model == null) {
            return;
        }
        ArrayDeque<View> pool = recycled.get(model.getClass());
        View convertView = pool == null ? null : pool.poll();
        final View view = adapter.getView(model, convertView);
        int line = freeLine();
        lastOnLine[line] = view;
        LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT, adapter.getSingleLineHeight());
        params.topMargin = line * adapter.getSingleLineHeight();
        view.setTranslationX(getWidth());
        addView(view, params);
        view.measure(MeasureSpec.UNSPECIFIED, MeasureSpec.UNSPECIFIED);
        ObjectAnimator animator = ObjectAnimator.ofFloat(view, View.TRANSLATION_X, getWidth(), -view.getMeasuredWidth());
        animator.setInterpolator(new LinearInterpolator());
        animator.setDuration(DURATION);
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                removeView(view);
                ArrayDeque<View> pool = recycled.get(model.getClass());
                if (pool == null) {
                    pool = new ArrayDeque<>();
                    recycled.put(model.getClass(), pool);
                }
                pool.add(view);
            }
        });
        animator.start();
    }
}
