/*
 * Merges two device-information providers into one by asking the native provider first and asking
 * the NSDK-backed provider only for values the native one left empty, and only when the
 * isNewlandDevice flag is true. A String result counts as empty when TextUtils.isEmpty is true, an
 * Integer when it equals 0, and a list when isEmpty() is true. In each case the second provider's
 * answer is returned as is, with no further check and no third source. The two boolean getters
 * read the native provider alone. The constructor fixes both providers and the flag, every getter
 * shares them, and the class keeps no other state.
 */
package com.selveto.hyperterminal.terminal.terminalinfo.strategy;

import android.text.TextUtils;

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
 * Every getter works out its value on each call and caches nothing, so repeated calls follow the
 * providers' current answers and may switch source between calls.
 */
public class NativePriorityDeviceInfoStrategy implements DeviceInfoStrategy {

    /**
     * Read once from the NSDKDeviceSDK singleton in the constructor. When it is false, no getter
     * calls nsdkDeviceInfo, and the native result is returned even if it is null, empty or zero.
     */
    final boolean isNewlandDevice;

    /**
     * Primary source. Every getter calls it first, and its value wins whenever it is non-empty,
     * non-zero, or the flag is false.
     */
    final IDeviceInfoInterface nativeDeviceInfo;

    /**
     * Fallback source. A getter calls it at most once, only after the native value came back empty
     * or zero on a device where the flag is true.
     */
    final IDeviceInfoInterface nsdkDeviceInfo;

    /**
     * Both providers are built unconditionally, so the NSDK-backed one exists even when the flag
     * is false, though no getter will query it then. The flag is captured here, so this instance
     * never sees a later change in what the SDK reports.
     */
    public NativePriorityDeviceInfoStrategy() {
        isNewlandDevice = NSDKDeviceSDK.getInstance().isNewlandDevice();
        nativeDeviceInfo = new NativeDeviceInfoImpl();
        nsdkDeviceInfo = new NsdkDeviceInfoImpl();
    }

    /**
     * Worked case for the string getters. Native returns null or an empty string and the flag is
     * true, so the NSDK serial is returned. Native returns a non-empty value, so it is returned
     * without calling the NSDK provider. Native returns an empty string and the flag is false, so
     * the empty string is returned.
     */
    @Override
    public String getSn() {
        String sn = nativeDeviceInfo.getSn();
        // TextUtils.isEmpty treats null and a zero-length string alike, so both trigger the
        // fallback. A string of only spaces is not empty, so it is returned from the native
        // provider.
        if (TextUtils.isEmpty(sn) && isNewlandDevice) {
            // The fallback value is returned unchecked, so an empty or null NSDK answer reaches
            // the caller too.
            return nsdkDeviceInfo.getSn();
        }
        // Reached when the native value is non-empty or the flag is false, so in the second case
        // this may still be null or empty.
        return sn;
    }

    @Override
    public String getHardwareConfig() {
        String hardwareConfig = nativeDeviceInfo.getHardwareConfig();
        if (TextUtils.isEmpty(hardwareConfig) && isNewlandDevice) {
            return nsdkDeviceInfo.getHardwareConfig();
        }
        return hardwareConfig;
    }

    /**
     * Identity values such as this one and getMeid are resolved one at a time. A caller collecting
     * several of them may therefore get a mix of providers when only some native values are empty.
     */
    @Override
    public String getImei() {
        String imei = nativeDeviceInfo.getImei();
        if (TextUtils.isEmpty(imei) && isNewlandDevice) {
            return nsdkDeviceInfo.getImei();
        }
        return imei;
    }

    /**
     * The raw string from whichever provider answered is passed through. No parsing or format
     * check happens here.
     */
    @Override
    public String getManufactureDate() {
        String manufactureDate = nativeDeviceInfo.getManufactureDate();
        if (TextUtils.isEmpty(manufactureDate) && isNewlandDevice) {
            return nsdkDeviceInfo.getManufactureDate();
        }
        return manufactureDate;
    }

    @Override
    public String getManufacturer() {
        String manufacturer = nativeDeviceInfo.getManufacturer();
        if (TextUtils.isEmpty(manufacturer) && isNewlandDevice) {
            return nsdkDeviceInfo.getManufacturer();
        }
        return manufacturer;
    }

    @Override
    public String getMeid() {
        String meid = nativeDeviceInfo.getMeid();
        if (TextUtils.isEmpty(meid) && isNewlandDevice) {
            return nsdkDeviceInfo.getMeid();
        }
        return meid;
    }

    @Override
    public String getModel() {
        String model = nativeDeviceInfo.getModel();
        if (TextUtils.isEmpty(model) && isNewlandDevice) {
            return nsdkDeviceInfo.getModel();
        }
        return model;
    }

    /**
     * On a device where the flag is false, a null or empty native part number is passed back
     * unchanged, so callers must handle both.
     */
    @Override
    public String getPn() {
        String pn = nativeDeviceInfo.getPn();
        if (TextUtils.isEmpty(pn) && isNewlandDevice) {
            return nsdkDeviceInfo.getPn();
        }
        return pn;
    }

