/*
 * Gives callers one device-information source by picking one of two IDeviceInfoInterface
 * implementations at construction and forwarding every query to it. The constructor asks the
 * NSDKDeviceSDK singleton for its device check, choosing NsdkDeviceInfoImpl when it returns true
 * and NativeDeviceInfoImpl otherwise. The chosen backend sits in a final field, and every getter
 * returns that backend's value as is, with no lookup, conversion or caching of its own. Because
 * the check runs only once, an instance keeps the same backend for its whole life; re-checking
 * needs a new instance.
 */
package com.selveto.hyperterminal.terminal.terminalinfo.strategy;

import com.selveto.hyperterminal.terminal.terminalinfo.IDeviceInfoInterface;
import com.selveto.hyperterminal.terminal.terminalinfo.impl.NativeDeviceInfoImpl;
import com.selveto.hyperterminal.terminal.terminalinfo.impl.NsdkDeviceInfoImpl;
import com.selveto.hyperterminal.terminal.terminalinfo.parser.bean.AppInfo;
import com.selveto.hyperterminal.terminal.terminalinfo.parser.bean.FirmwareUpdateInfo;
import com.selveto.hyperterminal.terminal.terminalinfo.parser.bean.HardwareAttackInfo;
import com.selveto.hyperterminal.terminal.terminalinfo.parser.bean.PowerConsumptionInfo;
import com.selveto.hyperterminal.terminal.terminalinfo.parser.bean.PrintInfo;
import com.selveto.hyperterminal.terminal.terminalinfo.parser.bean.SoftwareAttackInfo;
import com.selveto.nexo.scap.sdkal.NSDKDeviceSDK;

import java.util.List;

/**
 * Works as a pure pass-through for IDeviceInfoInterface by way of DeviceInfoStrategy. A method
 * added to IDeviceInfoInterface without a default body needs a matching forwarding override here,
 * or this class stops compiling.
 */
public class ManufacturerPriortyDeviceInfoStrategy implements DeviceInfoStrategy {
    /**
     * Assigned once in the constructor and never reassigned. Both branches there create a new
     * object, so the field is never null after construction. Being final, the reference is visible
     * to other threads once the constructor finishes; whether concurrent calls on it are sound
     * depends on the backend.
     */
    final IDeviceInfoInterface deviceInfoInterface;

    /**
     * Calls NSDKDeviceSDK.getInstance() while constructing, so an exception from that call, or
     * from either implementation's constructor, propagates out and no strategy is created.
     */
    public ManufacturerPriortyDeviceInfoStrategy() {
        // The ternary picks the backend. A true result from the SDK check gives NsdkDeviceInfoImpl
        // and false gives NativeDeviceInfoImpl. For example, on a device where the check returns
        // false, getSn() below ends up in NativeDeviceInfoImpl.getSn().
        deviceInfoInterface = NSDKDeviceSDK.getInstance().isNewlandDevice() ? new NsdkDeviceInfoImpl() : new NativeDeviceInfoImpl();
    }

    /**
     * Like every getter below, this is a single forwarding call with no checks. A null or empty
     * string from the backend reaches the caller unchanged.
     */
    @Override
    public String getSn() {
        return deviceInfoInterface.getSn();
    }

    @Override
    public String getHardwareConfig() {
        return deviceInfoInterface.getHardwareConfig();
    }

    @Override
    public String getImei() {
        return deviceInfoInterface.getImei();
    }

    @Override
    public String getManufactureDate() {
        return deviceInfoInterface.getManufactureDate();
    }

    @Override
    public String getManufacturer() {
        return deviceInfoInterface.getManufacturer();
    }

    @Override
    public String getMeid() {
        return deviceInfoInterface.getMeid();
    }

    @Override
    public String getModel() {
        return deviceInfoInterface.getModel();
    }

    @Override
    public String getPn() {
        return deviceInfoInterface.getPn();
    }

    @Override
    public String getSerialNum() {
        return deviceInfoInterface.getSerialNum();
    }

    @Override
    public String getVersion() {
        return deviceInfoInterface.getVersion();
    }

    @Override
    public String getBaseband() {
        return deviceInfoInterface.getBaseband();
    }

