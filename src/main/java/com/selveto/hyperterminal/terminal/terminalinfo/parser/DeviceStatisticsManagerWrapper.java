/*
 * Fetches raw statistics strings from the device statistics manager, one category at a time. A
 * lazily created manager is kept in a static field. Every public getter forwards a fixed category
 * string to the single private lookup. That lookup passes the string unchanged to the manager's
 * getDeviceStatisticsInfo and returns whatever string comes back. The public TYPE_ constants are
 * the category keys and also serve as the map keys in DeviceStatisticsParserCache, so their values
 * tie the query and the cache slot together.
 */
package com.selveto.hyperterminal.terminal.terminalinfo.parser;

import android.newland.os.DeviceStatisticsManager;

import com.blankj.utilcode.util.Utils;

public class DeviceStatisticsManagerWrapper {

    /**
     * Shared across the whole class: it stays null until the first lookup, then holds the one
     * manager that every later lookup reuses.
     */
    private static DeviceStatisticsManager deviceStatisticsManager;

    /**
     * The manager is created only when statistics are first requested, not when the class loads,
     * so reading the TYPE_ constants alone does not build it.
     */
    private static DeviceStatisticsManager getDeviceStatisticsManager() {
        if (deviceStatisticsManager == null) {
            // Utils.getApp() supplies the application Context, so the manager is tied to the app
            // rather than to whichever screen happens to call first.
            deviceStatisticsManager = DeviceStatisticsManager.getInstance(Utils.getApp());
        }
        return deviceStatisticsManager;
    }

    /**
     * These category keys are passed verbatim to the manager. DeviceStatisticsParserCache reuses
     * the same strings as its map keys, so changing a value changes both the query sent and the
     * cache slot used.
     */
    public static final String TYPE_DEVICE = "device";
    public static final String TYPE_POWER = "power";
    public static final String TYPE_BATTERY = "battery";
    public static final String TYPE_PRINT = "print";
    public static final String TYPE_HARDWARE_ATTACK = "hardware_attack";
    public static final String TYPE_PINPAD = "pinpad";
    public static final String TYPE_SAM = "sam";
    public static final String TYPE_MAGNETIC_CARD = "magnetic_card";
    public static final String TYPE_IC_CARD = "ic_card";
    public static final String TYPE_RFC_CARD = "rfc_card";
    public static final String TYPE_EARPHONE = "earphone";
    public static final String TYPE_USB = "usb";
    public static final String TYPE_STORAGE = "storage";
    public static final String TYPE_CAMERA = "camera";
    public static final String TYPE_PHYSICAL_KEY = "physical_key";
    public static final String TYPE_TOUCHSCREEN = "touchscreen";
    public static final String TYPE_LCD = "lcd";
    public static final String TYPE_GPS = "gps";
    public static final String TYPE_CRASH = "crash";
    public static final String TYPE_WLAN = "wlan";
    public static final String TYPE_BLUETHOOTH = "bluethooth";
    public static final String TYPE_CELLULAR_DATA = "cellular_data";
    public static final String TYPE_FIRMWARE_UPDATE = "firmware_update";
    public static final String TYPE_IC_AUTH = "ic_auth";
    public static final String TYPE_PATCH_INFO = "patch_info";
    public static final String TYPE_APP_INFO = "app_info";
    public static final String TYPE_IP_INFO = "ip_info";
    public static final String TYPE_SOFTWARE_ATTACK = "software_attack";
    public static final String TYPE_POWER_CONSUMPTION = "power_consumption";
    public static final String TYPE_ACCESS_SITE = "access_site";

    /**
     * This is the public no-argument entry for the "device" category. Java picks the private
     * String overload below by its parameter list, so sharing the name does not cause recursion.
     */
    public static String getDeviceStatisticsInfo() {
        return getDeviceStatisticsInfo(TYPE_DEVICE);
    }

    public static String getPowerStatisticsInfo() {
        return getDeviceStatisticsInfo(TYPE_POWER);
    }

    public static String getBatteryStatisticsInfo() {
        return getDeviceStatisticsInfo(TYPE_BATTERY);
    }

    public static String getPrintStatisticsInfo() {
        return getDeviceStatisticsInfo(TYPE_PRINT);
    }

