package com.raltevia.core.tools;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

/**
 * 日期工具。Server times are text in "yyyy-MM-dd HH:mm:ss" (DEFAULT), local time; times given as
 * long are epoch milliseconds.
 */
public class DateUtil {
    public static final String DEFAULT = "yyyy-MM-dd HH:mm:ss";

    /**
     * Reads "yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd HH:mm" or "yyyy-MM-dd"; anything else throws
     * IllegalArgumentException.
     */
    public static Date parseDate(String time) {
        if (time != null) {
            for (String pattern : new String[]{DEFAULT, "yyyy-MM-dd HH:mm", "yyyy-MM-dd"}) {
                try {
                    return new SimpleDateFormat(pattern, Locale.CHINA).parse(time.trim());
                } catch (ParseException ignored) {
                }
            }
        }
        throw new IllegalArgumentException("Unparseable date: " + time);
    }

    public static long parseLong(String time) {
        return parseDate(time).getTime();
    }

    public static Date getDate(long millis) {
        return new Date(millis);
    }

    public static String formatDate(Date date, String pattern) {
        return new SimpleDateFormat(pattern, Locale.CHINA).format(date);
    }

    public static String formatDate(Date date) {
        return formatDate(date, DEFAULT);
    }

    public static String formatUnixTime(long millis, String pattern) {
        return formatDate(new Date(millis), pattern);
    }

    public static String formatUnixTime(long millis) {
        return formatUnixTime(millis, DEFAULT);
    }

    /**
     * Formats in Beijing time (GMT+8) whatever the device's zone.
     */
    public static String formatGMTUnixTime(long millis, String pattern) {
        SimpleDateFormat format = new SimpleDateFormat(pattern, Locale.CHINA);
        format.setTimeZone(TimeZone.getTimeZone("GMT+08:00"));
        return format.format(new Date(millis));
    }

    /**
     * Re-formats a server time; text that does not parse is returned as it is.
     */
    public static String getFormatTimeString(String time, String pattern) {
        try {
            return formatDate(parseDate(time), pattern);
        } catch (IllegalArgumentException e) {
            return time;
        }
    }

    /**
     * 刚刚 under a minute, N分钟前 under an hour, N小时前 under a day, N天前 under a week, then
     * "yyyy-MM-dd". Text that does not parse is returned as it is.
     */
    public static String getNearByTime(String time) {
        Date date;
        try {
            date = parseDate(time);
        } catch (IllegalArgumentException e) {
            return time;
        }
        long minutes = (System.currentTimeMillis() - date.getTime()) / 60000;
        if (minutes < 1) {
            return "刚刚";
        } else if (minutes < 60) {
            return minutes + "分钟前";
        } else if (minutes < 60 * 24) {
            return minutes / 60 + "小时前";
        } else if (minutes < 60 * 24 * 7) {
            return minutes / (60 * 24) + "天前";
        }
        return formatDate(date, "yyyy-MM-dd");
    }
}
