/*
 * Stand-in for usb-serial-for-android (com.hoho.android.usbserial), which no registry serves: a
 * small replacement on top of Android's USB host API, written from this tree's callers, with only
 * the members they use.
 */
package com.hoho.android.usbserial.driver;

import android.hardware.usb.UsbConstants;
import android.hardware.usb.UsbDevice;
import android.hardware.usb.UsbInterface;

/**
 * Finds the serial driver of a USB device: devices of the USB communications device class
 * (CDC ACM, a data interface with bulk endpoints in and out) are served by CdcAcmSerialDriver.
 */
public class UsbSerialProber {
    private static final UsbSerialProber DEFAULT = new UsbSerialProber();

    public static UsbSerialProber getDefaultProber() {
        return DEFAULT;
    }

    /**
     * @return the device's driver, or null when it is no serial device this prober knows
     */
    public UsbSerialDriver probeDevice(UsbDevice device) {
        for (int i = 0; i < device.getInterfaceCount(); i++) {
            UsbInterface usbInterface = device.getInterface(i);
            if (usbInterface.getInterfaceClass() == UsbConstants.USB_CLASS_CDC_DATA
                    && CdcAcmSerialDriver.bulkEndpoint(usbInterface, UsbConstants.USB_DIR_IN) != null
                    && CdcAcmSerialDriver.bulkEndpoint(usbInterface, UsbConstants.USB_DIR_OUT) != null) {
                return new CdcAcmSerialDriver(device);
            }
        }
        return null;
    }
}
