/*
 * One configuration row: a unique key and its value stored as text.
 */
package com.selveto.config.dao;

import androidx.annotation.NonNull;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

import com.blankj.utilcode.util.GsonUtils;

@Entity(tableName = "configs")
public class ConfigEntity {
    @PrimaryKey
    @NonNull
    public String key;

    public String value;

    public ConfigEntity(@NonNull String key, String value) {
        this.key = key;
        this.value = value;
    }

    /**
     * Non-String values are stored as their Gson JSON text; a String argument selects the other
     * constructor and is stored unchanged.
     */
    public ConfigEntity(@NonNull String key, Object value) {
        this.key = key;
        this.value = GsonUtils.toJson(value);
    }
}
