/*
 * Answers each device-information query of IDeviceInfoInterface by reading one field from a parsed
 * statistics bean. Every method asks the shared DeviceStatisticsParserCache for the
 * CompletableFuture of the bean that holds the field, such as DeviceInfo, PowerInfo, BatteryInfo
 * or CameraInfo. It then blocks on join() until that future completes and returns the bean's
 * getter result unchanged. No method here transforms, validates or combines values, so each result
 * has the type and nullness the bean gives it. The cache field is the only state, so no call order
 * is required and any method may be called first.
 */
package com.selveto.hyperterminal.terminal.terminalinfo.impl;

import com.selveto.hyperterminal.terminal.terminalinfo.IDeviceInfoInterface;
import com.selveto.hyperterminal.terminal.terminalinfo.parser.DeviceStatisticsParserCache;
import com.selveto.hyperterminal.terminal.terminalinfo.parser.bean.AccessSiteInfo;
import com.selveto.hyperterminal.terminal.terminalinfo.parser.bean.AppInfo;
import com.selveto.hyperterminal.terminal.terminalinfo.parser.bean.BatteryInfo;
import com.selveto.hyperterminal.terminal.terminalinfo.parser.bean.BluethoothInfo;
import com.selveto.hyperterminal.terminal.terminalinfo.parser.bean.CameraInfo;
import com.selveto.hyperterminal.terminal.terminalinfo.parser.bean.CellularDataInfo;
import com.selveto.hyperterminal.terminal.terminalinfo.parser.bean.CrashInfo;
import com.selveto.hyperterminal.terminal.terminalinfo.parser.bean.DeviceInfo;
import com.selveto.hyperterminal.terminal.terminalinfo.parser.bean.EarphoneInfo;
import com.selveto.hyperterminal.terminal.terminalinfo.parser.bean.FirmwareUpdateInfo;
import com.selveto.hyperterminal.terminal.terminalinfo.parser.bean.GpsInfo;
import com.selveto.hyperterminal.terminal.terminalinfo.parser.bean.HardwareAttackInfo;
import com.selveto.hyperterminal.terminal.terminalinfo.parser.bean.IcAuthInfo;
import com.selveto.hyperterminal.terminal.terminalinfo.parser.bean.IcCardInfo;
import com.selveto.hyperterminal.terminal.terminalinfo.parser.bean.IpInfo;
import com.selveto.hyperterminal.terminal.terminalinfo.parser.bean.LcdInfo;
import com.selveto.hyperterminal.terminal.terminalinfo.parser.bean.MagneticCardInfo;
import com.selveto.hyperterminal.terminal.terminalinfo.parser.bean.PatchInfo;
import com.selveto.hyperterminal.terminal.terminalinfo.parser.bean.PhysicalKeyInfo;
import com.selveto.hyperterminal.terminal.terminalinfo.parser.bean.PinpadInfo;
import com.selveto.hyperterminal.terminal.terminalinfo.parser.bean.PowerConsumptionInfo;
import com.selveto.hyperterminal.terminal.terminalinfo.parser.bean.PowerInfo;
import com.selveto.hyperterminal.terminal.terminalinfo.parser.bean.PrintInfo;
import com.selveto.hyperterminal.terminal.terminalinfo.parser.bean.RfcCardInfo;
import com.selveto.hyperterminal.terminal.terminalinfo.parser.bean.SamInfo;
import com.selveto.hyperterminal.terminal.terminalinfo.parser.bean.SoftwareAttackInfo;
import com.selveto.hyperterminal.terminal.terminalinfo.parser.bean.StorageInfo;
import com.selveto.hyperterminal.terminal.terminalinfo.parser.bean.TouchScreenInfo;
import com.selveto.hyperterminal.terminal.terminalinfo.parser.bean.UsbInfo;
import com.selveto.hyperterminal.terminal.terminalinfo.parser.bean.WlanInfo;

import java.util.List;
import java.util.concurrent.CompletableFuture;

/**
 * Methods are grouped by the bean they read, and one bean often backs many methods. DeviceInfo
 * serves the identity and hardware strings, for example, and CameraInfo serves models,
 * resolutions, open counts and last-status values. To add a query, add a getter on the right bean,
 * expose its future on the cache if it is not there yet, and repeat the same fetch-then-join
 * pattern.
 */
public class NsdkDeviceInfoImpl implements IDeviceInfoInterface {

    /**
     * Created once per instance and never reassigned, so all getters of one object go through the
     * same cache, while two NsdkDeviceInfoImpl objects each hold their own. It is package-private,
     * not private, so other classes in this package can reach this same cache.
     */
    final DeviceStatisticsParserCache deviceStatisticsParserCache = new DeviceStatisticsParserCache();

