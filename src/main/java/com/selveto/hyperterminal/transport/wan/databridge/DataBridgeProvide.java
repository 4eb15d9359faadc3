/*
 * Exposes the data bridge to other apps as a bound Android service. Binding returns the shared
 * DataBridgeImpl; the other lifecycle callbacks only log, and onDestroy drops this service's
 * reference.
 */
package com.selveto.hyperterminal.transport.wan.databridge;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import timber.log.Timber;

public class DataBridgeProvide extends Service {

    private DataBridgeImpl iDataBridge;

    @Override
    public void onCreate() {
        super.onCreate();
        Timber.d("----------------DataBridgeProvide onCreate");
    }

    @Override
    public IBinder onBind(Intent intent) {
        Timber.d("onBind");
        // The binder is the process-wide singleton, so every binding reaches the same instance.
        iDataBridge = DataBridgeImpl.getInstance();
        return iDataBridge;
    }

    @Override
    public boolean onUnbind(Intent intent) {
        Timber.d("onUnbind");
        return super.onUnbind(intent);
    }

    @Override
    public void onDestroy() {
        Timber.d("onDestroy");
        super.onDestroy();
        // Only this service's field is cleared; the static instance in DataBridgeImpl stays alive.
        this.iDataBridge = null;
    }
}
