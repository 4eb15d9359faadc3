/*
 * Hands out one CompletableFuture per statistics kind, reusing a stored future instead of asking
 * DeviceStatisticsParserProvider for a fresh one on every call. Each getter looks up its kind's
 * TYPE_ string from DeviceStatisticsManagerWrapper in the ExpiryMap. Only when that lookup returns
 * null does it fetch a future from the provider and store it under the same key. Futures are
 * cached rather than their results, so callers that arrive before parsing finishes share the
 * pending work. Each key holds futures of exactly one bean type.
 */
package com.selveto.hyperterminal.terminal.terminalinfo.parser;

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
import com.selveto.nexo.base.map.ExpiryMap;

import java.util.concurrent.CompletableFuture;

public class DeviceStatisticsParserCache {

    /**
     * This is a per-instance store from TYPE_ key to future. Its values are raw CompletableFuture,
     * so each getter's assignment is unchecked and relies on every key being stored only with its
     * own bean type. A future of the wrong type under a key would not fail here; it would fail
     * later with a ClassCastException where the result is used.
     */
    ExpiryMap<String, CompletableFuture> futureExpiryMap = new ExpiryMap<>();

    /**
     * The device slot is keyed "device". The first call finds nothing, stores the provider's
     * future and returns it; a second call returns the very same future object.
     */
    public CompletableFuture<DeviceInfo> getDeviceInfoParserFuture() {
        CompletableFuture<DeviceInfo> future = futureExpiryMap.get(DeviceStatisticsManagerWrapper.TYPE_DEVICE);
        // A null lookup is the only thing that triggers a request to the provider. A stored future
        // is returned as is, whether it is pending, completed normally or completed with an
        // exception.
        if (future == null) {
            future = DeviceStatisticsParserProvider.getInstance().getDeviceInfoParserFuture();
            // Storing under the same key that was just read is what makes the next lookup hit.
            // Reading one key and writing another would leave this slot empty and fetch again on
            // every call.
            futureExpiryMap.put(DeviceStatisticsManagerWrapper.TYPE_DEVICE, future);
        }
        return future;
    }

    /**
     * The battery slot is keyed "battery". The future stored here must be the BatteryInfo future
     * the provider returns, since the map itself does not check the type.
     */
    public CompletableFuture<BatteryInfo> getBatteryInfoParserFuture() {
        CompletableFuture<BatteryInfo> future = futureExpiryMap.get(DeviceStatisticsManagerWrapper.TYPE_BATTERY);
        if (future == null) {
            future = DeviceStatisticsParserProvider.getInstance().getBatteryInfoParserFuture();
            futureExpiryMap.put(DeviceStatisticsManagerWrapper.TYPE_BATTERY, future);
        }
        return future;
    }

    /**
     * The power slot is keyed "power" and is separate from the "power_consumption" slot further
     * down; the two keys never share a future.
     */
    public CompletableFuture<PowerInfo> getPowerInfoParserFuture() {
        CompletableFuture<PowerInfo> future = futureExpiryMap.get(DeviceStatisticsManagerWrapper.TYPE_POWER);
        if (future == null) {
            future = DeviceStatisticsParserProvider.getInstance().getPowerInfoParserFuture();
            futureExpiryMap.put(DeviceStatisticsManagerWrapper.TYPE_POWER, future);
        }
        return future;
    }

    /**
     * While a print future is still pending, callers that find it in the map share it instead of
     * each asking the provider for new work.
     */
    public CompletableFuture<PrintInfo> getPrintInfoParserFuture() {
        CompletableFuture<PrintInfo> future = futureExpiryMap.get(DeviceStatisticsManagerWrapper.TYPE_PRINT);
        if (future == null) {
            future = DeviceStatisticsParserProvider.getInstance().getPrintInfoParserFuture();
            futureExpiryMap.put(DeviceStatisticsManagerWrapper.TYPE_PRINT, future);
        }
        return future;
    }

