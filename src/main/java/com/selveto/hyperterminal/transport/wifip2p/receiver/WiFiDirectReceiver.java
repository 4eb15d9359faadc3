/*
 * Translates the four Wi-Fi Direct system broadcasts into listener calls. registerReceiver must
 * run before any event can arrive, and unregisterReceiver with the same context undoes it. Android
 * throws IllegalArgumentException if unregister comes without a prior register. State, connection
 * and this-device events are answered at once from intent extras. A peers change starts an
 * asynchronous requestPeers, whose result reaches onPeersInfo later.
 */
package com.selveto.hyperterminal.transport.wifip2p.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.NetworkInfo;
import android.net.wifi.p2p.WifiP2pDevice;
import android.net.wifi.p2p.WifiP2pInfo;
import android.net.wifi.p2p.WifiP2pManager;

import com.selveto.hyperterminal.transport.wifip2p.listener.WiFiDirectActionListener;

/**
 * Turns the Wi-Fi Direct broadcasts into WiFiDirectActionListener calls: state, connection, this
 * device and, through requestPeers, the peer list.
 */
public class WiFiDirectReceiver extends BroadcastReceiver {

    private final WifiP2pManager wifiP2pManager;
    private final WifiP2pManager.Channel channel;
    private final WiFiDirectActionListener listener;

    public WiFiDirectReceiver(WifiP2pManager wifiP2pManager, WifiP2pManager.Channel channel, WiFiDirectActionListener listener) {
        this.wifiP2pManager = wifiP2pManager;
        this.channel = channel;
        this.listener = listener;
    }

    public void registerReceiver(Context context) {
        IntentFilter filter = new IntentFilter();
        filter.addAction(WifiP2pManager.WIFI_P2P_STATE_CHANGED_ACTION);
        filter.addAction(WifiP2pManager.WIFI_P2P_PEERS_CHANGED_ACTION);
        filter.addAction(WifiP2pManager.WIFI_P2P_CONNECTION_CHANGED_ACTION);
        filter.addAction(WifiP2pManager.WIFI_P2P_THIS_DEVICE_CHANGED_ACTION);
        context.registerReceiver(this, filter);
    }

    public void unregisterReceiver(Context context) {
        context.unregisterReceiver(this);
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        if (WifiP2pManager.WIFI_P2P_STATE_CHANGED_ACTION.equals(action)) {
            // A missing state extra defaults to disabled, so the listener hears false rather than
            // true.
            int state = intent.getIntExtra(WifiP2pManager.EXTRA_WIFI_STATE, WifiP2pManager.WIFI_P2P_STATE_DISABLED);
            listener.wifiP2pEnabled(state == WifiP2pManager.WIFI_P2P_STATE_ENABLED);
        } else if (WifiP2pManager.WIFI_P2P_PEERS_CHANGED_ACTION.equals(action)) {
            // The peers broadcast carries no list, so the list is fetched here; the manager
            // delivers it to onPeersInfo through the channel when ready.
            wifiP2pManager.requestPeers(channel, listener::onPeersInfo);
        } else if (WifiP2pManager.WIFI_P2P_CONNECTION_CHANGED_ACTION.equals(action)) {
            NetworkInfo networkInfo = intent.getParcelableExtra(WifiP2pManager.EXTRA_NETWORK_INFO);
            WifiP2pInfo wifiP2pInfo = intent.getParcelableExtra(WifiP2pManager.EXTRA_WIFI_P2P_INFO);
            // A missing NetworkInfo counts as disconnected, so each connection broadcast produces
            // exactly one of the two calls. wifiP2pInfo is passed on as read and may be null.
            if (networkInfo != null && networkInfo.isConnected()) {
                listener.onConnected(wifiP2pInfo);
            } else {
                listener.onDisconnected(wifiP2pInfo);
            }
        } else if (WifiP2pManager.WIFI_P2P_THIS_DEVICE_CHANGED_ACTION.equals(action)) {
            WifiP2pDevice wifiP2pDevice = intent.getParcelableExtra(WifiP2pManager.EXTRA_WIFI_P2P_DEVICE);
            listener.onDeviceInfo(wifiP2pDevice);
        }
    }
}
