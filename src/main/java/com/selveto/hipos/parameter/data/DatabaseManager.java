/*
 * Holds the single Room database for parameters and hands out its two DAOs. init must run before
 * settingDao or settingHistoryDao, which dereference mDatabase and fail while it is still null.
 */
package com.selveto.hipos.parameter.data;

import android.content.Context;

import androidx.room.Room;
import androidx.room.RoomDatabase;

import com.selveto.nexo.base.thread.ThreadManager;
import com.selveto.nexo.base.utils.functions.FunctionVoid1;

public class DatabaseManager {
    private ParameterDatabase mDatabase;

    private static class Holder {
        private static final DatabaseManager INSTANCE = new DatabaseManager();
    }

    public static DatabaseManager getInstance() {
        return Holder.INSTANCE;
    }

    /**
     * Synchronized and guarded by the null check, so later calls keep the first database. TRUNCATE
     * journal mode truncates the rollback journal instead of using write-ahead logging, and
     * allowMainThreadQueries lets DAO calls run on the UI thread.
     */
    public synchronized void init(Context context) {
        if (mDatabase == null) {
            mDatabase = Room.databaseBuilder(context.getApplicationContext(), ParameterDatabase.class, "parameter.db")
                    .allowMainThreadQueries()
                    .setJournalMode(RoomDatabase.JournalMode.TRUNCATE)
                    .build();
        }
    }

    /**
     * The DAO is fetched inside the task, so init need only have run by the time ThreadManager
     * runs it.
     */
    public static void doWithSettingsDao(FunctionVoid1<SettingDao> function) {
        ThreadManager.execute(() -> function.invoke(DatabaseManager.getInstance().settingDao()));
    }

    public SettingDao settingDao() {
        return mDatabase.settingDao();
    }

    public SettingHistoryDao settingHistoryDao() {
        return mDatabase.settingHistoryDao();
    }

}