    /**
     * The hardware-attack slot is keyed "hardware_attack". It is distinct from the software-attack
     * slot, and each caches its own bean type.
     */
    public CompletableFuture<HardwareAttackInfo> getHardwareAttackInfoParserFuture() {
        CompletableFuture<HardwareAttackInfo> future = futureExpiryMap.get(DeviceStatisticsManagerWrapper.TYPE_HARDWARE_ATTACK);
        if (future == null) {
            future = DeviceStatisticsParserProvider.getInstance().getHardwareAttackInfoParserFuture();
            futureExpiryMap.put(DeviceStatisticsManagerWrapper.TYPE_HARDWARE_ATTACK, future);
        }
        return future;
    }

    /**
     * The provider is consulted only on a miss, so whatever work it does to build the pinpad
     * future is skipped on a hit.
     */
    public CompletableFuture<PinpadInfo> getPinpadInfoParserFuture() {
        CompletableFuture<PinpadInfo> future = futureExpiryMap.get(DeviceStatisticsManagerWrapper.TYPE_PINPAD);
        if (future == null) {
            future = DeviceStatisticsParserProvider.getInstance().getPinpadInfoParserFuture();
            futureExpiryMap.put(DeviceStatisticsManagerWrapper.TYPE_PINPAD, future);
        }
        return future;
    }

    /**
     * The SAM slot caches the future itself, not its value, so waiting on or chaining from the
     * returned future is left to the caller.
     */
    public CompletableFuture<SamInfo> getSamInfoParserFuture() {
        CompletableFuture<SamInfo> future = futureExpiryMap.get(DeviceStatisticsManagerWrapper.TYPE_SAM);
        if (future == null) {
            future = DeviceStatisticsParserProvider.getInstance().getSamInfoParserFuture();
            futureExpiryMap.put(DeviceStatisticsManagerWrapper.TYPE_SAM, future);
        }
        return future;
    }

    /**
     * Lookups on "magnetic_card" read and write only that key and never touch the other slots.
     */
    public CompletableFuture<MagneticCardInfo> getMagneticCardInfoParserFuture() {
        CompletableFuture<MagneticCardInfo> future = futureExpiryMap.get(DeviceStatisticsManagerWrapper.TYPE_MAGNETIC_CARD);
        if (future == null) {
            future = DeviceStatisticsParserProvider.getInstance().getMagneticCardInfoParserFuture();
            futureExpiryMap.put(DeviceStatisticsManagerWrapper.TYPE_MAGNETIC_CARD, future);
        }
        return future;
    }

    /**
     * The "ic_card" slot is separate from the "ic_auth" slot, which caches IcAuthInfo futures
     * under its own key.
     */
    public CompletableFuture<IcCardInfo> getIcCardInfoParserFuture() {
        CompletableFuture<IcCardInfo> future = futureExpiryMap.get(DeviceStatisticsManagerWrapper.TYPE_IC_CARD);
        if (future == null) {
            future = DeviceStatisticsParserProvider.getInstance().getIcCardInfoParserFuture();
            futureExpiryMap.put(DeviceStatisticsManagerWrapper.TYPE_IC_CARD, future);
        }
        return future;
    }

    /**
     * The slot keyed "rfc_card" holds RfcCardInfo futures.
     */
    public CompletableFuture<RfcCardInfo> getRfcCardInfoParserFuture() {
        CompletableFuture<RfcCardInfo> future = futureExpiryMap.get(DeviceStatisticsManagerWrapper.TYPE_RFC_CARD);
        if (future == null) {
            future = DeviceStatisticsParserProvider.getInstance().getRfcCardInfoParserFuture();
            futureExpiryMap.put(DeviceStatisticsManagerWrapper.TYPE_RFC_CARD, future);
        }
        return future;
    }

