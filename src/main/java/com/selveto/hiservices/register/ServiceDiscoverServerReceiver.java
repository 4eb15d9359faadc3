/*
 * Answers the service-discovery broadcast by re-running HiServiceSDKManager init and service
 * registration, except inside the discovery app itself, whose package is skipped.
 */
package com.selveto.hiservices.register;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.Utils;
import com.selveto.hiservices.HiServiceSDKManager;

public class ServiceDiscoverServerReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        if ("com.selveto.hyperterminal".equals(AppUtils.getAppPackageName())) {
            // 服务发现端自身不处理
            return;
        }
        if (intent.getAction() != null && "com.selveto.hyperterminal.ACTION_SERVICE_DISCOVER".equals(intent.getAction())) {
            // 注册服务
            HiServiceSDKManager.getInstance().init(Utils.getApp());
            HiServiceSDKManager.getInstance().registerServices();
        }
    }
}
