package com.selveto.nexo.scap.retailer.sdk.framework.utils;

public class Assert {
    /**
     * Assert object
     *
     * @param object        checked object
     * @param parameterName param name
     */
    public static void notNull(Object object, String parameterName) throws IllegalArgumentException {
        // A null object is rejected before any other use of the value.
        if (object == null)
            throw new IllegalArgumentException(parameterName + " requires not null!");
    }

    /**
     * Assert String
     *
     * @param string        checked string
     * @param parameterName param name
     */
    public static void notBlank(String string, String parameterName) throws IllegalArgumentException {
        // Whitespace-only input counts as blank, since it is trimmed first: "  " throws, " a "
        // passes.
        if (string == null || string.trim().isEmpty())
            throw new IllegalArgumentException(parameterName + " requires not blank!");
    }

    /**
     * Assert numeric
     *
     * @param src           checked number
     * @param minValue      min value
     * @param parameterName param name
     */
    public static void greaterThan(int src, int minValue, String parameterName) throws IllegalArgumentException {
        // The bound is exclusive: greaterThan(5, 5, ..) throws, greaterThan(6, 5, ..) passes.
        if (src <= minValue)
            throw new IllegalArgumentException(parameterName + " requires greater than" + minValue + "!");
    }

    /**
     * Assert numeric
     *
     * @param src           checked number
     * @param minValue      min value
     * @param parameterName param name
     */
    public static void greaterThan(float src, float minValue, String parameterName) throws IllegalArgumentException {
        if (src <= minValue)
            throw new IllegalArgumentException(parameterName + " requires greater than" + minValue + "!");
    }

    /**
     * Assert numeric
     *
     * @param src           checked number
     * @param minValue      max value
     * @param parameterName param name
     */
    public static void lowerThan(int src, int minValue, String parameterName) throws IllegalArgumentException {
        // minValue here is the exclusive upper limit: lowerThan(5, 5, ..) throws, lowerThan(4, 5,
        // ..) passes.
        if (src >= minValue)
            throw new IllegalArgumentException(parameterName + " requires lowerThan than" + minValue + "!");
    }

    public static void notAmount(String amount, String parameterName) {
        // Allows 1 to 13 digits, then optionally a dot with 1 to 5 digits. "12.5" passes; "12.",
        // ".5", "-1" and "1,000" fail.
        String regex = "^(\\d{1,13})(\\.\\d{1,5})?$";
        // A null amount throws NullPointerException here, not IllegalArgumentException.
        if (!amount.matches(regex))
            throw new IllegalArgumentException(parameterName + " is not an amount and cannot exceed 13 integer and 5 decimal places !");
    }
}