    /**
     * The returned future is the same object held in the map. Completing or cancelling it from
     * outside therefore changes what every later caller of this getter receives.
     */
    public CompletableFuture<EarphoneInfo> getEarphoneInfoParserFuture() {
        CompletableFuture<EarphoneInfo> future = futureExpiryMap.get(DeviceStatisticsManagerWrapper.TYPE_EARPHONE);
        if (future == null) {
            future = DeviceStatisticsParserProvider.getInstance().getEarphoneInfoParserFuture();
            futureExpiryMap.put(DeviceStatisticsManagerWrapper.TYPE_EARPHONE, future);
        }
        return future;
    }

    /**
     * The "usb" slot follows the same lookup, miss, fetch and store sequence as every other getter
     * here.
     */
    public CompletableFuture<UsbInfo> getUsbInfoParserFuture() {
        CompletableFuture<UsbInfo> future = futureExpiryMap.get(DeviceStatisticsManagerWrapper.TYPE_USB);
        if (future == null) {
            future = DeviceStatisticsParserProvider.getInstance().getUsbInfoParserFuture();
            futureExpiryMap.put(DeviceStatisticsManagerWrapper.TYPE_USB, future);
        }
        return future;
    }

    /**
     * Each cache instance keeps its own map, so two DeviceStatisticsParserCache objects would each
     * fetch and hold their own storage future.
     */
    public CompletableFuture<StorageInfo> getStorageInfoParserFuture() {
        CompletableFuture<StorageInfo> future = futureExpiryMap.get(DeviceStatisticsManagerWrapper.TYPE_STORAGE);
        if (future == null) {
            future = DeviceStatisticsParserProvider.getInstance().getStorageInfoParserFuture();
            futureExpiryMap.put(DeviceStatisticsManagerWrapper.TYPE_STORAGE, future);
        }
        return future;
    }

    /**
     * The CameraInfo type of this future comes from the provider method, not from the "camera" key
     * string.
     */
    public CompletableFuture<CameraInfo> getCameraInfoParserFuture() {
        CompletableFuture<CameraInfo> future = futureExpiryMap.get(DeviceStatisticsManagerWrapper.TYPE_CAMERA);
        if (future == null) {
            future = DeviceStatisticsParserProvider.getInstance().getCameraInfoParserFuture();
            futureExpiryMap.put(DeviceStatisticsManagerWrapper.TYPE_CAMERA, future);
        }
        return future;
    }

    public CompletableFuture<PhysicalKeyInfo> getPhysicalKeyInfoParserFuture() {
        CompletableFuture<PhysicalKeyInfo> future = futureExpiryMap.get(DeviceStatisticsManagerWrapper.TYPE_PHYSICAL_KEY);
        if (future == null) {
            future = DeviceStatisticsParserProvider.getInstance().getPhysicalKeyInfoParserFuture();
            futureExpiryMap.put(DeviceStatisticsManagerWrapper.TYPE_PHYSICAL_KEY, future);
        }
        return future;
    }

    /**
     * The getter name spells TouchScreen while the key value is "touchscreen". Only the key value
     * decides the map slot.
     */
    public CompletableFuture<TouchScreenInfo> getTouchScreenInfoParserFuture() {
        CompletableFuture<TouchScreenInfo> future = futureExpiryMap.get(DeviceStatisticsManagerWrapper.TYPE_TOUCHSCREEN);
        if (future == null) {
            future = DeviceStatisticsParserProvider.getInstance().getTouchScreenInfoParserFuture();
            futureExpiryMap.put(DeviceStatisticsManagerWrapper.TYPE_TOUCHSCREEN, future);
        }
        return future;
    }

    public CompletableFuture<LcdInfo> getLcdInfoParserFuture() {
        CompletableFuture<LcdInfo> future = futureExpiryMap.get(DeviceStatisticsManagerWrapper.TYPE_LCD);
        if (future == null) {
            future = DeviceStatisticsParserProvider.getInstance().getLcdInfoParserFuture();
            futureExpiryMap.put(DeviceStatisticsManagerWrapper.TYPE_LCD, future);
        }
        return future;
    }