    @Override
    public String getSn() {
        // The future is fetched from the cache again on every call instead of being kept in a
        // field here. Whatever the cache does per call therefore applies to every getter alike.
        CompletableFuture<DeviceInfo> deviceInfoParserFuture = deviceStatisticsParserCache.getDeviceInfoParserFuture();
        // join() blocks the calling thread until the future completes. It throws the unchecked
        // CompletionException if the future failed and CancellationException if it was cancelled,
        // which is why the interface methods need no throws clause. A future completed with null
        // would make the getSn() call here throw NullPointerException.
        return deviceInfoParserFuture.join().getSn();
    }

    @Override
    public String getHardwareConfig() {
        // This is the same DeviceInfo future the serial-number getter uses. Reading several
        // DeviceInfo fields repeats the lookup and join once per field, and a join on an already
        // completed future returns at once without waiting.
        CompletableFuture<DeviceInfo> deviceInfoParserFuture = deviceStatisticsParserCache.getDeviceInfoParserFuture();
        return deviceInfoParserFuture.join().getHardwareConfig();
    }

    @Override
    public String getImei() {
        // The IMEI is returned as the String the bean holds, with no format or length check, so an
        // empty or null value reaches the caller unchanged.
        CompletableFuture<DeviceInfo> deviceInfoParserFuture = deviceStatisticsParserCache.getDeviceInfoParserFuture();
        return deviceInfoParserFuture.join().getImei();
    }

    @Override
    public String getManufactureDate() {
        CompletableFuture<DeviceInfo> deviceInfoParserFuture = deviceStatisticsParserCache.getDeviceInfoParserFuture();
        return deviceInfoParserFuture.join().getManufactureDate();
    }

    @Override
    public String getManufacturer() {
        CompletableFuture<DeviceInfo> deviceInfoParserFuture = deviceStatisticsParserCache.getDeviceInfoParserFuture();
        return deviceInfoParserFuture.join().getManufacturer();
    }

    @Override
    public String getMeid() {
        // MEID and IMEI come from the same bean through separate calls; nothing here prefers one
        // over the other or falls back between them.
        CompletableFuture<DeviceInfo> deviceInfoParserFuture = deviceStatisticsParserCache.getDeviceInfoParserFuture();
        return deviceInfoParserFuture.join().getMeid();
    }

    @Override
    public String getModel() {
        CompletableFuture<DeviceInfo> deviceInfoParserFuture = deviceStatisticsParserCache.getDeviceInfoParserFuture();
        return deviceInfoParserFuture.join().getModel();
    }

    @Override
    public String getPn() {
        CompletableFuture<DeviceInfo> deviceInfoParserFuture = deviceStatisticsParserCache.getDeviceInfoParserFuture();
        return deviceInfoParserFuture.join().getPn();
    }

    @Override
    public String getSerialNum() {
        // getSerialNum and getSn read two distinct DeviceInfo getters, so the two methods can
        // return different values and neither is derived from the other here.
        CompletableFuture<DeviceInfo> deviceInfoParserFuture = deviceStatisticsParserCache.getDeviceInfoParserFuture();
        return deviceInfoParserFuture.join().getSerialNum();
    }

    @Override
    public String getVersion() {
        // The version is a plain String, so any comparison of versions is left to the caller.
        CompletableFuture<DeviceInfo> deviceInfoParserFuture = deviceStatisticsParserCache.getDeviceInfoParserFuture();
        return deviceInfoParserFuture.join().getVersion();
    }

    @Override
    public String getBaseband() {
        CompletableFuture<DeviceInfo> deviceInfoParserFuture = deviceStatisticsParserCache.getDeviceInfoParserFuture();
        return deviceInfoParserFuture.join().getBaseband();
    }

    @Override
    public String getEmmc() {
        CompletableFuture<DeviceInfo> deviceInfoParserFuture = deviceStatisticsParserCache.getDeviceInfoParserFuture();
        return deviceInfoParserFuture.join().getEmmc();
    }

    @Override
    public String getSecurity() {
        CompletableFuture<DeviceInfo> deviceInfoParserFuture = deviceStatisticsParserCache.getDeviceInfoParserFuture();
        return deviceInfoParserFuture.join().getSecurity();
    }

    @Override
    public String getNoncontact() {
        CompletableFuture<DeviceInfo> deviceInfoParserFuture = deviceStatisticsParserCache.getDeviceInfoParserFuture();
        return deviceInfoParserFuture.join().getNoncontact();
    }

