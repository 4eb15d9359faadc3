package com.selveto.nexo.base.utils;

public class FormatUtils {

    /**
     * Parses a decimal amount such as "12.50". Null, empty or unparsable text gives null.
     */
    public static Double formatStringToDouble(String value) {
        if (value == null) {
            return null;
        }
        try {
            return Double.valueOf(value.trim());
        } catch (NumberFormatException e) {
            return null;
        }
    }
}
