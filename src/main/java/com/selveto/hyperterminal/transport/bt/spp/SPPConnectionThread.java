/*
 * Runs one Bluetooth SPP (RFCOMM) link on its own thread, either around a socket a server has
 * already accepted or as a client that resolves its target by MAC address or paired name and then
 * connects. Once connected, run hands over to readLoop, which passes each received chunk to the
 * pass-through interceptor or to the command parser, while other threads send through write.
 * connectionState (0 idle, 1 connecting, 2 connected) and isRunning are shared with the UI-thread
 * timeout callback and with callers of write and shutdown. cleanup is the common teardown: it
 * closes the link, drops this thread's session and stops the loop.
 */
package com.selveto.hyperterminal.transport.bt.spp;

import android.Manifest;
import android.annotation.SuppressLint;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothSocket;
import android.content.pm.PackageManager;
import android.os.Build;

import androidx.core.content.ContextCompat;

import com.blankj.utilcode.util.Utils;
import com.selveto.hyperterminal.data.HyperTerminalDatabase;
import com.selveto.hyperterminal.data.channel.TerminalChannel;
import com.selveto.hyperterminal.transport.MessageRouter;
import com.selveto.hyperterminal.transport.common.Channel;
import com.selveto.hyperterminal.transport.common.TransportSettings;
import com.selveto.hyperterminal.transport.utils.CommandStreamParser;
import com.selveto.hyperterminal.transport.utils.PassThroughInterceptor;
import com.selveto.nexo.base.thread.ThreadManager;
import com.selveto.nexo.base.utils.UUIDUtils;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Objects;

import lombok.Setter;
import timber.log.Timber;

/**
 * SPP 连接线程
 * <p>
 * 在初始化构造函数里,如果入参为BluetoothSocket,则为服务端连接的参考
 * 在初始化构造函数里,如果入参为String,则为客户端连接的标志
 */
class SPPConnectionThread extends Thread {
    private final String target;    //MAC OR pairedName
    /**
     * Cleared by cleanup and shutdown; the client loop and readLoop both stop once it is false, so
     * a torn-down instance does not connect again.
     */
    private volatile boolean isRunning = true;
    private final boolean isServerMode;  // 服务端Accept的无须重连和循环
    private final BluetoothAdapter bluetoothAdapter;
    private BluetoothSocket socket;
    /**
     * write copies this to a local first, so its null check and its write use the same reference
     * even if cleanup nulls the field meanwhile.
     */
    private OutputStream outputStream;
    private BluetoothDevice device;

    @Setter
    private CommandStreamParser parser;

    // 0: 空闲, 1: 连接中, 2: 已连接
    private volatile int connectionState = 0;

    // 服务端使用的 Accept 已有 Socket
    public SPPConnectionThread(BluetoothSocket acceptedSocket, String address, CommandStreamParser parser) {
        this.socket = acceptedSocket;
        // acceptedSocket must be non-null; reading the device here lets isCurrentSession compare
        // names and addresses before run starts.
        this.device = socket.getRemoteDevice();
        this.target = address;
        this.parser = parser;
        this.bluetoothAdapter = null;  //服务端不需要
        // isConnected is true from construction, yet write still returns false until run obtains
        // the output stream.
        this.connectionState = 2;
        this.isServerMode = true;
        this.setName("BT-SPP-ServerClient-" + address);
    }

    // 客户端使用的 连接目标
    public SPPConnectionThread(String address, BluetoothAdapter bluetoothAdapter, CommandStreamParser parser) {
        this.target = address;
        this.bluetoothAdapter = bluetoothAdapter;
        this.parser = parser;
        this.isServerMode = false;
        this.setName("BT-SPP-Client-" + address);
    }

