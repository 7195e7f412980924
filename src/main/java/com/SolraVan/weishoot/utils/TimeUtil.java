/*
 * Turns dates and Unix timestamps in seconds into display strings, mostly relative Chinese phrases
 * such as "3天前". getShortTime chains timestampToStr and getDateByString, which share the pattern
 * "yyyy-MM-dd HH:mm:ss", so the text one writes is the text the other parses. The relative texts
 * pick the largest unit the elapsed time strictly exceeds, with a month counted as 30 days and a
 * year as 360 days.
 */
package com.SolraVan.weishoot.utils;

import java.sql.Timestamp;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class TimeUtil {
    /**
     * Durations in milliseconds; month is a flat 30 days and year is 12 such months, so 360 days
     * rather than a calendar year.
     */
    private static final long minute = 60 * 1000;//1分钟
    private static final long hour = 60 * minute;//1小时
    private static final long day = 24 * hour;//1天
    private static final long month = 30 * day;//月
    private static final long year = 12 * month;//年
    /**
     * 返回文字描述的日期
     *
     * @param date
     * @return
     */
    public static String getTimeFormatText(Date date) {
        if (date == null) {
            return null;
        }
        // Elapsed milliseconds; a future date gives a negative diff, passes every check and yields
        // "刚刚".
        long diff = new Date().getTime() - date.getTime();
        long r = 0;
        // Strict comparisons mean an exact year still reports months; e.g. 400 days gives 400/360
        // = 1, so "1年前".
        if (diff > year) {
            r = (diff / year);
            return r + "年前";
        }
        if (diff > month) {
            r = (diff / month);
            return r + "个月前";
        }
        if (diff > day) {
            r = (diff / day);
            return r + "天前";
        }
        if (diff > hour) {
            r = (diff / hour);
            return r + "个小时前";
        }
        if (diff > minute) {
            r = (diff / minute);
            return r + "分钟前";
        }
        return "刚刚";
    }

    /**
     * timeStamp holds seconds as decimal text, formatted as date plus AM/PM marker and weekday in
     * the default locale; Integer.parseInt throws NumberFormatException for non-numeric text or
     * values beyond int range.
     */
    public static String timet(String timeStamp) {
        SimpleDateFormat sdr = new SimpleDateFormat("yyyy年MM月dd日  a E");
        Long.valueOf(timeStamp);
        int seconds = Integer.parseInt(timeStamp);
        return sdr.format(new Date(seconds * 1000L));
    }
    /**
     * 将字符串转为时间
     * @param timeStr
     * @return
     */
    public static Date getDateByString(String timeStr) {
        // Returns null both for null input and for text that does not match the pattern, the
        // latter after printing the stack trace.
        if (timeStr == null) {
            return null;
        }
        Date d = null;
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        try {
            d = format.parse(timeStr);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return d;
    }

    /**
     * dateLong is in seconds; up to 360 days back it gives a relative text down to seconds, beyond
     * that the absolute "yyyy-MM-dd HH:mm:ss" string. E.g. 90 seconds ago gives 90/60 = "1分钟前",
     * 5000 seconds ago gives "1小时前".
     */
    public static String getShortTime(long dateLong) {
        String showTime = null;
        String time = timestampToStr(dateLong);
        Date date = getDateByString(time);
        if (date == null) {
            return null;
        }
        Calendar now = Calendar.getInstance();
        long diffSeconds = (now.getTimeInMillis() - date.getTime()) / 1000;
        if (diffSeconds <= 60 * 60 * 24 * 30 * 12) {
            if (diffSeconds > 60 * 60 * 24 * 30) {
                showTime = (int) (diffSeconds / (60 * 60 * 24 * 30)) + "月前";
            } else if (diffSeconds > 60 * 60 * 24) {
                showTime = (int) (diffSeconds / (60 * 60 * 24)) + "天前";
            } else if (diffSeconds > 60 * 60) {
                showTime = (int) (diffSeconds / (60 * 60)) + "小时前";
            } else if (diffSeconds > 60) {
                showTime = (int) (diffSeconds / 60) + "分钟前";
            } else if (diffSeconds > 1) {
                showTime = diffSeconds + "秒前";
            } else {
                showTime = "刚刚";
            }
        } else {
            showTime = time;
        }
        return showTime;
    }

    /**
     * Seconds are scaled to milliseconds for Timestamp and formatted in the default time zone.
     */
    public static String timestampToStr(long timestamp) {
        /**
         * * Constructs a <code>Timestamp</code> object using a milliseconds
         * time value.
         *
         */
        Timestamp time = new Timestamp(timestamp * 1000);
        String str = null;
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        str = format.format(time);
        return str;
    }
}
