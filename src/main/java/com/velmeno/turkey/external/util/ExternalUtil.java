/*
 * Reports whether any installed package requests a given custom permission; the two methods run
 * the same scan and differ only in the permission string. Each one lists the installed packages,
 * fetches every package again with GET_PERMISSIONS, and returns true at the first package that
 * requests the permission, or false after checking them all.
 */
package com.velmeno.turkey.external.util;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import java.util.List;

public class ExternalUtil {

    public static boolean CheckPermissionsForSaleApp(Context context) {
        PackageManager pm = context.getPackageManager();

        // The list is fetched with GET_ACTIVITIES only, so its entries carry no
        // requestedPermissions; that is why each package is looked up a second time below.
        List<PackageInfo> installedPackages = pm.getInstalledPackages(PackageManager.GET_ACTIVITIES);

        for (PackageInfo pi : installedPackages) {
            PackageInfo info = null;
            try {
                // A package removed between the listing and this lookup throws
                // NameNotFoundException; it is logged and the scan moves on to the next package.
                info = pm.getPackageInfo(pi.packageName, PackageManager.GET_PERMISSIONS);
                // A package that requests no permissions has a null array, not an empty one.
                if (info.requestedPermissions == null) {
                    continue;
                }
                for (String permInfo : info.requestedPermissions) {
                    if (permInfo.equals("com.velmeno.turkey.EXTERNAL_REQUEST")) {
                        return true;
                    }
                }
            } catch (PackageManager.NameNotFoundException e) {
                e.printStackTrace();
            }
        }
        return false;
    }

    public static boolean CheckPermissionsForPUY(Context context) {
        PackageManager pm = context.getPackageManager();

        List<PackageInfo> installedPackages = pm.getInstalledPackages(PackageManager.GET_ACTIVITIES);

        for (PackageInfo pi : installedPackages) {
            PackageInfo info = null;
            try {
                info = pm.getPackageInfo(pi.packageName, PackageManager.GET_PERMISSIONS);
                if (info.requestedPermissions == null) {
                    continue;
                }
                for (String permInfo : info.requestedPermissions) {
                    if (permInfo.equals("com.velmeno.turkey.PUY")) {
                        return true;
                    }
                }
            } catch (PackageManager.NameNotFoundException e) {
                e.printStackTrace();
            }
        }
        return false;
    }

}
