/*
 * Formats a Date as text with a pattern the caller supplies. A new formatter is built on each
 * call, and US locale digits and names are used.
 */
package com.selveto.mss.api.utils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * 日期工具
 */
public class DateUtils {

    /**
     * 按 pattern 以本地时区格式化，如 "yyyyMMdd" 得到 "20240131"
     */
    public static String date2String(Date date, String pattern) {
        return new SimpleDateFormat(pattern, Locale.US).format(date);
    }
}
