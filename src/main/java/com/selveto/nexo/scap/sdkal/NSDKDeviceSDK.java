/*
 * Wraps the Newland NSDK behind one eagerly built singleton, so callers can reach device settings,
 * the card reader, the beeper, printer and pinpad factories, and the scanners without touching
 * NSDK types. Almost every method first checks Build.MANUFACTURER through isNewlandDevice() and
 * then either returns early or takes a non-Newland path. init(Context) must succeed before the
 * settings, card-reader and beeper calls, because it fills the module fields that those methods
 * read. The device-capability answers come from the DeviceInfo cached by init. Scanning and
 * serial-number lookup also work on non-Newland devices, through ScanXActivity and a stored UUID.
 */
package com.selveto.nexo.scap.sdkal;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.StringUtils;
import com.newland.nsdk.core.api.common.card.contactless.ContactlessCardInfo;
import com.newland.nsdk.core.api.common.card.contactless.ContactlessCardType;
import com.newland.nsdk.core.api.common.card.magcard.MagCardInfo;
import com.newland.nsdk.core.api.common.cardreader.CardReaderListener;
import com.newland.nsdk.core.api.common.cardreader.CardReaderParameters;
import com.newland.nsdk.core.api.common.cardreader.CardType;
import com.newland.nsdk.core.api.common.exception.NSDKException;
import com.newland.nsdk.core.api.common.utils.LogLevel;
import com.newland.nsdk.core.api.internal.beeper.Beeper;
import com.newland.nsdk.core.api.internal.cardreader.CardReader;
import com.newland.nsdk.core.api.internal.devicemanager.DeviceInfo;
import com.newland.nsdk.core.api.internal.devicemanager.DeviceManager;
import com.newland.nsdk.core.api.internal.routemanager.RouteManager;
import com.newland.nsdk.core.api.internal.setting.SettingsManager;
import com.newland.nsdk.core.internal.NSDKModuleManagerImpl;
import com.selveto.nexo.base.utils.NullUtils;
import com.selveto.nexo.base.utils.UUIDUtils;
import com.selveto.nexo.base.utils.functions.FunctionVoid1;
import com.selveto.nexo.scap.sdkal.card.CardReadType;
import com.selveto.nexo.scap.sdkal.card.CardReaderCallback;
import com.selveto.nexo.scap.sdkal.communication.BluePresenter;
import com.selveto.nexo.scap.sdkal.communication.blue.BluePresenterImpl;
import com.selveto.nexo.scap.sdkal.pinpad.BPinpad;
import com.selveto.nexo.scap.sdkal.pinpad.IPinpad;
import com.selveto.nexo.scap.sdkal.printer.BPrinter;
import com.selveto.nexo.scap.sdkal.printer.IPrinter;
import com.selveto.nexo.scap.sdkal.scan.ScanActivity;
import com.selveto.nexo.scap.sdkal.scan.ScanXActivity;

import java.util.ArrayList;
import java.util.Arrays;

import timber.log.Timber;

/**
 * newland 设备 SDK 相关的操作.
 * <p>
 * NSDK sdk
 */
public class NSDKDeviceSDK {

    //初始化
    private static NSDKDeviceSDK instance = new NSDKDeviceSDK();
    /**
     * Set by init(); the getModule calls on it in init and beep() depend on it being non-null.
     */
    private NSDKModuleManagerImpl nsdk;
    private SettingsManager settingsManager;
    /**
     * Module handles filled by init(); they stay null on non-Newland devices and after a failed
     * init.
     */
    private DeviceManager deviceManager;
    private CardReader cardReader;
    /**
     * Doubles as the "already initialised" flag: init() returns early once it is non-null.
     */
    private DeviceInfo deviceInfo;
    private RouteManager mRouteManager;
    /**
     * SPUtils key under which the generated fallback serial number is kept.
     */
    private final String SERIAL_NO = "SERIAL_NO";

    private NSDKDeviceSDK() {
    }

    /**
     * get Instance of NSDKDeviceSDK.
     */
    public static NSDKDeviceSDK getInstance() {
        // Built when the class loads, so every caller shares the same module handles.
        return instance;
    }

    public NSDKModuleManagerImpl getNsdk() {
        return nsdk;
    }

