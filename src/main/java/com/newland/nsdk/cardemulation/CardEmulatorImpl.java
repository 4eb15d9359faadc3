/*
 * Wraps the native card-emulation layer behind the CardEmulator interface. Most methods first
 * require the hardware config to report a supported module, then validate their arguments, call
 * the matching CardEmulateJNI method, and turn any non-zero return into an
 * NSDKCardEmulatorException. A native return of -99 is reported as code -1, asking the caller to
 * run init() first, so init() must come before reads, writes and start. Both start variants set
 * the shared started flag that getCEState checks. The listener variant also registers a native
 * event whose callback reaches the listener, and stop unregisters that event before ending
 * emulation.
 */
package com.newland.nsdk.cardemulation;

import android.content.Context;
import android.newland.os.NlBuild;
import android.util.Log;

import com.newland.nsdk.cardemulation.utils.CEStateType;
import com.newland.nsdk.cardemulation.utils.CardEmulatorListener;
import com.newland.nsdk.cardemulation.utils.CardEmulatorState;
import com.newland.nsdk.cardemulation.utils.DebugMode;
import com.newland.nsdk.cardemulation.utils.EmulateCardConfig;
import com.newland.nsdk.cardemulation.utils.EmulateCardFileType;
import com.newland.nsdk.cardemulation.utils.EmulateCardType;
import com.newland.nsdk.cardemulation.utils.NSDKCardEmulatorException;
import com.newland.nsdk.cardemulation.utils.NumBaseConversionUtils;
import com.newland.nsdk.cardemulation.utils.SysCardEmulateCallback;

import java.util.Locale;

public class CardEmulatorImpl implements CardEmulator {
    private static final String TAG = "CardEmulateImpl";
    /**
     * Shared instance, volatile so that the double-checked locking in getInstance never hands
     * another thread a partly built object.
     */
    public static volatile CardEmulatorImpl instance;
    public CardEmulatorListener listener;
    /**
     * started is true between a successful start and a successful stop; eventRegistered records
     * that stop must unregister event 256.
     */
    public boolean started = false, eventRegistered;
    public Context context;

    /**
     * Each construction calls resetInitFlag on the shared JNI object, and getInstance constructs a
     * new instance whenever the context changes.
     */
    public CardEmulatorImpl(Context context) {
        this.context = context;
        CardEmulateJNI.getInstance().resetInitFlag();
    }

    /**
     * Get the shared CardEmulator instance, recreated when a different context is passed.
     *
     * @param context the android Context.
     * @return the CardEmulator instance
     */
    public static CardEmulator getInstance(Context context) {
        // Contexts are compared by reference. Passing an Activity and later the Application
        // context replaces the instance, so the old listener and flags are dropped.
        if (instance == null || instance.context != context) {
            synchronized (CardEmulatorImpl.class) {
                if (instance == null || instance.context != context) {
                    instance = new CardEmulatorImpl(context);
                }
            }
        }

        return instance;
    }

    public final boolean isSupportedModule() {
        String configSWCode = NlBuild.VERSION.NL_HARDWARE_CONFIG;
        // startsWith with offset 12 compares characters 12 and 13 only; a config string shorter
        // than 14 characters makes both tests return false, so the module counts as unsupported.
        return configSWCode.startsWith("07", 12) || configSWCode.startsWith("08", 12);
    }

    @Override
    public int getCEState(CEStateType CEState) throws NSDKCardEmulatorException {
        if (CEState == null) {
            throw new NSDKCardEmulatorException(-6, "CEState shall not be null.");
        }
        // Only the Java-side flag is checked. start(type) sets it after its native call succeeds,
        // and only a successful stop() clears it.
        if (!started) {
            throw new NSDKCardEmulatorException(-1, "Please start card emulation mode first.");
        }

        // A one-element array serves as the output slot that the native call fills.
        int[] result = new int[1];
        // The native layer receives the enum's getCode() value here, while the other methods send
        // ordinal().
        int ret = CardEmulateJNI.getInstance().getCEState(CEState.getCode(), result);
        if (ret != 0) {
            throw new NSDKCardEmulatorException(ret, String.format(Locale.US, "Failed to get CE state, ret = %d", ret));
        }

        return result[0];
    }

