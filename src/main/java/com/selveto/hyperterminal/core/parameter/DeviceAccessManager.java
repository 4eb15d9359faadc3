/*
 * Copies a device whitelist from a one-shot settings entry into the device-access table.
 * initDeviceAccess reads the "WhitelistAccess" setting as a JSON list of strings, clears the
 * table, and inserts one DeviceAccess row per entry keyed by sn. It deletes the setting only after
 * a non-empty list is stored, and a lock serialises concurrent calls.
 */
package com.selveto.hyperterminal.core.parameter;

import com.blankj.utilcode.util.GsonUtils;
import com.selveto.hipos.parameter.data.DatabaseManager;
import com.selveto.hipos.parameter.data.Setting;
import com.selveto.hyperterminal.data.HyperTerminalDatabase;
import com.selveto.hyperterminal.data.devicelist.DeviceAccess;
import com.selveto.nexo.base.utils.NullUtils;

import java.util.List;
import java.util.concurrent.locks.ReentrantLock;

import timber.log.Timber;

public class DeviceAccessManager {
    /**
     * volatile is needed for the double-checked locking in getInstance, so another thread never
     * sees a partly constructed instance.
     */
    private static volatile DeviceAccessManager instance;
    private final ReentrantLock initLock = new ReentrantLock();

    private DeviceAccessManager() {
    }

    public static DeviceAccessManager getInstance() {
        if (instance == null) {
            synchronized (DeviceAccessManager.class) {
                if (instance == null) {
                    instance = new DeviceAccessManager();
                }
            }
        }
        return instance;
    }

    public void initDeviceAccess() {
        initLock.lock();
        try {
            Setting setting = DatabaseManager.getInstance().settingDao().getSetting("WhitelistAccess");
            if (setting != null) {
                String data = NullUtils.nullSafeGet(() -> setting.value, "");
                List<String> accessList = GsonUtils.fromJson(data, GsonUtils.getListType(String.class));
                // The table is cleared before the list is checked, so a setting holding "[]" wipes
                // every row and inserts none.
                HyperTerminalDatabase.getInstance().deviceAccessDao().deleteAll();
                if (accessList != null && !accessList.isEmpty()) {
                    accessList.forEach(terminal -> {
                        DeviceAccess access = new DeviceAccess();
                        access.sn = terminal;
                        HyperTerminalDatabase.getInstance().deviceAccessDao().insertOrUpdate(access);
                    });
                    // The setting is removed only after a non-empty import, so an empty list keeps
                    // it in place and the next call clears the table again.
                    DatabaseManager.getInstance().settingDao().deleteByKey("WhitelistAccess");
                }
            }
        } catch (Exception e) {
            Timber.e(e, "Error during Device Access initialization");
        } finally {
            initLock.unlock();
        }
    }
}
