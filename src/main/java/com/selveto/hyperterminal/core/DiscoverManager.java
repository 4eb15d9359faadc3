/*
 * Runs repeated terminal discovery over the enabled transport channels and merges two database
 * views into one map for a listener: other discovered terminals with their services, and this
 * device's own services. start registers observers on the transport settings and schedules
 * executeDiscover every 3 seconds on a single-thread scheduler, which calls the per-channel
 * discovery workers. Two LiveData observers feed updateOtherTerminalServices and
 * setCurrentTerminalServices, which both end in updateDiscoverResult; they share lastUpdateTime as
 * a 1000 ms throttle. stop removes the observers and shuts the scheduler down, and LiveData
 * observer calls are made on the UI thread because LiveData requires the main thread for them.
 */
package com.selveto.hyperterminal.core;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import androidx.core.app.ActivityCompat;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;

import com.blankj.utilcode.util.ToastUtils;
import com.blankj.utilcode.util.Utils;
import com.selveto.hipos.parameter.data.DatabaseManager;
import com.selveto.hipos.parameter.data.Setting;
import com.selveto.hyperterminal.core.common.HiPOSUtils;
import com.selveto.hyperterminal.core.common.NetworkUtils;
import com.selveto.hyperterminal.data.HyperTerminalDatabase;
import com.selveto.hyperterminal.data.channel.TerminalChannel;
import com.selveto.hyperterminal.data.devicelist.DeviceAccess;
import com.selveto.hyperterminal.data.service.TerminalService;
import com.selveto.hyperterminal.data.terminal.DiscoveredTerminal;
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
import com.selveto.nexo.base.utils.DeviceIdentifierUtils;
import com.selveto.nexo.base.utils.NullUtils;
import com.selveto.nexo.base.utils.functions.FunctionVoid1;
import com.selveto.nexo.scap.sdkal.NSDKDeviceSDK;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicLong;
import java.util.stream.Collectors;

import timber.log.Timber;

/**
 * Discover管理器 - 使用配置观察者和回调机制 专门处理设备发现功能
 */
public class DiscoverManager {
    /**
     * Volatile so that double-checked locking in getInstance publishes a fully built instance
     * before other threads see it as non-null.
     */
    private static volatile DiscoverManager instance;
    // 线程安全的运行标志
    private final AtomicBoolean isRunning = new AtomicBoolean(false);
    /**
     * Time of the last update pushed to a worker, shared by both database observers; 0 lets the
     * next emission through at once.
     */
    private final AtomicLong lastUpdateTime = new AtomicLong(0);
    // Handler用于UI线程操作
    private final Handler handler = new Handler(Looper.getMainLooper());
    // 搜索次数最大值的限制
    public int maxCount = Integer.MAX_VALUE;
    // 当前discover请求次数
    private int count = 0;
    /**
     * Created anew on each successful start and set to null at the end of stop.
     */
    private ScheduledExecutorService scheduler;
    /**
     * Kept with its observer so the pair can be detached before a new query replaces it, and in
     * stop.
     */
    private LiveData<Map<DiscoveredTerminal, List<TerminalService>>> discoverTerminalObservable;
    private Observer<Map<DiscoveredTerminal, List<TerminalService>>> discoverTerminalObserver;
    private DiscoverListener discoverListener;
    /**
     * Rebuilt by waitAccessList before each merge; an empty list means no whitelist filtering.
     */
    private List<String> accessSnList;
    /**
     * Volatile because the observers write these on the UI thread while updateDiscoverResult reads
     * them on worker threads.
     */
    private volatile Map<DiscoveredTerminal, List<TerminalService>> otherTerminalServices = new HashMap<>();
    private volatile List<TerminalService> currentTerminalServices = new ArrayList<>();
    /**
     * Runs on the main handler after a throttled emission; it passes only the stored
     * other-terminal map, but updateDiscoverResult also reads the stored current-device list, so a
     * held-back current-device emission is delivered too.
     */
    private final Runnable throttledUpdate = () -> {
        lastUpdateTime.set(System.currentTimeMillis());
        ThreadManager.execute(() -> this.updateOtherTerminalServices(otherTerminalServices));
    };
    /**
     * 配置观察者
     */
    private final FunctionVoid1<Boolean> lanObserver = enabled -> {
        // The flag is only logged; the channel list is rebuilt from all current settings and
        // network state, and each transport observer below does the same.
        Timber.d("LAN transport changed: " + enabled);
        initDiscoverDatabaseObserve(initChannelList());
    };
    private final FunctionVoid1<Boolean> usbObserver = enabled -> {
        Timber.d("USB transport changed: " + enabled);
        initDiscoverDatabaseObserve(initChannelList());
    };
    private final FunctionVoid1<Boolean> serialObserver = enabled -> {
        Timber.d("Serial transport changed: " + enabled);
        initDiscoverDatabaseObserve(initChannelList());
    };
    private final FunctionVoid1<Boolean> btObserver = enabled -> {
        Timber.d("Bluetooth transport changed: " + enabled);
        initDiscoverDatabaseObserve(initChannelList());
    };
    private final FunctionVoid1<Boolean> dockObserver = enabled -> {
        Timber.d("Dock transport changed: " + enabled);
        initDiscoverDatabaseObserve(initChannelList());
    };
    private final FunctionVoid1<Boolean> wldObserver = enabled -> {
        Timber.d("Wireless dock transport changed: " + enabled);
        initDiscoverDatabaseObserve(initChannelList());
    };