    @Override
    public CardEmulatorState getStatus(EmulateCardType type) throws NSDKCardEmulatorException {
        if (!isSupportedModule()) {
            throw new NSDKCardEmulatorException(-9999, "Unsupported Card Emulator Module.");
        }
        CardEmulatorState result = null;
        if (type == null) {
            throw new NSDKCardEmulatorException(-6, "CardEmulateType shall not be null.");
        }

        byte[] out = new byte[1];
        // ordinal() is sent as the native type code, so reordering the EmulateCardType constants
        // changes which card the native layer addresses.
        int ret = CardEmulateJNI.getInstance().getCardEmulateStatus(type.ordinal(), out);
        if (ret == -99) {
            throw new NSDKCardEmulatorException(-1, "Please perform CardEmulator.init() to init card emulate environment first.");
        }

        if (ret != 0) {
            throw new NSDKCardEmulatorException(ret, String.format(Locale.US, "Failed to get card emulate state, ret = %d", ret));
        }

        // Native status byte mapping: 0x00 is IDLE, 0x01 is INIT, 0x03 is ACTIVE. For 0x02 or any
        // other byte, result stays null and null is returned.
        switch (out[0]) {
            case 0x00:
                result = CardEmulatorState.IDLE;
                break;
            case 0x01:
                result = CardEmulatorState.INIT;
                break;
            case 0x02:
                break;
            case 0x03:
                result = CardEmulatorState.ACTIVE;
                break;
        }

        return result;
    }

    @Override
    public void init() throws NSDKCardEmulatorException {
        if (!isSupportedModule()) {
            throw new NSDKCardEmulatorException(-9999, "Unsupported Card Emulator Module.");
        }
        Log.d(TAG, "Current SDK version:1.2.1");
        // The app's private files directory, with a trailing slash, is passed to the native layer
        // before initCardEmulate runs.
        String filepath = context.getFilesDir().getAbsolutePath() + "/";
        Log.d(TAG, "filePath: " + filepath);
        CardEmulateJNI.getInstance().setFilePath(filepath);

        int ret = CardEmulateJNI.getInstance().initCardEmulate();
        if (ret != 0) {
            throw new NSDKCardEmulatorException(ret, String.format(Locale.US, "Failed to init card emulate, ret = %d", ret));
        }
    }

    @Override
    public EmulateCardConfig readConfig(EmulateCardType type) throws NSDKCardEmulatorException {
        if (!isSupportedModule()) {
            throw new NSDKCardEmulatorException(-9999, "Unsupported Card Emulator Module.");
        }
        if (type == null) {
            throw new NSDKCardEmulatorException(-6, "CardType shall not be null");
        }

        EmulateCardConfig exConfig = new EmulateCardConfig();
        // The native call fills the fields of the freshly created config object in place.
        int ret = CardEmulateJNI.getInstance().readCardEmulateCfg(type.ordinal(), exConfig);
        if (ret == -99) {
            throw new NSDKCardEmulatorException(-1, "Please perform CardEmulator.init() to init card emulate environment first.");
        }
        if (ret != 0) {
            throw new NSDKCardEmulatorException(ret, String.format("Failed to read emulate card configuration, ret = %d", ret));
        }

        // UID and NDEF size are logged as hex for diagnostics only; the returned object is
        // unchanged.
        Log.d(TAG, "UID:" + NumBaseConversionUtils.hexString(exConfig.getUID()));
        Log.d(TAG, "NDEFSize:" + NumBaseConversionUtils.hexString(exConfig.getNdefSize()));

        return exConfig;
    }

    @Override
    public byte[] readData(EmulateCardFileType fileType, int length) throws NSDKCardEmulatorException {
        if (!isSupportedModule()) {
            throw new NSDKCardEmulatorException(-9999, "Unsupported Card Emulator Module.");
        }
        if (fileType == null) {
            throw new NSDKCardEmulatorException(-6, "Emulate card file type shall not be null");
        }
        if (length < 0) {
            throw new NSDKCardEmulatorException(-6, "Read data length shall be >=0.");
        }

        // The native layer writes into a fixed 2048-byte buffer and reports the real byte count in
        // outLen, which may differ from the requested length.
        byte[] buffer = new byte[2048];
        int[] outLen = new int[1];

        int ret = CardEmulateJNI.getInstance().readCardEmulateData(fileType.ordinal(), buffer, length, outLen);
        if (ret == -99) {
            throw new NSDKCardEmulatorException(-1, "Please perform CardEmulator.init() to init card emulate environment first.");
        }
        if (ret != 0) {
            throw new NSDKCardEmulatorException(ret, String.format(Locale.US, "Failed to read emulate card file data, ret = %d", ret));
        }

        byte[] out = null;
        int count = outLen[0];
        // Only the reported count is copied out; for example, outLen 5 yields a 5-byte array. A
        // count of zero returns null rather than an empty array.
        if (count > 0) {
            out = new byte[count];
            System.arraycopy(buffer, 0, out, 0, count);
        }

        return out;
    }

