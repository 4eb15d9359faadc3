/*
 * Holds the string keys used to read and write settings, plus two fixed lists grouping them. Each
 * enable key names the on/off flag of one transport or discovery channel, while
 * "ClearRememberOptions" and "*" name reset actions; "*" belongs to both lists.
 */
package com.selveto.nexo.scap.hiretailer.sdk.consts;

import java.util.Arrays;
import java.util.List;

/**
 * 设置中的key
 */
public class HiRetailerSettingKeys {

    /**
     * 局域网传输模式是否启用
     */
    public final static String SETTINGS_LAN_TRANSPORT_ENABLE = "LanTransportEnable";
    /**
     * 串口传输模式是否启用
     */
    public final static String SETTINGS_SERIAL_TRANSPORT_ENABLE = "SerialTransportEnable";
    /**
     * Dock传输模式是否启用
     */
    public final static String SETTINGS_DOCK_TRANSPORT_ENABLE = "DockTransportEnable";
    /**
     * Usb传输模式是否启用
     */
    public final static String SETTINGS_USB_TRANSPORT_ENABLE = "UsbTransportEnable";
    /**
     * Bluetooth传输模式是否启用
     */
    public final static String SETTINGS_BT_TRANSPORT_ENABLE = "BtTransportEnable";
    /**
     * SCAP局域网发现功能是否启用
     */
    public final static String SETTINGS_LAN_DISCOVER_ENABLE = "LanDiscoverEnable";
    /**
     * SCAP串口发现功能是否启用
     */
    public final static String SETTINGS_SERIAL_DISCOVER_ENABLE = "SerialDiscoverEnable";
    /**
     * SCAP Dock发现功能是否启用
     */
    public final static String SETTINGS_DOCK_DISCOVER_ENABLE = "DockDiscoverEnable";
    /**
     * SCAP USB发现功能是否启用
     */
    public final static String SETTINGS_USB_DISCOVER_ENABLE = "UsbDiscoverEnable";
    /**
     * SCAP蓝牙发现功能是否启用
     */
    public final static String SETTINGS_BT_DISCOVER_ENABLE = "BtDiscoverEnable";
    /**
     * SCAP 记住的选项重置
     */
    public final static String SETTING_CLEAR_REMEMBER_OPTIONS = "ClearRememberOptions";
    /**
     * SCAP所有信息重置
     */
    public final static String SETTING_CLEAR_ALL = "*";

    /**
     * Discovery and transport enable keys plus the clear-all key; ClearRememberOptions is not in
     * this list. Arrays.asList gives a fixed-size list, so add or remove throws
     * UnsupportedOperationException, while set still changes this shared static list.
     */
    public final static List<String> SCAP_DB_SETTING_KEYS = Arrays.asList(
            SETTINGS_LAN_DISCOVER_ENABLE,
            SETTINGS_SERIAL_DISCOVER_ENABLE,
            SETTINGS_DOCK_DISCOVER_ENABLE,
            SETTINGS_USB_DISCOVER_ENABLE,
            SETTINGS_BT_DISCOVER_ENABLE,
            SETTINGS_LAN_TRANSPORT_ENABLE,
            SETTINGS_SERIAL_TRANSPORT_ENABLE,
            SETTINGS_DOCK_TRANSPORT_ENABLE,
            SETTINGS_USB_TRANSPORT_ENABLE,
            SETTINGS_BT_TRANSPORT_ENABLE,
            SETTING_CLEAR_ALL
    );

    /**
     * The two reset keys; "*" is in both this list and SCAP_DB_SETTING_KEYS, so a membership check
     * against either one matches it. Fixed size, like the list above.
     */
    public final static List<String> SCAP_SETTING_CUSTOM = Arrays.asList(
            SETTING_CLEAR_REMEMBER_OPTIONS,
            SETTING_CLEAR_ALL
    );
}
