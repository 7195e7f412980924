/*
 * TextView whose text color follows its selected state: #FFC9AA79 when selected, #FF999999
 * otherwise. The color is set in onDraw after the superclass has drawn, so a change in selection
 * shows on a later draw.
 */
package com.SolraVan.weishoot.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.util.AttributeSet;
import android.widget.TextView;

import androidx.annotation.Nullable;

public class ColorTextView extends TextView {
    public ColorTextView(Context context){
        super(context);
    }
    public ColorTextView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }
    public ColorTextView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    private void updateTextColor(){
        //如果Selected 为 true  设置颜色为 #FFC9AA79  否则设置为 #FF999999
        if (isSelected()){
            setTextColor(Color.parseColor("#FFC9AA79"));
        }else {
            setTextColor(Color.parseColor("#FF999999"));
        }
    }
    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        updateTextColor();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Only delegates; measuring is unchanged.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

}
