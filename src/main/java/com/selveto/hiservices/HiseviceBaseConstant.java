/*
 * Holds shared string constants: intent actions, package and class names, and the extra keys used
 * when the register broadcast is sent.
 */
package com.selveto.hiservices;

public class HiseviceBaseConstant {
    /**
     * Extra key for the parcelable list of register info in the register broadcast.
     */
    public static final String HISERVICE_REGISTER_INFO = "HISERVICE_REGISTER_INFO";

    public static final String HIPAYIMPL_SERVICE_ACTION = "com.selveto.payment.api.ACTION_SCAP2PAYMENTAPP";
    public static final String STD_HIPOS_PKG_NAME = "com.selveto.hipos";
    public static final String STD_HISERVICE_NAME = "com.selveto.hiservices.HiServiceEntryPoint";
    public static final String STD_HYPER_TERMINAL_PKG_NAME = "com.selveto.hyperterminal";
    public static final String ACTION_SERVICE_DISCOVER = "com.selveto.hyperterminal.ACTION_SERVICE_DISCOVER";
    public static final String ACTION_SERVICE_REGISTER = "com.selveto.hyperterminal.ACTION_SERVICE_REGISTER";

    public static final String SERVICE_PKG = "SERVICE_PKG";
}