    /**
     * Resolved separately from getSn, so on a flagged device where only one native value is empty,
     * the two results come from different providers.
     */
    @Override
    public String getSerialNum() {
        String serialNum = nativeDeviceInfo.getSerialNum();
        if (TextUtils.isEmpty(serialNum) && isNewlandDevice) {
            return nsdkDeviceInfo.getSerialNum();
        }
        return serialNum;
    }

    /**
     * Each call asks the native provider again. Once the native version becomes non-empty, later
     * calls return it without calling the NSDK provider.
     */
    @Override
    public String getVersion() {
        String version = nativeDeviceInfo.getVersion();
        if (TextUtils.isEmpty(version) && isNewlandDevice) {
            return nsdkDeviceInfo.getVersion();
        }
        return version;
    }

    @Override
    public String getBaseband() {
        String baseband = nativeDeviceInfo.getBaseband();
        if (TextUtils.isEmpty(baseband) && isNewlandDevice) {
            return nsdkDeviceInfo.getBaseband();
        }
        return baseband;
    }

    @Override
    public String getEmmc() {
        String emmc = nativeDeviceInfo.getEmmc();
        if (TextUtils.isEmpty(emmc) && isNewlandDevice) {
            return nsdkDeviceInfo.getEmmc();
        }
        return emmc;
    }

    @Override
    public String getSecurity() {
        String security = nativeDeviceInfo.getSecurity();
        if (TextUtils.isEmpty(security) && isNewlandDevice) {
            return nsdkDeviceInfo.getSecurity();
        }
        return security;
    }

    @Override
    public String getNoncontact() {
        String noncontact = nativeDeviceInfo.getNoncontact();
        if (TextUtils.isEmpty(noncontact) && isNewlandDevice) {
            return nsdkDeviceInfo.getNoncontact();
        }
        return noncontact;
    }

    @Override
    public String getNcc() {
        String ncc = nativeDeviceInfo.getNcc();
        if (TextUtils.isEmpty(ncc) && isNewlandDevice) {
            return nsdkDeviceInfo.getNcc();
        }
        return ncc;
    }

    @Override
    public String getPrinter() {
        String printer = nativeDeviceInfo.getPrinter();
        if (TextUtils.isEmpty(printer) && isNewlandDevice) {
            return nsdkDeviceInfo.getPrinter();
        }
        return printer;
    }

    /**
     * Integer getters treat 0 as missing. A native 0 with the flag true returns whatever the NSDK
     * provider reports, for example 5, while a native 3 is returned directly. So on flagged
     * devices a native count that really is 0 is replaced by the NSDK value.
     */
    @Override
    public Integer getPowerOperate() {
        Integer powerOperate = nativeDeviceInfo.getPowerOperate();
        // The Integer is unboxed and compared numerically with 0, so any Integer holding 0
        // matches, not only one particular instance.
        if (powerOperate == 0 && isNewlandDevice) {
            return nsdkDeviceInfo.getPowerOperate();
        }
        return powerOperate;
    }

    /**
     * Resolved independently of getPowerUpTime below, so the two time strings can come from
     * different providers.
     */
    @Override
    public String getPowerOnTime() {
        String powerOnTime = nativeDeviceInfo.getPowerOnTime();
        if (TextUtils.isEmpty(powerOnTime) && isNewlandDevice) {
            return nsdkDeviceInfo.getPowerOnTime();
        }
        return powerOnTime;
    }

    @Override
    public Integer getBatteryOperate() {
        Integer batteryOperate = nativeDeviceInfo.getBatteryOperate();
        if (batteryOperate == 0 && isNewlandDevice) {
            return nsdkDeviceInfo.getBatteryOperate();
        }
        return batteryOperate;
    }

    /**
     * The charge duration, charge and operate counters each fall back on their own. A native
     * duration of 0 beside a native charge of 4 yields the NSDK duration with the native charge.
     */
    @Override
    public Integer getBatteryChargeDuration() {
        Integer batteryChargeDuration = nativeDeviceInfo.getBatteryChargeDuration();
        if (batteryChargeDuration == 0 && isNewlandDevice) {
            return nsdkDeviceInfo.getBatteryChargeDuration();
        }
        return batteryChargeDuration;
    }

    @Override
    public Integer getBatteryCharge() {
        Integer batteryCharge = nativeDeviceInfo.getBatteryCharge();
        if (batteryCharge == 0 && isNewlandDevice) {
            return nsdkDeviceInfo.getBatteryCharge();
        }
        return batteryCharge;
    }

    /**
     * Resolved independently of getHardwareAttackItem. For example, a native count of 2 with an
     * empty native list on a flagged device yields count 2 from native and the item list from the
     * NSDK provider.
     */
    @Override
    public Integer getHardwareAttackCount() {
        Integer hardwareAttackCount = nativeDeviceInfo.getHardwareAttackCount();
        if (hardwareAttackCount == 0 && isNewlandDevice) {
            return nsdkDeviceInfo.getHardwareAttackCount();
        }
        return hardwareAttackCount;
    }

