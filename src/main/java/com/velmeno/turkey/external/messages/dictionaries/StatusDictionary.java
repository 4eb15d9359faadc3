/*
 * Status constants; each value is its own upper-case name and is compared as exact text.
 */
package com.velmeno.turkey.external.messages.dictionaries;

public class StatusDictionary {
    public static final String BUSY = "BUSY";
    public static final String NEEDS_PARAM = "NEEDS_PARAM";
    public static final String SUCCESS = "SUCCESS";
    public static final String FAIL ="FAIL";
}
