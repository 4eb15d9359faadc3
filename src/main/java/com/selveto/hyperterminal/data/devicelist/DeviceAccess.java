/*
 * Room entity for one row of device_access, holding a device's alias, model, sn, address and time.
 * Its columns match the table created by Migration5_6.
 */
package com.selveto.hyperterminal.data.devicelist;

import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

@Entity(tableName = "device_access")
public class DeviceAccess {

    @PrimaryKey(autoGenerate = true)
    public Integer id;

    @ColumnInfo(name = "alias")
    public String alias;

    @ColumnInfo(name = "model")
    public String model;

    /**
     * No unique constraint applies, so the same sn may appear in several rows.
     */
    @ColumnInfo(name = "sn")
    public String sn;

    @ColumnInfo(name = "address")
    public String address;

    /**
     * Stored as TEXT, so sorting on it is by characters: under DESC, "9" comes before "10".
     */
    @ColumnInfo(name = "time")
    public String time;
}
