/*
 * A ScrollView that takes over a touch gesture only while successive moves are more vertical than
 * horizontal. Otherwise it leaves the events to child views. It compares each event's position
 * with the one before, which it stores in two fields.
 */
package com.SolraVan.weishoot.utils;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ScrollView;

public class FScrollView extends ScrollView {

	public FScrollView(Context context,AttributeSet attrs) { super(context, attrs);

	}

	/**
	 * Overwritten on every event, so the deltas below measure movement since the previous event,
	 * not since ACTION_DOWN.
	 */
	private float mLastXIntercept = 0;
	private float mLastYIntercept = 0;
	/**
	 * 仅在竖直方向的移动大于水平方向时拦截事件，其余情况交给子View处理。
	 */
	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		boolean intercepted = false;
		float x = ev.getX();
		float y = ev.getY();
		switch (ev.getAction() & MotionEvent.ACTION_MASK) {
			case MotionEvent.ACTION_DOWN: {
				intercepted = false;
				// Lets ScrollView record its starting state for the gesture, while still returning
				// false so the child receives the down event.
				super.onInterceptTouchEvent(ev);
				break;
			}
			case MotionEvent.ACTION_MOVE: {
				float deltaX = x - mLastXIntercept;
				float deltaY = y - mLastYIntercept;

				// Example: a move of dx = 3 and dy = 10 gives 3 < 10, so the scroll view
				// intercepts. An equal move, such as dx = dy = 5, stays with the child.
				if (Math.abs(deltaX)<Math.abs(deltaY)) {
					intercepted = true;
				} else {
					intercepted = false;
				}
				break;
			}
			case MotionEvent.ACTION_UP: {
				intercepted = false;
				break;
			}
			default:
				break;
		}

		mLastXIntercept = x;
		mLastYIntercept = y;

		return intercepted;
	}
}
