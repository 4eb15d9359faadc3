/*
 * Room migration from schema 2 to 3 that adds a nullable transactionReference column to
 * casp_exchange. Existing rows get NULL in the new column.
 */
package com.selveto.hyperterminal.data.migrations;

import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;

/**
 * 数据库版本升级：从版本2到版本3
 * 主要修改内容：
 * 1. 在casp_exchange表中添加transactionReference列
 */
public class Migration2_3 extends Migration {

    /**
     * Version 2 to 3. No default value is given, so every existing exchange row reads
     * transactionReference as NULL.
     */
    public Migration2_3() {
        super(2, 3);
    }

    @Override
    public void migrate(SupportSQLiteDatabase database) {
        // 添加transactionReference列到casp_exchange表
        database.execSQL("ALTER TABLE 'casp_exchange' ADD COLUMN 'transactionReference' TEXT");
    }
}
