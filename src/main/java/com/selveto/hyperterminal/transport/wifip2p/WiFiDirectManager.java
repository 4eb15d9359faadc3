/*
 * Wraps Android's WifiP2pManager in a single shared instance that reports Wi-Fi Direct state to
 * the app. init gets the system services and opens one channel on the main looper, and register
 * attaches a WiFiDirectReceiver that calls back into this class through WiFiDirectActionListener.
 * Each operation passes a new future to the platform as its listener and returns it, so callers
 * can chain on the result. Receiver callbacks publish state through LiveData fields and also pass
 * it to plain observer lists via ThreadManager. init must run before any operation, since the
 * manager and channel fields stay null until then.
 */
package com.selveto.hyperterminal.transport.wifip2p;

import android.content.Context;
import android.net.MacAddress;
import android.net.wifi.WifiManager;
import android.net.wifi.WpsInfo;
import android.net.wifi.p2p.WifiP2pConfig;
import android.net.wifi.p2p.WifiP2pDevice;
import android.net.wifi.p2p.WifiP2pDeviceList;
import android.net.wifi.p2p.WifiP2pInfo;
import android.net.wifi.p2p.WifiP2pManager;
import android.os.Looper;
import android.util.Log;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;

import com.selveto.hyperterminal.transport.wifip2p.config.WiFiDirectConfig;
import com.selveto.hyperterminal.transport.wifip2p.config.WiFiDirectConfigManager;
import com.selveto.hyperterminal.transport.wifip2p.future.WiFiDirectActionFuture;
import com.selveto.hyperterminal.transport.wifip2p.future.WiFiDirectConnectionInfoFuture;
import com.selveto.hyperterminal.transport.wifip2p.future.WiFiDirectDeviceInfoFuture;
import com.selveto.hyperterminal.transport.wifip2p.future.WiFiDirectGroupInfoFuture;
import com.selveto.hyperterminal.transport.wifip2p.future.WiFiDirectNetworkInfoFuture;
import com.selveto.hyperterminal.transport.wifip2p.future.WiFiDirectPeerListFuture;
import com.selveto.hyperterminal.transport.wifip2p.listener.WiFiDirectActionListener;
import com.selveto.hyperterminal.transport.wifip2p.receiver.WiFiDirectReceiver;
import com.selveto.nexo.base.thread.ThreadManager;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Implements the listener so that both the channel and the receiver report to this one instance;
 * get it through getInstance.
 */
public class WiFiDirectManager implements WiFiDirectActionListener {

    private static final String TAG = "WiFiDirectManager";

    /**
     * Holds the application context set in init, so this long-lived singleton does not keep an
     * activity alive.
     */
    private Context context;
    private WifiManager wifiManager;
    private WifiP2pManager wifiP2pManager;
    private WifiP2pManager.Channel channel;
    private WiFiDirectReceiver wiFiDirectReceiver;

    /**
     * Set only by checkSupport, so it reads false until that future has completed.
     */
    private boolean isSupport;
    /**
     * Receives a fresh copy of the peer list on each onPeersInfo callback, so the posted list is
     * never the platform's own collection.
     */
    private MutableLiveData<List<WifiP2pDevice>> wifiP2pDeviceListLiveData = new MutableLiveData<>();
    private MutableLiveData<WifiP2pDevice> selfWifiP2pDeviceLiveData = new MutableLiveData<>();
    private MutableLiveData<WifiP2pInfo> wifiP2pInfoLiveData = new MutableLiveData<>();
    /**
     * Becomes true only when discoverPeers succeeds. It becomes false on stopPeerDiscovery or when
     * a peer list arrives.
     */
    private MutableLiveData<Boolean> discoveringLiveData = new MutableLiveData<>();
    private MutableLiveData<Boolean> wifiP2pEnabledLiveData = new MutableLiveData<>();

    /**
     * Ensures register and unregister take effect only once per cycle, so the receiver is never
     * registered twice in a row.
     */
    private AtomicBoolean isRegistered = new AtomicBoolean(false);
    /**
     * While true, each peer list that arrives starts another discovery round, which keeps scanning
     * going without further calls.
     */
    private AtomicBoolean isDiscoverPeersLoop = new AtomicBoolean(false);

