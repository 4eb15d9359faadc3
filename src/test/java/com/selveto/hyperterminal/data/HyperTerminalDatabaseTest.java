/*
 * Exercises the Room DAOs under Robolectric: settings rows are written, overwritten, deleted and
 * observed through LiveData, and device-access rows are stored by serial number.
 */
package com.selveto.hyperterminal.data;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.selveto.hyperterminal.data.devicelist.DeviceAccess;
import com.selveto.hyperterminal.data.devicelist.DeviceAccessDao;
import com.selveto.hyperterminal.data.setting.Setting;
import com.selveto.hyperterminal.data.setting.SettingsDao;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class HyperTerminalDatabaseTest {

    @Before
    public void setUp() {
        // Runs before each test so that getInstance has an instance to return.
        HyperTerminalDatabase.init(RuntimeEnvironment.getApplication());
    }

    @Test
    public void settingAndDeviceAccessRowsRoundTrip() {
        SettingsDao settings = HyperTerminalDatabase.getInstance().settingsDao();
        settings.insert(new Setting("TRANSPORT", "lan"));
        // Same key as the line before. The read below expects the later value, so the second
        // insert replaces the first rather than adding a row.
        settings.insert(new Setting("TRANSPORT", "bt"));
        assertEquals("bt", settings.getSettingsByKey("TRANSPORT").value);
        settings.delete(settings.getSettingsByKey("TRANSPORT"));
        // After the delete no value remains for the key, and it reads back as null.
        assertNull(settings.getValueByKey("TRANSPORT"));

        DeviceAccessDao devices = HyperTerminalDatabase.getInstance().deviceAccessDao();
        DeviceAccess access = new DeviceAccess();
        access.sn = "N950-0001";
        // Only sn is set here; the lookups below find the row by that serial.
        devices.insertOrUpdate(access);
        assertTrue(devices.getSnList().contains("N950-0001"));
        assertEquals("N950-0001", devices.getDeviceBySn("N950-0001").sn);
    }

    @Test
    public void observeSettingByKeyEmitsOnChange() throws InterruptedException {
        SettingsDao settings = HyperTerminalDatabase.getInstance().settingsDao();
        // Cleared first so that the first emission is null whatever earlier tests left behind.
        settings.deleteByKey("ShowRemember");
        List<String> seen = new ArrayList<>();
        // observeForever needs no lifecycle owner, so the observer stays registered for the rest
        // of the test.
        settings.observeSettingByKey("ShowRemember").observeForever(seen::add);
        awaitSize(seen, 1);
        assertNull(seen.get(0));

        settings.insert(new Setting("ShowRemember", true));
        awaitSize(seen, 2);
        // The boolean passed to Setting comes back as the string true.
        assertEquals("true", seen.get(1));
    }

    /** Room queries on its own executor and posts to the main looper, which the test thread drives. */
    static void awaitSize(List<?> seen, int size) throws InterruptedException {
        // Polls in 10 ms steps for up to 30 seconds. If the deadline passes first, the assert
        // below fails with the list still short.
        long end = System.currentTimeMillis() + 30_000;
        while (seen.size() < size && System.currentTimeMillis() < end) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(10);
        }
        assertTrue(seen.size() >= size);
    }
}