    /**
     * After a hit, a later call returns at once without touching the provider, even if the stored
     * GPS future has not finished yet.
     */
    public CompletableFuture<GpsInfo> getGpsInfoParserFuture() {
        CompletableFuture<GpsInfo> future = futureExpiryMap.get(DeviceStatisticsManagerWrapper.TYPE_GPS);
        if (future == null) {
            future = DeviceStatisticsParserProvider.getInstance().getGpsInfoParserFuture();
            futureExpiryMap.put(DeviceStatisticsManagerWrapper.TYPE_GPS, future);
        }
        return future;
    }

    /**
     * The crash slot is keyed "crash" and holds CrashInfo futures fetched on a miss.
     */
    public CompletableFuture<CrashInfo> getCrashInfoParserFuture() {
        CompletableFuture<CrashInfo> future = futureExpiryMap.get(DeviceStatisticsManagerWrapper.TYPE_CRASH);
        if (future == null) {
            future = DeviceStatisticsParserProvider.getInstance().getCrashInfoParserFuture();
            futureExpiryMap.put(DeviceStatisticsManagerWrapper.TYPE_CRASH, future);
        }
        return future;
    }

    public CompletableFuture<WlanInfo> getWlanInfoParserFuture() {
        CompletableFuture<WlanInfo> future = futureExpiryMap.get(DeviceStatisticsManagerWrapper.TYPE_WLAN);
        if (future == null) {
            future = DeviceStatisticsParserProvider.getInstance().getWlanInfoParserFuture();
            futureExpiryMap.put(DeviceStatisticsManagerWrapper.TYPE_WLAN, future);
        }
        return future;
    }

    /**
     * This slot is keyed "bluethooth", matching the constant's spelling exactly. A differently
     * spelled key would be a separate, empty slot.
     */
    public CompletableFuture<BluethoothInfo> getBluethoothInfoParserFuture() {
        CompletableFuture<BluethoothInfo> future = futureExpiryMap.get(DeviceStatisticsManagerWrapper.TYPE_BLUETHOOTH);
        if (future == null) {
            future = DeviceStatisticsParserProvider.getInstance().getBluethoothInfoParserFuture();
            futureExpiryMap.put(DeviceStatisticsManagerWrapper.TYPE_BLUETHOOTH, future);
        }
        return future;
    }

    public CompletableFuture<CellularDataInfo> getCellularDataInfoParserFuture() {
        CompletableFuture<CellularDataInfo> future = futureExpiryMap.get(DeviceStatisticsManagerWrapper.TYPE_CELLULAR_DATA);
        if (future == null) {
            future = DeviceStatisticsParserProvider.getInstance().getCellularDataInfoParserFuture();
            futureExpiryMap.put(DeviceStatisticsManagerWrapper.TYPE_CELLULAR_DATA, future);
        }
        return future;
    }

    /**
     * The "firmware_update" slot works like the others: nothing is fetched while a future is still
     * stored under that key.
     */
    public CompletableFuture<FirmwareUpdateInfo> getFirmwareUpdateInfoParserFuture() {
        CompletableFuture<FirmwareUpdateInfo> future = futureExpiryMap.get(DeviceStatisticsManagerWrapper.TYPE_FIRMWARE_UPDATE);
        if (future == null) {
            future = DeviceStatisticsParserProvider.getInstance().getFirmwareUpdateInfoParserFuture();
            futureExpiryMap.put(DeviceStatisticsManagerWrapper.TYPE_FIRMWARE_UPDATE, future);
        }
        return future;
    }

    public CompletableFuture<IcAuthInfo> getIcAuthInfoParserFuture() {
        CompletableFuture<IcAuthInfo> future = futureExpiryMap.get(DeviceStatisticsManagerWrapper.TYPE_IC_AUTH);
        if (future == null) {
            future = DeviceStatisticsParserProvider.getInstance().getIcAuthInfoParserFuture();
            futureExpiryMap.put(DeviceStatisticsManagerWrapper.TYPE_IC_AUTH, future);
        }
        return future;
    }

