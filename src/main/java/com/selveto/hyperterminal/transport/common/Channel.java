/*
 * Lists the transport channels, each with a numeric id and a display tag, and looks constants up
 * by either.
 */
package com.selveto.hyperterminal.transport.common;

/**
 * Channel定义
 */
public enum Channel {
    LAN(0, "LAN"),
    SERIAL_PORT(1, "UART"),
    DOCK(2, "Dock"),
    USB(3, "USB"),
    BT(4, "Bluetooth"),
    WAN(5, "WAN"),
    WIRELESS_DOCK(6, "WirelessDock"),
    WIRELESS_DOCK_USB1(7, "WirelessDock-USB1"),
    WIRELESS_DOCK_USB2(8, "WirelessDock-USB2"),
    WIRELESS_DOCK_SERIAL(9, "WirelessDock-UART"),
    P2P(10, "P2P"),
    AIDL(11, "AIDL"),
    LOCAL(12, "LOCAL"),
    /**
     * Ids run 0 to 12 and then jump to 99, so an id is not an array position.
     */
    DIRECT(99, "DIRECT"),
    ;

    public final int channelId;
    public final String tag;

    Channel(int channelId, String tag) {
        this.channelId = channelId;
        this.tag = tag;
    }

    /**
     * Linear scan returning null for an unknown id, e.g. 13.
     */
    public static Channel fromChannelId(int channelId) {
        for (Channel one : Channel.values()) {
            if (one.channelId == channelId) {
                return one;
            }
        }
        return null;
    }

    /**
     * Exact, case-sensitive match; null for an unknown tag, and a null tag throws
     * NullPointerException.
     */
    public static Channel fromTag(String tag) {
        for (Channel one : Channel.values()) {
            if (tag.equals(one.tag)) {
                return one;
            }
        }
        return null;
    }

}
