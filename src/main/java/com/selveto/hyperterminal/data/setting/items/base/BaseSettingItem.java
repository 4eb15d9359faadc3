/*
 * Base for a typed setting stored as a string, by default under the subclass's simple class name.
 * Subclasses parse with fromValue and may override getDefaultValue and toValue.
 */
package com.selveto.hyperterminal.data.setting.items.base;

import com.selveto.hipos.parameter.data.DatabaseManager;
import com.selveto.hipos.parameter.data.Setting;
import com.selveto.nexo.base.thread.ThreadManager;

public abstract class BaseSettingItem<T> {
    protected String getKey() {
        return getClass().getSimpleName();
    }

    protected abstract T fromValue(String value);

    protected T getDefaultValue() {
        return null;
    }

    /**
     * Uncached and synchronous: it queries the database on the calling thread on every call.
     */
    public T get() {
        return fromValue(DatabaseManager.getInstance().settingDao().getValue(getKey()));
    }

    public void set(T data) {
        String value = toValue(data);
        // The string is built before the hand-off, but the insert runs later, so the value may not
        // be stored yet when set returns.
        ThreadManager.execute(() -> {
            DatabaseManager.getInstance().settingDao().insert(new Setting(getKey(), value));
        });
    }

    protected String toValue(T data) {
        if (data == null) {
            return null;
        }
        return data.toString();
    }
}
