/*
 * Runs repeated device discovery for as long as the owning fragment lives, tying its scheduler to
 * the fragment through a lifecycle observer registered in start. Ticks fire every 3 seconds, or
 * every 6 on an S30 model, on one background thread. onStop and onStart toggle isPause so that
 * ticks do nothing while the fragment is stopped, and onDestroy shuts the scheduler down and drops
 * the fragment reference. Each tick picks workers as DiscoverServiceTask does, except that a HiPOS
 * device with an explicit method set first disables all channels. Unpaused ticks are counted, and
 * once the count reaches maxCount a timeout toast appears and the host activity is finished.
 */
package com.selveto.hyperterminal.core.choosetarget;

import android.content.Context;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.LifecycleOwner;

import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.blankj.utilcode.util.Utils;
import com.selveto.hiservices.base.ConnectionMethod;
import com.selveto.hyperterminal.core.common.HiPOSUtils;
import com.selveto.hyperterminal.services.remote.worker.DiscoverBluetoothWorker;
import com.selveto.hyperterminal.services.remote.worker.DiscoverDockWorker;
import com.selveto.hyperterminal.services.remote.worker.DiscoverLANWorker;
import com.selveto.hyperterminal.services.remote.worker.DiscoverUSBWorker;
import com.selveto.hyperterminal.services.remote.worker.DiscoverUartWorker;
import com.selveto.hyperterminal.services.remote.worker.DiscoverWanWorker;
import com.selveto.hyperterminal.services.remote.worker.DiscoverWiFiDirectWorker;
import com.selveto.hyperterminal.services.remote.worker.DiscoverWirelessDockWorker;
import com.selveto.hyperterminal.transport.TransportManager;
import com.selveto.hyperterminal.transport.common.TransportSettings;
import com.selveto.nexo.base.thread.ThreadManager;
import com.selveto.nexo.base.ui.BaseFragment;
import com.selveto.nexo.scap.sdkal.NSDKDeviceSDK;

import java.lang.reflect.Type;
import java.util.Set;
import java.util.Timer;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

import timber.log.Timber;

public class DiscoverTask {
    private ScheduledExecutorService scheduler;
    WifiManager manager = (WifiManager) Utils.getApp().getSystemService(Context.WIFI_SERVICE);
    private Timer discoverTimer;
    /**
     * Counts the ticks that got past the pause check; it is compared with maxCount before being
     * incremented, so the first tick sees 0.
     */
    private int count = 0;
    /**
     * Public so the caller can set a timeout in ticks, and the default Integer.MAX_VALUE leaves it
     * practically unreachable. For example, maxCount 10 at a 3-second interval makes the eleventh
     * unpaused tick, about 30 seconds after the first, show the toast.
     */
    public int maxCount = Integer.MAX_VALUE;
    BaseFragment fragment;
    private AlertDialog wifiDialog = null;
    private String methods;
    private Set<String> methodSet;

    /**
     * Starts false, so ticks run until an onStop callback arrives.
     */
    private boolean isPause = false;

    private static final int DEFAULT_DISCOVER_INTERVAL = 3;
    
    /**
     * Used when Build.MODEL equals "S30", ignoring case.
     */
    private static final int S30_DISCOVER_INTERVAL = 6;
    
    /**
     * The fragment must be non-null when start is called, since start reads its lifecycle.
     */
    public DiscoverTask(BaseFragment fragment) {
        this.fragment = fragment;
    }

    public void start() {
        // Registering before scheduling lets the lifecycle replay the fragment's current state to
        // this observer before the first tick runs.
        fragment.getLifecycle().addObserver(new DefaultLifecycleObserver() {
            @Override
            public void onStart(@NonNull LifecycleOwner owner) {
                isPause = false;
                Timber.d("-------------onStart");
            }

            @Override
            public void onStop(@NonNull LifecycleOwner owner) {
                isPause = true;
                Timber.d("-------------onStop");
            }

            @Override
            public void onDestroy(@NonNull LifecycleOwner owner) {
                Timber.e("-------ondestroy discover timer is cancel");
                if (discoverTimer !=null){
                    discoverTimer.cancel();
                }

                // 清理 scheduler
                if (scheduler != null && !scheduler.isShutdown()) {
                    // The main thread waits up to 5 seconds for a running tick before shutdownNow
                    // interrupts it.
                    scheduler.shutdown();
                    try {
                        // 等待最多 5 秒终止现有任务
                        if (!scheduler.awaitTermination(5, TimeUnit.SECONDS)) {
                            // 超时后强制关闭
                            scheduler.shutdownNow();
                        }
                    } catch (InterruptedException e) {
                        // 如果等待被中断，强制关闭并恢复中断状态
                        scheduler.shutdownNow();
                        Thread.currentThread().interrupt();
                    } finally {
                        scheduler = null;
                    }
                }

                // A UI task queued by the timeout branch can still run after this, which is why
                // that task re-reads the field.
                fragment = null;
            }
        });

        if (!HiPOSUtils.isHiPOS() && HiPOSUtils.isHiPOSInstalled()) {

        }
        if (!TransportSettings.usbTransportEnable().get() && TransportSettings.serialTransportEnable().get()){

        }
        
        // 自定义定时发现
        scheduler = Executors.newScheduledThreadPool(1);
        // The interval is computed once here and stays fixed for the life of this scheduler, and
        // the first tick runs at once.
        scheduler.scheduleAtFixedRate(
                this::startDiscover,
                0,
                getDiscoverIntervalSeconds(),
                TimeUnit.SECONDS
        );
        TransportSettings.connectionMethod().observe(fragment.getLifecycle(), methods -> {

        });
    }
    
