package cc.shinichi.library.tool;

import android.content.Context;
import android.graphics.Bitmap;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class BitmapUtils {

    /**
     * Writes the bitmap as a JPEG into the app's cache and returns the file (null if it can't be written).
     */
    public static File getFile(Bitmap bitmap, Context context) {
        File file = new File(context.getCacheDir(), System.currentTimeMillis() + ".jpg");
        try {
            FileOutputStream out = new FileOutputStream(file);
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
            out.close();
            return file;
        } catch (IOException e) {
            LogUtils.e("BitmapUtils", e.getMessage());
            return null;
        }
    }
}
