/*
 * Room data-access interface for device_access. It lists rows newest-first by the text time
 * column, finds a row by sn, and lists the distinct sn values. It writes rows with plain insert,
 * update, replace-on-conflict insert and delete.
 */
package com.selveto.hyperterminal.data.devicelist;

import androidx.room.Dao;
import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;
import androidx.room.Update;

import java.util.List;

@Dao
public interface DeviceAccessDao {
    /**
     * Orders by time as text, so the newest-first order only holds when every time string sorts
     * the same way as the moment it records.
     */
    @Query("SELECT distinct * FROM device_access ORDER BY time DESC")
    List<DeviceAccess> getDeviceList();

    /**
     * Returns null when no row matches. If sn repeats, only the first row SQLite yields is
     * returned.
     */
    @Query("SELECT distinct * FROM device_access WHERE sn=:sn")
    DeviceAccess getDeviceBySn(String sn);

    /**
     * Each sn appears once in the result even when several rows share it. A NULL sn appears as one
     * null entry.
     */
    @Query("SELECT distinct sn FROM device_access")
    public List<String> getSnList();

    @Insert
    void insert(DeviceAccess... deviceAccesses);

    @Update
    public void update(DeviceAccess... deviceAccesses);

    /**
     * The only constraint on this table is the primary key id. An object with a null id is
     * therefore always inserted as a new row, and one with an existing id replaces that row
     * completely.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    public void insertOrUpdate(DeviceAccess... deviceAccesses);

    @Delete
    public void delete(DeviceAccess... deviceAccesses);

    @Query("DELETE FROM device_access")
    void deleteAll();

}
