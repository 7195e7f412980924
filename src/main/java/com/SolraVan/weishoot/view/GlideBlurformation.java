/*
 * A Glide bitmap transformation that blurs the loaded image through BlurBitmapUtil with a radius
 * argument of 20. Every instance counts as equal and shares one cache key built from a fixed id,
 * so Glide can reuse cached results from any instance.
 */
package com.SolraVan.weishoot.view;

import android.content.Context;
import android.graphics.Bitmap;

import androidx.annotation.NonNull;

import com.SolraVan.weishoot.utils.BlurBitmapUtil;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;

import java.security.MessageDigest;

/**
 * Glide 变换：把图片模糊后作为背景
 */
public class GlideBlurformation extends BitmapTransformation {
    private static final String ID = "com.SolraVan.weishoot.view.GlideBlurformation";
    private Context context;

    public GlideBlurformation(Context context) {
        // Keeps the application context, so the transformation does not hold on to an activity.
        this.context = context.getApplicationContext();
    }

    @Override
    protected Bitmap transform(@NonNull BitmapPool pool, @NonNull Bitmap toTransform, int outWidth, int outHeight) {
        return BlurBitmapUtil.instance().blurBitmap(context, toTransform, 20, outWidth, outHeight);
    }

    @Override
    public boolean equals(Object o) {
        // Equality ignores the context, matching hashCode and the cache key, which depend only on
        // ID.
        return o instanceof GlideBlurformation;
    }

    @Override
    public int hashCode() {
        return ID.hashCode();
    }

    @Override
    public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
        // CHARSET is inherited from Glide's Key interface, and the id's bytes alone form the disk
        // cache key.
        messageDigest.update(ID.getBytes(CHARSET));
    }
}
