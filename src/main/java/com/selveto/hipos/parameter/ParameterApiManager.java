/*
 * Static typed accessors over a key-value settings table. Each getter reads the stored string
 * through SettingDao, converts it and falls back to a default. Each setter loads the existing row
 * or makes a new one, stores the value as a string and writes the row back with insert. It also
 * exposes a LiveData view of a boolean key and reads from the settings history table.
 */
package com.selveto.hipos.parameter;

import android.text.TextUtils;

import androidx.arch.core.util.Function;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.Transformations;

import com.selveto.hipos.parameter.data.DatabaseManager;
import com.selveto.hipos.parameter.data.Setting;
import com.selveto.hipos.parameter.data.SettingDao;
import com.selveto.hipos.parameter.data.SettingHistory;

import java.util.List;

public class ParameterApiManager {
    public static String getString(String key) {
        return getString(key, null);
    }

    /**
     * Only a missing value gives defVal; an empty string is returned as is, unlike the typed
     * getters.
     */
    public static String getString(String key, String defVal) {
        SettingDao dao = DatabaseManager.getInstance().settingDao();
        String value = dao.getValue(key);
        return value != null ? value : defVal;
    }

    public static void setString(String key, String value) {
        SettingDao dao = DatabaseManager.getInstance().settingDao();
        Setting setting = dao.getSetting(key);
        if(setting == null)
            setting = new Setting(key, value);
        // Assigned even for a new row, so both branches store the same value before insert.
        setting.value = value;
        dao.insert(setting);
    }

    public static Boolean getBoolean(String key) {
        return getBoolean(key, false);
    }

    /**
     * Empty or missing gives defVal; any other text other than "true" in any case, such as "yes"
     * or "1", gives false rather than defVal.
     */
    public static Boolean getBoolean(String key, Boolean defVal) {
        SettingDao dao = DatabaseManager.getInstance().settingDao();
        String value = dao.getValue(key);
        return !TextUtils.isEmpty(value) ? Boolean.valueOf(value) : defVal;
    }

    public static void setBoolean(String key, Boolean value) {
        SettingDao dao = DatabaseManager.getInstance().settingDao();
        Setting setting = dao.getSetting(key);
        if(setting == null)
            setting = new Setting(key, value);
        // A null value is stored as null, which the typed getters later read as their default.
        setting.value = value != null ? String.valueOf(value) : null;
        dao.insert(setting);
    }

    public static Integer getInteger(String key) { return getInteger(key, 0); }

    /**
     * A leading minus sign is accepted; any other non-digit yields defVal. Digits beyond int range, such as
     * "3000000000", make Integer.valueOf throw NumberFormatException.
     */
    public static Integer getInteger(String key, Integer defVal) {
        SettingDao dao = DatabaseManager.getInstance().settingDao();
        String value = dao.getValue(key);
        // \p{Nd} matches any Unicode decimal digit, and Integer.valueOf parses those too, so
        // non-ASCII digits are read as numbers; "+5" and "1.0" give defVal.
        return !TextUtils.isEmpty(value) && value.matches("-?\\p{Nd}+") ? Integer.valueOf(value) : defVal;
    }

    public static void setInteger(String key, Integer value) {
        SettingDao dao = DatabaseManager.getInstance().settingDao();
        Setting setting = dao.getSetting(key);
        if(setting == null)
            setting = new Setting(key, value);
        setting.value = value != null ? String.valueOf(value) : null;
        dao.insert(setting);
    }

    public static Long getLong(String key) {
        return getLong(key, 0L);
    }

    /**
     * Same digit rule as getInteger. Negative numbers are accepted, and values beyond long
     * range throw NumberFormatException.
     */
    public static Long getLong(String key, Long defVal) {
        SettingDao dao = DatabaseManager.getInstance().settingDao();
        String value = dao.getValue(key);
        // Long.valueOf gets the same checked text as Integer.valueOf in getInteger, so only the
        // range differs.
        return !TextUtils.isEmpty(value) && value.matches("-?\\p{Nd}+") ? Long.valueOf(value) : defVal;
    }

    public static void setLong(String key, Long value) {
        SettingDao dao = DatabaseManager.getInstance().settingDao();
        Setting setting = dao.getSetting(key);
        if(setting == null)
            setting = new Setting(key, value);
        setting.value = value != null ? String.valueOf(value) : null;
        dao.insert(setting);
    }

    public static Float getFloat(String key, Float defVal) {
        SettingDao dao = DatabaseManager.getInstance().settingDao();
        String value = dao.getValue(key);
        // There is no pattern check here, so text such as "abc" makes Float.valueOf throw
        // NumberFormatException instead of returning defVal.
        return !TextUtils.isEmpty(value) ? Float.valueOf(value) : defVal;
    }

    public static void setFloat(String key, Float value) {
        SettingDao dao = DatabaseManager.getInstance().settingDao();
        Setting setting = dao.getSetting(key);
        if(setting == null)
            setting = new Setting(key, value);
        setting.value = value != null ? String.valueOf(value) : null;
        dao.insert(setting);
    }

    public static LiveData<Boolean> observeBoolean(String key) {
        SettingDao dao = DatabaseManager.getInstance().settingDao();
        // The mapping is applied again each time the observed value changes; a missing row maps to
        // false.
        return Transformations.map(dao.observeValue(key), value -> {
            if (value == null) return false;
            return Boolean.parseBoolean(value);
        });
    }

    public static boolean hasParameterHistory(){
        // True only when at least one history row exists.
        return DatabaseManager.getInstance().settingHistoryDao().getHistoryCount() > 0;
    }

    public static List<SettingHistory> getParameterHistory(){
        return DatabaseManager.getInstance().settingHistoryDao().getSettingHistory();
    }
}
