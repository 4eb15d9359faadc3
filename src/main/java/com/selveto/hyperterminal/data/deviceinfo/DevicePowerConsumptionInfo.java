/*
 * Room entity for one power-consumption record per row of device_power_consumption_info. Rows are
 * grouped by powerConsumptionId and can also be looked up by uid through
 * DevicePowerConsumptionInfoDao. Every column uses a boxed type, so each value can be NULL in the
 * table.
 */
package com.selveto.hyperterminal.data.deviceinfo;

import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

@Entity(tableName = "device_power_consumption_info")
public class DevicePowerConsumptionInfo {
    /**
     * Leave this null on insert so SQLite assigns the next key. Update and delete find rows by
     * this value.
     */
    @PrimaryKey(autoGenerate = true)
    public Integer id;

    /**
     * Not unique: several rows can share one value, which is why the DAO returns a list for it.
     */
    @ColumnInfo(name = "powerConsumptionId")
    public String powerConsumptionId;

    /**
     * There is no index or unique constraint on uid, so more than one row may hold the same value.
     */
    @ColumnInfo(name = "uid")
    public String uid;

    @ColumnInfo(name = "cpu")
    public Integer cpu;

    @ColumnInfo(name = "cpuForeground")
    public Integer cpuForeground;

    @ColumnInfo(name = "wakeLock")
    public Integer wakeLock;

    @ColumnInfo(name = "gpsTime")
    public Integer gpsTime;

    @ColumnInfo(name = "wifiRunning")
    public Integer wifiRunning;

    @ColumnInfo(name = "radioActive")
    public Integer radioActive;

    /**
     * Nullable Float. Reading it into a primitive float throws NullPointerException when the
     * column is NULL.
     */
    @ColumnInfo(name = "percent")
    public Float percent;


    @ColumnInfo(name = "packages")
    public String packages;

    @ColumnInfo(name = "dataSend")
    public Integer dataSend;

    @ColumnInfo(name = "dataRecv")
    public Integer dataRecv;

    @ColumnInfo(name = "dataWifiSend")
    public Integer dataWifiSend;

    @ColumnInfo(name = "dataWifiRecv")
    public Integer dataWifiRecv;
}
