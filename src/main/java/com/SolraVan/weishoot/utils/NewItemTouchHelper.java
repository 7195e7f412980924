/*
 * ItemTouchHelper callback that picks the allowed directions from the RecyclerView's layout
 * manager. It forwards moves and swipes to a listener as adapter positions. Long-press drag and
 * swipe both stay off until setDragEnable or setSwipeEnable turns them on.
 */
package com.SolraVan.weishoot.utils;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * 拖拽排序、滑动删除的回调，把移动和滑动交给 OnItemTouchCallbackListener
 */
public class NewItemTouchHelper extends ItemTouchHelper.Callback {
    private final OnItemTouchCallbackListener onItemTouchCallbackListener;
    /**
     * Both default to false, so a fresh callback neither drags nor swipes.
     */
    private boolean isCanDrag = false;
    private boolean isCanSwipe = false;

    public NewItemTouchHelper(OnItemTouchCallbackListener onItemTouchCallbackListener) {
        this.onItemTouchCallbackListener = onItemTouchCallbackListener;
    }

    public void setDragEnable(boolean canDrag) {
        isCanDrag = canDrag;
    }

    public void setSwipeEnable(boolean canSwipe) {
        isCanSwipe = canSwipe;
    }

    @Override
    public boolean isLongPressDragEnabled() {
        return isCanDrag;
    }

    @Override
    public boolean isItemViewSwipeEnabled() {
        return isCanSwipe;
    }

    @Override
    public int getMovementFlags(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder viewHolder) {
        RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
        // Checked before LinearLayoutManager because GridLayoutManager extends it. Grids drag in
        // all four directions and get no swipe.
        if (layoutManager instanceof GridLayoutManager) {
            int dragFlag = ItemTouchHelper.LEFT | ItemTouchHelper.RIGHT | ItemTouchHelper.UP | ItemTouchHelper.DOWN;
            return makeMovementFlags(dragFlag, 0);
        } else if (layoutManager instanceof LinearLayoutManager) {
            int orientation = ((LinearLayoutManager) layoutManager).getOrientation();
            int dragFlag;
            int swipeFlag;
            // Drag follows the scroll axis and swipe runs across it: a horizontal list drags
            // left/right and swipes up/down, and a vertical list does the reverse.
            if (orientation == LinearLayoutManager.HORIZONTAL) {
                dragFlag = ItemTouchHelper.LEFT | ItemTouchHelper.RIGHT;
                swipeFlag = ItemTouchHelper.UP | ItemTouchHelper.DOWN;
            } else {
                dragFlag = ItemTouchHelper.UP | ItemTouchHelper.DOWN;
                swipeFlag = ItemTouchHelper.LEFT | ItemTouchHelper.RIGHT;
            }
            return makeMovementFlags(dragFlag, swipeFlag);
        }
        // Any other layout manager, such as StaggeredGridLayoutManager, gets 0 and allows no
        // movement.
        return 0;
    }

    @Override
    public boolean onMove(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder viewHolder, @NonNull RecyclerView.ViewHolder target) {
        if (onItemTouchCallbackListener != null) {
            // The listener's result goes back to ItemTouchHelper unchanged; with no listener the
            // move is refused. A position can be NO_POSITION (-1) if a holder has left the
            // adapter.
            return onItemTouchCallbackListener.onMove(viewHolder.getAdapterPosition(), target.getAdapterPosition());
        }
        return false;
    }

    @Override
    public void onSwiped(@NonNull RecyclerView.ViewHolder viewHolder, int direction) {
        if (onItemTouchCallbackListener != null) {
            onItemTouchCallbackListener.onSwiped(viewHolder.getAdapterPosition());
        }
    }

    public interface OnItemTouchCallbackListener {
        /**
         * 条目被滑走
         */
        void onSwiped(int adapterPosition);

        /**
         * 条目从 srcPosition 拖到 targetPosition，返回 true 表示已处理
         */
        boolean onMove(int srcPosition, int targetPosition);
    }
}
