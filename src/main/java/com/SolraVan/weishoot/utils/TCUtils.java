/*
 * Turns a count of seconds into a zero-padded hours:minutes:seconds string.
 */
package com.SolraVan.weishoot.utils;

import java.util.Locale;

public class TCUtils {

    /**
     * 秒数格式化为 时:分:秒
     */
    public static String formattedTime(long second) {
        // Hours are not wrapped at 24, so 90061 seconds gives 25:01:01, and a count over 99 hours
        // gives three hour digits.
        long h = second / 3600;
        long m = (second % 3600) / 60;
        long s = second % 60;
        return String.format(Locale.CHINA, "%02d:%02d:%02d", h, m, s);
    }
}
