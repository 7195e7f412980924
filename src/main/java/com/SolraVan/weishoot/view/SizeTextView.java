/*
 * Switches a TextView between two looks based on its selected state: selected text is 20sp bold in
 * the default typeface, and unselected text is 16sp normal sans-serif. The style is applied after
 * each draw, so a change in selection takes effect on a later pass.
 */
package com.SolraVan.weishoot.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.widget.TextView;

import androidx.annotation.Nullable;

public class SizeTextView extends TextView {
    public SizeTextView(Context context) {
        super(context);
    }

    public SizeTextView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public SizeTextView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
    private void initSize(){
        // setTextSize(float) uses sp units, so 20 and 16 scale with the user's font setting.
        if (isSelected()){
            setTextSize(20);
            setTypeface(Typeface.DEFAULT,Typeface.BOLD);
        }else {
            setTextSize(16);
            setTypeface(Typeface.SANS_SERIF,Typeface.NORMAL);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        initSize();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}
