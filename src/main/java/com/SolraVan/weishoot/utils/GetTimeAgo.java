/*
 * Turns a timestamp string into a Date and passes it to TimeUtil for the relative text.
 */
package com.SolraVan.weishoot.utils;

import java.util.Date;

public class GetTimeAgo {

    /**
     * createDate 为秒或毫秒时间戳，或 "yyyy-MM-dd HH:mm:ss"
     */
    public static String getTimeAgo(String createDate) {
        if (createDate == null) {
            return null;
        }
        String s = createDate.trim();
        Date date;
        if (s.matches("\\d+")) {
            long time = Long.parseLong(s);
            // Values below 100000000000 are taken as seconds, so 1700000000 becomes 1700000000000
            // ms.
            if (time < 100000000000L) {
                time = time * 1000;
            }
            date = new Date(time);
        } else {
            date = TimeUtil.getDateByString(s);
        }
        return TimeUtil.getTimeFormatText(date);
    }
}
