/*
 * Sets up the app's core runtime. On the calling thread it installs a shared Gson with custom
 * adapters and initialises ParamsUtils. The rest runs on a background thread: it records the
 * device serial as identifier, opens the database, migrates old settings, and initialises the
 * device SDK and the HiService connection. On HiPOS devices that thread also initialises transport
 * and starts HyperTerminalService, and it ends by purging exchange records older than two days.
 * create returns a placeholder before that task completes.
 */
package com.selveto.hyperterminal.init;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.startup.Initializer;
import androidx.work.WorkManagerInitializer;

import com.blankj.utilcode.constant.TimeConstants;
import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.TimeUtils;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.selveto.hipos.parameter.ParameterInitializer;
import com.selveto.hiservices.init.HiServiceSdkInitializer;
import com.selveto.hyperterminal.core.HyperTerminalService;
import com.selveto.hyperterminal.core.common.HiPOSUtils;
import com.selveto.hyperterminal.core.controller.HiServiceConnectionManager;
import com.selveto.hyperterminal.data.HyperTerminalDatabase;
import com.selveto.hyperterminal.data.exchange.CaspExchangeDao;
import com.selveto.hyperterminal.data.migrations.SettingDataMigrator;
import com.selveto.hyperterminal.transport.TransportManager;
import com.selveto.hyperterminal.transport.wan.WanChannelManager;
import com.selveto.nexo.base.init.TimberInitializer;
import com.selveto.nexo.base.thread.ThreadManager;
import com.selveto.nexo.base.utils.DeviceIdentifierUtils;
import com.selveto.nexo.base.utils.ParamsUtils;
import com.selveto.nexo.scap.casp.msgdef.message.datatypes.datetime.ISODateTime;
import com.selveto.nexo.scap.retailer.sdk.framework.gson.BinaryTypeAdapter;
import com.selveto.nexo.scap.retailer.sdk.framework.gson.DateTypeAdapter;
import com.selveto.nexo.scap.retailer.sdk.framework.gson.ISODateTimeTypeAdapter;
import com.selveto.nexo.scap.retailer.sdk.framework.log.Logger;
import com.selveto.nexo.scap.sdkal.NSDKDeviceSDK;
import com.selveto.nexo.scap.sdkal.init.NSDKInitializer;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import timber.log.Timber;

public class HyperTerminalInitializer implements Initializer<Object> {

    @NonNull
    @Override
    public Object create(@NonNull Context context) {
        // With HTML escaping off, characters such as < and = stay literal in JSON. ISODateTime,
        // Date and byte[] values use the SDK's own adapters.
        Gson gsonDelegate = new GsonBuilder()
                .disableHtmlEscaping()
                .registerTypeAdapter(ISODateTime.class, new ISODateTimeTypeAdapter())
                .registerTypeAdapter(Date.class, new DateTypeAdapter())
                .registerTypeAdapter(byte[].class, new BinaryTypeAdapter())
                .create();
        // GsonUtils calls that rely on its default Gson use this configuration from here on.
        GsonUtils.setGsonDelegate(gsonDelegate);
        // This runs synchronously, ahead of the background task, which reads and writes DeviceUid
        // through ParamsUtils.
        ParamsUtils.init(context);

        ThreadManager.execute(() -> {
            Timber.i("--------DiscoverInitializer: create()");
            //初始化Device SDK
            Timber.i("--------NSDKDeviceSDK: init()");
            // The device serial number reported by the device SDK becomes the identifier.
            DeviceIdentifierUtils.setIdentifier(NSDKDeviceSDK.getInstance().getDeviceSN());
            // DeviceUid is written only when empty, so a value stored on an earlier start is kept.
            if (TextUtils.isEmpty(ParamsUtils.getString("DeviceUid"))) {
                ParamsUtils.setString("DeviceUid", DeviceIdentifierUtils.getIdentifier());
            }
            // The database is initialised on this thread before the purge at the end uses it.
            HyperTerminalDatabase.init(context);

            //迁移旧版本设置参数
            SettingDataMigrator.migrateIfNeeded(context);

            // A failure in device SDK init is printed and ignored, so the HiService connection and
            // later steps still run.
            try {
                NSDKDeviceSDK.getInstance().init(context);

            } catch (Exception e) {
                e.printStackTrace();
            }

            HiServiceConnectionManager.getInstance().init(context);

            // Without HiPOS installed, every transport channel is enabled.
            if (!HiPOSUtils.isHiPOSInstalled()) {
                TransportManager.getInstance().enableAllChannels();
            }

            HiPOSUtils.isHiPOSInstalled();

            Timber.i("SuperTerminalService: init()");

            // Only on HiPOS devices is the transport manager initialised and the service started.
            if (HiPOSUtils.isHiPOS()) {

                TransportManager.getInstance().init();

                //启动WAN服务
                Timber.i("WanChannel initialzied: %s", WanChannelManager.getInstance().isInitialized());

                Intent startIntent = new Intent(context, HyperTerminalService.class);
                // From Android 8.0 (API 26), a service started from the background must be a
                // foreground service; older versions use plain startService.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    context.startForegroundService(startIntent);
                } else {
                    context.startService(startIntent);
                }
            }

            //删除两天前的数据
            HyperTerminalDatabase.doWithExchangeDao((CaspExchangeDao exchangeDao) -> {
                // The cutoff is now minus two days in milliseconds: a clock of 1,000,000,000 gives
                // 1,000,000,000 − 172,800,000 = 827,200,000.
                long time = TimeUtils.getMillis(new Date(), -2, TimeConstants.DAY);
                Logger.i("deleteExchange", "----------time:" + time);
                // Exchange messages are deleted first and the exchanges second, both with the same
                // cutoff.
                exchangeDao.deleteOldExchangeMessages(time);
                exchangeDao.deleteOldExchanges(time);
            });

        });

        return new Object();
    }

    @NonNull
    @Override
    public List<Class<? extends Initializer<?>>> dependencies() {
        // Timber, the device SDK and the parameter store always initialise before this one,
        // whatever the package.
        ArrayList<Class<? extends Initializer<?>>> arrayList = new ArrayList<>();
        arrayList.add(TimberInitializer.class);
        arrayList.add(NSDKInitializer.class);
        arrayList.add(ParameterInitializer.class);
        // WorkManager and the HiService SDK are initialised first only when running as the
        // com.selveto.hyperterminal package.
        if ("com.selveto.hyperterminal".equals(AppUtils.getAppPackageName())) {
            arrayList.add(WorkManagerInitializer.class);
            arrayList.add(HiServiceSdkInitializer.class);
        }
        return arrayList;
    }
}
