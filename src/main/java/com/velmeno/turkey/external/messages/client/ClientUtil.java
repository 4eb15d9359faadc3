/*
 * Answers questions about installed client apps and a list of connectors: whether a package is
 * installed, and whether any connectors, or how many, report finished setup or QR support. Each
 * list helper reads the ClientDefinition that each connector currently holds, so results reflect
 * whatever the last service connection stored.
 */
package com.velmeno.turkey.external.messages.client;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import java.util.List;

public class ClientUtil {

    public static Boolean checkApplicationExist(Context context, String packageName) {
        PackageManager pm = context.getPackageManager();
        PackageInfo info = null;
        try {
            // The lookup throws NameNotFoundException for an absent package, which is caught below
            // and becomes false.
            info = pm.getPackageInfo(packageName, PackageManager.GET_ACTIVITIES);
            if (info != null)
                return true;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return false;
    }

    public static Boolean checkAnyBankIsReadyToTransaction(List<ExternalClientConnector> clientConnectors) {
        for (int i = 0; i < clientConnectors.size(); i++) {
            if (clientConnectors.get(i).getClientDefinition().getClientSetupStatus() == true) {
                return true;
            }
        }
        return false;
    }

    /**
     * Counts every match instead of stopping at the first; for three connectors with statuses
     * true, false, true it returns 2.
     */
    public static int countOfReadyApps(List<ExternalClientConnector> clientConnectors) {
        int counter = 0;
        for (int i = 0; i < clientConnectors.size(); i++) {
            if (clientConnectors.get(i).getClientDefinition().getClientSetupStatus() == true) {
                counter++;
            }
        }
        return counter;
    }

    public static Boolean anyQrSupport(List<ExternalClientConnector> clientConnectors) {
        for (int i = 0; i < clientConnectors.size(); i++) {
            if (clientConnectors.get(i).getClientDefinition().qrSupport == true) {
                return true;
            }
        }
        return false;
    }

    /**
     * Same counting as countOfReadyApps, but over the qrSupport flag.
     */
    public static int anyQrSupportAppCount(List<ExternalClientConnector> clientConnectors) {
        int counter = 0;
        for (int i = 0; i < clientConnectors.size(); i++) {
            if (clientConnectors.get(i).getClientDefinition().qrSupport == true) {
                counter++;
            }
        }
        return counter;
    }
}
