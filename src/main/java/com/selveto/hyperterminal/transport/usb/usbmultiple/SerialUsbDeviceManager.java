/*
 * Keeps one serial session per attached USB device and routes traffic between those devices and
 * the rest of the app. connect hands work to a three-thread executor, where connectDeviceInternal
 * probes a driver, asks for permission if needed, opens the first port and registers a
 * DeviceSession. disconnectDevice removes and closes that session on the same executor. Incoming
 * bytes pass through each session's CommandStreamParser: discover messages are answered through
 * DiscoverHandshakeHandler, and other messages are repacked for readCallback, with their exchange
 * identifier mapped to the session so that respTrans can send the reply back. deviceSessions is
 * the state every path shares, and sessionsLock guards its check-then-act steps.
 */
package com.selveto.hyperterminal.transport.usb.usbmultiple;

import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.hardware.usb.UsbDevice;
import android.hardware.usb.UsbDeviceConnection;
import android.hardware.usb.UsbManager;
import android.text.TextUtils;

import com.blankj.utilcode.util.ConvertUtils;
import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.Utils;
import com.google.gson.JsonObject;
import com.hoho.android.usbserial.driver.UsbSerialDriver;
import com.hoho.android.usbserial.driver.UsbSerialPort;
import com.hoho.android.usbserial.driver.UsbSerialProber;
import com.selveto.hipos.parameter.data.DatabaseManager;
import com.selveto.hyperterminal.data.HyperTerminalDatabase;
import com.selveto.hyperterminal.data.channel.TerminalChannel;
import com.selveto.hyperterminal.data.terminal.DiscoveredTerminal;
import com.selveto.hyperterminal.services.remote.DiscoverHandshakeHandler;
import com.selveto.hyperterminal.services.remote.bean.DiscoverHandshakeBean;
import com.selveto.hyperterminal.transport.common.Channel;
import com.selveto.hyperterminal.transport.common.ChannelDataType;
import com.selveto.hyperterminal.transport.common.TransportSettings;
import com.selveto.hyperterminal.transport.usb.CommonUsbConstant;
import com.selveto.hyperterminal.transport.utils.CommandStreamParser;
import com.selveto.nexo.base.utils.GsonReifiedUtils;
import com.selveto.nexo.base.utils.NullUtils;
import com.selveto.nexo.base.utils.functions.FunctionVoid1;
import com.selveto.nexo.base.utils.functions.FunctionVoid2;
import com.selveto.nexo.scap.retailer.sdk.framework.base.BaseExchangePayload;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;

import timber.log.Timber;

public class SerialUsbDeviceManager {
    private static final String TAG = "UsbDeviceControlManager";

    // ==================== 配置参数 ====================

    private static final int WRITE_WAIT_MILLIS = 2000;  // 写超时
    private static final int READ_WAIT_MILLIS = 2000;   // 读超时

    // ==================== 单例 ====================
    private static volatile SerialUsbDeviceManager INSTANCE;
    private static final String INTENT_ACTION_GRANT_USB = "com.selveto.hyperterminal.GRANT_USB";
    private volatile boolean isReceiverRegistered = false;
    /**
     * Devices with a permission request in flight, keyed by getDeviceUniqueId. An entry blocks a
     * second request for the same device until permissionReceiver removes it.
     */
    private final Map<String, UsbDevice> pendingPermissionDevices = new ConcurrentHashMap<>();

    // ==================== 线程池 ====================
    private ExecutorService connectionExecutor;   // 连接/断开线程池

    // ==================== 核心集合 ====================
    private final Map<String, DeviceSession> deviceSessions = new ConcurrentHashMap<>();
    /**
     * Maps an exchangeIdentification from an incoming payload to the session it arrived on, so
     * respTrans can write the answer to the same device. Entries are dropped only when a reply
     * carries a true or missing endFlag.
     */
    private final Map<String, DeviceSession> exchangeSessions = new ConcurrentHashMap<>();
    /**
     * The maps are already concurrent; this lock makes "check then insert" and "remove and take"
     * atomic across connect and disconnect threads.
     */
    private final Object sessionsLock = new Object();

