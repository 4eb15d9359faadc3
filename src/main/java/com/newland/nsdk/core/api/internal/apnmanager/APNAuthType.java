/*
 * Defines the APN authentication-type codes as string constants, from "-1" for not set through "3"
 * for PAP or CHAP.
 */
package com.newland.nsdk.core.api.internal.apnmanager;

/**
 * 鉴权类型.
 */
public class APNAuthType {
    /**
     * Throws on every call, including one made through reflection, so no instance can ever be
     * built.
     */
    private APNAuthType() {
        throw new IllegalStateException("Utility class");
    }
    /** 未设定. **/
    public static final String NOT_SET   = "-1";

    /** 无需鉴权. **/
    public static final String NONE      = "0";

    /** 用户密码明文鉴权. **/
    public static final String PAP       = "1";

    /** 用户密码MD5加密鉴权. **/
    public static final String CHAP      = "2";

    /** 明文或MD5加密. **/
    public static final String PAP_OR_CHAP = "3";
}
