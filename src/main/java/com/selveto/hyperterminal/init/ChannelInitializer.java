/*
 * On devices where HiPOS is not installed, walks the attached USB devices and formats each one's
 * vendor and product IDs as a VID/PID string. On HiPOS devices it does nothing. It has no
 * dependencies, and create returns null.
 */
package com.selveto.hyperterminal.init;

import android.content.Context;
import android.hardware.usb.UsbDevice;
import android.hardware.usb.UsbManager;

import androidx.annotation.NonNull;
import androidx.startup.Initializer;

import com.selveto.hyperterminal.core.common.HiPOSUtils;

import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

public class ChannelInitializer implements Initializer<Object> {

    @NonNull
    @Override
    public Object create(@NonNull Context context) {
        if (!HiPOSUtils.isHiPOSInstalled()) {
            // attach usb device
            UsbManager usbManager = (UsbManager) context.getSystemService(Context.USB_SERVICE);
            // getDeviceList is keyed by device name; an empty map skips the loop entirely.
            HashMap<String, UsbDevice> deviceList = usbManager.getDeviceList();
            if (!deviceList.isEmpty()) {
                Collection<UsbDevice> values = deviceList.values();
                for (UsbDevice usbDevice : values) {
                    int vendorId = usbDevice.getVendorId();
                    int productId = usbDevice.getProductId();
                    // %04X pads to four uppercase hex digits, so vendor 0x1A2 and product 0x5 give
                    // "VID_01A2&PID_0005".
                    String.format("VID_%04X&PID_%04X", vendorId, productId);
                }
            }
        }

        return null;
    }

    @NonNull
    @Override
    public List<Class<? extends Initializer<?>>> dependencies() {
        return Collections.emptyList();
    }
}
