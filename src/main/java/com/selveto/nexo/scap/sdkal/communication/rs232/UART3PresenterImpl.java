/*
 * Drives a serial port that it gets from the SDK's serial port manager, and reports each outcome
 * through the UART3CallBack given at construction. connect closes any earlier port, then creates
 * and opens one with the current port type and the requested baud. read starts a background loop
 * that polls that port every 100 ms and hands non-empty chunks to onReadResult. write sends on the
 * caller's thread, and close stops the loop and closes the port. read and write both use the port
 * that connect made, so connect has to run first; write makes no call and no callback while no
 * port exists.
 */
package com.selveto.nexo.scap.sdkal.communication.rs232;

import android.os.Build;

import com.newland.nsdk.core.api.common.exception.NSDKException;
import com.newland.nsdk.core.api.common.serialport.BaudRate;
import com.newland.nsdk.core.api.common.serialport.DataBits;
import com.newland.nsdk.core.api.common.serialport.ParityBit;
import com.newland.nsdk.core.api.common.serialport.SerialPortSettings;
import com.newland.nsdk.core.api.common.serialport.StopBits;
import com.newland.nsdk.core.api.internal.serialportmanager.SerialPort;
import com.newland.nsdk.core.api.internal.serialportmanager.SerialPortManager;
import com.newland.nsdk.core.api.internal.serialportmanager.SerialPortType;
import com.newland.nsdk.core.internal.NSDKModuleManagerImpl;
import com.selveto.nexo.base.thread.ThreadManager;
import com.selveto.nexo.base.utils.BytesUtils;
import com.selveto.nexo.scap.sdkal.communication.UART3Presenter;

import timber.log.Timber;

/**
 * UART3口读写操作
 */
public class UART3PresenterImpl implements UART3Presenter {

    private static final String TAG = "SCAP-UART3PresenterImpl";

    /**
     * The type is only read when connect creates the port, so a change here takes effect at the
     * next connect; on the N750P and N750J models connect replaces it with USB_HOST.
     */
    public void setType(SerialPortType type) {
        this.type = type;
    }

    private SerialPortType type = SerialPortType.RS232;
    private SerialPortManager serialPortManager;
    private SerialPort serialPort;
    private boolean hasConnect = false;


    /**
     * native层读取数据
     */
    private final int maxReadLength = 2048;
    private final byte[] readData = new byte[maxReadLength];
    private volatile boolean isStarted = false;

    public interface UART3CallBack {
        void onConnectResult(boolean result, String reason);

        void onWriteResult(boolean result);

        void onReadResult(byte[] readResult);
    }

    private final UART3CallBack mUart3CallBack;

    /**
     * The serial port manager is looked up once here and reused by every connect; the port itself
     * is only created in connect.
     */
    public UART3PresenterImpl(boolean isPinPad, UART3CallBack uart3CallBack, SerialPortType type) {
        mUart3CallBack = uart3CallBack;
        serialPortManager = (SerialPortManager) NSDKModuleManagerImpl.getInstance().getModule("SERIAL_PORT_MANAGER");
        this.type = type;
    }

    /**
     * Uses RS232 as the port type.
     */
    public UART3PresenterImpl(boolean isPinPad, UART3CallBack uart3CallBack) {
        this(isPinPad, uart3CallBack, SerialPortType.RS232);

    }

    @Override
    public void connect(String baud) {

        try {
            // On these two models the type is forced to USB_HOST, overriding the constructor or
            // setType value, and the field keeps that value for later connects.
            if ("N750P".equals(Build.MODEL) || "N750J".equals(Build.MODEL)) {
                type = SerialPortType.USB_HOST;
            }
            // Closing the previous port first lets connect be called again, for example to reopen
            // at another baud.
            if (serialPort != null) {
                serialPort.close();
            }
            // The port opens at the given baud, e.g. "9600", with 8 data bits, no parity and one
            // stop bit; a baud that BaudRate does not name opens at 115200.
            BaudRate baudRate = BaudRate.BPS115200;
            for (BaudRate rate : BaudRate.values()) {
                if (rate.name().equals("BPS" + baud)) {
                    baudRate = rate;
                }
            }
            serialPort = serialPortManager.createInstance(type, new SerialPortSettings(baudRate, DataBits.DATA_BIT_8, ParityBit.NO_CHECK, StopBits.STOP_BIT_ONE, false));
            serialPort.open();
            // Any NSDKException from creating, opening or flushing the port ends in
            // onConnectResult(false) with the exception message appended.
            serialPort.flush();
            mUart3CallBack.onConnectResult(true, "");
        } catch (NSDKException e) {
            e.printStackTrace();
            mUart3CallBack.onConnectResult(false, "Open failed:" + e.getMessage());
        }
    }


    @Override
    public void read() {

        // isStarted is volatile so the false written by close is seen by the polling thread, which
        // then exits after its current read and sleep; each call to read starts one more loop.
        isStarted = true;
        ThreadManager.execute(() -> {
            while (isStarted) {

                try {
                    // Asks for up to 2048 bytes with timeout 0; a null or empty result means
                    // nothing arrived and is skipped, and an exception is logged while the loop
                    // keeps running.
                    byte[] readResult = serialPort.read(maxReadLength, 0);
                    if (readResult != null && readResult.length > 0) {
                        Timber.i("----------------uart readResult len = " + readResult.length);
                        Timber.i("-------------- uart readResult=" + BytesUtils.bytesToHex(readResult));
                        mUart3CallBack.onReadResult(readResult);
                    }
                } catch (NSDKException e) {
                    Timber.e("NSDKException-readResult=" + e.getMessage());
                    e.printStackTrace();
                }
                try {
                    // The 100 ms pause sets the polling rate; interruption is swallowed, so only
                    // isStarted ends the loop.
                    Thread.sleep(100);
                } catch (InterruptedException ignored) {
                }
            }
        });
    }

    @Override
    public void write(byte[] data, int lengthMax, int timeoutSec) {
        // The write blocks the caller until the port returns, and onWriteResult is called on that
        // same thread.
        if (serialPort != null) {
            try {
                serialPort.write(data,timeoutSec);
                mUart3CallBack.onWriteResult(true);
            } catch (NSDKException e) {
                e.printStackTrace();
                mUart3CallBack.onWriteResult(false);
            }
        }
    }


    @Override
    public void close() {
        try {
            // The flag is cleared before closing so the reader loop stops issuing reads; the port
            // object is kept, and the next connect closes it again before making a new one.
            isStarted = false;
            if (serialPort != null) {
                serialPort.close();
            }
        } catch (NSDKException e) {
            e.printStackTrace();
        }
    }
}