    // ==================== 回调接口 ====================
    protected FunctionVoid1<byte[]> readCallback = null;
    /**
     * Built with a null listener, so it serves only to pack outgoing discover frames that are not
     * tied to one session.
     */
    private final CommandStreamParser encoder = new CommandStreamParser(null);

    // ==================== Context ====================
    private Context mContext;
    /**
     * Set while any permission dialog is pending, so only one request runs at a time across all
     * devices. Cleared when the grant broadcast arrives.
     */
    protected boolean isPermissionGranting;

    /**
     * 单设备会话管理
     */
    private static class DeviceSession {
        final String deviceId;
        final UsbDevice device;
        final UsbSerialDriver driver;
        final UsbSerialPort serialPort;
        final UsbDeviceConnection connection;
        /**
         * Assigned after construction because its listener refers to the session itself.
         */
        MultiUsbInputOutputManager ioManager;
        /**
         * Set to null on disconnect, so the onNewData listener drops any bytes that arrive while
         * the port is closing.
         */
        CommandStreamParser commandParser;

        // 状态
        final AtomicBoolean isConnected = new AtomicBoolean(false);

        // 发送队列
        final BlockingQueue<SendTask> sendQueue = new LinkedBlockingQueue<>();
        /**
         * Cleared on disconnect together with sendQueue.
         */
        final AtomicBoolean isSending = new AtomicBoolean(false);

        //write lock
        final Object sendLock = new Object();

        /**
         * commandParser starts null and is filled in by connectDeviceInternal before the session
         * is registered.
         */
        DeviceSession(String deviceId, UsbDevice device, UsbSerialDriver driver, UsbSerialPort serialPort, UsbDeviceConnection connection) {
            this.deviceId = deviceId;
            this.device = device;
            this.driver = driver;
            this.serialPort = serialPort;
            this.connection = connection;
            this.commandParser = null;
        }
    }

    /**
     * 异步发送任务
     */
    private static class SendTask {
        final String deviceId;
        final byte[] data;
        final boolean needSplit;
        final FunctionVoid1<Boolean> callback;
        final int retryCount;

        SendTask(String deviceId, byte[] data, boolean needSplit, FunctionVoid1<Boolean> callback, int retryCount) {
            this.deviceId = deviceId;
            this.data = data;
            this.needSplit = needSplit;
            this.callback = callback;
            this.retryCount = retryCount;
        }
    }

    // ==================== 构造函数 ====================
    private SerialUsbDeviceManager() {
        mContext = Utils.getApp();
        initThreadPools();
    }

    private void initThreadPools() {
        // A single pool of three threads runs both connect and disconnect jobs. A slow open can
        // therefore delay queued disconnects.
        connectionExecutor = Executors.newFixedThreadPool(3, r -> {
            Thread t = new Thread(r, "UsbConnectionPool-" + Thread.currentThread().getId());
            t.setPriority(Thread.NORM_PRIORITY);
            return t;
        });
    }

    // ==================== 单例获取 ====================
    public static SerialUsbDeviceManager getInstance() {
        if (INSTANCE == null) {
            synchronized (SerialUsbDeviceManager.class) {
                if (INSTANCE == null) {
                    INSTANCE = new SerialUsbDeviceManager();
                }
            }
        }
        return INSTANCE;
    }

    /**
     * 注册数据接收回调
     */
    public void registreadCallback(FunctionVoid1<byte[]> callback) {
        // Receives every non-discover message, already repacked by the session's parser. Only one
        // callback is held, and a new call replaces the old one.
        this.readCallback = callback;
    }

    // ==================== 回调接口 ====================
    public interface OnPermissionCallback {
        void onPermissionGranted(UsbDevice device);

        void onPermissionDenied(UsbDevice device);
    }

