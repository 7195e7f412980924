// Stand-in for LikeView (com.jaren.lib.view): a heart that is outlined grey when unchecked and filled red when checked.
package com.jaren.lib.view;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Checkable;

public class LikeView extends View implements Checkable {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path heart = new Path();
    private boolean checked;
    private float scale = 1f;
    private ValueAnimator animator;

    public LikeView(Context context) {
        this(context, null);
    }

    public LikeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // XML attributes are not read here, so colours and sizes are fixed; LikeView takes them
        // from its styled attributes.
        paint.setStrokeWidth(2 * getResources().getDisplayMetrics().density);
    }

    @Override
    public boolean isChecked() {
        return checked;
    }

    /** Changes the state with a short pulse of the heart. */
    @Override
    public void setChecked(boolean checked) {
        setCheckedWithoutAnimator(checked);
        if (animator != null) {
            animator.cancel();
        }
        animator = ValueAnimator.ofFloat(0.6f, 1.2f, 1f);
        animator.setDuration(300);
        animator.addUpdateListener(animation -> {
            scale = (float) animation.getAnimatedValue();
            invalidate();
        });
        animator.start();
    }

    public void setCheckedWithoutAnimator(boolean checked) {
        this.checked = checked;
        scale = 1f;
        invalidate();
    }

    @Override
    public void toggle() {
        setChecked(!checked);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int size = (int) (24 * getResources().getDisplayMetrics().density);
        setMeasuredDimension(resolveSize(size, widthMeasureSpec), resolveSize(size, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float w = getWidth() - getPaddingLeft() - getPaddingRight();
        float h = getHeight() - getPaddingTop() - getPaddingBottom();
        float s = Math.min(w, h) * 0.8f * scale;
        float cx = getPaddingLeft() + w / 2;
        float top = getPaddingTop() + (h - s) / 2;
        heart.reset();
        heart.moveTo(cx, top + s * 0.3f);
        heart.cubicTo(cx - s * 0.1f, top - s * 0.05f, cx - s * 0.6f, top, cx - s * 0.5f, top + s * 0.4f);
        heart.cubicTo(cx - s * 0.45f, top + s * 0.6f, cx - s * 0.1f, top + s * 0.8f, cx, top + s);
        heart.cubicTo(cx + s * 0.1f, top + s * 0.8f, cx + s * 0.45f, top + s * 0.6f, cx + s * 0.5f, top + s * 0.4f);
        heart.cubicTo(cx + s * 0.6f, top, cx + s * 0.1f, top - s * 0.05f, cx, top + s * 0.3f);
        heart.close();
        paint.setStyle(checked ? Paint.Style.FILL : Paint.Style.STROKE);
        paint.setColor(checked ? Color.rgb(0xE5, 0x39, 0x35) : Color.GRAY);
        canvas.drawPath(heart, paint);
    }
}