    /**
     * List getters fall back only on an empty list and return the NSDK list whole. A native list
     * with one item wins even if the NSDK list holds more, and the two lists are never merged.
     */
    @Override
    public List<HardwareAttackInfo.HardwareAttackItem> getHardwareAttackItem() {
        List<HardwareAttackInfo.HardwareAttackItem> hardwareAttackItem = nativeDeviceInfo.getHardwareAttackItem();
        // isEmpty() is called on the native list before the flag is checked, so it runs even on
        // devices where the flag is false.
        if (hardwareAttackItem.isEmpty() && isNewlandDevice) {
            return nsdkDeviceInfo.getHardwareAttackItem();
        }
        return hardwareAttackItem;
    }

    /**
     * Back and front camera details are looked up one by one, so the back model can come from
     * native while the front model comes from the NSDK provider.
     */
    @Override
    public String getCameraBackModel() {
        String cameraBackModel = nativeDeviceInfo.getCameraBackModel();
        if (TextUtils.isEmpty(cameraBackModel) && isNewlandDevice) {
            return nsdkDeviceInfo.getCameraBackModel();
        }
        return cameraBackModel;
    }

    @Override
    public String getCameraFrontModel() {
        String cameraFrontModel = nativeDeviceInfo.getCameraFrontModel();
        if (TextUtils.isEmpty(cameraFrontModel) && isNewlandDevice) {
            return nsdkDeviceInfo.getCameraFrontModel();
        }
        return cameraFrontModel;
    }

    /**
     * Like the camera model getters, an empty native resolution is only replaced on flagged
     * devices. Otherwise the empty value is returned.
     */
    @Override
    public String getCameraBackResolution() {
        String cameraBackResolution = nativeDeviceInfo.getCameraBackResolution();
        if (TextUtils.isEmpty(cameraBackResolution) && isNewlandDevice) {
            return nsdkDeviceInfo.getCameraBackResolution();
        }
        return cameraBackResolution;
    }

    @Override
    public String getCameraFrontResolution() {
        String cameraFrontResolution = nativeDeviceInfo.getCameraFrontResolution();
        if (TextUtils.isEmpty(cameraFrontResolution) && isNewlandDevice) {
            return nsdkDeviceInfo.getCameraFrontResolution();
        }
        return cameraFrontResolution;
    }

    /**
     * Touchscreen resolution and version below are separate lookups with separate fallbacks.
     */
    @Override
    public String getTouchscreenResolution() {
        String touchscreenResolution = nativeDeviceInfo.getTouchscreenResolution();
        if (TextUtils.isEmpty(touchscreenResolution) && isNewlandDevice) {
            return nsdkDeviceInfo.getTouchscreenResolution();
        }
        return touchscreenResolution;
    }

    @Override
    public String getTouchscreenVersion() {
        String touchscreenVersion = nativeDeviceInfo.getTouchscreenVersion();
        if (TextUtils.isEmpty(touchscreenVersion) && isNewlandDevice) {
            return nsdkDeviceInfo.getTouchscreenVersion();
        }
        return touchscreenVersion;
    }

    /**
     * LCD factory and resolution each test their own native value, so one empty native field does
     * not pull the other from the NSDK provider.
     */
    @Override
    public String getLcdFactory() {
        String lcdFactory = nativeDeviceInfo.getLcdFactory();
        if (TextUtils.isEmpty(lcdFactory) && isNewlandDevice) {
            return nsdkDeviceInfo.getLcdFactory();
        }
        return lcdFactory;
    }

    @Override
    public String getLcdResolution() {
        String lcdResolution = nativeDeviceInfo.getLcdResolution();
        if (TextUtils.isEmpty(lcdResolution) && isNewlandDevice) {
            return nsdkDeviceInfo.getLcdResolution();
        }
        return lcdResolution;
    }

    /**
     * A crash count of 0 on a flagged device asks the NSDK provider, and its answer, zero or not,
     * is final.
     */
    @Override
    public Integer getCrashCount() {
        Integer crashCount = nativeDeviceInfo.getCrashCount();
        if (crashCount == 0 && isNewlandDevice) {
            return nsdkDeviceInfo.getCrashCount();
        }
        return crashCount;
    }

    /**
     * Same rule as the other list getters: a non-empty native update list is returned even if the
     * NSDK provider has other entries.
     */
    @Override
    public List<FirmwareUpdateInfo.FirmwareUpdateItem> getFirmwareUpdateItem() {
        List<FirmwareUpdateInfo.FirmwareUpdateItem> firmwareUpdate = nativeDeviceInfo.getFirmwareUpdateItem();
        if (firmwareUpdate.isEmpty() && isNewlandDevice) {
            return nsdkDeviceInfo.getFirmwareUpdateItem();
        }
        return firmwareUpdate;
    }

