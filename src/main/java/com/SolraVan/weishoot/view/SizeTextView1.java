/*
 * Switches a TextView between two looks based on its selected state. Selected text is 18sp bold in
 * the default typeface with color #FF333333. Unselected text is 14sp normal sans-serif with color
 * #FF666666. The style is reapplied after each draw, so a change in selection shows on a later
 * pass.
 */
package com.SolraVan.weishoot.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.widget.TextView;

import androidx.annotation.Nullable;

public class SizeTextView1 extends TextView {
    public SizeTextView1(Context context) {
        super(context);
    }

    public SizeTextView1(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public SizeTextView1(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
    private void initSize(){
        if (isSelected()){
            setTextSize(18);
            setTextColor(Color.parseColor("#FF333333"));
            setTypeface(Typeface.DEFAULT,Typeface.BOLD);
        }else {
            setTextSize(14);
            setTextColor(Color.parseColor("#FF666666"));
            setTypeface(Typeface.SANS_SERIF,Typeface.NORMAL);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Running after super.onDraw means the current frame keeps its old style, and the size,
        // color and typeface set here appear on the next draw.
        initSize();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}
