/*
 * Draws one filled path on each onDraw, reusing a single Paint and Path created with the view.
 */
package com.SolraVan.weishoot.utils;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

/**
 * 底部为弧形的色块（红包顶部背景）
 */
public class ArcView extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path path = new Path();

    public ArcView(Context context) {
        this(context, null);
    }

    public ArcView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(Color.parseColor("#E35C4B"));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int w = getWidth();
        int h = getHeight();
        // The side lines stop a fifth of the height above the bottom, and the control point sits
        // the same distance below it, so the curve's lowest point lands exactly on the bottom
        // edge. For h = 100, the sides end at y = 80 and the control point is at y = 120; the
        // curve's midpoint is 0.25·80 + 0.5·120 + 0.25·80 = 100.
        int arcHeight = h / 5;
        path.reset();
        path.moveTo(0, 0);
        path.lineTo(w, 0);
        path.lineTo(w, h - arcHeight);
        path.quadTo(w / 2f, h + arcHeight, 0, h - arcHeight);
        path.close();
        canvas.drawPath(path, paint);
    }
}