    /**
     * The package-name string follows the string rule, while the matching counts below follow the
     * zero rule. These are three different emptiness tests across the related getters.
     */
    @Override
    public String getIcAuthPckgname() {
        String icAuthPckgname = nativeDeviceInfo.getIcAuthPckgname();
        if (TextUtils.isEmpty(icAuthPckgname) && isNewlandDevice) {
            return nsdkDeviceInfo.getIcAuthPckgname();
        }
        return icAuthPckgname;
    }

    /**
     * The count, time and site are three independent lookups. A native count of 0 with a non-empty
     * native time on a flagged device gives the NSDK count beside the native time.
     */
    @Override
    public Integer getIcAuthAdbCount() {
        Integer icAuthAdbCount = nativeDeviceInfo.getIcAuthAdbCount();
        if (icAuthAdbCount == 0 && isNewlandDevice) {
            return nsdkDeviceInfo.getIcAuthAdbCount();
        }
        return icAuthAdbCount;
    }

    @Override
    public String getIcAuthAdbTime() {
        String icAuthAdbTime = nativeDeviceInfo.getIcAuthAdbTime();
        if (TextUtils.isEmpty(icAuthAdbTime) && isNewlandDevice) {
            return nsdkDeviceInfo.getIcAuthAdbTime();
        }
        return icAuthAdbTime;
    }

    @Override
    public String getIcAuthAdbSite() {
        String icAuthAdbSite = nativeDeviceInfo.getIcAuthAdbSite();
        if (TextUtils.isEmpty(icAuthAdbSite) && isNewlandDevice) {
            return nsdkDeviceInfo.getIcAuthAdbSite();
        }
        return icAuthAdbSite;
    }

    /**
     * The certificate count, time and site mirror the ADB trio above, and each falls back on its
     * own.
     */
    @Override
    public Integer getIcAuthCertificateCount() {
        Integer icAuthCertificateCount = nativeDeviceInfo.getIcAuthCertificateCount();
        if (icAuthCertificateCount == 0 && isNewlandDevice) {
            return nsdkDeviceInfo.getIcAuthCertificateCount();
        }
        return icAuthCertificateCount;
    }

    @Override
    public String getIcAuthCertificateTime() {
        String icAuthCertificateTime = nativeDeviceInfo.getIcAuthCertificateTime();
        if (TextUtils.isEmpty(icAuthCertificateTime) && isNewlandDevice) {
            return nsdkDeviceInfo.getIcAuthCertificateTime();
        }
        return icAuthCertificateTime;
    }

    @Override
    public String getIcAuthCertificateSite() {
        String icAuthCertificateSite = nativeDeviceInfo.getIcAuthCertificateSite();
        if (TextUtils.isEmpty(icAuthCertificateSite) && isNewlandDevice) {
            return nsdkDeviceInfo.getIcAuthCertificateSite();
        }
        return icAuthCertificateSite;
    }

    /**
     * The patch level list is returned as one String and tested with TextUtils.isEmpty, not as a
     * collection.
     */
    @Override
    public String getPatchLevelList() {
        String patchLevelList = nativeDeviceInfo.getPatchLevelList();
        if (TextUtils.isEmpty(patchLevelList) && isNewlandDevice) {
            return nsdkDeviceInfo.getPatchLevelList();
        }
        return patchLevelList;
    }

    /**
     * Resolved apart from getPatchLevelList, so the hash and the list can come from different
     * providers when only one native value is empty.
     */
    @Override
    public String getPatchHash() {
        String patchHash = nativeDeviceInfo.getPatchHash();
        if (TextUtils.isEmpty(patchHash) && isNewlandDevice) {
            return nsdkDeviceInfo.getPatchHash();
        }
        return patchHash;
    }

    /**
     * An empty native string on a flagged device makes the NSDK value the answer, even when that
     * value is empty too.
     */
    @Override
    public String getIpForbidden() {
        String ipForbidden = nativeDeviceInfo.getIpForbidden();
        if (TextUtils.isEmpty(ipForbidden) && isNewlandDevice) {
            return nsdkDeviceInfo.getIpForbidden();
        }
        return ipForbidden;
    }

    /**
     * Independent of getSoftwareAttackItem. A native count of 0 with a non-empty native list on a
     * flagged device returns the NSDK count while the list stays native.
     */
    @Override
    public Integer getSoftwareAttackCount() {
        Integer softwareAttackCount = nativeDeviceInfo.getSoftwareAttackCount();
        if (softwareAttackCount == 0 && isNewlandDevice) {
            return nsdkDeviceInfo.getSoftwareAttackCount();
        }
        return softwareAttackCount;
    }

    /**
     * The NSDK list replaces the native one only when the native list has no elements. Otherwise
     * the native list is returned unchanged.
     */
    @Override
    public List<SoftwareAttackInfo.SoftwareAttackItem> getSoftwareAttackItem() {
        List<SoftwareAttackInfo.SoftwareAttackItem> softwareAttackItem = nativeDeviceInfo.getSoftwareAttackItem();
        if (softwareAttackItem.isEmpty() && isNewlandDevice) {
            return nsdkDeviceInfo.getSoftwareAttackItem();
        }
        return softwareAttackItem;
    }

