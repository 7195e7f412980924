/*
 * Shows a contact-support alert with one dismiss button. Nothing is shown for a null activity or
 * one that is finishing.
 */
package com.SolraVan.weishoot.newstart.utils.dialog;

import android.app.Activity;
import android.app.AlertDialog;

/**
 * 提现相关页面右上角的“联系客服”
 */
public class ServiceDialogUtils {

    public static void showService(Activity activity) {
        // A dialog on a finishing activity's window cannot be displayed, so the call returns
        // early.
        if (activity == null || activity.isFinishing()) {
            return;
        }
        new AlertDialog.Builder(activity)
                .setTitle("联系客服")
                .setMessage("提现或绑定手机遇到问题，请在“设置-意见反馈”中留言，客服会尽快处理。")
                .setPositiveButton("知道了", null)
                .show();
    }
}
