/*
 * Horizontal scroll view that, on each new touch, stops its parents from intercepting the gesture.
 */
package com.SolraVan.weishoot.customview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.HorizontalScrollView;

/**
 * 放在可滑动的父布局（ViewPager、RecyclerView）里的横向滚动，滑动时不让父布局拦截
 */
public class MyHorizontalScrollView extends HorizontalScrollView {

    public MyHorizontalScrollView(Context context) {
        super(context);
    }

    public MyHorizontalScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            // Asked on ACTION_DOWN only; the request covers the whole gesture, and parents clear
            // it when the gesture ends.
            getParent().requestDisallowInterceptTouchEvent(true);
        }
        return super.onInterceptTouchEvent(ev);
    }
}