    @Override
    public void setDebugMode(DebugMode mode) throws NSDKCardEmulatorException {
        // Flag pairs per mode, as driver log and NSDK log: DRIVER_ON gives 1 and 0, NSDK_ON gives
        // 0 and 1, ALL_ON gives 1 and 1, and any other mode gives 0 and 0.
        int driverLog = 1, nsdkLog = 1;

        switch (mode) {
            default:
                driverLog = 0;
                nsdkLog = 0;
                break;

            case DRIVER_ON:
                nsdkLog = 0;
                break;

            case NSDK_ON:
                driverLog = 0;
                break;

            case ALL_ON:
                driverLog = 1;
                nsdkLog = 1;
                break;
        }

        // The driver log mode is applied first. If it fails, the method throws before the native
        // log mode is changed.
        int ret = CardEmulateJNI.getInstance().setDebugMode(driverLog);
        if (ret != 0) {
            throw new NSDKCardEmulatorException(ret, String.format(Locale.US, "Failed to set debug mode, ret = %d", ret));
        }
        CardEmulateJNI.getInstance().setNativeLogMode(nsdkLog);
    }

    @Override
    public void start(EmulateCardType type) throws NSDKCardEmulatorException {
        if (!isSupportedModule()) {
            throw new NSDKCardEmulatorException(-9999, "Unsupported Card Emulator Module.");
        }
        if (type == null) {
            throw new NSDKCardEmulatorException(-6, "Type shall not be null");
        }
        // Set after the native start succeeds, so getCEState's check passes from then on.
        int ret = CardEmulateJNI.getInstance().startCardEmulate(type.ordinal());
        if (ret == -99) {
            throw new NSDKCardEmulatorException(-1, "Please perform CardEmulator.init() to init card emulate environment first.");
        }
        if (ret != 0) {
            throw new NSDKCardEmulatorException(ret, String.format(Locale.US, "Failed to start card emulation, ret = %d", ret));
        }
        started = true;

    }

    @Override
    public void stop() throws NSDKCardEmulatorException {
        if (!isSupportedModule()) {
            throw new NSDKCardEmulatorException(-9999, "Unsupported Card Emulator Module.");
        }

        // The flag is cleared before the unregister call, so if that call fails and throws, a
        // later stop() does not try to unregister again. Besides 0, -4008 is also accepted as a
        // return.
        if (eventRegistered) {
            eventRegistered = false;
            int ret = CardEmulateJNI.getInstance().unregisterCardEmulateEvent(256);
            if (ret != 0 && ret != -4008) {
                throw new NSDKCardEmulatorException(ret, String.format(Locale.US, "Failed to unregister event, ret[%d]", ret));
            }
        }

        // Emulation is ended whether or not start was called. started is cleared only when
        // cardEmulateEnd returns 0, so on any failure getCEState still works.
        int ret = CardEmulateJNI.getInstance().cardEmulateEnd();
        if (ret == -99) {
            throw new NSDKCardEmulatorException(-1, "Please perform CardEmulator.init() to init card emulate environment first.");
        }
        if (ret != 0) {
            throw new NSDKCardEmulatorException(ret, String.format(Locale.US, "Failed to end card emulate mode, ret = %d", ret));
        }
        started = false;
    }

