/*
 * Copies everything an IDeviceInfoInterface reports into the local HyperTerminalDatabase, keyed by
 * the serial number that source returns. A single lazily created instance holds the info source,
 * taken from DeviceInfoManager when the instance is built, plus a log label. updateStaticInfo
 * fills one static row. updateDynamicInfo fills one dynamic row, then per-app and per-uid power
 * rows that are tied back to the same serial. Both methods load or create a row, overwrite it,
 * then insert or update it, so a repeated call updates the existing static or dynamic row for that
 * serial rather than inserting a second one. The two methods share only the info source and do not
 * depend on each other's order.
 */
package com.selveto.hyperterminal.terminal.terminalinfo;

import com.blankj.utilcode.util.GsonUtils;
import com.selveto.hyperterminal.data.HyperTerminalDatabase;
import com.selveto.hyperterminal.data.deviceinfo.DeviceAppinfo;
import com.selveto.hyperterminal.data.deviceinfo.DeviceAppinfoDao;
import com.selveto.hyperterminal.data.deviceinfo.DeviceDynamicInfo;
import com.selveto.hyperterminal.data.deviceinfo.DeviceDynamicInfoDao;
import com.selveto.hyperterminal.data.deviceinfo.DevicePowerConsumptionInfo;
import com.selveto.hyperterminal.data.deviceinfo.DevicePowerConsumptionInfoDao;
import com.selveto.hyperterminal.data.deviceinfo.DeviceStaticInfo;
import com.selveto.hyperterminal.data.deviceinfo.DeviceStaticInfoDao;
import com.selveto.hyperterminal.terminal.terminalinfo.parser.bean.AppInfo;
import com.selveto.hyperterminal.terminal.terminalinfo.parser.bean.PowerConsumptionInfo;
import com.selveto.nexo.scap.sdkal.NSDKDeviceSDK;

import java.util.ArrayList;
import java.util.List;

import timber.log.Timber;

public class DeviceInfoUpdateManager {

    /**
     * Fetched once when the singleton is built, so every update reads from the same default source
     * that DeviceInfoManager holds.
     */
    final IDeviceInfoInterface deviceInfo = DeviceInfoManager.getDefaultDeviceInfo();
    /**
     * Label used only as the prefix of the log lines in both update methods. It is computed once
     * from the SDK check when the instance is built, so the first getInstance call also touches
     * the SDK.
     */
    final String NewlandDevice = NSDKDeviceSDK.getInstance().isNewlandDevice() ? "Newland" : "Android";

    /**
     * Private, so getInstance is the only way to obtain an instance.
     */
    private DeviceInfoUpdateManager() {
    }

    /**
     * Creates the instance on the first call and returns the same one afterwards. The method lock
     * makes the null check and the assignment atomic, so concurrent first calls still build only
     * one instance.
     */
    public static synchronized DeviceInfoUpdateManager getInstance() {
        if (Holder.INSTANCE == null) {
            Holder.INSTANCE = new DeviceInfoUpdateManager();
        }
        return Holder.INSTANCE;
    }

