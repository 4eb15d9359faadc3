/*
 * Runs the single wireless dock link. It opens the configured dock port, polls it for bytes on a
 * background loop, and writes replies back through the same port. Enable, disable and USB-reattach
 * work goes onto one single-thread executor, so each init-and-read or close task finishes before
 * the next one starts. Bytes that are read go either straight to the pass-through interceptor or
 * into a stream parser, whose complete packets MessageRouter routes with WirelessDockRespSender as
 * the reply path. The isStarted, isOpened and readLoop fields are shared by the executor thread,
 * the polling thread and writers, and they are volatile so each thread sees the others' changes.
 */
package com.selveto.hyperterminal.transport.wireless_dock;

import android.text.TextUtils;

import com.newland.nsdk.dock.DockException;
import com.newland.nsdk.dock.model.USBInfo;
import com.selveto.hyperterminal.data.HyperTerminalDatabase;
import com.selveto.hyperterminal.services.remote.worker.DiscoverWirelessDockWorker;
import com.selveto.hyperterminal.transport.MessageRouter;
import com.selveto.hyperterminal.transport.common.Channel;
import com.selveto.hyperterminal.transport.common.ChannelDataType;
import com.selveto.hyperterminal.transport.common.TransportSettings;
import com.selveto.hyperterminal.transport.utils.CommandStreamParser;
import com.selveto.hyperterminal.transport.utils.PassThroughInterceptor;
import com.selveto.hyperterminal.transport.wireless_dock.device.WirelessDockHandler;
import com.selveto.hyperterminal.transport.wireless_dock.device.WirelessDockInterface;
import com.selveto.hyperterminal.transport.wireless_dock.device.WirelessDockManager;
import com.selveto.hyperterminal.transport.wireless_dock.device.WirelessDockPortType;
import com.selveto.nexo.base.thread.ThreadManager;
import com.selveto.nexo.base.utils.NullUtils;
import com.selveto.nexo.base.utils.UUIDUtils;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import timber.log.Timber;

/**
 * 无线基座信道管理类
 */
public class WirelessDockCommunicateManager {

    /**
     * The holder class is initialized only on the first getInstance call, and the JVM builds
     * INSTANCE exactly once even when several threads race.
     */
    private static class Holder {
        private static final WirelessDockCommunicateManager INSTANCE = new WirelessDockCommunicateManager();
    }

    public static WirelessDockCommunicateManager getInstance() {
        return WirelessDockCommunicateManager.Holder.INSTANCE;
    }

    /**
     * Reassembles packets from the raw byte chunks the polling loop reads, and calls
     * messageReceived once for each complete packet.
     */
    private CommandStreamParser commandStreamParser = new CommandStreamParser(this::messageReceived);
    /**
     * One sender is shared by both the pass-through path and the routed path, so every reply ends
     * in write on this same port.
     */
    private WirelessDockRespSender wirelessDockRespSender = new WirelessDockRespSender();
    private final int maxReadLength = 2048;
    private WirelessDockInterface wirelessDockInterface;
    private int portType;
    /**
     * isStarted marks a running polling loop. isOpened records whether the port is currently
     * believed open, and both read and write use it to reopen lazily.
     */
    private volatile boolean isStarted = false, isOpened = false;
    /**
     * Identity token of the current polling loop: a loop keeps running only while this still
     * points at the object it captured.
     */
    private volatile Object readLoop;
    /**
     * A single worker thread keeps the queued enable, disable and reopen tasks in submission
     * order.
     */
    private final ExecutorService channelExecutor = Executors.newSingleThreadExecutor();

    /**
     * Picks the port wrapper from the saved port setting and tries to open it at once. It runs
     * only on channelExecutor, before read.
     */
    private void init() {
        WirelessDockManager.getInstance().init();
        // 未知端口类型默认为RS232
        portType = TransportSettings.wirelessDockPort().get();
        // findByType never returns null, so one of the four cases below always matches.
        WirelessDockPortType dockPortType = WirelessDockPortType.findByType(portType);
        switch (dockPortType) {
            case RS232:
            case TYPEC: {
                int baudRate = TransportSettings.wirelessDockBaudRate().get();
                // Serial config is baud rate followed by 8 data bits, no parity and 1 stop bit.
                // For example, a baud rate of 9600 gives "9600,8,N,1". TYPEC uses the same serial
                // path as RS232.
                String config = String.format("%d,8,N,1", baudRate);
                Timber.d("[WirelessDock], init config=" + config);
                wirelessDockInterface = WirelessDockManager.getInstance().getWirelessDockRS232(portType, config);
            }
            break;
            case USB1:
            case USB2:
                wirelessDockInterface = WirelessDockManager.getInstance().getWirelessDockUSB(portType);
                break;
        }

        Timber.d("[WirelessDock], connect portType=" + dockPortType.getName());
        if (null != wirelessDockInterface) {
            // open blocks until dock initialization finishes or fails, and it returns false on
            // either failure.
            isOpened = wirelessDockInterface.open();
            Timber.d("[WirelessDock], isOpened=" + isOpened);
        }

    }

