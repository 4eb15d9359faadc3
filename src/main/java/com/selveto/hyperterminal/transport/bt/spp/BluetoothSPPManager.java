/*
 * Runs the app's Bluetooth SPP transport as one shared instance. A server thread accepts incoming
 * RFCOMM links and connect() opens outgoing ones; each link is kept in the session pool as a
 * connection thread plus its own stream parser. Decoded frames go to MessageRouter with a
 * BtSppRespSender, whose replies come back through sendData(), which connects on demand and packs
 * the payload with the same session's parser. Adapter-off broadcasts and changes to the target or
 * mode settings tear everything down through disableBtSPP() and rebuild it; in mode 0 only the
 * configured target is served.
 */
package com.selveto.hyperterminal.transport.bt.spp;

import static com.selveto.hyperterminal.transport.bt.spp.BluetoothSPPConst.BLUETOOTH_PERMISSION;
import static com.selveto.hyperterminal.transport.bt.spp.BluetoothSPPConst.CONNECT_BEFORE_SEND_TIMEOUT;
import static com.selveto.hyperterminal.transport.bt.spp.BluetoothSPPConst.CONNECT_BEFORE_SEND_WAIT_INTERVAL;
import static com.selveto.hyperterminal.transport.bt.spp.BluetoothSPPConst.REQUEST_CODE_COMPANION;
import static com.selveto.hyperterminal.transport.bt.spp.BluetoothSPPConst.SPP_NAME;
import static com.selveto.hyperterminal.transport.bt.spp.BluetoothSPPConst.SPP_UUID;
import static com.selveto.hyperterminal.transport.common.TransportSettings.bluetoothConnectTarget;
import static com.selveto.hyperterminal.transport.common.TransportSettings.bluetoothMode;

import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothManager;
import android.bluetooth.BluetoothServerSocket;
import android.bluetooth.BluetoothSocket;
import android.companion.AssociationRequest;
import android.companion.BluetoothDeviceFilter;
import android.companion.CompanionDeviceManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.IntentSender;
import android.os.Build;
import android.provider.Settings;

import androidx.annotation.NonNull;

import com.blankj.utilcode.util.PermissionUtils;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.blankj.utilcode.util.Utils;
import com.selveto.hyperterminal.transport.MessageRouter;
import com.selveto.hyperterminal.transport.common.Channel;
import com.selveto.hyperterminal.transport.common.ChannelDataType;
import com.selveto.hyperterminal.transport.common.TransportSettings;
import com.selveto.hyperterminal.transport.utils.CommandStreamParser;
import com.selveto.nexo.base.utils.UUIDUtils;
import com.selveto.nexo.base.utils.functions.FunctionVoid1;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.stream.Collectors;

import timber.log.Timber;

/**
 * Singleton class to manage all Bluetooth Serial Port Profile connections.
 * Handles incoming/outgoing SPP connections and message routing using CommandStreamParser.
 */
public class BluetoothSPPManager {

    /**
     * Created eagerly, so the constructor's receiver and setting observers are registered once,
     * when the class is first loaded.
     */
    private static final BluetoothSPPManager INSTANCE = new BluetoothSPPManager();

    /**
     * Null when the system returns no BluetoothManager or adapter; supportsBt() and isEnabled()
     * report that case.
     */
    private final BluetoothAdapter bluetoothAdapter;
    /**
     * Non-null only while a server whose listen call succeeded is running. enableBtSPP() sets it
     * and disableBtSPP() cancels it and resets it to null.
     */
    private SPPServerThread serverThread;
    // 会话池：每个会话封装连接线程和解析器，按目标地址(MAC/Name)查找
    final ConcurrentLinkedQueue<BluetoothSPPSession> sessionPool = new ConcurrentLinkedQueue<>();
    /**
     * Each listener gets true or false on every adapter state broadcast, and once more at
     * registration time.
     */
    private final ConcurrentLinkedQueue<FunctionVoid1<Boolean>> stateListeners = new ConcurrentLinkedQueue<>();

    //for android 13+
    private CompanionDeviceManager companionDeviceManager;

