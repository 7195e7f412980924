/*
 * Makes a ViewPager page vertically using two parts. The page transformer cancels the pager's
 * horizontal slide and moves pages along Y instead, while touch events get their axes swapped so
 * vertical drags reach the base class as horizontal ones.
 */
package com.SolraVan.weishoot.utils;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewpager.widget.ViewPager;

public class VerticalViewPager extends ViewPager {
    public VerticalViewPager(@NonNull Context context) {
        super(context);
        init();
    }
    public VerticalViewPager(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init(){
        // Setting the transformer in init, which both constructors call, is what makes pages move
        // vertically.
        setPageTransformer(true,new VerticalPageTransformer());
        //去掉阴影
        setOverScrollMode(OVER_SCROLL_NEVER);
    }

    private class VerticalPageTransformer implements PageTransformer{

        @Override
        public void transformPage(View page, float position) {
            // Position is the page's offset in page widths; only pages within one page of the
            // current one are shown.
            if (position < -1) {
                //page are view exist screen left
                //将左边未显示的slide的alpha设为0，避免slide滑动结束后，未显示的slide会一闪而过
                page.setAlpha(0);
            } else if (position <= 1) {

                page.setAlpha(1);
                //parent view的宽
                float width = page.getWidth();

                //Translate the X is reverse
                page.setTranslationX(width * -position);
                //translte the Y
                float yPosition = position * page.getHeight();
                page.setTranslationY(yPosition);
            } else {
                //other view are view exist screen right
                page.setAlpha(0);
            }
        }
    }
    /**
     * Maps the y fraction onto x and the x fraction onto y, scaled to the view size, and changes
     * the event in place; e.g. in 1080x1920, (540, 480) becomes (270, 960).
     */
    private MotionEvent swapXY(MotionEvent ev){
        float width = getWidth();
        float height = getHeight();

        float newX = (ev.getY() / height) * width;
        float newY = (ev.getX() / width) * height;

        ev.setLocation(newX, newY);

        return ev;
    }
    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        boolean intercept = super.onInterceptTouchEvent(swapXY(ev));
//翻转X？Y坐标系
        swapXY(ev);
        return intercept;
    }
    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        return super.onTouchEvent(swapXY(ev));
    }
}
