/*
 * Runs the same connect, read, queue and write cycle as the SDK executor, but over the system
 * service named AnalogSerial_service instead of a serial port instance. connect fetches that
 * service, opens it and applies the configured rate. read starts one background loop copying
 * received bytes to readCallback, write frames text and queues it, and writeData drains the queue
 * on this class's own single-thread executor. The volatile connected flag and the
 * mAnalogSerialManager field are shared by all threads, and either loop stops once connected turns
 * false. onUSBConnected sets the order: connect, writer loop, reader loop, then discovery.
 */
package com.selveto.hyperterminal.transport.usb.communicate;

import android.newland.AnalogSerialManager;

import com.blankj.utilcode.util.Utils;
import com.selveto.hyperterminal.services.remote.worker.DiscoverUSBWorker;
import com.selveto.hyperterminal.transport.common.ChannelDataType;
import com.selveto.hyperterminal.transport.common.TransportSettings;
import com.selveto.hyperterminal.transport.usb.CommonUsbConstant;
import com.selveto.hyperterminal.transport.utils.CommandStreamParser;
import com.selveto.nexo.base.utils.functions.FunctionVoid2;

import java.nio.charset.StandardCharsets;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import timber.log.Timber;

public class NSDKUsbExecutorBak extends UsbExecutor {
    /**
     * Read once when the object is built, so later changes to the setting only apply to a new
     * instance.
     */
    protected int baudRate = TransportSettings.usbSerialBaudRate().get();

    private AnalogSerialManager mAnalogSerialManager;
    private final int maxReadLength = 2048;
    private final byte[] readData = new byte[maxReadLength];
    /**
     * This private field hides any inherited field of the same name inside this class, so writes
     * here never use the superclass executor.
     */
    private final ExecutorService writeExecutor = Executors.newSingleThreadExecutor();
    private volatile boolean connected = false;
    private final Object readLock = new Object();
    private final Object connectLock = new Object();
    private volatile Thread readThread = null;

    public NSDKUsbExecutorBak() {
    }

    @Override
    public boolean connect() {
        // Concurrent connect calls run one at a time, so a second caller sees the first caller's
        // result and returns early if it succeeded.
        synchronized (connectLock) {
            Timber.d("------------------connect,%b,mAnalogSerialManager %s null",connected,mAnalogSerialManager==null?"is":"not");
            if ( connected && (mAnalogSerialManager != null)){
                return connected;
            }
            // Get service safely
            if (mAnalogSerialManager == null) {
                // The service is fetched lazily and kept until close() nulls it.
                mAnalogSerialManager = (AnalogSerialManager) Utils.getApp().getSystemService("AnalogSerial_service");
            }
            if (mAnalogSerialManager == null) {
                Timber.e("Failed to get AnalogSerialManager service");
                connected = false;
                return connected;
            }

            // A negative open result skips configuration and leaves connected unchanged.
            if (mAnalogSerialManager.open() > -1) {
                if(mAnalogSerialManager != null ){
                    int setConfig = mAnalogSerialManager.setconfig(baudRate, 0, "8N1NN".getBytes(StandardCharsets.UTF_8));
                    Timber.d("-----------setConfig:"+setConfig);
                    // The link counts as up only when setconfig returns 0; any other value closes
                    // the service again.
                    connected = setConfig == 0;
                    if (!connected) {
                        mAnalogSerialManager.close();
                    }
                } else {
                    connected = false;
                    Timber.e("AnalogSerialManager became null after open()");
                }
            }
            return connected;
        }
    }

    @Override
    public void read() {
        synchronized (readLock) {
            if (readThread != null && readThread.isAlive()) {
                return;
            }
            readThread = new Thread(() ->{
                while (connected) {
                    // A local copy keeps the reference stable for this pass even if close() nulls
                    // the field meanwhile.
                    AnalogSerialManager manager = mAnalogSerialManager;
                    if(manager != null) {
                        int readLength = manager.read(readData, maxReadLength, 0);
                        if (readLength > 0) {
                            // Copies just the bytes read, so the callback gets its own array while
                            // readData is reused on the next pass; for example, 37 bytes read
                            // gives a 37-byte array.
                            byte[] readResult = new byte[readLength];
                            System.arraycopy(readData, 0, readResult, 0, readLength);
                            if (readCallback != null) {
                                readCallback.invoke(readResult);
                            }
                        }
                    }
                }
                synchronized (readLock) {
                    readThread = null;
                }
            });
            readThread.start();
        }
    }