    private BluetoothSPPManager() {

        // 1. Initialize Bluetooth Adapter
        BluetoothManager bluetoothManager = (BluetoothManager) Utils.getApp().getSystemService(Context.BLUETOOTH_SERVICE);
        bluetoothAdapter = bluetoothManager != null ? bluetoothManager.getAdapter() : null;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // May later be replaced by an activity-scoped manager in startCompanionDiscovery().
            companionDeviceManager = (CompanionDeviceManager) Utils.getApp().getSystemService(Context.COMPANION_DEVICE_SERVICE);
        }
        // 注册广播监听蓝牙开关状态
        IntentFilter filter = new IntentFilter(BluetoothAdapter.ACTION_STATE_CHANGED);
        Utils.getApp().registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                // A missing extra defaults to ERROR. That value, like the intermediate turning-on
                // and turning-off states, is reported as disabled.
                int state = intent.getIntExtra(BluetoothAdapter.EXTRA_STATE, BluetoothAdapter.ERROR);
                boolean enable = (state == BluetoothAdapter.STATE_ON);
                Timber.d("Bluetooth state changed: %b", enable);
                // The lock is held while every callback runs.
                synchronized (stateListeners) {
                    for (FunctionVoid1<Boolean> l : stateListeners) {
                        l.invoke(enable);
                    }
                }
                // Only the fully-off state drops the server and sessions; other states only notify
                // listeners.
                if (state == BluetoothAdapter.STATE_OFF) {
                    disableBtSPP();
                }
                
            }
        }, filter);
        // Acts only in mode 0 with the transport enabled. It drops every session and the server,
        // restarts listening, then dials the new target unless it is empty.
        TransportSettings.bluetoothConnectTarget().observe(newTarget -> {
            Timber.i("target switch to: %s", newTarget);
            if (TransportSettings.bluetoothMode().get() == 0 && TransportSettings.btTransportEnable().get()) {
                disableBtSPP();
                if (TransportSettings.btTransportEnable().get()) {
                    enableBtSPP();
                }
                if (!StringUtils.isEmpty(newTarget)) {
                    connect(newTarget);
                }
            }
        });
        // Any mode change rebuilds the server. The saved target is redialled only when the new
        // mode is 0 and a target is set.
        TransportSettings.bluetoothMode().observe(mode -> {
            Timber.i("mode switch to: %s", mode);
            disableBtSPP();
            if (TransportSettings.btTransportEnable().get()) {
                enableBtSPP();
            }
            if (!StringUtils.isEmpty(TransportSettings.bluetoothConnectTarget().get()) && TransportSettings.bluetoothMode().get() == 0) {
                connect(TransportSettings.bluetoothConnectTarget().get());
            }
        });

        Timber.i("BluetoothSPPManager Singleton Initialized");
    }

    public static BluetoothSPPManager getInstance() {
        return INSTANCE;
    }

    public boolean hasBtPermissions() {
        return PermissionUtils.isGranted(BLUETOOTH_PERMISSION);
    }

    /**
     * The callback gets true on grant and false on any denial. The explain and rationale steps
     * both show a toast and then continue the request.
     */
    public void requestBtPermissions(FunctionVoid1<Boolean> requestCallback) {
        Timber.i("request bt permission");
        PermissionUtils.permission(BLUETOOTH_PERMISSION)
                .explain((activity, denied, shouldRequest) -> {
                    ToastUtils.showShort("This permission is must to have if you want to use Bluetooth");
                    shouldRequest.start(true);
                }).rationale((activity, shouldRequest) -> {
                    ToastUtils.showShort("This permission is must to have if you want to use Bluetooth");
                    shouldRequest.again(true);
                }).callback(new PermissionUtils.FullCallback() {
                    @Override
                    public void onGranted(@NonNull List<String> permissionsGranted) {
                        Timber.i("granted all bt permissions");
                        requestCallback.invoke(true);
                    }

                    @Override
                    public void onDenied(@NonNull List<String> permissionsDeniedForever, @NonNull List<String> permissionsDenied) {
                        Timber.i("permission denied: %s, %s", Arrays.deepToString(permissionsDenied.toArray(new String[0])), Arrays.deepToString(permissionsDeniedForever.toArray(new String[0])));
                        requestCallback.invoke(false);
                        ToastUtils.showShort("This permission is must to have if you want to use Bluetooth");
                    }
                }).request();
    }

    public boolean supportsBt() {
        return bluetoothAdapter != null;
    }

    /**
     * Only shows the system enable prompt. The outcome arrives later through the state broadcast,
     * not here. FLAG_ACTIVITY_NEW_TASK is required because the activity is started from the
     * application context.
     */
    public void enableBluetooth() {
        Timber.d("enableBluetooth()");
        if (bluetoothAdapter != null && !bluetoothAdapter.isEnabled()) {
            Intent intent = new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE);
            Utils.getApp().startActivity(intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        }
    }

    
    /**
     * On Android 13+ (except one manufacturer excluded by name) this runs the companion
     * association flow. Otherwise it opens the system Bluetooth settings. The chosen device comes
     * back as an activity result with REQUEST_CODE_COMPANION.
     */
    public void startCompanionDiscovery(@NonNull Activity activity) {
        Timber.d("startCompanionDiscovery()");
        // 发起配对请求，不支持时打开系统蓝牙设置
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU && !Build.MANUFACTURER.equalsIgnoreCase("newland")) {
            // Replaces the field with the activity's manager, which getAssociatedDevices() reads
            // afterwards.
            companionDeviceManager = (CompanionDeviceManager) activity.getSystemService(Context.COMPANION_DEVICE_SERVICE);
            // An empty device filter matches any Bluetooth device, and setSingleDevice(false) asks
            // for a list rather than one match.
            AssociationRequest pairingRequest = new AssociationRequest.Builder()
                    .addDeviceFilter(new BluetoothDeviceFilter.Builder().build())
                    .setSingleDevice(false)
                    .build();
            companionDeviceManager.associate(pairingRequest, new CompanionDeviceManager.Callback() {
                @Override
                public void onDeviceFound(IntentSender chooser) {
                    try {
                        // 必须使用 requestCode 确保能 get 到 Activity Result
                        activity.startIntentSenderForResult(
                                chooser, REQUEST_CODE_COMPANION, null, 0, 0, 0);
                    } catch (Exception e) {
                        Timber.e(e, "IntentSender failed");
                    }
                }
        
                @Override
                public void onFailure(CharSequence error) {
                    Timber.e("Companion failed: %s", error);
                }
            }, null);
        } else {
            activity.startActivity(new Intent(Settings.ACTION_BLUETOOTH_SETTINGS));
        }
    }
    
    /**
     * Uses the same version and manufacturer gate as discovery, plus mode 0, to choose companion
     * associations. In every other case it lists bonded devices. It yields an empty list when no
     * companion manager exists.
     */
    public List<AssociateBluetoothDevice> getAssociatedDevices() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU && !Build.MANUFACTURER.equalsIgnoreCase("newland") && TransportSettings.bluetoothMode().get() == 0) {
            if (companionDeviceManager == null) return Collections.emptyList();
            return companionDeviceManager.getMyAssociations().stream().map(AssociateBluetoothDevice::new).collect(Collectors.toList());
        } else {
            return bluetoothAdapter.getBondedDevices().stream().map(AssociateBluetoothDevice::new).collect(Collectors.toList());
        }
    }
    
    /**
     * Actively connect to a target device.
     * If the device is already connected, this does nothing.
     */
    public synchronized void connect(String target) {
        // Runs under the instance lock, so concurrent calls for one target cannot both add a
        // session.
        Timber.i("connect(target=%s)", target);
        
        
        // 1. 检查现有连接
        BluetoothSPPSession session = getSession(target);
        // An existing session is kept if its thread is connected, connecting or still alive. A
        // session whose thread was cleared makes the call return without doing anything.
        if (session != null) {
            final SPPConnectionThread thread = session.connectionThread;
            if (thread == null) return;
            if (thread.isConnected()) {
                Timber.i("%s is already connected (reusing existing connection)", target);
                return;
            } else if (thread.isConnecting() || thread.isAlive()) {
                Timber.i("is connecting, wait for result: %s", target);
                return;
            } else {
                Timber.i("Restart connection: %s", target);
                // Only a finished thread is replaced. The session is detached and removed from the
                // pool before the old thread is shut down.
                session.clear();
                sessionPool.remove(session);
                thread.shutdown();
            }
        }
        
        // 2. 创建连接线程和独立的解析器实例
        SPPConnectionThread thread = new SPPConnectionThread(target, bluetoothAdapter, null);
        
        // 创建独立的解析器，通过 Lambda 回调数据处理
        CommandStreamParser parser = new CommandStreamParser((channel, deviceId, data) -> {
            // Each decoded frame gets a fresh request id.
            String requestId = UUIDUtils.uuid();
            Timber.i("on Receive[%s-%s]: %s, %s", channel, target, requestId, data.length());
            // 路由数据到 MessageRouter
            MessageRouter.getInstance().routeMessage(requestId, Channel.BT, thread.getMacAddress() == null ? target : thread.getMacAddress(), channel, data, new BtSppRespSender(target));
        });
        
        thread.setParser(parser);
        
        // The session enters the pool before the thread starts, so getSession() finds it while
        // connecting and the polling in sendData() can see it.
        sessionPool.add(new BluetoothSPPSession(thread, parser));
        thread.start();
    }
    
    /**
     * Send data to a specific target.
     * Automatically connects if not connected.
     * Handles message framing internally.
     *
     * @param target     Target identifier
     * @param dataToSend Payload
     */
    public boolean sendData(String target, ChannelDataType channel, String dataToSend) {
        Timber.d("sendData(target=%s, channel=%s, len=%d)", target, channel, dataToSend != null ? dataToSend.length() : 0);
        if (StringUtils.isEmpty(dataToSend)) return true;
        if (!isEnabled()) return false;

        BluetoothSPPSession session = getSession(target);
        // 核心保障：发送前检查连接，未连接则阻塞尝试连接（仅针对小数据量 IO 操作）
        if (session == null || session.connectionThread == null || !session.connectionThread.isConnected()) {
            Timber.i("[%s] Not connected! Attempting to connect before sending...", target);
            connect(target);
            long startTime = System.currentTimeMillis();
            // Polls every 500 ms for up to 10000 ms. For example, if the link comes up 1.2 s after
            // connect(), the checks at about 0, 0.5 and 1.0 s fail and the one at 1.5 s breaks
            // out.
            while (System.currentTimeMillis() - startTime < CONNECT_BEFORE_SEND_TIMEOUT) {
                session = getSession(target);
                if (session != null && session.connectionThread != null && session.connectionThread.isConnected()) {
                    break;
                }
                try {
                    Thread.sleep(CONNECT_BEFORE_SEND_WAIT_INTERVAL);
                } catch (InterruptedException e) {
                    // Restores the interrupt flag so the caller can still see it.
                    Thread.currentThread().interrupt();
                    return false;
                }
            }
        }
        // Reads the session again, because connect() may have replaced the one looked up before.
        session = getSession(target);
        SPPConnectionThread connectionThread = session != null ? session.connectionThread : null;
        CommandStreamParser parser = session != null ? session.commandParser : null;
        if (connectionThread != null && parser != null && connectionThread.isConnected()) {
            // Frames the payload for its channel with the parser paired to this connection.
            byte[] packedData = parser.pack(channel, dataToSend);
            return connectionThread.write(packedData);
        }
        Timber.e("[%s] Send failed: connection could not be established.", target);
        return false;
    }

    /**
     * Linear scan where the first match wins. Cleared sessions have a null thread and are skipped.
     */
    public BluetoothSPPSession getSession(String target) {
        for (BluetoothSPPSession session : sessionPool) {
            if (session.connectionThread != null && session.connectionThread.isCurrentSession(target)) {
                return session;
            }
        }
        return null;
    }

    /**
     * Starts listening only when the adapter is on and no server is running. Outgoing sessions are
     * left untouched.
     */
    public void enableBtSPP() {
        Timber.i("enableBtSPP()");
        // 1. Start server listening
        if (bluetoothAdapter != null && bluetoothAdapter.isEnabled()) {
            if (serverThread == null) {
                SPPServerThread thread = new SPPServerThread();
                // If listening failed, the thread is discarded and serverThread stays null, so a
                // later call tries again.
                if (thread.serverSocket == null) return;
                serverThread = thread;
                serverThread.start();
            }
        }
    }

    /**
     * Stops the server, then shuts down and detaches each session before emptying the pool. It is
     * called on adapter off and on setting changes, ahead of any rebuild.
     */
    public void disableBtSPP() {
        Timber.i("disableBtSPP() - Cleanup");
        if (serverThread != null) {
            serverThread.cancel();
            serverThread = null;
        }
        // 2. Cleanup client connections
        sessionPool.forEach(sess -> {
            if (sess != null && sess.connectionThread != null) {
                sess.connectionThread.shutdown();
                sess.clear();
            }
        });
        sessionPool.clear();
    }

    // --- Private Classes and Helpers ---

    /**
     * Inner Server Class: Listens for incoming connections.
     */
    private class SPPServerThread extends Thread {
        /**
         * Stays null if listening failed; run() then exits on its first pass.
         */
        private BluetoothServerSocket serverSocket;
        /**
         * Volatile so that cancel() from another thread stops the accept loop.
         */
        private volatile boolean isRunning = true;

        public SPPServerThread() {
            setName("BT-SPP-Server");
            try {
                serverSocket = bluetoothAdapter.listenUsingRfcommWithServiceRecord(SPP_NAME, SPP_UUID);
            } catch (Exception e) {
                Timber.e(e, "Failed to start SPP Server listening");
            }
        }

        @Override
        public void run() {
            Timber.i("SPP Server thread started, waiting for incoming connections...");
            BluetoothSocket clientSocket;
            while (isRunning) {
                try {
                    if (serverSocket == null) break;
                    // cancel() closes this socket, which makes the blocked accept throw and ends
                    // the loop.
                    clientSocket = serverSocket.accept(); // Blocks here
                } catch (Exception e) {
                    // Failures after cancel() are expected, so only unexpected ones are logged.
                    if (isRunning) {
                        Timber.e(e, "SPP Server accept failed or interrupted");
                    }
                    break;
                }

                if (clientSocket != null) {
                    // Runs on the server thread, so accepted sockets are handled one at a time.
                    handleAcceptedSocket(clientSocket);
                }
            }
            Timber.i("SPP Server thread stopped.");
        }

        public void cancel() {
            isRunning = false;
            try {
                if (serverSocket != null) {
                    serverSocket.close();
                }
            } catch (Exception e) {
                Timber.e(e, "Error closing SPP server socket");
            }
            // Closing the socket unblocks accept; the interrupt is sent as well.
            interrupt();
        }
    }

    /**
     * Authorize and initialize a newly accepted Server-side socket.
     */
    private void handleAcceptedSocket(BluetoothSocket socket) {
        BluetoothDevice remoteDevice = socket.getRemoteDevice();
        if (remoteDevice == null) {
            closeQuietly(socket);
            return;
        }

        // Identifies the peer by address, or by name when the address is empty.
        String remoteTarget = StringUtils.isEmpty(remoteDevice.getAddress()) ? remoteDevice.getName() : remoteDevice.getAddress();
        Timber.i("Accepted incoming connection from remote: %s", remoteTarget);

        // Resource check: Ensure we don't have multiple valid streams for one device
        BluetoothSPPSession session = getSession(remoteTarget);

        // An already connected session wins and the duplicate socket is closed. A stale session is
        // detached, removed and shut down.
        if (session != null) {
            SPPConnectionThread connectionThread = session.connectionThread;
            if (connectionThread.isConnected()) {
                Timber.i("%s already has an active connection, close duplicate incoming socket", remoteTarget);
                closeQuietly(socket);
                return;
            }
            session.clear();
            sessionPool.remove(session);
            connectionThread.shutdown();
        }
        // 只允许指定的目标连接本机
        if (!remoteTarget.equals(bluetoothConnectTarget().get()) && bluetoothMode().get() == 0) {
            Timber.i("%s not current target(%s), discard!", remoteTarget, bluetoothConnectTarget().get());
            closeQuietly(socket);
            return;
        }

        // Create parser and thread
        CommandStreamParser parser = new CommandStreamParser((channel, deviceId, data) -> {
            String requestId = UUIDUtils.uuid();
            Timber.i("on Receive(Server)[%s-%s]: %s, %s", channel, remoteTarget, requestId, data.length());
            MessageRouter.getInstance().routeMessage(requestId, Channel.BT, remoteTarget, channel, data, new BtSppRespSender(remoteTarget));
        });
        // This thread is built around the already accepted socket instead of opening its own
        // connection.
        SPPConnectionThread thread = new SPPConnectionThread(socket, remoteTarget, parser);
        sessionPool.add(new BluetoothSPPSession(thread, parser));
        thread.start();
    }

    private void closeQuietly(BluetoothSocket socket) {
        if (socket == null) return;
        try {
            socket.close();
        } catch (Exception ignored) {}
    }

    public void addStateListener(FunctionVoid1<Boolean> bluetoothStateListener) {
        if (bluetoothStateListener != null) {
            // A listener that is already registered is not added again, but it is still called
            // with the current state.
            if (!stateListeners.contains(bluetoothStateListener)) stateListeners.add(bluetoothStateListener);
            bluetoothStateListener.invoke(isEnabled());
        }
    }

    public void removeStateListener(FunctionVoid1<Boolean> l) {
        stateListeners.remove(l);
    }

    public boolean isEnabled() {
        return bluetoothAdapter != null && bluetoothAdapter.isEnabled();
    }
    

}