    /**
     * Copy-on-write lists let the callbacks iterate on another thread while observers are added or
     * removed, without ConcurrentModificationException.
     */
    private List<Observer<List<WifiP2pDevice>>> wifiP2pDeviceListObserver = new CopyOnWriteArrayList<>();
    private List<Observer<WifiP2pInfo>> wifiP2pInfoObserver = new CopyOnWriteArrayList<>();

    // 获取 WiFi Direct 设备列表
    public LiveData<List<WifiP2pDevice>> getWifiP2pDeviceListLiveData() {
        return wifiP2pDeviceListLiveData;
    }

    // 获取 WiFi Direct 本机信息
    public MutableLiveData<WifiP2pDevice> getSelfWifiP2pDeviceLiveData() {
        return selfWifiP2pDeviceLiveData;
    }

    // 获取 WiFi Direct 连接信息
    public MutableLiveData<WifiP2pInfo> getWifiP2pInfoLiveData() {
        return wifiP2pInfoLiveData;
    }

    // 获取 WiFi Direct 是否正在扫描
    public MutableLiveData<Boolean> getDiscoveringLiveData() {
        return discoveringLiveData;
    }

    // 获取 WiFi Direct 是否启用
    public MutableLiveData<Boolean> getWifiP2pEnabledLiveData() {
        return wifiP2pEnabledLiveData;
    }

    // 是否支持 WiFi Direct
    public boolean isSupport() {
        return isSupport;
    }

    /**
     * Passes this as the channel listener, so onChannelDisconnected is reported here. Calling init
     * again replaces the fields, but a receiver that is already registered keeps the channel it
     * was built with.
     */
    public void init(Context context) {
        this.context = context.getApplicationContext();
        wifiManager = (WifiManager) this.context.getSystemService(Context.WIFI_SERVICE);
        wifiP2pManager = (WifiP2pManager) this.context.getSystemService(Context.WIFI_P2P_SERVICE);
        channel = wifiP2pManager.initialize(this.context, Looper.getMainLooper(), this);
    }

    /**
     * Builds the receiver from the current manager and channel, so init must come first. A repeat
     * call while registered does nothing.
     */
    public void register() {
        if (!isRegistered.get()) {
            wiFiDirectReceiver = new WiFiDirectReceiver(wifiP2pManager, channel, this);
            wiFiDirectReceiver.registerReceiver(context);
        }
        isRegistered.compareAndSet(false, true);
    }

    // 检查是否支持 WiFi Direct
    public CompletableFuture<Boolean> checkSupport() {
        return discoverPeers().thenApply(aBoolean -> {
            isSupport = aBoolean;
            return isSupport;
        }).exceptionally(throwable -> {
            isSupport = false;
            return false;
        });
    }

    /**
     * getAndSet(false) means only the first call after register unregisters the receiver; later
     * calls do nothing.
     */
    public void unregister() {
        if (isRegistered.getAndSet(false)) {
            wiFiDirectReceiver.unregisterReceiver(context);
            wiFiDirectReceiver = null;
        }
    }

    // 添加设备列表变化的监听
    public void addWifiP2pDeviceListObserver(Observer<List<WifiP2pDevice>> observer) {
        // Skips duplicates so that each observer is called once per event.
        if (wifiP2pDeviceListObserver.contains(observer)) {
            return;
        }
        wifiP2pDeviceListObserver.add(observer);
    }

    // 移除设备列表变化的监听
    public void remodeWifiP2pDeviceListObserver(Observer<List<WifiP2pDevice>> observer) {
        // An observer that was never added is ignored.
        if (wifiP2pDeviceListObserver.contains(observer)) {
            wifiP2pDeviceListObserver.remove(observer);
        }
    }

    // 添加 WiFi Direct 连接信息变化的监听
    public void addWifiP2pInfoObserver(Observer<WifiP2pInfo> observer) {
        if (wifiP2pInfoObserver.contains(observer)) {
            return;
        }
        wifiP2pInfoObserver.add(observer);
    }

    // 移除 WiFi Direct 连接信息变化的监听
    public void remodeWifiP2pInfoObserver(Observer<WifiP2pInfo> observer) {
        if (wifiP2pInfoObserver.contains(observer)) {
            wifiP2pInfoObserver.remove(observer);
        }
    }

