/*
 * Declares the storage operations on Setting rows by key: varargs insert, update and delete,
 * deletes by key or by key and value, single and list reads, and LiveData variants that let
 * callers watch a value or a list.
 */
package com.selveto.hyperterminal.data.setting;

import androidx.lifecycle.LiveData;

import java.util.List;

public interface SettingsDao {
    void insert(Setting... settings);
    void update(Setting... settings);
    void delete(Setting... settings);
    void deleteByKey(String key);
    void deleteByKeyAndValue(String key, String value);
    void deleteAll();
    Setting getSettingsByKey(String key);
    List<Setting> getSettingByKeyLike(String key);
    String getValueByKey(String key);
    LiveData<String> observeSettingByKey(String key);
    LiveData<List<Setting>> observeSettingByKeyLike(String key);
}
