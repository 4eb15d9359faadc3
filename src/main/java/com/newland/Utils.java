/*
 * Asks the Android package manager about another installed app: whether that package declares a
 * service for a given intent action, and which version code it carries.
 */
package com.newland;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.os.Build;

import java.util.List;

public class Utils {

    /**
     * The intent is limited to packageName, so only that app's services are matched. Any exception
     * is printed and the method returns false.
     */
    public static boolean isServiceActionExist(Context context,String packageName,String action){
        boolean result = false;
        try {
            final PackageManager packageManager = context.getPackageManager();
            Intent intent = new Intent(action);
            intent.setPackage(packageName);
            List<ResolveInfo> resolveInfos = packageManager.queryIntentServices(intent, PackageManager.GET_INTENT_FILTERS);
            result = resolveInfos.size() > 0;
        } catch (Exception e){
            e.printStackTrace();
        }
        return  result;
    }

    public static long getAppVersionCode(Context context, String packageName){
        // Stays -1 when the package is not installed or any part of the lookup fails; the empty
        // catch below swallows the error.
        long appVersionCode = -1;
        try {
            PackageInfo packageInfo = context.getPackageManager().getPackageInfo(packageName, 0);
            // Before Android P only the int versionCode field exists; from P onward the long
            // version code is read instead.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.P) {
                appVersionCode = packageInfo.versionCode;
            } else {
                appVersionCode = packageInfo.getLongVersionCode();
            }
        } catch (Exception e){
        }
        return appVersionCode;
    }

}
