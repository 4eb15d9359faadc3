/*
 * Polls for connection targets every three seconds on one background thread until stopped, handing
 * each tick to the per-transport discovery workers. start and stop share the isRunning flag, so
 * only the first call of each pair takes effect, and a tick that fires after stop has cleared the
 * flag does nothing. Each tick picks its workers in one of two ways. When HiPOS is installed, it
 * reads the individual transport switches in TransportSettings. Otherwise it reads a stored JSON
 * set of ConnectionMethod names, and runs every worker except Wi-Fi Direct when that set is empty.
 */
package com.selveto.hyperterminal.core.choosetarget;

import android.content.Context;
import android.net.wifi.WifiManager;
import android.text.TextUtils;

import androidx.appcompat.app.AlertDialog;

import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.Utils;
import com.selveto.hiservices.base.ConnectionMethod;
import com.selveto.hyperterminal.core.common.HiPOSUtils;
import com.selveto.hyperterminal.services.remote.worker.DiscoverBluetoothWorker;
import com.selveto.hyperterminal.services.remote.worker.DiscoverDockWorker;
import com.selveto.hyperterminal.services.remote.worker.DiscoverLANWorker;
import com.selveto.hyperterminal.services.remote.worker.DiscoverUSBWorker;
import com.selveto.hyperterminal.services.remote.worker.DiscoverUartWorker;
import com.selveto.hyperterminal.services.remote.worker.DiscoverWanWorker;
import com.selveto.hyperterminal.services.remote.worker.DiscoverWiFiDirectWorker;
import com.selveto.hyperterminal.services.remote.worker.DiscoverWirelessDockWorker;
import com.selveto.hyperterminal.transport.TransportManager;
import com.selveto.hyperterminal.transport.common.TransportSettings;
import com.selveto.nexo.scap.sdkal.NSDKDeviceSDK;

import java.lang.reflect.Type;
import java.util.Set;
import java.util.Timer;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;

import timber.log.Timber;

/**
 * 发现服务任务类
 * 管理设备发现逻辑
 */
public class DiscoverServiceTask {

    /**
     * Guards both the start/stop transitions and each tick, and compareAndSet keeps start and stop
     * idempotent even when several threads call them.
     */
    private final AtomicBoolean isRunning = new AtomicBoolean(false);
    private Timer discoverTimer;
    private ScheduledExecutorService scheduler;
    WifiManager manager = (WifiManager) Utils.getApp().getSystemService(Context.WIFI_SERVICE);
    private AlertDialog wifiDialog = null;
    private String methods;
    /**
     * Rebuilt on every tick in the non-HiPOS branch from the stored setting, so a changed setting
     * takes effect on the next tick without a restart.
     */
    private Set<String> methodSet;

    /**
     * 启动设备发现任务
     */
    public void start() {
        // Only the caller that flips the flag from false to true goes on, so at most one scheduler
        // exists at a time.
        if (!isRunning.compareAndSet(false, true)) {
            Timber.w("DiscoverServiceTask is already running");
            return;
        }

        if (!HiPOSUtils.isHiPOS() && HiPOSUtils.isHiPOSInstalled()) {

        }
        if (!TransportSettings.usbTransportEnable().get() && TransportSettings.serialTransportEnable().get()){

        }
        // 自定义定时发现
        scheduler = Executors.newScheduledThreadPool(1);
        // The zero initial delay runs the first discovery at once, then every 3 seconds. With a
        // single thread, ticks never overlap, and a slow run delays the next one. An exception
        // escaping startDiscover cancels all later runs of this schedule, as
        // ScheduledExecutorService does.
        scheduler.scheduleAtFixedRate(
                this::startDiscover,
                0,
                3,
                TimeUnit.SECONDS
        );
        Timber.d("DiscoverServiceTask started");
    }
    /**
     * 停止设备发现任务
     */
    public void stop() {
        // The flag is cleared first so that ticks still queued see false in startDiscover and skip
        // their work while the scheduler drains.
        if (!isRunning.compareAndSet(true, false)) {
            Timber.w("DiscoverServiceTask is not running");
            return;
        }

        Timber.d("DiscoverServiceTask stopping...");

        // 取消定时器
        if (discoverTimer != null) {
            discoverTimer.cancel();
            discoverTimer = null;
        }

        // 优雅地关闭scheduler
        if (scheduler != null && !scheduler.isShutdown()) {
            // shutdown lets an in-progress tick finish but starts no new ones, and the wait below
            // blocks the caller for up to 5 seconds before shutdownNow interrupts it.
            scheduler.shutdown();
            try {
                // 等待最多 5 秒终止现有任务
                if (!scheduler.awaitTermination(5, TimeUnit.SECONDS)) {
                    // 超时后强制关闭
                    scheduler.shutdownNow();
                }
            } catch (InterruptedException e) {
                // 如果等待被中断，强制关闭并恢复中断状态
                scheduler.shutdownNow();
                Thread.currentThread().interrupt();
            } finally {
                // Cleared on every path so that a later start creates a fresh scheduler.
                scheduler = null;
            }
        }

        Timber.d("DiscoverServiceTask stopped");
    }

