/*
 * Checks whether an app package is installed by asking the PackageManager for its package info.
 */
package com.newland.toms.client.api;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.util.Log;

class AppUtils {
    private static final String TAG = "AppUtils";

    /**
     * 判断应用是否安装了
     */
    public static boolean checkIsInstalled(Context context, String packageName) {
        // Returns false for a null context or when the lookup throws NameNotFoundException,
        // logging either case, and true otherwise; flag 0 requests no extra package details.
        PackageInfo packageInfo = null;
        if (context == null) {
            Log.e(TAG, "判断应用是否安装时context为空");
            return false;
        }
        try {
            packageInfo = context.getPackageManager().getPackageInfo(packageName, 0);
        } catch (PackageManager.NameNotFoundException e) {
            Log.e(TAG, "The application was not found: " + packageName);
        }

        return packageInfo != null;
    }

}
