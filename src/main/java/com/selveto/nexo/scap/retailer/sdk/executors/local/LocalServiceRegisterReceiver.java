/*
 * Receives provider registration broadcasts and passes each intent that has an action to
 * LocalServiceManager.saveServices, unless a particular package is installed.
 */
package com.selveto.nexo.scap.retailer.sdk.executors.local;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.blankj.utilcode.util.AppUtils;
import com.selveto.nexo.scap.retailer.sdk.framework.log.Logger;

public final class LocalServiceRegisterReceiver extends BroadcastReceiver {

    public static final String TAG = "ServiceInstallReceiver";

    @Override
    public void onReceive(Context context, Intent intent) {

        if (intent == null || intent.getAction() == null) {
            return;
        }

        Logger.i("LocalServiceRegister", "start register service");

        // When that package is installed, registrations are ignored and the service table stays
        // unchanged.
        if (AppUtils.isAppInstalled("com.selveto.hyperterminal")) {
            return;
        }

        LocalServiceManager manager = LocalServiceManager.getInstance();
        manager.saveServices(intent);
    }
}
