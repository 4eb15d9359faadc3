/*
 * Service category names. Each value is its constant name without the CATEGORY_ prefix.
 */
package com.selveto.nexo.scap.retailer.sdk.framework.consts;

public class ServiceCategory
{
    /**
     * The values are exact, upper-case strings, so lookups are case-sensitive.
     */
    public static final String CATEGORY_GENERAL = "GENERAL";
    public static final String CATEGORY_SYSTEM = "SYSTEM";
    public static final String CATEGORY_FINANCIAL = "FINANCIAL";
    public static final String CATEGORY_ADMINISTRATIVE = "ADMINISTRATIVE";
    public static final String CATEGORY_DEVICE = "DEVICE";
    public static final String CATEGORY_UNKNOWN = "UNKNOWN";
}
