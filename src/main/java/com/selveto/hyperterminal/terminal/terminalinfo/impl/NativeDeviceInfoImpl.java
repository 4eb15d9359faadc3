/*
 * Answers each query on the spot from Android system APIs and keeps no state beyond the
 * application context, so every call reads current values and two calls can differ. Build
 * constants give the identity fields, StatFs on the data directory gives storage, SystemClock
 * gives boot and uptime figures, and system services give battery, Wi-Fi, Bluetooth, telephony,
 * display and camera data. The private helpers at the end are shared: one package query helper
 * feeds both the app count and the app items, and one display reading feeds both screen
 * resolutions.
 */
package com.selveto.hyperterminal.terminal.terminalinfo.impl;

import android.bluetooth.BluetoothAdapter;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.hardware.camera2.CameraCharacteristics;
import android.hardware.camera2.CameraManager;
import android.net.wifi.WifiManager;
import android.os.BatteryManager;
import android.os.Build;
import android.os.Environment;
import android.os.StatFs;
import android.os.SystemClock;
import android.telephony.TelephonyManager;
import android.text.format.Formatter;
import android.util.DisplayMetrics;
import android.util.Size;
import android.view.WindowManager;

import com.blankj.utilcode.util.TimeUtils;
import com.blankj.utilcode.util.Utils;
import com.selveto.hyperterminal.terminal.terminalinfo.IDeviceInfoInterface;
import com.selveto.hyperterminal.terminal.terminalinfo.parser.bean.AppInfo;
import com.selveto.hyperterminal.terminal.terminalinfo.parser.bean.FirmwareUpdateInfo;
import com.selveto.hyperterminal.terminal.terminalinfo.parser.bean.HardwareAttackInfo;
import com.selveto.hyperterminal.terminal.terminalinfo.parser.bean.PowerConsumptionInfo;
import com.selveto.hyperterminal.terminal.terminalinfo.parser.bean.PrintInfo;
import com.selveto.hyperterminal.terminal.terminalinfo.parser.bean.SoftwareAttackInfo;
import com.selveto.nexo.base.utils.DeviceIdentifierUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import timber.log.Timber;

/**
 * Implements IDeviceInfoInterface from what Android itself tells any app, for a device without the
 * vendor statistics service. What Android does not count (printer, card readers, keys, attacks...)
 * is reported as absent: null for text, 0 for counters and statuses, an empty list for lists.
 */
public class NativeDeviceInfoImpl implements IDeviceInfoInterface {

    /**
     * The application context from Utils.getApp, read once when this object is built; every system
     * service lookup and the size formatting below go through it, so none of them is tied to an
     * activity.
     */
    private final Context context = Utils.getApp();

    @Override
    public String getSn() {
        return DeviceIdentifierUtils.getIdentifier();
    }

    @Override
    public String getHardwareConfig() {
        return Build.HARDWARE;
    }

    @Override
    public String getBaseband() {
        // Build.getRadioVersion can return null when the radio firmware version is not known, for
        // example while the radio is off.
        return Build.getRadioVersion();
    }

    /**
     * Not readable by apps since Android 10.
     */
    @Override
    public String getImei() {
        return null;
    }

    @Override
    public String getManufactureDate() {
        return null;
    }

    @Override
    public String getManufacturer() {
        return Build.MANUFACTURER;
    }

    @Override
    public String getMeid() {
        return null;
    }

    @Override
    public String getModel() {
        return Build.MODEL;
    }

    @Override
    public String getPn() {
        return null;
    }

    @Override
    public String getSerialNum() {
        return null;
    }

    @Override
    public String getVersion() {
        // Build.DISPLAY is a build ID string meant for showing to the user, not a numeric version,
        // so it does not compare or sort as a version number.
        return Build.DISPLAY;
    }

    /**
     * Size of the internal storage.
     */
    @Override
    public String getEmmc() {
        // Covers only the data partition, not the whole flash chip.
        StatFs statFs = new StatFs(Environment.getDataDirectory().getPath());
        // formatFileSize gives short localized text; since Android 8.0 it counts 1 kB as 1000
        // bytes, so 52,300,000,000 bytes reads as about 52.3 GB rather than about 48.7 GB.
        return Formatter.formatFileSize(context, statFs.getTotalBytes());
    }

