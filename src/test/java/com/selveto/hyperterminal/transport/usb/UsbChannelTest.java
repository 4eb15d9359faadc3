/*
 * Checks the USB transport in two ways. In the first, the build's manufacturer is set and the USB
 * line is the serial port named by nsdk.serialport.USB, which points at a LoopbackCable. In the
 * second, a CDC data device with one bulk IN and one bulk OUT endpoint is registered with the
 * shadow UsbManager. The CableUsbConnection shadow then turns every bulk transfer into reads and
 * writes on a socket to the cable's port. Both tests then enable UsbTransportEnable and exchange a
 * payment request over the cable.
 */
package com.selveto.hyperterminal.transport.usb;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.hardware.usb.IUsbSerialReader;
import android.hardware.usb.UsbConfiguration;
import android.hardware.usb.UsbConstants;
import android.hardware.usb.UsbDevice;
import android.hardware.usb.UsbDeviceConnection;
import android.hardware.usb.UsbEndpoint;
import android.hardware.usb.UsbInterface;
import android.hardware.usb.UsbManager;
import android.os.Parcelable;

import com.selveto.hyperterminal.transport.LoopbackCable;
import com.selveto.hyperterminal.transport.TransportTestRig;
import com.selveto.hyperterminal.transport.common.TransportSettings;
import com.selveto.nexo.base.utils.DeviceIdentifierUtils;
import com.selveto.nexo.scap.retailer.sdk.framework.base.ExchangeRequest;
import com.selveto.nexo.scap.retailer.sdk.modules.financial.service.payment.PaymentParam;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowBuild;
import org.robolectric.shadows.ShadowUsbDeviceConnection;
import org.robolectric.util.ReflectionHelpers;

import java.io.IOException;
import java.net.InetAddress;
import java.net.Socket;
import java.net.SocketTimeoutException;

@RunWith(RobolectricTestRunner.class)
public class UsbChannelTest {
    private LoopbackCable cable;

    @After
    public void tearDown() throws Exception {
        TransportTestRig.set(TransportSettings.usbTransportEnable(), "UsbTransportEnable", false);
        System.clearProperty("nsdk.serialport.USB");
        cable.close();
    }

    /**
     * On a Newland terminal the USB serial line is the device SDK's USB port; the cash register at
     * its other end sends a framed payment and gets the payment app's framed answer.
     */
    @Test
    public void framedRequestOverUsbIsAnswered() throws Exception {
        // The manufacturer is set before the rig starts, so it is already in place when the
        // transport decides which USB path to use.
        ShadowBuild.setManufacturer("Newland");
        cable = new LoopbackCable();
        System.setProperty("nsdk.serialport.USB", cable.port());
        TransportTestRig.start();
        TransportTestRig.set(TransportSettings.usbTransportEnable(), "UsbTransportEnable", true);

        ExchangeRequest<PaymentParam> request = TransportTestRig.paymentRequest(DeviceIdentifierUtils.getIdentifier());
        TransportTestRig.assertPaid(request, cable.connected().exchange(request.toJSONSting()));
    }

    /**
     * On another terminal the cash register is a USB CDC ACM device (its data interface's bulk
     * endpoints carry the cable's bytes); its framed payment is answered over the same device.
     */
    @Test
    @Config(shadows = CableUsbConnection.class)
    public void framedRequestOverUsbSerialDeviceIsAnswered() throws Exception {
        cable = new LoopbackCable();
        // The shadow instance is created by Robolectric, so the cable's port reaches it through a
        // static field. Here port() is parsed as a TCP port number.
        CableUsbConnection.port = Integer.parseInt(cable.port());
        UsbInterface data = new UsbInterface(0, 0, "CDC data", UsbConstants.USB_CLASS_CDC_DATA, 0, 0);
        // Following USB endpoint addressing, 0x81 has the direction bit 0x80 set and is the IN
        // endpoint, while 0x01 is OUT. Both are bulk with a 64-byte packet size.
        data.setEndpoints(new Parcelable[]{new UsbEndpoint(0x81, UsbConstants.USB_ENDPOINT_XFER_BULK, 64, 0),
                new UsbEndpoint(0x01, UsbConstants.USB_ENDPOINT_XFER_BULK, 64, 0)});
        UsbConfiguration configuration = new UsbConfiguration(1, "serial", 0, 50);
        configuration.setInterfaces(new Parcelable[]{data});
        UsbDevice cashRegister = new UsbDevice.Builder("/dev/bus/usb/001/002", 0x2341, 0x0043, UsbConstants.USB_CLASS_COMM, 0, 0,
                "ECR", "Cash register", "1.0", new UsbConfiguration[]{configuration}, "ECR-1", false, false, false, false, false).build(ReflectionHelpers.createNullProxy(IUsbSerialReader.class));
        // Passing true grants permission for the device, so the transport can open it without a
        // permission request.
        shadowOf((UsbManager) RuntimeEnvironment.getApplication().getSystemService(Context.USB_SERVICE)).addOrUpdateUsbDevice(cashRegister, true);
        TransportTestRig.start();
        TransportTestRig.set(TransportSettings.usbTransportEnable(), "UsbTransportEnable", true);

        ExchangeRequest<PaymentParam> request = TransportTestRig.paymentRequest(DeviceIdentifierUtils.getIdentifier());
        TransportTestRig.assertPaid(request, cable.connected().exchange(request.toJSONSting()));
    }

    /** The host side of the USB cable: bulk transfers in and out go over the loopback cable. */
    @Implements(UsbDeviceConnection.class)
    public static class CableUsbConnection extends ShadowUsbDeviceConnection {
        /**
         * Shared by every connection shadow, and set by the test before the rig starts.
         */
        static int port;
        /**
         * Opened lazily on the first transfer and kept for the life of this connection shadow.
         */
        private Socket line;

        @Implementation
        protected int bulkTransfer(UsbEndpoint endpoint, byte[] buffer, int offset, int length, int timeout) {
            try {
                Socket line = line();
                if (endpoint.getDirection() == UsbConstants.USB_DIR_OUT) {
                    line.getOutputStream().write(buffer, offset, length);
                    return length;
                }
                line.setSoTimeout(timeout);
                return line.getInputStream().read(buffer, offset, length);
            } catch (SocketTimeoutException e) {
                return 0;
            } catch (IOException e) {
                return -1;
            }
        }

        @Implementation
        protected int bulkTransfer(UsbEndpoint endpoint, byte[] buffer, int length, int timeout) {
            // The overload without an offset delegates with offset 0, so both overloads share one
            // code path.
            return bulkTransfer(endpoint, buffer, 0, length, timeout);
        }

        /**
         * Synchronized so that concurrent IN and OUT transfers on one connection open at most one
         * socket.
         */
        private synchronized Socket line() throws IOException {
            if (line == null) {
                line = new Socket(InetAddress.getLoopbackAddress(), port);
            }
            return line;
        }
    }
}
