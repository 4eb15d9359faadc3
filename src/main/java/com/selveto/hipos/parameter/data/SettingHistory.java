/*
 * Room entity for T_SETTING_HISTORY, one row per analyzed parameter file, holding header fields,
 * the flattened settings as JSON and the update time as text.
 */
package com.selveto.hipos.parameter.data;

import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

@Entity(tableName = "T_SETTING_HISTORY")
public class SettingHistory {
    /**
     * Boxed Long so a new row can leave it null and let SQLite assign the next id.
     */
    @PrimaryKey(autoGenerate = true)
    @ColumnInfo(name = "ID")
    public Long id;
    @ColumnInfo(name = "APP")
    public String app;
    @ColumnInfo(name = "TEMPLATE_VERSION")
    public String templateVersion;
    @ColumnInfo(name = "SN")
    public String sn;
    @ColumnInfo(name = "VERSION")
    public long version;
    @ColumnInfo(name = "PARAMETERS")
    public String parameters;

    @ColumnInfo(name = "UPDATE_TIME")
    public String updateTime;
}
