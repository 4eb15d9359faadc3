/*
 * Names the MVNO match modes as lowercase string constants.
 */
package com.newland.nsdk.core.api.internal.apnmanager;

public class MVNOType {
    /**
     * Throws so that no instance can be created, even reflectively.
     */
    private MVNOType() {
        throw new IllegalStateException("Utility class");
    }
    /**
     * SPN匹配模式.
     */
    public static final String SPN  = "spn";
    /**
     * IMSI匹配模式.
     */
    public static final String IMSI = "imsi";
    /**
     * GID匹配模式.
     */
    public static final String GID  = "gid";
}