    /**
     * Rebuilds the static-info row for the current serial from the info source and saves it. An
     * existing row is loaded first, so any field not assigned below keeps its stored value; the
     * assigned fields are then overwritten one by one from the getters.
     */
    public void updateStaticInfo() {
        Timber.i("%s Device StaticInfo Insert", NewlandDevice);
        String sn = deviceInfo.getSn();
        DeviceStaticInfoDao deviceStaticInfoDao = HyperTerminalDatabase.getInstance().deviceStaticInfoDao();
        // Looked up by serial so a repeat call reuses the stored row; with no match, a blank
        // entity is filled instead.
        DeviceStaticInfo deviceStaticInfo = deviceStaticInfoDao.getDeviceStaticInfoBySn(sn);
        if (deviceStaticInfo == null) {
            deviceStaticInfo = new DeviceStaticInfo();
        }
        // Set even on a loaded row, so a new entity carries the same serial that the
        // insert-or-update check below looks up.
        deviceStaticInfo.sn = sn;
        deviceStaticInfo.hardwareConfig = deviceInfo.getHardwareConfig();
        deviceStaticInfo.baseband = deviceInfo.getBaseband();
        deviceStaticInfo.imei = deviceInfo.getImei();
        deviceStaticInfo.manufactureDate = deviceInfo.getManufactureDate();
        deviceStaticInfo.manufacturer = deviceInfo.getManufacturer();
        deviceStaticInfo.meid = deviceInfo.getMeid();
        deviceStaticInfo.model = deviceInfo.getModel();
        deviceStaticInfo.pn = deviceInfo.getPn();
        deviceStaticInfo.serialNum = deviceInfo.getSerialNum();
        deviceStaticInfo.version = deviceInfo.getVersion();
        deviceStaticInfo.baseband = deviceInfo.getBaseband();
        deviceStaticInfo.emmc = deviceInfo.getEmmc();
        deviceStaticInfo.security = deviceInfo.getSecurity();
        deviceStaticInfo.noncontact = deviceInfo.getNoncontact();
        deviceStaticInfo.ncc = deviceInfo.getNcc();
        deviceStaticInfo.printer = deviceInfo.getPrinter();
        deviceStaticInfo.powerOperate = deviceInfo.getPowerOperate();
        deviceStaticInfo.powerOnTime = deviceInfo.getPowerOnTime();
        deviceStaticInfo.batteryOperate = deviceInfo.getBatteryOperate();
        deviceStaticInfo.batteryCharge = deviceInfo.getBatteryCharge();
        deviceStaticInfo.batteryChargeDuration = deviceInfo.getBatteryChargeDuration();
        deviceStaticInfo.cameraFrontModel = deviceInfo.getCameraFrontModel();
        deviceStaticInfo.cameraBackModel = deviceInfo.getCameraBackModel();
        deviceStaticInfo.cameraFrontResolution = deviceInfo.getCameraFrontResolution();
        deviceStaticInfo.cameraBackResolution = deviceInfo.getCameraBackResolution();
        deviceStaticInfo.touchscreenResolution = deviceInfo.getTouchscreenResolution();
        deviceStaticInfo.touchscreenVersion = deviceInfo.getTouchscreenVersion();
        deviceStaticInfo.lcdFactory = deviceInfo.getLcdFactory();
        deviceStaticInfo.lcdResolution = deviceInfo.getLcdResolution();
        deviceStaticInfo.crashCount = deviceInfo.getCrashCount();

        // The count is stored as is, but the item list is serialized to JSON only when the count
        // is positive. For example, a count of 2 writes the JSON array of the two returned items,
        // while a count of 0 leaves the loaded row's hardwareAttackItem as it was and leaves a new
        // row's unset. The comparison unboxes the Integer, so the source has to return a non-null
        // count.
        deviceStaticInfo.hardwareAttackCount = deviceInfo.getHardwareAttackCount();
        if (deviceInfo.getHardwareAttackCount() > 0) {
            deviceStaticInfo.hardwareAttackItem = GsonUtils.toJson(deviceInfo.getHardwareAttackItem());
        }
        deviceStaticInfo.patchLevelList = deviceInfo.getPatchLevelList();
        deviceStaticInfo.patchHash = deviceInfo.getPatchHash();
        deviceStaticInfo.icAuthPckgname = deviceInfo.getIcAuthPckgname();
        deviceStaticInfo.icAuthAdbCount = deviceInfo.getIcAuthAdbCount();
        deviceStaticInfo.icAuthAdbTime = deviceInfo.getIcAuthAdbTime();
        deviceStaticInfo.icAuthAdbSite = deviceInfo.getIcAuthAdbSite();
        deviceStaticInfo.icAuthCertificateCount = deviceInfo.getIcAuthCertificateCount();
        deviceStaticInfo.icAuthCertificateTime = deviceInfo.getIcAuthCertificateTime();
        deviceStaticInfo.icAuthCertificateSite = deviceInfo.getIcAuthCertificateSite();
        deviceStaticInfo.softwareAttackCount = deviceInfo.getSoftwareAttackCount();
        // Same rule as the hardware list: a count of 3 writes the JSON of the returned list, and a
        // count of 0 leaves softwareItem untouched.
        if (deviceInfo.getSoftwareAttackCount() > 0) {
            deviceStaticInfo.softwareItem = GsonUtils.toJson(deviceInfo.getSoftwareAttackItem());
        }
        // Here the trigger is a non-null list rather than a count, so an empty list is still
        // written, as an empty JSON array.
        if (deviceInfo.getFirmwareUpdateItem() != null) {
            deviceStaticInfo.firmwareUpdateItem = GsonUtils.toJson(deviceInfo.getFirmwareUpdateItem());
        }
        deviceStaticInfo.ipForbidden = deviceInfo.getIpForbidden();
        // A second lookup by serial decides between insert and update, so a row is inserted only
        // when none with this serial exists yet.
        if (deviceStaticInfoDao.getDeviceStaticInfoBySn(deviceStaticInfo.sn) == null) {
            deviceStaticInfoDao.insert(deviceStaticInfo);
        } else {
            deviceStaticInfoDao.update(deviceStaticInfo);
        }
    }