    /**
     * 私有构造函数，初始化当前终端服务观察
     */
    private DiscoverManager() {
        // Observation of this device's services starts once per instance and is not removed by
        // stop.
        initCurrentTerminalServiceObserve();
    }

    /**
     * 获取单例实例 - 使用双重检查锁定确保线程安全
     */
    public static DiscoverManager getInstance() {
        // The outer null check avoids taking the lock after the instance exists; the inner one
        // stops two threads that both passed it from building two instances.
        if (instance == null) {
            synchronized (DiscoverManager.class) {
                if (instance == null) {
                    instance = new DiscoverManager();
                }
            }
        }
        return instance;
    }

    /**
     * Builds the channel codes handed to the discovered-terminal query. Off HiPOS, all eight codes
     * are added regardless of settings or network; on HiPOS, each code needs its setting on, LAN
     * and WAN also need a live network and WiFi Direct needs P2P. Example: HiPOS with the LAN
     * setting on but no LAN link, and only USB otherwise enabled, gives [3].
     */
    private ArrayList<Integer> initChannelList() {
        boolean wanEnable = NetworkUtils.hasWan(); // 检测是否 可用
        boolean lanEnable = NetworkUtils.hasLan(); // 检测是否 可用
        // 检测网络是否可用
        Timber.i("network check: lanEnable: %s, wanEnable: %s,TransportSettings.lanTransportEnable().get():%b",
                lanEnable, wanEnable, TransportSettings.lanTransportEnable().get());
        // 创建并配置 ArrayList
        ArrayList<Integer> channel_list = new ArrayList<>();
        // 检查设备是否为 HiPOS 设备
        if (!HiPOSUtils.isHiPOS()) {
            // 添加通用接口到数组
            // LAN
            channel_list.add(0);
            // USB
            channel_list.add(3);
            // Bluetooth
            channel_list.add(4);
            // WiFi Direct
            channel_list.add(10);
            // Serial
            channel_list.add(1);
            // WAN
            channel_list.add(5);
            // remote dock
            channel_list.add(2);
            // Code 6 is the wireless dock code used in the HiPOS branch below.
            channel_list.add(6);
        } else {
            // LAN 传输检查
            if (TransportSettings.lanTransportEnable().get() && lanEnable) {
                channel_list.add(0); // LAN
            }
            if (TransportSettings.p2pTransportEnable().get() && NetworkUtils.hasP2p()) {
                channel_list.add(10); // WiFi Direct
            }
            if (TransportSettings.usbTransportEnable().get()) {
                channel_list.add(3); // USB
            }
            // Serial 传输检查
            if (TransportSettings.serialTransportEnable().get()) {
                channel_list.add(1); // Serial
            }
            // 蓝牙传输检查
            if (TransportSettings.btTransportEnable().get()) {
                channel_list.add(4); // Bluetooth
            }
            // WAN 传输检查
            if (TransportSettings.wanTransportEnable().get() && wanEnable) {
                channel_list.add(5); // WAN
            }
            // remote dock 传输检查
            if (TransportSettings.dockTransportEnable().get()) {
                channel_list.add(2); // remote dock
            }
            if (TransportSettings.wirelessDockTransportEnable().get()) {
                channel_list.add(6); // wireless dock
            }
        }
        lastUpdateTime.set(0);
        return channel_list;
    }