    @Override
    public String getNcc() {
        CompletableFuture<DeviceInfo> deviceInfoParserFuture = deviceStatisticsParserCache.getDeviceInfoParserFuture();
        return deviceInfoParserFuture.join().getNcc();
    }

    @Override
    public String getPrinter() {
        CompletableFuture<DeviceInfo> deviceInfoParserFuture = deviceStatisticsParserCache.getDeviceInfoParserFuture();
        return deviceInfoParserFuture.join().getPrinter();
    }

    @Override
    public Integer getPowerOperate() {
        CompletableFuture<PowerInfo> powerInfoParserFuture = deviceStatisticsParserCache.getPowerInfoParserFuture();;
        // getOperate here is taken from PowerInfo. BatteryInfo and IcCardInfo also have getters
        // named getOperate, so the future's type alone decides which counter this method returns.
        return powerInfoParserFuture.join().getOperate();
    }

    @Override
    public String getPowerOnTime() {
        CompletableFuture<PowerInfo> powerInfoParserFuture = deviceStatisticsParserCache.getPowerInfoParserFuture();
        // PowerInfo supplies two time strings: on time here, and up time in getPowerUpTime further
        // down. Neither is parsed into a time type.
        return powerInfoParserFuture.join().getOnTime();
    }

    @Override
    public Integer getBatteryOperate() {
        CompletableFuture<BatteryInfo> batteryInfoParserFuture = deviceStatisticsParserCache.getBatteryInfoParserFuture();
        // Battery values come back as Integer. If a caller unboxes one to int while the bean holds
        // null, the unboxing throws NullPointerException.
        return batteryInfoParserFuture.join().getOperate();
    }

    @Override
    public Integer getBatteryChargeDuration() {
        CompletableFuture<BatteryInfo> batteryInfoParserFuture = deviceStatisticsParserCache.getBatteryInfoParserFuture();
        // The charge duration and the charge value use the same BatteryInfo future as the operate
        // count and the level, read by independent calls.
        return batteryInfoParserFuture.join().getChargeDuration();
    }

    @Override
    public Integer getBatteryCharge() {
        CompletableFuture<BatteryInfo> batteryInfoParserFuture = deviceStatisticsParserCache.getBatteryInfoParserFuture();
        return batteryInfoParserFuture.join().getCharge();
    }

    @Override
    public Integer getHardwareAttackCount() {
        CompletableFuture<HardwareAttackInfo> hardwareAttackInfoParserFuture = deviceStatisticsParserCache.getHardwareAttackInfoParserFuture();
        // The count and the item list are read from the same HardwareAttackInfo bean by separate
        // calls. Nothing here checks that the count equals the size of the list.
        return hardwareAttackInfoParserFuture.join().getHardwareAttackCount();
    }

    @Override
    public List<HardwareAttackInfo.HardwareAttackItem> getHardwareAttackItem() {
        CompletableFuture<HardwareAttackInfo> hardwareAttackInfoParserFuture = deviceStatisticsParserCache.getHardwareAttackInfoParserFuture();
        // The list is handed back as the bean returns it and this method makes no copy of its own.
        // Whether changes by a caller reach the bean depends on what the bean returns.
        return hardwareAttackInfoParserFuture.join().getHardwareAttackItem();
    }

    @Override
    public String getCameraBackModel() {
        // CameraInfo backs four String getters here: back and front model, back and front
        // resolution. It also backs five Integer getters further down: two open counts, the
        // flashlight value and the front and back last status.
        CompletableFuture<CameraInfo> cameraInfoParserFuture = deviceStatisticsParserCache.getCameraInfoParserFuture();
        return cameraInfoParserFuture.join().getCameraBackModel();
    }

    @Override
    public String getCameraFrontModel() {
        CompletableFuture<CameraInfo> cameraInfoParserFuture = deviceStatisticsParserCache.getCameraInfoParserFuture();
        return cameraInfoParserFuture.join().getCameraFrontModel();
    }

    @Override
    public String getCameraBackResolution() {
        CompletableFuture<CameraInfo> cameraInfoParserFuture = deviceStatisticsParserCache.getCameraInfoParserFuture();
        // The resolution is passed through as a String, so any splitting into width and height is
        // left to the caller.
        return cameraInfoParserFuture.join().getCameraBackResolution();
    }

    @Override
    public String getCameraFrontResolution() {
        CompletableFuture<CameraInfo> cameraInfoParserFuture = deviceStatisticsParserCache.getCameraInfoParserFuture();
        return cameraInfoParserFuture.join().getCameraFrontResolution();
    }