    @Override
    public String getPowerUpTime() {
        String powerUpTime = nativeDeviceInfo.getPowerUpTime();
        if (TextUtils.isEmpty(powerUpTime) && isNewlandDevice) {
            return nsdkDeviceInfo.getPowerUpTime();
        }
        return powerUpTime;
    }

    /**
     * A native level of 0 on a flagged device is swapped for the NSDK level, so this getter
     * returns 0 there only if the NSDK provider also reports 0.
     */
    @Override
    public Integer getBatteryLevel() {
        Integer batteryLevel = nativeDeviceInfo.getBatteryLevel();
        if (batteryLevel == 0 && isNewlandDevice) {
            return nsdkDeviceInfo.getBatteryLevel();
        }
        return batteryLevel;
    }

    /**
     * The total, print and waste meter values fall back separately. With a native total of 10 and
     * a native print value of 0 on a flagged device, the total comes from native and the print
     * value from the NSDK provider, in one report.
     */
    @Override
    public Integer getPrintMitersTotal() {
        Integer printMitersTotal = nativeDeviceInfo.getPrintMitersTotal();
        if (printMitersTotal == 0 && isNewlandDevice) {
            return nsdkDeviceInfo.getPrintMitersTotal();
        }
        return printMitersTotal;
    }

    @Override
    public Integer getPrintMitersPrint() {
        Integer printMitersPrint = nativeDeviceInfo.getPrintMitersPrint();
        if (printMitersPrint == 0 && isNewlandDevice) {
            return nsdkDeviceInfo.getPrintMitersPrint();
        }
        return printMitersPrint;
    }

    @Override
    public Integer getPrintMitersWaste() {
        Integer printMitersWaste = nativeDeviceInfo.getPrintMitersWaste();
        if (printMitersWaste == 0 && isNewlandDevice) {
            return nsdkDeviceInfo.getPrintMitersWaste();
        }
        return printMitersWaste;
    }

    /**
     * The heating time uses the same zero test as the counters, so a native 0 is not distinguished
     * from an absent value.
     */
    @Override
    public Integer getPrintHeatingTime() {
        Integer printHeatingTime = nativeDeviceInfo.getPrintHeatingTime();
        if (printHeatingTime == 0 && isNewlandDevice) {
            return nsdkDeviceInfo.getPrintHeatingTime();
        }
        return printHeatingTime;
    }

    /**
     * A last status of 0 is read as missing, so on flagged devices a native 0 is swapped for
     * whatever status the NSDK provider returns.
     */
    @Override
    public Integer getPrintLastStatus() {
        Integer printLastStatus = nativeDeviceInfo.getPrintLastStatus();
        if (printLastStatus == 0 && isNewlandDevice) {
            return nsdkDeviceInfo.getPrintLastStatus();
        }
        return printLastStatus;
    }

    /**
     * Per-app usage entries come wholly from one provider, never combined across both.
     */
    @Override
    public List<PrintInfo.AppUsage> getPrintAppUsage() {
        List<PrintInfo.AppUsage> printAppUsage = nativeDeviceInfo.getPrintAppUsage();
        if (printAppUsage.isEmpty() && isNewlandDevice) {
            return nsdkDeviceInfo.getPrintAppUsage();
        }
        return printAppUsage;
    }

    /**
     * The PIN pad and SAM statuses below each test their own native value against 0.
     */
    @Override
    public Integer getPinpadLastStatus() {
        Integer pinpadLastStatus = nativeDeviceInfo.getPinpadLastStatus();
        if (pinpadLastStatus == 0 && isNewlandDevice) {
            return nsdkDeviceInfo.getPinpadLastStatus();
        }
        return pinpadLastStatus;
    }

    @Override
    public Integer getSamLastStatus() {
        Integer samLastStatus = nativeDeviceInfo.getSamLastStatus();
        if (samLastStatus == 0 && isNewlandDevice) {
            return nsdkDeviceInfo.getSamLastStatus();
        }
        return samLastStatus;
    }

    /**
     * The magnetic card operate count and last status are separate lookups, so one can be native
     * and the other NSDK.
     */
    @Override
    public Integer getMagneticCardOperate() {
        Integer magneticCardOperate = nativeDeviceInfo.getMagneticCardOperate();
        if (magneticCardOperate == 0 && isNewlandDevice) {
            return nsdkDeviceInfo.getMagneticCardOperate();
        }
        return magneticCardOperate;
    }

    @Override
    public Integer getMagneticCardLastStatus() {
        Integer magneticCardLastStatus = nativeDeviceInfo.getMagneticCardLastStatus();
        if (magneticCardLastStatus == 0 && isNewlandDevice) {
            return nsdkDeviceInfo.getMagneticCardLastStatus();
        }
        return magneticCardLastStatus;
    }