    @Override
    public String getSecurity() {
        return null;
    }

    @Override
    public String getNoncontact() {
        return null;
    }

    @Override
    public String getNcc() {
        return null;
    }

    @Override
    public String getPrinter() {
        return null;
    }

    @Override
    public Integer getPowerOperate() {
        // A zero here means not counted, and callers cannot tell it from a real count of zero; the
        // same holds for each counter and status below that returns a literal 0.
        return 0;
    }

    /**
     * When the device was last switched on.
     */
    @Override
    public String getPowerOnTime() {
        // Boot time as wall-clock millis: now minus the time since boot, deep sleep included; now
        // at 10:00:00 with 3,600,000 ms since boot gives 09:00:00. Setting the system clock after
        // boot shifts the result by the same amount.
        return TimeUtils.millis2String(System.currentTimeMillis() - SystemClock.elapsedRealtime());
    }

    @Override
    public Integer getBatteryOperate() {
        return 0;
    }

    @Override
    public Integer getBatteryCharge() {
        return 0;
    }

    @Override
    public Integer getBatteryChargeDuration() {
        return 0;
    }

    @Override
    public String getCameraFrontModel() {
        return null;
    }

    @Override
    public String getCameraBackModel() {
        return null;
    }

    @Override
    public String getCameraFrontResolution() {
        return getCameraResolution(CameraCharacteristics.LENS_FACING_FRONT);
    }

    @Override
    public String getCameraBackResolution() {
        return getCameraResolution(CameraCharacteristics.LENS_FACING_BACK);
    }

    @Override
    public String getTouchscreenResolution() {
        // Same value as getLcdResolution, since both read the full display size.
        return getScreenResolution();
    }

    @Override
    public String getTouchscreenVersion() {
        return null;
    }

    @Override
    public String getLcdFactory() {
        return null;
    }

    @Override
    public String getLcdResolution() {
        return getScreenResolution();
    }

    @Override
    public Integer getCrashCount() {
        return 0;
    }

    @Override
    public Integer getHardwareAttackCount() {
        return 0;
    }

    @Override
    public List<HardwareAttackInfo.HardwareAttackItem> getHardwareAttackItem() {
        // Collections.emptyList is immutable, so a caller that adds to any of the empty lists
        // returned here gets UnsupportedOperationException.
        return Collections.emptyList();
    }

    @Override
    public String getPatchLevelList() {
        // A single patch level string, not a list.
        return Build.VERSION.SECURITY_PATCH;
    }

    @Override
    public String getPatchHash() {
        return null;
    }

    @Override
    public String getIcAuthPckgname() {
        return null;
    }

    @Override
    public Integer getIcAuthAdbCount() {
        return 0;
    }

    @Override
    public String getIcAuthAdbTime() {
        return null;
    }

    @Override
    public String getIcAuthAdbSite() {
        return null;
    }

    @Override
    public Integer getIcAuthCertificateCount() {
        return 0;
    }

    @Override
    public String getIcAuthCertificateTime() {
        return null;
    }

    @Override
    public String getIcAuthCertificateSite() {
        return null;
    }

    @Override
    public Integer getSoftwareAttackCount() {
        return 0;
    }

    @Override
    public List<SoftwareAttackInfo.SoftwareAttackItem> getSoftwareAttackItem() {
        return Collections.emptyList();
    }

    @Override
    public List<FirmwareUpdateInfo.FirmwareUpdateItem> getFirmwareUpdateItem() {
        return Collections.emptyList();
    }

    @Override
    public String getIpForbidden() {
        return null;
    }

    /**
     * Time since the device was switched on, in seconds.
     */
    @Override
    public String getPowerUpTime() {
        // Integer division drops the partial second, so 90,500 ms since boot gives "90"; the count
        // includes deep sleep and does not move when the wall clock is changed.
        return String.valueOf(SystemClock.elapsedRealtime() / 1000);
    }

