/*
 * Copies a local file into the public Movies collection of shared storage. From Android 10 on it
 * creates a MediaStore entry and writes through the content resolver; before that it writes a
 * plain file in the public Movies directory and then runs a media scan. Errors are logged rather
 * than thrown, and both streams are closed in finally. A MediaStore row made for a copy that did
 * not finish is deleted.
 */
package cc.shinichi.library.utils;

import android.content.ContentValues;
import android.content.Context;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;

import java.io.Closeable;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import cc.shinichi.library.tool.LogUtils;

public class FileUtils {

    /**
     * Copies a downloaded video into the phone's gallery (Movies).
     */
    public static void saveVideo(Context context, File file) {
        OutputStream out = null;
        InputStream in = null;
        Uri uri = null;
        // saved turns true only after both streams have closed without error; finally relies on it
        // to decide whether the inserted MediaStore row must be removed.
        boolean saved = false;
        try {
            // target stays null on the MediaStore path, so only files written directly are handed
            // to the media scanner.
            File target = null;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                ContentValues values = new ContentValues();
                values.put(MediaStore.Video.Media.DISPLAY_NAME, file.getName());
                values.put(MediaStore.Video.Media.MIME_TYPE, "video/mp4");
                values.put(MediaStore.Video.Media.RELATIVE_PATH, Environment.DIRECTORY_MOVIES);
                uri = context.getContentResolver().insert(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, values);
                // A null uri means no row was created; returning here still runs finally, which
                // then finds nothing to close or delete.
                if (uri == null) {
                    return;
                }
                out = context.getContentResolver().openOutputStream(uri);
            } else {
                File dir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_MOVIES);
                dir.mkdirs();
                target = new File(dir, file.getName());
                out = new FileOutputStream(target);
            }
            in = new FileInputStream(file);
            byte[] buffer = new byte[8192];
            int n;
            // Copies in 8 KB chunks until read returns -1 at the end of the file.
            while ((n = in.read(buffer)) > 0) {
                out.write(buffer, 0, n);
            }
            in.close();
            out.close();
            saved = true;
            if (target != null) {
                // Only the direct-file path needs this, so that the gallery indexes the new file.
                MediaScannerConnection.scanFile(context, new String[]{target.getAbsolutePath()}, null, null);
            }
        } catch (Exception e) {
            LogUtils.e("FileUtils", e.getMessage());
        } finally {
            closeQuietly(in);
            closeQuietly(out);
            if (!saved && uri != null) {
                try {
                    context.getContentResolver().delete(uri, null, null);
                } catch (Exception e) {
                    LogUtils.e("FileUtils", e.getMessage());
                }
            }
        }
    }

    /**
     * After a successful copy the streams were already closed and are closed again here; any
     * IOException from a close is swallowed.
     */
    private static void closeQuietly(Closeable c) {
        if (c == null) {
            return;
        }
        try {
            c.close();
        } catch (IOException ignored) {
        }
    }
}
