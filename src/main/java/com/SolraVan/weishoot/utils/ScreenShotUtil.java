/*
 * Writes a Bitmap as a PNG into a weishoot folder on external storage and returns the file's
 * absolute path, or null when any step fails.
 */
package com.SolraVan.weishoot.utils;

import android.graphics.Bitmap;
import android.os.Environment;

import java.io.File;
import java.io.FileOutputStream;

public class ScreenShotUtil {

    /**
     * 保存到微摄文件夹，失败返回 null
     */
    public static String savePic(Bitmap bitmap) {
        if (bitmap == null) {
            return null;
        }
        File dir = new File(Environment.getExternalStorageDirectory(), "weishoot");
        if (!dir.exists() && !dir.mkdirs()) {
            return null;
        }
        // The file name is the current time in milliseconds followed by .png.
        File file = new File(dir, System.currentTimeMillis() + ".png");
        FileOutputStream fos = null;
        try {
            fos = new FileOutputStream(file);
            // PNG is lossless and ignores the quality value. A false result from compress returns
            // null, and finally still closes the stream.
            if (!bitmap.compress(Bitmap.CompressFormat.PNG, 100, fos)) {
                return null;
            }
            fos.flush();
            return file.getAbsolutePath();
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        } finally {
            if (fos != null) {
                try {
                    // Close errors are swallowed so they never replace the result already chosen.
                    fos.close();
                } catch (Exception ignored) {
                }
            }
        }
    }
}
