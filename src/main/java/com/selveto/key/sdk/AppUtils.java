package com.selveto.key.sdk;

import android.content.Context;
import android.content.pm.PackageManager;

/**
 * Package checks.
 */
class AppUtils {

    /**
     * False when context is null or the package is unknown to the package manager.
     */
    public static boolean isAppInstalled(Context context, String packageName) {
        if (context == null) {
            return false;
        }
        try {
            context.getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }
}
