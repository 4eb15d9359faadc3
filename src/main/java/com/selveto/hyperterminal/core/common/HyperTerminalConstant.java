/*
 * Shared constants: preference keys, remember-strategy codes, a discovery countdown, package
 * names, message-type markers and channel names.
 */
package com.selveto.hyperterminal.core.common;

public class HyperTerminalConstant {

    public static final String KEY_REMEMBER_OPTION = "rememberOption";
    public static final String KEY_LAST_USB_VID_PID = "usbVidPid";

    public static final String KEY_IS_FIRST_LAUNCH = "IS_FIRST_LAUNCH";

    public static final int DISCOVER_COUNTDOWN = 15;

    public static final int REMEMBER_STRAGETY_CHOOOSE_EVERYTIME = 0;
    public static final int REMEMBER_STRAGETY_THIS_SERVICE = 1;
    public static final int REMEMBER_STRAGETY_THIS_TERMINAL = 2;


    public static final String FIND_DEVICE = "findDevice"; //fixedValue

    /**
     * These are boxed Integer constants, not primitives, so compare them with equals or unbox them
     * first.
     */
    public static final Integer FIND_DEVICE_VOICE = 0;  //fixedValue
    public static final Integer FIND_DEVICE_FLOAT_DIALOG = 11;  //fixedValue

    public static final String HIPOS_PKG_NAME = "com.selveto.hipos";
    /**
     * HiPOSUtils and HiPOSPermissionRequester compare against this name, not HIPOS_PKG_NAME.
     */
    public static final String HYPER_TERMINAL_PKG_NAME = "com.selveto.hyperterminal";

    /* 消息类型的前缀与后缀 */
    public static final String PREFIX_MESSAGE_TYPE = "/*"; //fixedValue
    public static final String SUFFIX_MESSAGE_TYPE = "*/"; //fixedValue

    public static final String HYPER_TERMINAL_SIMPLEX_CHANNEL_CASP_REQ = "caspReq"; //fixedValue

    public static final String HYPER_TERMINAL_SIMPLEX_CHANNEL_CASP_RESP = "caspResp"; //fixedValue

    public static final String HYPER_TERMINAL_SIMPLEX_CHANNEL_DISCOVER = "discover"; //fixedValue

}
