/*
 * Room data access for device_app_info: batch insert, delete and update of DeviceAppinfo rows, a
 * clear-all, a row count, and lookups by appId or appName; DeviceAppinfoDao_Impl carries out each
 * call.
 */
package com.selveto.hyperterminal.data.deviceinfo;

import androidx.room.Dao;
import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;
import androidx.room.Update;

import java.util.List;

@Dao
public interface DeviceAppinfoDao {

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    public void insert(DeviceAppinfo... deviceAppinfo);

    @Delete()
    public void delete(DeviceAppinfo... deviceAppinfo);

    @Update()
    public void update(DeviceAppinfo... deviceAppinfo);

    @Query("DELETE FROM device_app_info")
    public void deleteAll();//@Query 可以用于执行任何SQL查询，包括更新或删除操作

    @Query("SELECT COUNT(*) FROM device_app_info")
    public int getRowCount();

    @Query("SELECT * FROM device_app_info")
    public List<DeviceAppinfo> getDeviceAppinfoList();

    /**
     * Returns a list, since several rows may share one appId.
     */
    @Query("SELECT * FROM device_app_info WHERE appId = :appId")
    public List<DeviceAppinfo> getDeviceAppinfoByAppid(String appId);

    /**
     * Returns the first row with this name, or null when none matches.
     */
    @Query("SELECT * FROM device_app_info WHERE appName = :appName LIMIT 1")
    public DeviceAppinfo getDeviceAppinfoByAppName(String appName);
}
