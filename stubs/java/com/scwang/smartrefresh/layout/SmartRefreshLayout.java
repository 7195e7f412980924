// Stand-in for SmartRefreshLayout 1.x (com.scwang.smartrefresh.layout): holds its content; pulling down at the top
// refreshes, pulling up at the bottom (or scrolling a RecyclerView to its end) loads more, until finish* is called;
// an app bar in the content (a CoordinatorLayout's) is first shown or hidden whole, as the original does.
package com.scwang.smartrefresh.layout;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.AppBarLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.List;

public class SmartRefreshLayout extends FrameLayout implements RefreshLayout {
    private static final int STATE_NONE = 0;
    private static final int STATE_REFRESHING = 1;
    private static final int STATE_LOADING = 2;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final int touchSlop;
    private final int indicatorHeight;

    private OnRefreshListener refreshListener;
    private OnLoadMoreListener loadMoreListener;
    private OnLoadmoreListener loadmoreListener;
    private boolean enableRefresh = true;
    private boolean enableLoadMore;
    private boolean manualLoadMore;
    private boolean enableAutoLoadMore = true;
    private int state = STATE_NONE;

    private ProgressBar header;
    private ProgressBar footer;
    private final List<RecyclerView> watchedLists = new ArrayList<>();
    private float downY;
    private int dragDirection;
    private float dragOffset;

