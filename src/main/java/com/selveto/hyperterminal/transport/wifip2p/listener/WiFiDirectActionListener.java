/*
 * Callback contract for Wi-Fi Direct events: WiFiDirectReceiver calls one method per broadcast
 * kind. The inherited onChannelDisconnected reports loss of the WifiP2pManager channel itself.
 */
package com.selveto.hyperterminal.transport.wifip2p.listener;

import android.net.wifi.p2p.WifiP2pDevice;
import android.net.wifi.p2p.WifiP2pDeviceList;
import android.net.wifi.p2p.WifiP2pInfo;
import android.net.wifi.p2p.WifiP2pManager;

/**
 * What WiFiDirectReceiver reports of the Wi-Fi Direct broadcasts.
 */
public interface WiFiDirectActionListener extends WifiP2pManager.ChannelListener {

    void wifiP2pEnabled(boolean enabled);

    void onConnected(WifiP2pInfo wifiP2pInfo);

    void onDisconnected(WifiP2pInfo wifiP2pInfo);

    void onDeviceInfo(WifiP2pDevice wifiP2pDevice);

    void onPeersInfo(WifiP2pDeviceList peers);
}
