/*
 * Turns service-connection callbacks into a future. onConnected completes it with true, and
 * onFailed logs the reason and completes it exceptionally with an Exception whose message is that
 * reason.
 */
package com.selveto.hipos.parameter.future;

import com.newland.toms.client.api.IServiceConnectListener;
import com.selveto.nexo.base.future.CallbackFuture;

import timber.log.Timber;

/**
 * 服务连接Future
 */
public class ServiceConnectionFuture extends CallbackFuture<Boolean> implements IServiceConnectListener {

    @Override
    public void onConnected() {
        super.onResponse(true);
    }

    @Override
    public void onFailed(String s) {
        Timber.d("[Parameter], ServiceConnectionFuture onFailed=" + s);
        super.completeExceptionally(new Exception(s));
    }
}
