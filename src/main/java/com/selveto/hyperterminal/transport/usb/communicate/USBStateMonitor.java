/*
 * Single shared holder of the last USB connected flag that fans each change out to registered
 * listeners. setUSBConnected stores the flag and queues one background task that calls every
 * listener in turn under a lock.
 */
package com.selveto.hyperterminal.transport.usb.communicate;

import com.selveto.hyperterminal.core.common.HiPOSUtils;
import com.selveto.nexo.base.thread.ThreadManager;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * USB状态监控单例类
 */
public class USBStateMonitor {
    public static final String PERMISSION = "com.selveto.hyperterminal.action.USB_GRANT_PERMISSION";

    
    private static final USBStateMonitor instance = new USBStateMonitor();
    
    // 监听器列表
    private final List<USBStateListener> listeners = new CopyOnWriteArrayList<>();
    
    /**
     * Serializes notification tasks so listener callbacks from two state changes never run at the
     * same time.
     */
    private final Object lock = new Object();
    
    // USB连接状态
    private boolean usbConnected = false;
    
    /**
     * 私有构造方法
     */
    private USBStateMonitor() {
    }
    
    /**
     * 获取单例实例
     */
    public static USBStateMonitor getInstance() {
        return instance;
    }
    
    /**
     * 添加监听器
     */
    public void addListener(USBStateListener listener) {
        // A listener already present is not added again, so registering twice still notifies it
        // once per change.
        if (!listeners.contains(listener)) {
            listeners.add(listener);
        }
    }
    
    /**
     * 移除监听器
     */
    public void removeListener(USBStateListener listener) {
        listeners.remove(listener);
    }
    
    /**
     * 获取当前USB连接状态
     */
    public boolean isUSBConnected() {
        return usbConnected;
    }
    
    /**
     * 设置USB连接状态，并通知监听器
     */
    public void setUSBConnected(boolean connected) {
        this.usbConnected = connected;
        // Every call notifies, even when the flag did not change.
        notifyListeners();
    }
    
    /**
     * 通知所有监听器USB状态变化
     */
    private void notifyListeners() {
        // Listeners are not called when isHiPOSInstalled is true but isHiPOS is false.
        if(HiPOSUtils.isHiPOSInstalled() && !HiPOSUtils.isHiPOS()){
            return;
        }
            ThreadManager.execute(() -> {
            synchronized (lock) {
                // The copy fixes which listeners this pass calls, even if some are added or
                // removed meanwhile.
                List<USBStateListener> listenersCopy = new ArrayList<>(listeners);
                for (USBStateListener listener : listenersCopy) {
                    if (usbConnected) {
                        listener.onUSBConnected();
                    } else {
                        listener.onUSBDisconnected();
                    }
                }
            }
        });
    }
}