    protected OnPermissionCallback permissionCallback;

    /**
     * Only one permission callback is held. The receiver calls it on grant or denial only when the
     * broadcast carries a device.
     */
    public void registPerminssionCallback(OnPermissionCallback callback) {
        this.permissionCallback = callback;
    }

    public void unRegistPerminssionCallback() {
        this.permissionCallback = null;
    }

    /**
     * Returns at once if this device is already pending or any other request is running. The
     * request code comes from deviceId.hashCode(), so each device gets its own PendingIntent.
     * FLAG_MUTABLE lets the system add EXTRA_DEVICE and EXTRA_PERMISSION_GRANTED to the broadcast.
     */
    private void requestPermission(UsbManager usbManager, String deviceId, UsbDevice device) {
        if (pendingPermissionDevices.containsKey(deviceId) || isPermissionGranting) {
            return;
        }
        isPermissionGranting = true;
        pendingPermissionDevices.put(deviceId, device);
        registerPermissionReceiver();

        // 创建权限请求
        int flags = android.app.PendingIntent.FLAG_MUTABLE;
        android.content.Intent intent = new android.content.Intent(INTENT_ACTION_GRANT_USB);
        // Making the intent explicit to this package lets it reach a receiver registered as
        // RECEIVER_NOT_EXPORTED.
        intent.setPackage(mContext.getPackageName());

        android.app.PendingIntent permissionIntent = android.app.PendingIntent.getBroadcast(mContext, deviceId.hashCode(), intent, flags);

        usbManager.requestPermission(device, permissionIntent);
    }

    // 注册USB权限广播
    public void registerPermissionReceiver() {
        // The flag makes repeated calls harmless; registering the same receiver twice is not
        // attempted.
        if (isReceiverRegistered) {
            return;
        }
        IntentFilter filter = new IntentFilter(INTENT_ACTION_GRANT_USB);
        mContext.registerReceiver(permissionReceiver, filter, Context.RECEIVER_NOT_EXPORTED);
        isReceiverRegistered = true;
    }

    // 统一取消注册USB权限广播
    public void unregisterPermissionReceiver() {
        // The flag is reset only when unregistering succeeds, so a failed attempt can be retried
        // later.
        if (isReceiverRegistered) {
            try {
                mContext.unregisterReceiver(permissionReceiver);
                isReceiverRegistered = false;
            } catch (Exception e) {
                Timber.e(e, "Error unregistering permission receiver");
            }
        }
    }