    /**
     * Rebuilds the dynamic-info row for the current serial, then writes one app row per reported
     * app and one power row per reported uid. The parent row is saved before the child rows, and
     * each child row carries the serial in appId or powerConsumptionId, the same value the parent
     * stores in those two fields.
     */
    public void updateDynamicInfo() {
        Timber.i("%s Device DynamicInfo Insert", NewlandDevice);
        String sn = deviceInfo.getSn();
        DeviceDynamicInfoDao deviceDynamicInfoDao = HyperTerminalDatabase.getInstance().deviceDynamicInfoDao();
        DeviceDynamicInfo deviceDynamicInfo = deviceDynamicInfoDao.getDeviceDynamicInfoBySn(sn);
        if (deviceDynamicInfo == null) {
            deviceDynamicInfo = new DeviceDynamicInfo();
        }

        // The saved serial comes from a fresh getSn call, and the insert-or-update check below
        // uses this field, not the local sn.
        deviceDynamicInfo.sn = deviceInfo.getSn();
        deviceDynamicInfo.powerUpTime = deviceInfo.getPowerUpTime();

        deviceDynamicInfo.batteryLevel = deviceInfo.getBatteryLevel();
        deviceDynamicInfo.printMitersTotal = deviceInfo.getPrintMitersTotal();
        deviceDynamicInfo.printHeatingTime = deviceInfo.getPrintHeatingTime();
        deviceDynamicInfo.printMitersPrint = deviceInfo.getPrintMitersPrint();
        deviceDynamicInfo.printMitersWaste = deviceInfo.getPrintMitersWaste();

        deviceDynamicInfo.printLastStatus = deviceInfo.getPrintLastStatus();
        // Serialized only when the list is non-null; a null list leaves the stored printAppUsage
        // as it was.
        if (deviceInfo.getPrintAppUsage() != null) {
            deviceDynamicInfo.printAppUsage = GsonUtils.toJson(deviceInfo.getPrintAppUsage());
        }
        deviceDynamicInfo.pinpadLastStatus = deviceInfo.getPinpadLastStatus();
        deviceDynamicInfo.samLastStatus = deviceInfo.getSamLastStatus();
        deviceDynamicInfo.magneticCardOperate = deviceInfo.getMagneticCardOperate();
        deviceDynamicInfo.magneticCardLastStatus = deviceInfo.getMagneticCardLastStatus();
        deviceDynamicInfo.icCardOperate = deviceInfo.getIcCardOperate();
        deviceDynamicInfo.icCardLastStatus = deviceInfo.getIcCardLastStatus();
        deviceDynamicInfo.rfcCardOperate = deviceInfo.getRfcCardOperate();
        deviceDynamicInfo.rfcCardSuccess = deviceInfo.getRfcCardSuccess();
        deviceDynamicInfo.rfcCardFailed = deviceInfo.getRfcCardFailed();
        deviceDynamicInfo.rfcCardLastStatus = deviceInfo.getRfcCardLastStatus();
        deviceDynamicInfo.earphoneCount = deviceInfo.getEarphoneCount();
        deviceDynamicInfo.usbOperate = deviceInfo.getUsbOperate();
        deviceDynamicInfo.storageAvailable = deviceInfo.getStorageAvailable();
        deviceDynamicInfo.storageBrush = deviceInfo.getStorageBrush();
        deviceDynamicInfo.cameraOpen = deviceInfo.getCameraOpen();
        deviceDynamicInfo.cameraOpenBack = deviceInfo.getCameraOpenBack();
        deviceDynamicInfo.cameraFlashlight = deviceInfo.getCameraFlashlight();
        deviceDynamicInfo.cameraFrontLastStatus = deviceInfo.getCameraFrontLastStatus();
        deviceDynamicInfo.cameraBackLastStatus = deviceInfo.getCameraBackLastStatus();
        deviceDynamicInfo.physicalKeyPower = deviceInfo.getPhysicalKeyPower();
        deviceDynamicInfo.physicalKeyVolDn = deviceInfo.getPhysicalKeyVolDn();
        deviceDynamicInfo.physicalKeyVolUp = deviceInfo.getPhysicalKeyVolUp();

        deviceDynamicInfo.touchscreenCount = deviceInfo.getTouchscreenCount();
        deviceDynamicInfo.lcdLighten = deviceInfo.getLcdLighten();
        deviceDynamicInfo.lcdButtonLighten = deviceInfo.getLcdButtonLighten();

        deviceDynamicInfo.gpsLocation = deviceInfo.getGpsLocation();

        // These two getters return primitive booleans, so unlike the Integer fields they never
        // yield null.
        deviceDynamicInfo.wlanStatus = deviceInfo.isWlanStatus();
        deviceDynamicInfo.wlanHotspots = deviceInfo.getWlanHotspots();
        deviceDynamicInfo.wlanSecurity = deviceInfo.getWlanSecurity();
        deviceDynamicInfo.wlanDuration = deviceInfo.getWlanDuration();
        deviceDynamicInfo.wlanLink = deviceInfo.getWlanLink();
        deviceDynamicInfo.wlanFailed = deviceInfo.getWlanFailed();

        deviceDynamicInfo.bluetoothOperate = deviceInfo.getBluetoothOperate();
        deviceDynamicInfo.bluetoothStatus = deviceInfo.isBluetoothStatus();
        deviceDynamicInfo.bluetoothPairing = deviceInfo.getBluetoothPairing();

        deviceDynamicInfo.cellularOperators = deviceInfo.getCellularOperators();
        deviceDynamicInfo.cellularApn = deviceInfo.getCellularApn();
        deviceDynamicInfo.cellularMode = deviceInfo.getCellularMode();
        deviceDynamicInfo.cellularTrafficMonthly = deviceInfo.getCellularTrafficMonthly();

        // Stored on the parent row and also used below to decide whether app rows are written.
        // That check unboxes it, so it needs a non-null value.
        deviceDynamicInfo.appCnt = deviceInfo.getAppCnt();

        // Both link ids are simply the serial, matching the appId and powerConsumptionId written
        // into each child row below.
        deviceDynamicInfo.appId = deviceDynamicInfo.sn;
        deviceDynamicInfo.powerConsumptionId = deviceDynamicInfo.sn;

        deviceDynamicInfo.accessSiteItem = deviceInfo.getAccessSiteItem();
        // Same insert-or-update choice as in updateStaticInfo, based on a second lookup by serial.
        if (deviceDynamicInfoDao.getDeviceDynamicInfoBySn(deviceDynamicInfo.sn) == null) {
            deviceDynamicInfoDao.insert(deviceDynamicInfo);
        } else {
            deviceDynamicInfoDao.update(deviceDynamicInfo);
        }

        // App rows are built only when the reported count is positive. The loop then walks
        // getAppItem, so the count and the list are expected to agree: for example, a count of 3
        // with three items gives three rows.
        if (deviceInfo.getAppCnt() > 0) {
            List<DeviceAppinfo> deviceAppinfoList = new ArrayList<>();
            DeviceAppinfoDao deviceAppinfoDao = HyperTerminalDatabase.getInstance().deviceAppinfoDao();
            for (AppInfo.AppItem appItem : deviceInfo.getAppItem()) {
                String app_name = appItem.getName();
                // Existing rows are matched by app name alone, not by name and serial, so a stored
                // row with the same name is reused and overwritten.
                DeviceAppinfo deviceAppinfo = deviceAppinfoDao.getDeviceAppinfoByAppName(app_name);
                if (deviceAppinfo == null) {
                    deviceAppinfo = new DeviceAppinfo();
                }
                deviceAppinfo.appId = deviceInfo.getSn();
                deviceAppinfo.appName = appItem.getName();
                deviceAppinfo.codepath = appItem.getCodePath();
                deviceAppinfo.hash = appItem.getHash();
                deviceAppinfo.cerName = appItem.getCerName();
                deviceAppinfo.caName = appItem.getCaName();
                deviceAppinfo.installCnt = appItem.getInstallCount();
                deviceAppinfo.time = appItem.getTime();
                deviceAppinfoList.add(deviceAppinfo);
            }
            // All collected rows go to the DAO in one call as an array; three items mean one
            // insert with an array of length 3. Loaded rows are passed to insert as well, so the
            // DAO decides how a clash with an existing row is handled.
            deviceAppinfoDao.insert(deviceAppinfoList.toArray(new DeviceAppinfo[0]));
        }

        // Power rows depend only on a non-null list, not on a count, so an empty list still leads
        // to an insert call with an empty array.
        if (deviceInfo.getPowerConsumptionItem() != null) {
            List<DevicePowerConsumptionInfo> devicePowerConsumptionInfoList = new ArrayList<>();
            DevicePowerConsumptionInfoDao devicePowerConsumptionInfoDao = HyperTerminalDatabase.getInstance().devicePowerConsumptionInfoDao();

            for (PowerConsumptionInfo.PowerConsumptionItem powerConsumptionItem : deviceInfo.getPowerConsumptionItem()) {
                String uid = powerConsumptionItem.getUid();
                // Matched by uid, so each uid maps to one reused row whose values are overwritten
                // below.
                DevicePowerConsumptionInfo devicePowerConsumptionInfo = devicePowerConsumptionInfoDao.getDevicePowerConsumptionInfoByUid(uid);
                if (devicePowerConsumptionInfo == null) {
                    devicePowerConsumptionInfo = new DevicePowerConsumptionInfo();
                }
                devicePowerConsumptionInfo.powerConsumptionId = deviceInfo.getSn();
                devicePowerConsumptionInfo.uid = powerConsumptionItem.getUid();
                devicePowerConsumptionInfo.percent = powerConsumptionItem.getPercent();
                devicePowerConsumptionInfo.packages = powerConsumptionItem.getPackages();
                devicePowerConsumptionInfo.cpu = powerConsumptionItem.getCpu();
                devicePowerConsumptionInfo.cpuForeground = powerConsumptionItem.getCpuForeground();
                devicePowerConsumptionInfo.wakeLock = powerConsumptionItem.getWakeLock();
                devicePowerConsumptionInfo.gpsTime = powerConsumptionItem.getGpsTime();
                devicePowerConsumptionInfo.wifiRunning = powerConsumptionItem.getWifiRunning();
                devicePowerConsumptionInfo.dataRecv = powerConsumptionItem.getDataRecv();
                devicePowerConsumptionInfo.dataSend = powerConsumptionItem.getDataSend();
                devicePowerConsumptionInfo.radioActive = powerConsumptionItem.getRadioActive();
                devicePowerConsumptionInfo.dataWifiRecv = powerConsumptionItem.getDataWifiRecv();
                devicePowerConsumptionInfo.dataWifiSend = powerConsumptionItem.getDataWifiSend();
                devicePowerConsumptionInfoList.add(devicePowerConsumptionInfo);
            }
            // Same single batched insert as for the app rows.
            devicePowerConsumptionInfoDao.insert(devicePowerConsumptionInfoList.toArray(new DevicePowerConsumptionInfo[0]));
        }
    }

    /**
     * Holds the lazily assigned singleton; it is written only inside the synchronized getInstance.
     */
    private static class Holder {
        private static DeviceInfoUpdateManager INSTANCE;
    }
}
