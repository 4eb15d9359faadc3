package com.selveto.unattended;

import java.util.regex.Pattern;

/**
 * Checks the values typed into the unattended (vending) settings before they are stored.
 */
public class ParameterValidator {

    private static final Pattern AMOUNT = Pattern.compile("\\d+(\\.\\d+)?");
    private static final Pattern INTEGER = Pattern.compile("\\d+");
    private static final Pattern CURRENCY = Pattern.compile("\\d{3}");
    private static final Pattern PHONE = Pattern.compile("\\+?[0-9 ()-]{1,20}");

    /** A plain decimal amount greater than zero, e.g. "20.00". */
    public static ValidateResult amount(String value) {
        if (value == null || !AMOUNT.matcher(value.trim()).matches()) {
            return ValidateResult.fail("Amount must be a number such as 20.00");
        }
        if (new java.math.BigDecimal(value.trim()).signum() <= 0) {
            return ValidateResult.fail("Amount must be greater than 0");
        }
        return ValidateResult.ok();
    }

    /** The MDB scale factor: a whole number from 1 to 255 (one byte). */
    public static ValidateResult scaleFactor(String value) {
        return integerIn(value, 1, 255, "Scale factor");
    }

    /** The MDB decimal places: a whole number from 0 to 4 (the most minor units of an ISO 4217 currency). */
    public static ValidateResult decimalPlaces(String value) {
        return integerIn(value, 0, 4, "Decimal places");
    }

    /** An ISO 4217 numeric currency code: three digits, e.g. "840". */
    public static ValidateResult currency(String value) {
        if (value == null || !CURRENCY.matcher(value.trim()).matches()) {
            return ValidateResult.fail("Currency must be a 3-digit ISO 4217 code");
        }
        return ValidateResult.ok();
    }

    /** The support phone number may stay empty; otherwise digits, spaces, "()", "-" and a leading "+". */
    public static ValidateResult phoneNumber(String value) {
        if (value == null || value.trim().isEmpty() || PHONE.matcher(value.trim()).matches()) {
            return ValidateResult.ok();
        }
        return ValidateResult.fail("Phone number may hold digits, spaces, ( ) - and a leading +");
    }

    /** The transaction timeout in seconds: a whole number from 1 to 999. */
    public static ValidateResult timeout(String value) {
        return integerIn(value, 1, 999, "Timeout");
    }

    private static ValidateResult integerIn(String value, int min, int max, String name) {
        String text = value == null ? "" : value.trim();
        if (INTEGER.matcher(text).matches() && text.length() <= 4) {
            int number = Integer.parseInt(text);
            if (number >= min && number <= max) {
                return ValidateResult.ok();
            }
        }
        return ValidateResult.fail(name + " must be a whole number from " + min + " to " + max);
    }
}
