// Stand-in for HighLight (zhy.com.highlight): dims the activity, leaves holes over the given views and shows a tip
// layout by each, all at once or one after another (enableNext).
package zhy.com.highlight;

import android.app.Activity;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.RectF;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.List;

import zhy.com.highlight.interfaces.HighLightInterface;

public class HighLight {
    public interface OnPosCallback {
        void getPosition(float rightMargin, float bottomMargin, RectF rectF, MarginInfo marginInfo);
    }

    public interface LightShape {
        void addTo(Path path, RectF rect);
    }

    public static class MarginInfo {
        public float leftMargin;
        public float topMargin;
        public float rightMargin;
        public float bottomMargin;
    }

    private static class Entry {
        final int viewId;
        final int decorLayoutId;
        final OnPosCallback posCallback;
        final LightShape shape;

        Entry(int viewId, int decorLayoutId, OnPosCallback posCallback, LightShape shape) {
            this.viewId = viewId;
            this.decorLayoutId = decorLayoutId;
            this.posCallback = posCallback;
            this.shape = shape;
        }
    }

    private final Context context;
    private final ViewGroup anchor;
    private final List<Entry> entries = new ArrayList<>();
    private boolean autoRemove = true;
    private boolean next;
    private int current = -1;
    private HighLightInterface.OnClickCallback clickCallback;
    private HighLightInterface.OnRemoveCallback removeCallback;
    private Overlay overlay;

    public HighLight(Context context) {
        this.context = context;
        anchor = ((Activity) context).findViewById(android.R.id.content);
    }

    public HighLight autoRemove(boolean autoRemove) {
        this.autoRemove = autoRemove;
        return this;
    }

    public HighLight enableNext() {
        next = true;
        return this;
    }

    public boolean isNext() {
        return next;
    }

    /** The callback runs once the activity's views are laid out, so their places are known. */
    public HighLight setOnLayoutCallback(final HighLightInterface.OnLayoutCallback callback) {
        // This stub posts the callback once to the anchor's message queue at the moment it is set.
        // The library instead registers a global layout listener on the anchor, calls onLayouted
        // on the next layout pass, and then removes the listener.
        anchor.post(callback::onLayouted);
        return this;
    }

    public HighLight setClickCallback(HighLightInterface.OnClickCallback callback) {
        clickCallback = callback;
        return this;
    }

    public HighLight setOnRemoveCallback(HighLightInterface.OnRemoveCallback callback) {
        removeCallback = callback;
        return this;
    }

    public HighLight addHighLight(int viewId, int decorLayoutId, OnPosCallback onPosCallback, LightShape lightShape) {
        entries.add(new Entry(viewId, decorLayoutId, onPosCallback, lightShape));
        return this;
    }

    public boolean isShowing() {
        return overlay != null;
    }

    public HighLight show() {
        if (overlay == null) {
            overlay = new Overlay(context);
            anchor.addView(overlay, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT));
        }
        current = 0;
        overlay.showEntries(next ? entries.subList(0, Math.min(1, entries.size())) : entries);
        return this;
    }

    /** Moves to the next highlight; after the last one the guide is removed. */
    public HighLight next() {
        if (overlay == null) {
            return this;
        }
        current++;
        if (current >= entries.size()) {
            remove();
        } else {
            overlay.showEntries(entries.subList(current, current + 1));
        }
        return this;
    }

    public void remove() {
        if (overlay == null) {
            return;
        }
        anchor.removeView(overlay);
        overlay = null;
        if (removeCallback != null) {
            removeCallback.onRemove();
        }
    }

    private class Overlay extends FrameLayout {
        private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        private final Path dim = new Path();

        Overlay(Context context) {
            super(context);
            setWillNotDraw(false);
            setClickable(true);
            paint.setColor(Color.argb(0xCC, 0, 0, 0));
            setOnClickListener(v -> {
                if (clickCallback != null) {
                    clickCallback.onClick();
                }
                if (autoRemove) {
                    remove();
                }
            });
        }

        void showEntries(List<Entry> shown) {
            removeAllViews();
            dim.reset();
            dim.setFillType(Path.FillType.EVEN_ODD);
            dim.addRect(0, 0, anchor.getWidth(), anchor.getHeight(), Path.Direction.CW);
            for (Entry entry : shown) {
                View target = anchor.findViewById(entry.viewId);
                if (target == null) {
                    continue;
                }
                Rect rect = new Rect();
                target.getDrawingRect(rect);
                anchor.offsetDescendantRectToMyCoords(target, rect);
                RectF rectF = new RectF(rect);
                entry.shape.addTo(dim, rectF);
                MarginInfo info = new MarginInfo();
                entry.posCallback.getPosition(anchor.getWidth() - rectF.right, anchor.getHeight() - rectF.bottom, rectF, info);
                View decor = LayoutInflater.from(getContext()).inflate(entry.decorLayoutId, this, false);
                LayoutParams params = new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                params.gravity = (info.rightMargin != 0 ? Gravity.RIGHT : Gravity.LEFT)
                        | (info.bottomMargin != 0 ? Gravity.BOTTOM : Gravity.TOP);
                params.leftMargin = (int) info.leftMargin;
                params.topMargin = (int) info.topMargin;
                params.rightMargin = (int) info.rightMargin;
                params.bottomMargin = (int) info.bottomMargin;
                addView(decor, params);
            }
            invalidate();
        }

        @Override
        protected void onDraw(Canvas canvas) {
            canvas.drawPath(dim, paint);
        }
    }
}