    /**
     * 初始化nsdk设备.
     */
    public boolean init(Context context) {
        if (!this.isNewlandDevice()) {
            Timber.i("not Newland device!");
            return false;
        }
        // Second and later calls after a successful init skip re-initialisation. If an exception
        // left deviceInfo null, the next call runs the whole sequence again.
        if (deviceInfo != null) {
            return true;
        }

        try {
            nsdk = NSDKModuleManagerImpl.getInstance();
            nsdk.init(context);
            nsdk.setDebugMode(LogLevel.INFO);
            // The getModule results are cast straight to the manager types, so a lookup name that
            // returns another module type fails with ClassCastException, not NSDKException.
            settingsManager = (SettingsManager) this.nsdk.getModule("SETTINGS");
            deviceManager = (DeviceManager) this.nsdk.getModule("DEVICE_MANAGER");
            cardReader = (CardReader) this.nsdk.getModule("CARD_READER");
            deviceInfo = deviceManager.getDeviceInfo();
            return true;
        } catch (NSDKException exception) {
            exception.printStackTrace();
            return false;
        }
    }


    /**
     * get device sn.
     */
    public String getDeviceSN() {
        // A non-Newland device uses Build.SERIAL. If that is empty or "unknown" in any case, the
        // value comes from SPUtils instead.
        if (!this.isNewlandDevice()) {
            //非 newland 设备，先通过 Build.SERIAL 获取 sn
            String sn = Build.SERIAL;

            //获取不到时，自动生成一个唯一id，存储在sp中，以后都通过这个方式获取
            if (StringUtils.isEmpty(sn) || "unknown".equalsIgnoreCase(sn.toLowerCase())) {
                // Reads the stored value, and passes a writer that would store a fresh
                // UUIDUtils.uuid() under SERIAL_NO, so that later calls can return the same stored
                // identifier.
                NullUtils.ifNullDo(
                        () -> SPUtils.getInstance().getString(SERIAL_NO),
                        () -> SPUtils.getInstance().put(SERIAL_NO, UUIDUtils.uuid())
                );

                //返回之前生成的 uuid
                return SPUtils.getInstance().getString(SERIAL_NO);
            } else {
                return sn;
            }
        }
        try {
            // Asks the device manager twice, once for the log and once for the result, rather than
            // reading the cached deviceInfo.
            Timber.d("--------------->SN:%s", deviceManager.getDeviceInfo().getSN());
            return deviceManager.getDeviceInfo().getSN();
        } catch (NSDKException e) {
            e.printStackTrace();
            Timber.i("getDeviceSN() failed: %s", e.getMessage());
        }

        // Callers get an empty string, not null, when the NSDK lookup throws.
        return "";
    }

