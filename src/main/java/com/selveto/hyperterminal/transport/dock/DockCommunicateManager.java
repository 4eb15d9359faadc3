/*
 * Runs the dock serial link in both directions. enableChannel reads the port type and baud rate
 * from settings, opens the serial port, and starts a polling loop. Bytes the loop reads either go
 * raw to the pass-through interceptor or go through a stream parser, which hands each complete
 * message to the MessageRouter. Replies come back through DockRespSender, which calls write to
 * send them in chunks. Enable and disable run in call order on one single-thread executor. The
 * read loop runs on a ThreadManager thread, so the port reference and the loop flags are volatile
 * fields shared by those threads.
 */
package com.selveto.hyperterminal.transport.dock;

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
import com.selveto.hyperterminal.transport.MessageRouter;
import com.selveto.hyperterminal.transport.common.Channel;
import com.selveto.hyperterminal.transport.common.ChannelDataType;
import com.selveto.hyperterminal.transport.common.TransportSettings;
import com.selveto.hyperterminal.transport.utils.CommandStreamParser;
import com.selveto.hyperterminal.transport.utils.PassThroughInterceptor;
import com.selveto.nexo.base.thread.ThreadManager;
import com.selveto.nexo.base.utils.BytesUtils;
import com.selveto.nexo.base.utils.NullUtils;
import com.selveto.nexo.base.utils.UUIDUtils;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import okio.ByteString;

import timber.log.Timber;

public class DockCommunicateManager {
    /**
     * Looked up once from the NSDK module manager by its module key and used for every new port.
     */
    private final SerialPortManager serialPortManager;
    /**
     * Set by init from the dock port setting and kept for later reconnects.
     */
    private SerialPortType portType;
    private volatile SerialPort serialPort;

    /**
     * The nested holder class creates the singleton on the first getInstance call, relying on the
     * JVM's thread-safe class initialisation.
     */
    private static class Holder {
        private static final DockCommunicateManager INSTANCE = new DockCommunicateManager();
    }

    public static DockCommunicateManager getInstance() {
        return DockCommunicateManager.Holder.INSTANCE;
    }

    private final int maxReadLength = 2048;
    private final int CHUNK_SIZE = 1024;
    private volatile boolean isStarted = false;
    /**
     * Each read() call increments this counter. A polling loop keeps running only while the
     * counter still matches the value it started with, so a loop left over from an earlier enable
     * stops even if isStarted has been set back to true.
     */
    private volatile int readGeneration = 0;
    private final ExecutorService channelExecutor = Executors.newSingleThreadExecutor();
    /**
     * Assembles framed messages from the raw serial chunks and calls messageReceived once for each
     * complete message.
     */
    private CommandStreamParser commandStreamParser = new CommandStreamParser((packageType, deviceId, rawOrCommand) ->
            messageReceived(packageType, deviceId, rawOrCommand));
    private DockRespSender dockRespSender = new DockRespSender();

    public DockCommunicateManager() {
        serialPortManager = (SerialPortManager) NSDKModuleManagerImpl.getInstance().getModule("SERIAL_PORT_MANAGER");

    }

    /**
     * Unknown port numbers fall back to RS232 through findByType. Unlisted baud values fall back
     * to 115200 through getBaudRate.
     */
    private void init() {
        Integer type = TransportSettings.dockPort().get();
        DockPortType portValue = DockPortType.findByType(type);
        Integer value = TransportSettings.dockBaudRate().get();
        BaudRate rate = getBaudRate(value);
        switch (portValue) {
            case RS232:
                portType = SerialPortType.DOCK_RS232;
                break;
            case USB_HOST:
                portType = SerialPortType.DOCK_USB_HOST;
                break;
            case USB_DEVICE:
                portType = SerialPortType.DOCK_USB_DEVICE;
                break;
        }
        connect(rate);
    }

    private void connect(BaudRate rate) {
        try {
            // The previous handle is closed first, so re-enabling the channel does not leave two
            // open instances of the port.
            if (serialPort != null) {
                serialPort.close();
            }
            Timber.d("[Dock], connect portType=" + portType.name());
            // Opens the port at 8 data bits, no parity and one stop bit. The flush clears any
            // bytes left from before the open.
            serialPort = serialPortManager.createInstance(portType, new SerialPortSettings(rate, DataBits.DATA_BIT_8, ParityBit.NO_CHECK, StopBits.STOP_BIT_ONE, false));
            serialPort.open();
            serialPort.flush();
        } catch (NSDKException nsdkException) {
            Timber.w(nsdkException, "[Dock],connect exception=" + nsdkException);
            nsdkException.printStackTrace();
        }
    }