    /**
     * Replaces the discovered-terminal query; runs on the UI thread because LiveData's
     * observeForever and removeObserver must be called there.
     */
    private void initDiscoverDatabaseObserve(ArrayList<Integer> channel_list) {
        ThreadManager.executeOnUI(() -> {
            // 停止之前的数据库观察
            if (discoverTerminalObservable != null && discoverTerminalObserver != null) {
                discoverTerminalObservable.removeObserver(discoverTerminalObserver);
            }
            Setting setting = DatabaseManager.getInstance().settingDao().getSetting("WhitelistEnable");
            // A missing setting falls back to "false", so the whitelist counts as off.
            boolean whitelistEnable = Boolean.parseBoolean(NullUtils.nullSafeGet(() -> setting.value, "false"));
            // The whitelist flag is passed to the query as 1 or 0.
            discoverTerminalObservable = HyperTerminalDatabase.getInstance().discoveredTerminalDao()
                    .observeCurrentAvailableTerminals(channel_list, whitelistEnable ? 1 : 0);
            // 添加数据库观察者
            discoverTerminalObserver = result -> {
                // This throttle shares lastUpdateTime with the current-terminal observer, so an
                // emission from either source within 1000 ms of the other's is held back and
                // delivered 1000 ms later. initChannelList resets the stamp to 0 so the first emission after a
                // channel change always passes.
                if (System.currentTimeMillis() - lastUpdateTime.get() < 1000) {
                    otherTerminalServices = result;
                    // Removing before posting collapses a burst into one delayed run with the
                    // latest result: emissions at 0, 300 and 600 ms deliver the first at once and
                    // the third at 1600 ms.
                    handler.removeCallbacks(throttledUpdate);
                    handler.postDelayed(throttledUpdate, 1000);
                    return;
                }
                lastUpdateTime.set(System.currentTimeMillis());
                otherTerminalServices = result;
                ThreadManager.execute(() -> {
                    this.updateOtherTerminalServices(otherTerminalServices);
                });
            };
            // observeForever is not bound to a lifecycle, so the observer stays active until
            // removed here on the next rebuild or in stop.
            discoverTerminalObservable.observeForever(discoverTerminalObserver);
        });
    }

    private void initCurrentTerminalServiceObserve() {
        // Watches the services of this device, looked up by its own identifier; this observer is
        // never removed.
        ThreadManager.executeOnUI(() -> HyperTerminalDatabase.getInstance().terminalServiceDao()
                .observeAvailableTerminalAvailableServiceBySn(DeviceIdentifierUtils.getIdentifier(), "", null)
                .observeForever(result -> {
                    // Same shared 1000 ms throttle as the discovered-terminal observer; a
                    // held-back result is picked up by throttledUpdate through the field set
                    // below.
                    if (System.currentTimeMillis() - lastUpdateTime.get() < 1000) {
                        currentTerminalServices = result;
                        handler.removeCallbacks(throttledUpdate);
                        handler.postDelayed(throttledUpdate, 1000);
                        return;
                    }
                    lastUpdateTime.set(System.currentTimeMillis());
                    currentTerminalServices = result;
                    ThreadManager.execute(() -> {
                        this.setCurrentTerminalServices(result);
                    });
                }));
    }

