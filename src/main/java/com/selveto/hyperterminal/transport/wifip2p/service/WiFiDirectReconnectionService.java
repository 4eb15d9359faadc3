/*
 * Started background service that redials saved WiFi Direct peers and, when this device is marked
 * as group owner, recreates its group. It observes three LiveData streams from WiFiDirectManager.
 * When P2P becomes enabled, it starts discovery and then checks the group. Each update of the
 * local device stores its status and clears pending connects once CONNECTED. Each peer-list update
 * starts reconnect attempts, but only while the local status is unknown or AVAILABLE.
 * onStartCommand repeats the discovery and group check, and onDestroy removes the observers that
 * onCreate registered.
 */
package com.selveto.hyperterminal.transport.wifip2p.service;

import android.app.Service;
import android.content.Intent;
import android.net.wifi.p2p.WifiP2pDevice;
import android.os.Build;
import android.os.IBinder;

import androidx.lifecycle.Observer;

import com.blankj.utilcode.util.ToastUtils;
import com.selveto.hyperterminal.transport.wifip2p.WiFiDirectManager;
import com.selveto.hyperterminal.transport.wifip2p.config.WiFiDirectConfig;
import com.selveto.hyperterminal.transport.wifip2p.config.WiFiDirectConfigManager;

import java.util.List;
import java.util.Objects;
import java.util.concurrent.CopyOnWriteArrayList;

import timber.log.Timber;

/**
 * 自动创建Group并重连已保存的WiFi Direct设备
 */
public class WiFiDirectReconnectionService extends Service {

    /**
     * Devices a connect was issued to and not yet settled, so repeated peer-list updates do not
     * dial them again. Entries stay until the local device reports CONNECTED, or are removed when
     * the connect fails.
     */
    private final List<WifiP2pDevice> connectingWifiP2pDevices = new CopyOnWriteArrayList<>();

    /**
     * Written from the observer and from the requestDeviceInfo completion, and read by the
     * peer-list observer and onStartCommand. Null means the local status is not known yet, and it
     * is treated like AVAILABLE.
     */
    private volatile WifiP2pDevice selfWifiP2pDevice;

    /**
     * The observers are kept in fields because observeForever has no lifecycle owner; onDestroy
     * must remove these exact instances.
     */
    private Observer<Boolean> wifiP2pEnabledObserver;

    private Observer<WifiP2pDevice> selfWifiP2pDeviceObserver;

    private Observer<List<WifiP2pDevice>> wifiP2pDeviceListObserver;

    public WiFiDirectReconnectionService() {
    }

    @Override
    public void onCreate() {
        super.onCreate();

        WiFiDirectManager.getInstance().getWifiP2pEnabledLiveData().observeForever(wifiP2pEnabledObserver = wifiP2pEnabled -> {
            Timber.i("wifiP2pEnabled = " + wifiP2pEnabled);
            if (wifiP2pEnabled) {
                // whenComplete runs the group check whether discovery succeeded or failed.
                WiFiDirectManager.getInstance().discoverPeers().whenComplete((data, error) -> autoCreateGroupIfNecessary());
            }
        });

        WiFiDirectManager.getInstance().getSelfWifiP2pDeviceLiveData().observeForever(selfWifiP2pDeviceObserver = wifiP2pDevice -> {
            Timber.i("selfWifiP2pDevice status = " + wifiP2pDevice.status);
            if (wifiP2pDevice.status == WifiP2pDevice.CONNECTED) {
                // Emptying the pending set once connected lets those peers be dialled again after
                // a later disconnect.
                connectingWifiP2pDevices.clear();
            }

            selfWifiP2pDevice = wifiP2pDevice;
        });

        WiFiDirectManager.getInstance().getWifiP2pDeviceListLiveData().observeForever(wifiP2pDeviceListObserver = wifiP2pDevices -> {
            Timber.i("observeForever = " + wifiP2pDevices);
            // When the local device is connected or invited, peer-list updates start no connects.
            if (selfWifiP2pDevice == null || selfWifiP2pDevice.status == WifiP2pDevice.AVAILABLE) {//扫描时重新判断，是否需要重新连接热点
                autoReconnectionIfNecessary(wifiP2pDevices);
            }
        });

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {//Android10只有用requestDeviceInfo()获取本地设备数据
            WiFiDirectManager.getInstance().requestDeviceInfo().thenAccept((data) -> selfWifiP2pDevice = data);
        }
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        if (selfWifiP2pDevice == null || selfWifiP2pDevice.status == WifiP2pDevice.AVAILABLE) {//启动服务时判断 扫描 + 创建热点
            // Only called when the local device is idle or unknown, so a connected device does not
            // rescan on each start request.
            WiFiDirectManager.getInstance().discoverPeers().whenComplete((data, error) -> {
                Timber.i("onStartCommand discoverPeers = " + data);
                autoCreateGroupIfNecessary();
            });
        }
        // START_STICKY asks the system to recreate the service after it is killed; the intent is
        // not read here.
        return START_STICKY;
    }

