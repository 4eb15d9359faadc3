/*
 * Switches the app's embedded HyperTerminalService according to package broadcasts for the
 * standalone com.selveto.hyperterminal package. onReceive filters out broadcasts with no intent,
 * no data, an empty package name or a different package. It then routes install to
 * stopEmbedHyperTerminal and removal to startEmbedHyperTerminal.
 */
package com.selveto.nexo.scap.retailer.sdk.hyperterminal;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.blankj.utilcode.util.StringUtils;
import com.selveto.hyperterminal.core.HyperTerminalService;
import com.selveto.hyperterminal.transport.TransportManager;
import com.selveto.nexo.scap.retailer.sdk.framework.log.Logger;

/**
 * 终端服务安装的广播接收器
 */
public final class HyperTerminalInstallReceiver extends BroadcastReceiver {

    /**
     * Log打印的TAG
     */
    public static final String TAG = "ServiceInstallReceiver";

    /**
     * Acts only on package broadcasts for com.selveto.hyperterminal. Install stops the in-app
     * service, removal starts it, and replacement does nothing.
     */
    @Override
    public void onReceive(Context context, Intent intent) {
        if (intent == null) {
            return;
        }
        Logger.i(TAG, "Action: " + intent.getAction());
        // Package broadcasts carry a package: URI; without it there is no name to match against.
        if (intent.getData() == null) {
            return;
        }
        Logger.i(TAG, "Data: " + intent.getDataString());
        // The scheme-specific part of that URI is the package name itself.
        String currentPkgName = intent.getData().getEncodedSchemeSpecificPart();
        if (StringUtils.isEmpty(currentPkgName)) {
            return;
        }
        if (!currentPkgName.equals("com.selveto.hyperterminal")) {
            return;
        }
        if (Intent.ACTION_PACKAGE_ADDED.equals(intent.getAction())) {
            stopEmbedHyperTerminal(context);
        } else if (Intent.ACTION_PACKAGE_REMOVED.equals(intent.getAction())) {
            startEmbedHyperTerminal(context);
        } else if (Intent.ACTION_PACKAGE_REPLACED.equals(intent.getAction())) {

        }

    }

    /**
     * 启动商户的应用内Hyperterminal终端服务程序
     */
    private void startEmbedHyperTerminal(Context context) {
        Intent intent = new Intent(context, HyperTerminalService.class);
        context.startService(intent);
    }

    /**
     * 停止商户的应用内Hyperterminal终端服务程序
     */
    private void stopEmbedHyperTerminal(Context context) {
        Intent intent = new Intent(context, HyperTerminalService.class);
        // Stopping the service is followed by disabling every transport channel.
        // startEmbedHyperTerminal does not switch them back on here.
        context.stopService(intent);

        // 让所有的通道都不再可用
        TransportManager.getInstance().disableAllChannels();
    }
}