    /**
     * 获取发现间隔时间（秒）
     * 不同型号设备的发现间隔不同
     */
    private int getDiscoverIntervalSeconds() {
        String model = android.os.Build.MODEL;
        if ("S30".equalsIgnoreCase(model)) {
            return S30_DISCOVER_INTERVAL;
        }
        return DEFAULT_DISCOVER_INTERVAL;
    }

    /**
     * Public, so a direct call also counts toward maxCount just like a scheduled tick.
     */
    public void startDiscover() {
        // If the fragment is stopped, don't discover
        if (isPause) {
            // Returning here also skips count++, so time spent stopped does not count toward the
            // timeout.
            return;
        }
        TransportManager.getInstance().printCurrentTransportStatus();
        if (HiPOSUtils.isHiPOSInstalled()) {
            // If HiPOS is installed, discover serial first
            if (TransportSettings.serialTransportEnable().get() && NSDKDeviceSDK.getInstance().isSupportUart3()) {
                DiscoverUartWorker.doSerialDiscover();
            }

            if (TransportSettings.lanTransportEnable().get()) {
                DiscoverLANWorker.doDiscover();
            }
            if (TransportSettings.usbTransportEnable().get()) {
                DiscoverUSBWorker.doUsbDiscover();
            }
            if (TransportSettings.btTransportEnable().get()) {
                DiscoverBluetoothWorker.doDiscover();
            }
            if (TransportSettings.wanTransportEnable().get()) {
                DiscoverWanWorker.doWanDiscover();
            }
            if (TransportSettings.p2pTransportEnable().get()) {
                DiscoverWiFiDirectWorker.doDiscover();
            }
            if (TransportSettings.dockTransportEnable().get()){
                DiscoverDockWorker.doDockDiscover();
            }
            
            if (TransportSettings.wirelessDockTransportEnable().get()){
                DiscoverWirelessDockWorker.doWirelessDockDiscover();
            }
        } else {
            methods = TransportSettings.connectionMethod().get();
            if (!TextUtils.isEmpty(methods)) {
                Type SetType = GsonUtils.getSetType(String.class);
                methodSet = GsonUtils.fromJson(methods, SetType);
            } else {
                methodSet = null;
            }
            if (methodSet != null && !methodSet.isEmpty()) {
                if (HiPOSUtils.isHiPOS()) {
                    // On a HiPOS device with an explicit method set, every channel is disabled on
                    // each tick before only the listed workers run.
                    TransportManager.getInstance().disableAllChannels();
                }

                if (methodSet.contains(ConnectionMethod.LAN.name())) {
                    DiscoverLANWorker.doDiscover();
                }
                if (methodSet.contains(ConnectionMethod.USB.name())) {
                    DiscoverUSBWorker.doUsbDiscover();
                }
                if (methodSet.contains(ConnectionMethod.BLUETOOTH.name())) {
                    DiscoverBluetoothWorker.doDiscover();
                }
                if (methodSet.contains(ConnectionMethod.UART.name())) {
                    DiscoverUartWorker.doSerialDiscover();
                }
                if (methodSet.contains(ConnectionMethod.WAN.name())) {
                    DiscoverWanWorker.doWanDiscover();
                }
                if (methodSet.contains(ConnectionMethod.DOCK.name())) {
                    DiscoverDockWorker.doDockDiscover();
                }
                if (methodSet.contains(ConnectionMethod.WIRELESS_DOCK.name())) {
                    DiscoverWirelessDockWorker.doWirelessDockDiscover();
                }
            } else {
                // A null or empty method set runs all seven workers, still without Wi-Fi Direct,
                // which only the HiPOS-installed branch starts.
                DiscoverLANWorker.doDiscover();
                DiscoverUSBWorker.doUsbDiscover();
                DiscoverUartWorker.doSerialDiscover();
                DiscoverBluetoothWorker.doDiscover();
                DiscoverWanWorker.doWanDiscover();
                DiscoverDockWorker.doDockDiscover();
                DiscoverWirelessDockWorker.doWirelessDockDiscover();
            }
        }

        // Once reached, this fires again on every later unpaused tick, since count keeps rising
        // and nothing here stops the scheduler.
        if (count >= maxCount) {
            ToastUtils.showShort("Operation timed out");

            if (fragment != null && fragment.getActivity() != null) {
                ThreadManager.executeOnUI(() -> {
                    // Reads the field once into a local, because onDestroy may null it between the
                    // check above and this task running on the UI thread.
                    BaseFragment current = fragment;
                    if (current != null && current.getActivity() != null) {
                        current.getActivity().finish();
                    }
                });
            }
        }
        count++;
    }
}
