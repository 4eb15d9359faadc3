/*
 * Gives an app access to a dock service that runs as a separately installed package, bound through
 * an explicit intent. init starts the asynchronous bind; ServiceBinder then stores a DockClient in
 * client, posts status 0 to the user callback and registers a listener keyed by this process's
 * pid. The remote wrappers here and in DockCCID, DockCashBox and DockEthernet call requireService
 * first, so they throw until client is set, and report RemoteException as DockException with
 * ERR_CODE_CLIENT_EXCEPTION. Service events reach the user callback only through the main-looper
 * handler, and release or a lost connection clears client and posts a DisconnectTask.
 */
package com.newland.nsdk.dock;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Looper;
import android.os.Process;
import android.os.RemoteException;
import android.util.Log;

import tasks.DisconnectTask;
import com.newland.nsdk.dock.model.DockStatus;
import com.newland.nsdk.dock.model.USBInfo;

public class Dock {
    private final static String TAG = "NlDock";
    public final DockCCID ccid;
    public final Context context;
    public final DockEthernet ethernet;

    // 执行线程
    public final Handler handler;
    public final DockLogManager logManager;
    public final DockPatchManager patchManager;
    public final DockPortManager portManager;
    public final DockUSBManager usbManager;
    public final DockWifiApManager wifiApManager;
    // 服务是否已绑定
    public boolean bound = false;
    // 服务绑定监听器
    public final ServiceBinder serviceBinder = new ServiceBinder();
    // 事件回调
    public ServiceCallback callback;
    // 服务客户端
    public DockClient client;
    public final DockCashBox cashBox;
    // 进程ID
    public int pid = 0;

    /**
     * Creates only the handler and sub-managers; the service is not contacted until init, so calls
     * guarded by requireService throw ERR_CODE_SERVICE_UNBOUND before then.
     */
    public Dock(Context context) {
        this.context = context;
        this.usbManager = new DockUSBManager(this);
        this.portManager = new DockPortManager(this);
        this.ccid = new DockCCID(this);
        this.cashBox = new DockCashBox(this);
        this.handler = new Handler(Looper.getMainLooper());
        this.ethernet = new DockEthernet(this);
        this.patchManager = new DockPatchManager(this);
        this.logManager = new DockLogManager(this);
        this.wifiApManager = new DockWifiApManager(this);
    }

    /**
     * 绑定设备
     *
     * @param name 设备名称
     * @return boolean, 是否绑定成功
     */
    public boolean bindDevice(final String name) throws DockException {
        // A null or empty name returns false before requireService runs, so such names yield false
        // even when no service is bound.
        if (name == null || name.isEmpty()) {
            Log.e(TAG, "invalid device name");
            return false;
        }
        this.requireService();
        try {
            final int state = this.client.getState();
            // The bind goes ahead only if DockStatus.isStateOf accepts the current state with flag
            // 1; otherwise false is returned and bindDevice is never called.
            if (!DockStatus.isStateOf(state, 1)) {
                Log.e(TAG, "failed to bind device. service is disabled.");
                return false;
            }
            this.client.bindDevice(name);
            // True only means the remote call returned without a RemoteException.
            return true;
        } catch (final RemoteException e) {
            // The stack trace is printed, then the remote message is rethrown with
            // ERR_CODE_CLIENT_EXCEPTION; connect, disable, disconnect, enable, getBoundDevice,
            // startScan and unbindDevice handle failures the same way.
            e.printStackTrace();
            throw new DockException(e.getMessage(), DockException.ERR_CODE_CLIENT_EXCEPTION);
        }
    }

    /**
     * 连接
     *
     * @throws DockException 当失败时会抛出并返回错误码
     */
    public void connect() throws DockException {
        this.requireService();
        try {
            this.client.connect();
        } catch (final RemoteException e) {
            e.printStackTrace();
            throw new DockException(e.getMessage(), DockException.ERR_CODE_CLIENT_EXCEPTION);
        }
    }

    /**
     * 禁用服务
     *
     * @throws DockException 当失败时会抛出并返回错误码
     */
    public void disable() throws DockException {
        this.requireService();
        try {
            this.client.disable();
        } catch (final RemoteException e) {
            e.printStackTrace();
            throw new DockException(e.getMessage(), DockException.ERR_CODE_CLIENT_EXCEPTION);
        }
    }

    /**
     * 断开连接
     *
     * @throws DockException 当失败时会抛出并返回错误码
     */
    public void disconnect() throws DockException {
        this.requireService();
        try {
            this.client.disconnect();
        } catch (final RemoteException e) {
            e.printStackTrace();
            throw new DockException(e.getMessage(), DockException.ERR_CODE_CLIENT_EXCEPTION);
        }
    }