    @SuppressLint("MissingPermission")
    @Override
    public void run() {
        Timber.i("[%s]Thread started[%s]", isServerMode, target);
        //校验权限
        if (!checkPermission()) {
            Timber.e("[%s] Missing BLUETOOTH_CONNECT permission", target);
            return;
        }
        // 检查客户端模式是否匹配当前目标 (防止不同的连接线程异常同时工作)
        if (!isServerMode && TransportSettings.bluetoothMode().get() == 0) {
            String currentTarget = TransportSettings.bluetoothConnectTarget().get();
            if ((currentTarget != null && !currentTarget.isEmpty()) && !Objects.equals(target, currentTarget)) {
                Timber.i("[%s] target changed to %s, stop this client thread", target, currentTarget);
                shutdown();
                return;
            }
        }
        // 被 Accept 的连接无须重连，直接进入读循环
        if (isServerMode) {
            try {
                this.connectionState = 2;
                outputStream = socket.getOutputStream();
                Timber.i("[%s] Connected", target);
                readLoop();
            } catch (Exception e) {
                cleanup();
            }
            return;
        }
        // 仅客户端连接才实现自动重连功能 和 连接超时检测
        while (isRunning) {
            try {
                Timber.d("[%s] Attempting connection...", target);
                // A name target takes the first associated device with an equal name; if none
                // matches, device keeps its earlier value, which is null on the first pass and
                // ends the thread below.
                if (!BluetoothUtils.isMacAddress(target)) {  //设备名转配对设备
                    for (AssociateBluetoothDevice abd : BluetoothSPPManager.getInstance().getAssociatedDevices()) {
                        if (target.equals(abd.name)) {
                            device = abd.device;
                            break;
                        }
                    }
                } else {
                    device = bluetoothAdapter.getRemoteDevice(target);
                }
                if (device == null) {
                    Timber.i("No target device found for: %s", target);
                    cleanup();
                    return;
                }
                connectionState = 1;
                socket = device.createRfcommSocketToServiceRecord(BluetoothSPPConst.SPP_UUID);
                // 取消发现 (提高连接速度)
                if (ContextCompat.checkSelfPermission(Utils.getApp(), Manifest.permission.BLUETOOTH_SCAN) == PackageManager.PERMISSION_GRANTED) {
                    bluetoothAdapter.cancelDiscovery();
                }
                // 设置连接超时检测
                ThreadManager.executeOnUIDelay(8000L, () -> {
                    if (connectionState == 1) {
                        Timber.w("[%s] Connection timeout, closing socket", target);
                        cleanup();
                    }
                });

                socket.connect();  // 这里会阻塞，直到成功或失败
                connectionState = 2;
                outputStream = socket.getOutputStream();
                Timber.i("[%s] Connected", target);
                readLoop();
            } catch (Exception e) {
                Timber.e("[%s] Connection failed: %s", target, e.getMessage());
                cleanup();
            }

            // cleanup clears isRunning, so after a failure handled above this check is false and
            // the loop ends; the 5-second wait runs only while isRunning is still set.
            if (isRunning) {
                Timber.d("[%s] Retrying in 5s...", target);
                try {
                    Thread.sleep(5000);
                } catch (InterruptedException ignored) {
                    break;
                }
            }

        }
    }

    /**
     * Reads until end of stream, a stream error, or until isRunning or the connected state is
     * cleared, and always ends in cleanup; try-with-resources closes the input stream on exit.
     */
    private void readLoop() {
        try (InputStream inputStream = socket.getInputStream()) {
            byte[] buffer = new byte[2048];
            int bytes;

            while (isRunning && connectionState == 2) {
                bytes = inputStream.read(buffer);
                if (bytes > 0) {
                    // Copies exactly the bytes read, e.g. 37 out of the 2048-byte buffer, so each
                    // consumer gets its own array while the buffer is reused.
                    byte[] data = new byte[bytes];
                    System.arraycopy(buffer, 0, data, 0, bytes);
                    // Checked per chunk, so switching pass-through takes effect on the next read;
                    // each chunk gets a fresh UUID and a responder bound to target.
                    if (TransportSettings.passThroughEnable().get()) {
                        PassThroughInterceptor.getInstance().interceptPassThroughRequest(
                                UUIDUtils.uuid(), Channel.BT, target, data, new BtSppRespSender(target)
                        );
                    } else if (parser != null){
                        parser.processData(data);
                    }
                } else {
                    break;  // EOF
                }
            }

        } catch (IOException e) {
            Timber.w("[%s] Stream broken", target);
        } finally {
            cleanup();
        }
    }