    /****************************************************************************************************
     * WiFi Direct 相关操作,使用 Future 模式, 异步结果回调
     ****************************************************************************************************/
    public WiFiDirectActionFuture discoverPeers() {
        WiFiDirectActionFuture future = new WiFiDirectActionFuture();
        // The future is the ActionListener, so the platform's success or failure callback
        // completes it.
        wifiP2pManager.discoverPeers(channel, future);

        // Only a successful result sets discovering to true. The original future is returned, not
        // this derived stage, so callers see the raw outcome.
        future.whenComplete((aBoolean, throwable) -> {
            if (aBoolean) {
                discoveringLiveData.postValue(true);
            }
        });

        return future;
    }

    public WiFiDirectActionFuture stopPeerDiscovery() {
        WiFiDirectActionFuture future = new WiFiDirectActionFuture();
        wifiP2pManager.stopPeerDiscovery(channel, future);
        // Posts false immediately, before the stop request completes, and whatever its outcome.
        discoveringLiveData.postValue(false);
        return future;
    }

    /**
     * Sets the flag, then starts the first round; onPeersInfo starts later rounds. Calling it
     * while a loop is already running just issues one more discoverPeers.
     */
    public void startDiscoverPeersLoop() {
        isDiscoverPeersLoop.compareAndSet(false, true);
        discoverPeers();
    }

    /**
     * Only clears the flag. The current discovery is not stopped; the loop ends after the next
     * peer list arrives.
     */
    public void stopDiscoverPeersLoop() {
        isDiscoverPeersLoop.compareAndSet(true, false);
    }

    /**
     * Uses push-button WPS and a group-owner intent of 0, the lowest of the platform's 0 to 15
     * range, so the peer is preferred as group owner.
     */
    public WiFiDirectActionFuture connect(String deviceAddress) {
        WifiP2pConfig wifiP2pConfig = new WifiP2pConfig();
        wifiP2pConfig.deviceAddress = deviceAddress;
        wifiP2pConfig.wps.setup = WpsInfo.PBC;
        wifiP2pConfig.groupOwnerIntent = 0;

        return connect(wifiP2pConfig);
    }

    /**
     * Copies a stored WiFiDirectConfig field by field into a platform config.
     */
    public WiFiDirectActionFuture connect(WiFiDirectConfig config) {
        WifiP2pConfig wifiP2pConfig = new WifiP2pConfig();
        wifiP2pConfig.deviceAddress = config.getDeviceAddress();
        wifiP2pConfig.groupOwnerIntent = config.getGroupOwnerIntent();
        wifiP2pConfig.wps.setup = config.getSetup();

        return connect(wifiP2pConfig);
    }

    public WiFiDirectActionFuture connect(WifiP2pDevice wifiP2pDevice) {
        return connect(wifiP2pDevice, false);
    }

    /**
     * Picks the first WPS method the device supports, in the order PBC, keypad, display. For
     * example, a device with only keypad and display gets KEYPAD. If it supports none, wps.setup
     * keeps the WifiP2pConfig default.
     */
    public WiFiDirectActionFuture connect(WifiP2pDevice wifiP2pDevice, boolean enableAutoReconnect) {
        WifiP2pConfig wifiP2pConfig = new WifiP2pConfig();
        wifiP2pConfig.deviceAddress = wifiP2pDevice.deviceAddress;
        wifiP2pConfig.groupOwnerIntent = 0;

        if (wifiP2pDevice.wpsPbcSupported()) {
            wifiP2pConfig.wps.setup = WpsInfo.PBC;
        } else if (wifiP2pDevice.wpsKeypadSupported()) {
            wifiP2pConfig.wps.setup = WpsInfo.KEYPAD;
        } else if (wifiP2pDevice.wpsDisplaySupported()) {
            wifiP2pConfig.wps.setup = WpsInfo.DISPLAY;
        }

        WiFiDirectActionFuture actionFuture = connect(wifiP2pConfig);
        // Success here means the platform accepted the connect request. The saved config records
        // exactly what was sent, including the chosen WPS setup. whenCompleteAsync runs the save
        // on the default async executor, not on the callback thread.
        if (enableAutoReconnect) {
            actionFuture.whenCompleteAsync((aBoolean, throwable) -> {
                if (aBoolean) {
                    // 保存 WiFi Direct 配置，用于自动连接
                    WiFiDirectConfig config = new WiFiDirectConfig();
                    config.setDeviceName(wifiP2pDevice.deviceName);
                    config.setDeviceAddress(wifiP2pConfig.deviceAddress);
                    config.setGroupOwnerIntent(wifiP2pConfig.groupOwnerIntent);
                    config.setSetup(wifiP2pConfig.wps.setup);
                    WiFiDirectConfigManager.getInstance().addWiFiDirectConfig(config);
                }
            });
        }

        return actionFuture;
    }

