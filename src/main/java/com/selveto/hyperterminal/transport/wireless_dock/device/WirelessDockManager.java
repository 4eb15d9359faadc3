/*
 * Wraps the dock SDK object taken from the application context. It starts dock initialization,
 * lets callers run work only once the dock reports state 4, and creates serial or USB port
 * wrappers. Threads in doAfterInitialized wait on a shared lock until the callback reports state 4
 * or init throws. USB attach and detach events from the callback are passed on to
 * WirelessDockCommunicateManager.
 */
package com.selveto.hyperterminal.transport.wireless_dock.device;

import com.blankj.utilcode.util.Utils;
import com.newland.nsdk.dock.Dock;
import com.newland.nsdk.dock.DockException;
import com.newland.nsdk.dock.DockManager;
import com.newland.nsdk.dock.DockPort;
import com.newland.nsdk.dock.DockUSB;
import com.newland.nsdk.dock.model.DockStatus;
import com.newland.nsdk.dock.model.USBInfo;
import com.selveto.hyperterminal.transport.wireless_dock.WirelessDockCommunicateManager;
import com.selveto.nexo.base.utils.functions.FunctionVoid;

import timber.log.Timber;

/**
 * 无线基座Manager
 */
public class WirelessDockManager {

    /**
     * Lazy, thread-safe singleton. The constructor, and so the first init call, runs on the first
     * getInstance.
     */
    private static class Holder {
        private static final WirelessDockManager INSTANCE = new WirelessDockManager();
    }

    public static WirelessDockManager getInstance() {
        return WirelessDockManager.Holder.INSTANCE;
    }

    /**
     * Monitor shared by waiters in doAfterInitialized and by the two places that wake them: the
     * state-4 callback and a failed init.
     */
    private final Object lock = new Object();

    /**
     * Set when the last dock.init call threw, so waiters stop waiting for state 4.
     */
    private volatile boolean initFailed;

    private WirelessDockServiceCallback wirelessDockServiceCallback = new WirelessDockServiceCallback() {
        @Override
        public void onStatusChanged(int status) {
            // Calling super first keeps the status logging of WirelessDockServiceCallback.
            super.onStatusChanged(status);
            // 初始化完成时唤醒等待的线程
            if (DockStatus.isStateOf(4, status)) {
                // notifyAll is needed because several threads, such as open and close calls from
                // different wrappers, may be waiting at once.
                synchronized (lock) {
                    lock.notifyAll();
                }
            }
        }

        @Override
        public void onUsbDeviceChanged(int port, USBInfo usbInfo, boolean attached) {
            super.onUsbDeviceChanged(port, usbInfo, attached);
            // Forwards every USB event, and WirelessDockCommunicateManager filters it by its
            // configured port.
            WirelessDockCommunicateManager.getInstance().onUsbDeviceChanged(port, usbInfo, attached);
        }
    };

    private final Dock dock;

    /**
     * 构造方法
     */
    public WirelessDockManager() {
        // The dock is fixed for the manager's lifetime and is taken from the application context.
        dock = DockManager.getDock(Utils.getApp());
        init();
    }

    /**
     * 初始化
     */
    public void init() {
        // Already in state 4: init does not call dock.init again.
        if (this.isInitialized()) {
            return;
        }
        try {
            // The flag is reset before each attempt, so a retry after a failure lets waiters wait
            // for state 4 again.
            initFailed = false;
            dock.init(wirelessDockServiceCallback);
        } catch (DockException code) {
            Timber.w(code, "[WirelessDock], init DockException{code = %d, message=%s}", code.getCode(), code);
            initFailed = true;
            // Waiters wake, see initFailed and skip their work instead of blocking.
            synchronized (lock) {
                lock.notifyAll();
            }
        }
    }

    /**
     * 基座支持情况
     *
     * @return 返回当前设备是否支持Dock
     */
    public boolean isSupported() {
        return dock.isSupported();
    }

    /**
     * 基座是否已初始化
     *
     * @return 返回基座是否已初始化
     */
    public boolean isInitialized() { return DockStatus.isStateOf(4, dock.getState()); }

    /**
     * 基座是否已连接
     *
     * @return 返回基座是否已连接
     */
    public boolean isConnected() { return DockStatus.isStateOf(2048, dock.getState()); }

    /**
     * 连接基座
     */
    public void connect() {
        // Connects only after initialization. A connect error is logged and not passed to the
        // caller.
        doAfterInitialized(() -> {
            try {
                dock.connect();
            } catch (DockException code) {
                Timber.w(code, "[WirelessDock], connect DockException{code = %d, message=%s}", code.getCode(), code);
            }
        });

    }

    /**
     * 获取串口类
     * @param portType 基座端口类型 RS232、USB-A、USB-C 等
     * @param config 端口配置信息
     * @return 返回串口实例
     */
    public WirelessDockInterface getWirelessDockRS232(int portType, String config) {
        // portType and config go straight to the SDK port manager. For example, the caller passes
        // port 0 with "9600,8,N,1".
        DockPort dockPort = dock.getPortManager().getPort(portType, config);
        return new WirelessDockRS232(this, dockPort);
    }

    /**
     * 获取USB类
     * @param portType 基座端口类型 RS232、USB-A、USB-C 等
     * @return 返回USB实例
     */
    public WirelessDockInterface getWirelessDockUSB(int portType) {
        DockUSB dockUSB = dock.getUsbManager().getUSB(portType);
        // The returned wrapper shares this manager, so its open and close also wait for
        // initialization.
        return new WirelessDockUSB(this, dockUSB);
    }

    /**
     * Runs function at once if the dock is initialized. Otherwise it calls init and blocks until
     * state 4 is reached or init fails. After waking, function runs only if state 4 was reached; otherwise
     * it is skipped without notice. An interrupt restores the flag and skips function.
     */
    public void doAfterInitialized(FunctionVoid function) {
        // Fast path without the lock. The function runs on the caller's thread.
        if (this.isInitialized()) {
            function.invoke();
        } else {
            synchronized (lock) {
                // 主动初始化，并等待初始化完成的回调
                this.init();
                try {
                    // The loop rechecks both conditions after each wake-up, which also covers
                    // spurious wake-ups.
                    while (!this.isInitialized() && !initFailed) {
                        lock.wait();
                    }
                    if (this.isInitialized()) {
                        function.invoke();
                    }
                } catch (InterruptedException e) {
                    Thread.currentThread().interrupt();
                }
            }
        }
    }

    /**
     * 启动设置界面
     */
    public void startSettings() {
        dock.startSettings();
    }

    /**
     * 断开基座
     */
    public void disconnect() {
        try {
            // Disconnect errors are only logged.
            dock.disconnect();
        } catch (DockException code) {
            Timber.w(code, "[WirelessDock], disconnect DockException{code = %d, message=%s}", code.getCode(), code);
        }
    }

    /**
     * 释放基座资源
     */
    public void release() {
        try {
            // Release errors are only logged, like disconnect.
            dock.release();
        } catch (DockException code) {
            Timber.w(code, "[WirelessDock], release DockException{code = %d, message=%s}", code.getCode(), code);
        }
    }

}