    /**
     * 设置任务按钮.
     *
     * @param isOpen 是否打开
     */
    public void setTaskButton(boolean isOpen) {
        if (!this.isNewlandDevice()) {
            return;
        }
        Timber.i("setTaskButton: %s", isOpen);
        // Null here means init() was never called or did not succeed; the request is logged and
        // dropped.
        if (settingsManager != null) {
            try {
                if (isOpen) {
                    // The mapping is isOpen → "1" and !isOpen → "0" for
                    // setting_disable_app_switch_key.
                    settingsManager.set("setting_disable_app_switch_key", "1");//开启任务按钮
                } else {
                    settingsManager.set("setting_disable_app_switch_key", "0");//关闭任务按钮
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            Timber.e("SettingsManager is null.");
        }
    }

    /**
     * set Home button.
     *
     * @param isOpen true:open; false:close
     */
    public void setHomeButton(boolean isOpen) {
        if (!this.isNewlandDevice()) {
            return;
        }
        Timber.i("setHomeButton: %s", isOpen);
        if (settingsManager != null) {
            try {
                if (isOpen) {
                    // The mapping is isOpen → "0" and !isOpen → "1" for setting_disable_home_key.
                    settingsManager.set("setting_disable_home_key", "0");
                } else {
                    settingsManager.set("setting_disable_home_key", "1");//隐藏HOME键
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            Timber.e("SettingsManager is null.");
        }
    }

    /**
     * set status bar.
     *
     * @param isOpen true:open; false:close
     */
    public void setStatusBar(boolean isOpen) {
        if (!this.isNewlandDevice()) {
            return;
        }
        Timber.i("setStatusBar: %s", isOpen);

        if (settingsManager != null) {
            try {
                // Logs the current status_bar_enabled value before overwriting it. If that read
                // throws, the write below never happens.
                Timber.i("setStatusBar: %s", settingsManager.get("status_bar_enabled"));
                if (isOpen) {
                    // The mapping is isOpen → "0" and !isOpen → "1".
                    settingsManager.set("status_bar_enabled", "0");
                } else {
                    settingsManager.set("status_bar_enabled", "1");
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            Timber.e("SettingsManager is null.");
        }
    }

    /**
     * 打开读卡器检测卡.
     */
    public void detectCard(CardReadType[] types, int timeout, CardReaderCallback callback) {
        if (!this.isNewlandDevice()) {
            return;
        }
        Timber.i("detectCard: %s, %s", Arrays.toString(types), timeout);

        // Uses default CardReaderParameters; nothing is configured on it.
        CardReaderParameters cardReaderParameters = new CardReaderParameters();
        ArrayList<CardType> cardTypes = new ArrayList<>();
        // Only the three listed CardReadType values are forwarded; any other value falls into
        // default and is left out. For example, {MAG_CARD, CONTACTLESS_CARD} becomes a two-element
        // CardType array.
        for (CardReadType type : types) {
            switch (type) {
                case MAG_CARD:
                    cardTypes.add(CardType.MAG_CARD);
                    break;
                case CONTACT_CARD:
                    cardTypes.add(CardType.CONTACT_CARD);
                    break;
                case CONTACTLESS_CARD:
                    cardTypes.add(CardType.CONTACTLESS_CARD);
                    break;
                default:
                    break;
            }
        }

        try {
            // Relies on cardReader having been set by init(). Results arrive through the listener;
            // the card data (MagCardInfo, contactless type and info) is dropped, and only the
            // detected CardReadType reaches the callback.
            cardReader.openCardReader(cardTypes.toArray(new CardType[]{}), timeout, cardReaderParameters, new CardReaderListener() {
                @Override
                public void onFindMagCard(MagCardInfo magCardInfo) {
                    Timber.i("onFindMagCard()");
                    callback.onFindCard(CardReadType.MAG_CARD);
                }

                @Override
                public void onFindContactCard() {
                    Timber.i("onFindContactCard()");
                    callback.onFindCard(CardReadType.CONTACT_CARD);
                }

                @Override
                public void onFindContactlessCard(ContactlessCardType contactlessCardType, ContactlessCardInfo contactlessCardInfo) {
                    Timber.i("onFindContactlessCard()");
                    callback.onFindCard(CardReadType.CONTACTLESS_CARD);
                }

                @Override
                public void onError(int errorCode, String errorMessage) {
                    Timber.i("onError(%s, %s)", String.valueOf(errorCode), errorMessage);

                    callback.onFail(errorCode, errorMessage);
                }

                @Override
                public void onTimeout() {
                    Timber.i("onTimeout()");

                    // Local failure codes sit at the top of the int range: MAX_VALUE - 1 for
                    // timeout, MAX_VALUE - 2 for cancel and MAX_VALUE for an exception thrown
                    // while opening. Callers can tell them apart this way.
                    callback.onFail(Integer.MAX_VALUE - 1, StringUtils.getString(R.string.common_error_timeout));
                }

                @Override
                public void onCancel() {
                    Timber.i("onCancel()");

                    callback.onFail(Integer.MAX_VALUE - 2, StringUtils.getString(R.string.common_error_cancel));
                }
            });
        } catch (NSDKException e) {
            e.printStackTrace();
            // Here the callback runs synchronously on the caller's thread, unlike the listener
            // paths.
            callback.onFail(Integer.MAX_VALUE, e.getMessage());
        }
    }

    /**
     * 取消检测卡.
     */
    public void stopDetectCard() {
        if (!this.isNewlandDevice()) {
            return;
        }

        try {
            // Cancels the session opened by detectCard; a failure is only logged.
            cardReader.cancelCardReader();
        } catch (NSDKException e) {
            e.printStackTrace();
            Timber.e("stop detect card failed: %s", e.getMessage());
        }
    }

    /**
     * 提供pinpad.
     *
     * @return 基于 newland device 的 pinpad 接口的实现类
     */
    public IPinpad providePinpad() {
        if (!this.isNewlandDevice()) {
            return null;
        }
        // Returns a new instance on each call; non-Newland callers get null and must check for it.
        return new BPinpad();
    }

    /**
     * 获取打印机.
     *
     * @return 基于 newland device 的 printer 接口的实现类
     */
    public IPrinter providePrinter() {
        if (!this.isNewlandDevice()) {
            return null;
        }
        // Returns a new instance on each call; non-Newland callers get null.
        return new BPrinter();
    }

    /**
     * 是否支持打印机.
     */
    public boolean isSupportPrint() {
        if (!this.isNewlandDevice()) {
            return false;
        }

        // Returns false until init() has cached deviceInfo.
        return deviceInfo != null && deviceInfo.isSupportPrint();
    }

    /**
     * 是否支持hce.
     */
    public boolean isSupportHCE() {
        if (!this.isNewlandDevice()) {
            return false;
        }

        return deviceInfo != null && deviceInfo.isSupportHCE();
    }

    /**
     * 蜂鸣,响一声.
     */
    public void beep() {
        if (!this.isNewlandDevice()) {
            return;
        }

        try {
            ((Beeper) nsdk.getModule("BEEPER")).beep(2500, 500);
        } catch (NSDKException e) {
            e.printStackTrace();
            Timber.e("beep failed: %s", e.getMessage());
        }
    }

    /**
     * 获取BluetoothPeresenter实例.
     */
    public BluePresenter provideBluetooth() {
        // Unlike the other providers, has no manufacturer check, so non-Newland devices also get
        // the shared BluePresenterImpl.
        return BluePresenterImpl.getInstance();
    }

    /**
     * 判断设备是否支持uart3.
     */
    public boolean isSupportUart3() {
        if (!isNewlandDevice() || deviceInfo == null) {
            return false;
        }
        // Answered by the cached DeviceInfo's 232-port flag.
        return deviceInfo.isSupport232Port();
    }

    /**
     * 适用于型号含 x800、x5、p300 的设备在外接底座下调用，判断是否支持uart3.
     */
    public boolean isSupportDockUart3() {
        if (!this.isNewlandDevice()) {
            return false;
        }
        // Matching uses the lowercased model name as a substring: "X800" matches, while "N950"
        // matches none of the three and yields false. For matched models, the answer is
        // deviceInfo.isSupportUSB().
        if (Build.MODEL.toLowerCase().contains("x800")
                || Build.MODEL.toLowerCase().contains("x5")
                || Build.MODEL.toLowerCase().contains("p300")) {
            if (deviceInfo == null) {
                return false;
            } else {
                return deviceInfo.isSupportUSB();
            }
        }
        return false;
    }

    /**
     * 适用于型号含 x800、x5、p300、n950、n750j、u2000 的设备在外接底座下调用,判断是否支持USB.
     */
    public boolean isSupportUSB() {
        // A Newland model that contains none of the listed names returns false at once; for
        // example, "N950" passes through while "N910" stops here. Non-Newland devices fall
        // through, but deviceInfo is only set by init() on Newland devices, so they get false.
        if (this.isNewlandDevice()
                && !Build.MODEL.toLowerCase().contains("x800")
                && !Build.MODEL.toLowerCase().contains("x5")
                && !Build.MODEL.toLowerCase().contains("p300")
                && !Build.MODEL.toLowerCase().contains("n950")
                && !Build.MODEL.toLowerCase().contains("n750j")
                && !Build.MODEL.toLowerCase().contains("u2000")) {
            return false;
        }
        return deviceInfo != null && deviceInfo.isSupportUSB();
    }

    /**
     * start scan.
     */
    public void startScan(FunctionVoid1<String> callback) {
        // Chooses the scanner screen by manufacturer. The result string reaches the callback
        // through the activity's startActivityForResult helper.
        if (this.isNewlandDevice()) {
            this.startScanNSDK(callback);
        } else {
            this.startScanX(callback);
        }
    }

    public void startScanNSDK(FunctionVoid1<String> callback) {
        Timber.i("startScanNSDK()");
        // Starts the scan screen with a fresh, empty Intent.
        ScanActivity.startActivityForResult(
                new Intent(),
                ScanActivity.class,
                callback
        );
    }

    public void startScanX(FunctionVoid1<String> callback) {
        Timber.i("startScanX()");
        ScanXActivity.startActivityForResult(
                new Intent(),
                ScanXActivity.class,
                callback
        );
    }

    public void stopScan() {
        // Finishes every open activity whose exact class is ScanActivity or ScanXActivity;
        // subclasses are not matched because the classes are compared with ==.
        ActivityUtils.getActivityList()
                .stream()
                .filter(a -> a.getClass() == ScanActivity.class || a.getClass() == ScanXActivity.class)
                .forEach(Activity::finish);
    }

    /**
     * 是否是 newland 的设备.
     *
     * @return 是/否
     */
    public boolean isNewlandDevice() {
        // Puts the literal first, so a null manufacturer gives false and not an exception.
        return "newland".equalsIgnoreCase(Build.MANUFACTURER);
    }

}
