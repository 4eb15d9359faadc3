/*
 * Bridges WifiP2pManager's group-info callback to a CallbackFuture by passing the delivered
 * WifiP2pGroup to onResponse.
 */
package com.selveto.hyperterminal.transport.wifip2p.future;

import android.net.wifi.p2p.WifiP2pGroup;
import android.net.wifi.p2p.WifiP2pManager;

import com.selveto.nexo.base.future.CallbackFuture;

public class WiFiDirectGroupInfoFuture extends CallbackFuture<WifiP2pGroup> implements WifiP2pManager.GroupInfoListener {
    @Override
    public void onGroupInfoAvailable(WifiP2pGroup wifiP2pGroup) {
        super.onResponse(wifiP2pGroup);
    }
}
