package com.selveto.nexo.base.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Key-value parameters of the app, kept in one private SharedPreferences file. init must run
 * first (ParamsInitializer does it at start-up); a later call keeps the first file. Writes are
 * committed at once, so a value survives a process restart that follows it.
 */
public class ParamsUtils {
    private static final String PARAMS_NAME = "params";

    private static SharedPreferences sp;

    public static void init(Context context) {
        if (sp == null) {
            sp = context.getApplicationContext().getSharedPreferences(PARAMS_NAME, Context.MODE_PRIVATE);
        }
    }

    /**
     * A missing key gives "".
     */
    public static String getString(String key) {
        return getString(key, "");
    }

    public static String getString(String key, String defValue) {
        return sp.getString(key, defValue);
    }

    public static void setString(String key, String value) {
        sp.edit().putString(key, value).commit();
    }

    /**
     * A missing key gives false.
     */
    public static boolean getBoolean(String key) {
        return getBoolean(key, false);
    }

    public static boolean getBoolean(String key, boolean defValue) {
        return sp.getBoolean(key, defValue);
    }

    public static void setBoolean(String key, boolean value) {
        sp.edit().putBoolean(key, value).commit();
    }

    public static int getInt(String key, int defValue) {
        return sp.getInt(key, defValue);
    }

    public static void setInt(String key, int value) {
        sp.edit().putInt(key, value).commit();
    }

    public static void remove(String key) {
        sp.edit().remove(key).commit();
    }

    /**
     * The listener is told of every key written through this class. SharedPreferences holds it
     * weakly, so the caller must keep a reference while it is registered.
     */
    public static void registerChangeListener(SharedPreferences.OnSharedPreferenceChangeListener listener) {
        sp.registerOnSharedPreferenceChangeListener(listener);
    }

    public static void unRegisterChangeListener(SharedPreferences.OnSharedPreferenceChangeListener listener) {
        sp.unregisterOnSharedPreferenceChangeListener(listener);
    }
}
