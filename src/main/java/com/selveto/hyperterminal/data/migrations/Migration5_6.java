/*
 * Room migration from schema 5 to 6 that creates the device_access table, with the columns the
 * DeviceAccess entity maps.
 */
package com.selveto.hyperterminal.data.migrations;

import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;

public class Migration5_6 extends Migration {

    public Migration5_6() {
        super(5, 6);
    }

    @Override
    public void migrate(SupportSQLiteDatabase database) {
        // IF NOT EXISTS makes this a no-op when the table is already present, and in that case its
        // columns are left unchanged.
        database.execSQL(
                "CREATE TABLE IF NOT EXISTS device_access (" +
                        "id INTEGER PRIMARY KEY AUTOINCREMENT, " +
                        "alias TEXT, " +
                        "model TEXT, " +
                        "sn TEXT, " +
                        "address TEXT, " +
                        "time TEXT" +
                        ")"
        );
    }
}
