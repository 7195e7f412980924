/*
 * Shows a bitmap that the user can drag and pinch-zoom over a fixed crop rectangle, and can return
 * the part of the bitmap under that rectangle. One transform lives in `matrix`, and `savedMatrix`
 * holds a snapshot of it from the start of each gesture. `onTouchEvent` rebuilds `matrix` from
 * that snapshot and pushes it with `setImageMatrix`; `onDraw` paints a white crop outline, darkens
 * everything outside it and may stretch an overlay bitmap into it. `setImageBitmap` must run
 * before releasing a touch or cropping, because `checkTranslate` and `getProjectionRectBitmap`
 * read the source bitmap's size and pixels.
 */
package com.SolraVan.weishoot.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PointF;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Region;
import android.graphics.drawable.Drawable;
import androidx.appcompat.widget.AppCompatImageView;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.ViewTreeObserver;

/**
 * 控件从一开始就处于适应屏幕比例，不显示投影。
 * 控件所显示的图片是自然图片，支持手势缩放，拖动等操作。
 * setProjectionBitmap( ) 可以为其加载投影字图片
 * getProjectionRectBitmap（）可以得到其所选范围的图片
 * 所选区域在这里是个矩形，不支持设置为圆形。
 */

public class ZoomImageView extends AppCompatImageView {


    /**
     * Zero until the first onDraw, so the layout listener below is registered once.
     */
    private int count = 0;
    Bitmap bitmapProjection = null;
    /**
     * Once set, onMeasure stops computing the default crop rectangle.
     */
    boolean haveCustomRect = false;
    Rect cropRect = new Rect();

    // src Bitmap
    Bitmap bitmapSource = null;


    private static final int NONE = 0;
    private static final int DRAG = 1;
    private static final int ZOOM = 2;
    /**
     * Upper limit for the matrix x scale, enforced in checkMaxScale.
     */
    private static float MAX_SCALE = 3.0f;
    private static float mCurScale = 1.0f;
    /**
     * Lower zoom limit and double-tap reference; replaced by the image's first laid-out scale once
     * a drawable exists.
     */
    private float mStartScale = 0.3f;
    private Matrix matrix = new Matrix();
    /**
     * Transform at the start of a drag or pinch; moves rebuild from it so each move applies the
     * total change rather than stacking increments.
     */
    private Matrix savedMatrix = new Matrix();

    String TAG = "ZoomImageView";
    private int mode = NONE;
    private PointF startPoint = new PointF();
    private PointF midPoint = new PointF();
    /**
     * Finger distance when the second pointer went down; the pinch scale is measured against it.
     */
    private float oriDis = 1f;

    /**
     * Time of the last down that was not taken as a double tap.
     */
    private long startTime = 0;


    public ZoomImageView(Context context,
                         AttributeSet attrs) {
        super(context, attrs);

    }


