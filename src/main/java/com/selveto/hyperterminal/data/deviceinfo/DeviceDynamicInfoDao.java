/*
 * Room data-access interface for the device_dynamic_info table. It reads all rows or one row by
 * sn, writes rows in batches, counts rows and clears the table.
 */
package com.selveto.hyperterminal.data.deviceinfo;

import androidx.room.Dao;
import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.Query;
import androidx.room.Update;

import java.util.List;

@Dao
public interface DeviceDynamicInfoDao {
    @Query("SELECT distinct * FROM device_dynamic_info")
    List<DeviceDynamicInfo> getDeviceDynamicInfoList();

    /**
     * Returns null when no row has this sn. If several rows match, Room maps only the first row
     * that SQLite returns.
     */
    @Query("SELECT distinct * FROM device_dynamic_info WHERE sn=:sn")
    DeviceDynamicInfo getDeviceDynamicInfoBySn(String sn);

    /**
     * Uses Room's default conflict strategy, so a row that breaks a table constraint throws and
     * cancels the whole batch.
     */
    @Insert
    void insert(DeviceDynamicInfo... deviceDynamicInfoList);

    @Update
    public void update(DeviceDynamicInfo... deviceDynamicInfoList);

    @Delete
    public void delete(DeviceDynamicInfo... deviceDynamicInfoList);

    /**
     * count(1) counts every row, including rows whose columns are all NULL.
     */
    @Query("SELECT count(1) FROM device_dynamic_info")
    int getRowCount();

    @Query("DELETE FROM device_dynamic_info")
    void deleteAll();
}
