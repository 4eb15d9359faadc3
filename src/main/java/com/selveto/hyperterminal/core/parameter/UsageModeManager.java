/*
 * Applies the usage mode after a parameter update. initUsageMode first moves a pending value from
 * local params into the settings table, then reads "UsageMode" with a default of 0. Mode 0
 * disables all transport channels and kiosk mode, mode 2 disables kiosk mode, and other values
 * change nothing.
 */
package com.selveto.hyperterminal.core.parameter;

import com.selveto.hipos.parameter.ParameterApiManager;
import com.selveto.hipos.parameter.data.DatabaseManager;
import com.selveto.hipos.parameter.data.Setting;
import com.selveto.hyperterminal.transport.TransportManager;
import com.selveto.nexo.base.utils.ParamsUtils;

import java.util.concurrent.locks.ReentrantLock;

public class UsageModeManager {
    private static volatile UsageModeManager instance;
    private final ReentrantLock initLock = new ReentrantLock();

    private UsageModeManager() {
    }

    public static UsageModeManager getInstance() {
        if (instance == null) {
            synchronized (UsageModeManager.class) {
                if (instance == null) {
                    instance = new UsageModeManager();
                }
            }
        }
        return instance;
    }

    public void initUsageMode() {
        initLock.lock();
        try {
            // Move a pending usage mode from local params into the settings table
            int USAGE_MODE = ParamsUtils.getInt("USAGE_MODE", -1);
            if (USAGE_MODE != -1) {
                Setting setting = new Setting("UsageMode", USAGE_MODE);
                DatabaseManager.getInstance().settingDao().insert(setting);
                // -1 marks "nothing pending" and is written back only after the insert, so a
                // failing insert leaves the value pending for the next call.
                ParamsUtils.setInt("USAGE_MODE", -1);
            }
            int usageMode = ParameterApiManager.getInteger("UsageMode", 0);
            if (usageMode == 0) {
                TransportManager.getInstance().disableAllChannels();
                ParameterApiManager.setBoolean("KioskMode", false);
            } else if (usageMode == 2) {
                ParameterApiManager.setBoolean("KioskMode", false);
            }
        } finally {
            initLock.unlock();
        }
    }
}
