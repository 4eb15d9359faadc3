/*
 * Room data-access interface for device_static_info. Because the sn column has a unique index,
 * lookups by sn identify a single device row. Writes go through batch insert, update and delete,
 * and the table can be counted or cleared.
 */
package com.selveto.hyperterminal.data.deviceinfo;

import androidx.room.Dao;
import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.Query;
import androidx.room.Update;

import java.util.List;

@Dao
public interface DeviceStaticInfoDao {
    @Query("SELECT distinct * FROM device_static_info")
    List<DeviceStaticInfo> getDeviceStaticInfoList();

    /**
     * Returns at most one row because sn is unique, and returns null when no row has the value.
     */
    @Query("SELECT distinct * FROM device_static_info WHERE sn=:sn")
    DeviceStaticInfo getDeviceStaticInfoBySn(String sn);

    /**
     * Inserting an object whose sn already exists throws a constraint exception, since no conflict
     * strategy is set.
     */
    @Insert
    void insert(DeviceStaticInfo... deviceStaticInfoList);

    @Update
    public void update(DeviceStaticInfo... deviceStaticInfoList);

    @Delete
    public void delete(DeviceStaticInfo... deviceStaticInfoList);

    @Query("SELECT count(1) FROM device_static_info")
    int getRowCount();

    @Query("DELETE FROM device_static_info")
    void deleteAll();
}
