/*
 * Builds and holds one Room database for the app, stored in the file HyperTerminal.db, and exposes
 * one DAO accessor per table group. init creates the instance under a class lock. getInstance
 * creates it on first use with the application context from Utils.getApp() when init was never
 * called. The doWith helpers put a DAO call in a lambda and hand it to ThreadManager.execute. That
 * lambda looks up the instance and the DAO only when it runs, so callers can queue work without
 * touching the database on their own thread.
 */
package com.selveto.hyperterminal.data;

import android.content.Context;

import androidx.room.Room;
import androidx.room.RoomDatabase;

import com.blankj.utilcode.util.Utils;
import com.selveto.hyperterminal.data.authentication.DeviceAuthInfoDao;
import com.selveto.hyperterminal.data.authentication.DeviceCertKeyInfoDao;
import com.selveto.hyperterminal.data.channel.TerminalChannelDao;
import com.selveto.hyperterminal.data.deviceinfo.DeviceAppinfoDao;
import com.selveto.hyperterminal.data.deviceinfo.DeviceDynamicInfoDao;
import com.selveto.hyperterminal.data.deviceinfo.DevicePowerConsumptionInfoDao;
import com.selveto.hyperterminal.data.deviceinfo.DeviceStaticInfoDao;
import com.selveto.hyperterminal.data.devicelist.DeviceAccessDao;
import com.selveto.hyperterminal.data.exchange.CaspExchangeDao;
import com.selveto.hyperterminal.data.migrations.Migration10_11;
import com.selveto.hyperterminal.data.migrations.Migration1_2;
import com.selveto.hyperterminal.data.migrations.Migration2_3;
import com.selveto.hyperterminal.data.migrations.Migration3_4;
import com.selveto.hyperterminal.data.migrations.Migration4_5;
import com.selveto.hyperterminal.data.migrations.Migration5_6;
import com.selveto.hyperterminal.data.migrations.Migration6_7;
import com.selveto.hyperterminal.data.migrations.Migration7_8;
import com.selveto.hyperterminal.data.migrations.Migration8_9;
import com.selveto.hyperterminal.data.migrations.Migration9_10;
import com.selveto.hyperterminal.data.remember.RememberServiceDao;
import com.selveto.hyperterminal.data.service.TerminalServiceDao;
import com.selveto.hyperterminal.data.setting.SettingsDao;
import com.selveto.hyperterminal.data.terminal.DiscoveredTerminalDao;
import com.selveto.nexo.base.thread.ThreadManager;
import com.selveto.nexo.base.utils.functions.FunctionVoid1;

public abstract class HyperTerminalDatabase extends RoomDatabase {

    /**
     * Volatile so that the unlocked null check in getInstance sees an instance that another thread
     * built fully inside the synchronized init.
     */
    private static volatile HyperTerminalDatabase INSTANCE;

    /**
     * 新建实例
     */
    public static synchronized void init(Context context) {
        // Checked again under the class lock, because two threads that both saw null in
        // getInstance enter here one after the other and only the first should build. A later call
        // with a different Context is ignored.
        if (INSTANCE == null) {
            // Room chains the registered migrations by their start and end versions and runs them
            // in sequence. When no chain links the stored version to the expected one,
            // fallbackToDestructiveMigration lets Room drop and recreate the tables, and the
            // stored rows are lost. The downgrade fallback does the same when the stored version
            // is higher. allowMainThreadQueries turns off Room's main-thread check, so synchronous
            // DAO methods such as getDeviceAuthInfoBySn may run on the UI thread. TRUNCATE uses a
            // rollback journal that is truncated after each commit instead of write-ahead logging.
            INSTANCE = Room.databaseBuilder(context, HyperTerminalDatabase.class, "HyperTerminal.db")
                    .fallbackToDestructiveMigration()// 数据库版本升级时允许清空数据
                    .addMigrations(new Migration1_2())
                    .addMigrations(new Migration2_3())
                    .addMigrations(new Migration3_4())
                    .addMigrations(new Migration4_5())
                    .addMigrations(new Migration5_6())
                    .addMigrations(new Migration6_7())
                    .addMigrations(new Migration7_8())
                    .addMigrations(new Migration8_9())
                    .addMigrations(new Migration9_10())
                    .addMigrations(new Migration10_11())
                    .fallbackToDestructiveMigrationOnDowngrade()
                    .allowMainThreadQueries()
                    .setJournalMode(JournalMode.TRUNCATE)
                    .build();
        }
    }

