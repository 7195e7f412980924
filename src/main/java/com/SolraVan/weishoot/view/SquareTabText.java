/*
 * A TextView that restyles itself on every draw from its selected state: selected text is bold and
 * darker, unselected text is normal weight and lighter, both at size 14.
 */
package com.SolraVan.weishoot.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.widget.TextView;

import androidx.annotation.Nullable;

public class SquareTabText extends TextView {
    public SquareTabText(Context context) {
        super(context);
    }

    public SquareTabText(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);

    }

    public SquareTabText(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Called from onDraw, so a change made through setSelected shows up on the next draw rather
     * than immediately.
     */
    private void initSize() {

        if (isSelected()) {
            // setTextSize with a bare float uses sp units.
            setTextSize(14);
            setTextColor(Color.parseColor("#FF333333"));
            setTypeface(Typeface.DEFAULT, Typeface.BOLD);
            if (getText().equals("热门作品")){
            }
        } else {

            setTextSize(14);
            setTextColor(Color.parseColor("#FF666666"));
            setTypeface(Typeface.SANS_SERIF, Typeface.NORMAL);
        }

    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        initSize();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Only delegates, so measuring follows the base TextView.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}