    /**
     * The IC card counters follow the zero rule. A native value of 1 is returned even on flagged
     * devices.
     */
    @Override
    public Integer getIcCardOperate() {
        Integer icCardOperate = nativeDeviceInfo.getIcCardOperate();
        if (icCardOperate == 0 && isNewlandDevice) {
            return nsdkDeviceInfo.getIcCardOperate();
        }
        return icCardOperate;
    }

    @Override
    public Integer getIcCardLastStatus() {
        Integer icCardLastStatus = nativeDeviceInfo.getIcCardLastStatus();
        if (icCardLastStatus == 0 && isNewlandDevice) {
            return nsdkDeviceInfo.getIcCardLastStatus();
        }
        return icCardLastStatus;
    }

    /**
     * The contactless operate, success, failed and status values are four independent lookups with
     * the same zero test.
     */
    @Override
    public Integer getRfcCardOperate() {
        Integer rfcCardOperate = nativeDeviceInfo.getRfcCardOperate();
        if (rfcCardOperate == 0 && isNewlandDevice) {
            return nsdkDeviceInfo.getRfcCardOperate();
        }
        return rfcCardOperate;
    }

    @Override
    public Integer getRfcCardSuccess() {
        Integer rfcCardSuccess = nativeDeviceInfo.getRfcCardSuccess();
        if (rfcCardSuccess == 0 && isNewlandDevice) {
            return nsdkDeviceInfo.getRfcCardSuccess();
        }
        return rfcCardSuccess;
    }

    /**
     * Falls back separately from getRfcCardSuccess. A native success of 7 and a native failed of 0
     * on a flagged device return 7 and the NSDK failed count.
     */
    @Override
    public Integer getRfcCardFailed() {
        Integer rfcCardFailed = nativeDeviceInfo.getRfcCardFailed();
        if (rfcCardFailed == 0 && isNewlandDevice) {
            return nsdkDeviceInfo.getRfcCardFailed();
        }
        return rfcCardFailed;
    }

    @Override
    public Integer getRfcCardLastStatus() {
        Integer rfcCardLastStatus = nativeDeviceInfo.getRfcCardLastStatus();
        if (rfcCardLastStatus == 0 && isNewlandDevice) {
            return nsdkDeviceInfo.getRfcCardLastStatus();
        }
        return rfcCardLastStatus;
    }

    /**
     * Returns the native earphone count unless it is 0 and the flag is true.
     */
    @Override
    public Integer getEarphoneCount() {
        Integer earphoneCount = nativeDeviceInfo.getEarphoneCount();
        if (earphoneCount == 0 && isNewlandDevice) {
            return nsdkDeviceInfo.getEarphoneCount();
        }
        return earphoneCount;
    }

    /**
     * A native USB count of 0 on a device where the flag is false is returned as 0 without asking
     * the NSDK provider.
     */
    @Override
    public Integer getUsbOperate() {
        Integer usbOperate = nativeDeviceInfo.getUsbOperate();
        if (usbOperate == 0 && isNewlandDevice) {
            return nsdkDeviceInfo.getUsbOperate();
        }
        return usbOperate;
    }

    /**
     * Available storage is a String and uses the TextUtils.isEmpty test, while getStorageBrush
     * below is an Integer and uses the zero test.
     */
    @Override
    public String getStorageAvailable() {
        String storageAvailable = nativeDeviceInfo.getStorageAvailable();
        if (TextUtils.isEmpty(storageAvailable) && isNewlandDevice) {
            return nsdkDeviceInfo.getStorageAvailable();
        }
        return storageAvailable;
    }

    @Override
    public Integer getStorageBrush() {
        Integer storageBrush = nativeDeviceInfo.getStorageBrush();
        if (storageBrush == 0 && isNewlandDevice) {
            return nsdkDeviceInfo.getStorageBrush();
        }
        return storageBrush;
    }

    /**
     * The three camera-open counters and the two camera status values below each fall back on
     * their own zero check.
     */
    @Override
    public Integer getCameraOpen() {
        Integer cameraOpen = nativeDeviceInfo.getCameraOpen();
        if (cameraOpen == 0 && isNewlandDevice) {
            return nsdkDeviceInfo.getCameraOpen();
        }
        return cameraOpen;
    }

    @Override
    public Integer getCameraOpenBack() {
        Integer cameraOpenBack = nativeDeviceInfo.getCameraOpenBack();
        if (cameraOpenBack == 0 && isNewlandDevice) {
            return nsdkDeviceInfo.getCameraOpenBack();
        }
        return cameraOpenBack;
    }

    @Override
    public Integer getCameraFlashlight() {
        Integer cameraFlashlight = nativeDeviceInfo.getCameraFlashlight();
        if (cameraFlashlight == 0 && isNewlandDevice) {
            return nsdkDeviceInfo.getCameraFlashlight();
        }
        return cameraFlashlight;
    }

