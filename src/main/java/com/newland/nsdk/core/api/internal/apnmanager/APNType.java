/*
 * Holds the APN type names as lowercase string constants.
 */
package com.newland.nsdk.core.api.internal.apnmanager;

/**
 * APN类型.
 */
public class APNType {
    /**
     * Throws even when reached through reflection, so no instance exists.
     */
    private APNType() {
        throw new IllegalStateException("Utility class");
    }
    /** 数据连接. **/
    public static final String DEFAULT = "default";

    /** 多媒体进程间通信. **/
    public static final String MMS     = "mms";

    public static final String SUPL    = "supl";

    /** 数据拨号上网. **/
    public static final String DUN     = "dun";

    /** High-priority APN. **/
    public static final String HIPRI   = "hipri";
}
