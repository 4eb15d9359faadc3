/*
 * Room migration from schema 9 to 10 that adds the remoteAddress and remoteAddressType columns to
 * casp_exchange.
 */
package com.selveto.hyperterminal.data.migrations;

import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;

public class Migration9_10 extends Migration {
    public Migration9_10() {
        super(9, 10);
    }

    @Override
    public void migrate(SupportSQLiteDatabase database) {
        // SQLite adds one column per ALTER TABLE statement, so the two columns need separate
        // statements. Existing rows read NULL for both.
        database.execSQL("ALTER TABLE casp_exchange ADD COLUMN remoteAddress TEXT");
        database.execSQL("ALTER TABLE casp_exchange ADD COLUMN remoteAddressType TEXT");

    }
}
