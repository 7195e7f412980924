/*
 * One helper that resets the hour, minute, second and millisecond of a new Calendar in the default
 * time zone and returns that instance.
 */
package com.SolraVan.weishoot.utils;

import java.util.Calendar;

public class CalendarUtils {

    /**
     * 取该时间当天 0 点
     */
    public static Calendar zeroFromHour(long time) {
        Calendar c = Calendar.getInstance();
        c.setTimeInMillis(time);
        c.set(Calendar.HOUR_OF_DAY, 0);
        c.set(Calendar.MINUTE, 0);
        c.set(Calendar.SECOND, 0);
        c.set(Calendar.MILLISECOND, 0);
        return c;
    }
}
