/*
 * Copies the "RememberStragety" setting into the parameter store as an integer and clears every
 * remembered service except pass-through ones. All of this happens only when that setting exists,
 * and a lock serialises concurrent calls.
 */
package com.selveto.hyperterminal.core.parameter;

import com.selveto.hipos.parameter.ParameterApiManager;
import com.selveto.hipos.parameter.data.DatabaseManager;
import com.selveto.hipos.parameter.data.Setting;
import com.selveto.hyperterminal.data.HyperTerminalDatabase;
import com.selveto.nexo.base.utils.NullUtils;

import java.util.concurrent.locks.ReentrantLock;

import timber.log.Timber;

public class RememberStrategyManager {
    private static volatile RememberStrategyManager instance;
    private final ReentrantLock initLock = new ReentrantLock();

    private RememberStrategyManager() {
    }

    public static RememberStrategyManager getInstance() {
        if (instance == null) {
            synchronized (RememberStrategyManager.class) {
                if (instance == null) {
                    instance = new RememberStrategyManager();
                }
            }
        }
        return instance;
    }

    public void initRememberStrategy() {
        initLock.lock();
        try {
            Setting setting = DatabaseManager.getInstance().settingDao().getSetting("RememberStragety");
            if (setting != null) {
                // A null value falls back to "2"; a non-numeric value makes parseInt throw, which
                // is logged and skips both the parameter write and the delete.
                int data = Integer.parseInt(NullUtils.nullSafeGet(() -> setting.value, "2"));
                ParameterApiManager.setInteger("RememberStragety", data);
                // Pass-through records are kept for PaymentProtocolManager, which manages them
                // separately.
                HyperTerminalDatabase.getInstance().rememberServiceDao().deleteExceptPassThrough();
            }
        } catch (Exception e) {
            Timber.e(e, "Error during Device Access initialization");
        } finally {
            initLock.unlock();
        }
    }
}
