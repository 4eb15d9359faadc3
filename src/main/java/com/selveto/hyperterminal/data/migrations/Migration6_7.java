/*
 * Room migration from schema 6 to 7 that runs no SQL.
 */
package com.selveto.hyperterminal.data.migrations;

import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;

public class Migration6_7 extends Migration {

    public Migration6_7() {
        super(6, 7);
    }

    /**
     * No SQL runs here, but the migration still gives Room a path from version 6 to 7 that keeps
     * existing data.
     */
    @Override
    public void migrate(SupportSQLiteDatabase database) {
        // No schema changes in this version
    }
}
