/*
 * Room migration from schema 10 to 11. It makes terminal_service unique on sn, serviceType and
 * serviceId, with packageName no longer part of the unique key. Duplicate rows are removed before
 * the new unique index is built.
 */
package com.selveto.hyperterminal.data.migrations;

import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;

public class Migration10_11 extends Migration {

    public Migration10_11() {
        super(10, 11);
    }

    @Override
    public void migrate(SupportSQLiteDatabase database) {
        // 先删除重复数据，只保留ID最小的记录
        database.execSQL("DELETE FROM terminal_service WHERE tsId NOT IN " +
                "(" +
                "  SELECT MIN(tsId) FROM terminal_service " +
                "  GROUP BY sn, serviceType, serviceId" +
                ")");

        //创建新的唯一索引
        database.execSQL("DROP INDEX IF EXISTS `index_terminal_service_sn_serviceType_serviceId_packageName`");
        // This must run after the duplicate delete, because CREATE UNIQUE INDEX fails on existing
        // duplicates. For example, if tsId 3 and tsId 7 share the same sn, serviceType and
        // serviceId, row 7 is deleted first and the index can then be built.
        database.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_terminal_service_sn_serviceType_serviceId` ON `terminal_service` (`sn`, `serviceType`, `serviceId`)");
    }
}
