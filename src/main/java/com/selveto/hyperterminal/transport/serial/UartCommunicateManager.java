/*
 * Owns the single serial port. init opens it on a background thread, using the baud rate from
 * settings, and starts a polling read loop. Incoming bytes go either to the pass-through
 * interceptor or to a CommandStreamParser, which calls messageReceived to route each message with
 * UartRespSender for replies. Writes split the data into 1024-byte chunks. If hasClose is set, a
 * write first runs init and waits on the latch. hasClose, serialPort, isStarted and latch are
 * shared by the init thread, the read loop and writers, so enableChannel must run before reads,
 * and disableChannel stops the loop and closes the port.
 */
package com.selveto.hyperterminal.transport.serial;

import android.os.SystemClock;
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

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

import timber.log.Timber;

/**
 * 对数据进行分包处理，每包最大数据长度：1024
 */
public class UartCommunicateManager {
    /**
     * Built inside init, so it stays null until the first init has run. write(String) and
     * onReadResult both use it.
     */
    private CommandStreamParser commandStreamParser;
    /**
     * Whichever instance is built first, by getInstance or the constructor, becomes the singleton.
     * Later constructions don't replace it.
     */
    private static UartCommunicateManager instance;
    private SerialPortManager serialPortManager;
    private SerialPort serialPort;
    /**
     * UartRespSender clears this flag after sending the final part of a response.
     */
    public boolean isDataSending = false;
    protected int baudRate;

    /**
     * 串口是否已经关闭
     */
    private boolean hasClose = true;

    /**
     * 每包发送的数据最大长度（1k）
     */
    private final int CHUNK_SIZE = 1024;
    /**
     * Handed along with every routed message and intercepted pass-through request, so replies come
     * back through this class's write methods.
     */
    private UartRespSender respSender = new UartRespSender();
    private final ExecutorService writeExecutor = Executors.newSingleThreadExecutor();
    /**
     * Counted down when the latest init finishes. Each init replaces it with a fresh latch, because
     * a CountDownLatch cannot be reset.
     */
    private CountDownLatch latch = new CountDownLatch(1);


    private SerialPortType portType = SerialPortType.RS232;
    /**
     * Volatile because the read loop polls it on its own thread, while disableChannel clears it
     * from another.
     */
    private volatile boolean isStarted = false;
    private final int maxReadLength = 2 * 1024;

    public static UartCommunicateManager getInstance() {
        if (instance == null) {
            instance = new UartCommunicateManager();
        }

        return instance;
    }

    public UartCommunicateManager() {
        if (instance == null) {
            instance = this;
        }
    }

    /**
     * Swaps in a new latch before starting the worker, so a writer awaiting latch waits for this
     * init. The latch is counted down in finally, which releases waiters even when init fails. In
     * that case hasClose stays true and the next write tries again.
     */
    private void init() {
        final CountDownLatch initLatch = new CountDownLatch(1);
        latch = initLatch;
        ThreadManager.execute(() -> { // 在子线程中初始化串口
            try {
                SystemClock.sleep(100);
                baudRate = TransportSettings.uartBaudRate().get();

                // Falls back to 115200 for any setting outside the listed rates. Example: a stored
                // 14400 matches no case and opens at BPS115200.
                BaudRate baudRateBit = BaudRate.BPS115200;
                switch (baudRate) {
                    case 300:
                        baudRateBit = BaudRate.BPS300;
                        break;
                    case 1200:
                        baudRateBit = BaudRate.BPS1200;
                        break;
                    case 2400:
                        baudRateBit = BaudRate.BPS2400;
                        break;
                    case 4800:
                        baudRateBit = BaudRate.BPS4800;
                        break;
                    case 7200:
                        baudRateBit = BaudRate.BPS7200;
                        break;
                    case 9600:
                        baudRateBit = BaudRate.BPS9600;
                        break;
                    case 19200:
                        baudRateBit = BaudRate.BPS19200;
                        break;
                    case 38400:
                        baudRateBit = BaudRate.BPS38400;
                        break;
                    case 57600:
                        baudRateBit = BaudRate.BPS57600;
                        break;
                    case 115200:
                        baudRateBit = BaudRate.BPS115200;
                        break;
                }

                // 初始化解析器
                commandStreamParser = new CommandStreamParser(this::messageReceived);
                connect(baudRateBit);
                // Cleared even when the port failed to open, because connect catches NSDKException
                // itself. Only an exception that escapes, such as one from reading the setting,
                // leaves hasClose true.
                hasClose = false;
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                initLatch.countDown();
            }
        });
    }