    /**
     * 设置Discover结果监听器
     */
    public void setDiscoverListener(DiscoverListener listener) {
        // The listener is called on whichever worker thread runs updateDiscoverResult, not on the
        // UI thread.
        this.discoverListener = listener;
    }

    /**
     * 启动Discover服务
     */
    public void start() {
        // Runs on every call, even when discovery is already running.
        refreshBtPeripherals();
        // Only the caller that flips the flag from false to true registers observers and creates
        // the scheduler, so repeated start calls do not stack them.
        if (isRunning.compareAndSet(false, true)) { // 线程安全的启动检查
            count = 0;
            Timber.d("DiscoverManager started");
            TransportSettings.lanTransportEnable().observe(lanObserver);
            TransportSettings.usbTransportEnable().observe(usbObserver);
            TransportSettings.serialTransportEnable().observe(serialObserver);
            TransportSettings.btTransportEnable().observe(btObserver);
            TransportSettings.dockTransportEnable().observe(dockObserver);
            TransportSettings.wirelessDockTransportEnable().observe(wldObserver);
            scheduler = Executors.newScheduledThreadPool(1);
            // Initial delay 0 runs the first discovery at once on the scheduler thread, then every
            // 3 seconds; at a fixed rate, an exception escaping executeDiscover cancels all later
            // runs.
            scheduler.scheduleAtFixedRate(this::executeDiscover, 0, 3, TimeUnit.SECONDS);
        } else {
            Timber.w("DiscoverManager is already running");
        }
    }

    /**
     * 停止Discover服务
     */
    public void stop() {
        if (isRunning.compareAndSet(true, false)) { // 线程安全的停止检查
            Timber.d("DiscoverManager stopping...");
            // 在UI线程中移除观察者
            ThreadManager.executeOnUI(() -> {
                TransportSettings.lanTransportEnable().removeObserver(lanObserver);
                TransportSettings.usbTransportEnable().removeObserver(usbObserver);
                TransportSettings.serialTransportEnable().removeObserver(serialObserver);
                TransportSettings.btTransportEnable().removeObserver(btObserver);
                TransportSettings.dockTransportEnable().removeObserver(dockObserver);
                TransportSettings.wirelessDockTransportEnable().removeObserver(wldObserver);
                if (discoverTerminalObservable != null) {
                    if (discoverTerminalObserver != null) {
                        discoverTerminalObservable.removeObserver(discoverTerminalObserver);
                    }
                    discoverTerminalObservable = null;
                }
            });
            // 停止定时任务
            if (scheduler != null && !scheduler.isShutdown()) {
                scheduler.shutdown();
                try {
                    // Waits up to 5 seconds for a running discovery round to finish before
                    // interrupting it.
                    if (!scheduler.awaitTermination(5, TimeUnit.SECONDS)) {
                        scheduler.shutdownNow();
                    }
                } catch (InterruptedException e) {
                    scheduler.shutdownNow();
                    Thread.currentThread().interrupt();
                } finally {
                    // Cleared so the next start builds a new scheduler.
                    scheduler = null;
                }
            }
            count = 0;
            Timber.d("DiscoverManager stopped");
        } else {
            Timber.w("DiscoverManager is not running");
        }
    }

    /**
     * 检查服务是否正在运行
     */
    public boolean isRunning() {
        return isRunning.get(); // 线程安全的状态检查
    }

    /**
     * 手动触发一次Discover
     */
    public void discoverNow() {
        // Runs synchronously on the caller's thread, may overlap a scheduled run, and counts
        // toward maxCount like one.
        if (isRunning.get()) {
            executeDiscover();
        }
    }

