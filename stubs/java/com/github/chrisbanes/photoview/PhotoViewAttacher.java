// Stand-in for PhotoView (com.github.chrisbanes.photoview): gives an ImageView pinch and double-tap zoom and panning,
// drawing it through a matrix made of the scale type's base matrix and the user's zoom.
package com.github.chrisbanes.photoview;

import android.graphics.Matrix;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;
import android.view.ViewParent;
import android.widget.ImageView;

public class PhotoViewAttacher implements View.OnTouchListener, View.OnLayoutChangeListener {
    private static final float MIN_SCALE = 1f;
    private static final float MID_SCALE = 1.75f;
    private static final float MAX_SCALE = 3f;

    private final ImageView imageView;
    private final Matrix baseMatrix = new Matrix();
    private final Matrix suppMatrix = new Matrix();
    private final Matrix drawMatrix = new Matrix();
    private final RectF displayRect = new RectF();
    private final GestureDetector gestureDetector;
    private final ScaleGestureDetector scaleDetector;
    private ImageView.ScaleType scaleType = ImageView.ScaleType.FIT_CENTER;

    OnMatrixChangedListener matrixChangeListener;
    OnPhotoTapListener photoTapListener;
    OnScaleChangedListener scaleChangeListener;
    OnSingleFlingListener singleFlingListener;

    public PhotoViewAttacher(ImageView imageView) {
        this.imageView = imageView;
        imageView.setOnTouchListener(this);
        imageView.addOnLayoutChangeListener(this);
        if (imageView instanceof PhotoView) {
            // the newest attacher drives the view and keeps the listeners set through the view
            PhotoViewAttacher previous = ((PhotoView) imageView).attacher;
            if (previous != null) {
                imageView.removeOnLayoutChangeListener(previous);
                matrixChangeListener = previous.matrixChangeListener;
                photoTapListener = previous.photoTapListener;
                scaleChangeListener = previous.scaleChangeListener;
                singleFlingListener = previous.singleFlingListener;
            }
            ((PhotoView) imageView).attacher = this;
        }
        gestureDetector = new GestureDetector(imageView.getContext(), new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                return true;
            }

            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                if (scaleDetector.isInProgress()) {
                    return false;
                }
                suppMatrix.postTranslate(-distanceX, -distanceY);
                apply();
                ViewParent parent = PhotoViewAttacher.this.imageView.getParent();
                if (parent != null) {
                    // The parent is kept from intercepting whenever the photo is zoomed in;
                    // PhotoView by default lets the parent take over once the photo is panned to
                    // an edge.
                    parent.requestDisallowInterceptTouchEvent(getScale() > MIN_SCALE);
                }
                return true;
            }

