/*
 * Drives a USB serial link through the NSDK serial port manager. connect opens a USB-type port at
 * the rate from TransportSettings, and read starts one background loop that passes received bytes
 * to readCallback. write frames or converts outgoing text and queues it on mDataQueue, and
 * writeData runs a loop on the single-thread writeExecutor that drains the queue, writes to the
 * port and reports each result through that item's callback. The volatile connected flag and the
 * serialPort field are shared by caller, reader and writer threads; both loops stop once connected
 * is false or serialPort is null, and a failed write closes the port. onUSBConnected sets the
 * order: connect, start the writer, start the reader, then run USB discovery.
 */
package com.selveto.hyperterminal.transport.usb.communicate;

import android.text.TextUtils;

import com.blankj.utilcode.util.ConvertUtils;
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
import com.selveto.hyperterminal.data.HyperTerminalDatabase;
import com.selveto.hyperterminal.services.remote.worker.DiscoverUSBWorker;
import com.selveto.hyperterminal.transport.common.ChannelDataType;
import com.selveto.hyperterminal.transport.common.TransportSettings;
import com.selveto.hyperterminal.transport.usb.CommonUsbConstant;
import com.selveto.hyperterminal.transport.utils.CommandStreamParser;
import com.selveto.nexo.base.utils.NullUtils;
import com.selveto.nexo.base.utils.functions.FunctionVoid2;

import java.util.concurrent.Executors;

import timber.log.Timber;

public class NSDKUsbExecutor extends UsbExecutor {
    /**
     * Read from TransportSettings on every connect, so a changed setting takes effect at the next
     * open.
     */
    protected int baudRate;
    private SerialPort serialPort;
    private SerialPortType serialPortType;
    private SerialPortManager serialPortManager;
    /**
     * Used both as the size requested in each port read and as the cutoff between a single write
     * and chunked sending in writeData.
     */
    private final int maxReadLength = 2048;
    private final byte[] readData = new byte[maxReadLength];
    private volatile boolean connected = false;
    /**
     * Guards creating and clearing readThread so two calls to read cannot start two reader loops.
     */
    private final Object readLock = new Object();
    private final Object connectLock = new Object();
    private volatile Thread readThread = null;
    public NSDKUsbExecutor() {
        // The manager is looked up by module name; if it comes back null, the NullPointerException
        // from createInstance is caught in connect and the connection simply fails.
        serialPortManager = (SerialPortManager) NSDKModuleManagerImpl.getInstance().getModule("SERIAL_PORT_MANAGER");
        // One thread means a second writeData call only queues another loop, which starts after
        // the current loop ends.
        writeExecutor =Executors.newSingleThreadExecutor();
    }

    @Override
    public boolean connect() {
        // An already open port is reused; a second call does not reopen it or restart anything.
        if (serialPort != null && connected){
            return connected;
        }
        try {
            baudRate = TransportSettings.usbSerialBaudRate().get();
            BaudRate baudRateBps = BaudRate.BPS115200;
            // Only the listed rates change the default; a stored 14400, for example, has no case
            // and the port opens at 115200.
            switch (baudRate){
                case 300:
                    baudRateBps = BaudRate.BPS300;
                    break;
                case 1200:
                    baudRateBps = BaudRate.BPS1200;
                    break;
                case 2400:
                    baudRateBps = BaudRate.BPS2400;
                    break;
                case 4800:
                    baudRateBps = BaudRate.BPS4800;
                    break;
                case 7200:
                    baudRateBps = BaudRate.BPS7200;
                    break;
                case 9600:
                    baudRateBps = BaudRate.BPS9600;
                    break;
                case 19200:
                    baudRateBps = BaudRate.BPS19200;
                    break;
                case 38400:
                    baudRateBps = BaudRate.BPS38400;
                    break;
                case 57600:
                    baudRateBps = BaudRate.BPS57600;
                    break;
                case 115200:
                    baudRateBps = BaudRate.BPS115200;
                    break;
            }
            serialPortType = SerialPortType.USB;
            // Port settings are fixed at 8 data bits, no parity and one stop bit; only the rate
            // comes from settings.
            serialPort = serialPortManager.createInstance(serialPortType, new SerialPortSettings(baudRateBps, DataBits.DATA_BIT_8, ParityBit.NO_CHECK, StopBits.STOP_BIT_ONE, false));
            serialPort.open();
            serialPort.flush();
            // connected must be true before read() runs, since the reader loop exits at once while
            // it is false.
            connected = true;
            // non-blocking thread
            read();

        } catch (NSDKException | NullPointerException e) {
            e.printStackTrace();
            // On an SDK error or a null manager the result is false, so onUSBConnected starts
            // neither loop nor discovery.
            connected = false;
        }
        return connected;
    }

