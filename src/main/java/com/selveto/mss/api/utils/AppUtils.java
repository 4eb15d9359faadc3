/*
 * Reports whether a package is installed by asking the package manager for it and treating the
 * not-found exception as absence.
 */
package com.selveto.mss.api.utils;

import android.content.Context;
import android.content.pm.PackageManager;

/**
 * 应用工具
 */
public class AppUtils {

    /**
     * context 为 null 或包管理器找不到该包时为 false
     */
    public static boolean isAppInstalled(Context context, String packageName) {
        if (context == null) {
            return false;
        }
        try {
            // Flags 0 requests no extra package details, since only the success of the lookup
            // matters.
            context.getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }
}