    private final BroadcastReceiver permissionReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context c, android.content.Intent i) {
            if (INTENT_ACTION_GRANT_USB.equals(i.getAction())) {
                // Cleared before the device is read, so a new request can start even if this
                // broadcast has no device.
                isPermissionGranting = false;
                UsbDevice device = i.getParcelableExtra(UsbManager.EXTRA_DEVICE);
                String deviceId = getDeviceUniqueId(device);

                // 从待处理集合移除
                pendingPermissionDevices.remove(deviceId);

                boolean granted = i.getBooleanExtra(UsbManager.EXTRA_PERMISSION_GRANTED, false);
                if (device != null && permissionCallback != null) {
                    if (granted) {
                        permissionCallback.onPermissionGranted(device);
                    } else {
                        permissionCallback.onPermissionDenied(device);
                    }
                }

                // 如果所有权限都已处理，可以注销接收器
                if (pendingPermissionDevices.isEmpty()) {
                    unregisterPermissionReceiver();
                }
            }
        }
    };

    /**
     * 连接设备
     */
    public void connect(UsbDevice device) {
        // 异步连接设备
        connectionExecutor.submit(() -> connectDeviceInternal(device));
    }


    /**
     * 内部连接设备方法（在线程池中执行）
     */
    public void connectDeviceInternal(UsbDevice device) {

        // The ID and mode are read under the lock, but the lock is released before the slow USB
        // work, so the same check is repeated later.
        String deviceId;
        boolean isOne2One;
        synchronized (sessionsLock) {

            deviceId = getDeviceUniqueId(device);

            String usbOne2OneStr = DatabaseManager.getInstance().settingDao().getValue("UsbOneToOne");
            // Boolean.parseBoolean treats anything other than "true" (any case) as false. "true"
            // is passed as the fallback for a missing setting, so one-to-one mode is the default.
            isOne2One = Boolean.parseBoolean(NullUtils.nullSafeGet(() -> usbOne2OneStr, "true"));

            // In one-to-one mode any new device is refused while a session exists, even one for a
            // different device.
            if (deviceSessions.containsKey(deviceId) || (isOne2One && deviceSessions.size() > 0)) {
                Timber.w("Device already connected: %s", deviceId);
                return;
            }
        }

        UsbManager usbManager = (UsbManager) mContext.getSystemService(Context.USB_SERVICE);
        UsbSerialDriver driver = null;
        UsbSerialPort serialPort = null;
        UsbDeviceConnection connection = null;
        boolean registered = false;

        try {
            Timber.d("Connecting device: %s", deviceId);

            // 查找设备驱动
            UsbSerialProber prober = UsbSerialProber.getDefaultProber();
            driver = prober.probeDevice(device);

            if (driver == null) {
                Timber.e("No driver found for device,deviceId:%s", deviceId);
                return;
            }

            if (driver.getPorts().isEmpty()) {
                Timber.e("No ports available,deviceId:%s", deviceId);
                return;
            }

            // Only the first port of a multi-port driver is used.
            serialPort = driver.getPorts().get(0);

            // 打开USB连接
            connection = usbManager.openDevice(driver.getDevice());

            // 权限检查
            if (connection == null && !usbManager.hasPermission(driver.getDevice())) {
                requestPermission(usbManager, deviceId, driver.getDevice());
                return;
            }
            if (connection == null) {
                if (!usbManager.hasPermission(driver.getDevice())) {
                    Timber.e("Denied usb permission,deviceId:%s", deviceId);
                } else {
                    Timber.e("Failed to open device connection,deviceId:%s", deviceId);
                }
                return;
            }

            //先判断是否重复连接
            if (isOne2One && deviceSessions.size() > 0) {
                connection.close();
                return;
            }

            // 配置串口
            serialPort.open(connection);
            // The frame format is fixed at 8 data bits, 1 stop bit and no parity. Only the baud
            // rate comes from TransportSettings.
            serialPort.setParameters(TransportSettings.usbSerialBaudRate().get(), UsbSerialPort.DATABITS_8, UsbSerialPort.STOPBITS_1, UsbSerialPort.PARITY_NONE);

            serialPort.setDTR(true);
            serialPort.setRTS(true);

            // 创建设备会话
            DeviceSession session = new DeviceSession(deviceId, device, driver, serialPort, connection);
            // Each session has its own parser, so partial frames from different devices never mix.
            // DISCOVER frames go to the handshake and all other types go to handleTransMessage.
            session.commandParser = new CommandStreamParser(deviceId, new CommandStreamParser.BcdMessageListener() {
                @Override
                public void onMessageReceived(ChannelDataType dataType, String deviceId1, String readData) {
                    Timber.d("Received message from device %s,dataType:%s,data: %s", deviceId1, dataType.typeStr, readData);
                    if (dataType == ChannelDataType.DISCOVER) {
                        handleDiscoverMessage(session.deviceId, readData);
                    } else {
                        handleTransMessage(dataType, session.deviceId, readData);
                    }
                }
            });

            session.ioManager = new MultiUsbInputOutputManager(serialPort, new MultiUsbInputOutputManager.Listener() {
                @Override
                public void onNewData(byte[] data) {
                    Timber.v("---------------->Received data from device %s: %s", session.deviceId, ConvertUtils.bytes2HexString(data));
                    // Read into a local because disconnectDeviceInternal may set the field to null
                    // on another thread between the check and the call.
                    CommandStreamParser parser = session.commandParser;
                    if (parser != null) {
                        parser.processData(data);
                    }
                }

                @Override
                public void onRunError(Exception e) {
                    Timber.e(e, "IO error for device %s", session.deviceId);
                    // 异步处理断开连接
                    disconnectDevice(session.deviceId);

                    HyperTerminalDatabase.getInstance().terminalChannelDao().offlineDeviceByAddress(session.deviceId);
                }
            });

            // 注册会话
            DeviceSession existing;
            synchronized (sessionsLock) {
                // putIfAbsent under the lock settles a race between two connects of the same
                // device. The loser closes its own port and connection, and the registered session
                // is left alone.
                existing = deviceSessions.putIfAbsent(deviceId, session);
            }
            if (existing != null) {
                Timber.w("Device already connected: %s", deviceId);
                closeQuietly(serialPort, connection);
                return;
            }
            // From here on, failure cleanup must go through disconnectDevice so the map entry is
            // removed as well.
            registered = true;

            // 启动IO管理器
            session.ioManager.setWriteTimeout(WRITE_WAIT_MILLIS);
            // start is skipped when the manager is already running or starting, so it is not
            // started twice.
            if (session.ioManager.getState() != MultiUsbInputOutputManager.State.RUNNING && session.ioManager.getState() != MultiUsbInputOutputManager.State.STARTING) {
                session.ioManager.start();
            }
            session.isConnected.set(true);
            Timber.d("Device %s connected successfully,device count:%s", deviceId, getConnectedDeviceCount());

        } catch (Exception e) {
            Timber.e(e, "Failed to connect device %s", deviceId);
            // 异步清理失败连接
            if (registered) {
                disconnectDevice(deviceId);
            } else {
                closeQuietly(serialPort, connection);
            }
        }

    }

    private void closeQuietly(UsbSerialPort serialPort, UsbDeviceConnection connection) {
        if (serialPort != null) {
            try {
                // A failing port close is ignored so that the connection below still gets closed.
                serialPort.close();
            } catch (Exception ignored) {
            }
        }
        if (connection != null) {
            connection.close();
        }
    }

    /**
     * Returns null when the text is not JSON of this shape. The message is still delivered; it
     * just gets no exchange mapping.
     */
    private BaseExchangePayload parseExchangePayload(String readData) {
        try {
            return GsonUtils.fromJson(readData, BaseExchangePayload.class);
        } catch (Exception e) {
            Timber.w(e, "Trans message is not an exchange payload");
            return null;
        }
    }

    private void handleTransMessage(ChannelDataType dataType, String deviceId, String readData) {
        if(readCallback != null) {
            BaseExchangePayload exchangePayload = parseExchangePayload(readData);
            // The exchange mapping and delivery happen only while the device still has a session,
            // so messages from a device being disconnected are dropped.
            NullUtils.ifNotNullDo(() -> deviceSessions.get(deviceId), readSession -> {
                if (exchangePayload != null && exchangePayload.exchangeIdentification != null) {
                    exchangeSessions.put(exchangePayload.exchangeIdentification, readSession);
                }
                // readCallback receives the payload re-framed by pack, not the raw text that the
                // parser produced.
                readCallback.invoke(readSession.commandParser.pack(dataType, readData));
            });
        }
    }

    private void handleDiscoverMessage(String deviceId, String readData) {
        DiscoverHandshakeBean discoverHandshakeBean = null;
        try {
            // Text containing both "contentType" and "protocolVersion" is parsed by the bean's own
            // fromJson. Anything else is tried as plain JSON through GsonReifiedUtils. A parse
            // error leaves the bean null and the message is ignored.
            if (!TextUtils.isEmpty(readData) && readData.contains("contentType") && readData.contains("protocolVersion")) {
                discoverHandshakeBean = new DiscoverHandshakeBean().fromJson(readData);
            } else {
                discoverHandshakeBean = GsonReifiedUtils.fromJson(readData, new DiscoverHandshakeBean[0]);
            }
        } catch (Exception e) {
            e.printStackTrace();
            Timber.e("data parse error!");
        }

        if (discoverHandshakeBean == null) {
            return;
        }

        // The handler's callback returns true only for a non-empty response, which it writes back
        // to the device that sent the discover.
        DiscoverHandshakeHandler discoverhandshakeHandler = new DiscoverHandshakeHandler(resp -> {
            if (!TextUtils.isEmpty(resp)) {
                NullUtils.ifNotNullDo(() -> deviceSessions.get(deviceId), readSession -> {
                    String sendData;
                    DiscoveredTerminal discoveredTerminal = HyperTerminalDatabase.getInstance().discoveredTerminalDao().getDiscoveredTerminalByAddress(deviceId);
                    if (discoveredTerminal != null && "1.0.01".equals(discoveredTerminal.protocolVersion)) {
                        sendData = resp;
                    } else {
                        sendData = "/*" + ChannelDataType.DISCOVER.typeStr + "*/" + resp;
                    }

                    // The reply is framed with the shared encoder rather than the session's
                    // parser, then queued with writeAsync without waiting.
                    byte[] discoverData = encoder.pack(ChannelDataType.DISCOVER, sendData);
                    readSession.ioManager.writeAsync(discoverData);
                });

                return true;
            }
            return false;
        });
        discoverhandshakeHandler.doUsbHandle(discoverHandshakeBean, Channel.USB.channelId, deviceId);
    }

    /**
     * 分包发送
     *
     * @param deviceId          设备标识
     * @param data              待发送数据
     * @param inPacketMaxLength 最大分包长度
     */
    private void sendInPackets(String deviceId, byte[] data, int inPacketMaxLength) {

        // Null or empty data sends nothing.
        if (data == null || data.length == 0) {
            return;
        }

        int totalLength = data.length;
        int sentLength = 0;

        while (sentLength < totalLength) {
            // Example: with 250 bytes and a maximum of 100, the chunks are 100, 100 and 50 bytes,
            // with two 10 ms pauses between them.
            int remainingLength = Math.min(inPacketMaxLength, totalLength - sentLength);
            byte[] chunk = new byte[remainingLength];
            System.arraycopy(data, sentLength, chunk, 0, remainingLength);

            // 复制为final变量用于lambda
            int currentSentLength = sentLength;
            int chunkSize = remainingLength;

            // The session is looked up for every chunk, so if the device disconnects part way
            // through, the remaining chunks are skipped without any error.
            NullUtils.ifNotNullDo(() -> deviceSessions.get(deviceId), readSession -> {
                // 发送数据包
                readSession.ioManager.writeAsync(chunk);

                Timber.d("Sent packet %d/%d to device %s", currentSentLength + chunkSize, totalLength, deviceId);
            });

            sentLength += remainingLength;

            // 如果还有数据要发送，延迟一段时间
            if (sentLength < totalLength) {
                try {
                    // 延迟10ms
                    Thread.sleep(10);
                } catch (InterruptedException e) {
                    // 恢复中断状态
                    Thread.currentThread().interrupt();
                    break;
                }
            }
        }
    }

    /**断开所有已连接设备*/
    public void disconnectAllDevices() {
        Timber.v("------------>disconnectAllDevices");
        List<String> deviceIds;
        synchronized (sessionsLock) {
            // The keys are copied under the lock, so the later removals by disconnectDevice do not
            // disturb this loop.
            deviceIds = new ArrayList<>(deviceSessions.keySet());
        }
        for (String deviceId : deviceIds) {
            disconnectDevice(deviceId);
        }
    }


    /**
     * Returns before the port is closed. The session is removed under the lock and closed outside
     * it, so a second call for the same ID finds nothing and does nothing.
     */
    public void disconnectDevice(String deviceId) {
        Timber.d("Disconnecting device %s", deviceId);
        connectionExecutor.submit(() -> {
            // 在同步块中移除会话并获取其引用
            DeviceSession session;
            synchronized (sessionsLock) {
                session = deviceSessions.remove(deviceId);
            }
            // 在同步块之外进行耗时的关闭操作
            if (session != null) {
                disconnectDeviceInternal(session);
                Timber.d("Device %s disconnected", deviceId);
            }
        });
    }

    /**
     * The order matters. The session is marked disconnected first. The parser is then dropped so
     * late bytes are ignored, queued sends are cleared, and the database is updated. Only then are
     * the port and connection closed. An exception in any step skips the steps after it and is
     * only logged.
     */
    private void disconnectDeviceInternal(DeviceSession session) {
        try {
            // 标记为已断开
            session.isConnected.set(false);

            // 清空解析器和队列
            session.commandParser = null;
            session.sendQueue.clear();
            session.isSending.set(false);

            // 将该地址的设备置为离线
            if (!TextUtils.isEmpty(session.deviceId)) {
                HyperTerminalDatabase hyperTerminalDatabase = HyperTerminalDatabase.getInstance();
                hyperTerminalDatabase
                        .terminalChannelDao()
                        .offlineDeviceByAddress(session.deviceId);
            }

            if (session.serialPort != null) {
                session.serialPort.close();
            }
            if (session.connection != null) {
                session.connection.close();
            }
        } catch (Exception e) {
            Timber.e(e, "Error disconnecting device %s", session.deviceId);
        }
    }

    /**
     * 发送发现
     *
     * @param data 准备发送的数据
     */
    public void sendDiscover(String data) {
        // Reads the serviceType of the remembered "PassThrough" service, using "" when the record
        // or its field is missing.
        String serviceType = NullUtils.nullSafeGet(() -> HyperTerminalDatabase.getInstance().rememberServiceDao().getRememberServiceByServiceType("PassThrough").serviceType, "");
        // Discover is suppressed only when pass-through is enabled and the remembered service type
        // is non-empty and not "HiPOS". In every other case it goes out.
        if (TransportSettings.passThroughEnable().get() && !TextUtils.isEmpty(serviceType) && !"HiPOS".equals(serviceType)) {
            return;
        }
        byte[] discoverData = encoder.pack(ChannelDataType.DISCOVER, data);
        if (getConnectedDeviceCount() > 0) {
            // The frame is packed once and queued to every session that has an ioManager.
            deviceSessions.forEach((deviceId, session) -> NullUtils.ifNotNullDo(() -> session.ioManager, ioManager -> ioManager.writeAsync(discoverData)));

        }

    }

    /**
     * Finds the USB address stored for terminal sn and writes to that device synchronously. The
     * result is reported through writeCallback as WRITE_SUCC, WRITE_FAIL with a reason, or -501
     * when no session exists.
     */
    public void startUsbTrans(String sn, byte[] data, FunctionVoid2<Integer, String> writeCallback) {
        HyperTerminalDatabase.doWithTerminalChannelDao(terminalChannelDao -> {
            TerminalChannel terminalChannel = terminalChannelDao.getTerminalChannelBySnAndChannel(sn, Channel.USB.channelId);
            String deviceId = terminalChannel.address;
            DeviceSession writeSession = deviceSessions.get(deviceId);
            if(writeSession != null){
                Timber.d("--------------------->writeSync,deviceId:%s,dataLen:%s",deviceId, data.length);
                // sendLock serialises writes from concurrent callers to the same device. Each
                // write may hold the lock for up to 10 seconds.
                synchronized (writeSession.sendLock) {
                    try {
                        // 使用带超时的写入，防止无限阻塞
                        boolean success = writeSession.ioManager.writeSync(data, 10, TimeUnit.SECONDS);
                        if (success) {
                            writeCallback.invoke(CommonUsbConstant.WRITE_SUCC, "");
                        } else {
                            // 写入超时
                            writeCallback.invoke(CommonUsbConstant.WRITE_FAIL, "USB write timeout!");
                        }
                    } catch (Exception e) {
                        Timber.e(e, "USB write failed for device %s", deviceId);
                        writeCallback.invoke(CommonUsbConstant.WRITE_FAIL, "USB write failed: " + e.getMessage());
                    }
                }
            } else {
                Timber.v("------------------>writeSession is null disconnect device");
                // The session is already absent here, so the queued disconnect finds nothing to
                // remove. The caller learns of the failure through the -501 code.
                disconnectDevice(deviceId);
                writeCallback.invoke(-501, "USB is disconnected!");
            }
        });
    }

    public void respTrans(ChannelDataType dataType, String data, FunctionVoid2<Integer, String> writeCallback) {
        // The answer is read as handleTransMessage read the request; without an end flag it is final.
        BaseExchangePayload respPayload = GsonUtils.fromJson(data, BaseExchangePayload.class);
        CommandStreamParser respParser = new CommandStreamParser();
        String exchangeIdentification = NullUtils.nullSafeGet(() -> respPayload.exchangeIdentification);
        // endFlag falls back to true when the field is missing or cannot be read, so an exchange
        // is closed after one reply unless the reply says otherwise.
        boolean endFlag = NullUtils.nullSafeGet(() -> GsonUtils.fromJson(data, JsonObject.class).get("endFlag").getAsBoolean(), true);
        byte[] writeData = respParser.pack(dataType, data);
        // If no session is mapped for the identifier, nothing is written and writeCallback is not
        // invoked. Success is reported as soon as the write is queued, not when it completes.
        NullUtils.ifNotNullDo(() -> exchangeSessions.get(exchangeIdentification), writeSession -> {
            NullUtils.ifNotNullDo(() -> writeSession.ioManager, ioManager -> {
                ioManager.writeAsync(writeData);
                writeCallback.invoke(CommonUsbConstant.WRITE_SUCC, "");
            });
            if (endFlag) {
                exchangeSessions.remove(exchangeIdentification);
            }
        });
    }

    /**只连一个设备，如果有多个 只保留第一个其他的连接全部断开*/
    public void keepFirstDeviceOnly() {
        Timber.d("--------------------------->keepFirstDeviceOnly");
        // With zero or one session there is nothing to trim.
        if (deviceSessions == null || deviceSessions.size() <= 1) {
            return;
        }

        // 获取所有deviceId的集合
        Set<String> deviceIds = deviceSessions.keySet();

        // 跳过第一个，断开其余设备
        Iterator<String> iterator = deviceIds.iterator();
        // "First" is whatever key the ConcurrentHashMap iterator yields first, which follows hash
        // order, not connection order.
        if (iterator.hasNext()) {
            iterator.next(); // 跳过第一个
        }

        // 断开剩余的所有设备
        while (iterator.hasNext()) {
            String deviceId = iterator.next();
            // Each call only queues a removal, so the map is not changed under this iterator while
            // it runs.
            disconnectDevice(deviceId);
        }
    }

    /**
     * 生成设备唯一标识
     */
    public String getDeviceUniqueId(UsbDevice device) {
        // Vendor and product IDs are printed as four uppercase hex digits, and the system device
        // ID in decimal. Example: vendor 0x1234, product 0x00AB, device 7 gives "1234_00AB_7".
        return String.format("%04X_%04X_%d", device.getVendorId(), device.getProductId(), device.getDeviceId());
    }

    /**
     * 获取已启用连接设备的数量
     */
    public int getConnectedDeviceCount() {
        // Counts registered sessions, including one that is registered but whose isConnected flag
        // is not yet set.
        return deviceSessions.size();
    }

    public boolean isConnect(String deviceId) {
        // Tests whether a session is registered, not the session's isConnected flag.
        return deviceSessions.containsKey(deviceId);
    }

    public List<String> getConnectDeviceIds() {
        // Returns a copy, so callers can keep it while devices connect or disconnect.
        return new ArrayList<>(deviceSessions.keySet());
    }
}