    @Override
    public void read() {
        synchronized (readLock) {
            // A live reader already serves the port, so this returns; connect and onUSBConnected
            // both call read, and the second call ends here.
            if (readThread != null && readThread.isAlive()) {
                return;
            }
            readThread = new Thread(() ->{
                // Both fields are read afresh on each pass, so close() setting connected false or
                // serialPort null ends the loop after the current read returns.
                while (connected && serialPort != null) {
                    try {
                        // Asks for up to 2048 bytes per call; null or empty results are skipped
                        // rather than passed to the callback.
                        byte[] readResult = serialPort.read(maxReadLength, 0);
                        if (readResult != null && readResult.length > 0){
                            if (readCallback != null){
                                readCallback.invoke(readResult);
                            }
                        }
                    } catch (NSDKException e) {
                        // Read errors are only logged; the loop keeps trying until the port is
                        // closed.
                        Timber.e("NSDKException-readResult="+e.getMessage());
                    }
                }
                synchronized (readLock) {
                    // Clearing the reference on exit lets a later read() start a fresh reader
                    // after a reconnect.
                    readThread = null;
                }
            });
            readThread.start();
        }
    }

    @Override
    public void write(ChannelDataType dataType,String sendData, FunctionVoid2<Integer, String> writeCallback) {
        super.write(dataType,sendData, writeCallback);
        // Nothing is queued while disconnected; the caller hears DISCONNECT at once, on its own
        // thread.
        if (!connected || serialPort == null){
            Timber.e("--------------USB is disconnect");
            writeCallback.invoke(CommonUsbConstant.DISCONNECT,"usb is disconnect");
            return;
        }
        if (TextUtils.isEmpty(sendData)){
            writeCallback.invoke(CommonUsbConstant.WRITE_FAIL,"send data is empty");
            return;
        }
        CommandStreamParser commandStreamParser=new CommandStreamParser();
        // Discovery traffic is always framed by CommandStreamParser; other traffic may skip
        // framing when pass-through is enabled.
        boolean passThroughFlag = dataType!=ChannelDataType.DISCOVER&& TransportSettings.passThroughEnable().get();
        if (passThroughFlag) {
            // Looks up the remembered pass-through service type, with an empty string given as the
            // fallback value.
            String serviceType = NullUtils.nullSafeGet(() -> HyperTerminalDatabase.getInstance().rememberServiceDao().getRememberServiceByServiceType("PassThrough").serviceType,"") ;
            // No remembered type, or the one type named here, still gets framed data; any other
            // type gets the raw bytes of sendData with no framing.
            if (TextUtils.isEmpty(serviceType)||"HiPOS".equalsIgnoreCase(serviceType)) {
                mDataQueue.offer(new UsbWriteCallbackData(commandStreamParser.pack(dataType, sendData), writeCallback));
            } else {
                byte[] byteData = ConvertUtils.string2Bytes(sendData);
                mDataQueue.offer(new UsbWriteCallbackData(byteData, writeCallback));
            }
        } else {
            mDataQueue.offer(new UsbWriteCallbackData(commandStreamParser.pack(dataType, sendData), writeCallback));
        }
    }