    /**
     * Writes the whole array and flushes; returns false when not connected or before the stream is
     * set, and on an IOException tears the link down via cleanup.
     */
    public boolean write(byte[] data) {
        OutputStream os = outputStream;
        if (connectionState != 2 || os == null) {
            Timber.w("[%s] Not connected (state: %d)", target, connectionState);
            return false;
        }

        try {
            os.write(data);
            os.flush();
            return true;
        } catch (IOException e) {
            Timber.e("[%s] Write error", target);
            cleanup();
            return false;
        }
    }

    /**
     * May run more than once for one link (timeout, readLoop's finally, the catch in run, write,
     * shutdown); nulling the fields after closing makes repeat calls skip the closes.
     */
    private void cleanup() {
        Timber.i("cleanup: %s", target);
        connectionState = 0;

        try {
            if (outputStream != null) {
                outputStream.close();
            }
        } catch (IOException ignored) {
        }

        try {
            if (socket != null) {
                socket.close();
            }
        } catch (IOException ignored) {
        }
        outputStream = null;
        socket = null;
        parser = null;

        // 只移除当前线程拥有的会话，避免误移除新会话
        try {
            BluetoothSPPManager manager = BluetoothSPPManager.getInstance();
            BluetoothSPPSession session = manager.getSession(target);
            if (session != null && session.connectionThread == this) { //只有归属于当前线程的会话才可以移除
                manager.sessionPool.remove(session);
                session.clear();
            }
        } catch (Exception e) {
            Timber.e(e, "[%s] cleanup getSession failed", target);
        }

        // Interrupts this connection thread, not the caller, so the retry wait is woken even when
        // cleanup runs on the UI thread from the timeout callback.
        isRunning = false;
        interrupt();

        // 蓝牙模式为 2 时清理数据库条目
        if (TransportSettings.bluetoothMode().get() == 2) {
            HyperTerminalDatabase.doWithTerminalChannelDao(dao -> {
                TerminalChannel tc = dao.getTerminalChannelByAddress(target);
                if (tc != null) {
                    dao.delete(tc);
                }
            });
        }
    }

    /**
     * Tears the link down, then, unless Bluetooth mode is 2, asks the manager to connect to target
     * again while the router holds a pending BT response for it.
     */
    public void shutdown() {
        isRunning = false;
        cleanup();
        interrupt();
        // 蓝牙模式不为 2 且仍有待回复的响应时重新连接
        if (TransportSettings.bluetoothMode().get() != 2 &&
                MessageRouter.getInstance().hasPendingResponse(target, Channel.BT)) {
            BluetoothSPPManager.getInstance().connect(target);
        }
    }

    private boolean checkPermission() {
        return Build.VERSION.SDK_INT < Build.VERSION_CODES.S ||
                ContextCompat.checkSelfPermission(Utils.getApp(), Manifest.permission.BLUETOOTH_CONNECT)
                        == PackageManager.PERMISSION_GRANTED;
    }

    public boolean isConnected() {
        return connectionState == 2;
    }

    public boolean isConnecting() {
        return connectionState == 1;
    }

    /**
     * device must be non-null here; the address is returned only if isMacAddress accepts it and it
     * does not contain 00:00:00:00, otherwise null.
     */
    public String getMacAddress() {
        String mac = device.getAddress();
        if (BluetoothUtils.isMacAddress(mac) && !mac.contains("00:00:00:00")) {
            return mac;
        }
        return null;
    }

    public boolean isCurrentSession(String target) {
        // Until a device is known it matches the target it was created with. target must be
        // non-null; it matches either the device name or the device address.
        if (device == null) {
            return target.equals(this.target);
        }
        if (target.equals(device.getName()) || target.equals(device.getAddress())) {
            return true;
        }
        return false;
    }
}