    public static String getHardwareAttackStatisticsInfo() {
        return getDeviceStatisticsInfo(TYPE_HARDWARE_ATTACK);
    }

    public static String getPinpadStatisticsInfo() {
        return getDeviceStatisticsInfo(TYPE_PINPAD);
    }

    public static String getSamStatisticsInfo() {
        return getDeviceStatisticsInfo(TYPE_SAM);
    }

    public static String getMagneticCardStatisticsInfo() {
        return getDeviceStatisticsInfo(TYPE_MAGNETIC_CARD);
    }

    public static String getIcCardStatisticsInfo() {
        return getDeviceStatisticsInfo(TYPE_IC_CARD);
    }

    public static String getRfcCardStatisticsInfo() {
        return getDeviceStatisticsInfo(TYPE_RFC_CARD);
    }

    public static String getEarphoneStatisticsInfo() {
        return getDeviceStatisticsInfo(TYPE_EARPHONE);
    }

    public static String getUsbStatisticsInfo() {
        return getDeviceStatisticsInfo(TYPE_USB);
    }

    /**
     * Like every getter here, no parsing happens: the raw string for "storage" is returned exactly
     * as the manager produced it.
     */
    public static String getStorageStatisticsInfo() {
        return getDeviceStatisticsInfo(TYPE_STORAGE);
    }

    public static String getCameraStatisticsInfo() {
        return getDeviceStatisticsInfo(TYPE_CAMERA);
    }

    public static String getPhysicalKeyStatisticsInfo() {
        return getDeviceStatisticsInfo(TYPE_PHYSICAL_KEY);
    }

    public static String getTouchscreenStatisticsInfo() {
        return getDeviceStatisticsInfo(TYPE_TOUCHSCREEN);
    }

    public static String getLcdStatisticsInfo() {
        return getDeviceStatisticsInfo(TYPE_LCD);
    }

    public static String getGpsStatisticsInfo() {
        return getDeviceStatisticsInfo(TYPE_GPS);
    }

    public static String getCrashStatisticsInfo() {
        return getDeviceStatisticsInfo(TYPE_CRASH);
    }

    public static String getWlanStatisticsInfo() {
        return getDeviceStatisticsInfo(TYPE_WLAN);
    }

    public static String getBluethoothStatisticsInfo() {
        return getDeviceStatisticsInfo(TYPE_BLUETHOOTH);
    }

    public static String getCellularDataStatisticsInfo() {
        return getDeviceStatisticsInfo(TYPE_CELLULAR_DATA);
    }

    public static String getFirmwareUpdateStatisticsInfo() {
        return getDeviceStatisticsInfo(TYPE_FIRMWARE_UPDATE);
    }

    public static String getIcAuthStatisticsInfo() {
        return getDeviceStatisticsInfo(TYPE_IC_AUTH);
    }

    public static String getPatchInfoStatisticsInfo() {
        return getDeviceStatisticsInfo(TYPE_PATCH_INFO);
    }

    public static String getAppInfoStatisticsInfo() {
        return getDeviceStatisticsInfo(TYPE_APP_INFO);
    }

    public static String getIpInfoStatisticsInfo() {
        return getDeviceStatisticsInfo(TYPE_IP_INFO);
    }

    public static String getSoftwareAttackStatisticsInfo() {
        return getDeviceStatisticsInfo(TYPE_SOFTWARE_ATTACK);
    }

    public static String getPowerConsumptionStatisticsInfo() {
        return getDeviceStatisticsInfo(TYPE_POWER_CONSUMPTION);
    }

    /**
     * Each category getter pairs with exactly one TYPE_ constant, and this one pairs with
     * "access_site". Each constant also has a matching slot in DeviceStatisticsParserCache.
     */
    public static String getAccessSiteStatisticsInfo() {
        return getDeviceStatisticsInfo(TYPE_ACCESS_SITE);
    }

    /**
     * All categories go through this method. It resolves the cached manager first, then hands it
     * the key. A null result or an exception from the manager reaches the caller unchanged,
     * because nothing here checks or catches it.
     */
    private static String getDeviceStatisticsInfo(String type) {
        return getDeviceStatisticsManager().getDeviceStatisticsInfo(type);
    }
}