    @Override
    public Integer getBatteryLevel() {
        BatteryManager batteryManager = (BatteryManager) context.getSystemService(Context.BATTERY_SERVICE);
        // BATTERY_PROPERTY_CAPACITY is the remaining charge in percent, such as 87; a missing
        // BatteryManager gives 0, the same as an empty battery.
        return batteryManager == null ? 0 : batteryManager.getIntProperty(BatteryManager.BATTERY_PROPERTY_CAPACITY);
    }

    @Override
    public Integer getPrintMitersTotal() {
        return 0;
    }

    @Override
    public Integer getPrintHeatingTime() {
        return 0;
    }

    @Override
    public Integer getPrintMitersPrint() {
        return 0;
    }

    @Override
    public Integer getPrintMitersWaste() {
        return 0;
    }

    @Override
    public Integer getPrintLastStatus() {
        return 0;
    }

    @Override
    public List<PrintInfo.AppUsage> getPrintAppUsage() {
        return Collections.emptyList();
    }

    @Override
    public Integer getPinpadLastStatus() {
        return 0;
    }

    @Override
    public Integer getSamLastStatus() {
        return 0;
    }

    @Override
    public Integer getMagneticCardOperate() {
        return 0;
    }

    @Override
    public Integer getMagneticCardLastStatus() {
        return 0;
    }

    @Override
    public Integer getIcCardOperate() {
        return 0;
    }

    @Override
    public Integer getIcCardLastStatus() {
        return 0;
    }

    @Override
    public Integer getRfcCardOperate() {
        return 0;
    }

    @Override
    public Integer getRfcCardSuccess() {
        return 0;
    }

    @Override
    public Integer getRfcCardFailed() {
        return 0;
    }

    @Override
    public Integer getRfcCardLastStatus() {
        return 0;
    }

    @Override
    public Integer getEarphoneCount() {
        return 0;
    }

    @Override
    public Integer getUsbOperate() {
        return 0;
    }

    @Override
    public String getStorageAvailable() {
        StatFs statFs = new StatFs(Environment.getDataDirectory().getPath());
        // getAvailableBytes counts only the space this app can use, leaving out blocks the file
        // system reserves, so it can be lower than the free space.
        return Formatter.formatFileSize(context, statFs.getAvailableBytes());
    }

    @Override
    public Integer getStorageBrush() {
        return 0;
    }

    @Override
    public Integer getCameraOpen() {
        return 0;
    }

    @Override
    public Integer getCameraOpenBack() {
        return 0;
    }

    @Override
    public Integer getCameraFlashlight() {
        return 0;
    }

    @Override
    public Integer getCameraFrontLastStatus() {
        return 0;
    }

    @Override
    public Integer getCameraBackLastStatus() {
        return 0;
    }

    @Override
    public Integer getPhysicalKeyPower() {
        return 0;
    }

    @Override
    public Integer getPhysicalKeyVolDn() {
        return 0;
    }

    @Override
    public Integer getPhysicalKeyVolUp() {
        return 0;
    }

    @Override
    public Integer getTouchscreenCount() {
        return 0;
    }

    @Override
    public Integer getLcdLighten() {
        return 0;
    }

    @Override
    public Integer getLcdButtonLighten() {
        return 0;
    }

    @Override
    public String getGpsLocation() {
        return null;
    }

    @Override
    public boolean isWlanStatus() {
        WifiManager wifiManager = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
        // True when Wi-Fi is switched on, connected or not; a missing WifiManager counts as off.
        return wifiManager != null && wifiManager.isWifiEnabled();
    }

    @Override
    public String getWlanHotspots() {
        return null;
    }

    @Override
    public String getWlanSecurity() {
        return null;
    }

    @Override
    public String getWlanDuration() {
        return null;
    }

    @Override
    public Integer getWlanLink() {
        return 0;
    }

    @Override
    public Integer getWlanFailed() {
        return 0;
    }