    /**
     * 启用服务
     *
     * @throws DockException 当失败时会抛出并返回错误码
     */
    public void enable() throws DockException {
        this.requireService();
        try {
            this.client.enable();
        } catch (final RemoteException e) {
            e.printStackTrace();
            throw new DockException(e.getMessage(), DockException.ERR_CODE_CLIENT_EXCEPTION);
        }
    }

    /**
     * 获取已绑定的设备名称
     *
     * @return String, 绑定的设备名称
     */
    public String getBoundDevice() throws DockException {
        this.requireService();
        try {
            return this.client.getBoundDevice();
        } catch (final RemoteException e) {
            e.printStackTrace();
            throw new DockException(e.getMessage(), DockException.ERR_CODE_CLIENT_EXCEPTION);
        }
    }

    /**
     * 获取CCID服务
     *
     * @return DockCCID, 获取到的CCID服务
     */
    public DockCCID getCCID() {
        return this.ccid;
    }

    public DockCashBox getCashBox() {
        return this.cashBox;
    }

    /**
     * 查询码头信息
     *
     * @param type 信息类型
     * @return byte[] 获取到的信息
     * @throws DockException 当失败时会抛出并返回错误码
     */
    public byte[] getDockInfo(final int type) throws DockException {
        this.requireService();
        try {
            // Fixed 128-byte buffer for the service to write into; the returned int is a length,
            // or a negative error that checkResult turns into a DockException.
            final byte[] infos = new byte[128];
            final int len = this.client.getDockInfo(type, infos);
            Dock.checkResult("failed to get dock information(" + type + ")", len);
            // Keeps bytes up to the first NUL within the reported length. Example: len 5 with
            // bytes A, B, 0, C, D gives validLen 2 and returns {A, B}; with no NUL all 5 bytes are
            // returned.
            if (len > 0) {
                int validLen = len;
                for (int i = 0; i < len; ++i) {
                    if (infos[i] == '\0') {
                        validLen = i;
                        break;
                    }
                }
                final byte[] dockInfo = new byte[validLen];
                System.arraycopy(infos, 0, dockInfo, 0, validLen);
                return dockInfo;
            }
            // A reported length of zero yields an empty array rather than null.
            return new byte[0];
        } catch (final RemoteException e) {
            throw new DockException(e.getMessage(), DockException.ERR_CODE_CLIENT_EXCEPTION);
        }
    }

    /**
     * 获取日志管理器
     *
     * @return DockLogManager 日志管理器
     */
    public DockLogManager getLogManager() {
        return this.logManager;
    }

    /**
     * 获取以太网管理器
     *
     * @return DockEthernet, 获取到的以太网服务
     */
    public DockEthernet getEthernet() {
        return this.ethernet;
    }

    /**
     * 获取补丁管理器
     *
     * @return DockPatchManager 获取补丁服务
     */
    public DockPatchManager getPatchManager() {
        return this.patchManager;
    }

    /**
     * 获取端口管理器
     *
     * @return DockPortManager, 获取到的端口管理服务
     */
    public DockPortManager getPortManager() {
        return this.portManager;
    }

    /**
     * 获取服务版本名
     *
     * @return String, 服务版本名
     */
    public String getServiceVersion() {
        // Stays null when the dock service package is not installed or has no version name; this
        // works without binding.
        String version = null;
        try {
            final PackageInfo info = this.context.getPackageManager().getPackageInfo("com.newland.dockservice", 0);
            if (info != null) {
                version = info.versionName;
            }
        } catch (final PackageManager.NameNotFoundException ignored) {
        }
        return version;
    }

    /**
     * 获取当前状态
     *
     * @return int 当前状态
     */
    public int getState() {
        // Reads the field once, so the null check and the call use the same reference even if
        // client is cleared in the meantime.
        final DockClient client = this.client;
        if (client == null) {
            // Being unbound and a remote failure both return -1, so callers cannot tell them apart
            // from the value.
            return -1;
        }
        try {
            return client.getState();
        } catch (final RemoteException ignored) {
        }
        return -1;
    }

    /**
     * 获取USB设备管理器
     *
     * @return DockUSBManager, 获取到的USB管理服务
     */
    public DockUSBManager getUsbManager() {
        return this.usbManager;
    }

    /**
     * 获取WiFi热点管理器
     */
    public DockWifiApManager getWifiApManager() {
        return this.wifiApManager;
    }


