/*
 * Room access to T_SETTING, the one-row-per-key store that analyzeShareParameterFile fills. insert
 * and update replace any row with the same KEY; getSetting and getValue return null when the key
 * is absent, and observeValue queries again whenever the table changes.
 */
package com.selveto.hipos.parameter.data;

import androidx.lifecycle.LiveData;
import androidx.room.Dao;
import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;
import androidx.room.Update;

@Dao
public interface SettingDao {
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insert(Setting... settings);

    @Delete
    void delete(Setting... settings);

    @Update(onConflict = OnConflictStrategy.REPLACE)
    void update(Setting... settings);

    @Query("SELECT * FROM T_SETTING WHERE `KEY` = :key")
    Setting getSetting(String key);

    @Query("SELECT `VALUE` FROM T_SETTING WHERE `KEY` = :key")
    String getValue(String key);

    @Query("SELECT `VALUE` FROM T_SETTING WHERE `KEY` = :key")
    LiveData<String> observeValue(String key);

    @Query("DELETE FROM T_SETTING")
    void deleteAll();

    /**
     * Uses SQL equality, so a null value never matches and nothing is deleted.
     */
    @Query("DELETE FROM T_SETTING WHERE `KEY` = :key AND `VALUE` = :value")
    void deleteByKeyAndValue(String key, String value);

    @Query("DELETE FROM T_SETTING WHERE `KEY` = :key")
    void deleteByKey(String key);
}
