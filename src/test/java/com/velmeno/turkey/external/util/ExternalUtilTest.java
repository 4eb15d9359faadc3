/*
 * Checks that ExternalUtil.CheckPermissionsForSaleApp is false on a bare package manager and
 * becomes true once a package requesting com.velmeno.turkey.EXTERNAL_REQUEST is installed. The
 * same install still leaves CheckPermissionsForPUY false.
 */
package com.velmeno.turkey.external.util;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.pm.PackageInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ExternalUtilTest {

    @Test
    public void findsTheAppThatRequestsTheExternalRequestPermission() {
        Application app = RuntimeEnvironment.getApplication();
        assertFalse(ExternalUtil.CheckPermissionsForSaleApp(app));

        PackageInfo saleApp = new PackageInfo();
        saleApp.packageName = "com.velmeno.turkey.techpos";
        saleApp.requestedPermissions = new String[]{"android.permission.INTERNET", "com.velmeno.turkey.EXTERNAL_REQUEST"};
        shadowOf(app.getPackageManager()).installPackage(saleApp);

        assertTrue(ExternalUtil.CheckPermissionsForSaleApp(app));
        assertFalse(ExternalUtil.CheckPermissionsForPUY(app));
    }
}