    /**
     * 检查任务是否正在运行
     *
     * @return 如果任务正在运行返回true，否则返回false
     */
    public boolean isRunning() {
        return isRunning.get();
    }

    private void startDiscover() {
        // 如果任务已停止，不执行发现逻辑
        if (!isRunning.get()) {
            Timber.d("DiscoverServiceTask is not running, skip discover");
            return;
        }
    
        TransportManager.getInstance().printCurrentTransportStatus();
        // In this branch serial discovery runs first, and only when the device reports UART3
        // support; Wi-Fi Direct is reached only here.
        if (HiPOSUtils.isHiPOSInstalled()) {
            // If HiPOS is installed, discover serial first
            if (TransportSettings.serialTransportEnable().get()
                    && NSDKDeviceSDK.getInstance().isSupportUart3()) {
                DiscoverUartWorker.doSerialDiscover();
            }

            if (TransportSettings.lanTransportEnable().get()) {
                DiscoverLANWorker.doDiscover();
            }

            if (TransportSettings.usbTransportEnable().get()) {
                DiscoverUSBWorker.doUsbDiscover();
            }

            if (TransportSettings.btTransportEnable().get()) {
                DiscoverBluetoothWorker.doDiscover();
            }

            if (TransportSettings.wanTransportEnable().get()) {
                DiscoverWanWorker.doWanDiscover();
            }

            if (TransportSettings.p2pTransportEnable().get()) {
                DiscoverWiFiDirectWorker.doDiscover();
            }
    
            if (TransportSettings.dockTransportEnable().get()){
                DiscoverDockWorker.doDockDiscover();
            }
    
            if (TransportSettings.wirelessDockTransportEnable().get()){
                DiscoverWirelessDockWorker.doWirelessDockDiscover();
            }
        } else {
            methods = TransportSettings.connectionMethod().get();
            if (!TextUtils.isEmpty(methods)) {
                Type SetType = GsonUtils.getSetType(String.class);
                // The setting holds a JSON array of ConnectionMethod constant names; for example,
                // ["LAN","USB"] yields a set that starts only the LAN and USB workers below.
                methodSet = GsonUtils.fromJson(methods, SetType);
            } else {
                methodSet = null;
            }
            if (methodSet != null && !methodSet.isEmpty()) {
                if (methodSet.contains(ConnectionMethod.LAN.name())) {
                    DiscoverLANWorker.doDiscover();
                }
                if (methodSet.contains(ConnectionMethod.USB.name())) {
                    DiscoverUSBWorker.doUsbDiscover();
                }
                if (methodSet.contains(ConnectionMethod.BLUETOOTH.name())) {
                    DiscoverBluetoothWorker.doDiscover();
                }
                if (methodSet.contains(ConnectionMethod.UART.name())) {
                    DiscoverUartWorker.doSerialDiscover();
                }
                if (methodSet.contains(ConnectionMethod.WAN.name())) {
                    DiscoverWanWorker.doWanDiscover();
                }
                if (methodSet.contains(ConnectionMethod.DOCK.name())) {
                    DiscoverDockWorker.doDockDiscover();
                }
                if (methodSet.contains(ConnectionMethod.WIRELESS_DOCK.name())) {
                    DiscoverWirelessDockWorker.doWirelessDockDiscover();
                }
            } else {
                // A null or empty method set means no restriction, so all seven workers below run
                // in this fixed order.
                DiscoverLANWorker.doDiscover();
                DiscoverUSBWorker.doUsbDiscover();
                DiscoverUartWorker.doSerialDiscover();
                DiscoverBluetoothWorker.doDiscover();
                DiscoverWanWorker.doWanDiscover();
                DiscoverDockWorker.doDockDiscover();
                DiscoverWirelessDockWorker.doWirelessDockDiscover();
            }
    
        }
    }
}