    @Override
    public void write(ChannelDataType dataType,String sendData, FunctionVoid2<Integer, String> writeCallback) {
        super.write(dataType,sendData, writeCallback);
        // A shut-down executor also counts as disconnected here, and every payload is framed;
        // there is no pass-through path and no empty-data check.
        if ((!connected || mAnalogSerialManager == null) || writeExecutor.isShutdown()){
            Timber.e("--------------USB is disconnect");
            writeCallback.invoke(CommonUsbConstant.DISCONNECT,"usb is disconnect");
            return;
        }
        CommandStreamParser commandStreamParser=new CommandStreamParser();
        mDataQueue.offer(new UsbWriteCallbackData(commandStreamParser.pack(dataType, sendData), writeCallback));
    }

    @Override
    protected void writeData() {
        writeExecutor.execute(() -> {
            Timber.d("----------------writeData");
            while (connected && mAnalogSerialManager != null){
                try {
                    UsbWriteCallbackData writeData=mDataQueue.take();
                    byte[] sendData= writeData.getData();
                    FunctionVoid2<Integer, String> writeCallback= writeData.getCallback();
                    int timeOut=300;
                    // Packets under 2048 bytes go out in one write; larger ones go through
                    // sendLargeData in 2048-byte chunks.
                    if (sendData.length < maxReadLength){
                        Timber.d("-----------------send NSDK usb short data");
                        int writeBytes = mAnalogSerialManager.write(sendData, sendData.length, timeOut);
                        // A positive byte count counts as success; otherwise the service is closed
                        // and the loop ends after the callback.
                        connected = writeBytes > 0;
                        int code = writeBytes > 0 ? CommonUsbConstant.WRITE_SUCC : CommonUsbConstant.WRITE_FAIL;
                        String msg = writeBytes > 0 ? "" : "write fail";
                        if (!connected){
                            close();
                        }
                        writeCallback.invoke(code,msg);
                    }else {
                        Timber.d("-----------------send NSDK usb long data");
                        sendLargeData(sendData, timeOut, writeCallback);
                    }
                } catch (InterruptedException e) {
                    e.printStackTrace();
                    // An interrupt ends the loop by clearing both the flag and the manager
                    // reference.
                    connected = false;
                    mAnalogSerialManager=null;
                }
            }
            Timber.v("------------------writeData thread exit");
        });
    }

    private void sendLargeData(byte[] send, int timeOut, FunctionVoid2<Integer, String> writeCallback){
        boolean writeResult = true;
        int mPackLen =2048;
        byte[] buffer = new byte[mPackLen];
        // Example: 5000 bytes gives (5000+2047)/2048 = 3 chunks of 2048, 2048 and 904 bytes, while
        // exactly 2048 bytes gives one chunk.
        int totalChunks = (send.length + mPackLen - 1) / mPackLen;
        // Send in chunks
        for (int i = 0; i < totalChunks; i++) {
            int offset = i *mPackLen;
            int length = Math.min(mPackLen, send.length - offset);
            if(length < mPackLen){
                buffer = new byte[length];
            }
            System.arraycopy(send,offset,buffer,0,length);
            // Write chunk
            if (mAnalogSerialManager == null) {
                writeResult = false;
                break;
            }
            // Each chunk must be written in full: a count other than its length fails an earlier
            // chunk at once and decides the result for the last one.
            int sendLength = mAnalogSerialManager.write(buffer, length, timeOut);
            // For multi-packet, verify each chunk was sent successfully
            if(i >= totalChunks - 1 || sendLength == length){
                // Check if last chunk was sent successfully
                if(i == totalChunks - 1) {
                    writeResult = sendLength == length;
                }
            } else {
                writeResult =false;
                break;
            }
        }
        if (!writeResult){
            // A failed send closes the service, which also clears connected so the writer loop
            // ends.
            close();
        }
        int code= writeResult?CommonUsbConstant.WRITE_SUCC:CommonUsbConstant.WRITE_FAIL;
        String msg= writeResult?"":"write fail";
        writeCallback.invoke(code,msg);
    }

    @Override
    public void close() {
        Timber.i("--------------NSDK USB close");
        connected = false;
        if (mAnalogSerialManager != null) {
            // Nulling the manager makes the next connect fetch the service again.
            mAnalogSerialManager.close();
            mAnalogSerialManager = null;
        }
    }

    @Override
    public void onUSBConnected() {
        // connect here does not start the reader, so the read() call below is what starts it.
        if (connect()){
            writeData();
            read();
            DiscoverUSBWorker.doUsbDiscover();
        }
    }

    @Override
    public void onUSBDisconnected() {
        Timber.d("--------------NSDK USB disconnect,%b",connected);
        if (connected){
            close();
        }
        connected = false;
    }
}
