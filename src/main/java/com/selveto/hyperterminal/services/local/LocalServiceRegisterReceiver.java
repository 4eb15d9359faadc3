/*
 * Accepts the service-register broadcast and hands it to LocalServiceRegisterManager. Registration
 * is stored when this app is the host package, or when the host package is not installed on the
 * device. Otherwise the broadcast is only logged and nothing is stored.
 */
package com.selveto.hyperterminal.services.local;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.blankj.utilcode.util.AppUtils;

import timber.log.Timber;

public final class LocalServiceRegisterReceiver extends BroadcastReceiver {
    public static final String TAG = "ServiceInstallReceiver";

    @Override
    public void onReceive(Context context, Intent intent) {
        if (intent == null || intent.getAction() == null) {
            return;
        }
        Timber.d("--------------------Receive Broadcast，action:" + intent.getAction());
        switch (intent.getAction()){

            case "com.selveto.hyperterminal.ACTION_SERVICE_REGISTER":

                if("com.selveto.hyperterminal".equals(AppUtils.getAppPackageName())){
                    LocalServiceRegisterManager.getInstance().registerService(intent);

                }else if(!AppUtils.isAppInstalled("com.selveto.hyperterminal")){
                    LocalServiceRegisterManager.getInstance().registerService(intent);
                }
                break;

        }

    }

}
