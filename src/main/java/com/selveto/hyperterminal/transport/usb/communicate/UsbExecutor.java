/*
 * Base for USB transports that also listen for USB state: registering a read callback subscribes
 * the executor to the monitor, and unregistering removes it. The default write reports -1 when
 * there is no live writeExecutor, and otherwise queues a task that connects and then calls
 * writeData.
 */
package com.selveto.hyperterminal.transport.usb.communicate;

import com.selveto.hyperterminal.transport.common.ChannelDataType;
import com.selveto.nexo.base.utils.functions.FunctionVoid1;
import com.selveto.nexo.base.utils.functions.FunctionVoid2;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.LinkedBlockingQueue;

public abstract class UsbExecutor implements USBStateListener {

    /**
     * Null until a subclass creates it; while it is null, the default write fails at once.
     */
    protected ExecutorService writeExecutor;

    /**
     * Null before registration and after unregistering.
     */
    protected FunctionVoid1<byte[]> readCallback = null;
    
    /**
     * Holds at most 100 pending writes.
     */
    protected LinkedBlockingQueue<UsbWriteCallbackData> mDataQueue = new LinkedBlockingQueue<>(100);

    public UsbExecutor() {
       
    }
    
    public void registerReadCallback(FunctionVoid1<byte[]> callback) {
        this.readCallback = callback;
        USBStateMonitor.getInstance().addListener(this);
    }

    public void unregisterReadCallback() {
        this.readCallback = null;
        USBStateMonitor.getInstance().removeListener(this);
    }

    public abstract boolean connect();

    public abstract void read();  //接收数据
    
    public void write(ChannelDataType dataType, String data, FunctionVoid2<Integer,String> writeCallback) {  //发送数据
        // Example: after shutdown a call reports -1 with "executor is shutdown" and queues
        // nothing.
        if (writeExecutor==null || writeExecutor.isShutdown() || writeExecutor.isTerminated()) {
            if (writeCallback != null) {
                writeCallback.invoke(-1, "executor is shutdown");
            }
            return;
        }
        // Each task reconnects before writing. Exceptions are printed and reported to writeCallback
        // with code -1.
        writeExecutor.submit(() -> {
            try {
                connect();
                writeData();
            } catch (Exception e) {
                e.printStackTrace();
                if (writeCallback != null) {
                    // String.valueOf turns a null exception message into the text "null".
                    writeCallback.invoke(-1, String.valueOf(e.getMessage()));
                }
            }
        });
    }
    
    protected abstract void writeData();
    
    public abstract void close();

}
