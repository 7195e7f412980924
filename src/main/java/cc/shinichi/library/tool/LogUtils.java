/*
 * Static log helpers: the one-argument forms use the shared tag, and e(tag, msg) takes the
 * caller's tag.
 */
package cc.shinichi.library.tool;

import android.util.Log;

/**
 * Log output under one tag for the whole app.
 */
public class LogUtils {

    private static final String TAG = "weishoot";

    public static void i(Object msg) {
        // String.valueOf turns a null message into the text "null" before it reaches Log.
        Log.i(TAG, String.valueOf(msg));
    }

    public static void d(String msg) {
        Log.d(TAG, String.valueOf(msg));
    }

    public static void e(String msg) {
        Log.e(TAG, String.valueOf(msg));
    }

    public static void e(String tag, String msg) {
        Log.e(tag, String.valueOf(msg));
    }
}
