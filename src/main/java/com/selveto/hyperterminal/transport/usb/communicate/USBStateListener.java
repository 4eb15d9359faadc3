package com.selveto.hyperterminal.transport.usb.communicate;

/**
 * USB连接状态监听接口
 */
public interface USBStateListener {
    /**
     * USB设备已连接
     */
    void onUSBConnected();
    
    /**
     * USB设备已断开
     */
    void onUSBDisconnected();
}
