/*
 * Forwards reads to cc.shinichi.library.utils.SharedPreferencesUtils.getParam with the same
 * arguments and returns its result unchanged.
 */
package com.SolraVan.weishoot.utils;

import android.content.Context;

public class SharedPreferencesUtils {

    public static Object getParam(Context context, String key, Object defaultObject) {
        return cc.shinichi.library.utils.SharedPreferencesUtils.getParam(context, key, defaultObject);
    }
}