    public static HyperTerminalDatabase getInstance() {
        // The null check without a lock is cheap on the common path, and init repeats it under the
        // lock, so at most one instance is ever built.
        if (null == INSTANCE) init(Utils.getApp());
        return INSTANCE;
    }

    // region 数据库
    public abstract TerminalServiceDao terminalServiceDao();

    public static void doWithTerminalServiceDao(FunctionVoid1<TerminalServiceDao> consumer) {
        // getInstance and terminalServiceDao are called inside the lambda. A first-time database
        // open therefore happens on the thread ThreadManager runs it on, not on the caller's
        // thread.
        ThreadManager.execute(() -> consumer.invoke(HyperTerminalDatabase.getInstance().terminalServiceDao()));
    }

    public abstract RememberServiceDao rememberServiceDao();

    public static void doWithRememberServiceDao(FunctionVoid1<RememberServiceDao> consumer) {
        ThreadManager.execute(() -> consumer.invoke(HyperTerminalDatabase.getInstance().rememberServiceDao()));
    }

    public abstract DiscoveredTerminalDao discoveredTerminalDao();

    public static void doWithDiscoveredTerminalDao(FunctionVoid1<DiscoveredTerminalDao> consumer) {
        ThreadManager.execute(() -> consumer.invoke(HyperTerminalDatabase.getInstance().discoveredTerminalDao()));
    }

    public abstract SettingsDao settingsDao();

    public static void doWithSettingsDao(FunctionVoid1<SettingsDao> consumer) {
        ThreadManager.execute(() -> consumer.invoke(HyperTerminalDatabase.getInstance().settingsDao()));
    }

    public abstract CaspExchangeDao caspExchangeDao();

    public static void doWithExchangeDao(FunctionVoid1<CaspExchangeDao> consumer) {
        ThreadManager.execute(() -> consumer.invoke(HyperTerminalDatabase.getInstance().caspExchangeDao()));
    }

    public abstract TerminalChannelDao terminalChannelDao();

    public static void doWithTerminalChannelDao(FunctionVoid1<TerminalChannelDao> consumer) {
        ThreadManager.execute(() -> consumer.invoke(HyperTerminalDatabase.getInstance().terminalChannelDao()));
    }

    public abstract DeviceAuthInfoDao deviceAuthInfoDao();

    public static void doWithDeviceAuthInfoDao(FunctionVoid1<DeviceAuthInfoDao> consumer) {
        ThreadManager.execute(() -> consumer.invoke(HyperTerminalDatabase.getInstance().deviceAuthInfoDao()));
    }

    /**
     * No doWith helper wraps this DAO, so callers reach it through
     * getInstance().deviceCertKeyInfoDao() on their own thread.
     */
    public abstract DeviceCertKeyInfoDao deviceCertKeyInfoDao();

    public abstract DeviceDynamicInfoDao deviceDynamicInfoDao();

    public static void doDeviceDynamicInfoDao(FunctionVoid1<DeviceDynamicInfoDao> consumer) {
        ThreadManager.execute(() -> consumer.invoke(HyperTerminalDatabase.getInstance().deviceDynamicInfoDao()));
    }

    public abstract DeviceStaticInfoDao deviceStaticInfoDao();

    public static void doDeviceStaticInfoDao(FunctionVoid1<DeviceStaticInfoDao> consumer) {
        ThreadManager.execute(() -> consumer.invoke(HyperTerminalDatabase.getInstance().deviceStaticInfoDao()));
    }

    public abstract DeviceAppinfoDao deviceAppinfoDao();

    public static void doDeviceAppinfoDao(FunctionVoid1<DeviceAppinfoDao> consumer) {
        ThreadManager.execute(() -> consumer.invoke(HyperTerminalDatabase.getInstance().deviceAppinfoDao()));
    }

    public abstract DevicePowerConsumptionInfoDao devicePowerConsumptionInfoDao();

    public static void doDevicePowerConsumptionInfoDao(FunctionVoid1<DevicePowerConsumptionInfoDao> consumer) {
        ThreadManager.execute(() -> consumer.invoke(HyperTerminalDatabase.getInstance().devicePowerConsumptionInfoDao()));
    }

    public abstract DeviceAccessDao deviceAccessDao();

    public static void doDeviceAccessDao(FunctionVoid1<DeviceAccessDao> consumer) {
        ThreadManager.execute(() -> consumer.invoke(HyperTerminalDatabase.getInstance().deviceAccessDao()));
    }
// endregion
}
