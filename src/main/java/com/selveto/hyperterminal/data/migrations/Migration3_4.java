/*
 * Room migration from schema 3 to 4 that adds serviceCategory to terminal_service and fills it for
 * existing rows based on their serviceType.
 */
package com.selveto.hyperterminal.data.migrations;

import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;

public class Migration3_4 extends Migration {
    
    public Migration3_4() {
        super(3, 4);
    }

    /**
     * The new column starts as NULL in every row. Each UPDATE matches exact, case-sensitive
     * serviceType strings, and the GENERAL step must stay last because it fills only rows still
     * NULL. For example, 'Refund' becomes FINANCIAL, while 'refund', an unlisted type or a NULL
     * serviceType becomes GENERAL.
     */
    @Override
    public void migrate(SupportSQLiteDatabase database) {
        // 添加 serviceCategory 字段
        database.execSQL("ALTER TABLE terminal_service ADD COLUMN serviceCategory TEXT");
        
        // 根据 serviceType 设置现有数据的 serviceCategory
        
        // FINANCIAL 类型的服务
        database.execSQL("UPDATE terminal_service SET serviceCategory = 'FINANCIAL' " +
            "WHERE serviceType IN (" +
            "'Purchase', " +
            "'Cash Purchase', " +
            "'Scan Code Purchase', " +
            "'QR Code Purchase', " +
            "'Refund', " +
            "'Reversal', " +
            "'PreAuth', " +
            "'PreAuth Completion', " +
            "'Message Status', " +
            "'Auth Adjustment', " +
            "'Card Auth', " +
            "'Reconciliation', " +
            "'BalanceInquiry'" +
            ")");
        
        // ADMINISTRATIVE 类型的服务
        database.execSQL("UPDATE terminal_service SET serviceCategory = 'ADMINISTRATIVE' " +
            "WHERE serviceType IN (" +
            "'Clear Reversal Flag'" +
            ")");
        
        // SYSTEM 类型的服务
        database.execSQL("UPDATE terminal_service SET serviceCategory = 'SYSTEM' " +
            "WHERE serviceType IN (" +
            "'Abort', " +
            "'EventNotification'" +
            ")");
        
        // DEVICE 类型的服务
        database.execSQL("UPDATE terminal_service SET serviceCategory = 'DEVICE' " +
            "WHERE serviceType IN (" +
            "'Vice Display', " +
            "'Display', " +
            "'Casting', " +
            "'AD Display', " +
            "'AbortNFCTag', " +
            "'AbortDisplayTag', " +
            "'Printer', " +
            "'Input', " +
            "'NFCTag', " +
            "'Tts', " +
            "'Voice', " +
            "'Transmit Message', " +
            "'PassThrough'" +
            ")");
        
        // 其它默认为 GENERAL 类型 - 包括不在上述列表中的所有服务类型
        database.execSQL("UPDATE terminal_service SET serviceCategory = 'GENERAL' " +
            "WHERE serviceCategory IS NULL");
    }
}
