/*
 * Stand-in for usb-serial-for-android (com.hoho.android.usbserial), which no registry serves: a
 * small replacement on top of Android's USB host API, written from this tree's callers, with only
 * the members they use.
 */
package com.hoho.android.usbserial.driver;

import android.hardware.usb.UsbDeviceConnection;

import java.io.IOException;

/**
 * One serial port of a USB serial device.
 */
public interface UsbSerialPort {
    int DATABITS_8 = 8;
    int STOPBITS_1 = 1;
    int PARITY_NONE = 0;

    /**
     * Takes the port's interfaces on a connection the caller opened (and closes after close()).
     */
    void open(UsbDeviceConnection connection) throws IOException;

    void setParameters(int baudRate, int dataBits, int stopBits, int parity) throws IOException;

    void setDTR(boolean value) throws IOException;

    void setRTS(boolean value) throws IOException;

    /**
     * @param timeout milliseconds to wait for data, 0 for no limit
     * @return the number of bytes read into dest; 0 when none came before the timeout
     */
    int read(byte[] dest, int timeout) throws IOException;

    /**
     * Writes all of src, each transfer waiting up to timeout milliseconds.
     */
    void write(byte[] src, int timeout) throws IOException;

    void close() throws IOException;
}
