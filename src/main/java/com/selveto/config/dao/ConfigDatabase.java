/*
 * Holds the one Room database of configuration rows. It is built by init or lazily by getInstance
 * from the application context, and DAO work can be sent to a ThreadManager worker.
 */
package com.selveto.config.dao;

import android.content.Context;

import androidx.room.Database;
import androidx.room.Room;
import androidx.room.RoomDatabase;

import com.blankj.utilcode.util.Utils;
import com.selveto.nexo.base.thread.ThreadManager;
import com.selveto.nexo.base.utils.functions.FunctionVoid1;

/**
 * With destructive fallback on upgrade and downgrade, a schema version change without a migration
 * wipes every stored config row.
 */
@Database(entities = {ConfigEntity.class}, version = 3, exportSchema = false)
public abstract class ConfigDatabase extends RoomDatabase {
    private static volatile ConfigDatabase INSTANCE;

    // 获取DAO接口
    public abstract ConfigsDao configsDao();

    // 获取数据库实例（单例模式）
    public static ConfigDatabase getInstance() {
        if (INSTANCE == null) {
            // Falls back to the application context when init was never called.
            init(Utils.getApp());
        }
        return INSTANCE;
    }


    // 初始化数据库
    public static synchronized void init(Context context) {
        // Checked under the class lock, so concurrent callers build the database only once.
        if (INSTANCE == null) {
            INSTANCE = Room.databaseBuilder(context, ConfigDatabase.class, "config.db")
                    .fallbackToDestructiveMigration() // 处理版本迁移
                    .fallbackToDestructiveMigrationOnDowngrade()// 降级时直接删除数据库
                    .setJournalMode(JournalMode.TRUNCATE)// 使用传统日志模式
                    .build();
        }
    }


    public static void doWithConfigsDao(FunctionVoid1<ConfigsDao> doIt) {
        // Runs off the calling thread, because Room rejects main-thread queries by default.
        ThreadManager.execute(() -> {
            doIt.invoke(getInstance().configsDao());
        });
    }
}
