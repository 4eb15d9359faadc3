/*
 * Declares the Room database at version 1 with the Setting and SettingHistory tables and one DAO
 * for each; exportSchema asks Room to write the schema out as JSON.
 */
package com.selveto.hipos.parameter.data;

import androidx.annotation.NonNull;
import androidx.room.Database;
import androidx.room.RoomDatabase;

@Database(entities = {Setting.class, SettingHistory.class}, version = 1, exportSchema = true)
public abstract class ParameterDatabase extends RoomDatabase {

    @NonNull
    public abstract SettingDao settingDao();

    @NonNull
    public abstract SettingHistoryDao settingHistoryDao();

}