    @Override
    public String getEmmc() {
        return deviceInfoInterface.getEmmc();
    }

    @Override
    public String getSecurity() {
        return deviceInfoInterface.getSecurity();
    }

    @Override
    public String getNoncontact() {
        return deviceInfoInterface.getNoncontact();
    }

    @Override
    public String getNcc() {
        return deviceInfoInterface.getNcc();
    }

    @Override
    public String getPrinter() {
        return deviceInfoInterface.getPrinter();
    }

    /**
     * Returns the backend's boxed Integer unchanged. If the backend yields null, a caller that
     * unboxes it into an int gets a NullPointerException, so keep the Integer type when storing
     * the value.
     */
    @Override
    public Integer getPowerOperate() {
        return deviceInfoInterface.getPowerOperate();
    }

    /**
     * Forwarded separately from getPowerUpTime further down; this class does not relate the two
     * values, and each comes from its own backend method.
     */
    @Override
    public String getPowerOnTime() {
        return deviceInfoInterface.getPowerOnTime();
    }

    @Override
    public Integer getBatteryOperate() {
        return deviceInfoInterface.getBatteryOperate();
    }

    @Override
    public Integer getBatteryChargeDuration() {
        return deviceInfoInterface.getBatteryChargeDuration();
    }

    @Override
    public Integer getBatteryCharge() {
        return deviceInfoInterface.getBatteryCharge();
    }

    /**
     * The count and the item list below come from separate backend calls. Nothing here derives the
     * count from the list size or checks that they agree.
     */
    @Override
    public Integer getHardwareAttackCount() {
        return deviceInfoInterface.getHardwareAttackCount();
    }

    /**
     * No copy is made at this level; the caller receives exactly the reference the backend
     * returns. Whether changes to it affect the backend's own data depends on the backend.
     */
    @Override
    public List<HardwareAttackInfo.HardwareAttackItem> getHardwareAttackItem() {
        return deviceInfoInterface.getHardwareAttackItem();
    }

    @Override
    public String getCameraBackModel() {
        return deviceInfoInterface.getCameraBackModel();
    }

    @Override
    public String getCameraFrontModel() {
        return deviceInfoInterface.getCameraFrontModel();
    }

    @Override
    public String getCameraBackResolution() {
        return deviceInfoInterface.getCameraBackResolution();
    }

    @Override
    public String getCameraFrontResolution() {
        return deviceInfoInterface.getCameraFrontResolution();
    }

    @Override
    public String getTouchscreenResolution() {
        return deviceInfoInterface.getTouchscreenResolution();
    }

    @Override
    public String getTouchscreenVersion() {
        return deviceInfoInterface.getTouchscreenVersion();
    }

    @Override
    public String getLcdFactory() {
        return deviceInfoInterface.getLcdFactory();
    }

    @Override
    public String getLcdResolution() {
        return deviceInfoInterface.getLcdResolution();
    }

    /**
     * Passed through as a boxed Integer with no default, so null stays possible here, just as with
     * the other Integer getters.
     */
    @Override
    public Integer getCrashCount() {
        return deviceInfoInterface.getCrashCount();
    }

    /**
     * Returns the backend's list reference directly. An empty or null list is not replaced with
     * anything at this level.
     */
    @Override
    public List<FirmwareUpdateInfo.FirmwareUpdateItem> getFirmwareUpdateItem() {
        return deviceInfoInterface.getFirmwareUpdateItem();
    }

    @Override
    public String getIcAuthPckgname() {
        return deviceInfoInterface.getIcAuthPckgname();
    }

    @Override
    public Integer getIcAuthAdbCount() {
        return deviceInfoInterface.getIcAuthAdbCount();
    }

    @Override
    public String getIcAuthAdbTime() {
        return deviceInfoInterface.getIcAuthAdbTime();
    }

    @Override
    public String getIcAuthAdbSite() {
        return deviceInfoInterface.getIcAuthAdbSite();
    }

    @Override
    public Integer getIcAuthCertificateCount() {
        return deviceInfoInterface.getIcAuthCertificateCount();
    }

    @Override
    public String getIcAuthCertificateTime() {
        return deviceInfoInterface.getIcAuthCertificateTime();
    }

