/*
 * Room access to T_SETTING_HISTORY. Both queries keep only rows whose SN equals the VALUE stored
 * under key SERIAL-NUMBER in T_SETTING.
 */
package com.selveto.hipos.parameter.data;

import androidx.room.Dao;
import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;
import androidx.room.Update;

import java.util.List;

@Dao
public interface SettingHistoryDao {
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insert(SettingHistory... settingHistories);

    @Delete
    void delete(SettingHistory... settingHistories);

    @Update(onConflict = OnConflictStrategy.REPLACE)
    void update(SettingHistory... settingHistories);

    /**
     * With no SERIAL-NUMBER row the subquery yields NULL, no SN compares equal, and the list is
     * empty; newest first holds only as far as UPDATE_TIME sorts as text.
     */
    @Query("SELECT * FROM T_SETTING_HISTORY where SN = (select VALUE from T_SETTING where `KEY` = 'SERIAL-NUMBER') order by UPDATE_TIME desc")
    List<SettingHistory> getSettingHistory();

    /**
     * Same serial-number filter, so the count is 0 when that setting is missing.
     */
    @Query("SELECT COUNT(*) FROM T_SETTING_HISTORY where SN = (select VALUE from T_SETTING where `KEY` = 'SERIAL-NUMBER')")
    int getHistoryCount();

    @Query("DELETE FROM T_SETTING_HISTORY")
    void deleteAll();
}
