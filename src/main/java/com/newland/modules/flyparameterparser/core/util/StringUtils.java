/*
 * Null-safe emptiness checks on any CharSequence; isNotEmpty is the exact negation of isEmpty.
 */
package com.newland.modules.flyparameterparser.core.util;

/**
 * 字符串工具类.
 */
public class StringUtils {

    /**
     * null 或长度为 0 时为 true；空白字符串不算空.
     */
    public static boolean isEmpty(CharSequence str) {
        return str == null || str.length() == 0;
    }

    public static boolean isNotEmpty(CharSequence str) {
        return !isEmpty(str);
    }
}