            @Override
            public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
                // No momentum panning follows a fling in this stub; PhotoView keeps scrolling the
                // photo after a fling.
                return singleFlingListener != null && singleFlingListener.onFling(e1, e2, velocityX, velocityY);
            }

            @Override
            public boolean onSingleTapConfirmed(MotionEvent e) {
                RectF rect = getDisplayRect();
                if (photoTapListener != null && rect != null && rect.contains(e.getX(), e.getY())) {
                    photoTapListener.onPhotoTap(PhotoViewAttacher.this.imageView,
                            (e.getX() - rect.left) / rect.width(), (e.getY() - rect.top) / rect.height());
                    return true;
                }
                return PhotoViewAttacher.this.imageView.performClick();
            }

            @Override
            public boolean onDoubleTap(MotionEvent e) {
                float target = getScale() < MID_SCALE ? MID_SCALE : getScale() < MAX_SCALE ? MAX_SCALE : MIN_SCALE;
                // The new scale is set at once here; PhotoView animates the double-tap zoom.
                scaleBy(target / getScale(), e.getX(), e.getY());
                return true;
            }
        });
        scaleDetector = new ScaleGestureDetector(imageView.getContext(), new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                float factor = detector.getScaleFactor();
                if (Float.isNaN(factor) || Float.isInfinite(factor)) {
                    return false;
                }
                // The pinch is clamped to the min and max scales here; PhotoView lets it go below
                // the minimum and animates back when the finger lifts.
                float target = Math.max(MIN_SCALE, Math.min(MAX_SCALE, getScale() * factor));
                scaleBy(target / getScale(), detector.getFocusX(), detector.getFocusY());
                return true;
            }
        });
        imageView.setScaleType(ImageView.ScaleType.MATRIX);
        update();
    }

    public void setScaleType(ImageView.ScaleType scaleType) {
        if (scaleType != null && scaleType != ImageView.ScaleType.MATRIX && scaleType != this.scaleType) {
            this.scaleType = scaleType;
            update();
        }
    }

    private float getScale() {
        float[] values = new float[9];
        suppMatrix.getValues(values);
        return (float) Math.sqrt(values[Matrix.MSCALE_X] * values[Matrix.MSCALE_X] + values[Matrix.MSKEW_Y] * values[Matrix.MSKEW_Y]);
    }

    private void scaleBy(float factor, float focusX, float focusY) {
        suppMatrix.postScale(factor, factor, focusX, focusY);
        if (scaleChangeListener != null) {
            scaleChangeListener.onScaleChange(factor, focusX, focusY);
        }
        apply();
    }

    void getDisplayMatrix(Matrix matrix) {
        matrix.set(drawMatrix);
    }

    private RectF getDisplayRect() {
        Drawable d = imageView.getDrawable();
        if (d == null) {
            return null;
        }
        displayRect.set(0, 0, d.getIntrinsicWidth(), d.getIntrinsicHeight());
        drawMatrix.mapRect(displayRect);
        return displayRect;
    }

    /** Recomputes the base matrix from the drawable, the view size and the scale type, and drops the user's zoom. */
    void update() {
        suppMatrix.reset();
        Drawable d = imageView.getDrawable();
        float vw = imageView.getWidth() - imageView.getPaddingLeft() - imageView.getPaddingRight();
        float vh = imageView.getHeight() - imageView.getPaddingTop() - imageView.getPaddingBottom();
        baseMatrix.reset();
        if (d == null || d.getIntrinsicWidth() <= 0 || d.getIntrinsicHeight() <= 0 || vw <= 0 || vh <= 0) {
            apply();
            return;
        }
        float dw = d.getIntrinsicWidth();
        float dh = d.getIntrinsicHeight();
        float scale;
        switch (scaleType) {
            case CENTER:
                baseMatrix.postTranslate((vw - dw) / 2, (vh - dh) / 2);
                break;
            case CENTER_CROP:
                scale = Math.max(vw / dw, vh / dh);
                baseMatrix.postScale(scale, scale);
                baseMatrix.postTranslate((vw - dw * scale) / 2, (vh - dh * scale) / 2);
                break;
            case CENTER_INSIDE:
                scale = Math.min(1f, Math.min(vw / dw, vh / dh));
                baseMatrix.postScale(scale, scale);
                baseMatrix.postTranslate((vw - dw * scale) / 2, (vh - dh * scale) / 2);
                break;
            default:
                Matrix.ScaleToFit fit = scaleType == ImageView.ScaleType.FIT_XY ? Matrix.ScaleToFit.FILL
                        : scaleType == ImageView.ScaleType.FIT_START ? Matrix.ScaleToFit.START
                        : scaleType == ImageView.ScaleType.FIT_END ? Matrix.ScaleToFit.END : Matrix.ScaleToFit.CENTER;
                baseMatrix.setRectToRect(new RectF(0, 0, dw, dh), new RectF(0, 0, vw, vh), fit);
                break;
        }
        apply();
    }

    /** Keeps the photo over the view (centred where it is smaller), then shows it and reports the new rect. */
    private void apply() {
        drawMatrix.set(baseMatrix);
        drawMatrix.postConcat(suppMatrix);
        RectF rect = getDisplayRect();
        if (rect != null) {
            float vw = imageView.getWidth() - imageView.getPaddingLeft() - imageView.getPaddingRight();
            float vh = imageView.getHeight() - imageView.getPaddingTop() - imageView.getPaddingBottom();
            float dx = rect.width() <= vw ? (vw - rect.width()) / 2 - rect.left
                    : rect.left > 0 ? -rect.left : rect.right < vw ? vw - rect.right : 0;
            float dy = rect.height() <= vh ? (vh - rect.height()) / 2 - rect.top
                    : rect.top > 0 ? -rect.top : rect.bottom < vh ? vh - rect.bottom : 0;
            if (scaleType == ImageView.ScaleType.FIT_START || scaleType == ImageView.ScaleType.FIT_END
                    || scaleType == ImageView.ScaleType.CENTER_INSIDE || scaleType == ImageView.ScaleType.CENTER) {
                if (getScale() <= MIN_SCALE) {
                    dx = 0;
                    dy = 0;
                }
            }
            suppMatrix.postTranslate(dx, dy);
            drawMatrix.set(baseMatrix);
            drawMatrix.postConcat(suppMatrix);
        }
        imageView.setImageMatrix(drawMatrix);
        if (matrixChangeListener != null && rect != null) {
            matrixChangeListener.onMatrixChanged(getDisplayRect());
        }
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (imageView.getDrawable() == null) {
            return false;
        }
        boolean handled = scaleDetector.onTouchEvent(event);
        handled |= gestureDetector.onTouchEvent(event);
        return handled;
    }

    @Override
    public void onLayoutChange(View v, int left, int top, int right, int bottom,
                               int oldLeft, int oldTop, int oldRight, int oldBottom) {
        if (right - left != oldRight - oldLeft || bottom - top != oldBottom - oldTop) {
            update();
        }
    }
}
