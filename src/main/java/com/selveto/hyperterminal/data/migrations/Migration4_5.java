/*
 * Room migration from schema 4 to 5 that adds rememberStrategy to remember_service, sets it from
 * serviceType, and makes serviceType unique.
 */
package com.selveto.hyperterminal.data.migrations;

import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;

public class Migration4_5 extends Migration {

    public Migration4_5() {
        super(4, 5);
    }

    /**
     * Rows with serviceType 'all' get 2 and every other row gets 1. Duplicates are then removed,
     * keeping the smallest rsId per serviceType, and this must happen before the unique index is
     * created. For example, rows 2 and 5 with 'all' both get 2, and row 5 is deleted. All rows
     * with a NULL serviceType form one group, so only one of them survives.
     */
    @Override
    public void migrate(SupportSQLiteDatabase database) {
        // 添加 rememberStrategy 字段 默认值 1
        database.execSQL("ALTER TABLE remember_service ADD COLUMN rememberStrategy INTEGER DEFAULT 1");
        
        // 根据现有数据的 serviceType 设置策略
        // serviceType 为 'all' 的数据设置为 2
        // 其他数据设置为 1
        database.execSQL("UPDATE remember_service SET rememberStrategy = CASE " +
                "WHEN serviceType = 'all' THEN 2 " +
                "ELSE 1 " +
                "END");
        
        // 先删除重复数据，只保留ID最小的记录
        database.execSQL("DELETE FROM remember_service WHERE rsId NOT IN " +
                "(SELECT MIN(rsId) FROM remember_service GROUP BY serviceType)");

        // 创建 serviceType 索引
        database.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS index_remember_service_serviceType ON remember_service(serviceType)");
    }
}