    /**
     * 实际执行Discover操作
     */
    private void executeDiscover() {
        // stop clears the flag before shutting the scheduler down, so a run that starts in between
        // returns here.
        if (!isRunning.get()) { // 最终安全检查，线程安全
            Timber.d("DiscoverManager is not running, skip discover");
            return;
        }
        // 打印当前传输层状态
        TransportManager.getInstance().printCurrentTransportStatus();
        // 发现设备
        if (HiPOSUtils.isHiPOSInstalled()) {
            if (TransportSettings.serialTransportEnable().get()) {
                if (NSDKDeviceSDK.getInstance().isSupportUart3()) {
                    DiscoverUartWorker.doSerialDiscover();
                }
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
            if (TransportSettings.dockTransportEnable().get()) {
                DiscoverDockWorker.doDockDiscover();
            }
            if (TransportSettings.wirelessDockTransportEnable().get()) {
                DiscoverWirelessDockWorker.doWirelessDockDiscover();
            }
        } else {
            DiscoverLANWorker.doDiscover();
            DiscoverUSBWorker.doUsbDiscover();
            DiscoverUartWorker.doSerialDiscover();
            DiscoverBluetoothWorker.doDiscover();
            DiscoverWanWorker.doWanDiscover();
            DiscoverDockWorker.doDockDiscover();
            DiscoverWirelessDockWorker.doWirelessDockDiscover();
        }
        // 检测搜索次数是否超过最大值，超过就认为时搜索超时，退出
        if (count >= maxCount) {
            ToastUtils.showShort("Operation timed out");
            // stop is handed to another thread because, called on the scheduler thread,
            // awaitTermination would wait on the running task itself for the full 5 seconds.
            ThreadManager.execute(() -> this.stop());
            return;
        }
        count++;
    }

    /**
     * Blocks until the whitelist is loaded, filters both sources by serial number, adds this
     * device under the key from createCurrentTerminal if it still has services, and calls the
     * listener on the current thread.
     */
    private void updateDiscoverResult() {
        waitAccessList();
        // A shallow copy, so removing entries below leaves the stored map intact.
        Map<DiscoveredTerminal, List<TerminalService>> result = new HashMap<>(otherTerminalServices);
        // filter
        if (accessSnList != null && !accessSnList.isEmpty()) {
            for (Iterator<Map.Entry<DiscoveredTerminal, List<TerminalService>>> iterator = result.entrySet().iterator(); iterator.hasNext(); ) {
                Map.Entry<DiscoveredTerminal, List<TerminalService>> entry = iterator.next();
                // Example: whitelist [A] with other terminals A and B leaves only A.
                if (!accessSnList.contains(entry.getKey().sn)) {
                    iterator.remove();
                }
            }
            // Iterates backwards so each removal does not shift indexes still to be visited;
            // removals change the list object held in the field, the same one handed in by the
            // observer or setter.
            for (int i = currentTerminalServices.size() - 1; i >= 0; i--) {
                if (!accessSnList.contains(currentTerminalServices.get(i).sn)) {
                    currentTerminalServices.remove(i);
                }
            }
        }
        // An empty current-device list adds no entry rather than an empty one.
        if (!currentTerminalServices.isEmpty()) {
            result.put(DiscoveredTerminal.createCurrentTerminal(), currentTerminalServices);
        }
        if (discoverListener != null) {
            discoverListener.onDiscoverResult(result);
        }
    }

    /**
     * Loads the whitelist on a ThreadManager thread and blocks the caller on a one-count latch
     * until it is done. The list is replaced with an empty one first, so a disabled whitelist
     * gives no filtering; on interrupt the stack trace is printed and the caller continues with
     * whatever list is there.
     */
    private void waitAccessList() {
        CountDownLatch cdl = new CountDownLatch(1);
        ThreadManager.execute(() -> {
            accessSnList = new ArrayList<>();
            Setting setting = DatabaseManager.getInstance().settingDao().getSetting("WhitelistEnable");
            boolean accessEnable = Boolean.parseBoolean(NullUtils.nullSafeGet(() -> setting.value, "false"));
            if (accessEnable) {
                List<DeviceAccess> dbList = HyperTerminalDatabase.getInstance().deviceAccessDao().getDeviceList();
                if (dbList != null) {
                    for (DeviceAccess item : dbList) {
                        // Null rows and rows without a serial number are skipped, so the list
                        // holds only non-null serials.
                        if (item == null || item.sn == null) {
                            continue;
                        }
                        accessSnList.add(item.sn); // 加入白名单
                    }
                }
            }
            cdl.countDown();
        });
        try {
            cdl.await();
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
    }

    /**
     * A null list becomes an empty one so updateDiscoverResult can test and filter it; direct
     * callers bypass the throttle.
     */
    public void setCurrentTerminalServices(List<TerminalService> terminalServices) {
        if (terminalServices == null) {
            this.currentTerminalServices = new ArrayList<>();
        } else {
            this.currentTerminalServices = terminalServices;
        }
        updateDiscoverResult();
    }

    /**
     * A null map becomes an empty one; like the setter above, this recomputes and delivers the
     * result immediately.
     */
    public void updateOtherTerminalServices(Map<DiscoveredTerminal, List<TerminalService>> others) {
        if (others == null) {
            this.otherTerminalServices = new HashMap<>();
        } else {
            this.otherTerminalServices = others;
        }
        updateDiscoverResult();
    }

    /**
     * Discover结果监听接口
     */
    public interface DiscoverListener {
        void onDiscoverResult(Map<DiscoveredTerminal, List<TerminalService>> terminals);
    }

    /**
     * Marks Bluetooth-channel peripherals as disconnected when the adapter is off or their device
     * is not connected. It returns early without an adapter, or when the connect permission is
     * missing on devices for which the SDK's device check returns false.
     */
    public void refreshBtPeripherals() {
        BluetoothAdapter bluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
        if (bluetoothAdapter == null) {
            return;
        }
        if (!NSDKDeviceSDK.getInstance().isNewlandDevice() &&
                ActivityCompat.checkSelfPermission(Utils.getApp(), "android.permission.BLUETOOTH_CONNECT") !=
                        PackageManager.PERMISSION_GRANTED) {
            return;
        }
        HyperTerminalDatabase.doWithDiscoveredTerminalDao(dao -> {
            // 蓝牙已关闭或设备未连接的外设需要断开
            List<String> deleteList = dao.getAllPeripheralsByChannel(4).stream().filter((entity) -> {
                if (!bluetoothAdapter.isEnabled()) {
                    return true;
                } else if (!TextUtils.isEmpty(entity.sn) && entity.sn.split(":").length - 1 > 1) {
                    BluetoothDevice bluetoothDevice = bluetoothAdapter.getRemoteDevice(entity.sn);
                    if (bluetoothDevice == null) {
                        return true;
                    } else {
                        boolean isConnect = false;
                        try {
                            // isConnected is called by reflection; if the lookup or call fails,
                            // isConnect stays false and the peripheral is disconnected.
                            Method isConnectMethod = bluetoothDevice.getClass().getMethod("isConnected");
                            isConnect = (boolean) isConnectMethod.invoke(bluetoothDevice);
                        } catch (IllegalAccessException | InvocationTargetException | NoSuchMethodException e) {
                            e.printStackTrace();
                        }
                        return !isConnect;
                    }
                } else {
                    return false;
                }
            }).map((tm) -> tm.sn).collect(Collectors.toList());
            if (!deleteList.isEmpty()) {
                // The matching serials are disconnected together in one call, and only when at
                // least one matched.
                HyperTerminalDatabase.getInstance().terminalChannelDao().disconnectPeripheral(deleteList, TerminalChannel.CHANNEL_BT);
            }
        });
    }

}
