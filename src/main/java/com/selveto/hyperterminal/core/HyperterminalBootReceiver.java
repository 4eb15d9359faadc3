/*
 * On boot completion, launches KioskActivity in a new task when the KioskMode parameter is true;
 * any other action, or kiosk mode off, only logs the action.
 */
package com.selveto.hyperterminal.core;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.selveto.hipos.parameter.ParameterApiManager;
import com.selveto.hyperterminal.core.kiosk.KioskActivity;

import timber.log.Timber;

public class HyperterminalBootReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        Timber.d("-------------action:%s", intent.getAction());
        if (Intent.ACTION_BOOT_COMPLETED.equals(intent.getAction()) && isKioskEnabled()) {
            Timber.d("Kiosk is Enabled");
            Intent kioskIntent = new Intent(context, KioskActivity.class);
            kioskIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);  // 这里的Flag很重要，没有这个flag，Activity无法启动
            context.startActivity(kioskIntent);
        }
    }

    /**
     * Reads the KioskMode parameter, defaulting to false when it is not set.
     */
    private boolean isKioskEnabled() {
        return ParameterApiManager.getBoolean("KioskMode", false);
    }
}
