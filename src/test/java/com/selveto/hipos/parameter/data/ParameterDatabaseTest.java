/*
 * Stores settings through SettingDao and reads them back, checking how values are encoded, that a
 * second insert replaces the first and that delete removes the row.
 */
package com.selveto.hipos.parameter.data;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class ParameterDatabaseTest {

    @Test
    public void parameterRowsRoundTrip() {
        DatabaseManager.getInstance().init(RuntimeEnvironment.getApplication());
        SettingDao dao = DatabaseManager.getInstance().settingDao();

        // Values of a parameter file: text stays as it is, anything else is kept as JSON.
        dao.insert(new Setting("DisplayMode", (Object) "grid"), new Setting("WhitelistAccess", (Object) Arrays.asList("A1", "B2")));
        assertEquals("grid", dao.getValue("DisplayMode"));
        // The list is kept as JSON array text, not in Java's toString form.
        assertEquals("[\"A1\",\"B2\"]", dao.getSetting("WhitelistAccess").value);

        dao.insert(new Setting("DisplayMode", "list"));
        // Inserting an existing key replaces its value.
        assertEquals("list", dao.getValue("DisplayMode"));
        dao.deleteByKey("DisplayMode");
        // A deleted key has no row, so getSetting returns null.
        assertEquals(null, dao.getSetting("DisplayMode"));
    }
}