    /**
     * Synchronized so two overlapping inits can't interleave closing and replacing serialPort. The
     * old port is closed before a new instance is created, and on success onConnectResult starts
     * the read loop.
     */
    private synchronized void connect(BaudRate baudRate) {
        try {
            if (serialPort != null) {
                serialPort.close();
            }
            serialPortManager = (SerialPortManager) NSDKModuleManagerImpl.getInstance()
                    .getModule("SERIAL_PORT_MANAGER");

            // 8 数据位，无校验，1 停止位，同步写
            SerialPortSettings serialPortSettings = new SerialPortSettings(
                    baudRate,
                    DataBits.DATA_BIT_8,
                    ParityBit.NO_CHECK,
                    StopBits.STOP_BIT_ONE,
                    false
            );

            serialPort = serialPortManager.createInstance(portType, serialPortSettings);
            serialPort.open();
            serialPort.flush();

            onConnectResult(true, "");
        } catch (NSDKException e) {
            e.printStackTrace();
            onConnectResult(false, "Open failed:" + e.getMessage());
        }
    }

    /**
     * The isStarted guard keeps repeated inits from adding read threads. Because the loop rereads
     * serialPort on each pass, it picks up a reopened port without restarting.
     */
    private void startRead() {
        if (isStarted) {
            return;
        }
        isStarted = true;
        ThreadManager.execute(() -> {
            while (isStarted) {
                try {
                    // Local copy so the null check and the read use the same port even if connect
                    // swaps the field meanwhile.
                    SerialPort port = serialPort;
                    byte[] readResult = port != null ? port.read(maxReadLength, 0) : null;
                    if (readResult != null && readResult.length > 0) {
                        Timber.i("----------------uart readResult len = " + readResult.length);
                        Timber.i("-------------- uart readResult=" + BytesUtils.bytesToHex(readResult));
                        onReadResult(readResult);
                    }
                } catch (NSDKException e) {
                    Timber.e("NSDKException-readResult=" + e.getMessage());
                    e.printStackTrace();
                }
                try {
                    Thread.sleep(100);
                } catch (InterruptedException e) {
                    //打断无视
                }
            }
        });
    }

    /**
     * Gives each parsed message a fresh UUID request id. It routes the message as SERIAL_PORT
     * traffic, with this class's simple name as the source and respSender for the reply.
     */
    private void messageReceived(final ChannelDataType dataType, final String deviceId, final String data) {
        String requestId = UUIDUtils.uuid();
        Timber.i("-------serial received[%s]: %s", requestId, data);
        MessageRouter.getInstance().routeMessage(requestId, Channel.SERIAL_PORT,
                UartCommunicateManager.this.getClass().getSimpleName(),
                dataType, data, respSender);
    }

    private void onConnectResult(boolean result, String msg) {
        Timber.i("onConnectResult[%s]: %s", result, msg);
        if (result) {
            startRead();
        }
    }

    private void onReadResult(byte[] readResult) {
        Timber.d("----------------UART onReadResult：" + BytesUtils.bytesToHex(readResult));
        // nullSafeGet yields "" when the remembered PassThrough service can't be read, which
        // selects the parser branch.
        String serviceType = NullUtils.nullSafeGet(() -> HyperTerminalDatabase.getInstance().rememberServiceDao().getRememberServiceByServiceType("PassThrough").serviceType,
                "");
        // Uses the same test as UartRespSender.doSendResp, so requests and replies use the same
        // mode. In pass-through mode the raw bytes bypass the parser.
        if (TransportSettings.passThroughEnable().get() && !TextUtils.isEmpty(serviceType)
                && !"HiPOS".equals(serviceType)) {
            PassThroughInterceptor.getInstance().interceptPassThroughRequest(UUIDUtils.uuid(),
                    Channel.SERIAL_PORT, getClass().getSimpleName(), readResult, respSender);
        } else {
            commandStreamParser.processData(readResult);
        }
    }

