/*
 * Talks to a device through the Android system service registered as "AnalogSerial_service" and
 * reports results through UsbCallBack. open must succeed before connect sets the line parameters.
 * startRead runs a dedicated thread that reads into one shared buffer and delivers copies; write
 * sends on ThreadManager; release stops the reader and closes the manager.
 */
package com.selveto.nexo.scap.sdkal.communication.usb;

import android.content.Context;
import android.newland.AnalogSerialManager;
import android.os.SystemClock;

import com.selveto.nexo.base.thread.ThreadManager;
import com.selveto.nexo.scap.sdkal.communication.UsbPresenter;

import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class UsbPresenterImpl implements UsbPresenter {
    private final AnalogSerialManager mAnalogSerialManager;
    /**
     * native层读取数据
     */
    private final int maxReadLength = 4 * 1024;
    private final byte[] readData = new byte[maxReadLength];
    private volatile boolean isStarted = false;
    private final List<byte[]> dataList = new CopyOnWriteArrayList<>();
    private final ExecutorService executorService = Executors.newSingleThreadExecutor();
    private boolean isWriting = true;

    public interface UsbCallBack {
        void onConnectResult(boolean result, String reason);

        void onWriteResult(boolean result);

        void onReadResult(byte[] readResult);
    }

    private final UsbCallBack mUsbCallBack;

    public UsbPresenterImpl(Context context, UsbCallBack usbCallBack) {
        mAnalogSerialManager = (AnalogSerialManager) context.getSystemService("AnalogSerial_service");
        mUsbCallBack = usbCallBack;
    }

    @Override
    public boolean open() {
        // Any status code of 0 or more counts as opened.
        return mAnalogSerialManager.open() > -1;
    }

    @Override
    public void connect(String baud) {
        // The baud is parsed as a decimal int, so a non-numeric string throws
        // NumberFormatException that is not caught here; the fixed framing string is passed as
        // bytes.
        int connect = mAnalogSerialManager.setconfig(Integer.parseInt(baud), 0, "8N1NN".getBytes(StandardCharsets.UTF_8));
        boolean result = false;
        String reason = "UnKnow error " + baud + " " + "8N1NN";
        // 0 means success and -3, -2 and -14 get their own reasons; any other code reports failure
        // with a generic reason naming the baud and framing.
        switch (connect) {
            case 0:
                result = true;
                reason = "";
                break;
            case -3:
                reason = "Block failure";
                break;
            case -2:
                reason = "Serial parameter error";
                break;
            case -14:
                reason = "Parameter error";
                break;
        }
        mUsbCallBack.onConnectResult(result, reason);
    }


    /**
     * 开始监听输入流
     */
    @Override
    public void startRead() {
        isStarted = true;
        new Thread(() -> {
            while (isStarted) {
                // readData is reused on every pass, so each positive count is copied into a new
                // array of exactly that size, e.g. 12 bytes read gives a 12-byte array the
                // callback can keep; the loop has no pause between reads.
                int readResult = mAnalogSerialManager.read(readData, maxReadLength, 0);
                if (readResult > 0) {
                    byte[] result = new byte[readResult];
                    System.arraycopy(readData, 0, result, 0, readResult);
                    mUsbCallBack.onReadResult(result);
                }
            }
        }).start();
    }

    @Override
    public void write(byte[] data, int lengthMax, int timeoutSec) {
        ThreadManager.execute(() -> {
            // Only a positive return code is reported as success.
            int code = mAnalogSerialManager.write(data, lengthMax, timeoutSec);
            mUsbCallBack.onWriteResult(code > 0);
        });
    }

    private void writeData(int lengthMax, int timeoutSec) {
        if (isWriting) {
            ThreadManager.execute(() -> {
                isWriting = false;
                while (dataList.size() > 0) {
                    int code = mAnalogSerialManager.write(dataList.get(0), lengthMax, timeoutSec);
                    mUsbCallBack.onWriteResult(code > 0);
                    dataList.remove(0);
                    isWriting = dataList.size() <= 0;
                    SystemClock.sleep(350);
                }
            });
        }

    }

    @Override
    public void release() {
        // Clearing the flag lets the reader thread exit once its current read returns.
        isStarted = false;
        mAnalogSerialManager.close();
    }
}
