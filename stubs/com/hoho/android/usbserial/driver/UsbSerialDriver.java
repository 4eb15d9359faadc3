/*
 * Stand-in for usb-serial-for-android (com.hoho.android.usbserial), which no registry serves: a
 * small replacement on top of Android's USB host API, written from this tree's callers, with only
 * the members they use.
 */
package com.hoho.android.usbserial.driver;

import android.hardware.usb.UsbDevice;

import java.util.List;

/**
 * The serial side of one USB device.
 */
public interface UsbSerialDriver {
    UsbDevice getDevice();

    List<UsbSerialPort> getPorts();
}
