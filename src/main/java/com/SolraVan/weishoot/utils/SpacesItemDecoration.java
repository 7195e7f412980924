/*
 * Gives every item half of space on all four sides, so neighbours end up space apart and the outer
 * edges get half. Integer halving means an odd space such as 9 gives 4 per side and gaps of 8.
 */
package com.SolraVan.weishoot.utils;

import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * 每个条目四周留 space/2，相邻条目之间正好 space
 */
public class SpacesItemDecoration extends RecyclerView.ItemDecoration {
    private final int space;

    public SpacesItemDecoration(int space) {
        this.space = space;
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        int half = space / 2;
        outRect.left = half;
        outRect.right = half;
        outRect.top = half;
        outRect.bottom = half;
    }
}
