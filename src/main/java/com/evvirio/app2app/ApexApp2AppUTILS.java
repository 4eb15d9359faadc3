/*
 * Checks amount strings for the request methods: digits, optionally a dot and one to three digits,
 * so "10", "10.125" pass; "-1", ".5", "10." fail.
 */
package com.evvirio.app2app;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public abstract class ApexApp2AppUTILS {

    public static boolean isValidAmount(String amount) {
        if ((amount == null) || amount.isEmpty()) return false;
        final String REGEX = "^[0-9]+(\\.[0-9]{1,3})?$";
        final Pattern pattern = Pattern.compile(REGEX);
        final Matcher matcher = pattern.matcher(amount);
        return matcher.matches();
    }
}