    /**
     * Only one polling loop runs. A call made while isStarted is true returns at once. The loop
     * ends once disableChannel clears isStarted or a newer loop starts.
     */
    private synchronized void read() {
        Timber.d("[WirelessDock], read isStarted=" + isStarted);
        if (this.isStarted) {
            return;
        }
        this.isStarted = true;
        // A fresh object per call lets a loop started earlier notice that it has been replaced and
        // exit.
        final Object loop = new Object();
        this.readLoop = loop;

        ThreadManager.execute(() -> {
            // The loop checks both the flag and its own token. After a close, init and read inside
            // one task, the old loop stops because readLoop has moved on.
            while (this.isStarted && this.readLoop == loop) {
                if (!this.isOpened) {
                    this.isOpened = wirelessDockInterface.open();
                }
                try {
                    // Asks for up to 2048 bytes with a timeout of 300. An empty or null result
                    // just starts the next pass.
                    byte[] readResult = wirelessDockInterface.read(maxReadLength, 300);
                    if (null != readResult && readResult.length > 0) {
                        Timber.d("[WirelessDock], read data=" + readResult.length);
                        onReadResult(readResult);
                    }

                } catch (DockException e) {
                    // Only the reopen codes clear isOpened, which makes the next pass call open
                    // again. Other errors keep the port as it is.
                    if (WirelessDockHandler.isNeedReopen(e)) {
                        this.isOpened = false;
                    }
                    try {
                        // This 500 ms pause after any DockException keeps a failing port from
                        // being retried in a tight loop.
                        Thread.currentThread().sleep(500);
                    } catch (InterruptedException ie) {
                        Thread.currentThread().interrupt();
                    }

                }
            }
        });
    }

    /**
     * Returns without effect on devices without dock support. Otherwise init and read run later on
     * the executor thread, not on the caller's thread.
     */
    public void enableChannel() {
        if (!WirelessDockManager.getInstance().isSupported()) {
            return;
        }

        // 异步建立连接
        channelExecutor.execute(() -> {
            // init must come first, because read's loop uses wirelessDockInterface without a null
            // check.
            this.init();
            this.read();
        });
    }

    public void disableChannel() {
        if (!WirelessDockManager.getInstance().isSupported()) {
            return;
        }

        // Queued behind any pending enable task, so a quick enable followed by disable still ends
        // closed.
        channelExecutor.execute(this::closeChannel);
    }

    private void closeChannel() {
        // Clearing isStarted first makes the polling loop exit on its next check, and a later read
        // call can then start a new loop.
        this.isStarted = false;
        if (null != wirelessDockInterface)
            wirelessDockInterface.close();
        this.isOpened = false;
    }

    private void onReadResult(byte[] data) {
        // Looks up the remembered PassThrough service record. A missing record gives the fallback
        // "", which keeps the parser path.
        String serviceType = NullUtils.nullSafeGet(() -> HyperTerminalDatabase.getInstance().rememberServiceDao().getRememberServiceByServiceType("PassThrough").serviceType, "");
        // 若透传通道已打开，并且透传服务非HiPOS，则优先数据透传
        if (TransportSettings.passThroughEnable().get() && !TextUtils.isEmpty(serviceType)
                && !"HiPOS".equals(serviceType)) {
            // Pass-through requires the setting to be on and a non-empty service type other than
            // "HiPOS". The raw chunk is then handed over whole, without parsing, under a new
            // request id.
            PassThroughInterceptor.getInstance().interceptPassThroughRequest(UUIDUtils.uuid(),
                    Channel.WIRELESS_DOCK,
                    getClass().getSimpleName(),
                    data, wirelessDockRespSender);
            return;
        }

        // 分包拆包
        commandStreamParser.processData(data);
    }

    /**
     * 收到一个完整的数据包处理
     */
    private void messageReceived(ChannelDataType dataType, String deviceId, String data) {
        String requestId = UUIDUtils.uuid();
        Timber.i("-------wireless dock received[%s]: %s", requestId, data);
        // Each complete packet gets its own request id, and replies come back through
        // wirelessDockRespSender into write.
        MessageRouter.getInstance().routeMessage(requestId,
                Channel.WIRELESS_DOCK,
                getClass().getSimpleName(),
                dataType,
                data,
                wirelessDockRespSender);
    }

    /**
     * Called from WirelessDockRespSender. It does nothing until init has set
     * wirelessDockInterface.
     */
    public void write(byte[] data) {
        Timber.d("[WirelessDock], write data=" + data.length);
        if (null != wirelessDockInterface) {
            // Lazy reopen: when a read or an earlier write marked the port closed, this write
            // tries to open it first.
            if (!this.isOpened) {
                this.isOpened = wirelessDockInterface.open();
            }
            try {
                wirelessDockInterface.write(data);
            } catch (DockException e) {
                // Write errors are swallowed. A reopen code only clears isOpened, so the next read
                // pass or write opens the port again.
                if (WirelessDockHandler.isNeedReopen(e)) {
                    this.isOpened = false;
                }
            }
        }
    }

    /**
     * serviceCallback 接口事件监听
     */
    public synchronized void onUsbDeviceChanged(final int port, USBInfo usbInfo, final boolean attached) {
        // Events for any port other than the configured one are ignored.
        if (port != this.portType) {
            return;
        }
        if (attached) {
            // 已启动时先关闭信道再重新打开
            final boolean wasStarted = isStarted;
            // 信道设置已开启时自动打开信道
            final boolean enable = TransportSettings.wirelessDockTransportEnable().get();
            // Started, setting on and supported: the channel is restarted in one queued task.
            // Started but setting off: it is disabled. Not started but setting on: it is enabled.
            // In every attach case for this port, dock discovery is then run on a background
            // thread.
            if (wasStarted && enable && WirelessDockManager.getInstance().isSupported()) {
                // Close and reopen run in one queued task so they keep their order.
                channelExecutor.execute(() -> {
                    this.closeChannel();
                    this.init();
                    this.read();
                });
            } else if (wasStarted) {
                disableChannel();
            } else if (enable) {
                enableChannel();
            }
            // 执行基座发现
            ThreadManager.execute(() -> DiscoverWirelessDockWorker.doWirelessDockDiscover());

        } else {
            // Detaching the configured port always asks to close the channel, whatever the setting
            // says.
            disableChannel();
        }
    }

}