    @Override
    public String getTouchscreenResolution() {
        // TouchScreenInfo backs this resolution string, the version string just below and the
        // Integer touch count further down, all through one future.
        CompletableFuture<TouchScreenInfo> touchScreenInfoParserFuture = deviceStatisticsParserCache.getTouchScreenInfoParserFuture();
        return touchScreenInfoParserFuture.join().getTouchscreenResolution();
    }

    @Override
    public String getTouchscreenVersion() {
        CompletableFuture<TouchScreenInfo> touchScreenInfoParserFuture = deviceStatisticsParserCache.getTouchScreenInfoParserFuture();;
        return touchScreenInfoParserFuture.join().getTouchscreenVersion();
    }

    @Override
    public String getLcdFactory() {
        // LcdInfo feeds four getters: factory and resolution as Strings here, and two Integer
        // lighten values further down.
        CompletableFuture<LcdInfo> lcdInfoParserFuture = deviceStatisticsParserCache.getLcdInfoParserFuture();
        return lcdInfoParserFuture.join().getLcdFactory();
    }

    @Override
    public String getLcdResolution() {
        CompletableFuture<LcdInfo> lcdInfoParserFuture = deviceStatisticsParserCache.getLcdInfoParserFuture();
        return lcdInfoParserFuture.join().getLcdResolution();
    }

    @Override
    public Integer getCrashCount() {
        CompletableFuture<CrashInfo> crashInfoParserFuture = deviceStatisticsParserCache.getCrashInfoParserFuture();
        // The crash count is returned as the bean holds it; this class keeps no running total
        // between calls.
        return crashInfoParserFuture.join().getCrashCount();
    }

    @Override
    public List<FirmwareUpdateInfo.FirmwareUpdateItem> getFirmwareUpdateItem() {
        CompletableFuture<FirmwareUpdateInfo> firmwareUpdateInfoParserFuture = deviceStatisticsParserCache.getFirmwareUpdateInfoParserFuture();
        // Only the firmware update item list is exposed; unlike the attack and app beans,
        // FirmwareUpdateInfo has no separate count getter used here.
        return firmwareUpdateInfoParserFuture.join().getFirmwareUpdateItem();
    }

    @Override
    public String getIcAuthPckgname() {
        CompletableFuture<IcAuthInfo> icAuthInfoParserFuture = deviceStatisticsParserCache.getIcAuthInfoParserFuture();
        // IcAuthInfo feeds seven getters: this package name, then two parallel groups, ADB and
        // certificate, each with a count, a time string and a site string.
        return icAuthInfoParserFuture.join().getIcAuthPckgname();
    }

    @Override
    public Integer getIcAuthAdbCount() {
        CompletableFuture<IcAuthInfo> icAuthInfoParserFuture = deviceStatisticsParserCache.getIcAuthInfoParserFuture();
        // The ADB count and the certificate count are separate Integer fields, and no getter here
        // adds them together.
        return icAuthInfoParserFuture.join().getIcAuthAdbCount();
    }

    @Override
    public String getIcAuthAdbTime() {
        CompletableFuture<IcAuthInfo> icAuthInfoParserFuture = deviceStatisticsParserCache.getIcAuthInfoParserFuture();
        return icAuthInfoParserFuture.join().getIcAuthAdbTime();
    }

    @Override
    public String getIcAuthAdbSite() {
        CompletableFuture<IcAuthInfo> icAuthInfoParserFuture = deviceStatisticsParserCache.getIcAuthInfoParserFuture();
        return icAuthInfoParserFuture.join().getIcAuthAdbSite();
    }

    @Override
    public Integer getIcAuthCertificateCount() {
        CompletableFuture<IcAuthInfo> icAuthInfoParserFuture = deviceStatisticsParserCache.getIcAuthInfoParserFuture();
        return icAuthInfoParserFuture.join().getIcAuthCertificateCount();
    }

    @Override
    public String getIcAuthCertificateTime() {
        CompletableFuture<IcAuthInfo> icAuthInfoParserFuture = deviceStatisticsParserCache.getIcAuthInfoParserFuture();
        return icAuthInfoParserFuture.join().getIcAuthCertificateTime();
    }

    @Override
    public String getIcAuthCertificateSite() {
        CompletableFuture<IcAuthInfo> icAuthInfoParserFuture = deviceStatisticsParserCache.getIcAuthInfoParserFuture();
        return icAuthInfoParserFuture.join().getIcAuthCertificateSite();
    }

    @Override
    public String getPatchLevelList() {
        CompletableFuture<PatchInfo> patchInfoParserFuture = deviceStatisticsParserCache.getPatchInfoParserFuture();
        // PatchInfo yields the patch level list as a single String, not a List, so any splitting
        // into entries happens outside this class.
        return patchInfoParserFuture.join().getPatchLevelList();
    }

