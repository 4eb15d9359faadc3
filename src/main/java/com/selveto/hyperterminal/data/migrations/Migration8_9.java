/*
 * Room migration from schema 8 to 9 that adds a nullable protocolVersion column to
 * terminal_service.
 */
package com.selveto.hyperterminal.data.migrations;

import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;

public class Migration8_9 extends Migration {

    public Migration8_9() {
        super(8, 9);
    }

    @Override
    public void migrate(SupportSQLiteDatabase database) {
        // Existing rows read NULL for protocolVersion because no default is given.
        database.execSQL("ALTER TABLE terminal_service ADD COLUMN protocolVersion TEXT");
    }
}
