/*
 * Gives the device's model name as reported by the Android build constants.
 */
package com.SolraVan.weishoot.utils;

import android.os.Build;

public class SystemUtil {

    /**
     * 手机型号
     */
    public static String getSystemModel() {
        return Build.MODEL;
    }
}