    protected void onDraw(Canvas canvas) {

        super.onDraw(canvas);

        // The listener skips layouts without a drawable, then copies the image matrix set by the
        // default scale type, so mStartScale becomes the fitted scale.
        if (count == 0) {
            count += 1;
            ViewTreeObserver vto1 = this.getViewTreeObserver();
            vto1.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    // 图片到达前的布局不算初始状态
                    if (getDrawable() == null) {
                        return;
                    }
                    // Removed first so later layouts, after the user has zoomed, cannot overwrite
                    // the starting scale.
                    getViewTreeObserver().removeOnGlobalLayoutListener(this);
                    float[] values = new float[9];
                    // 这里注意必须保证是获得默认初始化状态的矩阵
                    matrix.set(getImageMatrix());
                    matrix.getValues(values);
                    mStartScale = values[Matrix.MSCALE_X];
                }
            });

        }

        Paint paint = new Paint();
        int strokeWidth = 2;
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(strokeWidth);
        paint.setColor(Color.WHITE);

        canvas.drawRect(cropRect, paint);


        canvas.save();
        canvas.clipRect(0, 0, getWidth(), getHeight());
        // Subtracting cropRect from the full view leaves only the area outside it. That area is darkened with
        // alpha 128 of 255, about half. This is drawn after super.onDraw so it covers the image.
        canvas.clipRect(new RectF(cropRect), Region.Op.DIFFERENCE);
        canvas.drawColor(Color.argb(128, 0, 0, 0));
        canvas.restore();

        //如果有投影
        if (bitmapProjection != null) {

            // A null source rect stretches the whole overlay to fill the crop rectangle.
            canvas.drawBitmap(bitmapProjection, null, new RectF(cropRect), paint);

        }

    }

    public void setProjectionBitmap(Bitmap pm) {

        bitmapProjection = pm;

        invalidate();

    }

    /**
     * 得到裁剪矩形下的选中图片。
     *
     * @return 裁剪图片
     */
    public Bitmap getProjectionRectBitmap() {



        // Only scale and translation entries are read; the gestures here produce nothing else.
        float[] values = new float[9];
        matrix.getValues(values);
        float SCALE_X = values[Matrix.MSCALE_X];
        float SCALE_Y = values[Matrix.MSCALE_Y];
        float TRANS_X = values[Matrix.MTRANS_X];
        float TRANS_Y = values[Matrix.MTRANS_Y];



        // Crop origin relative to the image's top-left, in scaled pixels: with cropRect.left 100
        // and TRANS_X -50 the crop starts 150 pixels into the image.
        int crop_tmp_left = (int) (cropRect.left - TRANS_X);
        int crop_tmp_top = (int) (cropRect.top - TRANS_Y);
        int crop_tmp_width = (cropRect.right - cropRect.left);
        int crop_tmp_height = (cropRect.bottom - cropRect.top);

        // The source is drawn with the current scale and offset into a bitmap the size of the crop
        // rect, so only that area is allocated. Parts the image does not cover stay transparent.
        Bitmap bt = Bitmap.createBitmap(crop_tmp_width, crop_tmp_height, Bitmap.Config.ARGB_8888);
        Matrix cropMatrix = new Matrix();
        cropMatrix.setScale(SCALE_X, SCALE_Y);
        // Scaling first and then shifting by the crop origin places the crop's top-left at (0,0)
        // of the new bitmap.
        cropMatrix.postTranslate(-crop_tmp_left, -crop_tmp_top);
        new Canvas(bt).drawBitmap(bitmapSource, cropMatrix, null);


        return bt;

    }

    /**
     * 设置裁剪矩形
     *
     * @param rect 裁剪矩形
     */
    public void setCropRect(Rect rect) {

        haveCustomRect = true;
        // The caller's Rect object itself is kept, so later edits to it move the crop area.
        cropRect = rect;

    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {

        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        if (!haveCustomRect) {

            // Default: full height less 40px top and bottom, width 0.707 of that, centred
            // horizontally. For a 1000x800 view: height 720, width 509, left 245, right 754, top
            // 40, bottom 760.
            int margin = 40;
            int rect_height = getMeasuredHeight() - margin * 2;
            int rect_width = (int) (rect_height * 0.707);

            int left = (getMeasuredWidth() - rect_width) / 2, top = margin, right = rect_width + left, bottom = rect_height + top;

            cropRect.left = left;
            cropRect.top = top;
            cropRect.right = right;
            cropRect.bottom = bottom;

        }

    }


    /**
     * Returns the factor for a double tap. If the scale has changed, start/current returns it to
     * the start scale (start 0.5, current 1.5 gives 0.333); otherwise 2 doubles it.
     */
    private float isZoomChanged() {
        float[] values = new float[9];
        getImageMatrix().getValues(values);
        //ImageView处于初始状态时
        float initZoom = mStartScale;
        float scalex = values[Matrix.MSCALE_X];
        if (scalex != mStartScale) {
            return initZoom / scalex;
        } else {
            return 2f;
        }
    }

    public void setImageBitmap (Bitmap bm) {
        super.setImageBitmap(bm);
        // Kept for cropping and edge snapping; setImageDrawable does not update it.
        bitmapSource = bm;
    }


    @Override
    public void setImageDrawable(Drawable drawable) {
        super.setImageDrawable(drawable);

    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        //通过与运算保留最后八位 MotionEvent.ACTION_MASK = 255
        switch (event.getAction() & MotionEvent.ACTION_MASK) {
            //手指压下屏幕
            case MotionEvent.ACTION_DOWN:
                // Needed so setImageMatrix takes effect; until the first touch the default scale
                // type places the image.
                setScaleType(ScaleType.MATRIX);
                long now = event.getEventTime();
                Log.e("", "now-st="+(now-startTime)+"st="+startTime);
                // A down within 300ms of the recorded one counts as a double tap and zooms about
                // the view centre instead of starting a drag.
                if(now-startTime<300L)
                {
                    Log.e("", "double click");
                    matrix.set(getImageMatrix());
                    float scale=isZoomChanged();
                    Log.e("", "scale="+scale);
                    matrix.postScale(scale,scale, getWidth()/2, getHeight()/2);
                    setImageMatrix(matrix);
                }
                else {
                    startTime = event.getEventTime();
                    //记录按下时的坐标

                    float x = event.getX();
                    float y = event.getY();
                    Log.e("", "down");
                    // Assumes a drawable is set.
                    Log.e("", "width=" + getDrawable().getBounds().width());
                    matrix.set(getImageMatrix());
                    savedMatrix.set(matrix);
                    startPoint.set(x, y);
                    //移动
                    mode = DRAG;
                }


                break;
            //多点触摸
            case MotionEvent.ACTION_POINTER_DOWN:
                //记录下两指的距离
                Log.e("", "double down");
                // Below 10px the distance is too small to divide by safely, so zoom mode is not
                // entered.
                oriDis = distance(event);
                //只有两指距离大于10px时才识别为双指操作
                if (oriDis > 10f) {
                    savedMatrix.set(matrix);
                    //取两指的中心点
                    midPoint = middle(event);
                    mode = ZOOM;
                }
                break;

            case MotionEvent.ACTION_POINTER_UP:
                // Lifting one finger ends the pinch; the remaining finger does not drag until a
                // new down.
                mode = NONE;
                break;

            case MotionEvent.ACTION_UP:
                mode = NONE;
                // On release the image is snapped back so its edges cover the crop rectangle.
                checkTranslate();
                break;

            case MotionEvent.ACTION_MOVE:
                if (mode == DRAG) {
                    matrix.set(savedMatrix);
                    Log.e("mmm", "event.getX() - startPoint.x＝"+event.getX() +"-"+startPoint.x);
                    Log.e("mmm", matrix.toString());
                    matrix.postTranslate(event.getX() - startPoint.x, event.getY() - startPoint.y);
                    Log.e("mmm", "x="+getX()+"y="+getY());
                } else if (mode == ZOOM) {
                    //两指相互靠近，变小；两指相互远离，变大
                    float midDis = distance(event);
                    if (midDis > 10f) {
                        matrix.set(savedMatrix);
                        // Ratio of current to starting distance: 100px growing to 150px gives 1.5.
                        float scale = midDis / oriDis;
                        float[] values = new float[9];
                        matrix.getValues(values);
                        checkMaxScale(scale,values);
                    }
                }
                break;
        }
        // Runs for every event, so the image always shows the latest matrix.
        setImageMatrix(matrix);
        return true;
    }
    //将缩放限制在初始比例与最大比例之间
    private float checkMaxScale(float scale, float[] values) {

        // Clamps the resulting x scale to between mStartScale and MAX_SCALE. Current 2.5 with
        // scale 1.5 would give 3.75, so scale becomes 3/2.5 = 1.2.
        if ((values[Matrix.MSCALE_X] * scale) > MAX_SCALE) {
            scale = MAX_SCALE / values[Matrix.MSCALE_X];
        } else if ((values[Matrix.MSCALE_X] * scale) < mStartScale) {
            scale = mStartScale / values[Matrix.MSCALE_X];
        }
        matrix.postScale(scale, scale, getWidth()/2, getHeight()/2);
        return scale;
    }
    private void checkTranslate() {
        float[] values = new float[9];
        matrix.getValues(values);
        float TX = values[Matrix.MTRANS_X];
        float TY = values[Matrix.MTRANS_Y];

        float SX = values[Matrix.MSCALE_X];
        float SY = values[Matrix.MSCALE_Y];

        // Image size on screen, from the source bitmap and the current scale.
        float width = SX * bitmapSource.getWidth();
        float height = SY * bitmapSource.getHeight();

        float r_tx = TX+width;
        float r_ty = TY+height;

        float offx = 0, offy = 0;
        int l = cropRect.left, r = cropRect.right, t = cropRect.top, b = cropRect.bottom;

        // Each axis checks the leading edge first. TX 120 against left 100 gives offx -20; an
        // image narrower than the crop aligns to the left or top.
        if(TX>l) offx = l-TX;
        else if(r_tx<r) offx = r-r_tx;
        if(TY>t) offy = t-TY;
        else if(r_ty<b) offy = b-r_ty;
        savedMatrix.set(matrix);
        matrix.postTranslate(offx, offy);

    }

    /***
     * 计算两指的距离
     * @param event
     * @return
     */
    private float distance(MotionEvent event) {
        // Uses pointers 0 and 1 only, so at least two pointers must be down.
        float x = event.getX(0) - event.getX(1);
        float y = event.getY(0) - event.getY(1);
        // 返回两指之间的距离
        return (float) Math.sqrt(x * x + y * y);
    }

    /***
     * 计算两指的中心点
     * @param event
     * @return
     */
    private PointF middle(MotionEvent event) {
        // Average of the first two pointers' coordinates.
        float x = event.getX(0) + event.getX(1);
        float y = event.getY(0) + event.getY(1);
        return new PointF(x / 2, y / 2);
    }

}
