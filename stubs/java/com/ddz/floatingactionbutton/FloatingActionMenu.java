// Stand-in for the ddz FloatingActionMenu (com.ddz.floatingactionbutton): a column of buttons above a main "+" button
// that shows or hides them.
package com.ddz.floatingactionbutton;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

public class FloatingActionMenu extends LinearLayout {
    private final View mainButton;
    private boolean expanded;

    public FloatingActionMenu(Context context) {
        this(context, null);
    }

    public FloatingActionMenu(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER_HORIZONTAL);
        TextView plus = new TextView(context);
        plus.setText("+");
        plus.setTextSize(24);
        plus.setTextColor(Color.WHITE);
        plus.setGravity(Gravity.CENTER);
        GradientDrawable circle = new GradientDrawable();
        circle.setShape(GradientDrawable.OVAL);
        circle.setColor(Color.rgb(0xFF, 0x98, 0x00));
        int size = (int) (56 * getResources().getDisplayMetrics().density);
        LinearLayout main = new LinearLayout(context);
        main.setGravity(Gravity.CENTER);
        main.setBackground(circle);
        main.addView(plus);
        main.setOnClickListener(v -> toggle());
        mainButton = main;
        super.addView(main, -1, new LayoutParams(size, size));
    }

    private void toggle() {
        expanded = !expanded;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child != mainButton) {
                child.setVisibility(expanded ? VISIBLE : GONE);
            }
        }
    }

    /** Buttons given to the menu go above the main button and show only while the menu is open. */
    @Override
    public void addView(View child, int index, ViewGroup.LayoutParams params) {
        if (mainButton == null || child == mainButton) {
            super.addView(child, index, params);
            return;
        }
        child.setVisibility(expanded ? VISIBLE : GONE);
        int mainIndex = indexOfChild(mainButton);
        super.addView(child, index < 0 || index > mainIndex ? mainIndex : index, params);
    }
}