    @Override
    public String getIcAuthCertificateSite() {
        return deviceInfoInterface.getIcAuthCertificateSite();
    }

    @Override
    public String getPatchLevelList() {
        return deviceInfoInterface.getPatchLevelList();
    }

    @Override
    public String getPatchHash() {
        return deviceInfoInterface.getPatchHash();
    }

    @Override
    public String getIpForbidden() {
        return deviceInfoInterface.getIpForbidden();
    }

    /**
     * The same split as the hardware attack pair: the count and the items below are fetched
     * independently, and this class does not reconcile them.
     */
    @Override
    public Integer getSoftwareAttackCount() {
        return deviceInfoInterface.getSoftwareAttackCount();
    }

    @Override
    public List<SoftwareAttackInfo.SoftwareAttackItem> getSoftwareAttackItem() {
        return deviceInfoInterface.getSoftwareAttackItem();
    }

    /**
     * A String, unlike the Integer counters around it. Any parsing or formatting of the value is
     * left to the caller.
     */
    @Override
    public String getPowerUpTime() {
        return deviceInfoInterface.getPowerUpTime();
    }

    @Override
    public Integer getBatteryLevel() {
        return deviceInfoInterface.getBatteryLevel();
    }

    /**
     * The total, print and waste figures are three separate backend calls. This class does no
     * arithmetic between them and does not check, for example, that print plus waste equals the
     * total.
     */
    @Override
    public Integer getPrintMitersTotal() {
        return deviceInfoInterface.getPrintMitersTotal();
    }

    @Override
    public Integer getPrintMitersPrint() {
        return deviceInfoInterface.getPrintMitersPrint();
    }

    @Override
    public Integer getPrintMitersWaste() {
        return deviceInfoInterface.getPrintMitersWaste();
    }

    @Override
    public Integer getPrintHeatingTime() {
        return deviceInfoInterface.getPrintHeatingTime();
    }

    @Override
    public Integer getPrintLastStatus() {
        return deviceInfoInterface.getPrintLastStatus();
    }

    /**
     * A list of usage entries, forwarded the same way as the other list getters: no copy, no null
     * check, no filtering.
     */
    @Override
    public List<PrintInfo.AppUsage> getPrintAppUsage() {
        return deviceInfoInterface.getPrintAppUsage();
    }

    @Override
    public Integer getPinpadLastStatus() {
        return deviceInfoInterface.getPinpadLastStatus();
    }

    @Override
    public Integer getSamLastStatus() {
        return deviceInfoInterface.getSamLastStatus();
    }

    @Override
    public Integer getMagneticCardOperate() {
        return deviceInfoInterface.getMagneticCardOperate();
    }

    @Override
    public Integer getMagneticCardLastStatus() {
        return deviceInfoInterface.getMagneticCardLastStatus();
    }

    @Override
    public Integer getIcCardOperate() {
        return deviceInfoInterface.getIcCardOperate();
    }

    @Override
    public Integer getIcCardLastStatus() {
        return deviceInfoInterface.getIcCardLastStatus();
    }

    @Override
    public Integer getRfcCardOperate() {
        return deviceInfoInterface.getRfcCardOperate();
    }

    /**
     * The success and failure counts are fetched separately from getRfcCardOperate. No sum or
     * ratio is computed here.
     */
    @Override
    public Integer getRfcCardSuccess() {
        return deviceInfoInterface.getRfcCardSuccess();
    }

    @Override
    public Integer getRfcCardFailed() {
        return deviceInfoInterface.getRfcCardFailed();
    }

    @Override
    public Integer getRfcCardLastStatus() {
        return deviceInfoInterface.getRfcCardLastStatus();
    }

    @Override
    public Integer getEarphoneCount() {
        return deviceInfoInterface.getEarphoneCount();
    }

    @Override
    public Integer getUsbOperate() {
        return deviceInfoInterface.getUsbOperate();
    }

    @Override
    public String getStorageAvailable() {
        return deviceInfoInterface.getStorageAvailable();
    }

    @Override
    public Integer getStorageBrush() {
        return deviceInfoInterface.getStorageBrush();
    }

    @Override
    public Integer getCameraOpen() {
        return deviceInfoInterface.getCameraOpen();
    }

