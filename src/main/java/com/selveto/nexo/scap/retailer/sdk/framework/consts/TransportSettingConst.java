/*
 * Transport names as strings, plus int codes for the Bluetooth role: 0 dual, 1 POS as host, 2 POS
 * as slave.
 */
package com.selveto.nexo.scap.retailer.sdk.framework.consts;

public class TransportSettingConst
{
    public static final String NONE = "NONE";
    public static final String USB = "USB";
    public static final String LAN = "LAN";
    /**
     * The constant is named BT but its value is "Bluetooth", so compare against the value.
     */
    public static final String BT = "Bluetooth";
    /**
     * Dock and the names after it use mixed case, unlike NONE, USB and LAN.
     */
    public static final String Dock = "Dock";
    public static final String WirelessDock = "WirelessDock";
    public static final String Serial = "Serial";
    public static final String WAN = "WAN";

    //双模式
    public static final int BT_MODE_DUAL = 0;

    //POS为HOST
    public static final int BT_MODE_HOST = 1;

    //POS为SLAVE
    public static final int BT_MODE_SLAVE = 2;
}