    @Override
    public String getPatchHash() {
        CompletableFuture<PatchInfo> patchInfoParserFuture = deviceStatisticsParserCache.getPatchInfoParserFuture();
        return patchInfoParserFuture.join().getPatchHash();
    }

    @Override
    public String getIpForbidden() {
        CompletableFuture<IpInfo> ipInfoParserFuture = deviceStatisticsParserCache.getIpInfoParserFuture();
        // The IP value is returned as one String straight from IpInfo.
        return ipInfoParserFuture.join().getIpForbidden();
    }

    @Override
    public Integer getSoftwareAttackCount() {
        CompletableFuture<SoftwareAttackInfo> softwareAttackInfoParserFuture = deviceStatisticsParserCache.getSoftwareAttackInfoParserFuture();
        // This mirrors the hardware attack pair: count and item list come from SoftwareAttackInfo
        // through separate calls, with no check that they agree.
        return softwareAttackInfoParserFuture.join().getSoftwareAttackCount();
    }

    @Override
    public List<SoftwareAttackInfo.SoftwareAttackItem> getSoftwareAttackItem() {
        CompletableFuture<SoftwareAttackInfo> softwareAttackInfoParserFuture = deviceStatisticsParserCache.getSoftwareAttackInfoParserFuture();
        return softwareAttackInfoParserFuture.join().getSoftwareAttackItem();
    }

    @Override
    public String getPowerUpTime() {
        CompletableFuture<PowerInfo> powerInfoParserFuture = deviceStatisticsParserCache.getPowerInfoParserFuture();
        // PowerInfo again, this time for up time. The same future serves getPowerOperate and
        // getPowerOnTime.
        return powerInfoParserFuture.join().getUpTime();
    }

    @Override
    public Integer getBatteryLevel() {
        CompletableFuture<BatteryInfo> batteryInfoParserFuture = deviceStatisticsParserCache.getBatteryInfoParserFuture();
        // The battery level is returned as an Integer from BatteryInfo with no range check, so an
        // out-of-range value reaches the caller as is.
        return batteryInfoParserFuture.join().getLevel();
    }

    @Override
    public Integer getPrintMitersTotal() {
        CompletableFuture<PrintInfo> printInfoParserFuture = deviceStatisticsParserCache.getPrintInfoParserFuture();
        // PrintInfo backs six getters: three length values, the heating time, the last status and
        // the per-app usage list. Total, printed and waste values are read independently, and this
        // class never checks that printed plus waste equals total.
        return printInfoParserFuture.join().getMitersTotal();
    }

    @Override
    public Integer getPrintMitersPrint() {
        CompletableFuture<PrintInfo> printInfoParserFuture = deviceStatisticsParserCache.getPrintInfoParserFuture();
        return printInfoParserFuture.join().getMitersPrint();
    }

    @Override
    public Integer getPrintMitersWaste() {
        CompletableFuture<PrintInfo> printInfoParserFuture = deviceStatisticsParserCache.getPrintInfoParserFuture();
        return printInfoParserFuture.join().getMitersWaste();
    }

    @Override
    public Integer getPrintHeatingTime() {
        CompletableFuture<PrintInfo> printInfoParserFuture = deviceStatisticsParserCache.getPrintInfoParserFuture();
        return printInfoParserFuture.join().getHeatingTime();
    }

    @Override
    public Integer getPrintLastStatus() {
        CompletableFuture<PrintInfo> printInfoParserFuture = deviceStatisticsParserCache.getPrintInfoParserFuture();
        // The last status is returned as a raw Integer code; this class maps it to no meaning.
        return printInfoParserFuture.join().getLastStatus();
    }

    @Override
    public List<PrintInfo.AppUsage> getPrintAppUsage() {
        CompletableFuture<PrintInfo> printInfoParserFuture = deviceStatisticsParserCache.getPrintInfoParserFuture();
        // The per-app usage list is returned directly from PrintInfo, like the other list getters.
        return printInfoParserFuture.join().getAppUsage();
    }

    @Override
    public Integer getPinpadLastStatus() {
        CompletableFuture<PinpadInfo> pinpadInfoParserFuture = deviceStatisticsParserCache.getPinpadInfoParserFuture();
        // The pinpad and SAM beans each feed exactly one getter here, a last status Integer.
        return pinpadInfoParserFuture.join().getPinpadLastStatus();
    }

    @Override
    public Integer getSamLastStatus() {
        CompletableFuture<SamInfo> samInfoParserFuture = deviceStatisticsParserCache.getSamInfoParserFuture();
        return samInfoParserFuture.join().getSamLastStatus();
    }

