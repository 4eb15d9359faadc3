package com.selveto.nexo.base.utils;

import java.net.Inet4Address;
import java.net.InterfaceAddress;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.util.Collections;

/**
 * IPv4 addresses of this device's network interfaces. The LAN is any interface that is up and is
 * neither loopback nor Wi-Fi Direct; Wi-Fi Direct is the interface whose name starts with "p2p".
 * Each method gives null when no such interface has an IPv4 address. The setting (JVM system
 * property) nexo.lan.address, an IPv4 address with its prefix length such as 127.0.0.2/8, names the
 * LAN address and its broadcast address instead of the interfaces' (a second terminal on one machine).
 */
public class WifiUtils {
    private static final String P2P_INTERFACE_PREFIX = "p2p";
    private static final String LAN_ADDRESS = "nexo.lan.address";

    public static String localIP() {
        String lan = System.getProperty(LAN_ADDRESS);
        if (lan != null) {
            return lan.substring(0, lan.indexOf('/'));
        }
        InterfaceAddress address = findIPv4(false);
        return address == null ? null : address.getAddress().getHostAddress();
    }

    public static String getWifiP2pIp() {
        InterfaceAddress address = findIPv4(true);
        return address == null ? null : address.getAddress().getHostAddress();
    }

    public static String getWifiLanBroadcastIpAddress() {
        String lan = System.getProperty(LAN_ADDRESS);
        if (lan != null) {
            String[] parts = lan.split("[./]");
            int host = (int) (0xFFFFFFFFL >>> Integer.parseInt(parts[4]));
            StringBuilder broadcast = new StringBuilder();
            for (int i = 0; i < 4; i++) {
                int hostBits = (host >>> (24 - 8 * i)) & 0xFF;
                broadcast.append(i == 0 ? "" : ".").append(Integer.parseInt(parts[i]) | hostBits);
            }
            return broadcast.toString();
        }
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
