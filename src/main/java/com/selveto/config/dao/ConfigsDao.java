/*
 * Room access to the configs table, keyed by configuration key.
 */
package com.selveto.config.dao;

import androidx.lifecycle.LiveData;
import androidx.room.Dao;
import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

@Dao
public interface ConfigsDao {
    // 插入或更新数据（存在相同key时覆盖）
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insert(ConfigEntity... configs);

    // 删除数据
    @Delete
    void delete(ConfigEntity... configs);

    // 通过key查询
    @Query("SELECT value FROM configs WHERE `key` = :key")
    String getConfigByKey(String key);

    // 通过key观察配置值
    @Query("SELECT value FROM configs WHERE `key` = :key")
    LiveData<String> observeConfigByKey(String key);

}
