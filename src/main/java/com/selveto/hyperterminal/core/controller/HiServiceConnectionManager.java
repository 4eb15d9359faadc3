/*
 * Keeps bindings to a HiService entry-point service in each of a set of target packages, driven by
 * terminal-service rows stored in the local database for this device. init watches those rows and
 * calls connect or disconnect, and connect adds a package to targetPackages and binds to it.
 * Failed binds and lost connections go to startReconnectTimer, which retries after a delay up to
 * MAX_RETRY_COUNT times and then drops the package. getService answers callers at once or parks
 * their callbacks in waitingQueue until callbackWaitingQueue delivers the service, or null. The
 * shared maps and lists have no locking.
 */
package com.selveto.hyperterminal.core.controller;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.pm.PackageManager;
import android.os.IBinder;
import android.text.TextUtils;

import androidx.collection.ArrayMap;

import com.blankj.utilcode.util.AppUtils;
import com.selveto.hipay.core.IHiServiceEntryPoint;
import com.selveto.hyperterminal.data.HyperTerminalDatabase;
import com.selveto.nexo.base.thread.ThreadManager;
import com.selveto.nexo.base.utils.DeviceIdentifierUtils;
import com.selveto.nexo.base.utils.DistinctListLiveDataObserver;
import com.selveto.nexo.base.utils.MapUtils;
import com.selveto.nexo.base.utils.NullUtils;
import com.selveto.nexo.base.utils.functions.FunctionVoid1;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import timber.log.Timber;

/**
 * @describe: HiService 连接管理
 */
public class HiServiceConnectionManager {

    /**
     * Set only by init. Every bind, unbind and package lookup uses it, so init must run before
     * connect, disconnect or any path that reaches bindService.
     */
    private Context context;
    private static final long RECONNECT_INTERVAL = 5 * 1000; // 5秒后重连

    /**
     * Holds one entry per package whose bind was started. An entry is removed when bindService
     * returns false, and otherwise only unbindAllServices drops it.
     */
    private final Map<String, ServiceConnectionInfo> connectionMap = new HashMap<>();
    /**
     * Holds getService callbacks still waiting for a package's service, keyed by package. Each
     * list is delivered once and then removed by callbackWaitingQueue.
     */
    private final ArrayMap<String, List<FunctionVoid1<IHiServiceEntryPoint>>> waitingQueue = new ArrayMap<>();
    /**
     * Lists the packages that should stay bound. A reconnect is only scheduled for a package still
     * in this list, so removing a package stops further retries.
     */
    private final List<String> targetPackages = new ArrayList<>();
    /**
     * Retry counts per package, kept while a failed bind has left no entry in connectionMap.
     */
    private final Map<String, Integer> retryCounts = new HashMap<>();

    /**
     * Created when the class loads; it has no context until init is called.
     */
    private static HiServiceConnectionManager instance = new HiServiceConnectionManager();
    /**
     * Compared with retryCount in startReconnectTimer and getService; once three retries have been
     * scheduled, the package is given up.
     */
    private final int MAX_RETRY_COUNT = 3;

    private HiServiceConnectionManager() {
    }

    public static HiServiceConnectionManager getInstance() {
        return instance;
    }

    /**
     * The observer is registered on the UI thread, as LiveData.observeForever requires, and
     * nothing here ever removes it.
     */
    public void init(Context context) {
        this.context = context;
        // 自动监听数据库的变化，动态地开启/关闭连接
        ThreadManager.executeOnUI(
                () -> HyperTerminalDatabase.getInstance().terminalServiceDao().observeTerminalServiceBySn(DeviceIdentifierUtils.getIdentifier())
                        .observeForever(new DistinctListLiveDataObserver<>(list -> list.stream().forEach(ts -> {
                            // The test comes down to: this app is HyperTerminal, or HyperTerminal
                            // is not installed; otherwise the rows change no binding. An isEnabled
                            // value other than 0 or 1 also changes nothing, and the targetPackages
                            // checks stop repeated emissions of the same row from binding or
                            // unbinding twice.
                            if ("com.selveto.hyperterminal".equals(AppUtils.getAppPackageName()) ||
                                    !"com.selveto.hyperterminal".equals(AppUtils.getAppPackageName()) && !AppUtils.isAppInstalled("com.selveto.hyperterminal")) {
                                // 当前应用是 HyperTerminal，或未安装 HyperTerminal 时，按 TerminalService 的启用状态连接/断开对应的 HiService
                                if (ts.isEnabled.intValue() == 1 && !targetPackages.contains(ts.packageName)) {
                                    connect(ts.packageName);
                                } else if (ts.isEnabled.intValue() == 0 && targetPackages.contains(ts.packageName)) {
                                    disconnect(ts.packageName);
                                }
                            }
                        })))
        );
    }