    private final RecyclerView.OnScrollListener autoLoadMore = new RecyclerView.OnScrollListener() {
        @Override
        public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
            if (dy > 0 && enableAutoLoadMore && enableLoadMore && state == STATE_NONE
                    && !recyclerView.canScrollVertically(1)) {
                startLoadMore();
            }
        }
    };

    public SmartRefreshLayout(Context context) {
        this(context, null);
    }

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        indicatorHeight = (int) (60 * context.getResources().getDisplayMetrics().density);
    }

    private View getContent() {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child != header && child != footer) {
                return child;
            }
        }
        return null;
    }

    /** The views that scroll inside the content (lists, scroll views; only the shown ones if asked), or the content. */
    private List<View> getScrollables(boolean shownOnly) {
        List<View> found = new ArrayList<>();
        View content = getContent();
        if (content == null) {
            return found;
        }
        ArrayDeque<View> queue = new ArrayDeque<>();
        queue.add(content);
        while (!queue.isEmpty()) {
            View view = queue.poll();
            if (shownOnly && view.getVisibility() != VISIBLE) {
                continue;
            }
            if (view instanceof RecyclerView || view instanceof AbsListView || view instanceof ScrollView
                    || view instanceof NestedScrollView || view instanceof android.webkit.WebView) {
                found.add(view);
            } else if (view instanceof ViewGroup) {
                ViewGroup group = (ViewGroup) view;
                for (int i = 0; i < group.getChildCount(); i++) {
                    queue.add(group.getChildAt(i));
                }
            }
        }
        if (found.isEmpty()) {
            found.add(content);
        }
        return found;
    }

    private void watchList() {
        for (RecyclerView list : watchedLists) {
            list.removeOnScrollListener(autoLoadMore);
        }
        watchedLists.clear();
        for (View view : getScrollables(false)) {
            if (view instanceof RecyclerView) {
                watchedLists.add((RecyclerView) view);
                ((RecyclerView) view).addOnScrollListener(autoLoadMore);
            }
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        watchList();
    }

    /**
     * The header and footer are plain indeterminate ProgressBars, 60 dp high and made here on
     * first use, where the library shows its own header and footer views, which the app can
     * replace.
     */
    private ProgressBar indicator(boolean top) {
        ProgressBar bar = top ? header : footer;
        if (bar == null) {
            bar = new ProgressBar(getContext());
            bar.setIndeterminate(true);
            bar.setVisibility(GONE);
            addView(bar, new LayoutParams(LayoutParams.WRAP_CONTENT, indicatorHeight,
                    (top ? Gravity.TOP : Gravity.BOTTOM) | Gravity.CENTER_HORIZONTAL));
            if (top) {
                header = bar;
            } else {
                footer = bar;
            }
        }
        return bar;
    }

    private void moveContent(float offset) {
        View content = getContent();
        if (content != null) {
            content.setTranslationY(offset);
        }
        indicator(true).setVisibility(offset > 0 ? VISIBLE : GONE);
        indicator(false).setVisibility(offset < 0 ? VISIBLE : GONE);
    }

    private void startRefresh() {
        state = STATE_REFRESHING;
        moveContent(indicatorHeight);
        if (refreshListener != null) {
            refreshListener.onRefresh(this);
        }
    }

    private void startLoadMore() {
        state = STATE_LOADING;
        moveContent(-indicatorHeight);
        if (loadMoreListener != null) {
            loadMoreListener.onLoadMore(this);
        }
        if (loadmoreListener != null) {
            loadmoreListener.onLoadmore(this);
        }
    }

    private boolean canScroll(int direction) {
        for (View view : getScrollables(true)) {
            if (view.canScrollVertically(direction)) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                dragDirection = 0;
                break;
            case MotionEvent.ACTION_MOVE:
                if (state == STATE_NONE && isEnabled()) {
                    float dy = ev.getY() - downY;
                    if (dy > touchSlop && enableRefresh && !canScroll(-1) && !appBarCanMove(-1)) {
                        dragDirection = 1;
                    } else if (dy < -touchSlop && enableLoadMore && !canScroll(1) && !appBarCanMove(1)) {
                        dragDirection = -1;
                    }
                }
                break;
            default:
                break;
        }
        return dragDirection != 0;
    }

    /** Whether an app bar among the content's children is not yet fully shown (down) or fully hidden (up). */
    private boolean appBarCanMove(int direction) {
        View content = getContent();
        if (content instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) content;
            for (int i = 0; i < group.getChildCount(); i++) {
                if (group.getChildAt(i) instanceof AppBarLayout) {
                    AppBarLayout bar = (AppBarLayout) group.getChildAt(i);
                    return direction < 0 ? bar.getTop() < 0 : bar.getTop() > -bar.getTotalScrollRange();
                }
            }
        }
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                dragDirection = 0;
                return true;
            case MotionEvent.ACTION_MOVE:
                if (dragDirection == 0) {
                    onInterceptTouchEvent(ev);
                }
                if (dragDirection != 0) {
                    float offset = (ev.getY() - downY) / 2;
                    dragOffset = dragDirection > 0 ? Math.max(0, offset) : Math.min(0, offset);
                    moveContent(dragOffset);
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                int direction = dragDirection;
                float offset = dragOffset;
                dragDirection = 0;
                dragOffset = 0;
                if (ev.getActionMasked() == MotionEvent.ACTION_UP && direction > 0 && offset >= indicatorHeight) {
                    startRefresh();
                } else if (ev.getActionMasked() == MotionEvent.ACTION_UP && direction < 0 && -offset >= indicatorHeight) {
                    startLoadMore();
                } else if (state == STATE_NONE) {
                    moveContent(0);
                }
                return true;
            default:
                return super.onTouchEvent(ev);
        }
    }

    @Override
    public RefreshLayout finishRefresh() {
        if (state == STATE_REFRESHING) {
            state = STATE_NONE;
            moveContent(0);
        }
        return this;
    }

    @Override
    public RefreshLayout finishLoadMore() {
        if (state == STATE_LOADING) {
            state = STATE_NONE;
            moveContent(0);
        }
        return this;
    }

    /** Starts a refresh from the main looper, as if the user had pulled; false if one can't start now. */
    @Override
    public boolean autoRefresh() {
        if (state != STATE_NONE || !enableRefresh) {
            return false;
        }
        handler.post(() -> {
            if (state == STATE_NONE && enableRefresh) {
                startRefresh();
            }
        });
        return true;
    }

    @Override
    public RefreshLayout setEnableRefresh(boolean enabled) {
        enableRefresh = enabled;
        return this;
    }

    @Override
    public RefreshLayout setEnableLoadMore(boolean enabled) {
        manualLoadMore = true;
        enableLoadMore = enabled;
        return this;
    }

    @Override
    public RefreshLayout setEnableAutoLoadMore(boolean enabled) {
        enableAutoLoadMore = enabled;
        return this;
    }

    @Override
    public RefreshLayout setOnRefreshListener(OnRefreshListener listener) {
        refreshListener = listener;
        return this;
    }

    @Override
    public RefreshLayout setOnLoadMoreListener(OnLoadMoreListener listener) {
        loadMoreListener = listener;
        enableLoadMore = enableLoadMore || !manualLoadMore;
        watchList();
        return this;
    }

    @Override
    public RefreshLayout setOnLoadmoreListener(OnLoadmoreListener listener) {
        loadmoreListener = listener;
        enableLoadMore = enableLoadMore || !manualLoadMore;
        watchList();
        return this;
    }

    @Override
    public RefreshLayout setOnRefreshLoadMoreListener(OnRefreshLoadMoreListener listener) {
        setOnRefreshListener(listener);
        return setOnLoadMoreListener(listener);
    }
}
