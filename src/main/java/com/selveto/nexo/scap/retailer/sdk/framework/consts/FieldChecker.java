/*
 * Checks, by reflection, whether a class declares a String field whose value equals a given
 * string. It is handy for validating input against constant holders such as ServiceCategory.
 */
package com.selveto.nexo.scap.retailer.sdk.framework.consts;

import java.util.Arrays;

public class FieldChecker
{
    /**
     * It reads each declared String field as a static value. For example, passing
     * ServiceCategory.class with "SYSTEM" returns true. valueToCheck must be non-null, because
     * equals is called on it.
     */
    public static boolean containsStringValue(Class<?> clazz, String valueToCheck) {
        return Arrays.stream(clazz.getDeclaredFields())
                .filter(field -> field.getType() == String.class)
                .anyMatch(field -> {
                    try {
                        // This lets private constant fields be read too.
                        field.setAccessible(true);
                        Object fieldValue = field.get(null);
                        return valueToCheck.equals(fieldValue);
                    } catch (IllegalAccessException e) {
                        return false;
                    }
                });
    }
}