    /**
     * A null or empty name falls back to the default package. A package already in targetPackages
     * is ignored even if its binding is broken. Adding a package clears its stored retry count, so
     * a fresh connect gets the full set of retries.
     */
    public void connect(String packageName) {
        if (TextUtils.isEmpty(packageName)) {
            packageName = "com.selveto.hipos";
        }

        Timber.d("Attempting to connect to package: %s", packageName);
        if (!targetPackages.contains(packageName)) {
            targetPackages.add(packageName);
            Timber.i("Added package to target list: %s", packageName);
            retryCounts.remove(packageName);
            connectService(packageName);
        }
    }

    /**
     * The package leaves targetPackages before the unbind, so a later onServiceDisconnected or
     * failed bind for it schedules no reconnect. A package that is not targeted is left alone, and
     * so are its waiting callbacks.
     */
    public void disconnect(String packageName) {
        if (TextUtils.isEmpty(packageName)) {
            packageName = "com.selveto.hipos";
        }

        Timber.d("Attempting to disconnect from package: %s", packageName);
        if (targetPackages.remove(packageName)) {
            Timber.i("Removed package from target list: %s", packageName);
            unbindService(packageName);
        }
    }

    private void connectService(String packageName) {
        Timber.d("Connecting service for package: %s", packageName);
        // Returns early when the package is connected. A package that is not installed goes
        // through disconnect, which also answers waiting callbacks with null.
        if (isServiceConnected(packageName)) {
            Timber.d("Service already connected for package: " + packageName);
            return;
        }

        if (!isPackageInstalled(packageName)) {
            Timber.w("Package not installed: %s", packageName);
            disconnect(packageName);
            return;
        }

        // The intent names an explicit component: the given package plus the fixed entry-point
        // class, so only that package's service can match.
        Intent intent = new Intent();
        intent.setClassName(packageName, "com.selveto.hiservices.HiServiceEntryPoint");

        Timber.d("Creating intent for service: %s/%s", packageName, "com.selveto.hiservices.HiServiceEntryPoint");

        // 更新连接状态为连接中
        MapUtils.ifPresentDo(connectionMap, packageName, info -> info.isConnecting = true);

        // Both callbacks look up the entry by package when they run, so they act on whatever
        // connectionMap holds at that moment, not on a captured object. A successful connection
        // clears isConnecting, stores the binder and hands the service to every queued callback.
        ServiceConnection connection = new ServiceConnection() {
            @Override
            public void onServiceConnected(ComponentName name, IBinder service) {
                Timber.d("Service connected: %s", name.getPackageName());
                ServiceConnectionInfo connectionInfo = connectionMap.get(packageName);

                if (connectionInfo == null) {
                    connectionInfo = new ServiceConnectionInfo(this);
                }
                connectionInfo.isConnecting = false;
                connectionInfo.service = IHiServiceEntryPoint.Stub.asInterface(service);
                connectionInfo.connected = true;
                // Only the entry's count is reset here; the per-package count in retryCounts keeps
                // its value until connect is called again.
                connectionInfo.retryCount = 0;
                callbackWaitingQueue(packageName, connectionInfo.service);
            }

            @Override
            public void onServiceDisconnected(ComponentName name) {
                Timber.w("Service disconnected: %s", name.getPackageName());
                ServiceConnectionInfo connectionInfo = connectionMap.get(packageName);

                if (connectionInfo != null) {
                    connectionInfo.connected = false;
                    connectionInfo.service = null;
                    connectionInfo.isConnecting = false;
                    // The binding is released before the reconnect timer binds again with a new
                    // ServiceConnection, so two bindings for the package are never held at once.
                    if (connectionInfo.bound) {
                        context.unbindService(connectionInfo.connection);
                        connectionInfo.bound = false;
                    }
                    startReconnectTimer(packageName); // 启动重连定时器
                } else {
                    Timber.w("ServiceConnectionInfo not found for package: %s onServiceDisconnected", packageName);
                }
            }
        };

        // The entry is stored before bindService so that onServiceConnected finds it when it runs.
        // A new entry starts with retryCount 0 and replaces any earlier entry for the package.
        ServiceConnectionInfo connectionInfo = new ServiceConnectionInfo(connection);
        connectionMap.put(packageName, connectionInfo);

        boolean bound = context.bindService(intent, connection, Context.BIND_AUTO_CREATE);
        connectionInfo.bound = bound;
        // On failure the entry is dropped, so startReconnectTimer reads the count from
        // retryCounts. For example, three failed binds in a row store 1, 2 and 3; on the fourth
        // failure the count is 3, so the package leaves targetPackages and waiting callbacks get
        // null, after four bindService calls in all.
        if (!bound) {
            Timber.e("Failed to bind service for package: %s", packageName);
            connectionMap.remove(packageName); // 移除失败的连接信息

            Timber.i("Removed ServiceConnectionInfo due to bind failure for package: %s", packageName);

            startReconnectTimer(packageName); // 启动重连定时器
        } else {
            Timber.i("Successfully initiated binding to service for package: %s", packageName);
        }
    }

