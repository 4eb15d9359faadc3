/*
 * Room data-access interface for device_power_consumption_info. Rows can be read all at once,
 * singly by uid, or as the group that shares a powerConsumptionId. Rows are written in batches and
 * matched by their generated id.
 */
package com.selveto.hyperterminal.data.deviceinfo;

import androidx.room.Dao;
import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.Query;
import androidx.room.Update;

import java.util.List;

@Dao
public interface DevicePowerConsumptionInfoDao {
    @Query("SELECT distinct * FROM device_power_consumption_info")
    List<DevicePowerConsumptionInfo> getDevicePowerConsumptionInfoList();

    /**
     * Returns null when nothing matches. Because uid is not unique and the query has no ORDER BY,
     * the returned row is whichever matching row SQLite yields first.
     */
    @Query("SELECT distinct * FROM device_power_consumption_info WHERE uid=:uid")
    DevicePowerConsumptionInfo getDevicePowerConsumptionInfoByUid(String uid);

    /**
     * Returns an empty list, not null, when no row has this powerConsumptionId.
     */
    @Query("SELECT distinct * FROM device_power_consumption_info WHERE powerConsumptionId=:powerConsumptionId")
    List<DevicePowerConsumptionInfo> getDevicePowerConsumptionInfoByPowerConsumptionId(String powerConsumptionId);

    /**
     * Rows with a null id get a new generated key. Under the default conflict strategy, a clash
     * throws and the batch is rolled back.
     */
    @Insert
    void insert(DevicePowerConsumptionInfo... devicePowerConsumptionInfoList);

    /**
     * Room matches each object to its row by the primary key id. Objects with no matching row are
     * skipped without error.
     */
    @Update
    public void update(DevicePowerConsumptionInfo... devicePowerConsumptionInfoList);

    @Delete
    public void delete(DevicePowerConsumptionInfo... devicePowerConsumptionInfoList);

    @Query("SELECT count(1) FROM device_power_consumption_info")
    int getRowCount();

    @Query("DELETE FROM device_power_consumption_info")
    void deleteAll();
}