    /**
     * The front and back last statuses are independent, so a native 0 for only one of them pulls
     * only that one from the NSDK provider.
     */
    @Override
    public Integer getCameraFrontLastStatus() {
        Integer cameraFrontLastStatus = nativeDeviceInfo.getCameraFrontLastStatus();
        if (cameraFrontLastStatus == 0 && isNewlandDevice) {
            return nsdkDeviceInfo.getCameraFrontLastStatus();
        }
        return cameraFrontLastStatus;
    }

    @Override
    public Integer getCameraBackLastStatus() {
        Integer cameraBackLastStatus = nativeDeviceInfo.getCameraBackLastStatus();
        if (cameraBackLastStatus == 0 && isNewlandDevice) {
            return nsdkDeviceInfo.getCameraBackLastStatus();
        }
        return cameraBackLastStatus;
    }

    /**
     * The power, volume-down and volume-up key counts are each tested alone, so a native 0 for one
     * key does not affect the others.
     */
    @Override
    public Integer getPhysicalKeyPower() {
        Integer physicalKeyPower = nativeDeviceInfo.getPhysicalKeyPower();
        if (physicalKeyPower == 0 && isNewlandDevice) {
            return nsdkDeviceInfo.getPhysicalKeyPower();
        }
        return physicalKeyPower;
    }

    @Override
    public Integer getPhysicalKeyVolDn() {
        Integer physicalKeyVolDn = nativeDeviceInfo.getPhysicalKeyVolDn();
        if (physicalKeyVolDn == 0 && isNewlandDevice) {
            return nsdkDeviceInfo.getPhysicalKeyVolDn();
        }
        return physicalKeyVolDn;
    }

    @Override
    public Integer getPhysicalKeyVolUp() {
        Integer physicalKeyVolUp = nativeDeviceInfo.getPhysicalKeyVolUp();
        if (physicalKeyVolUp == 0 && isNewlandDevice) {
            return nsdkDeviceInfo.getPhysicalKeyVolUp();
        }
        return physicalKeyVolUp;
    }

    /**
     * The touchscreen count uses the zero rule, unlike the two touchscreen String getters above.
     */
    @Override
    public Integer getTouchscreenCount() {
        Integer touchscreenCount = nativeDeviceInfo.getTouchscreenCount();
        if (touchscreenCount == 0 && isNewlandDevice) {
            return nsdkDeviceInfo.getTouchscreenCount();
        }
        return touchscreenCount;
    }

    /**
     * The LCD and button lighten counters fall back separately.
     */
    @Override
    public Integer getLcdLighten() {
        Integer lcdLighten = nativeDeviceInfo.getLcdLighten();
        if (lcdLighten == 0 && isNewlandDevice) {
            return nsdkDeviceInfo.getLcdLighten();
        }
        return lcdLighten;
    }

    @Override
    public Integer getLcdButtonLighten() {
        Integer lcdButtonLighten = nativeDeviceInfo.getLcdButtonLighten();
        if (lcdButtonLighten == 0 && isNewlandDevice) {
            return nsdkDeviceInfo.getLcdButtonLighten();
        }
        return lcdButtonLighten;
    }

    /**
     * The location string is passed through from whichever provider answered, with no parsing.
     */
    @Override
    public String getGpsLocation() {
        String gpsLocation = nativeDeviceInfo.getGpsLocation();
        if (TextUtils.isEmpty(gpsLocation) && isNewlandDevice) {
            return nsdkDeviceInfo.getGpsLocation();
        }
        return gpsLocation;
    }

    /**
     * No fallback: a boolean has no empty marker, so false from the native provider is returned
     * even on flagged devices.
     */
    @Override
    public boolean isWlanStatus() {
        return nativeDeviceInfo.isWlanStatus();
    }

    /**
     * The hotspot, security and duration strings each fall back only when their own native value
     * is null or empty.
     */
    @Override
    public String getWlanHotspots() {
        String wlanHotspots = nativeDeviceInfo.getWlanHotspots();
        if (TextUtils.isEmpty(wlanHotspots) && isNewlandDevice) {
            return nsdkDeviceInfo.getWlanHotspots();
        }
        return wlanHotspots;
    }

    @Override
    public String getWlanSecurity() {
        String wlanSecurity = nativeDeviceInfo.getWlanSecurity();
        if (TextUtils.isEmpty(wlanSecurity) && isNewlandDevice) {
            return nsdkDeviceInfo.getWlanSecurity();
        }
        return wlanSecurity;
    }

    @Override
    public String getWlanDuration() {
        String wlanDuration = nativeDeviceInfo.getWlanDuration();
        if (TextUtils.isEmpty(wlanDuration) && isNewlandDevice) {
            return nsdkDeviceInfo.getWlanDuration();
        }
        return wlanDuration;
    }

    /**
     * The link and failure counters are independent. A native link of 3 with a native failure
     * count of 0 on a flagged device returns 3 and the NSDK failure count.
     */
    @Override
    public Integer getWlanLink() {
        Integer wlanLink = nativeDeviceInfo.getWlanLink();
        if (wlanLink == 0 && isNewlandDevice) {
            return nsdkDeviceInfo.getWlanLink();
        }
        return wlanLink;
    }

