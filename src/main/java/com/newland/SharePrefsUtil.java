package com.newland;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Boolean flags kept in the SDK's own preference file; init must run before the other calls.
 */
public class SharePrefsUtil {
    private static final String PREFS_NAME = "toms_client_sdk";

    private SharedPreferences preferences;

    public void init(Context context) {
        preferences = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

    public boolean getValue(String key, boolean defaultValue) {
        return preferences.getBoolean(key, defaultValue);
    }

    public void putValue(String key, boolean value) {
        preferences.edit().putBoolean(key, value).apply();
    }
}
