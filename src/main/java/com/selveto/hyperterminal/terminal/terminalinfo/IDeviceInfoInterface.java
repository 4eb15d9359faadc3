/*
 * Declares the device-information source that DeviceInfoUpdateManager reads, field by field, into
 * its database rows. The getters before the DeviceDynamicInfo marker feed the static row and the
 * rest feed the dynamic row. The list-returning getters are either serialized to JSON or expanded
 * into separate app and power-consumption rows. Numeric values are boxed Integer and so can be
 * null, but that caller unboxes three of them in comparisons.
 */
package com.selveto.hyperterminal.terminal.terminalinfo;

import com.selveto.hyperterminal.terminal.terminalinfo.parser.bean.AppInfo;
import com.selveto.hyperterminal.terminal.terminalinfo.parser.bean.FirmwareUpdateInfo;
import com.selveto.hyperterminal.terminal.terminalinfo.parser.bean.HardwareAttackInfo;
import com.selveto.hyperterminal.terminal.terminalinfo.parser.bean.PowerConsumptionInfo;
import com.selveto.hyperterminal.terminal.terminalinfo.parser.bean.PrintInfo;
import com.selveto.hyperterminal.terminal.terminalinfo.parser.bean.SoftwareAttackInfo;

import java.util.List;

public interface IDeviceInfoInterface {

    /**
     * DeviceStaticInfo
     */
    String getSn();


    String getHardwareConfig();

    String getBaseband();

    String getImei();

    String getManufactureDate();

    String getManufacturer();

    String getMeid();

    String getModel();

    String getPn();

    String getSerialNum();

    String getVersion();

    String getEmmc();

    String getSecurity();

    String getNoncontact();

    String getNcc();

    String getPrinter();

    Integer getPowerOperate();

    String getPowerOnTime();

    Integer getBatteryOperate();

    Integer getBatteryCharge();

    Integer getBatteryChargeDuration();

    String getCameraFrontModel();

    String getCameraBackModel();

    String getCameraFrontResolution();

    String getCameraBackResolution();

    String getTouchscreenResolution();

    String getTouchscreenVersion();

    String getLcdFactory();

    String getLcdResolution();

    Integer getCrashCount();

    /**
     * The update manager compares this with zero before reading getHardwareAttackItem, so it has
     * to be non-null, and positive whenever that list should be stored.
     */
    Integer getHardwareAttackCount();

    /**
     * Serialized whole to JSON into the static row's hardwareAttackItem, and only when the count
     * above is positive.
     */
    List<HardwareAttackInfo.HardwareAttackItem> getHardwareAttackItem();

    String getPatchLevelList();

    String getPatchHash();

    String getIcAuthPckgname();

    Integer getIcAuthAdbCount();

    String getIcAuthAdbTime();

    String getIcAuthAdbSite();

    Integer getIcAuthCertificateCount();

    String getIcAuthCertificateTime();

    String getIcAuthCertificateSite();

    /**
     * Gates getSoftwareAttackItem the same way: its list is stored only when this count is above
     * zero, and the value is unboxed for that check.
     */
    Integer getSoftwareAttackCount();

    List<SoftwareAttackInfo.SoftwareAttackItem> getSoftwareAttackItem();

    /**
     * Stored as JSON whenever it is non-null, with no count to gate it.
     */
    List<FirmwareUpdateInfo.FirmwareUpdateItem> getFirmwareUpdateItem();

    String getIpForbidden();

    /**
     * DeviceDynamicInfo
     */
    String getPowerUpTime();










    Integer getBatteryLevel();

    Integer getPrintMitersTotal();

    Integer getPrintHeatingTime();

    Integer getPrintMitersPrint();

    Integer getPrintMitersWaste();

    Integer getPrintLastStatus();

    List<PrintInfo.AppUsage> getPrintAppUsage();


    Integer getPinpadLastStatus();


    Integer getSamLastStatus();

    Integer getMagneticCardOperate();

    Integer getMagneticCardLastStatus();

    Integer getIcCardOperate();

    Integer getIcCardLastStatus();

    Integer getRfcCardOperate();

    Integer getRfcCardSuccess();

    Integer getRfcCardFailed();

    Integer getRfcCardLastStatus();

    Integer getEarphoneCount();

    Integer getUsbOperate();

    String getStorageAvailable();

    Integer getStorageBrush();


    Integer getCameraOpen();

    Integer getCameraOpenBack();

    Integer getCameraFlashlight();

    Integer getCameraFrontLastStatus();

    Integer getCameraBackLastStatus();


    Integer getPhysicalKeyPower();

    Integer getPhysicalKeyVolDn();

    Integer getPhysicalKeyVolUp();


    Integer getTouchscreenCount();

    Integer getLcdLighten();

    Integer getLcdButtonLighten();

    String getGpsLocation();

    /**
     * One of two primitive boolean getters, so it always yields a value, unlike the Integer ones.
     */
    boolean isWlanStatus();

    String getWlanHotspots();

    String getWlanSecurity();

    String getWlanDuration();

    Integer getWlanLink();

    Integer getWlanFailed();

    Integer getBluetoothOperate();

    boolean isBluetoothStatus();

    String getBluetoothPairing();

    String getCellularOperators();

    String getCellularApn();

    String getCellularMode();

    Integer getCellularTrafficMonthly();

    /**
     * Besides being stored, a positive value here makes the update manager walk getAppItem, so the
     * two should agree.
     */
    Integer getAppCnt();

    /**
     * Each item becomes one app row, looked up by its name.
     */
    List<AppInfo.AppItem> getAppItem();

    /**
     * Each item becomes one power row, looked up by its uid; a null list skips these rows
     * entirely.
     */
    List<PowerConsumptionInfo.PowerConsumptionItem> getPowerConsumptionItem();

    /**
     * Copied as a plain string into the dynamic row, unlike the list getters, which are serialized
     * or expanded.
     */
    String getAccessSiteItem();
}