    @Override
    protected void writeData() {
        // Starts no loop once the executor is shut down or terminated, since execute would reject
        // the task.
        if (writeExecutor != null && !writeExecutor.isShutdown() && !writeExecutor.isTerminated()){
            writeExecutor.execute(() -> {
                Timber.d("----------------writeData");
                while (connected && serialPort != null){
                    FunctionVoid2<Integer, String> writeCallback = null;
                    try {
                        // Blocks until write() queues an item, so results reach each callback
                        // later, on the writer thread.
                        UsbWriteCallbackData writeData=mDataQueue.take();
                        byte[] sendData= writeData.getData();
                        writeCallback= writeData.getCallback();
                        // A local copy keeps one port reference for this item even if close()
                        // nulls the field from another thread meanwhile.
                        SerialPort port = serialPort;
                        if (port == null){
                            writeCallback.invoke(CommonUsbConstant.DISCONNECT,"usb is disconnect");
                            continue;
                        }
                        int timeOut=300;
                        // Example: a 500-byte packet goes out in one write, while 2048 bytes or
                        // more go to sendLargeData in 1024-byte chunks.
                        if (sendData.length < maxReadLength){
                            Timber.d("-----------------send NSDK usb short data");
                            int write = port.write(sendData, timeOut);
                            // Any positive return counts as success; zero or less marks the link
                            // down, closes the port before the callback runs, and ends this loop.
                            connected = write > 0;
                            int code = write > 0 ? CommonUsbConstant.WRITE_SUCC : CommonUsbConstant.WRITE_FAIL;
                            String msg = write > 0 ? "" : "write fail";
                            if (!connected){
                                close();
                            }
                            writeCallback.invoke(code,msg);
                        }else {
                            Timber.d("-----------------send NSDK usb long data,sendDataLen:"+sendData.length);
                            sendLargeData(sendData, timeOut, writeCallback);
                        }
                    } catch (InterruptedException | NSDKException e) {
                        e.printStackTrace();
                        // Interruption or an SDK error tears the link down and ends the loop; the
                        // item's callback gets WRITE_FAIL only if it was taken from the queue
                        // before the failure.
                        close();
                        connected = false;
                        serialPort=null;
                        if (writeCallback != null){
                            writeCallback.invoke(CommonUsbConstant.WRITE_FAIL,"write fail");
                        }
                    }
                }
                Timber.d("------------------writeData thread exit");
            });
        }else {
            Timber.w("--------------writeExecutor is shutdown, skip writeData");
        }
    }

    private void sendLargeData(byte[] send,int timeOut,FunctionVoid2<Integer, String> writeCallback){
        boolean writeResult = true;
        int mPackLen =1024;
        byte[] buffer = new byte[mPackLen];
        // Ceiling division: 2500 bytes gives (2500+1023)/1024 = 3 chunks at offsets 0, 1024 and
        // 2048, with lengths 1024, 1024 and 452.
        int totalChunks = (send.length + mPackLen - 1) / mPackLen;
        // Send in chunks
        for (int i = 0; i < totalChunks; i++) {
            int offset = i *mPackLen;
            int length = Math.min(mPackLen, send.length - offset);
            // Create buffer for current chunk
            if (length < mPackLen) {
                // Only a short final chunk gets a smaller buffer, so the write passes exactly its
                // bytes and no stale tail from the previous chunk.
                buffer = new byte[length];
            }
            System.arraycopy(send, offset, buffer, 0, length);
            // Write chunk
            SerialPort port = serialPort;
            // Checked before each chunk, so a close from another thread stops the send partway and
            // fails it.
            if (connected && port != null) {
                try {
                    // A chunk counts as sent when the port returns a positive value; a
                    // non-positive result on an earlier chunk stops the send, and the last chunk
                    // alone sets the final outcome.
                    int sendedBytes = port.write(buffer, timeOut);
                    // For multi-packet, verify each chunk was sent successfully
                    if(i >= totalChunks - 1 || sendedBytes > 0){
                        // Check if last chunk was sent successfully
                        if(i == totalChunks - 1) {
                            writeResult = sendedBytes > 0;
                        }
                    }else {
                        writeResult = false;
                        break;
                    }
                } catch (NSDKException e) {
                    e.printStackTrace();
                    writeResult = false;
                    break;
                }
            } else {
                writeResult = false;
                break;
            }
        }
        if (!writeResult){
            // A failed send closes the port before reporting, so the writer loop ends after this
            // item.
            close();
        }
        int code= writeResult?CommonUsbConstant.WRITE_SUCC:CommonUsbConstant.WRITE_FAIL;
        String msg= writeResult?"":"write fail";
        writeCallback.invoke(code,msg);
    }

    @Override
    public void close() {
        Timber.i("--------------NSDK USB close");
        // Cleared first so the reader and writer loops see it at their next check.
        connected = false;
        if (serialPort != null) {
            try {
                serialPort.close();
            } catch (NSDKException e) {
                e.printStackTrace();
            }
        }
        // Nulled even if close threw, so the next connect creates a new port instance.
        serialPort = null;
    }

    @Override
    public void onUSBConnected() {
        if (connect()){
            // The writer starts only after a successful connect; read here is a no-op while the
            // reader started by connect is still alive.
            writeData();
            read();
            DiscoverUSBWorker.doUsbDiscover();
        }
    }

    @Override
    public void onUSBDisconnected() {
        Timber.d("--------------NSDK USB disconnect,%b",connected);
        // Clears the flag and reference even when close is skipped, so both loops stop and the
        // next USB connect opens a fresh port.
        if (connected){
            close();
        }
        connected = false;
        serialPort = null;
    }
}
