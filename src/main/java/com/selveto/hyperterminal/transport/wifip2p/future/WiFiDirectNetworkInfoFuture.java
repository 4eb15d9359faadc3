/*
 * Bridges WifiP2pManager's network-info callback to a CallbackFuture by passing the delivered
 * NetworkInfo to onResponse.
 */
package com.selveto.hyperterminal.transport.wifip2p.future;

import android.net.NetworkInfo;
import android.net.wifi.p2p.WifiP2pManager;

import com.selveto.nexo.base.future.CallbackFuture;

public class WiFiDirectNetworkInfoFuture extends CallbackFuture<NetworkInfo> implements WifiP2pManager.NetworkInfoListener {
    @Override
    public void onNetworkInfoAvailable(NetworkInfo networkInfo) {
        super.onResponse(networkInfo);
    }
}
