/*
 * Shrinks an image file for upload by decoding it at a power-of-two sample size and re-encoding it
 * as JPEG into the temp directory.
 */
package com.SolraVan.weishoot.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.File;
import java.io.FileOutputStream;

public class BitmapUtils {
    private static final int MAX_SIZE = 1280;

    /**
     * 压缩图片（长边不超过 1280，JPEG 80%）到缓存目录（java.io.tmpdir 即应用的 cache 目录），返回新路径；压缩失败返回原路径
     */
    public static String compressImageUpload(String path) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        // This first pass reads only the dimensions. An unreadable file leaves them non-positive,
        // so the original path is returned.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        int max = Math.max(options.outWidth, options.outHeight);
        if (max <= 0) {
            return path;
        }
        int sample = 1;
        // Doubles the sample until the long side, rounded up after division, fits. A 4000 px side
        // needs 4: 4000/2 gives 2000, which is still too large, and 4000/4 gives 1000.
        while ((max + sample - 1) / sample > MAX_SIZE) {
            sample *= 2;
        }
        options.inJustDecodeBounds = false;
        options.inSampleSize = sample;
        Bitmap bitmap = BitmapFactory.decodeFile(path, options);
        if (bitmap == null) {
            return path;
        }
        File file = new File(System.getProperty("java.io.tmpdir"), "upload_" + System.currentTimeMillis() + ".jpg");
        FileOutputStream fos = null;
        try {
            fos = new FileOutputStream(file);
            bitmap.compress(Bitmap.CompressFormat.JPEG, 80, fos);
            fos.flush();
            return file.getAbsolutePath();
        } catch (Exception e) {
            e.printStackTrace();
            return path;
        } finally {
            // Once the bitmap has been decoded, it is recycled on both the success and the failure
            // path.
            bitmap.recycle();
            if (fos != null) {
                try {
                    fos.close();
                } catch (Exception ignored) {
                }
            }
        }
    }
}
