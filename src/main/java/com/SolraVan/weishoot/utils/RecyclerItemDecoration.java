/*
 * Sets grid item offsets. Every item gets itemSpace below it, and in grid or staggered grid
 * layouts the columns share the gaps between them while the outer columns stay flush with the
 * edges.
 */
package com.SolraVan.weishoot.utils;

import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

/**
 * 多列列表的间距：每行下方 itemSpace，itemNum 列之间 itemSpace（单列列表只留下方间距）
 */
public class RecyclerItemDecoration extends RecyclerView.ItemDecoration {
    private final int itemSpace;
    private final int itemNum;

    public RecyclerItemDecoration(int itemSpace, int itemNum) {
        this.itemSpace = itemSpace;
        this.itemNum = itemNum;
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        outRect.bottom = itemSpace;
        ViewGroup.LayoutParams lp = view.getLayoutParams();
        int column;
        if (lp instanceof StaggeredGridLayoutManager.LayoutParams) {
            column = ((StaggeredGridLayoutManager.LayoutParams) lp).getSpanIndex();
        } else if (lp instanceof GridLayoutManager.LayoutParams) {
            column = ((GridLayoutManager.LayoutParams) lp).getSpanIndex();
        } else {
            // Layouts without span info, such as a plain LinearLayoutManager, keep only the bottom
            // gap.
            return;
        }
        // 左右各分一半，列与列之间正好 itemSpace
        outRect.left = column == 0 ? 0 : itemSpace / 2;
        // itemNum must equal the span count for the last column to lose its right gap. With
        // itemNum 3 and itemSpace 20 the columns get 0/10, 10/10 and 10/0. An odd itemSpace of 21
        // halves to 10, giving gaps of 20.
        outRect.right = column == itemNum - 1 ? 0 : itemSpace / 2;
    }
}
