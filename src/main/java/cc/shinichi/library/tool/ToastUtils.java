package cc.shinichi.library.tool;

import android.content.Context;
import android.widget.Toast;

/**
 * Short toasts by default; the boolean form shows a long one when it is true.
 */
public class ToastUtils {

    public static void showToast(Context context, String msg) {
        showToast(context, msg, false);
    }

    public static void showToast(Context context, String msg, boolean isLong) {
        if (context == null || msg == null) {
            return;
        }
        Toast.makeText(context.getApplicationContext(), msg, isLong ? Toast.LENGTH_LONG : Toast.LENGTH_SHORT).show();
    }
}
