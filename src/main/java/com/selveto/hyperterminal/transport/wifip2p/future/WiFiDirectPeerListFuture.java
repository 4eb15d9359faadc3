/*
 * Bridges WifiP2pManager's peer-list callback to a CallbackFuture by passing the delivered
 * WifiP2pDeviceList to onResponse.
 */
package com.selveto.hyperterminal.transport.wifip2p.future;

import android.net.wifi.p2p.WifiP2pDeviceList;
import android.net.wifi.p2p.WifiP2pManager;

import com.selveto.nexo.base.future.CallbackFuture;

public class WiFiDirectPeerListFuture extends CallbackFuture<WifiP2pDeviceList> implements WifiP2pManager.PeerListListener {
    @Override
    public void onPeersAvailable(WifiP2pDeviceList wifiP2pDeviceList) {
        super.onResponse(wifiP2pDeviceList);
    }
}
