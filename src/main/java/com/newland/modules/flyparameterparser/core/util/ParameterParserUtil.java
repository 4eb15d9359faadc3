/*
 * Number checks on strings that answer by attempting the parse and catching NumberFormatException.
 */
package com.newland.modules.flyparameterparser.core.util;

/**
 * 参数值判断工具类.
 */
public class ParameterParserUtil {

    /**
     * 可按 Long 解析时为 true，如 "12"、"-3"；"1.5" 不是.
     */
    public static boolean isLong(String str) {
        try {
            // Out-of-range text such as "9223372036854775808" also fails the parse and gives
            // false.
            Long.parseLong(str);
            return true;
        } catch (NumberFormatException e) {
            return false;
        }
    }

    /**
     * 可按有限的 Double 解析时为 true，如 "1.5"、"2e3"；"NaN"、"Infinity" 不是.
     */
    public static boolean isDouble(String str) {
        try {
            double value = Double.parseDouble(str);
            // Overflowing text such as "1e400" parses to Infinity and so gives false.
            return !Double.isInfinite(value) && !Double.isNaN(value);
        } catch (NumberFormatException e) {
            return false;
        }
    }
}
