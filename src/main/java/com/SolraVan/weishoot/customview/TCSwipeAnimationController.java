package com.SolraVan.weishoot.customview;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.widget.RelativeLayout;

/**
 * 清屏手势：在画面上向右滑把控件层移出屏幕，向左滑移回来
 */
public class TCSwipeAnimationController {
    private static final long DURATION = 300;
    private final int touchSlop;
    private RelativeLayout mAnimationView;
    private int mScreenwidth;
    private float downX;
    private boolean isMoving;

    public TCSwipeAnimationController(Context context) {
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop() * 4;
        mScreenwidth = context.getResources().getDisplayMetrics().widthPixels;
    }

    public void setAnimationView(RelativeLayout view) {
        mAnimationView = view;
    }

    public void setmScreenwidth(int screenwidth) {
        mScreenwidth = screenwidth;
    }

    public boolean processEvent(MotionEvent event) {
        if (mAnimationView == null) {
            return false;
        }
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downX = event.getRawX();
                isMoving = false;
                break;
            case MotionEvent.ACTION_MOVE:
                if (Math.abs(event.getRawX() - downX) > touchSlop) {
                    isMoving = true;
                }
                break;
            case MotionEvent.ACTION_UP:
                if (isMoving) {
                    float dx = event.getRawX() - downX;
                    boolean shown = mAnimationView.getTranslationX() == 0;
                    if (dx > 0 && shown) {
                        animateTo(mScreenwidth);
                    } else if (dx < 0 && !shown) {
                        animateTo(0);
                    }
                }
                isMoving = false;
                break;
            default:
                break;
        }
        return true;
    }

    private void animateTo(float x) {
        ObjectAnimator animator = ObjectAnimator.ofFloat(mAnimationView, "translationX", mAnimationView.getTranslationX(), x);
        animator.setDuration(DURATION);
        animator.start();
    }
}
