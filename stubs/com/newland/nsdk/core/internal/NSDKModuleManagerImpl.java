/*
 * Stand-in for the Newland device SDK (NSDK), which is not available here: written from the
 * callers in this tree, with only the members they use.
 */
package com.newland.nsdk.core.internal;

import android.content.Context;
import android.util.Log;

import com.newland.nsdk.core.api.common.Module;
import com.newland.nsdk.core.api.common.ModuleType;
import com.newland.nsdk.core.api.common.exception.NSDKException;
import com.newland.nsdk.core.api.common.utils.LogLevel;
import com.newland.nsdk.core.api.internal.NSDKModuleManager;
import com.newland.nsdk.core.common.WhitelistObserver;

import java.util.HashMap;
import java.util.Map;

/**
 * The device SDK's module manager. It serves the modules this tree uses, each doing its work on
 * this machine: SETTINGS (kept in memory), DEVICE_MANAGER, SERIAL_PORT_MANAGER (ports carried by
 * loopback TCP sockets), KEY_MANAGER and CRYPTO (a PKCS#12 key store), ROUTE_MANAGER (an in-memory
 * route table), BARCODE_SCANNER (decodes an image file with ZXing), BEEPER, PRINTER (receipts
 * become image files) and CARD_READER (no card is ever presented). Every other module name gives
 * null.
 * <p>
 * What a module needs from this machine it reads from a setting: the SETTINGS module's value, or
 * else the JVM system property of the same name (nsdk.device.sn, nsdk.device.capabilities,
 * nsdk.serialport.&lt;PORT&gt;, nsdk.keystore, nsdk.keystore.password, nsdk.scanner.image,
 * nsdk.printer.dir).
 * <p>
 * After init(Context) the caller must be in the device's SDK caller whitelist (WhitelistObserver);
 * an empty whitelist admits every caller.
 */
public class NSDKModuleManagerImpl implements NSDKModuleManager {
    static final String TAG = "NSDK";

    /** A setting this machine needs for the call is not set. */
    static final int ERR_NOT_CONFIGURED = -2;
    /** The device behind the module failed (socket, file). */
    static final int ERR_IO = -3;
    /** The module is already doing the same work. */
    static final int ERR_BUSY = -4;
    /** This device cannot do what was asked. */
    static final int ERR_NOT_SUPPORTED = -5;
    /** The key is not in the key store. */
    static final int ERR_KEY_NOT_FOUND = -6;
    /** Nothing came before the timeout. */
    static final int ERR_TIMEOUT = -7;

    private static final NSDKModuleManagerImpl INSTANCE = new NSDKModuleManagerImpl();

    private final SettingsManagerImpl settings = new SettingsManagerImpl();
    private final Map<String, Module> modules = new HashMap<>();
    private boolean initialized;
    private LogLevel logLevel;

    private NSDKModuleManagerImpl() {
    }

    public static NSDKModuleManagerImpl getInstance() {
        return INSTANCE;
    }

    @Override
    public synchronized void init(Context context) {
        if (!initialized) {
            WhitelistObserver.init(context.getApplicationContext());
            initialized = true;
        }
    }

    /**
     * Logs each module handed out at the given level.
     */
    public void setDebugMode(LogLevel logLevel) {
        this.logLevel = logLevel;
    }

    @Override
    public synchronized Module getModule(String name) {
        if (initialized && !WhitelistObserver.inWhitelist()) {
            Log.w(TAG, "caller is not in the NSDK caller whitelist, no module " + name);
            return null;
        }
        Module module = modules.get(name);
        if (module == null) {
            module = create(name);
            if (module != null) {
                modules.put(name, module);
            }
        }
        if (logLevel == LogLevel.INFO) {
            Log.i(TAG, "getModule(" + name + "): " + (module == null ? "none on this device" : module.getClass().getSimpleName()));
        }
        return module;
    }

    private Module create(String name) {
        switch (name) {
            case ModuleType.SETTINGS:
                return settings;
            case ModuleType.DEVICE_MANAGER:
                return new DeviceManagerImpl(settings);
            case ModuleType.SERIAL_PORT_MANAGER:
                return new SerialPortManagerImpl(settings);
            case ModuleType.KEY_MANAGER:
                return new KeyManagerImpl(settings);
            case ModuleType.CRYPTO:
                return new CryptoImpl(settings);
            case ModuleType.ROUTE_MANAGER:
                return new RouteManagerImpl();
            case ModuleType.BARCODE_SCANNER:
                return new BarcodeScannerImpl(settings, (BeeperImpl) getModule(ModuleType.BEEPER));
            case ModuleType.BEEPER:
                return new BeeperImpl();
            case ModuleType.CARD_READER:
                return new CardReaderImpl();
            case ModuleType.PRINTER:
                return new PrinterImpl(settings);
            default:
                return null;
        }
    }

    @Override
    public String getErrMsg(int code) {
        switch (code) {
            case 0:
                return "success";
            case ERR_NOT_CONFIGURED:
                return "not set up on this device";
            case ERR_IO:
                return "device I/O error";
            case ERR_BUSY:
                return "module busy";
            case ERR_NOT_SUPPORTED:
                return "not supported by this device";
            case ERR_KEY_NOT_FOUND:
                return "key not found";
            case ERR_TIMEOUT:
                return "timeout";
            default:
                return "unknown error " + code;
        }
    }

    static NSDKException error(int code, String detail) {
        return new NSDKException(code, INSTANCE.getErrMsg(code) + ": " + detail);
    }

    static NSDKException error(int code, String detail, Throwable cause) {
        return new NSDKException(code, INSTANCE.getErrMsg(code) + ": " + detail, cause);
    }
}
