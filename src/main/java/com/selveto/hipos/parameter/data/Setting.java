package com.selveto.hipos.parameter.data;

import androidx.annotation.NonNull;
import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.Ignore;
import androidx.room.PrimaryKey;

import com.blankj.utilcode.util.GsonUtils;

/**
 * One parameter of parameter.db, stored as text under its KEY.
 */
@Entity(tableName = "T_SETTING")
public class Setting {
    @PrimaryKey
    @NonNull
    @ColumnInfo(name = "KEY")
    public String key;

    @ColumnInfo(name = "VALUE")
    public String value;

    public Setting(@NonNull String key, String value) {
        this.key = key;
        this.value = value;
    }

    /**
     * Keeps null as null and text as it is; any other value (number, boolean, list) is stored as
     * its JSON text, for example true becomes "true" and a list of sn becomes ["a","b"].
     */
    @Ignore
    public Setting(@NonNull String key, Object value) {
        this.key = key;
        this.value = value == null || value instanceof String ? (String) value : GsonUtils.toJson(value);
    }
}
