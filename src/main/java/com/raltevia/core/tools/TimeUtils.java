package com.raltevia.core.tools;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * 时间工具：格式常量与换算，解析和格式化走DateUtil。
 */
public class TimeUtils {
    public static final String DEFAULT_DATE_FORMAT = DateUtil.DEFAULT;
    public static final String DATE_FORMAT_DATE_TIME = "yyyy.MM.dd";
    public static final String DATE_FORMAT_YEAR_MONTH = "yyyy.MM";
    public static final String DATA_FORMAT_YEAR_MOUTH_2 = "yyyy年MM月";
    public static final String DATA_FORMAT_YEAR_MOUTH_3 = "yyyy.MM";

    public static String getTime(Date date) {
        return DateUtil.formatDate(date, DEFAULT_DATE_FORMAT);
    }

    public static String getTime(Date date, String format) {
        return DateUtil.formatDate(date, format);
    }

    public static String getTime(long millis, String format) {
        return DateUtil.formatUnixTime(millis, format);
    }

    public static String getCurrentTimeInString() {
        return getTime(new Date());
    }

    public static Date getDate(String time) {
        return DateUtil.parseDate(time);
    }

    /**
     * Parses with the given pattern only; text that does not match throws
     * IllegalArgumentException.
     */
    public static Date getData(String time, String format) {
        try {
            return new SimpleDateFormat(format, Locale.CHINA).parse(time);
        } catch (ParseException | NullPointerException e) {
            throw new IllegalArgumentException("Unparseable date: " + time, e);
        }
    }

    /**
     * Epoch milliseconds of a server time; text that does not parse gives 0.
     */
    public static long getStamp(String time) {
        try {
            return DateUtil.parseLong(time);
        } catch (IllegalArgumentException e) {
            return 0;
        }
    }

    /**
     * "HH:mm" today, "MM-dd" earlier this year, "yyyy-MM-dd" before; text that does not parse is
     * returned as it is.
     */
    public static String getShortTime(String time) {
        Date date;
        try {
            date = DateUtil.parseDate(time);
        } catch (IllegalArgumentException e) {
            return time;
        }
        Calendar then = Calendar.getInstance();
        then.setTime(date);
        Calendar now = Calendar.getInstance();
        if (then.get(Calendar.YEAR) != now.get(Calendar.YEAR)) {
            return DateUtil.formatDate(date, "yyyy-MM-dd");
        }
        if (then.get(Calendar.DAY_OF_YEAR) != now.get(Calendar.DAY_OF_YEAR)) {
            return DateUtil.formatDate(date, "MM-dd");
        }
        return DateUtil.formatDate(date, "HH:mm");
    }

    /**
     * Seconds as "mm:ss", or "HH:mm:ss" from one hour on: 65 gives "01:05".
     */
    public static String secToTime(long seconds) {
        long hours = seconds / 3600;
        long minutes = seconds % 3600 / 60;
        long secs = seconds % 60;
        if (hours > 0) {
            return String.format("%02d:%02d:%02d", hours, minutes, secs);
        }
        return String.format("%02d:%02d", minutes, secs);
    }

    /**
     * The inverse of secToTime: "01:05" gives 65; text that is not numbers joined by ':' gives 0.
     */
    public static long timeToSec(String time) {
        long seconds = 0;
        try {
            for (String part : time.split(":")) {
                seconds = seconds * 60 + Long.parseLong(part.trim());
            }
        } catch (RuntimeException e) {
            return 0;
        }
        return seconds;
    }
}
