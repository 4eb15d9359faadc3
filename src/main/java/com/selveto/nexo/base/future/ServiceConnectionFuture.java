/*
 * Turns service-connection callbacks into a future of the bound IBinder. A connect completes it
 * with the binder. A disconnect completes it with null, which only matters if no connect came
 * first.
 */
package com.selveto.nexo.base.future;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

import timber.log.Timber;

public class ServiceConnectionFuture extends CallbackFuture<IBinder> implements ServiceConnection {
    @Override
    public void onServiceConnected(ComponentName name, IBinder service) {
        super.onResponse(service);
        Timber.d("onServiceConnected %s", name);
    }

    @Override
    public void onServiceDisconnected(ComponentName name) {
        super.onResponse(null);
        Timber.d("onServiceDisconnected %s", name);
    }

}
