/*
 * Builds and consumes device-binding contact data. One side serializes this device's identifier,
 * an expiry instant and a list of contacts to JSON, gathering LAN or Wi-Fi Direct contacts
 * asynchronously. The other side binds to a received contact according to its type: LAN and Wi-Fi
 * Direct end in a HandshakeHandler exchange, and CLOUD goes through WanChannelManager. The Wi-Fi
 * Direct path first discovers the peer by name, then connects and waits for a formed group. Each
 * of those two steps waits up to 30 seconds on the calling thread and registers, then removes, an
 * observer on the shared WiFiDirectManager. LAN and Wi-Fi Direct binds turn failures into false,
 * while an unsupported type yields a failed future.
 */
package com.selveto.hyperterminal.core.contract;

import android.net.wifi.p2p.WifiP2pDevice;
import android.net.wifi.p2p.WifiP2pGroup;
import android.net.wifi.p2p.WifiP2pInfo;
import android.os.Build;
import android.text.TextUtils;

import androidx.lifecycle.Observer;

import com.blankj.utilcode.util.GsonUtils;
import com.selveto.hyperterminal.terminal.authentication.handler.HandshakeHandler;
import com.selveto.hyperterminal.transport.common.TransportConstants;
import com.selveto.hyperterminal.transport.wan.WanChannelManager;
import com.selveto.hyperterminal.transport.wifip2p.WiFiDirectManager;
import com.selveto.nexo.base.future.CallbackFuture;
import com.selveto.nexo.base.thread.ThreadManager;
import com.selveto.nexo.base.utils.DeviceIdentifierUtils;
import com.selveto.nexo.base.utils.ParamsUtils;
import com.selveto.nexo.base.utils.WifiUtils;

import java.net.InetAddress;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.TimeUnit;

import timber.log.Timber;

public class ContractManager {

    /**
     * 使用默认的过期时间获取绑定数据
     *
     * @return 需要绑定的数据
     */
    public static String getDeviceBindingData(List<ContactInfo> contactInfoList) {
        // The default expiry is 20 * 60 * 1000 = 1,200,000 ms, twenty minutes after the call.
        return getDeviceBindingData(contactInfoList, 20 * 60 * 1000);
    }

    /**
     * 获取设备绑定数据
     *
     * @param expireTimeMillis 过期时间，单位为亳秒
     * @return 需要绑定的数据
     */
    public static String getDeviceBindingData(List<ContactInfo> contactInfoList, int expireTimeMillis) {

        Map<String, Object> dataMap = new HashMap<>();
        dataMap.put("device_id", DeviceIdentifierUtils.getIdentifier());
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(new Date());
        // Expiry is now plus the offset; for example, a call at 1,000,000 ms with the default
        // 1,200,000 ms gives expire_time 2,200,000, stored as an absolute epoch-millisecond value.
        // An int offset caps it at about 24.8 days, and a negative one gives a past instant.
        calendar.add(Calendar.MILLISECOND, expireTimeMillis);
        dataMap.put("expire_time", calendar.getTimeInMillis());
        dataMap.put("contacts", contactInfoList);
        return GsonUtils.toJson(dataMap);
    }

    public static CompletableFuture<ContactInfo> getWifiLanContactInfo() {
        // No executor is given, so this runs on the common fork-join pool. When no local IP is
        // found, the future completes normally with null, so callers must check the value rather
        // than expect an exception.
        return CompletableFuture.supplyAsync(() -> {
            // 获取当前本地APP地址并组装绑定数据
            String localIP = WifiUtils.localIP();
            Timber.i("getWifiLanContactInfo localIP: %s", localIP);
            if (TextUtils.isEmpty(localIP)) return null;
            // The address is host:port with the port fixed to the default CASP HTTP listen port;
            // bindingContactInfo later keeps only the part before the colon.
            return new ContactInfo("LAN", localIP + ":" + TransportConstants.DEFAULT_CASP_HTTP_LISTEN_PORT);
        });
    }

