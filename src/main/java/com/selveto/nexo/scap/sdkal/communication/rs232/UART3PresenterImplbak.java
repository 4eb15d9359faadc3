/*
 * Offers the same callback-driven serial contract but drives an SDK UART3 port directly, with its
 * variant picked from the device model and the isPinPad flag. The constructor fixes the port;
 * connect opens it, applies baud and framing, and flushes it; read polls it every 100 ms on a
 * background thread; write hands the send to ThreadManager so the caller does not block; close
 * stops the loop and closes the port. A static helper turns hex text into a UTF-8 string.
 */
package com.selveto.nexo.scap.sdkal.communication.rs232;

import android.os.Build;

import com.newland.nsdk.core.api.common.exception.NSDKException;
import com.newland.nsdk.core.api.common.serialport.BaudRate;
import com.newland.nsdk.core.api.common.serialport.DataBits;
import com.newland.nsdk.core.api.common.serialport.ParityBit;
import com.newland.nsdk.core.api.common.serialport.StopBits;
import com.newland.nsdk.core.api.common.uart3.UART3Config;
import com.newland.nsdk.core.api.common.uart3.UART3Type;
import com.newland.nsdk.core.common.uart3.UART3PortImpl;
import com.selveto.nexo.base.thread.ThreadManager;
import com.selveto.nexo.scap.sdkal.communication.UART3Presenter;

import org.apache.commons.codec.binary.Hex;

import timber.log.Timber;

/**
 * UART3口读写操作
 */
public class UART3PresenterImplbak implements UART3Presenter
{

    private static final String TAG = "SCAP-UART3PresenterImpl";

    private final UART3PortImpl mUart3Port;

    /**
     * native层读取数据
     */
    private final int maxReadLength = 10 * 1024;
    private final byte[] readData = new byte[maxReadLength];
    private volatile boolean isStarted = false;

    public interface UART3CallBack {
        void onConnectResult(boolean result, String reason);

        void onWriteResult(boolean result);

        void onReadResult(byte[] readResult);
    }

    private final UART3CallBack mUart3CallBack;

    public UART3PresenterImplbak(boolean isPinPad, UART3CallBack uart3CallBack) {
        UART3Type uart3Type;
        // Models whose name contains "CPOS" get the CPOS variants and all others the A7 variants;
        // isPinPad then picks PINPAD over RS232.
        if (Build.MODEL.contains("CPOS")) {
            //CPOS 使用RS232_CPOS 或 PINPAD_CPOS
            uart3Type = isPinPad ? UART3Type.PINPAD_CPOS : UART3Type.RS232_CPOS;
        } else {
            //其他机器 使用RS232_A7 或 PINPAD_A7
            uart3Type = isPinPad ? UART3Type.PINPAD_A7 : UART3Type.RS232_A7;
        }
        mUart3Port = new UART3PortImpl(uart3Type);
        mUart3CallBack = uart3CallBack;

    }

    @Override
    public void connect(String baud) {

        try {
            // The port is opened before its configuration is set, and a failure in opening,
            // configuring or flushing is reported through onConnectResult(false) with the
            // exception message.
            mUart3Port.open();
            BaudRate baudRate;
            // Only "115200", "57600" and "9600" are matched; any other string, such as "38400",
            // falls back to 115200, and a null baud throws NullPointerException from the string
            // switch, which this catch does not handle.
            switch (baud) {
                case "115200":
                    baudRate = BaudRate.BPS115200;
                    break;
                case "57600":
                    baudRate = BaudRate.BPS57600;
                    break;
                case "9600":
                    baudRate = BaudRate.BPS9600;
                    break;
                default:
                    baudRate = BaudRate.BPS115200;
                    break;
            }
            mUart3Port.setConfig(new UART3Config(baudRate, DataBits.DATA_BIT_8, ParityBit.NO_CHECK, StopBits.STOP_BIT_ONE));
            mUart3Port.flush();
            mUart3CallBack.onConnectResult(true, "");
        } catch (NSDKException e) {
            e.printStackTrace();
            mUart3CallBack.onConnectResult(false, "Open failed:" + e.getMessage());
        }
    }


    @Override
    public void read() {

        isStarted = true;
        ThreadManager.execute(() -> {
            while (isStarted) {

                try {
                    // Asks for up to 10 KB with timeout 0; null or empty results are skipped, and
                    // exceptions are logged without stopping the loop.
                    byte[] readResult = mUart3Port.read(maxReadLength, 0);
                    if (readResult != null && readResult.length > 0) {
                        mUart3CallBack.onReadResult(readResult);
                    }
                } catch (NSDKException e) {
                    Timber.e("NSDKException-readResult=" + e.getMessage());
                    e.printStackTrace();
                }
                try {
                    // Waits 100 ms between polls; an interruption is only printed, so the loop
                    // still runs until close clears isStarted.
                    Thread.sleep(100);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Decodes each pair of hex digits into one byte with commons-codec and reads the bytes as
     * UTF-8, so "414243" gives "ABC"; an odd length or a non-hex character makes decoding throw,
     * and the method then returns null rather than an empty string.
     */
    public static String hexToString(String hexString) {
        String result = "";
        try {
            char[] chars = hexString.toCharArray();//必须为偶数
            byte[] bytes = Hex.decodeHex(chars);
            result = new String(bytes, "UTF-8");
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
        return result;
    }

    @Override
    public void write(byte[] data, int lengthMax, int timeoutSec) {
        // Because the send runs on ThreadManager, onWriteResult arrives on a worker thread,
        // possibly after write has returned.
        ThreadManager.execute(() -> {
            try {
                mUart3Port.write(data, lengthMax, timeoutSec);
                mUart3CallBack.onWriteResult(true);
            } catch (NSDKException e) {
                e.printStackTrace();
                mUart3CallBack.onWriteResult(false);
            }
        });
    }


    @Override
    public void close() {
        try {
            // The flag is cleared first so the reader loop stops; a failure to close is only
            // printed.
            isStarted = false;
            mUart3Port.close();
        } catch (NSDKException e) {
            e.printStackTrace();
        }
    }
}