    /**
     * The key constant is TYPE_PATCH_INFO while the bean is PatchInfo. Within this class, this
     * getter is the only one that reads or writes that key.
     */
    public CompletableFuture<PatchInfo> getPatchInfoParserFuture() {
        CompletableFuture<PatchInfo> future = futureExpiryMap.get(DeviceStatisticsManagerWrapper.TYPE_PATCH_INFO);
        if (future == null) {
            future = DeviceStatisticsParserProvider.getInstance().getPatchInfoParserFuture();
            futureExpiryMap.put(DeviceStatisticsManagerWrapper.TYPE_PATCH_INFO, future);
        }
        return future;
    }

    public CompletableFuture<AppInfo> getAppInfoParserFuture() {
        CompletableFuture<AppInfo> future = futureExpiryMap.get(DeviceStatisticsManagerWrapper.TYPE_APP_INFO);
        if (future == null) {
            future = DeviceStatisticsParserProvider.getInstance().getAppInfoParserFuture();
            futureExpiryMap.put(DeviceStatisticsManagerWrapper.TYPE_APP_INFO, future);
        }
        return future;
    }

    /**
     * The "ip_info" slot caches IpInfo futures and is separate from the "app_info" slot above it.
     */
    public CompletableFuture<IpInfo> getIpInfoParserFuture() {
        CompletableFuture<IpInfo> future = futureExpiryMap.get(DeviceStatisticsManagerWrapper.TYPE_IP_INFO);
        if (future == null) {
            future = DeviceStatisticsParserProvider.getInstance().getIpInfoParserFuture();
            futureExpiryMap.put(DeviceStatisticsManagerWrapper.TYPE_IP_INFO, future);
        }
        return future;
    }

    public CompletableFuture<SoftwareAttackInfo> getSoftwareAttackInfoParserFuture() {
        CompletableFuture<SoftwareAttackInfo> future = futureExpiryMap.get(DeviceStatisticsManagerWrapper.TYPE_SOFTWARE_ATTACK);
        if (future == null) {
            future = DeviceStatisticsParserProvider.getInstance().getSoftwareAttackInfoParserFuture();
            futureExpiryMap.put(DeviceStatisticsManagerWrapper.TYPE_SOFTWARE_ATTACK, future);
        }
        return future;
    }

    /**
     * The "power_consumption" slot holds PowerConsumptionInfo futures, never the PowerInfo ones
     * kept under "power".
     */
    public CompletableFuture<PowerConsumptionInfo> getPowerConsumptionInfoParserFuture() {
        CompletableFuture<PowerConsumptionInfo> future = futureExpiryMap.get(DeviceStatisticsManagerWrapper.TYPE_POWER_CONSUMPTION);
        if (future == null) {
            future = DeviceStatisticsParserProvider.getInstance().getPowerConsumptionInfoParserFuture();
            futureExpiryMap.put(DeviceStatisticsManagerWrapper.TYPE_POWER_CONSUMPTION, future);
        }
        return future;
    }

    /**
     * Like the rest, this getter returns a future that the caller must still wait on or chain from
     * to reach the AccessSiteInfo.
     */
    public CompletableFuture<AccessSiteInfo> getAccessSiteInfoParserFuture() {
        CompletableFuture<AccessSiteInfo> future = futureExpiryMap.get(DeviceStatisticsManagerWrapper.TYPE_ACCESS_SITE);
        if (future == null) {
            future = DeviceStatisticsParserProvider.getInstance().getAccessSiteInfoParserFuture();
            futureExpiryMap.put(DeviceStatisticsManagerWrapper.TYPE_ACCESS_SITE, future);
        }
        return future;
    }
}
