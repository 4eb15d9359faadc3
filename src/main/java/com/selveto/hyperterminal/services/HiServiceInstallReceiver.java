/*
 * Reacts to package install, change, replace and removal broadcasts by asking service apps to
 * announce themselves again and by pruning stored state for removed packages. Every discovery
 * request goes through sendDiscoverServiceIntent, which broadcasts one fixed discover action. On
 * removal the receiver also drops the connection to that package and deletes its terminal service
 * rows for this device. On an uninstall that is not part of an update, it also deletes the
 * package's remembered services. Several branches compare the running app's package name with
 * "com.selveto.hyperterminal", so the host app and other apps that carry this receiver take
 * different paths.
 */
package com.selveto.hyperterminal.services;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.CollectionUtils;
import com.selveto.hyperterminal.core.controller.HiServiceConnectionManager;
import com.selveto.hyperterminal.data.HyperTerminalDatabase;
import com.selveto.hyperterminal.data.remember.RememberService;
import com.selveto.hyperterminal.transport.TransportManager;
import com.selveto.hyperterminal.transport.common.TransportSettings;
import com.selveto.nexo.base.thread.ThreadManager;
import com.selveto.nexo.base.utils.DeviceIdentifierUtils;

import java.util.List;
import java.util.stream.Collectors;

import timber.log.Timber;

public final class HiServiceInstallReceiver extends BroadcastReceiver {
    public static final String TAG = "ServiceInstallReceiver";

    @Override
    public void onReceive(Context context, Intent intent) {
        if (intent == null || intent.getAction() == null) {
            return;
        }
        Timber.d("--------------------Receive Broadcast，action:" + intent.getAction());
        switch (intent.getAction()) {
            case "android.intent.action.PACKAGE_REPLACED":
            case "android.intent.action.PACKAGE_CHANGED":
                sendDiscoverServiceIntent(context);
                break;
            case "android.intent.action.PACKAGE_REMOVED":
                // The removed package's name is the scheme-specific part of the "package:" data
                // URI, e.g. "package:com.example.svc" gives "com.example.svc".
                String packageName = intent.getData().getSchemeSpecificPart();
                HiServiceConnectionManager.getInstance().disconnect(packageName);
                HyperTerminalDatabase.doWithTerminalServiceDao(terminalServiceDao -> terminalServiceDao.deleteTerminalByPackage(packageName, DeviceIdentifierUtils.getIdentifier()));
                // 标记时卸载应用，需删除记住状态
                if (intent.getBooleanExtra(Intent.EXTRA_REPLACING, true) == false) {
                    // Remembered rows are cleared only when EXTRA_REPLACING is present and false;
                    // a missing extra defaults to true, so the removal half of an update keeps
                    // them.
                    HyperTerminalDatabase.doWithRememberServiceDao(rememberServiceDao -> {
                        // All remembered services are loaded and filtered in memory to rows whose
                        // sn is this device's identifier and whose packageName is the removed
                        // package.
                        List<RememberService> rememberLists = rememberServiceDao.getAllRememberService().stream()
                                .filter(rs -> DeviceIdentifierUtils.getIdentifier().equals(rs.sn) && packageName.equals(rs.packageName))
                                .collect(Collectors.toList());
                        if (CollectionUtils.isEmpty(rememberLists)) {
                            return;
                        }
                        rememberServiceDao.delete(rememberLists.toArray(new RememberService[0]));
                        // 业务服务应用程序卸载，如果记住了透传通道则关闭
                        if (rememberLists.stream().anyMatch(rs -> "PassThrough".equals(rs.serviceType))) {
                            // Passthrough is switched off when any of the deleted rows had
                            // serviceType "PassThrough".
                            TransportSettings.passThroughEnable().set(false);
                        }
                    });
                }
                // 宿主应用卸载后，重新发现服务
                if ("com.selveto.hyperterminal".equals(packageName) && !"com.selveto.hyperterminal".equals(AppUtils.getAppPackageName())) {
                    // Reached only when a non-host app sees the host package itself removed.
                    sendDiscoverServiceIntent(context);
                }
                break;
            case Intent.ACTION_PACKAGE_ADDED:
                Uri data = intent.getData();
                if (data == null) {
                    return;
                }

                String pkg = data.getSchemeSpecificPart();
                // In the host app every added package triggers discovery; in any other app only
                // the host's own install does.
                if ("com.selveto.hyperterminal".equals(AppUtils.getAppPackageName())) {
                    sendDiscoverServiceIntent(context);
                } else if ("com.selveto.hyperterminal".equals(pkg)) {
                    sendDiscoverServiceIntent(context);
                }
                // When the host app sees its own package added, it disables all transport channels
                // on a background thread; every other case sends a further discover broadcast.
                if ("com.selveto.hyperterminal".equals(AppUtils.getAppPackageName()) && "com.selveto.hyperterminal".equals(pkg)) {
                    // 主动更新，先尝试关闭所有外设在启动通讯
                    ThreadManager.execute(() -> {
                        TransportManager.getInstance().disableAllChannels();
                    });

                } else {
                    sendDiscoverServiceIntent(context);
                }

                break;
        }
    }

    private void sendDiscoverServiceIntent(Context context) {
        Intent intent = new Intent();
        intent.setAction("com.selveto.hyperterminal.ACTION_SERVICE_DISCOVER");
        // FLAG_INCLUDE_STOPPED_PACKAGES lets the broadcast reach apps that are installed but
        // stopped, which Android otherwise skips.
        intent.addFlags(Intent.FLAG_INCLUDE_STOPPED_PACKAGES);
        context.sendBroadcast(intent);
    }
}
