package com.SolraVan.weishoot.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

/**
 * RecyclerView that changes only how an UNSPECIFIED height is measured. Width and any EXACTLY or
 * AT_MOST height pass through unchanged.
 */
public class CustomRecyclerView extends RecyclerView {
    public CustomRecyclerView(@NonNull Context context) {
        super(context);
    }

    public CustomRecyclerView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public CustomRecyclerView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * The largest size a view can report as measured becomes the AT_MOST limit, so the list is measured
     * at the full height of its content.
     */
    @Override
    protected void onMeasure(int widthSpec, int heightSpec) {

        int expandSpec = heightSpec;
        if (View.MeasureSpec.getMode(heightSpec) == View.MeasureSpec.UNSPECIFIED) {    //未定义的高度时改用 AT_MOST 测量
            int maxHeight = View.MEASURED_SIZE_MASK;        //使用视图可报告的最大测量高度
            expandSpec = View.MeasureSpec.makeMeasureSpec(maxHeight, View.MeasureSpec.AT_MOST);    //生成新的MeasureSpec，MeasureSpec.AT_MOST:最大不超过设定尺寸
        }
        super.onMeasure(widthSpec, expandSpec);
    }
}
