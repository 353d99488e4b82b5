/*
 * Formats, parses and shifts java.util.Date values, building on format, parse and the
 * commons-lang3 DateUtils calls. Formatting, parsing and the Calendar reads all use the JVM's
 * default time zone and locale. FastDateFormat.getInstance caches a formatter per pattern, so
 * repeated calls do not rebuild it.
 */
package com.lanlania.fastboot.quatatec.utils;

import java.text.ParseException;
import java.util.Calendar;
import java.util.Date;

import org.apache.commons.lang3.time.DateUtils;
import org.apache.commons.lang3.time.FastDateFormat;

/**
 * 日期工具
 */
public class DateUtil {

    /**
     * 日期格式
     */
    public static final String ymd = "yyyy-MM-dd";

    public static final String ymdhms = "yyyy-MM-dd HH:mm:ss";

    public static final String yyyyMMdd_yd = "yyyyMMdd";

    public static final String yymmddHHmmss = "yyMMddHHmmss";

    /**
     * 直接用于格式化的格式器（线程安全）
     */
    public static final FastDateFormat yyyyMMddHHmm = FastDateFormat.getInstance("yyyy-MM-dd HH:mm");

    public static final FastDateFormat yyyyMMddHHmmss = FastDateFormat.getInstance(ymdhms);

    /**
     * 按格式输出日期，日期为 null 时返回 null
     */
    public static String format(Date date, String pattern) {
        if (date == null) {
            return null;
        }
        return FastDateFormat.getInstance(pattern).format(date);
    }

    /**
     * 按格式解析日期，格式不符时抛出 IllegalArgumentException
     */
    public static Date parse(String date, String pattern) {
        try {
            return FastDateFormat.getInstance(pattern).parse(date);
        } catch (ParseException e) {
            // Wrapping the checked ParseException spares interceptFormat and parseDate from
            // needing try blocks; the message carries the rejected text.
            throw new IllegalArgumentException("日期格式错误:" + date, e);
        }
    }

    /**
     * 当前时间按格式输出
     */
    public static String getNow(String pattern) {
        return format(new Date(), pattern);
    }

    /**
     * 当前时间，yyyy-MM-dd HH:mm:ss
     */
    public String getCurrentTime() {
        // Declared without static, so unlike the other helpers it needs a DateUtil instance.
        return getNow(ymdhms);
    }

    /**
     * days 天前的此刻，yyyy-MM-dd HH:mm:ss
     */
    public static String getStrDateByDay(String days) {
        // days is text: "3" gives now minus three days and "-2" gives two days ahead. Non-numeric
        // text throws NumberFormatException from parseInt.
        return format(addDay(new Date(), -Integer.parseInt(days)), ymdhms);
    }

    /**
     * 把一种格式的日期字符串转成另一种格式
     */
    public static String interceptFormat(String date, String fromPattern, String toPattern) {
        // For example, yyyyMMdd text with toPattern ymd comes back with dashes inserted. Text that
        // does not match fromPattern throws IllegalArgumentException from parse.
        return format(parse(date, fromPattern), toPattern);
    }

    public static Date addDay(Date date, int days) {
        return DateUtils.addDays(date, days);
    }

    public static Date addMinute(Date date, int minutes) {
        return DateUtils.addMinutes(date, minutes);
    }

    /**
     * 当天 00:00:00.000
     */
    public static Date getStartDateOfDay(Date date) {
        return DateUtils.truncate(date, Calendar.DATE);
    }

    /**
     * 当天 23:59:59.999
     */
    public static Date getEndDateOfDay(Date date) {
        // Adds one day to the start of the day, then steps back one millisecond, which lands on
        // the last millisecond before the next midnight.
        return DateUtils.addMilliseconds(DateUtils.addDays(getStartDateOfDay(date), 1), -1);
    }

    /**
     * 当前的小时（0-23）
     */
    public static Integer getCurrentHour() {
        return getCurrentHour(new Date());
    }

    /**
     * 日期的小时（0-23）
     */
    public static Integer getCurrentHour(Date date) {
        return DateUtils.toCalendar(date).get(Calendar.HOUR_OF_DAY);
    }

    /**
     * 日期在当月的第几天
     */
    public static Integer getCurrentDay(Date date) {
        return DateUtils.toCalendar(date).get(Calendar.DAY_OF_MONTH);
    }

    /**
     * 当天的秒数转成 HH:mm:ss，如 3661 为 01:01:01
     */
    public static String parseTime(Long seconds) {
        long s = seconds;
        // Hours do not wrap at 24. For example, 90061 seconds gives 25:01:01: 90061/3600 is 25,
        // and the remainder of 61 gives 1 minute and 1 second.
        return String.format("%02d:%02d:%02d", s / 3600, (s % 3600) / 60, s % 60);
    }

    /**
     * 今天的 HH:mm:ss 时刻
     */
    public static Date parseDate(String time) {
        // time must be HH:mm:ss, because it is joined to today's yyyy-MM-dd and parsed with
        // ymdhms. "08:30:00" gives today at 08:30:00, while "08:30" throws
        // IllegalArgumentException.
        return parse(format(new Date(), ymd) + " " + time, ymdhms);
    }
}
