/*
 * Compares dotted version strings part by part as integers, padding the shorter one with zeros.
 */
package com.SolraVan.weishoot.utils;

public class VersionUtil {

    /**
     * 比较版本号，version1 小于 version2 返回 -1，相等返回 0，大于返回 1
     */
    public static int compareVersion(String version1, String version2) {
        // A null on either side counts as equal rather than failing.
        if (version1 == null || version2 == null) {
            return 0;
        }
        String[] v1 = version1.trim().split("\\.");
        String[] v2 = version2.trim().split("\\.");
        // Missing parts count as 0, so "1.2" equals "1.2.0", and "1.10" is greater than "1.9"
        // because parts compare as numbers, not as text.
        int len = Math.max(v1.length, v2.length);
        for (int i = 0; i < len; i++) {
            int a = i < v1.length ? parse(v1[i]) : 0;
            int b = i < v2.length ? parse(v2[i]) : 0;
            if (a < b) {
                return -1;
            }
            if (a > b) {
                return 1;
            }
        }
        return 0;
    }

    /**
     * A part that is empty or not an integer, such as "2a", reads as 0 instead of throwing.
     */
    private static int parse(String s) {
        try {
            return Integer.parseInt(s.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}
