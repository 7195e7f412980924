/*
 * Static helpers: one saves a bitmap to the shared picture gallery, choosing the storage route by
 * Android version, and the other formats a time.
 */
package cc.shinichi.library.tool;

import android.content.ContentValues;
import android.content.Context;
import android.graphics.Bitmap;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.text.SimpleDateFormat;
import java.util.Date;

public class CommonUtils {

    /**
     * Saves the bitmap as a JPEG in the phone's picture gallery and tells the user the result.
     */
    public static boolean saveBitmap2file(Bitmap bitmap, Context context) {
        String name = "weishoot_" + System.currentTimeMillis() + ".jpg";
        boolean ok;
        try {
            // From Android 10 an app writes shared pictures through MediaStore, with the folder
            // given as a relative path, rather than to a file path.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                ContentValues values = new ContentValues();
                values.put(MediaStore.Images.Media.DISPLAY_NAME, name);
                values.put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg");
                values.put(MediaStore.Images.Media.RELATIVE_PATH, Environment.DIRECTORY_PICTURES);
                Uri uri = context.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
                OutputStream out = uri == null ? null : context.getContentResolver().openOutputStream(uri);
                // ok stays false when the resolver gives no Uri or no stream, so the user sees the
                // failure toast.
                ok = out != null && bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
                if (out != null) {
                    out.close();
                }
            } else {
                File dir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
                dir.mkdirs();
                File file = new File(dir, name);
                FileOutputStream out = new FileOutputStream(file);
                ok = bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
                out.close();
                // Scanning registers the new file so the gallery lists it, and the MediaStore
                // route needs no scan.
                MediaScannerConnection.scanFile(context, new String[]{file.getAbsolutePath()}, null, null);
            }
        } catch (Exception e) {
            // Any exception, such as a missing permission or a full disk, ends as ok = false and a
            // failure toast instead of reaching the caller.
            LogUtils.e("CommonUtils", e.getMessage());
            ok = false;
        }
        ToastUtils.showToast(context, ok ? "图片已保存到相册" : "图片保存失败");
        return ok;
    }

    public static String getDateToString(long milliseconds, String pattern) {
        // Creates a new SimpleDateFormat on each call, since the class is not thread-safe. It uses
        // the default locale and time zone, so 0 with "yyyy-MM-dd" gives 1970-01-01 only in zones
        // at or east of UTC.
        return new SimpleDateFormat(pattern).format(new Date(milliseconds));
    }
}
