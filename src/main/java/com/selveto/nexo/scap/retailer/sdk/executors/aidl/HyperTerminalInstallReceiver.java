/*
 * Reacts to package broadcasts for the terminal-service package: on install or replacement it
 * rebinds through the connection manager, and on removal it starts the local service manager's
 * scan. Broadcasts for any other package, or without a data URI, are ignored.
 */
package com.selveto.nexo.scap.retailer.sdk.executors.aidl;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.blankj.utilcode.util.StringUtils;
import com.selveto.nexo.scap.retailer.sdk.executors.local.LocalServiceManager;
import com.selveto.nexo.scap.retailer.sdk.framework.log.Logger;

/**
 * 监听hyperterminal安装，卸载，更新的广播接受器
 */
public final class HyperTerminalInstallReceiver extends BroadcastReceiver {

    public static final String TAG = "ServiceInstallReceiver";

    @Override
    public void onReceive(Context context, Intent intent) {
        if (intent == null) {
            return;
        }
        Logger.i(TAG, "Action: " + intent.getAction());

        if (intent.getData() == null) {
            return;
        }
        Logger.i(TAG, "Data: " + intent.getDataString());
        // For a package URI the scheme-specific part is the package name, so
        // "package:com.selveto.hyperterminal" gives "com.selveto.hyperterminal".
        String currentPkgName = intent.getData().getEncodedSchemeSpecificPart();
        // Guards against a null or empty part, since a null would make the equals below throw.
        if (StringUtils.isEmpty(currentPkgName)) {
            return;
        }
        if (!currentPkgName.equals("com.selveto.hyperterminal")) {
            return;
        }

        if (Intent.ACTION_PACKAGE_ADDED.equals(intent.getAction())) {
            // The bind result is ignored; the bind only re-establishes the connection so later
            // calls can take the already-bound path.
            HyperTerminalAIDLConnectionManager.getInstance().doBind(bindResult -> {
            });
        } else if (Intent.ACTION_PACKAGE_REMOVED.equals(intent.getAction())) {
            LocalServiceManager.getInstance().startScan(context);
        } else if (Intent.ACTION_PACKAGE_REPLACED.equals(intent.getAction())) {
            HyperTerminalAIDLConnectionManager.getInstance().doBind(bindResult -> {
            });
        }
    }
}
