/*
 * Converts between date strings, millisecond timestamps and seconds of the day, finds month ends,
 * counts days, and picks a holiday theme from the Gregorian and Chinese lunar calendars. Every
 * call builds its own formatter in the default time zone with Locale.CHINA, so no formatter state
 * is shared. Parse failures reach the caller as ParseException.
 */
package com.alvavia.cosmeticapp.utils;

import android.icu.util.ChineseCalendar;
import android.os.Build;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * 日期工具：格式化、时间戳换算、月末、节日判断
 */
public class DateUtil {

    /**
     * 86,400,000 ms.
     */
    private static final long DAY = 24 * 60 * 60 * 1000L;

    /**
     * A new formatter is built for every call because SimpleDateFormat is not thread-safe.
     */
    private static SimpleDateFormat format(String pattern) {
        return new SimpleDateFormat(pattern, Locale.CHINA);
    }

    /**
     * 当前时间按给定格式输出，如 "yyyy-MM-dd"、"HH:mm"
     */
    public static String getTime(String pattern) {
        return format(pattern).format(new Date());
    }

    /**
     * 今天是星期几，如 "星期一"
     */
    public static String getWeek() {
        return format("EEEE").format(new Date());
    }

    /**
     * 月、日补零：5 -> "05"，12 -> "12"
     */
    public static String dateRepairZero(int i) {
        return i < 10 ? "0" + i : String.valueOf(i);
    }

    /**
     * "yyyy-MM-dd" 转时间戳(毫秒)，当天 0 点
     */
    public static long dateToStampLong(String date) throws ParseException {
        // The result is midnight in the default time zone. parse(String) may stop before the end
        // of the text, so trailing characters are ignored.
        return format("yyyy-MM-dd").parse(date).getTime();
    }

    /**
     * "yyyy-MM-dd" 当天最后一毫秒的时间戳
     */
    public static long dateToStampLongLast(String date) throws ParseException {
        // Adds one day minus 1 ms, so the stamp lands at 23:59:59.999 of the same day.
        return dateToStampLong(date) + DAY - 1;
    }

    /**
     * 服务器时间 "yyyy-MM-dd HH:mm:ss" 转时间戳(毫秒)
     */
    public static long dateToStampLong1(String time) throws ParseException {
        return format("yyyy-MM-dd HH:mm:ss").parse(time).getTime();
    }

    /**
     * 选择的时间 "yyyy-MM-dd HH:mm" 转时间戳(毫秒)
     */
    public static long dateToStamp2(String time) throws ParseException {
        return format("yyyy-MM-dd HH:mm").parse(time).getTime();
    }

    /**
     * 服务器时间 "yyyy-MM-dd HH:mm:ss" 转时间戳字符串(毫秒)
     */
    public static String dateToStamp(String time) throws ParseException {
        return String.valueOf(dateToStampLong1(time));
    }

    /**
     * 时间戳字符串(毫秒)转 "yyyy-MM-dd"
     */
    public static String stampToDate(String stamp) {
        // A stamp that is not a number throws NumberFormatException.
        return format("yyyy-MM-dd").format(new Date(Long.parseLong(stamp)));
    }

    /**
     * 当前时间的时间戳(毫秒，精确到秒)
     */
    public static long nowDateToStampLong() throws ParseException {
        SimpleDateFormat sdf = format("yyyy-MM-dd HH:mm:ss");
        // Formatting and re-parsing drops the milliseconds, so 10:00:00.750 comes back as the
        // stamp for 10:00:00.000.
        return sdf.parse(sdf.format(new Date())).getTime();
    }

    public static Date parseServerTime(String time, String pattern) throws ParseException {
        return format(pattern).parse(time);
    }

    /**
     * "HH:mm" 转当天的秒数："08:30" -> 30600；格式不对返回 0
     */
    public static long getStringToSecond(String time) {
        if (time == null) {
            return 0;
        }
        // "08:30" splits into ["08","30"], giving 8*3600 + 30*60 = 30600. A third part adds
        // seconds. An empty or non-numeric part returns 0.
        String[] parts = time.trim().split(":");
        try {
            long second = Long.parseLong(parts[0]) * 3600;
            if (parts.length > 1) {
                second += Long.parseLong(parts[1]) * 60;
            }
            if (parts.length > 2) {
                second += Long.parseLong(parts[2]);
            }
            return second;
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /**
     * 两个时间戳之间的请假天数，不足一天按一天算：9:00 到当天 18:00 为 1 天
     */
    public static int StampToDays(long start, long end) {
        if (end <= start) {
            return 0;
        }
        // Rounds up by adding DAY - 1 before dividing: 9 h → 1, exactly 24 h → 1, 24 h + 1 ms → 2.
        // Equal or reversed stamps return 0.
        return (int) ((end - start + DAY - 1) / DAY);
    }

    /**
     * 某年某月(1-12)的最后一天，月份超出时顺延到下一年
     */
    public static String getLastDayOfMonth(int year, int month, String pattern) {
        Calendar calendar = Calendar.getInstance();
        // clear() wipes the current time fields, so the formatted result carries no leftover hour
        // or minute.
        calendar.clear();
        // Calendar is lenient by default, so month 13 (index 12) rolls over into January of the
        // next year.
        calendar.set(year, month - 1, 1);
        // getActualMaximum follows leap years, so February gives 29 in a leap year.
        calendar.set(Calendar.DAY_OF_MONTH, calendar.getActualMaximum(Calendar.DAY_OF_MONTH));
        return format(pattern).format(calendar.getTime());
    }

    /**
     * 本月最后一天
     */
    public static String getTimesMonthnight(String pattern) {
        Calendar now = Calendar.getInstance();
        // Calendar.MONTH is 0-based, and +1 turns it into the 1-12 form that getLastDayOfMonth
        // expects.
        return getLastDayOfMonth(now.get(Calendar.YEAR), now.get(Calendar.MONTH) + 1, pattern);
    }

    /**
     * 节日主题：1 圣诞(12月20日-12月26日)，2 春节(腊月廿三小年至正月十五元宵)，0 平时
     */
    public static int doesThetimematch() {
        return doesThetimematch(Calendar.getInstance());
    }

    static int doesThetimematch(Calendar day) {
        int month = day.get(Calendar.MONTH);
        int date = day.get(Calendar.DAY_OF_MONTH);
        if (month == Calendar.DECEMBER && date >= 20 && date <= 26) {
            return 1;
        }
        // 农历只在 Android 7.0 以上可用
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
            return 0;
        }
        // The lunar date is taken from the same instant as the given calendar.
        ChineseCalendar lunar = new ChineseCalendar(day.getTime());
        // ChineseCalendar months are 0-based. So 11 is the twelfth lunar month and 0 the first,
        // and theme 2 runs from day 23 of the last month through day 15 of the first month. Leap
        // months never match.
        int lunarMonth = lunar.get(ChineseCalendar.MONTH);
        int lunarDay = lunar.get(ChineseCalendar.DAY_OF_MONTH);
        boolean leap = lunar.get(ChineseCalendar.IS_LEAP_MONTH) == 1;
        if (!leap && ((lunarMonth == 11 && lunarDay >= 23) || (lunarMonth == 0 && lunarDay <= 15))) {
            return 2;
        }
        return 0;
    }
}
