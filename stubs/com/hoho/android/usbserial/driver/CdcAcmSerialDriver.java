/*
 * Stand-in for usb-serial-for-android (com.hoho.android.usbserial), which no registry serves: a
 * small replacement on top of Android's USB host API, written from this tree's callers, with only
 * the members they use.
 */
package com.hoho.android.usbserial.driver;

import android.hardware.usb.UsbConstants;
import android.hardware.usb.UsbDevice;
import android.hardware.usb.UsbDeviceConnection;
import android.hardware.usb.UsbEndpoint;
import android.hardware.usb.UsbInterface;
import android.os.SystemClock;

import java.io.IOException;
import java.util.Collections;
import java.util.List;

/**
 * A USB CDC ACM device (USB class definitions for communications devices, PSTN subclass): line
 * coding and control line state through class requests on the communication interface, data
 * through the bulk endpoints of the data interface.
 */
class CdcAcmSerialDriver implements UsbSerialDriver {
    private final UsbDevice device;
    private final UsbSerialPort port;

    CdcAcmSerialDriver(UsbDevice device) {
        this.device = device;
        this.port = new CdcAcmSerialPort();
    }

    @Override
    public UsbDevice getDevice() {
        return device;
    }

    @Override
    public List<UsbSerialPort> getPorts() {
        return Collections.singletonList(port);
    }

    static UsbEndpoint bulkEndpoint(UsbInterface usbInterface, int direction) {
        for (int i = 0; i < usbInterface.getEndpointCount(); i++) {
            UsbEndpoint endpoint = usbInterface.getEndpoint(i);
            if (endpoint.getType() == UsbConstants.USB_ENDPOINT_XFER_BULK && endpoint.getDirection() == direction) {
                return endpoint;
            }
        }
        return null;
    }

    private class CdcAcmSerialPort implements UsbSerialPort {
        private static final int REQUEST_TYPE_CLASS_INTERFACE_OUT = 0x21;
        private static final int SET_LINE_CODING = 0x20;
        private static final int SET_CONTROL_LINE_STATE = 0x22;
        private static final int CONTROL_TIMEOUT_MS = 5000;

        private UsbDeviceConnection connection;
        private UsbInterface controlInterface;
        private UsbInterface dataInterface;
        private UsbEndpoint readEndpoint;
        private UsbEndpoint writeEndpoint;
        private boolean dtr;
        private boolean rts;

        @Override
        public void open(UsbDeviceConnection connection) throws IOException {
            if (this.connection != null) {
                throw new IOException("port already open");
            }
            for (int i = 0; i < device.getInterfaceCount(); i++) {
                UsbInterface usbInterface = device.getInterface(i);
                if (usbInterface.getInterfaceClass() == UsbConstants.USB_CLASS_COMM && controlInterface == null) {
                    controlInterface = usbInterface;
                } else if (usbInterface.getInterfaceClass() == UsbConstants.USB_CLASS_CDC_DATA && dataInterface == null) {
                    dataInterface = usbInterface;
                }
            }
            if (dataInterface == null) {
                throw new IOException("no CDC data interface on " + device.getDeviceName());
            }
            if (controlInterface != null && !connection.claimInterface(controlInterface, true)) {
                throw new IOException("cannot claim the control interface of " + device.getDeviceName());
            }
            if (!connection.claimInterface(dataInterface, true)) {
                throw new IOException("cannot claim the data interface of " + device.getDeviceName());
            }
            readEndpoint = bulkEndpoint(dataInterface, UsbConstants.USB_DIR_IN);
            writeEndpoint = bulkEndpoint(dataInterface, UsbConstants.USB_DIR_OUT);
            this.connection = connection;
        }

        @Override
        public void setParameters(int baudRate, int dataBits, int stopBits, int parity) throws IOException {
            // line coding: dwDTERate (little endian), bCharFormat (0: 1 stop bit, 1: 1.5, 2: 2),
            // bParityType (0 none, 1 odd, 2 even, 3 mark, 4 space), bDataBits
            byte charFormat = (byte) (stopBits == 2 ? 2 : 0);
            // The library rejects a baud rate of 0 or less and data bits outside 5 to 8 with
            // IllegalArgumentException; this stub sends any values unchecked, and a stop bits
            // value of 3 (1.5 stop bits in the library) goes out as 1 stop bit.
            byte[] lineCoding = {
                    (byte) baudRate, (byte) (baudRate >> 8), (byte) (baudRate >> 16), (byte) (baudRate >> 24),
                    charFormat, (byte) parity, (byte) dataBits
            };
            classRequest(SET_LINE_CODING, 0, lineCoding);
        }

        @Override
        public void setDTR(boolean value) throws IOException {
            dtr = value;
            classRequest(SET_CONTROL_LINE_STATE, (dtr ? 0x1 : 0) | (rts ? 0x2 : 0), null);
        }

        @Override
        public void setRTS(boolean value) throws IOException {
            rts = value;
            classRequest(SET_CONTROL_LINE_STATE, (dtr ? 0x1 : 0) | (rts ? 0x2 : 0), null);
        }

        @Override
        public int read(byte[] dest, int timeout) throws IOException {
            UsbDeviceConnection open = connection();
            long start = SystemClock.uptimeMillis();
            int count = open.bulkTransfer(readEndpoint, dest, dest.length, timeout);
            if (count < 0) {
                // -1 is both "timed out" and "device gone": only a transfer that ended early failed
                if (timeout == 0 || SystemClock.uptimeMillis() - start < timeout) {
                    throw new IOException("read from " + device.getDeviceName() + " failed");
                }
                return 0;
            }
            return count;
        }

        @Override
        public void write(byte[] src, int timeout) throws IOException {
            UsbDeviceConnection open = connection();
            int offset = 0;
            while (offset < src.length) {
                int length = Math.min(src.length - offset, 16384);
                // Here each chunk waits up to the full timeout and any failure is a plain
                // IOException; the library counts the timeout over the whole write and throws its
                // SerialTimeoutException when that time runs out.
                int count = open.bulkTransfer(writeEndpoint, src, offset, length, timeout);
                if (count <= 0) {
                    throw new IOException("write to " + device.getDeviceName() + " failed after " + offset + " of " + src.length + " bytes");
                }
                offset += count;
            }
        }

        @Override
        public void close() {
            // Unlike the library's close(), which also closes the UsbDeviceConnection, this
            // releases only the claimed interfaces and leaves the connection to the caller.
            UsbDeviceConnection open = connection;
            connection = null;
            if (open != null) {
                if (controlInterface != null) {
                    open.releaseInterface(controlInterface);
                }
                open.releaseInterface(dataInterface);
            }
            controlInterface = null;
            dataInterface = null;
        }

        private void classRequest(int request, int value, byte[] data) throws IOException {
            UsbDeviceConnection open = connection();
            int index = controlInterface != null ? controlInterface.getId() : 0;
            int result = open.controlTransfer(REQUEST_TYPE_CLASS_INTERFACE_OUT, request, value, index,
                    data, data == null ? 0 : data.length, CONTROL_TIMEOUT_MS);
            if (result < 0) {
                throw new IOException("class request 0x" + Integer.toHexString(request) + " to " + device.getDeviceName() + " failed");
            }
        }

        private UsbDeviceConnection connection() throws IOException {
            UsbDeviceConnection open = connection;
            if (open == null) {
                throw new IOException("port not open");
            }
            return open;
        }
    }
}
