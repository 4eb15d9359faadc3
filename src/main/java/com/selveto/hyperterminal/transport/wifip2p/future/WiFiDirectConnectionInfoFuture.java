/*
 * Bridges WifiP2pManager's connection-info callback to a CallbackFuture by passing the delivered
 * WifiP2pInfo to onResponse.
 */
package com.selveto.hyperterminal.transport.wifip2p.future;

import android.net.wifi.p2p.WifiP2pInfo;
import android.net.wifi.p2p.WifiP2pManager;

import com.selveto.nexo.base.future.CallbackFuture;

public class WiFiDirectConnectionInfoFuture extends CallbackFuture<WifiP2pInfo> implements WifiP2pManager.ConnectionInfoListener {
    @Override
    public void onConnectionInfoAvailable(WifiP2pInfo wifiP2pInfo) {
        super.onResponse(wifiP2pInfo);
    }
}