    /**
     * A failed chunk sets hasClose, so the next write reopens the port. A successful write never
     * clears it; only init does.
     */
    private void onWriteResult(boolean result) {
        Timber.i("onSerialWriteResult: %s", result);
        if (!result) {
            hasClose = true;
        }
    }


    /**
     * 分包写入
     *
     * @param data str格式
     */
    public void write(String data) {
        // Frames the string with the parser, then sends it in chunks. If interrupted while waiting
        // for init, the interrupt flag is restored and the write still goes ahead. If serialPort
        // is null, every chunk is skipped without notice.
        Timber.d("--------------write:%b,writeLen: %s", hasClose, String.valueOf(data.length()));
        // init() returns before the port is reopened, so the latch is awaited afterwards.
        if (hasClose) {
            try {
                init();
                latch.await();
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
                e.printStackTrace();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        byte[] send = commandStreamParser.pack(data);
        // 分包处理
        for (int i = 0; i < send.length; i += CHUNK_SIZE) {
            int currentChunkSize = Math.min(CHUNK_SIZE, send.length - i);
            byte[] chunk = new byte[currentChunkSize];
            System.arraycopy(send, i, chunk, 0, currentChunkSize);
            Timber.i("--------------write: %s", ConvertUtils.bytes2HexString(chunk));

            if (serialPort != null) {
                try {
                    serialPort.write(chunk, 200);
                    onWriteResult(true);
                } catch (NSDKException e) {
                    Timber.e("------------------------->NSDKException-writeResult=" + e.getMessage());
                    e.printStackTrace();
                    // Later chunks of the same call are still attempted after a failed one.
                    onWriteResult(false);
                }
            }
        }
    }

    /**
     * 分包写入
     *
     * @param result byte格式
     */
    public void write(byte[] result) {
        // Same reopen-and-chunk steps as write(String), but sends the bytes as given with no
        // parser framing. UartRespSender calls it for both raw pass-through bytes and frames it
        // has packed itself.
        Timber.d("--------------write:%b,writeLen: %s", hasClose, String.valueOf(result.length));
        if (hasClose) {
            try {
                init();
                latch.await();
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
                e.printStackTrace();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // 分包处理
        for (int i = 0; i < result.length; i += CHUNK_SIZE) {
            int currentChunkSize = Math.min(CHUNK_SIZE, result.length - i);
            byte[] chunk = new byte[currentChunkSize];
            System.arraycopy(result, i, chunk, 0, currentChunkSize);
            if (serialPort != null) {
                try {
                    serialPort.write(chunk, 200);
                    onWriteResult(true);
                } catch (NSDKException e) {
                    Timber.e("------------------------->NSDKException-writeResult=" + e.getMessage());
                    e.printStackTrace();
                    onWriteResult(false);
                }
            }
        }
    }


    public void enableChannel() {
        init();
    }

    /**
     * Stops the read loop, closes the port and sets hasClose, so the next write reopens the port
     * through init. The write executor is shut down, given up to one second to finish, and then
     * forced.
     */
    public void disableChannel() {
        try {
            isStarted = false;
            if (serialPort != null) {
                serialPort.close();
            }
        } catch (NSDKException e) {
            e.printStackTrace();
        }
        hasClose = true;
        // 关闭线程池，释放资源
        if (writeExecutor != null && !writeExecutor.isShutdown()) {
            writeExecutor.shutdown();
            try {
                // 等待线程池终止
                if (!writeExecutor.awaitTermination(1, TimeUnit.SECONDS)) {
                    writeExecutor.shutdownNow();
                }
            } catch (InterruptedException e) {
                writeExecutor.shutdownNow();
                Thread.currentThread().interrupt();
            }
        }
    }
}