    @Override
    public Integer getMagneticCardOperate() {
        CompletableFuture<MagneticCardInfo> magneticCardInfoParserFuture = deviceStatisticsParserCache.getMagneticCardInfoParserFuture();
        // MagneticCardInfo supplies an operate count and a last status, both returned as Integer
        // without conversion.
        return magneticCardInfoParserFuture.join().getMagneticCardOperate();
    }

    @Override
    public Integer getMagneticCardLastStatus() {
        CompletableFuture<MagneticCardInfo> magneticCardInfoParserFuture = deviceStatisticsParserCache.getMagneticCardInfoParserFuture();
        return magneticCardInfoParserFuture.join().getMagneticCardLastStatus();
    }

    @Override
    public Integer getIcCardOperate() {
        CompletableFuture<IcCardInfo> icCardInfoParserFuture = deviceStatisticsParserCache.getIcCardInfoParserFuture();
        // IcCardInfo uses the short getter names getOperate and getLastStatus, while the RF card
        // bean below uses prefixed names. The interface method names differ from the bean names in
        // this case.
        return icCardInfoParserFuture.join().getOperate();
    }

    @Override
    public Integer getIcCardLastStatus() {
        CompletableFuture<IcCardInfo> icCardInfoParserFuture = deviceStatisticsParserCache.getIcCardInfoParserFuture();
        return icCardInfoParserFuture.join().getLastStatus();
    }

    @Override
    public Integer getRfcCardOperate() {
        CompletableFuture<RfcCardInfo> rfcCardInfoParserFuture = deviceStatisticsParserCache.getRfcCardInfoParserFuture();
        // RfcCardInfo feeds four Integer getters: operate, success, failed and last status.
        // Success and failed are not summed or compared against operate anywhere in this class.
        return rfcCardInfoParserFuture.join().getRfcCardOperate();
    }

    @Override
    public Integer getRfcCardSuccess() {
        CompletableFuture<RfcCardInfo> rfcCardInfoParserFuture = deviceStatisticsParserCache.getRfcCardInfoParserFuture();
        return rfcCardInfoParserFuture.join().getRfcCardSuccess();
    }

    @Override
    public Integer getRfcCardFailed() {
        CompletableFuture<RfcCardInfo> rfcCardInfoParserFuture = deviceStatisticsParserCache.getRfcCardInfoParserFuture();
        return rfcCardInfoParserFuture.join().getRfcCardFailed();
    }

    @Override
    public Integer getRfcCardLastStatus() {
        CompletableFuture<RfcCardInfo> rfcCardInfoParserFuture = deviceStatisticsParserCache.getRfcCardInfoParserFuture();
        return rfcCardInfoParserFuture.join().getRfcCardLastStatus();
    }

    @Override
    public Integer getEarphoneCount() {
        CompletableFuture<EarphoneInfo> earphoneInfoParserFuture = deviceStatisticsParserCache.getEarphoneInfoParserFuture();
        // The earphone count comes from its own bean, which backs only this getter.
        return earphoneInfoParserFuture.join().getEarphoneCount();
    }

    @Override
    public Integer getUsbOperate() {
        CompletableFuture<UsbInfo> usbInfoParserFuture = deviceStatisticsParserCache.getUsbInfoParserFuture();
        // The USB operate count likewise comes from a bean that backs only this method.
        return usbInfoParserFuture.join().getUsbOperate();
    }

    @Override
    public String getStorageAvailable() {
        CompletableFuture<StorageInfo> storageInfoParserFuture = deviceStatisticsParserCache.getStorageInfoParserFuture();
        // StorageInfo returns available storage as a String and the brush value as an Integer, so
        // the two values are typed differently and no arithmetic across them happens here.
        return storageInfoParserFuture.join().getStorageAvailable();
    }

    @Override
    public Integer getStorageBrush() {
        CompletableFuture<StorageInfo> storageInfoParserFuture = deviceStatisticsParserCache.getStorageInfoParserFuture();
        return storageInfoParserFuture.join().getStorageBrush();
    }

    @Override
    public Integer getCameraOpen() {
        CompletableFuture<CameraInfo> cameraInfoParserFuture = deviceStatisticsParserCache.getCameraInfoParserFuture();
        // Camera open counts reuse the CameraInfo future that also serves the model and resolution
        // getters above.
        return cameraInfoParserFuture.join().getCameraOpen();
    }

    @Override
    public Integer getCameraOpenBack() {
        CompletableFuture<CameraInfo> cameraInfoParserFuture = deviceStatisticsParserCache.getCameraInfoParserFuture();
        return cameraInfoParserFuture.join().getCameraOpenBack();
    }