    /**
     * @desc 初始化并绑定码头服务
     */
    public void init(final ServiceCallback callback) throws DockException {
        try {
            // The callback is replaced on every call, bound or not, so a second init swaps the
            // listener that later events reach.
            this.callback = callback;
            if (!this.bound) {
                // The pid must be set before binding because onServiceConnected registers the
                // listener with it.
                Dock.this.pid = Process.myPid();
                final Intent intent = new Intent();
                intent.setAction("com.newland.dockcontrol.client.bind");
                intent.setPackage("com.newland.dockservice");
                // A true return only means the bind request was accepted; client stays null until
                // onServiceConnected runs later on the main thread, so guarded calls made right
                // after init can still throw ERR_CODE_SERVICE_UNBOUND.
                if (!this.context.bindService(intent, this.serviceBinder, Context.BIND_AUTO_CREATE)) {
                    throw new DockException("failed to bind service", DockException.ERR_CODE_CLIENT_EXCEPTION);
                }
            } else {
                Log.d(TAG, "already bound");
                // When already bound, the current state is replayed synchronously on the caller's
                // thread rather than through the handler: status first, then the connection flag
                // derived from bit 2048.
                if (callback != null) {
                    final int state = this.client.getState();
                    callback.onStatusChanged(state);
                    callback.onConnectionChanged(DockStatus.isStateOf(state, 2048));
                }
            }
        } catch (final Exception e) {
            // Every failure, including the bind refusal above and a RemoteException from getState,
            // is rewrapped with its message and ERR_CODE_CLIENT_EXCEPTION.
            throw new DockException(e.getMessage(), DockException.ERR_CODE_CLIENT_EXCEPTION);
        }
    }

    /**
     * 是否支持
     *
     * @return boolean, 是否支持
     */
    public boolean isSupported() {
        try {
            // Any exception, including NameNotFoundException for a missing package, is reported as
            // false.
            return this.context.getPackageManager().getPackageInfo("com.newland.dockservice", 0) != null;
        } catch (final Exception e) {
            return false;
        }
    }

    /**
     * @desc 释放码头服务
     */
    public void release() throws DockException {
        try {
            // Calling release while unbound does nothing, so a second call has no effect.
            if (this.bound) {
                Log.d(TAG, "unbind service");
                // Cleared first, so a later init will bind again even if a step below throws.
                this.bound = false;
                try {
                    // A failure to unregister is only printed, so unbinding still happens.
                    this.client.unregisterCallback(Dock.this.pid);
                } catch (final Exception e) {
                    e.printStackTrace();
                }

                // Cleared before unbindService, so guarded calls fail with
                // ERR_CODE_SERVICE_UNBOUND from this point on.
                this.client = null;
                this.context.unbindService(this.serviceBinder);
                if (this.callback != null) {
                    // unbindService does not trigger onServiceDisconnected, so release posts the
                    // DisconnectTask itself to tell the callback.
                    this.handler.post(new DisconnectTask(this));
                }
            }

        } catch (final Exception e) {
            throw new DockException(e.getMessage(), DockException.ERR_CODE_CLIENT_EXCEPTION);
        }
    }

    /**
     * 开始扫描
     *
     * @param callback 扫描回调
     * @throws DockException 当失败时会抛出并返回错误码
     */
    public void startScan(final ScanCallback callback) throws DockException {
        this.requireService();
        try {
            // Wraps the caller's callback in a ScanCallbackAdapter binder stub that the service
            // calls with each result; a null callback is accepted, and results are then dropped.
            this.client.startScan(new ScanCallbackAdapter(callback));
        } catch (final RemoteException e) {
            e.printStackTrace();
            throw new DockException(e.getMessage(), DockException.ERR_CODE_CLIENT_EXCEPTION);
        }
    }

    /**
     * 打开NLDock的服务设置界面
     */
    public void startSettings() {
        // Launches only when the dock service package is installed; otherwise the request is
        // logged and ignored.
        if (this.isSupported()) {
            final Intent intent = new Intent("com.newland.dockservice.settings");
            intent.setPackage("com.newland.dockservice");
            intent.addFlags(268435456);
            this.context.startActivity(intent);
        } else {
            Log.e(TAG, "not supported to start settings");
        }
    }

    /**
     * 解绑设备
     *
     * @return boolean, 是否解绑成功
     */
    public boolean unbindDevice() throws DockException {
        this.requireService();
        try {
            return this.client.unbindDevice();
        } catch (final RemoteException e) {
            e.printStackTrace();
            throw new DockException(e.getMessage(), DockException.ERR_CODE_CLIENT_EXCEPTION);
        }
    }

    /**
     * Negative values are errors and are thrown with the value itself as the code; zero and
     * positive values pass, which lets callers reuse the result as a length or state. Example: -6
     * throws a DockException whose getCode is -6, NDK_ERR_PARA.
     */
    public static void checkResult(final String msg, final int err) throws DockException {
        if (err < 0) {
            throw new DockException(msg, err);
        }
    }

