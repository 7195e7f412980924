package cc.shinichi.sherlockutillibrary.utility.ui;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

/**
 * Toasts that may be asked for from any thread (the app calls it from okhttp's callback threads);
 * they are shown on the main thread.
 */
public class ToastUtil {

    private static final ToastUtil instance = new ToastUtil();

    public static ToastUtil getInstance() {
        return instance;
    }

    public void _short(Context context, String msg) {
        show(context, msg, Toast.LENGTH_SHORT);
    }

    public void _long(Context context, String msg) {
        show(context, msg, Toast.LENGTH_LONG);
    }

    private void show(final Context context, final String msg, final int duration) {
        if (context == null || msg == null) {
            return;
        }
        if (Looper.myLooper() != Looper.getMainLooper()) {
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    show(context, msg, duration);
                }
            });
            return;
        }
        Toast.makeText(context.getApplicationContext(), msg, duration).show();
    }
}
