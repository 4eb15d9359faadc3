/*
 * Defines bearer codes as numeric strings, with "0" meaning not set.
 */
package com.newland.nsdk.core.api.internal.apnmanager;

public class Bearer {
    /**
     * Throws to block instantiation, even through reflection.
     */
    private Bearer() {
        throw new IllegalStateException("Utility class");
    }
    /** 未设定. **/
    public static final String NOT_SET = "0";

    /**
     * ehrpd.
     */
    public static final String EHRPD   = "13";

    /**
     * LTE.
     */
    public static final String LTE     = "14";
}
