/*
 * Stand-in for the Newland device SDK (NSDK), which is not available here: written from the
 * callers in this tree, with only the members they use.
 */
package com.newland.nsdk.core.internal;

import com.newland.nsdk.core.api.internal.setting.SettingsManager;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * SETTINGS: values kept in memory for the life of the process. A setting never set here reads as
 * the JVM system property of the same name, which is how this machine's setup reaches the modules.
 */
class SettingsManagerImpl implements SettingsManager {
    private final Map<String, String> values = new ConcurrentHashMap<>();

    @Override
    public void set(String key, String value) {
        if (value == null) {
            values.remove(key);
        } else {
            values.put(key, value);
        }
    }

    @Override
    public String get(String key) {
        String value = values.get(key);
        return value != null ? value : System.getProperty(key);
    }
}