    public static CompletableFuture<ContactInfo> getWifiP2pContactInfo() {
        // Each join below blocks a common-pool thread until the WiFiDirectManager request
        // finishes, and an exception from any of them completes the returned future exceptionally.
        return CompletableFuture.supplyAsync(() -> {
                    String deviceName = null;
                    // Below Android 10 (Q) the device name is read from a stored parameter instead
                    // of a live device-info request.
                    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
                        deviceName = ParamsUtils.getString("wifiP2pDevice.deviceName");
                    } else {
                        WifiP2pDevice wifiP2pDevice = WiFiDirectManager.getInstance().requestDeviceInfo().join();
                        deviceName = wifiP2pDevice.deviceName;
                    }

                    // When no group exists, one is created and waited for; the result of
                    // createGroup is not inspected.
                    WifiP2pGroup wifiP2pGroup = WiFiDirectManager.getInstance().requestGroupInfo().join();
                    if (wifiP2pGroup == null) {
                        WiFiDirectManager.getInstance().createGroup(true).join();
                    }

                    // 组装绑定信息
                    String wifiP2pIp = WifiUtils.getWifiP2pIp();
                    // The P2P IP is only logged. The contact's address field carries the device
                    // name, which bindingContactInfo passes on as the name to discover.
                    Timber.i("getWifiP2pContactInfo wifiP2pIp: %s", wifiP2pIp);
                    return new ContactInfo("P2P", deviceName);
                }
        );
    }

    /**
     * Dispatches on type, compared case-insensitively. For example, type "lan" with address
     * host:port handshakes with host, while an unrecognized type returns a future already failed
     * with a RuntimeException.
     */
    public static CompletableFuture<Boolean> bindingContactInfo(ContactInfo contactInfo) {

        if ("LAN".equalsIgnoreCase(contactInfo.type)) {
            String address = contactInfo.address.split(":")[0];
            return new HandshakeHandler(address, false, "1.0.01").newExchangeFuture()
                    .exceptionally(throwable -> false);
        } else if ("P2P".equalsIgnoreCase(contactInfo.type)) {

            // This call blocks the current thread through discovery and connection, because the
            // inner steps wait synchronously before returning.
            return discoverAndConnectWifiP2pDevice(contactInfo.address);

        } else if ("CLOUD".equalsIgnoreCase(contactInfo.type)) {

            // The WAN bind is blocking, so it runs on the ThreadManager executor. An exception
            // thrown there completes the future exceptionally rather than as false.
            return CompletableFuture.supplyAsync(
                    () -> WanChannelManager.getInstance().bindViaTokenBlocking(contactInfo.address, null),
                    ThreadManager.getExecutor());

        }

        CallbackFuture<Boolean> future = new CallbackFuture<>();
        future.onFailure(new RuntimeException("type is not support!"));
        return future;
    }


    private static CompletableFuture<Boolean> discoverAndConnectWifiP2pDevice(String deviceName) {
        Timber.d("discoverAndConnectDevice: deviceName " + deviceName);
        // discoverWifiP2pDeviceFuture returns an already completed future, so both thenApply
        // stages run at once on the caller's thread. Any discovery or connection failure,
        // including either 30-second timeout, skips to exceptionally and yields false.
        return discoverWifiP2pDeviceFuture(deviceName)
                .thenApply(wifiP2pDevice -> {
                    CompletableFuture<WifiP2pInfo> wifiP2pInfoFuture = connectWifiP2pDeviceFuture(wifiP2pDevice);
                    return wifiP2pInfoFuture.join();
                })
                .thenApply(wifiP2pInfo -> {
                    Timber.d("discoverAndConnectDevice: wifiP2pInfo " + wifiP2pInfo);
                    // A handshake with the group owner's address is attempted only when a group
                    // has formed and this device is not its owner; every other case reports false.
                    if (wifiP2pInfo.groupFormed && !wifiP2pInfo.isGroupOwner) {
                        InetAddress groupOwnerAddress = wifiP2pInfo.groupOwnerAddress;
                        Timber.i("discoverAndConnectDevice groupOwnerAddress :" + groupOwnerAddress);
                        return new HandshakeHandler(groupOwnerAddress.getHostAddress(), true, "1.0.01").newExchangeFuture()
                                .join();
                    }
                    return false;
                })
                .exceptionally(throwable -> false);
    }


    // 发现Wifi P2p 设备
    private static CompletableFuture<WifiP2pDevice> discoverWifiP2pDeviceFuture(String deviceName) {

        CallbackFuture<WifiP2pDevice> callbackFuture = new CallbackFuture<>();

        // A null or empty name fails immediately, before any observer is added or discovery is
        // started.
        if (TextUtils.isEmpty(deviceName)) {
            callbackFuture.onFailure(new Exception("deviceName must be not null!"));
            return callbackFuture;
        }

        Observer<List<WifiP2pDevice>> observer = new Observer<List<WifiP2pDevice>>() {
            @Override
            public void onChanged(List<WifiP2pDevice> wifiP2pDevices) {
                for (WifiP2pDevice wifiP2pDevice : wifiP2pDevices) {
                    // Matching is by exact, case-sensitive device name, and the first match in a
                    // list update wins.
                    if (TextUtils.equals(wifiP2pDevice.deviceName, deviceName)) {
                        WiFiDirectManager.getInstance().stopDiscoverPeersLoop();
                        WiFiDirectManager.getInstance().remodeWifiP2pDeviceListObserver(this);
                        callbackFuture.onResponse(wifiP2pDevice);
                        break;
                    }
                }
            }
        };
        WiFiDirectManager.getInstance().addWifiP2pDeviceListObserver(observer);
        WiFiDirectManager.getInstance().startDiscoverPeersLoop();

        CompletableFuture<WifiP2pDevice> future = new CompletableFuture<>();
        try {
            // Waits on the calling thread up to 30 seconds, so a timeout or an interrupt lands in
            // the catch.
            WifiP2pDevice result = callbackFuture.get(30, TimeUnit.SECONDS);
            Timber.i("discoverWifiP2pDeviceFuture :" + result);
            future.complete(result);
        } catch (Exception ignored) {
            Timber.w("discoverWifiP2pDeviceFuture timeout!");
            // get wraps a failure of callbackFuture in an ExecutionException, so the cause is
            // unwrapped; a TimeoutException has no cause and is passed on as is.
            future.completeExceptionally(ignored.getCause() != null ? ignored.getCause() : ignored);
        } finally {
            // Discovery is stopped and the observer removed on every outcome, repeating what the
            // observer already did after a match.
            WiFiDirectManager.getInstance().stopDiscoverPeersLoop();
            WiFiDirectManager.getInstance().remodeWifiP2pDeviceListObserver(observer);
        }

        return future;

    }

    private static CompletableFuture<WifiP2pInfo> connectWifiP2pDeviceFuture(WifiP2pDevice wifiP2pDevice) {
        CallbackFuture<WifiP2pInfo> callbackFuture = new CallbackFuture<>();

        // Fallback path: when the direct connection-info query shows no formed group, this
        // observer waits for a later update that does, then unregisters itself.
        Observer<WifiP2pInfo> observer = new Observer<WifiP2pInfo>() {
            @Override
            public void onChanged(WifiP2pInfo wifiP2pInfo) {
                if (wifiP2pInfo != null && wifiP2pInfo.groupFormed) {
                    WiFiDirectManager.getInstance().remodeWifiP2pInfoObserver(this);
                    callbackFuture.onResponse(wifiP2pInfo);
                }
            }
        };
        // A false result from connect yields null connection info; the second stage passes the
        // value through unchanged.
        WiFiDirectManager.getInstance().connect(wifiP2pDevice, true)
                .thenApplyAsync(aBoolean -> {
                    if (!aBoolean) {
                        return null;
                    }
                    return WiFiDirectManager.getInstance().requestConnectionInfo().join();
                }).thenApplyAsync(wifiP2pInfo -> {
                    if (wifiP2pInfo == null) {
                        return null;
                    }
                    return wifiP2pInfo;
                })
                .whenComplete((wifiP2pInfo, throwable) -> {
                    if (wifiP2pInfo != null && wifiP2pInfo.groupFormed) {
                        callbackFuture.onResponse(wifiP2pInfo);
                        return;
                    }
                    WiFiDirectManager.getInstance().addWifiP2pInfoObserver(observer);
                    // If the wait below has already ended, by success or by the catch completing
                    // callbackFuture exceptionally, the observer just added is removed again at
                    // once.
                    if (callbackFuture.isDone()) {
                        WiFiDirectManager.getInstance().remodeWifiP2pInfoObserver(observer);
                    }
                });


        CompletableFuture<WifiP2pInfo> future = new CompletableFuture<>();
        try {
            WifiP2pInfo result = callbackFuture.get(30, TimeUnit.SECONDS);
            Timber.i("connectWifiP2pDeviceFuture :" + result);
            future.complete(result);
        } catch (Exception ignored) {
            Timber.w("connectWifiP2pDeviceFuture timeout!");
            // callbackFuture is marked done here, so a late whenComplete sees isDone and removes
            // its observer.
            callbackFuture.completeExceptionally(ignored);
            future.completeExceptionally(ignored.getCause() != null ? ignored.getCause() : ignored);
        } finally {
            WiFiDirectManager.getInstance().remodeWifiP2pInfoObserver(observer);
        }

        return future;

    }

}