    /**
     * 判断是否需要自动创建热点
     * 已设置为Group Owner且当前没有Group时，自动创建Group
     */
    private void autoCreateGroupIfNecessary() {
        final boolean isGroupOwner = WiFiDirectConfigManager.getInstance().isWifiDirectGroupOwner();

        Timber.i("autoCreateGroupIfNecessary isGroupOwner = " + isGroupOwner);

        if (isGroupOwner) {
            WiFiDirectManager.getInstance().requestGroupInfo().thenAcceptAsync((wifiP2pGroup -> {
                // A null group means none exists, so one is created; an existing group is left as
                // is.
                if (wifiP2pGroup == null) {
                    WiFiDirectManager.getInstance().createGroup();
                }
            }));
        }
    }

    /**
     * 自动重连
     *
     * @param wifiP2pDeviceList
     */
    private void autoReconnectionIfNecessary(List<WifiP2pDevice> wifiP2pDeviceList) {
        // Each peer is dialled only if it matches a saved config, is a group owner, is not
        // connected or invited, and is not already pending.
        for (WifiP2pDevice device : wifiP2pDeviceList) {
            Timber.d(device.deviceName + ", status =" + device.status);

            final boolean isReconnectionIfNecessary = checkReconnectionIfNecessary(device);
            if (isReconnectionIfNecessary) {
                // Only peers acting as group owner are dialled, so this side joins their group.
                if (!device.isGroupOwner()) {
                    Timber.d("WifiP2pDevice(%s) Not a group owner, no need to initiate a connection.", device.deviceName);
                    continue;
                }

                if (device.status == WifiP2pDevice.CONNECTED || device.status == WifiP2pDevice.INVITED) {
                    Timber.d("WifiP2pDevice(%s) is connected or invited.", device.deviceName);
                    continue;
                }

                // WifiP2pDevice.equals compares device addresses, so a fresh device object for the
                // same peer still counts as pending.
                if (connectingWifiP2pDevices.contains(device)) {
                    Timber.d("WifiP2pDevice(%s) is connecting.", device.deviceName);
                    continue;
                }

                // Marked pending before connect is called, so a peer list that arrives while the
                // connect is in flight skips this peer.
                connectingWifiP2pDevices.add(device);

                WiFiDirectManager.getInstance().connect(device).whenComplete((aBoolean, throwable) -> {
                    Timber.i("connect %s, result = " + aBoolean, device.deviceName);
                    // On failure the peer leaves the pending set so a later peer list can retry
                    // it; on success it stays until the local device reports CONNECTED.
                    if (throwable != null) {
                        connectingWifiP2pDevices.remove(device);
                        Timber.i("connect %s, throwable = " + throwable.getMessage(), device.deviceName);

                        ToastUtils.showShort("Auto reconnection fail, " + throwable.getMessage());
                    }
                });
            }
        }
    }

    /**
     * 是否重连
     * @param wifiP2pDevice
     * @return 设备名称或地址与已保存的配置匹配时返回true
     */
    private boolean checkReconnectionIfNecessary(WifiP2pDevice wifiP2pDevice) {
        List<WiFiDirectConfig> autoReconnectionWiFiDirectConfigList = WiFiDirectConfigManager.getInstance().getWiFiDirectConfigList();
        // With no saved configs, nothing is ever redialled.
        if (autoReconnectionWiFiDirectConfigList == null || autoReconnectionWiFiDirectConfigList.isEmpty()) {
            return false;
        }

        boolean isReconnectionIfNecessary = false;

        for (WiFiDirectConfig wiFiDirectConfig : autoReconnectionWiFiDirectConfigList) {
            // A match on either field is enough; for example, a peer that still has a saved name
            // but a new address is still redialled.
            if (Objects.equals(wifiP2pDevice.deviceName, wiFiDirectConfig.getDeviceName())
                    || Objects.equals(wifiP2pDevice.deviceAddress, wiFiDirectConfig.getDeviceAddress())) {
                isReconnectionIfNecessary = true;
                break;
            }
        }

        return isReconnectionIfNecessary;
    }

    @Override
    public void onDestroy() {
        // Each observer is removed from the same LiveData it was registered on in onCreate.
        WiFiDirectManager.getInstance().getWifiP2pEnabledLiveData().removeObserver(wifiP2pEnabledObserver);
        WiFiDirectManager.getInstance().getSelfWifiP2pDeviceLiveData().removeObserver(selfWifiP2pDeviceObserver);
        WiFiDirectManager.getInstance().getWifiP2pDeviceListLiveData().removeObserver(wifiP2pDeviceListObserver);
        super.onDestroy();
    }

    @Override
    public IBinder onBind(Intent intent) {
        // Returning null means the service cannot be bound and is only used as a started service.
        return null;
    }
}
