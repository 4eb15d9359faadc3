/*
 * String constants naming message categories, each value spelled exactly like its constant name,
 * so matching is by exact upper-case text.
 */
package com.velmeno.turkey.external.messages.dictionaries;

public class MessageCategory {
    public static final String PRINT_LAST_TRAN = "PRINT_LAST_TRAN";
    public static final String CLIENT_DEFINITION = "CLIENT_DEFINITION";
    public static final String SUB_REPORT = "SUB_REPORT";
    public static final String EOD = "EOD";
    public static final String PRINT_LAST_EOD = "PRINT_LAST_EOD";
    public static final String PAYMENT = "PAYMENT";

    /**
     * These two are set apart from the ones above but follow the same name-equals-value rule.
     */
    public static final String NEGATIVE = "NEGATIVE";
    public static final String MERCHANT_MENU = "MERCHANT_MENU";

}
