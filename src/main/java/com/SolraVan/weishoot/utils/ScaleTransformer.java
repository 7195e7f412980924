/*
 * Scales and fades ViewPager pages by how far each sits from the pager's horizontal centre. The
 * centred page is drawn at full size and opacity, and neighbours shrink toward MIN_SCALE and fade
 * toward MIN_ALPHA. The pivot sits on the bottom edge, on the side facing the centre.
 */
package com.SolraVan.weishoot.utils;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.ViewPager;
import android.view.View;

/**
 * ViewPager效果类
 * ScaleTransformer.java
 */

public class ScaleTransformer implements ViewPager.PageTransformer {
    private static final float MIN_SCALE = 0.7f;
    private static final float MIN_ALPHA = 0.5f;

    @Override
    public void transformPage(@NonNull View page, float position) {
        // Assumes the page's parent is a ViewPager; any other parent throws ClassCastException.
        ViewPager viewPager = (ViewPager) page.getParent();

        int leftInScreen = page.getLeft() - viewPager.getScrollX();
        int clientWidth = viewPager.getMeasuredWidth() - viewPager.getPaddingLeft() - viewPager.getPaddingRight();
        int width = viewPager.getMeasuredWidth();
        int pageWidth = page.getWidth();
        int high = page.getHeight();
        // Offset from centre in content widths. Example: measured width 1080, no padding and
        // pageWidth 1080: a page at leftInScreen 540 gives 540/1080 = 0.5, so scaleFactor = 0.7 +
        // 0.5 * 0.3 = 0.85.
        float offsetRate = (leftInScreen - (width - pageWidth) / 2.0f) / clientWidth;
        // Exceeds the 0.7 to 1 range when |offsetRate| > 1, which is why those cases below use
        // MIN_SCALE directly.
        float scaleFactor = MIN_SCALE + (1 - Math.abs(offsetRate)) * (1 - MIN_SCALE);
        //设置小于最小值
        if (offsetRate < -1) {
            // Pivot on the right and bottom edges, so a page left of centre shrinks toward its
            // right and bottom.
            page.setPivotX(pageWidth);//设置x轴轴心，轴心就是缩放过程这个点不变
            page.setPivotY(high);//设置y轴轴心
            page.setScaleX(MIN_SCALE);
            page.setScaleY(MIN_SCALE);
            page.setAlpha(MIN_ALPHA);
        } else if (offsetRate > 1) {
            // Mirror of the left case: pivot on the left and bottom edges for pages right of
            // centre.
            page.setPivotX(0);
            page.setPivotY(high);
            page.setScaleX(MIN_SCALE);
            page.setScaleY(MIN_SCALE);
            page.setAlpha(MIN_ALPHA);
        } else {
            // 设置被选中page的不同状态下的大小，动画目标值
            if (offsetRate < 0) {
                page.setPivotX(pageWidth);//设置x轴轴心，轴心就是缩放过程这个点不变
                page.setPivotY(high);//设置y轴轴心
                page.setScaleX(scaleFactor);
                page.setScaleY(scaleFactor);
            } else if (offsetRate > 0) {
                page.setPivotX(0);
                page.setPivotY(high);
                page.setScaleX(scaleFactor);
                page.setScaleY(scaleFactor);
            }
            // Maps scale linearly onto alpha: 0.7 gives 0.5 and 1.0 gives 1.0. For example, 0.85
            // gives 0.5 + 0.5 * 0.5 = 0.75.
            page.setAlpha(MIN_ALPHA + (scaleFactor - MIN_SCALE) / (1 - MIN_SCALE) * (1 - MIN_ALPHA));
        }
    }
}
