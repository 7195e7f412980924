/*
 * Shows centred toasts. Both tip overloads build the text and duration and then pass them to show,
 * which does nothing for a null context.
 */
package com.SolraVan.weishoot.utils;

import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.widget.Toast;

public class MsgTools {

    /**
     * 居中提示；success 为 false 的提示显示得久一些
     */
    public static void tip(Context context, String msg, boolean success) {
        // Failure messages (success false) use LENGTH_LONG; successes use LENGTH_SHORT.
        show(context, msg, success ? Toast.LENGTH_SHORT : Toast.LENGTH_LONG);
    }

    /**
     * 居中提示，desc 不为空时另起一行显示
     */
    public static void tip(Context context, String msg, String desc) {
        show(context, TextUtils.isEmpty(desc) ? msg : msg + "\n" + desc, Toast.LENGTH_SHORT);
    }

    private static void show(Context context, String text, int duration) {
        if (context == null) {
            return;
        }
        // The toast is built on the application context, so it holds no reference to the passed
        // Activity.
        Toast toast = Toast.makeText(context.getApplicationContext(), text, duration);
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.show();
    }
}
