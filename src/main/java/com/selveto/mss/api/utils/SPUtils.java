/*
 * Stores strings in one private SharedPreferences file, reached through a lazily created
 * process-wide instance.
 */
package com.selveto.mss.api.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * SDK 自己的 SharedPreferences 存取
 */
public class SPUtils {
    private static final String PREFS_NAME = "mss_api_sdk";
    private static SPUtils instance;

    private final SharedPreferences preferences;

    private SPUtils(Context context) {
        // Taking the application context keeps the singleton from holding on to an Activity.
        preferences = context.getApplicationContext().getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

    /**
     * 首次调用时以其 context 创建，之后复用
     */
    public static synchronized SPUtils getInstance(Context context) {
        if (instance == null) {
            instance = new SPUtils(context);
        }
        return instance;
    }

    public void saveString(String key, String value) {
        // apply writes to disk in the background, but getString sees the new value at once.
        preferences.edit().putString(key, value).apply();
    }

    public String getString(String key, String defaultValue) {
        return preferences.getString(key, defaultValue);
    }
}