    @Override
    public void writeConfig(EmulateCardType type, EmulateCardConfig exConfig) throws NSDKCardEmulatorException {
        if (!isSupportedModule()) {
            throw new NSDKCardEmulatorException(-9999, "Unsupported Card Emulator Module.");
        }
        if (type == null) {
            throw new NSDKCardEmulatorException(-6, "CardType shall not be null");
        }
        if (exConfig == null) {
            throw new NSDKCardEmulatorException(-6, "Emulate Card config shall not be null");
        }
        // The UID bytes are copied into a new array, and the copy is what goes to the native
        // layer.
        byte[] src = exConfig.getUID();
        if (src == null || src.length == 0) {
            throw new NSDKCardEmulatorException(-6, "UID shall not be null.");
        }

        byte[] uid = new byte[src.length];
        int uidSize = uid.length;
        System.arraycopy(src, 0, uid, 0, uid.length);

        // Accepted UID lengths are 4, 7 and 10 bytes. For example, a 7-byte UID passes, while a
        // 5-byte UID throws with code -6.
        if (uidSize != 4 && uidSize != 7 && uidSize != 10) {
            throw new NSDKCardEmulatorException(-6, "UID shall be 4 or 7 bytes.");
        }

        byte[] ndefSize = exConfig.getNdefSize();
        // The NDEF size must be exactly two bytes; null or any other length throws with code -6.
        if (ndefSize == null || ndefSize.length != 2) {
            throw new NSDKCardEmulatorException(-6, "NDEF size shall be 2 bytes.");
        }

        int ret = CardEmulateJNI.getInstance().writeCardEmulateConfig(type.ordinal(), uid, uid.length, ndefSize);
        if (ret == -99) {
            throw new NSDKCardEmulatorException(-1, "Please perform CardEmulator.init() to init card emulate environment first.");
        }
        if (ret != 0) {
            throw new NSDKCardEmulatorException(ret, String.format(Locale.US, "Failed to write emulate card configuration, ret = %d", ret));
        }
    }

    @Override
    public void writeData(EmulateCardFileType type, byte[] data) throws NSDKCardEmulatorException {
        if (!isSupportedModule()) {
            throw new NSDKCardEmulatorException(-9999, "Unsupported Card Emulator Module.");
        }
        if (type == null) {
            throw new NSDKCardEmulatorException(-6, "Emulate card file type shall not be null");
        }
        // An empty array is rejected the same way as null, so at least one byte is always sent to
        // the native layer.
        if (data == null || data.length == 0) {
            throw new NSDKCardEmulatorException(-6, "Data shall not be null");
        }

        int ret = CardEmulateJNI.getInstance().writeCardEmulateData(type.ordinal(), data, data.length);
        if (ret == -99) {
            throw new NSDKCardEmulatorException(-1, "Please perform CardEmulator.init() to init card emulate environment first.");
        }
        if (ret != 0) {
            throw new NSDKCardEmulatorException(ret, String.format(Locale.US, "Failed to write data to emulate card file, ret = %d", ret));
        }
    }

    @Override
    public void start(EmulateCardType type, final CardEmulatorListener listener) throws NSDKCardEmulatorException {
        if (!isSupportedModule()) {
            throw new NSDKCardEmulatorException(-9999, "Unsupported Card Emulator Module.");
        }
        if (type == null) {
            throw new NSDKCardEmulatorException(-6, "Type shall not be null");
        }
        if (listener == null) {
            throw new NSDKCardEmulatorException(-6, "CardEmulatorListener shall not be null.");
        }

        // Listener and event flag are stored before registering, so stop() unregisters event 256
        // even if the start below fails. A failed register call clears the flag and throws;
        // started is set only after the native start succeeds.
        this.listener = listener;
        eventRegistered = true;

        // 注册事件
        int regRet = CardEmulateJNI.getInstance().registerCardEmulateEvent(256, 82800000, new SysCardEmulateCallback() {
            @Override
            public void callback(int event, int what, byte[] obj) {
                Log.d(TAG, String.format("trigger event[%d]", event));
                listener.onDetect();
            }
        });
        if (regRet != 0) {
            // Clearing the flag here means stop() will not try to unregister an event that was
            // never registered.
            eventRegistered = false;
            if (regRet == -99) {
                throw new NSDKCardEmulatorException(-1, "Please perform CardEmulator.init() to init card emulate environment first.");
            }
            throw new NSDKCardEmulatorException(regRet, String.format(Locale.US, "Failed to register event, ret[%d]", regRet));
        }

        // 打开卡仿真
        int ret = CardEmulateJNI.getInstance().startCardEmulate(type.ordinal());
        // If this call fails, the event stays registered and started stays false; the stored flag
        // lets stop() still unregister it.
        if (ret == -99) {
            throw new NSDKCardEmulatorException(-1, "Please perform CardEmulator.init() to init card emulate environment first.");
        }

        if (ret != 0) {
            throw new NSDKCardEmulatorException(ret, String.format(Locale.US, "Failed to start card emulation, ret = %d", ret));
        }
        // Both start variants set started only after startCardEmulate returns 0, so getCEState
        // accepts calls from here until a successful stop().
        started = true;

    }
}
