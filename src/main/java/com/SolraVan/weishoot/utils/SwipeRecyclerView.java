/*
 * RecyclerView whose rows can slide left to reveal a hidden panel, tracking one row at a time. On
 * each ACTION_DOWN, onInterceptTouchEvent finds the touched row, closes any other open row, and
 * records the sliding view, panel width and adapter position. A mostly horizontal move past touch
 * slop is then intercepted, so onTouchEvent drags the row's scroll offset. Lifting the finger
 * snaps the row fully open or shut, and a tap on an open row's revealed area reports its position
 * to the listener before closing it. Both handlers share the gesture fields, which are reset on
 * each down.
 */
package com.SolraVan.weishoot.utils;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.SolraVan.weishoot.R;

/**
 * 条目左滑露出右侧的 R.id.ll_hidden（删除等），点击露出的部分回调 OnRightClickListener。
 * 滑动的是 ll_hidden 的父布局。
 */
public class SwipeRecyclerView extends RecyclerView {
    private final int touchSlop;
    private OnRightClickListener rightClickListener;
    /**
     * The row view that scrolls, or null when the touched row has no ll_hidden. Only one row is
     * tracked and open at a time.
     */
    private View swipeView;
    /**
     * The maximum scroll offset; 0 turns swiping off for the row.
     */
    private int hiddenWidth;
    private int position = NO_POSITION;
    private float downX, downY, lastX;
    private boolean isSwiping;
    private boolean isMoved;

    public SwipeRecyclerView(@NonNull Context context) {
        this(context, null);
    }

    public SwipeRecyclerView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void setRightClickListener(OnRightClickListener listener) {
        this.rightClickListener = listener;
    }

    public interface OnRightClickListener {
        void onRightClick(int position, String id);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent e) {
        switch (e.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // lastX tracks the previous move for step-by-step scrolling, while downX and downY
                // anchor the slop and direction checks.
                downX = lastX = e.getX();
                downY = e.getY();
                isSwiping = false;
                isMoved = false;
                View child = findChildViewUnder(e.getX(), e.getY());
                View newSwipeView = null;
                View hidden = child == null ? null : child.findViewById(R.id.ll_hidden);
                if (hidden != null && hidden.getParent() instanceof View) {
                    newSwipeView = (View) hidden.getParent();
                }
                // A new touch elsewhere closes the previously open row at once.
                if (swipeView != null && swipeView != newSwipeView && swipeView.getScrollX() != 0) {
                    swipeView.scrollTo(0, 0);
                }
                swipeView = newSwipeView;
                // A missing or non-VISIBLE panel gives width 0, which turns swiping off for this
                // row.
                hiddenWidth = hidden == null || hidden.getVisibility() != VISIBLE ? 0 : hidden.getWidth();
                position = child == null ? NO_POSITION : getChildAdapterPosition(child);
                // Intercepting the whole gesture keeps the row's own click handlers from firing
                // while it is open.
                if (swipeView != null && swipeView.getScrollX() > 0) {
                    // 已展开时由自己处理点击
                    return true;
                }
                break;
            case MotionEvent.ACTION_MOVE:
                float dx = Math.abs(e.getX() - downX);
                float dy = Math.abs(e.getY() - downY);
                // Needs horizontal travel beyond touch slop that also exceeds vertical travel;
                // otherwise the list scrolls as usual.
                if (swipeView != null && hiddenWidth > 0 && dx > touchSlop && dx > dy) {
                    isSwiping = true;
                    return true;
                }
                break;
            default:
                break;
        }
        return super.onInterceptTouchEvent(e);
    }

    @Override
    public boolean onTouchEvent(MotionEvent e) {
        // Rows without a panel behave like a plain RecyclerView.
        if (swipeView == null || hiddenWidth <= 0) {
            return super.onTouchEvent(e);
        }
        switch (e.getAction()) {
            case MotionEvent.ACTION_MOVE:
                // Also starts a swipe for moves the intercept step did not catch, unless the list
                // is already being dragged.
                if (!isSwiping && getScrollState() != SCROLL_STATE_DRAGGING && Math.abs(e.getX() - downX) > touchSlop) {
                    isSwiping = true;
                }
                if (isSwiping) {
                    isMoved = true;
                    // A finger moving left makes lastX minus x positive, which opens the row. The
                    // result is clamped to 0..hiddenWidth: with width 200, 250 gives 200 and -10
                    // gives 0.
                    int scrollX = swipeView.getScrollX() + (int) (lastX - e.getX());
                    swipeView.scrollTo(Math.max(0, Math.min(hiddenWidth, scrollX)), 0);
                }
                lastX = e.getX();
                // While swiping, the move is consumed so the list does not scroll as well.
                return isSwiping || super.onTouchEvent(e);
            case MotionEvent.ACTION_UP:
                if (isMoved) {
                    // Snaps to the nearer end: with hiddenWidth 200, an offset of 120 opens fully
                    // and 80 closes. The integer half of 201 is 100.
                    swipeView.scrollTo(swipeView.getScrollX() > hiddenWidth / 2 ? hiddenWidth : 0, 0);
                } else if (swipeView.getScrollX() > 0 && getScrollState() != SCROLL_STATE_DRAGGING) {
                    // 点在露出的右侧区域
                    int[] location = new int[2];
                    swipeView.getLocationOnScreen(location);
                    float right = location[0] + swipeView.getWidth();
                    // The revealed area covers the last scrollX pixels of the row on screen. For a
                    // row at x 0 with width 1080 and scrollX 200, taps at raw x 880 or more count.
                    // The listener always gets an empty id, and the row closes either way.
                    if (e.getRawX() >= right - swipeView.getScrollX()
                            && rightClickListener != null && position != NO_POSITION) {
                        rightClickListener.onRightClick(position, "");
                    }
                    swipeView.scrollTo(0, 0);
                } else {
                    // A plain tap on a closed row goes to RecyclerView, so normal child clicks
                    // still work.
                    isSwiping = false;
                    return super.onTouchEvent(e);
                }
                isSwiping = false;
                isMoved = false;
                return true;
            case MotionEvent.ACTION_CANCEL:
                // A cancelled drag still snaps to open or closed, so the row is not left part-way
                // open.
                if (isMoved) {
                    swipeView.scrollTo(swipeView.getScrollX() > hiddenWidth / 2 ? hiddenWidth : 0, 0);
                } else {
                    isSwiping = false;
                    return super.onTouchEvent(e);
                }
                isSwiping = false;
                isMoved = false;
                return true;
            default:
                return super.onTouchEvent(e);
        }
    }
}
