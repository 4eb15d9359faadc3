package com.selveto.hyperterminal.transport.usb;

import com.selveto.hyperterminal.services.remote.worker.DiscoverUSBWorker;
import com.selveto.hyperterminal.transport.usb.usbmultiple.EnableUsbConnectUtils;

import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

import timber.log.Timber;

/**
 * USB 设备发现管理器
 * 
 * <p>负责定时触发 USB 设备扫描。
 * 采用单例模式，确保全局只有一个发现任务。
 * 
 * <p>使用方式：
 * <pre>
 * USBDiscoverManager.getInstance().startDiscover();
 * USBDiscoverManager.getInstance().stopDiscover();
 * </pre>
 * 
 * <p>注意：调用 stopDiscover() 后可重新调用 startDiscover() 恢复扫描，
 * 单例实例本身不会被销毁，确保其他引用的有效性。
 */
public class USBDiscoverManager {

    /**
     * 单例实例
     */
    private static final USBDiscoverManager INSTANCE = new USBDiscoverManager();
    
    /**
     * 调度器 - 使用 volatile 确保多线程可见性
     */
    private volatile ScheduledExecutorService scheduler;
    
    /**
     * 扫描周期（秒）
     */
    private static final long DISCOVER_PERIOD = 3;
    
    /**
     * 最大关闭超时时间（秒）
     */
    private static final long SHUTDOWN_TIMEOUT = 5;

    private USBDiscoverManager() {
        // 私有构造函数，单例模式
    }

    /**
     * 获取单例实例
     * 
     * @return USBDiscoverManager 单例实例
     */
    public static USBDiscoverManager getInstance() {
        return INSTANCE;
    }

    /**
     * 启动 USB 设备发现
     * 如果已经在运行，则不会重复启动
     */
    public void startDiscover() {
        // 使用双重检查锁定，确保线程安全
        if (scheduler == null || scheduler.isShutdown()) {
            synchronized (this) {
                // Checked again inside the lock so two concurrent callers cannot each create and
                // schedule a separate executor.
                if (scheduler == null || scheduler.isShutdown()) {
                    // A daemon thread, so a running scan never keeps the process alive on its own.
                    scheduler = Executors.newSingleThreadScheduledExecutor(r -> {
                        Thread t = new Thread(r, "USB-Discover-Thread");
                        t.setDaemon(true);
                        return t;
                    });
                    
                    // The first scan runs at once, then every 3 seconds. The catch is needed
                    // because an exception escaping a fixed-rate task cancels every later run.
                    scheduler.scheduleAtFixedRate(() -> {
                        try {
                            // 检查 USB 通道是否已启用
                            if (EnableUsbConnectUtils.isUsbConnectEnable()) {
                                DiscoverUSBWorker.doUsbDiscover();
                            }
                        } catch (Exception e) {
                            Timber.e(e, "USB discover task failed");
                        }
                    }, 0, DISCOVER_PERIOD, TimeUnit.SECONDS);
                    
                }
            }
        }
    }

    /**
     * 停止 USB 设备发现
     * 停止调度器并清理资源，但保留单例实例以便后续重新启动
     */
    public void stopDiscover() {
        // Read the volatile field once, so the check and the shutdown act on the same executor.
        ScheduledExecutorService tempScheduler = scheduler;
        if (tempScheduler != null && !tempScheduler.isShutdown()) {
            tempScheduler.shutdownNow();
            try {
                // 等待任务终止，最多等待指定时间
                if (!tempScheduler.awaitTermination(SHUTDOWN_TIMEOUT, TimeUnit.SECONDS)) {
                    Timber.w("USB discover scheduler did not terminate in time");
                }
            } catch (InterruptedException e) {
                // Retry cancellation, then restore the interrupt flag for the caller.
                tempScheduler.shutdownNow();
                Thread.currentThread().interrupt();
            } finally {
                // Cleared even after a timeout or interrupt, unless a newer scheduler has already
                // replaced it, so the next startDiscover always builds a fresh scheduler.
                synchronized (this) {
                    if (scheduler == tempScheduler) {
                        scheduler = null;
                    }
                }
            }
            Timber.d("USB discover stopped");
        }
    }
    
}
