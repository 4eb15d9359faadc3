/*
 * Holds shared string constants: two application package names and one service intent action.
 */
package com.selveto.nexo.base;

public class BaseConstant {
    public static final String STD_HYPER_TERMINAL_PKG_NAME = "com.selveto.hyperterminal";
    public static final String STD_HIPOS_PKG_NAME = "com.selveto.hipos";
    public static final String HIPAYIMPL_SERVICE_ACTION = "com.selveto.payment.api.ACTION_SCAP2PAYMENTAPP";
}
