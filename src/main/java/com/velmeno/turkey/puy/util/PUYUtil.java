/*
 * Checks whether specific apps are installed by scanning the device's installed-package list, and
 * starts a service connection to the PUY app only when that app is present. Each check asks the
 * PackageManager for a fresh list and stops at the first exact name match. ConnectWithPuy runs the
 * PUY check first, then points a connector at the PUY package before connecting.
 */
package com.velmeno.turkey.puy.util;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import com.velmeno.turkey.puy.client.IPUYConnectHandler;
import com.velmeno.turkey.puy.client.PUYConnector;

import java.util.List;

public class PUYUtil
{
    /**
     * These names are compared exactly and case-sensitively with PackageInfo.packageName.
     */
    public static final String PUY_PACKAGE_NAME = "com.velmeno.puy";
    public static final String TECHPOS_PACKAGE_NAME = "com.velmeno.turkey.techpos";
    public static final String ISBANK_PACKAGE_NAME = "com.isbank.pos.turkey";

    public static boolean CheckPuyIsExist(Context context)
    {
        boolean isExist = false;

        // GET_ACTIVITIES also requests activity details, although only packageName is read here.
        List<PackageInfo> localPackageList = context.getPackageManager().getInstalledPackages( PackageManager.GET_ACTIVITIES );
        for (PackageInfo pInfo : localPackageList)
        {
            if(pInfo.packageName.equals( PUY_PACKAGE_NAME ))
            {
                isExist = true;
                break;
            }
        }

        return isExist;
    }

    public static boolean CheckTechposIsExist(Context context)
    {
        boolean isExist = false;

        List<PackageInfo> localPackageList = context.getPackageManager().getInstalledPackages( PackageManager.GET_ACTIVITIES );
        for (PackageInfo pInfo : localPackageList)
        {
            if(pInfo.packageName.equals( TECHPOS_PACKAGE_NAME ))
            {
                isExist = true;
                break;
            }
        }

        return isExist;
    }

    public static boolean CheckIsbankIsExist(Context context)
    {
        boolean isExist = false;

        List<PackageInfo> localPackageList = context.getPackageManager().getInstalledPackages( PackageManager.GET_ACTIVITIES );
        for (PackageInfo pInfo : localPackageList)
        {
            if(pInfo.packageName.equals( ISBANK_PACKAGE_NAME ))
            {
                isExist = true;
                break;
            }
        }

        return isExist;
    }

    /**
     * A true result means only that ConnectService was called, not that the connection is up.
     * False means the PUY package was not found, and no connector was created.
     */
    public static boolean ConnectWithPuy(Context context, IPUYConnectHandler ipuyConnectHandler)
    {
        if( CheckPuyIsExist( context ) )
        {
            PUYConnector puyConnector = new PUYConnector( ipuyConnectHandler );
            // The package is set before ConnectService so that the connect call targets the PUY
            // app.
            puyConnector.getClientDefinition().setClientPackage( PUY_PACKAGE_NAME );
            puyConnector.ConnectService( context );
            return true;
        }

        return false;
    }


}