    @Override
    public Integer getBluetoothOperate() {
        return 0;
    }

    @Override
    public boolean isBluetoothStatus() {
        BluetoothAdapter bluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
        // getDefaultAdapter returns null on a device without Bluetooth, which counts as off here.
        return bluetoothAdapter != null && bluetoothAdapter.isEnabled();
    }

    @Override
    public String getBluetoothPairing() {
        return null;
    }

    @Override
    public String getCellularOperators() {
        TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        // Name of the network the device is registered on; null only when the telephony service is
        // missing.
        return telephonyManager == null ? null : telephonyManager.getNetworkOperatorName();
    }

    @Override
    public String getCellularApn() {
        return null;
    }

    @Override
    public String getCellularMode() {
        return null;
    }

    @Override
    public Integer getCellularTrafficMonthly() {
        return 0;
    }

    @Override
    public Integer getAppCnt() {
        // Queries the package manager again rather than sharing a list with getAppItem, so the two
        // can differ if apps are installed or removed between the calls.
        return getInstalledPackages().size();
    }

    /**
     * One item per installed package: its name, code path and install time.
     */
    @Override
    public List<AppInfo.AppItem> getAppItem() {
        List<AppInfo.AppItem> appItems = new ArrayList<>();
        for (PackageInfo packageInfo : getInstalledPackages()) {
            AppInfo.AppItem appItem = new AppInfo.AppItem();
            appItem.setName(packageInfo.packageName);
            // Without applicationInfo the code path stays unset.
            if (packageInfo.applicationInfo != null) {
                appItem.setCodePath(packageInfo.applicationInfo.sourceDir);
            }
            // firstInstallTime is millis since the epoch and keeps the first install across
            // updates; millis2String formats it in the device's time zone.
            appItem.setTime(TimeUtils.millis2String(packageInfo.firstInstallTime));
            appItems.add(appItem);
        }
        return appItems;
    }

    @Override
    public List<PowerConsumptionInfo.PowerConsumptionItem> getPowerConsumptionItem() {
        return Collections.emptyList();
    }

    @Override
    public String getAccessSiteItem() {
        return null;
    }

    private List<PackageInfo> getInstalledPackages() {
        // Flags 0 asks for basic package entries only; on Android 11 and later the list holds only
        // the packages this app is allowed to see, so it can be shorter than what is installed.
        return context.getPackageManager().getInstalledPackages(0);
    }

    private String getScreenResolution() {
        DisplayMetrics displayMetrics = new DisplayMetrics();
        WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        // getRealMetrics covers the whole display including system bars, in the current
        // orientation: a 1080 by 2400 panel reads "1080x2400" in portrait and "2400x1080" in
        // landscape.
        windowManager.getDefaultDisplay().getRealMetrics(displayMetrics);
        return displayMetrics.widthPixels + "x" + displayMetrics.heightPixels;
    }

    /**
     * Pixel array size of the first camera facing that way, null when there is none.
     */
    private String getCameraResolution(int lensFacing) {
        try {
            CameraManager cameraManager = (CameraManager) context.getSystemService(Context.CAMERA_SERVICE);
            // Stops at the first camera id, in the order the system lists them, with the wanted
            // facing and a known pixel array size; cameras missing either are skipped.
            for (String cameraId : cameraManager.getCameraIdList()) {
                CameraCharacteristics characteristics = cameraManager.getCameraCharacteristics(cameraId);
                Integer facing = characteristics.get(CameraCharacteristics.LENS_FACING);
                // The full sensor array, so 4032 by 3024 gives "4032x3024", which can be larger
                // than the pictures the camera actually delivers.
                Size size = characteristics.get(CameraCharacteristics.SENSOR_INFO_PIXEL_ARRAY_SIZE);
                if (facing != null && facing == lensFacing && size != null) {
                    return size.getWidth() + "x" + size.getHeight();
                }
            }
        } catch (Exception e) {
            // A failed camera query is logged and falls through to null, the same result as having
            // no matching camera.
            Timber.w(e, "camera characteristics unavailable");
        }
        return null;
    }
}