    @Override
    public Integer getCameraFlashlight() {
        CompletableFuture<CameraInfo> cameraInfoParserFuture = deviceStatisticsParserCache.getCameraInfoParserFuture();
        return cameraInfoParserFuture.join().getCameraFlashlight();
    }

    @Override
    public Integer getCameraFrontLastStatus() {
        CompletableFuture<CameraInfo> cameraInfoParserFuture = deviceStatisticsParserCache.getCameraInfoParserFuture();
        return cameraInfoParserFuture.join().getCameraFrontLastStatus();
    }

    @Override
    public Integer getCameraBackLastStatus() {
        CompletableFuture<CameraInfo> cameraInfoParserFuture = deviceStatisticsParserCache.getCameraInfoParserFuture();
        return cameraInfoParserFuture.join().getCameraBackLastStatus();
    }

    @Override
    public Integer getPhysicalKeyPower() {
        CompletableFuture<PhysicalKeyInfo> physicalKeyInfoParserFuture = deviceStatisticsParserCache.getPhysicalKeyInfoParserFuture();
        // PhysicalKeyInfo backs three Integer getters, one per key: power, volume down and volume
        // up.
        return physicalKeyInfoParserFuture.join().getPhysicalKeyPower();
    }

    @Override
    public Integer getPhysicalKeyVolDn() {
        CompletableFuture<PhysicalKeyInfo> physicalKeyInfoParserFuture = deviceStatisticsParserCache.getPhysicalKeyInfoParserFuture();
        return physicalKeyInfoParserFuture.join().getPhysicalKeyVolDn();
    }

    @Override
    public Integer getPhysicalKeyVolUp() {
        CompletableFuture<PhysicalKeyInfo> physicalKeyInfoParserFuture = deviceStatisticsParserCache.getPhysicalKeyInfoParserFuture();
        return physicalKeyInfoParserFuture.join().getPhysicalKeyVolUp();
    }

    @Override
    public Integer getTouchscreenCount() {
        CompletableFuture<TouchScreenInfo> touchScreenInfoParserFuture = deviceStatisticsParserCache.getTouchScreenInfoParserFuture();
        // The touch count comes from the same TouchScreenInfo future as the resolution and version
        // getters near the top.
        return touchScreenInfoParserFuture.join().getTouchscreenCount();
    }

    @Override
    public Integer getLcdLighten() {
        CompletableFuture<LcdInfo> lcdInfoParserFuture = deviceStatisticsParserCache.getLcdInfoParserFuture();
        // These two lighten values, for the screen and the buttons, are separate LcdInfo fields
        // read by separate calls.
        return lcdInfoParserFuture.join().getLcdLighten();
    }

    @Override
    public Integer getLcdButtonLighten() {
        CompletableFuture<LcdInfo> lcdInfoParserFuture = deviceStatisticsParserCache.getLcdInfoParserFuture();
        return lcdInfoParserFuture.join().getLcdButtonLighten();
    }

    @Override
    public String getGpsLocation() {
        CompletableFuture<GpsInfo> gpsInfoParserFuture = deviceStatisticsParserCache.getGpsInfoParserFuture();
        // The location is passed through as one String; any split into coordinates is left to the
        // caller.
        return gpsInfoParserFuture.join().getGpsLocation();
    }

    @Override
    public boolean isWlanStatus() {
        CompletableFuture<WlanInfo> wlanInfoParserFuture = deviceStatisticsParserCache.getWlanInfoParserFuture();
        // Unlike most getters here this one returns a primitive boolean, so the method itself
        // never returns null.
        return wlanInfoParserFuture.join().isWlanStatus();
    }

    @Override
    public String getWlanHotspots() {
        CompletableFuture<WlanInfo> wlanInfoParserFuture = deviceStatisticsParserCache.getWlanInfoParserFuture();
        // WlanInfo feeds six getters: a status flag, hotspots, security and duration as Strings,
        // and link and failed counts as Integers.
        return wlanInfoParserFuture.join().getWlanHotspots();
    }

    @Override
    public String getWlanSecurity() {
        CompletableFuture<WlanInfo> wlanInfoParserFuture = deviceStatisticsParserCache.getWlanInfoParserFuture();
        return wlanInfoParserFuture.join().getWlanSecurity();
    }

    @Override
    public String getWlanDuration() {
        CompletableFuture<WlanInfo> wlanInfoParserFuture = deviceStatisticsParserCache.getWlanInfoParserFuture();
        return wlanInfoParserFuture.join().getWlanDuration();
    }

