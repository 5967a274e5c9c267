/*
 * Formats the current time into fixed patterns, building a fresh SimpleDateFormat on each call so
 * that this non-thread-safe class is never shared; the device's default time zone applies.
 */
package com.teldario.common.utils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * 时间工具
 */
public class DateUtils {

    /** 当前 Unix 时间（秒） */
    public static String currentUnixSeconds() {
        // Integer division truncates, for example 1700000000999 ms gives 1700000000.
        return String.valueOf(System.currentTimeMillis() / 1000);
    }

    /** 当前时间 yyyy-MM-dd HH:mm:ss */
    public static String currentDateTime() {
        return format("yyyy-MM-dd HH:mm:ss");
    }

    /** 当前年 yyyy */
    public static String getYear() {
        return format("yyyy");
    }

    /** 当前月 MM（两位） */
    public static String getMonth() {
        return format("MM");
    }

    /** 当前年月 yyyy-MM */
    public static String getCurrentDate() {
        return format("yyyy-MM");
    }

    private static String format(String pattern) {
        return new SimpleDateFormat(pattern, Locale.CHINA).format(new Date());
    }
}
