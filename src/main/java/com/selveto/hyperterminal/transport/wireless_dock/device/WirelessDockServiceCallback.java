/*
 * Base dock service callback that logs each event. WirelessDockManager subclasses it and calls
 * super before adding its own wake-up and forwarding logic.
 */
package com.selveto.hyperterminal.transport.wireless_dock.device;

import android.os.IBinder;

import com.newland.nsdk.dock.ServiceCallback;
import com.newland.nsdk.dock.model.USBInfo;

import timber.log.Timber;

/**
 * 无线基座service事件类
 */
public class WirelessDockServiceCallback implements ServiceCallback {

    @Override
    public void onStatusChanged(int status) {
        Timber.d("[WirelessDock],onStatusChanged status=" + status);
    }

    @Override
    public void onConnectionChanged(boolean isConnected) {
        Timber.d("[WirelessDock],onConnectionChanged isConnected=" + isConnected);
    }

    @Override
    public void onUsbDeviceChanged(int port, USBInfo usbInfo, boolean attached) {
        // Logs every event, including those for ports other than the configured one.
        Timber.d("[WirelessDock],onUsbDeviceChanged port=" + port + ", usbInfo="+usbInfo +",attached=" + attached);
    }

    @Override
    public IBinder asBinder() {
        // Returns no binder, so this callback object only receives in-process calls.
        return null;
    }
}