    @Override
    public Integer getWlanLink() {
        CompletableFuture<WlanInfo> wlanInfoParserFuture = deviceStatisticsParserCache.getWlanInfoParserFuture();
        // The link and failed counts are read separately from the same bean and are not combined
        // here.
        return wlanInfoParserFuture.join().getWlanLink();
    }

    @Override
    public Integer getWlanFailed() {
        CompletableFuture<WlanInfo> wlanInfoParserFuture = deviceStatisticsParserCache.getWlanInfoParserFuture();
        return wlanInfoParserFuture.join().getWlanFailed();
    }

    @Override
    public Integer getBluetoothOperate() {
        CompletableFuture<BluethoothInfo> bluethoothInfoParserFuture = deviceStatisticsParserCache.getBluethoothInfoParserFuture();
        // The bean type is BluethoothInfo while its getters use Bluetooth. It backs three methods:
        // an operate count, a boolean status and a pairing string.
        return bluethoothInfoParserFuture.join().getBluetoothOperate();
    }

    @Override
    public boolean isBluetoothStatus() {
        CompletableFuture<BluethoothInfo> bluethoothInfoParserFuture = deviceStatisticsParserCache.getBluethoothInfoParserFuture();
        // This is also a primitive boolean return, read from the same future as the operate count
        // and the pairing string.
        return bluethoothInfoParserFuture.join().isBluetoothStatus();
    }

    @Override
    public String getBluetoothPairing() {
        CompletableFuture<BluethoothInfo> bluethoothInfoParserFuture = deviceStatisticsParserCache.getBluethoothInfoParserFuture();
        return bluethoothInfoParserFuture.join().getBluetoothPairing();
    }

    // 获取移动数据信息
    @Override
    public String getCellularOperators() {
        // CellularDataInfo backs four getters: operators, APN and mode as Strings, and the monthly
        // traffic as an Integer.
        CompletableFuture<CellularDataInfo> cellularDataInfoParserFuture = deviceStatisticsParserCache.getCellularDataInfoParserFuture();
        return cellularDataInfoParserFuture.join().getCellularOperators();
    }

    @Override
    public String getCellularApn() {
        CompletableFuture<CellularDataInfo> cellularDataInfoParserFuture = deviceStatisticsParserCache.getCellularDataInfoParserFuture();
        return cellularDataInfoParserFuture.join().getCellularApn();
    }

    @Override
    public String getCellularMode() {
        CompletableFuture<CellularDataInfo> cellularDataInfoParserFuture = deviceStatisticsParserCache.getCellularDataInfoParserFuture();
        return cellularDataInfoParserFuture.join().getCellularMode();
    }

    @Override
    public Integer getCellularTrafficMonthly() {
        CompletableFuture<CellularDataInfo> cellularDataInfoParserFuture = deviceStatisticsParserCache.getCellularDataInfoParserFuture();
        // The monthly traffic figure is taken as the bean stores it; no unit conversion or month
        // rollover happens in this class.
        return cellularDataInfoParserFuture.join().getCellularTrafficMonthly();
    }

    // 获取应用信息
    @Override
    public Integer getAppCnt() {
        CompletableFuture<AppInfo> appInfoParserFuture = deviceStatisticsParserCache.getAppInfoParserFuture();
        // The app count and the app list are read separately, and nothing here checks that the
        // count matches the list size.
        return appInfoParserFuture.join().getAppCnt();
    }

    @Override
    public List<AppInfo.AppItem> getAppItem() {
        CompletableFuture<AppInfo> appInfoParserFuture = deviceStatisticsParserCache.getAppInfoParserFuture();
        // The bean getter is getAppItems while the interface method is getAppItem, and the list
        // passes through unchanged.
        return appInfoParserFuture.join().getAppItems();
    }

    // 获取耗电信息
    @Override
    public List<PowerConsumptionInfo.PowerConsumptionItem> getPowerConsumptionItem() {
        CompletableFuture<PowerConsumptionInfo> powerConsumptionInfoParserFuture = deviceStatisticsParserCache.getPowerConsumptionInfoParserFuture();
        // The power consumption list is returned directly from its bean, which backs only this
        // method.
        return powerConsumptionInfoParserFuture.join().getPowerConsumptionItem();
    }

    // 访问站点
    @Override
    public String getAccessSiteItem() {
        CompletableFuture<AccessSiteInfo> accessSiteInfoParserFuture = deviceStatisticsParserCache.getAccessSiteInfoParserFuture();
        // This returns a single String even though the name ends in Item; the bean's value passes
        // through unchanged.
        return accessSiteInfoParserFuture.join().getAccessSiteItem();
    }
}