    /**
     * Calls unbindService only when the entry still holds a binding. The entry stays in
     * connectionMap; only unbindAllServices clears it.
     */
    private void unbindService(String packageName) {
        Timber.d("Unbinding service for package: %s", packageName);
        ServiceConnectionInfo connectionInfo = connectionMap.get(packageName);
        if (connectionInfo != null && connectionInfo.bound) {
            context.unbindService(connectionInfo.connection);
            Timber.i("Unbound service for package: %s", packageName);
            connectionInfo.bound = false;
            connectionInfo.connected = false;
            connectionInfo.service = null;
        } else {
            if (connectionInfo == null)
                Timber.w("ServiceConnectionInfo not found for package: %s during unbind", packageName);
            else
                Timber.d("Service for package %s was not connected, no need to unbind.", packageName);
        }

        // 总是处理等待队列，回调 null，以防等待的线程一直阻塞
        callbackWaitingQueue(packageName, null);
    }

    /**
     * Passes the service, or null, to every callback queued for the package, then removes the list
     * whether it was empty, absent or full.
     */
    private void callbackWaitingQueue(String packageName, IHiServiceEntryPoint service) {
        List<FunctionVoid1<IHiServiceEntryPoint>> waitingQueue1 = waitingQueue.get(packageName);
        if (waitingQueue1 != null && !waitingQueue1.isEmpty()) {
            Timber.i("callback waiting queue[%s]: %s", waitingQueue1.size(), packageName);
            waitingQueue1.forEach(callback -> callback.invoke(service));
        }
        waitingQueue.remove(packageName);
    }

    public void unbindAllServices() {
        Timber.i("Unbinding all services.");
        // 遍历所有已连接的服务并解除绑定
        for (String packageName : new ArrayList<>(connectionMap.keySet())) {
            unbindService(packageName);
        }
        connectionMap.clear();
        Timber.i("Cleared connection map.");
    }

    /**
     * Answers null at once when the package has no entry, or when it is not connected and its
     * entry has used all its retries. A present service is passed at once; a missing one means a
     * bind is pending, so the callback waits in waitingQueue for onServiceConnected, a give-up or
     * an unbind. The callback may therefore run on the caller's thread or later, from another
     * path.
     */
    public void getService(String packageName, FunctionVoid1<IHiServiceEntryPoint> callback) {
        ServiceConnectionInfo connectionInfo = connectionMap.get(packageName);

        if (connectionInfo == null || (!connectionInfo.connected && connectionInfo.retryCount >= MAX_RETRY_COUNT)) {
            Timber.w("Service not found[%s]: %s", packageName, NullUtils.nullSafeGet(() -> connectionInfo.retryCount));
            callback.invoke(null);
            return;
        }

        // 服务对象为空，说明正在连接中
        if (connectionInfo.service == null) {
            // getOrDefault followed by put creates the list for the first waiter and appends to it
            // for later ones.
            List<FunctionVoid1<IHiServiceEntryPoint>> currentList = waitingQueue.getOrDefault(packageName, new ArrayList<>());
            currentList.add(callback);
            Timber.i("add to waiting queue: %s, current queue size: %s", packageName, currentList.size());
            waitingQueue.put(packageName, currentList);

            // 如果重试次数大于指定重连次数，表示已经无法连接上 HiService，此时需要重置重试次数
            // 重新继续重连
            if (!connectionInfo.isConnecting && connectionInfo.retryCount >= MAX_RETRY_COUNT) {
                connectionInfo.retryCount = 0;
                connect(packageName);
            }
        } else {
            callback.invoke(connectionInfo.service);
        }
    }

