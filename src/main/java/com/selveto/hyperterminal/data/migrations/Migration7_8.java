/*
 * Room migration from schema 7 to 8 that adds a nullable protocolVersion column to
 * discovered_terminal.
 */
package com.selveto.hyperterminal.data.migrations;

import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;

public class Migration7_8 extends Migration {

    public Migration7_8() {
        super(7, 8);
    }

    @Override
    public void migrate(SupportSQLiteDatabase database) {
        // Existing rows read NULL for protocolVersion because no default is given.
        database.execSQL("ALTER TABLE discovered_terminal ADD COLUMN protocolVersion TEXT");
    }
}
