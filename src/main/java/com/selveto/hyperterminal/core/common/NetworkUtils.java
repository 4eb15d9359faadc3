/*
 * Reports network state for choosing a transport: LAN and WAN checks scan every network
 * ConnectivityManager knows for a matching capability, while the P2P check reads the last Wi-Fi
 * Direct group info published by WiFiDirectManager.
 */
package com.selveto.hyperterminal.core.common;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.net.wifi.p2p.WifiP2pInfo;

import com.blankj.utilcode.util.Utils;
import com.selveto.hyperterminal.transport.wifip2p.WiFiDirectManager;
import com.selveto.nexo.base.utils.WifiUtils;

import java.util.function.Predicate;

/**
 * Which networks the terminal is on: a LAN (Wi-Fi or Ethernet), the internet (WAN) and a Wi-Fi
 * Direct group (P2P).
 */
public class NetworkUtils {

    public static boolean hasLan() {
        // Any Wi-Fi or Ethernet network counts as a LAN whether or not it reaches the internet.
        return hasNetwork(capabilities -> capabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI)
                || capabilities.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET));
    }

    public static boolean hasWan() {
        // NET_CAPABILITY_INTERNET says the network is meant to reach the internet, not that access
        // was validated.
        return hasNetwork(capabilities -> capabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET));
    }

    public static boolean hasP2p() {
        // Before any group info is posted the value is null, which counts as no P2P.
        WifiP2pInfo wifiP2pInfo = WiFiDirectManager.getInstance().getWifiP2pInfoLiveData().getValue();
        return wifiP2pInfo != null && wifiP2pInfo.groupFormed;
    }

    /**
     * The LAN address of this terminal.
     */
    public static String getIpAddr() {
        return WifiUtils.localIP();
    }

    private static boolean hasNetwork(Predicate<NetworkCapabilities> matches) {
        ConnectivityManager connectivityManager = (ConnectivityManager) Utils.getApp().getSystemService(Context.CONNECTIVITY_SERVICE);
        for (Network network : connectivityManager.getAllNetworks()) {
            NetworkCapabilities capabilities = connectivityManager.getNetworkCapabilities(network);
            // A network can vanish between listing and lookup, giving null capabilities, so such
            // entries are skipped.
            if (capabilities != null && matches.test(capabilities)) {
                return true;
            }
        }
        return false;
    }
}
