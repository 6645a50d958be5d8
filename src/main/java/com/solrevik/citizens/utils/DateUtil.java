/*
 * Formats and compares date strings through two private helpers. format builds a new
 * SimpleDateFormat for each call, and parse returns null for empty or unparseable text. The public
 * methods format the current time, reformat server dates through reformatDay, or compare parsed
 * times. The methods that reformat fall back to the original text when parsing fails.
 */
package com.solrevik.citizens.utils;

import android.text.TextUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * 日期格式化。选择器与临时密码的时间都用 yyyy-MM-dd HH:mm（定宽、高位在前，可按字符串比较）；
 * 服务器给的日期为 yyyy-MM-dd 开头的字符串。
 */
public class DateUtil {

    private static String format(Date date, String pattern) {
        // A new formatter each call avoids sharing SimpleDateFormat across threads, since it is
        // not thread-safe.
        return new SimpleDateFormat(pattern, Locale.getDefault()).format(date);
    }

    private static Date parse(String text, String pattern) {
        if (TextUtils.isEmpty(text)) {
            return null;
        }
        try {
            // parse reads only the leading part that fits the pattern, so a date-only pattern also
            // accepts a value with a time after it and reads it as that day.
            return new SimpleDateFormat(pattern, Locale.getDefault()).parse(text.trim());
        } catch (ParseException e) {
            return null;
        }
    }

    /** 服务器日期（yyyy-MM-dd...）转成 pattern，解析不了原样返回 */
    private static String reformatDay(String text, String pattern) {
        Date date = parse(text, DBConstants.DATE_FORMAT);
        // An unparseable null gives an empty string; other unparseable text comes back unchanged.
        return date == null ? (text == null ? "" : text) : format(date, pattern);
    }

    /** 当前时间 yyyy-MM-dd HH:mm:ss */
    public static String getCurrDateTime() {
        return format(new Date(), DBConstants.DATE_TIME_FORMAT);
    }

    /** 今天 yyyy-MM-dd */
    public static String getCurrenDay() {
        return format(new Date(), DBConstants.DATE_FORMAT);
    }

    /** 今天 yyyyMMdd */
    public static String getCurrenDayNoPrefix() {
        return format(new Date(), DBConstants.DATE_FORMAT_NO_PREFIX);
    }

    /** yyyy-MM-dd → yyyy/MM/dd（账单周期） */
    public static String getCurrenDayNoPrefix2(String date) {
        return reformatDay(date, DBConstants.DATE_FORMAT_SLASH);
    }

    /** yyyy-MM-dd → yyyy年MM月dd日（入住信息） */
    public static String getCurrenDayNoPrefix3(String date) {
        return reformatDay(date, DBConstants.Y_M_D_CHINESE);
    }

    /** yyyy-MM-dd → yyyy.MM.dd（合同租期） */
    public static String getCurrenDayNoPrefix5(String date) {
        return reformatDay(date, "yyyy.MM.dd");
    }

    /** 当前时间 yyyy-MM-dd HH:mm */
    public static String getCurrentTime2() {
        return format(new Date(), DBConstants.Y_M_D_H_M_FORMAT);
    }

    /** 当前时间 yyyyMMdd_HHmmss，用作文件名 */
    public static String getCurrentTime4() {
        return format(new Date(), DBConstants.Y_M_D_H_M_FORMAT2);
    }

    /** 毫秒转 mm:ss（分钟可超过 60） */
    public static String getMinuteSecond(long millis) {
        long seconds = millis / 1000;
        // Minutes are not wrapped at 60: 3,725,000 ms is 3725 s, which gives 62:05.
        return String.format(Locale.getDefault(), "%02d:%02d", seconds / 60, seconds % 60);
    }

    /** hours 小时后的时间 yyyy-MM-dd HH:mm */
    public static String getNextMinuteTime(int hours) {
        Calendar calendar = Calendar.getInstance();
        calendar.add(Calendar.HOUR_OF_DAY, hours);
        return format(calendar.getTime(), DBConstants.Y_M_D_H_M_FORMAT);
    }

    /** Date → yyyy-MM-dd HH:mm */
    public static String getTime(Date date) {
        return format(date, DBConstants.Y_M_D_H_M_FORMAT);
    }

    /** 时间文本规整为 yyyy-MM-dd HH:mm，解析不了原样返回 */
    public static String getTime(String time) {
        Date date = parse(time, DBConstants.Y_M_D_H_M_FORMAT);
        return date == null ? time : getTime(date);
    }

    /** 两个时间（yyyy-MM-dd ...）是否同一天 */
    public static boolean seleteSameDay(String startTime, String endTime) {
        Date start = parse(startTime, DBConstants.DATE_FORMAT);
        Date end = parse(endTime, DBConstants.DATE_FORMAT);
        // Both values are parsed at day precision, so two times on the same day compare equal. A
        // null start gives false, and equals with a null end is also false.
        return start != null && start.equals(end);
    }

    /** 结束时间减开始时间不超过 days 天 */
    public static boolean timeDifference(int days, String startTime, String endTime) {
        Date start = parse(startTime, DBConstants.Y_M_D_H_M_FORMAT);
        Date end = parse(endTime, DBConstants.Y_M_D_H_M_FORMAT);
        if (start == null || end == null) {
            return false;
        }
        // The long literal keeps the product in long range. For days = 2 the limit is 172,800,000
        // ms, and with days of zero or more, an end before the start always passes.
        return end.getTime() - start.getTime() <= days * 24L * 60 * 60 * 1000;
    }
}