    /**
     * Every connect overload ends here.
     */
    public WiFiDirectActionFuture connect(WifiP2pConfig wifiP2pConfig) {
        WiFiDirectActionFuture future = new WiFiDirectActionFuture();
        wifiP2pManager.connect(channel, wifiP2pConfig, future);
        return future;
    }

    public WiFiDirectActionFuture cancelConnect() {
        // Stored configs are cleared before the cancel is requested, so they are gone even if the
        // cancel fails.
        WiFiDirectConfigManager.getInstance().clearWiFiDirectConfig();
        WiFiDirectActionFuture future = new WiFiDirectActionFuture();
        wifiP2pManager.cancelConnect(channel, future);
        return future;
    }

    public WiFiDirectActionFuture removeClient(String addr) {
        WiFiDirectActionFuture future = new WiFiDirectActionFuture();
        // When client removal is unsupported, the future fails at once with P2P_UNSUPPORTED and no
        // request is sent. MacAddress.fromString throws on a malformed address before any request
        // is made.
        if (wifiP2pManager.isGroupClientRemovalSupported()) {
            wifiP2pManager.removeClient(channel, MacAddress.fromString(addr), future);

        } else {
            future.onFailure(WifiP2pManager.P2P_UNSUPPORTED);
        }
        return future;
    }

    public WiFiDirectActionFuture createGroup() {
        WiFiDirectActionFuture future = new WiFiDirectActionFuture();
        wifiP2pManager.createGroup(channel, future);
        return future;
    }

    /**
     * The persistent flag only records the group-owner mark in WiFiDirectConfigManager. The
     * platform call is the same as createGroup(), and the mark is set before the request's result
     * is known.
     */
    public WiFiDirectActionFuture createGroup(boolean persistent) {
        WiFiDirectActionFuture future = new WiFiDirectActionFuture();
        wifiP2pManager.createGroup(channel, future);
        if (persistent) {
            WiFiDirectConfigManager.getInstance().setWifiDirectGroupOwner();
        }
        return future;
    }

    public WiFiDirectActionFuture createGroup(WifiP2pConfig config) {
        WiFiDirectActionFuture future = new WiFiDirectActionFuture();
        wifiP2pManager.createGroup(channel, config, future);
        return future;
    }

    /**
     * Clears the group-owner mark and the stored configs before asking the platform to remove the
     * group, whatever that request's result.
     */
    public WiFiDirectActionFuture removeGroup() {
        WiFiDirectConfigManager.getInstance().removeWifiDirectGroupOwner();
        WiFiDirectConfigManager.getInstance().clearWiFiDirectConfig();
        WiFiDirectActionFuture future = new WiFiDirectActionFuture();
        wifiP2pManager.removeGroup(channel, future);
        return future;
    }

    // 设置设备名称（通过反射调用隐藏接口）
    public WiFiDirectActionFuture setDeviceName(String deviceName) {
        WiFiDirectActionFuture future = new WiFiDirectActionFuture();
        try {
            Method setDeviceNameMethod = WifiP2pManager.class.getMethod("setDeviceName", WifiP2pManager.Channel.class, String.class, WifiP2pManager.ActionListener.class);
            setDeviceNameMethod.setAccessible(true);
            setDeviceNameMethod.invoke(wifiP2pManager, channel, deviceName, future);
        } catch (Exception e) {
            e.printStackTrace();
            future.onFailure(0);
        }
        return future;
    }

    /**
     * Each request method wraps one platform query, with a future of the matching result type as
     * the listener.
     */
    public WiFiDirectPeerListFuture requestPeers() {
        WiFiDirectPeerListFuture future = new WiFiDirectPeerListFuture();
        wifiP2pManager.requestPeers(channel, future);
        return future;
    }

    public WiFiDirectConnectionInfoFuture requestConnectionInfo() {
        WiFiDirectConnectionInfoFuture future = new WiFiDirectConnectionInfoFuture();
        wifiP2pManager.requestConnectionInfo(channel, future);
        return future;
    }

