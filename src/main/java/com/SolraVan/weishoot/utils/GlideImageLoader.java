/*
 * Loads images into ImageViews with Glide: the picker path turns a local file path into a file
 * Uri, and the static helper loads any url string.
 */
package com.SolraVan.weishoot.utils;

import android.app.Activity;
import android.content.Context;
import android.net.Uri;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.lzy.imagepicker.loader.ImageLoader;

import java.io.File;

public class GlideImageLoader implements ImageLoader {

    @Override
    public void displayImage(Activity activity, String path, ImageView imageView, int width, int height) {
        Glide.with(activity).load(Uri.fromFile(new File(path))).into(imageView);
    }

    public static void displayImage(Context context, ImageView imageView, String url) {
        // Glide.with refuses a destroyed Activity, so the load is skipped in that case; other
        // contexts load directly.
        if (context instanceof Activity && ((Activity) context).isDestroyed()) {
            return;
        }
        Glide.with(context).load(url).into(imageView);
    }
}
