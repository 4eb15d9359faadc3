/*
 * Package checks against HYPER_TERMINAL_PKG_NAME: whether the running app is that package, and
 * whether it is installed.
 */
package com.selveto.hyperterminal.core.common;

import com.blankj.utilcode.util.AppUtils;

public class HiPOSUtils {

    public static boolean isHiPOS(){
        return HyperTerminalConstant.HYPER_TERMINAL_PKG_NAME.equals(AppUtils.getAppPackageName());
    }

    public static boolean isHiPOSInstalled(){
        return AppUtils.isAppInstalled(HyperTerminalConstant.HYPER_TERMINAL_PKG_NAME);
    }

}
