/*
 * Copies key/value rows from the setting table of HyperTerminal.db into the settings store reached
 * through DatabaseManager. A boolean in the private db_migration_prefs preferences records
 * completion. migrateIfNeeded checks that flag first. It then reads every row into SettingData
 * holders, inserts each one as a Setting, and sets the flag only after the insert pass returns
 * without throwing. Any exception that reaches migrateIfNeeded ends the run with a log line and
 * leaves the flag unset, so a later call starts over.
 */
package com.selveto.hyperterminal.data.migrations;

import android.content.Context;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.selveto.hipos.parameter.data.DatabaseManager;
import com.selveto.hipos.parameter.data.Setting;

import java.util.ArrayList;
import java.util.List;

import timber.log.Timber;

public class SettingDataMigrator {

    private static final String TAG = "SettingDataMigrator";
    /**
     * The preference file name and the key together mark completion; renaming either one makes
     * devices that already migrated read false and run the copy again.
     */
    private static final String PREFS_NAME = "db_migration_prefs";
    private static final String MIGRATION_FLAG = "SETTING_MIGRATION_COMPLETED";

    /**
     * Can be called on every start, because after the flag is set it returns at once. It reports
     * nothing to the caller, since every failure ends in the catch block below.
     */
    public static void migrateIfNeeded(Context context) {
        if (isMigrationCompleted(context)) {
            Timber.tag(TAG).d("Setting data migration already completed, skipping");
            return;
        }

        Timber.tag(TAG).d("Starting setting data migration from HyperTerminal.db to parameter.db");

        try {
            List<SettingData> settings = readFromHyperTerminalDb(context);

            // With no rows read there is nothing to copy, so the flag is set at once and later
            // calls skip opening the old database.
            if (settings.isEmpty()) {
                Timber.tag(TAG).d("No settings to migrate");
                markMigrationCompleted(context);
                return;
            }

            Timber.tag(TAG).d("Found %d settings to migrate", settings.size());

            // Rows are inserted one at a time. A failing row is logged, and any failure throws
            // after the loop, so the flag stays unset and the next call tries again.
            writeToParameterDb(settings);

            moveSpToSetting();

            // Only reached when writeToParameterDb did not throw, so a throw or crash before this
            // point leaves the whole copy to be retried.
            markMigrationCompleted(context);
            Timber.tag(TAG).d("Setting data migration completed successfully");

        } catch (Exception e) {
            Timber.tag(TAG).e(e, "Error during setting data migration");
        }
    }

    /**
     * A missing key reads as false, so fresh app data always starts the migration.
     */
    private static boolean isMigrationCompleted(Context context) {
        SharedPreferences prefs = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        return prefs.getBoolean(MIGRATION_FLAG, false);
    }

    /**
     * apply() changes the in-memory preferences at once and writes to disk in the background, so
     * an immediate isMigrationCompleted call already sees true.
     */
    private static void markMigrationCompleted(Context context) {
        SharedPreferences prefs = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        prefs.edit().putBoolean(MIGRATION_FLAG, true).apply();
    }

    /**
     * Opens the old file read-only, by its path in the app's database directory. Errors are logged
     * here and not thrown, so the caller gets whatever rows were collected before the failure,
     * possibly none.
     */
    private static List<SettingData> readFromHyperTerminalDb(Context context) {
        List<SettingData> settings = new ArrayList<>();
        SQLiteDatabase db = null;
        Cursor cursor = null;

        try {
            db = SQLiteDatabase.openDatabase(
                    context.getDatabasePath("HyperTerminal.db").getPath(),
                    null,
                    SQLiteDatabase.OPEN_READONLY
            );

            cursor = db.rawQuery("SELECT key, value FROM setting", null);

            // If either column is missing, getColumnIndexOrThrow throws before the loop starts,
            // and the catch below turns that into a logged error and an empty list.
            int keyIndex = cursor.getColumnIndexOrThrow("key");
            int valueIndex = cursor.getColumnIndexOrThrow("value");

            while (cursor.moveToNext()) {
                String key = cursor.getString(keyIndex);
                String value = cursor.getString(valueIndex);
                settings.add(new SettingData(key, value));
            }

            Timber.tag(TAG).d("Read %d settings from HyperTerminal.db", settings.size());

        } catch (Exception e) {
            Timber.tag(TAG).e(e, "Error reading from HyperTerminal.db");
        } finally {
            if (cursor != null) {
                try {
                    cursor.close();
                } catch (Exception e) {
                    Timber.tag(TAG).e(e, "Error closing cursor");
                }
            }
            if (db != null) {
                try {
                    db.close();
                } catch (Exception e) {
                    Timber.tag(TAG).e(e, "Error closing database");
                }
            }
        }

        return settings;
    }

    /**
     * Null or empty input returns without logging or throwing. Each row goes through the
     * DatabaseManager singleton on its own. For example, with 10 rows and 2 failures the log reads
     * 8 succeeded, 2 failed, and the method then throws.
     */
    private static void writeToParameterDb(List<SettingData> settings) {
        if (settings == null || settings.isEmpty()) {
            return;
        }

        int successCount = 0;
        int failCount = 0;

        for (SettingData setting : settings) {
            try {
                Setting newSetting = new Setting(setting.key, setting.value);

                DatabaseManager.getInstance().settingDao().insert(newSetting);
                successCount++;

            } catch (Exception e) {
                failCount++;
                Timber.tag(TAG).e(e, "Error inserting setting with key: %s", setting.key);
            }
        }

        Timber.tag(TAG).d("Migration result: %d succeeded, %d failed", successCount, failCount);
        if (failCount > 0) {
            throw new IllegalStateException(failCount + " settings failed to insert");
        }
    }

    private static void moveSpToSetting() {
    }

    /**
     * Holds one key/value row between reading it and inserting it.
     */
    private static class SettingData {
        String key;
        String value;

        SettingData(String key, String value) {
            this.key = key;
            this.value = value;
        }
    }
}
