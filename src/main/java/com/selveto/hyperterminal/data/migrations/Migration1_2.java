package com.selveto.hyperterminal.data.migrations;

import android.database.Cursor;
import android.database.sqlite.SQLiteException;

import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;

/**
 * 数据库版本升级：从版本1到版本2
 * 主要修改内容：
 * 1. 在T_DEVICE_CERT_KEY_INFO表中添加DATA_KCV列
 * 2. 将device_app_info表的appInfoItem列重命名为time
 */
public class Migration1_2 extends Migration {

    public Migration1_2() {
        super(1, 2);
    }

    @Override
    public void migrate(SupportSQLiteDatabase database) {
        // 处理DATA_KCV列的添加
        handleDataKcvColumn(database);
        
        // 处理appInfoItem到time列的转换
        handleAppInfoItemToTime(database);
    }
    
    /**
     * 处理DATA_KCV列的添加
     */
    private void handleDataKcvColumn(SupportSQLiteDatabase database) {
        // SQLite has no ADD COLUMN IF NOT EXISTS. The statement is therefore attempted, and a
        // failure whose message contains "duplicate column name" is treated as the column already
        // existing.
        try {
            // 添加DATA_KCV列到T_DEVICE_CERT_KEY_INFO表
            database.execSQL("ALTER TABLE T_DEVICE_CERT_KEY_INFO ADD COLUMN DATA_KCV TEXT");
        } catch (SQLiteException e) {
            // 如果列已存在，忽略异常
            if (!e.getMessage().contains("duplicate column name")) {
                // Any other SQLite error stops the migration, so Room does not open the database
                // at version 2.
                throw e;
            }
        }
    }
    
    /**
     * 处理appInfoItem列到time列的转换
     * 根据不同的情况采用不同的迁移策略：
     * 1. 如果存在appInfoItem但不存在time，则将appInfoItem重命名为time
     * 2. 如果同时存在appInfoItem和time，则将appInfoItem的数据迁移到time中
     * 3. 如果appInfoItem不存在，则只确保time列存在
     */
    private void handleAppInfoItemToTime(SupportSQLiteDatabase database) {
        // 检查是否存在appInfoItem列
        boolean hasAppInfoItem = hasColumn(database, "device_app_info", "appInfoItem");
        
        // 检查是否存在time列
        boolean hasTime = hasColumn(database, "device_app_info", "time");
        
        // The three branches cover every combination except time present without appInfoItem,
        // which needs no change. For example, when both columns exist, a row with time '' and
        // appInfoItem 'x' ends up with time 'x'.
        if (hasAppInfoItem && !hasTime) {
            // 情况1：存在appInfoItem但不存在time，使用重命名方式
            renameAppInfoItemToTime(database);
        } else if (hasAppInfoItem && hasTime) {
            // 情况2：同时存在appInfoItem和time，将appInfoItem的数据填入空的time
            database.execSQL("UPDATE device_app_info SET time = appInfoItem WHERE time IS NULL OR time = ''");
        } else if (!hasTime) {
            // 情况3：只需确保time列存在
            database.execSQL("ALTER TABLE device_app_info ADD COLUMN time TEXT");
        }
        // 如果只有time列，不需要额外操作
    }
    
    /**
     * 检查表中是否存在指定列
     */
    private boolean hasColumn(SupportSQLiteDatabase db, String tableName, String columnName) {
        boolean hasColumn = false;
        // The table name is joined straight into the SQL text, so it must be a plain table name.
        Cursor cursor = db.query("PRAGMA table_info(" + tableName + ")");
        while (cursor.moveToNext()) {
            String name = cursor.getString(cursor.getColumnIndex("name"));
            if (columnName.equals(name)) {
                hasColumn = true;
                break;
            }
        }
        cursor.close();
        return hasColumn;
    }
    
    /**
     * 将appInfoItem列重命名为time
     * 通过创建新表并复制数据实现
     */
    private void renameAppInfoItemToTime(SupportSQLiteDatabase database) {
        // 禁用外键约束
        database.execSQL("PRAGMA foreign_keys=off");
        
        // CREATE TABLE AS copies every row and adds time as a copy of appInfoItem, but it carries
        // over no key, constraint or index. That is why the table is dropped and recreated with
        // its primary key and foreign key. The final INSERT then copies only the listed columns,
        // which leaves appInfoItem behind.
        try {
            // 创建临时表，将appInfoItem复制为time列
            database.execSQL("CREATE TABLE device_app_info_new AS SELECT *, appInfoItem AS time FROM device_app_info");
            
            // 删除旧表
            database.execSQL("DROP TABLE device_app_info");
            
            // 以原表名称重建表结构
            database.execSQL("CREATE TABLE device_app_info (" +
                    "id INTEGER PRIMARY KEY AUTOINCREMENT, " +
                    "appId TEXT, " +
                    "appName TEXT, " +
                    "codepath TEXT, " +
                    "hash TEXT, " +
                    "cerName TEXT, " +
                    "caName TEXT, " +
                    "installCnt INTEGER, " +
                    "time TEXT, " +
                    "FOREIGN KEY(appId) REFERENCES device_dynamic_info(appId) ON DELETE CASCADE)");
            
            // 创建索引
            database.execSQL("CREATE UNIQUE INDEX index_device_app_info_appName ON device_app_info (appName)");
            // Both indexes exist before the rows are copied back, so the INSERT is checked against
            // the unique appName index and fails if two old rows share an appName.
            database.execSQL("CREATE INDEX index_device_app_info_appId ON device_app_info (appId)");
            
            // 复制数据
            database.execSQL("INSERT INTO device_app_info SELECT id, appId, appName, codepath, hash, cerName, caName, installCnt, time FROM device_app_info_new");
            
            // 删除临时表
            database.execSQL("DROP TABLE device_app_info_new");
            
        } finally {
            // 重新启用外键约束
            database.execSQL("PRAGMA foreign_keys=on");
        }
    }
}