    /**
     * Only one loop starts per enable. If a loop is already marked started, the call returns, and
     * only disableChannel clears that mark.
     */
    private void read() {
        Timber.d("[Dock], read isStarted=" + isStarted);
        if (isStarted) {
            return;
        }
        isStarted = true;
        final int generation = ++readGeneration;
        ThreadManager.execute(() -> {
            while (isStarted && generation == readGeneration) {
                try {
                    // The volatile field is read once, so the null check and the read use the same
                    // port even if connect swaps it in the meantime. With no port, the loop only
                    // sleeps.
                    SerialPort port = serialPort;
                    // Reads at most 2048 bytes per call. An empty or null result is ignored.
                    byte[] readResult = port != null ? port.read(maxReadLength, 10000) : null;
                    if (readResult != null && readResult.length > 0) {
                        Timber.d("[Dock], read data=" + readResult.length);
                        Timber.d("[Dock], read data=" + ByteString.of(readResult).hex());
                        onReadResult(readResult);
                    }
                } catch (NSDKException e) {
                    Timber.e(e, "[Dock],NSDKException-readResult=" + e.getMessage());
                    e.printStackTrace();
                }
                try {
                    Thread.currentThread();
                    // Waits 500 ms between reads, so data is polled at most about twice a second,
                    // plus the time each read takes.
                    Thread.sleep(500);
                } catch (InterruptedException e) {
                    // Restores the interrupt flag; the loop still runs until it is stopped or replaced.
                    Thread.currentThread().interrupt();
                }
            }
        });
    }

    public void enableChannel() {
        Timber.d("[Dock], enableChannel");
        // Opening the port and starting the loop run on the channel executor. A disable queued
        // right after therefore always runs after the open has finished.
        channelExecutor.execute(() -> {
            init();
            read();
        });
    }

    public void disableChannel() {
        Timber.d("[Dock], disableChannel");
        channelExecutor.execute(() -> {
            // Clearing the flag stops the loop after its current read and sleep, and lets a later
            // read() start a fresh loop.
            isStarted = false;
            if (serialPort != null) {
                try {
                    serialPort.close();
                } catch (NSDKException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    private void onReadResult(byte[] data) {
        Timber.d("----------------dock onReadResult：" + BytesUtils.bytesToHex(data));
        // The remembered pass-through service type defaults to an empty string when the lookup
        // yields nothing, which selects the parser path.
        String serviceType = NullUtils.<String>nullSafeGet(() ->
                HyperTerminalDatabase.getInstance().rememberServiceDao().getRememberServiceByServiceType("PassThrough").serviceType, "");
        // Raw pass-through to a remembered non-HiPOS service bypasses command parsing
        if (TransportSettings.passThroughEnable().get() && !TextUtils.isEmpty(serviceType) && !"HiPOS".equals(serviceType)) {
            PassThroughInterceptor.getInstance().interceptPassThroughRequest(UUIDUtils.uuid(), Channel.DOCK, getClass().getSimpleName(), data, dockRespSender);
        } else {
            commandStreamParser.processData(data);
        }

    }

    private void messageReceived(ChannelDataType packageType, String deviceId, String rawOrCommand) {
        // Each message gets a new request id. The dock sender passed along makes sure the routed
        // reply is written back to this serial port.
        String requestId = UUIDUtils.uuid();
        Timber.i("-------dock received[%s]: %s", requestId, rawOrCommand);
        MessageRouter.getInstance().routeMessage(requestId,
                Channel.DOCK, getClass().getSimpleName(), packageType, rawOrCommand, dockRespSender);
    }

    public void write(byte[] data) {
        Timber.d("[Dock], write data=" + data.length);
        Timber.d("[Dock], write data=" + ByteString.of(data).hex());
        // Splits the data into 1024-byte chunks. For example, 2500 bytes go out as 1024, 1024 and
        // then 452 bytes. If no port is open, the chunks are skipped, and write errors are only
        // printed, so the loop carries on with the next chunk.
        for (int i = 0; i < data.length; i += CHUNK_SIZE) {
            int currentChunkSize = Math.min(CHUNK_SIZE, data.length - i);
            byte[] chunk = new byte[currentChunkSize];
            System.arraycopy(data, i, chunk, 0, currentChunkSize);
            Timber.i("--------------write: %s", ConvertUtils.bytes2HexString(chunk));
            if (serialPort != null) {
                try {
                    serialPort.write(chunk, 200);
                } catch (NSDKException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Turns the stored numeric rate into the SDK enum. Any rate not listed, such as 14400, becomes
     * 115200.
     */
    private BaudRate getBaudRate(int rate) {
        BaudRate baudRate;
        switch (rate) {
            case 300:
                baudRate = BaudRate.BPS300;
                break;
            case 1200:
                baudRate = BaudRate.BPS1200;
                break;
            case 2400:
                baudRate = BaudRate.BPS2400;
                break;
            case 4800:
                baudRate = BaudRate.BPS4800;
                break;
            case 7200:
                baudRate = BaudRate.BPS7200;
                break;
            case 9600:
                baudRate = BaudRate.BPS9600;
                break;
            case 19200:
                baudRate = BaudRate.BPS19200;
                break;
            case 38400:
                baudRate = BaudRate.BPS38400;
                break;
            case 57600:
                baudRate = BaudRate.BPS57600;
                break;
            case 115200:
            default:
                baudRate = BaudRate.BPS115200;
                break;
        }
        return baudRate;
    }
}