    @Override
    public Integer getWlanFailed() {
        Integer wlanFailed = nativeDeviceInfo.getWlanFailed();
        if (wlanFailed == 0 && isNewlandDevice) {
            return nsdkDeviceInfo.getWlanFailed();
        }
        return wlanFailed;
    }

    /**
     * The Bluetooth operate count follows the zero rule, while isBluetoothStatus below does not
     * fall back at all.
     */
    @Override
    public Integer getBluetoothOperate() {
        Integer bluetoothOperate = nativeDeviceInfo.getBluetoothOperate();
        if (bluetoothOperate == 0 && isNewlandDevice) {
            return nsdkDeviceInfo.getBluetoothOperate();
        }
        return bluetoothOperate;
    }

    /**
     * Like isWlanStatus, this reads only the native provider, and the NSDK provider is not called.
     */
    @Override
    public boolean isBluetoothStatus() {
        return nativeDeviceInfo.isBluetoothStatus();
    }

    /**
     * The pairing string follows the string rule, independent of the Bluetooth counters.
     */
    @Override
    public String getBluetoothPairing() {
        String bluetoothPairing = nativeDeviceInfo.getBluetoothPairing();
        if (TextUtils.isEmpty(bluetoothPairing) && isNewlandDevice) {
            return nsdkDeviceInfo.getBluetoothPairing();
        }
        return bluetoothPairing;
    }

    /**
     * The operators, APN and mode strings are each resolved alone, so they can come from different
     * providers in one report.
     */
    @Override
    public String getCellularOperators() {
        String cellularOperators = nativeDeviceInfo.getCellularOperators();
        if (TextUtils.isEmpty(cellularOperators) && isNewlandDevice) {
            return nsdkDeviceInfo.getCellularOperators();
        }
        return cellularOperators;
    }

    @Override
    public String getCellularApn() {
        String cellularApn = nativeDeviceInfo.getCellularApn();
        if (TextUtils.isEmpty(cellularApn) && isNewlandDevice) {
            return nsdkDeviceInfo.getCellularApn();
        }
        return cellularApn;
    }

    @Override
    public String getCellularMode() {
        String cellularMode = nativeDeviceInfo.getCellularMode();
        if (TextUtils.isEmpty(cellularMode) && isNewlandDevice) {
            return nsdkDeviceInfo.getCellularMode();
        }
        return cellularMode;
    }

    /**
     * Monthly traffic counts as missing when it is 0, so a native 0 on a flagged device is
     * replaced by the NSDK figure.
     */
    @Override
    public Integer getCellularTrafficMonthly() {
        Integer cellularTrafficMonthly = nativeDeviceInfo.getCellularTrafficMonthly();
        if (cellularTrafficMonthly == 0 && isNewlandDevice) {
            return nsdkDeviceInfo.getCellularTrafficMonthly();
        }
        return cellularTrafficMonthly;
    }

    /**
     * Resolved apart from getAppItem. A native count of 0 with a non-empty native list on a
     * flagged device returns the NSDK count and the native list, which may then disagree in size.
     */
    @Override
    public Integer getAppCnt() {
        Integer appCnt = nativeDeviceInfo.getAppCnt();
        if (appCnt == 0 && isNewlandDevice) {
            return nsdkDeviceInfo.getAppCnt();
        }
        return appCnt;
    }

    /**
     * The native app list wins whenever it has at least one element, and the NSDK list is returned
     * only in place of an empty one.
     */
    @Override
    public List<AppInfo.AppItem> getAppItem() {
        List<AppInfo.AppItem> appItem = nativeDeviceInfo.getAppItem();
        if (appItem.isEmpty() && isNewlandDevice) {
            return nsdkDeviceInfo.getAppItem();
        }
        return appItem;
    }

    /**
     * The whole NSDK consumption list is returned when the native list is empty on a flagged
     * device. Otherwise the native list is returned.
     */
    @Override
    public List<PowerConsumptionInfo.PowerConsumptionItem> getPowerConsumptionItem() {
        List<PowerConsumptionInfo.PowerConsumptionItem> powerConsumptionItem = nativeDeviceInfo.getPowerConsumptionItem();
        if (powerConsumptionItem.isEmpty() && isNewlandDevice) {
            return nsdkDeviceInfo.getPowerConsumptionItem();
        }
        return powerConsumptionItem;
    }

    /**
     * Returns a String, so emptiness is tested with TextUtils.isEmpty rather than List.isEmpty,
     * like the other string getters.
     */
    @Override
    public String getAccessSiteItem() {
        String accessSiteItem = nativeDeviceInfo.getAccessSiteItem();
        if (TextUtils.isEmpty(accessSiteItem) && isNewlandDevice) {
            return nsdkDeviceInfo.getAccessSiteItem();
        }
        return accessSiteItem;
    }
}
