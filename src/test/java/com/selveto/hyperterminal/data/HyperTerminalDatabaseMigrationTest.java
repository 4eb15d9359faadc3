/*
 * Checks that a database file at schema version 4 still opens through the program's migrations. It
 * builds a current file and closes it, then edits the raw SQLite file back to the version-4 shape
 * and stamps it version 4. It then reopens the file through a fresh singleton and reads a
 * remembered row back through the DAO.
 */
package com.selveto.hyperterminal.data;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.selveto.hyperterminal.data.remember.RememberService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;

@RunWith(RobolectricTestRunner.class)
public class HyperTerminalDatabaseMigrationTest {

    @Test
    public void databaseOfVersion4OpensAfterMigrations() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        // A version-11 file from the program's own builder, taken back to the version-4 schema by
        // undoing what Migration4_5 .. Migration10_11 add.
        openFresh(app).getOpenHelper().getWritableDatabase();
        // Releases the file before the raw edits. The singleton still points at this closed
        // instance, which is why openFresh is used again to reopen it.
        HyperTerminalDatabase.getInstance().close();
        // The try-with-resources closes this raw connection before the reopen, so the reopen sees
        // the edited schema.
        try (SQLiteDatabase db = SQLiteDatabase.openDatabase(app.getDatabasePath("HyperTerminal.db").getPath(), null, SQLiteDatabase.OPEN_READWRITE)) {
            db.execSQL("DROP INDEX index_remember_service_serviceType");
            db.execSQL("ALTER TABLE remember_service DROP COLUMN rememberStrategy");
            db.execSQL("DROP TABLE device_access");
            db.execSQL("ALTER TABLE discovered_terminal DROP COLUMN protocolVersion");
            db.execSQL("ALTER TABLE terminal_service DROP COLUMN protocolVersion");
            db.execSQL("DROP INDEX index_terminal_service_sn_serviceType_serviceId");
            db.execSQL("CREATE UNIQUE INDEX index_terminal_service_sn_serviceType_serviceId_packageName ON terminal_service (sn, serviceType, serviceId, packageName)");
            db.execSQL("ALTER TABLE casp_exchange DROP COLUMN remoteAddress");
            db.execSQL("ALTER TABLE casp_exchange DROP COLUMN remoteAddressType");
            // Two remembered rows of one service type, as version 4 allowed: the first one stays.
            db.execSQL("INSERT INTO remember_service (serviceType, sn) VALUES ('all', 'N950-0001'), ('all', 'N950-0002')");
            // Sets SQLite's user_version, which Room compares with its declared version on open to
            // choose the migrations to run.
            db.setVersion(4);
        }

        RememberService remembered = openFresh(app).rememberServiceDao().getRememberedOnTerminalAndServiceType("N950-0001", "all");
        // The row is read through the reopened database, so this passes only once the migrations
        // have run on the edited file.
        assertEquals(2, (int) remembered.rememberStrategy);
    }

    /** HyperTerminalDatabase keeps one instance per process; the test opens the file anew. */
    private static HyperTerminalDatabase openFresh(Context context) throws ReflectiveOperationException {
        // Clearing the private static field lets init build a new instance on the file; a null
        // target works because the field is static.
        Field instance = HyperTerminalDatabase.class.getDeclaredField("INSTANCE");
        instance.setAccessible(true);
        instance.set(null, null);
        HyperTerminalDatabase.init(context);
        return HyperTerminalDatabase.getInstance();
    }
}
