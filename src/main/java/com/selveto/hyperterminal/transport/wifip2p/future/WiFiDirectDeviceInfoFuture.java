/*
 * Bridges WifiP2pManager's device-info callback to a CallbackFuture by passing the delivered local
 * WifiP2pDevice to onResponse.
 */
package com.selveto.hyperterminal.transport.wifip2p.future;

import android.net.wifi.p2p.WifiP2pDevice;
import android.net.wifi.p2p.WifiP2pManager;

import com.selveto.nexo.base.future.CallbackFuture;

public class WiFiDirectDeviceInfoFuture extends CallbackFuture<WifiP2pDevice> implements WifiP2pManager.DeviceInfoListener {
    @Override
    public void onDeviceInfoAvailable(WifiP2pDevice wifiP2pDevice) {
        super.onResponse(wifiP2pDevice);
    }
}