    @Override
    public Integer getCameraOpenBack() {
        return deviceInfoInterface.getCameraOpenBack();
    }

    @Override
    public Integer getCameraFlashlight() {
        return deviceInfoInterface.getCameraFlashlight();
    }

    @Override
    public Integer getCameraFrontLastStatus() {
        return deviceInfoInterface.getCameraFrontLastStatus();
    }

    @Override
    public Integer getCameraBackLastStatus() {
        return deviceInfoInterface.getCameraBackLastStatus();
    }

    @Override
    public Integer getPhysicalKeyPower() {
        return deviceInfoInterface.getPhysicalKeyPower();
    }

    @Override
    public Integer getPhysicalKeyVolDn() {
        return deviceInfoInterface.getPhysicalKeyVolDn();
    }

    @Override
    public Integer getPhysicalKeyVolUp() {
        return deviceInfoInterface.getPhysicalKeyVolUp();
    }

    @Override
    public Integer getTouchscreenCount() {
        return deviceInfoInterface.getTouchscreenCount();
    }

    @Override
    public Integer getLcdLighten() {
        return deviceInfoInterface.getLcdLighten();
    }

    @Override
    public Integer getLcdButtonLighten() {
        return deviceInfoInterface.getLcdButtonLighten();
    }

    @Override
    public String getGpsLocation() {
        return deviceInfoInterface.getGpsLocation();
    }

    /**
     * This returns a primitive boolean, unlike the Integer getters, so the backend must give a
     * definite true or false and null cannot pass through.
     */
    @Override
    public boolean isWlanStatus() {
        return deviceInfoInterface.isWlanStatus();
    }

    @Override
    public String getWlanHotspots() {
        return deviceInfoInterface.getWlanHotspots();
    }

    @Override
    public String getWlanSecurity() {
        return deviceInfoInterface.getWlanSecurity();
    }

    @Override
    public String getWlanDuration() {
        return deviceInfoInterface.getWlanDuration();
    }

    /**
     * The link and failure counts are boxed Integers, so a null from the backend is passed on to
     * the caller as it is.
     */
    @Override
    public Integer getWlanLink() {
        return deviceInfoInterface.getWlanLink();
    }

    @Override
    public Integer getWlanFailed() {
        return deviceInfoInterface.getWlanFailed();
    }

    @Override
    public Integer getBluetoothOperate() {
        return deviceInfoInterface.getBluetoothOperate();
    }

    /**
     * Primitive boolean status, while the neighbouring getBluetoothOperate returns a nullable
     * Integer. Callers treating the two alike must allow for that difference.
     */
    @Override
    public boolean isBluetoothStatus() {
        return deviceInfoInterface.isBluetoothStatus();
    }

    @Override
    public String getBluetoothPairing() {
        return deviceInfoInterface.getBluetoothPairing();
    }

    @Override
    public String getCellularOperators() {
        return deviceInfoInterface.getCellularOperators();
    }

    @Override
    public String getCellularApn() {
        return deviceInfoInterface.getCellularApn();
    }

    @Override
    public String getCellularMode() {
        return deviceInfoInterface.getCellularMode();
    }

    /**
     * A monthly figure taken straight from the backend. No period boundary or unit conversion is
     * applied here.
     */
    @Override
    public Integer getCellularTrafficMonthly() {
        return deviceInfoInterface.getCellularTrafficMonthly();
    }

    /**
     * The count and the item list from getAppItem are separate backend calls. Nothing here ties
     * the count to the list size.
     */
    @Override
    public Integer getAppCnt() {
        return deviceInfoInterface.getAppCnt();
    }

    @Override
    public List<AppInfo.AppItem> getAppItem() {
        return deviceInfoInterface.getAppItem();
    }

    @Override
    public List<PowerConsumptionInfo.PowerConsumptionItem> getPowerConsumptionItem() {
        return deviceInfoInterface.getPowerConsumptionItem();
    }

    /**
     * Returns a String even though its name ends in Item, unlike the other Item getters, which
     * return lists. It is forwarded unchanged like the rest.
     */
    @Override
    public String getAccessSiteItem() {
        return deviceInfoInterface.getAccessSiteItem();
    }
}
