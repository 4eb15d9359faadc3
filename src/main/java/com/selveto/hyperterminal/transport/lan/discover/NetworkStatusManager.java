/*
 * Tracks whether the device has LAN, WAN, both or no network and publishes this as an Integer in
 * LiveData. The constructor schedules init on the UI thread. init registers connectivity callbacks
 * for all networks and for the default network, plus a receiver for three hardware actions. Every
 * event calls refreshNetworkStateWithDelay, which reads NetworkUtils now and again 300 ms later.
 * Callers observe through observeNetworkStatus.
 */
package com.selveto.hyperterminal.transport.lan.discover;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.net.NetworkRequest;

import androidx.core.content.ContextCompat;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;

import com.blankj.utilcode.util.Utils;
import com.selveto.hyperterminal.core.common.NetworkUtils;
import com.selveto.nexo.base.thread.ThreadManager;

import timber.log.Timber;

public class NetworkStatusManager {

    /**
     * ONLY_LAN and ONLY_WAN add up to LAN_AND_WAN, which refreshNetworkState relies on.
     */
    public static final int NO_NETWORK = 0;
    public static final int ONLY_LAN = 1;
    public static final int ONLY_WAN = 2;
    public static final int LAN_AND_WAN = 3;

    /**
     * Created when the class loads, so init is queued by the first access to getInstance.
     */
    private static NetworkStatusManager instance = new NetworkStatusManager();

    private ConnectivityManager connectivityManager;
    private MutableLiveData<Integer> liveData;

    private NetworkStateCallback allNetworksCallback;
    private NetworkStateCallback defaultNetworkCallback;

    private NetworkStatusManager() {
        // Starts at NO_NETWORK, so observers get a value before the first refresh.
        liveData = new MutableLiveData<>(NO_NETWORK);
        liveData.postValue(NO_NETWORK);

        // Until this runs, connectivityManager is null and no callbacks are registered.
        ThreadManager.executeOnUI(this::init);
    }

    private void init() {
        Context application = Utils.getApp();
        connectivityManager = (ConnectivityManager) application.getSystemService(Context.CONNECTIVITY_SERVICE);
        // Without a ConnectivityManager nothing is registered and the state stays NO_NETWORK.
        if (connectivityManager == null) {
            Timber.e("ConnectivityManager is null");
            return;
        }

        // 注册为所有网络变化的回调
        NetworkRequest allRequest = new NetworkRequest.Builder().build();
        allNetworksCallback = new NetworkStateCallback("all");
        // The request adds no transport, so it does not filter by Wi-Fi, cellular or Ethernet.
        connectivityManager.registerNetworkCallback(allRequest, allNetworksCallback);

        // 注册为默认网络的回调
        defaultNetworkCallback = new NetworkStateCallback("default");
        // Reports changes of the system default network, such as a switch between networks.
        connectivityManager.registerDefaultNetworkCallback(defaultNetworkCallback);

        // 注册硬件事件的广播接收器
        registerHardwareEventReceiver(application);

        refreshNetworkState();
    }

    /**
     * 注册硬件事件接收器[监听network]
     *
     * @param application 应用实例
     */
    private void registerHardwareEventReceiver(Context application) {
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("com.selveto.pogo.action.POGO_PIN_ATTACHED");
        intentFilter.addAction("com.selveto.pogopin.CONNECTION_STATE_CHANGE");
        intentFilter.addAction("com.selveto.p2p.CONNECTION_STATE_CHANGE");
        NetworkChangeReceiver receiver = new NetworkChangeReceiver();
        // Exported, so broadcasts with these actions sent from outside this app are delivered.
        ContextCompat.registerReceiver(application, receiver, intentFilter, ContextCompat.RECEIVER_EXPORTED);
    }

    /**
     * 刷新网络连接状态
     * LAN & WAN 状态更新
     * <p>
     * 此方法是立即更新状态
     */
    private void refreshNetworkState() {
        boolean hasWan = NetworkUtils.hasWan();
        boolean hasLan = NetworkUtils.hasLan();
        Timber.i("network status: %s, %s", hasLan, hasWan);

        // Example: WAN and LAN gives 2 + 1 = 3 (LAN_AND_WAN); LAN only gives 0 + 1 = 1 (ONLY_LAN).
        int network = (hasWan ? ONLY_WAN : NO_NETWORK) + (hasLan ? ONLY_LAN : NO_NETWORK);
        // postValue accepts calls from any thread; the callbacks do not run on the UI thread.
        liveData.postValue(network);
    }

    /**
     * 立即更新一次，300ms后再更新一次
     */
    private void refreshNetworkStateWithDelay() {
        refreshNetworkState();
        // A second read 300 ms later publishes a state that changes shortly after the event.
        ThreadManager.executeOnUIDelay(300L, this::refreshNetworkState);
    }

    public static NetworkStatusManager getInstance() {
        return instance;
    }

    /**
     * LiveData delivers only while the owner is at least STARTED and removes the observer when the
     * owner is destroyed.
     */
    public void observeNetworkStatus(LifecycleOwner lifecycleOwner, Observer<Integer> observer) {
        liveData.observe(lifecycleOwner, observer);
    }

    /**
     * Tag仅用于区分[all/default] Callback回调打印Log
     */
    private class NetworkStateCallback extends ConnectivityManager.NetworkCallback {
        /**
         * The tag only marks log lines. Every callback method below triggers the same refresh.
         */
        private final String tag;

        NetworkStateCallback(String tag) {
            this.tag = tag;
        }

        @Override
        public void onAvailable(Network network) {
            Timber.d("NetworkCallback[%s] onAvailable: %s", tag, network);
            refreshNetworkStateWithDelay();
        }

        @Override
        public void onLost(Network network) {
            Timber.d("NetworkCallback[%s] onLost: %s", tag, network);
            refreshNetworkStateWithDelay();
        }

        @Override
        public void onUnavailable() {
            Timber.d("NetworkCallback[%s] onUnavailable", tag);
            refreshNetworkStateWithDelay();
        }

        @Override
        public void onCapabilitiesChanged(Network network, NetworkCapabilities networkCapabilities) {
            Timber.d("NetworkCallback[%s] onCapabilitiesChanged: %s", tag, network);
            refreshNetworkStateWithDelay();
        }
    }

    /**
     * Reacts to any of the three registered actions the same way; the intent's extras are not
     * read.
     */
    public class NetworkChangeReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            Timber.d("NetworkChangeReceiver action: %s", intent.getAction());
            refreshNetworkStateWithDelay();
        }
    }
}
