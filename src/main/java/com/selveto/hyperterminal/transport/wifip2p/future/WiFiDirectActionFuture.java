/*
 * Adapts WifiP2pManager.ActionListener to a Boolean CallbackFuture: success passes true to
 * onResponse, and failure completes it exceptionally with a WiFiDirectActionException built from
 * the reason code.
 */
package com.selveto.hyperterminal.transport.wifip2p.future;

import android.net.wifi.p2p.WifiP2pManager;

import com.selveto.hyperterminal.transport.wifip2p.exception.WiFiDirectActionException;
import com.selveto.nexo.base.future.CallbackFuture;

public class WiFiDirectActionFuture extends CallbackFuture<Boolean> implements WifiP2pManager.ActionListener {

    @Override
    public void onSuccess() {
        super.onResponse(true);
    }

    @Override
    public void onFailure(int code) {
        super.completeExceptionally(WiFiDirectActionException.form(code));
    }
}
