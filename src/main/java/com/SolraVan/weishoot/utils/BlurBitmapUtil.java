/*
 * Blurs a bitmap with RenderScript's built-in Gaussian blur, through one lazily created shared
 * instance. blurBitmap first scales the image to the given size and runs the blur from one
 * allocation into another. It then copies the result out and destroys every RenderScript object it
 * created before returning.
 */
package com.SolraVan.weishoot.utils;

import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Build;
import android.renderscript.Allocation;
import android.renderscript.Element;
import android.renderscript.RenderScript;
import android.renderscript.ScriptIntrinsicBlur;

/**
 *
 * 图片模糊工具
 */
public class BlurBitmapUtil {
    private static BlurBitmapUtil sInstance;

    public static BlurBitmapUtil instance() {
        // Double-checked locking: the outer check skips the lock once the instance exists, and the
        // inner check stops two threads that both saw null from each creating an instance.
        if (sInstance == null) {
            synchronized (BlurBitmapUtil.class) {
                if (sInstance == null) {
                    sInstance = new BlurBitmapUtil();
                }
            }
        }
        return sInstance;
    }

    private BlurBitmapUtil() {
    }

    /**
     * Scales the image to width x height before blurring. The radius must
     * fall within the range ScriptIntrinsicBlur accepts, at most 25.
     */
    @TargetApi(Build.VERSION_CODES.JELLY_BEAN_MR1)
    public Bitmap blurBitmap(Context context, Bitmap image, float blurRadius, int width, int height) {
        // 图片缩小后的长宽
        Bitmap inputBitmap = Bitmap.createScaledBitmap(image, width, height, false);
        // The output starts as a copy of the scaled input, so it has the same size and config. The
        // returned bitmap is width by height, not the size of the original image.
        Bitmap outputBitmap = Bitmap.createBitmap(inputBitmap);
        // 创建RenderScript内核对象
        RenderScript rs = RenderScript.create(context);
        // 创建一个模糊效果的RenderScript的工具对象
        ScriptIntrinsicBlur blurScript = ScriptIntrinsicBlur.create(rs, Element.U8_4(rs));
        // 由于RenderScript并没有使用VM来分配内存,所以需要使用Allocation类来创建和分配内存空间
        Allocation tmpIn = Allocation.createFromBitmap(rs, inputBitmap);
        Allocation tmpOut = Allocation.createFromBitmap(rs, outputBitmap);
        // 设置渲染的模糊程度, 25f是最大模糊度
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            blurScript.setRadius(blurRadius);
        }
        // 设置blurScript对象的输入内存
        blurScript.setInput(tmpIn);
        // 将输出数据保存到输出内存中
        blurScript.forEach(tmpOut);
        // 将Allocation中的数据复制到输出图片中
        tmpOut.copyTo(outputBitmap);
        // The copy to outputBitmap must come before these destroy calls, because the blurred data
        // lives in tmpOut until then.
        tmpIn.destroy();
        tmpOut.destroy();
        blurScript.destroy();
        rs.destroy();
        return outputBitmap;
    }
}