    /**
     * True only between onServiceConnected and a disconnect or unbind; a bind that has started but
     * not finished counts as not connected.
     */
    public boolean isServiceConnected(String packageName) {
        ServiceConnectionInfo connectionInfo = connectionMap.get(packageName);
        return connectionInfo != null && connectionInfo.connected;
    }

    private boolean isPackageInstalled(String packageName) {
        try {
            // getPackageInfo throws NameNotFoundException for an unknown package, and that
            // exception is the only signal this check uses.
            context.getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /**
     * Checks run in this order: a package that is not targeted does nothing. When retries are used
     * up or the package is gone, targeting stops and waiters get null. Otherwise one more attempt
     * is counted and the bind is retried after RECONNECT_INTERVAL.
     */
    private void startReconnectTimer(String packageName) {
        Timber.d("Starting reconnect timer for package: %s", packageName);
        if (!targetPackages.contains(packageName)) {
            Timber.d("Package %s not in target list, not starting reconnect timer.", packageName);
            return;
        }

        ServiceConnectionInfo connectionInfo = connectionMap.get(packageName);

        // connectionInfo 不存在的情况，说明绑定失败，连接信息已被移除
        // connectionInfo 存在的情况，说明是 onServiceDisconnected 回调被调用。两种情况都需要继续重连。

        if (connectionInfo == null) {
            Timber.w("ServiceConnectionInfo not found for package: %s, creating new one for reconnect timer.", packageName);
            // Creates an object used only for counting, with no connection. It is never put in
            // connectionMap, so its count survives only through retryCounts.
            connectionInfo = new ServiceConnectionInfo(null); // 创建一个新的 ServiceConnectionInfo 用于计数
            connectionInfo.retryCount = retryCounts.getOrDefault(packageName, 0);
        }

        // The >= test stops a count already at the limit, so the retries scheduled are the ones
        // that raise the count from 0 to 1, 1 to 2 and 2 to 3.
        if (connectionInfo.retryCount >= MAX_RETRY_COUNT) {
            Timber.w("Reached maximum retry count for package: %s", packageName);
            targetPackages.remove(packageName); // 达到最大重试次数，从目标列表中移除
            callbackWaitingQueue(packageName, null);
            waitingQueue.remove(packageName);
            return;
        }

        // This is checked before counting, so an uninstalled package ends retrying without using
        // an attempt.
        if (!isPackageInstalled(packageName)) {
            Timber.w("Package not installed, stop reconnecting: %s", packageName);
            callbackWaitingQueue(packageName, null);
            waitingQueue.remove(packageName);
            targetPackages.remove(packageName);
            return;
        }

        connectionInfo.retryCount++;
        // The count is stored per package so it survives the entry being removed, or replaced by a
        // new one that starts at 0.
        retryCounts.put(packageName, connectionInfo.retryCount);
        Timber.i("Reconnect attempt #%d for package: %s", connectionInfo.retryCount, packageName);

        // The 5000 ms wait runs on its own thread, so the caller is not blocked. connectService
        // then runs on the UI thread.
        new Thread(() -> {
            try {
                Timber.d("Waiting %dms to reconnect to %s", RECONNECT_INTERVAL, packageName);
                Thread.sleep(RECONNECT_INTERVAL);
                ThreadManager.executeOnUI(() -> connectService(packageName));
            } catch (InterruptedException e) {
                Timber.e("Reconnect timer interrupted: %s", e.getMessage());
            }
        }).start();
    }

    /**
     * Holds the binding state of one package. bound says whether unbindService must be called,
     * while connected and service are set together in onServiceConnected and cleared together.
     * connection is null only for the counting object made in startReconnectTimer.
     */
    private static class ServiceConnectionInfo {
        public final ServiceConnection connection;
        public boolean connected;
        public boolean bound;
        public boolean isConnecting = false;
        public int retryCount;
        public IHiServiceEntryPoint service;

        public ServiceConnectionInfo(ServiceConnection connection) {
            this.connection = connection;
            this.connected = false;
            this.retryCount = 0;
        }
    }
}