    public WiFiDirectNetworkInfoFuture requestNetworkInfo() {
        WiFiDirectNetworkInfoFuture future = new WiFiDirectNetworkInfoFuture();
        wifiP2pManager.requestNetworkInfo(channel, future);
        return future;
    }

    public WiFiDirectDeviceInfoFuture requestDeviceInfo() {
        WiFiDirectDeviceInfoFuture future = new WiFiDirectDeviceInfoFuture();
        wifiP2pManager.requestDeviceInfo(channel, future);
        return future;
    }

    public WiFiDirectGroupInfoFuture requestGroupInfo() {
        WiFiDirectGroupInfoFuture future = new WiFiDirectGroupInfoFuture();
        wifiP2pManager.requestGroupInfo(channel, future);
        return future;
    }

    /**
     * A lost channel is only logged; nothing here re-initializes it.
     */
    @Override
    public void onChannelDisconnected() {
        Log.d(TAG, "onChannelDisconnected");
    }

    @Override
    public void wifiP2pEnabled(boolean enabled) {
        Log.d(TAG, "wifiP2pEnabled: " + enabled);
        wifiP2pEnabledLiveData.postValue(enabled);
    }

    /**
     * LiveData postValue may merge rapid updates into only the latest, while the observer list
     * receives every event through ThreadManager.execute.
     */
    @Override
    public void onConnected(WifiP2pInfo wifiP2pInfo) {

        wifiP2pInfoLiveData.postValue(wifiP2pInfo);
        ThreadManager.execute(() -> {
            for (Observer<WifiP2pInfo> observer : wifiP2pInfoObserver) {
                observer.onChanged(wifiP2pInfo);
            }
        });
    }

    /**
     * Delivered the same way as onConnected, so observers can tell a connect from a disconnect
     * only by the WifiP2pInfo contents.
     */
    @Override
    public void onDisconnected(WifiP2pInfo wifiP2pInfo) {

        wifiP2pInfoLiveData.postValue(wifiP2pInfo);
        ThreadManager.execute(() -> {
            for (Observer<WifiP2pInfo> observer : wifiP2pInfoObserver) {
                observer.onChanged(wifiP2pInfo);
            }
        });
    }

    @Override
    public void onDeviceInfo(WifiP2pDevice wifiP2pDevice) {
        Log.d(TAG, "onDeviceInfo: " + wifiP2pDevice);
        selfWifiP2pDeviceLiveData.postValue(wifiP2pDevice);
    }

    /**
     * Each peer list ends the current discovery round. If the loop flag is set, it immediately
     * starts the next round.
     */
    @Override
    public void onPeersInfo(WifiP2pDeviceList peers) {
        discoveringLiveData.postValue(false);
        wifiP2pDeviceListLiveData.postValue(new ArrayList<>(peers.getDeviceList()));
        if (isDiscoverPeersLoop.get()) {
            discoverPeers();
        }
        // Each observer gets its own copy of the list, so changes made by one observer are not
        // seen by the others.
        ThreadManager.execute(() -> {
            for (Observer observer : wifiP2pDeviceListObserver) {
                observer.onChanged(new ArrayList<>(peers.getDeviceList()));
            }
        });
    }

    /**
     * Calls the hidden getFactoryMacAddresses through reflection and returns the first entry, or
     * null for a null or empty array. Unlike setDeviceName, any reflection failure is rethrown as
     * a RuntimeException.
     */
    public String getMacAddress() {
        try {
            Method getFactoryMacAddressesMethod = WifiManager.class.getMethod("getFactoryMacAddresses");
            getFactoryMacAddressesMethod.setAccessible(true);
            String[] macArray = (String[]) getFactoryMacAddressesMethod.invoke(wifiManager);
            Log.d(TAG, "getMacAddress: " + Arrays.toString(macArray));
            if (macArray != null && macArray.length > 0) {
                return macArray[0];
            }
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
        return null;
    }

    /**
     * The JVM initializes Holder on the first getInstance call, which creates the single instance
     * lazily and thread-safely without locking.
     */
    private static class Holder {
        private static final WiFiDirectManager INSTANCE = new WiFiDirectManager();
    }

    public static WiFiDirectManager getInstance() {
        return Holder.INSTANCE;
    }

}
