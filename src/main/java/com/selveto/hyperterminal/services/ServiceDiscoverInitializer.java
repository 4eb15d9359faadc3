/*
 * Runs at app startup through AndroidX Startup after HyperTerminalInitializer. On Android 8 and
 * later it first registers HiServiceInstallReceiver at runtime. Then, on a background thread, it
 * broadcasts the same discover action and flag that HiServiceInstallReceiver uses. Finally it
 * deletes stored terminal services whose packages are no longer installed.
 */
package com.selveto.hyperterminal.services;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;

import androidx.annotation.NonNull;
import androidx.startup.Initializer;

import com.blankj.utilcode.util.AppUtils;
import com.selveto.hyperterminal.data.HyperTerminalDatabase;
import com.selveto.hyperterminal.data.service.TerminalService;
import com.selveto.hyperterminal.init.HyperTerminalInitializer;
import com.selveto.nexo.base.thread.ThreadManager;
import com.selveto.nexo.base.utils.DeviceIdentifierUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Objects;

import kotlin.collections.CollectionsKt;

import timber.log.Timber;

public class ServiceDiscoverInitializer implements Initializer<Objects> {
    @Override
    public Objects create(@NonNull Context context) {
        // From Android 8 on, package broadcasts no longer reach the manifest's receiver.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            IntentFilter filter = new IntentFilter();
            filter.addAction(Intent.ACTION_PACKAGE_ADDED);
            filter.addAction(Intent.ACTION_PACKAGE_REMOVED);
            filter.addAction(Intent.ACTION_PACKAGE_REPLACED);
            filter.addAction(Intent.ACTION_PACKAGE_CHANGED);
            // Package actions carry a "package:" data URI, so without this scheme the filter would
            // match none of them.
            filter.addDataScheme("package");
            context.registerReceiver(new HiServiceInstallReceiver(), filter);
        }

        ThreadManager.execute(() -> {
            Timber.d("-------------------开始发送服务扫描广播");
            Intent intent = new Intent();
            intent.setAction("com.selveto.hyperterminal.ACTION_SERVICE_DISCOVER");
            intent.addFlags(Intent.FLAG_INCLUDE_STOPPED_PACKAGES);
            context.sendBroadcast(intent);
            // 如果服务应用被卸载了，服务清除
            HashMap<String, List<TerminalService>> mapping=new HashMap<>();
            HyperTerminalDatabase.getInstance().terminalServiceDao().getAvailableTerminalServiceBySn(DeviceIdentifierUtils.getIdentifier()).stream().forEach(ts -> {
                mapping.computeIfAbsent(ts.packageName, key -> new ArrayList<>()).add(ts);
            });
            // Rows of every uninstalled package are flattened into one array for a single delete
            // call; when all packages are still installed the array is empty.
            HyperTerminalDatabase.getInstance().terminalServiceDao().
                    delete(mapping.keySet().stream().filter(packageName->!AppUtils.isAppInstalled(packageName)).flatMap(packageName->mapping.get(packageName).stream()).toArray(TerminalService[]::new));
        });
        return null;
    }

    @NonNull
    @Override
    public List<Class<? extends Initializer<?>>> dependencies() {
        // Declaring HyperTerminalInitializer here makes Startup run it before create.
        return CollectionsKt.listOf(HyperTerminalInitializer.class);
    }
}
