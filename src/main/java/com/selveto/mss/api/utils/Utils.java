/*
 * Computes MD5 hex digests and converts between the current instant, UTC text and millisecond
 * timestamps. Local2UTC and dateToStamp share UTC_PATTERN and the UTC zone, so text from one
 * parses in the other.
 */
package com.selveto.mss.api.utils;

import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

/**
 * 摘要与时间工具
 */
public class Utils {
    private static final String UTC_PATTERN = "yyyy-MM-dd HH:mm:ss";

    /**
     * str 按给定字符集（null 时为 UTF-8）的 MD5，32 位小写十六进制
     */
    public static String get32MD5Str(String str, String charsetName) {
        try {
            // An unknown charsetName makes Charset.forName throw, and that exception is not caught
            // here.
            Charset charset = charsetName == null ? StandardCharsets.UTF_8 : Charset.forName(charsetName);
            byte[] digest = MessageDigest.getInstance("MD5").digest(str.getBytes(charset));
            StringBuilder sb = new StringBuilder();
            for (byte b : digest) {
                sb.append(String.format("%02x", b & 0xFF));
            }
            return sb.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * 当前时间的 UTC 表示，格式 yyyy-MM-dd HH:mm:ss
     */
    public static String Local2UTC() {
        // A new formatter is built per call because SimpleDateFormat is not thread-safe; Locale.US
        // keeps the digits ASCII.
        SimpleDateFormat format = new SimpleDateFormat(UTC_PATTERN, Locale.US);
        format.setTimeZone(TimeZone.getTimeZone("UTC"));
        return format.format(new Date());
    }

    /**
     * 将 Local2UTC 格式的 UTC 时间转为毫秒时间戳字符串
     */
    public static String dateToStamp(String utcTime) throws ParseException {
        SimpleDateFormat format = new SimpleDateFormat(UTC_PATTERN, Locale.US);
        format.setTimeZone(TimeZone.getTimeZone("UTC"));
        // The text for one day after the epoch gives "86400000". Text that does not match the
        // pattern throws ParseException.
        return String.valueOf(format.parse(utcTime).getTime());
    }
}