    /**
     * 确认服务已绑定
     *
     * @throws DockException 当服务未绑定时将抛出异常
     */
    public final void requireService() throws DockException {
        // Tests only client, not bound, so it passes from onServiceConnected until release or a
        // disconnection clears the field.
        if (this.client == null) {
            throw new DockException(DockException.ERR_MSG_SERVICE_UNBOUND, DockException.ERR_CODE_SERVICE_UNBOUND);
        }
    }

    /**
     * 服务绑定监听器
     */
    private final class ServiceBinder implements ServiceConnection {

        /**
         * Runs on the main thread once the bind completes; a null binder leaves client null and
         * skips listener registration.
         */
        @Override
        public final void onServiceConnected(final ComponentName componentName, final IBinder binder) {
            Log.d(TAG, "onServiceConnected " + componentName);
            final DockClient client;
            if (binder == null) {
                client = null;
            } else {
                // 同进程时直接使用本地接口，否则通过代理访问
                final IInterface localInterface = binder.queryLocalInterface("com.newland.nsdk.dock.IDockClient");
                client = localInterface instanceof DockClient ? (DockClient) localInterface
                        : new DockClient.Stub.Proxy(binder);
            }
            Dock.this.client = client;
            try {
                if (Dock.this.callback != null) {
                    // Status 0 is posted to the user callback before the remote listener is
                    // registered; exceptions thrown by the callback are only printed.
                    Dock.this.handler.post(new Runnable() {
                        @Override
                        public final void run() {
                            try {
                                Dock.this.callback.onStatusChanged(0);
                            } catch (final Exception e) {
                                e.printStackTrace();
                            }

                        }
                    });
                }
                if (Dock.this.client != null) {
                    // A new ServiceCallbackListener keyed by pid carries service events from here
                    // on; a registration failure is only printed by the outer catch.
                    Dock.this.client.registerCallback(Dock.this.pid, new ServiceCallbackListener());
                }
            } catch (final Exception e) {
                e.printStackTrace();
            }

            // Set after the registration attempt whatever its outcome, so init will not request
            // another bind.
            Dock.this.bound = true;
        }

        @Override
        public final void onServiceDisconnected(final ComponentName componentName) {
            // Runs when the service process goes away; the binding itself remains, so
            // onServiceConnected may run again later and register a fresh listener.
            Dock.this.bound = false;
            Log.d(TAG, "onServiceDisconnected");
            Dock.this.client = null;
            if (Dock.this.callback != null) {
                // Posts the same DisconnectTask as release, so the callback learns of the loss
                // either way.
                Dock.this.handler.post(new DisconnectTask(Dock.this));
            }

        }

        /**
         * Its methods run on binder threads and only post work to the main handler, so events from
         * the service reach the user callback on the main thread.
         */
        private final class ServiceCallbackListener extends ServiceCallback.Stub {

            @Override
            public final void onConnectionChanged(final boolean connected) throws RemoteException {
                Dock.this.handler.post(new Runnable() {
                    @Override
                    public final void run() {
                        // Reads callback when the task runs, not when the event arrived, so the
                        // current callback gets it and a null one drops it; a RemoteException from
                        // it is rethrown unchecked on the main thread.
                        final ServiceCallback callback = Dock.this.callback;
                        if (callback != null) {
                            try {
                                callback.onConnectionChanged(connected);
                            } catch (final RemoteException e) {
                                throw new RuntimeException(e);
                            }

                        }

                    }
                });
            }

            @Override
            public final void onStatusChanged(final int state) throws RemoteException {
                Dock.this.handler.post(new Runnable() {
                    @Override
                    public final void run() {
                        final ServiceCallback callback = Dock.this.callback;
                        if (callback != null) {
                            try {
                                callback.onStatusChanged(state);
                            } catch (final RemoteException e) {
                                throw new RuntimeException(e);
                            }
                        }
                    }
                });
            }

            @Override
            public final void onUsbDeviceChanged(final int state, final USBInfo device, final boolean attached) throws RemoteException {
                Dock.this.handler.post(new Runnable() {
                    @Override
                    public final void run() {
                        final ServiceCallback callback = Dock.this.callback;
                        if (callback != null) {
                            try {
                                // The state, device and attached values captured from the binder
                                // call are passed on unchanged.
                                callback.onUsbDeviceChanged(state, device, attached);
                            } catch (final RemoteException e) {
                                throw new RuntimeException(e);
                            }
                        }
                    }
                });
            }
        }
    }
}
