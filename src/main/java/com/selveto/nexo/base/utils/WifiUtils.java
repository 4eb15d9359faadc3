package com.selveto.nexo.base.utils;

import java.net.Inet4Address;
import java.net.InterfaceAddress;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.util.Collections;

/**
 * IPv4 addresses of this device's network interfaces. The LAN is any interface that is up and is
 * neither loopback nor Wi-Fi Direct; Wi-Fi Direct is the interface whose name starts with "p2p".
 * Each method gives null when no such interface has an IPv4 address.
 */
public class WifiUtils {
    private static final String P2P_INTERFACE_PREFIX = "p2p";

    public static String localIP() {
        InterfaceAddress address = findIPv4(false);
        return address == null ? null : address.getAddress().getHostAddress();
    }

    public static String getWifiP2pIp() {
        InterfaceAddress address = findIPv4(true);
        return address == null ? null : address.getAddress().getHostAddress();
    }

    public static String getWifiLanBroadcastIpAddress() {
        InterfaceAddress address = findIPv4(false);
        return address == null || address.getBroadcast() == null ? null : address.getBroadcast().getHostAddress();
    }

    public static String getWifiP2pBroadcastIpAddress() {
        InterfaceAddress address = findIPv4(true);
        return address == null || address.getBroadcast() == null ? null : address.getBroadcast().getHostAddress();
    }

    private static InterfaceAddress findIPv4(boolean p2p) {
        try {
            for (NetworkInterface networkInterface : Collections.list(NetworkInterface.getNetworkInterfaces())) {
                if (!networkInterface.isUp() || networkInterface.isLoopback()
                        || networkInterface.getName().startsWith(P2P_INTERFACE_PREFIX) != p2p) {
                    continue;
                }
                for (InterfaceAddress address : networkInterface.getInterfaceAddresses()) {
                    if (address.getAddress() instanceof Inet4Address) {
                        return address;
                    }
                }
            }
        } catch (SocketException e) {
            // No interface list: treated as no address.
        }
        return null;
    }
}
