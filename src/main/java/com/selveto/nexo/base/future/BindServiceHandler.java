/*
 * Wraps bindService and unbindService so that a bind returns a ServiceConnectionFuture, which
 * completes with the service IBinder once connected. The same future must be passed back to
 * unbindService.
 */
package com.selveto.nexo.base.future;

import android.content.Context;
import android.content.Intent;

import timber.log.Timber;

public interface BindServiceHandler {
    static ServiceConnectionFuture bindService(Context context, Intent intent){
        ServiceConnectionFuture connection = new ServiceConnectionFuture();
        boolean result = context.bindService(intent, connection, Context.BIND_AUTO_CREATE);
        Timber.d("bindService result: %s", result);
        // A false result means no connection callback will come, so the future is failed here and
        // waiters do not block forever.
        if (!result){
            connection.onFailure(new RuntimeException("bind service fail!"));
        }
        return connection;
    }

    static ServiceConnectionFuture unbindService(Context context, ServiceConnectionFuture connection){
        try {
            context.unbindService(connection);
        }catch (Exception ex){
            Timber.w(ex,"unbindService fail!");
            // If the future already completed, this failure has no effect on it.
            connection.completeExceptionally(ex);
        }
        return connection;
    }

}
