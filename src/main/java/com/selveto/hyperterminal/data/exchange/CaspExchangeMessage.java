/*
 * Room entity for the body of a single exchange message, linked to an exchange by requestId and
 * told apart by type. The unique index on requestId and type keeps each exchange to one request,
 * one final response and one processing response. CaspExchangeDao inserts these rows and reads
 * them back by id or by requestId and type.
 */
package com.selveto.hyperterminal.data.exchange;

import androidx.room.Entity;
import androidx.room.Index;
import androidx.room.PrimaryKey;
import androidx.room.TypeConverters;

import com.blankj.utilcode.util.GsonUtils;

/**
 * The first index speeds up lookups by requestId alone. The composite unique index makes a second
 * message of the same type for the same requestId fail to insert.
 */
@Entity(tableName = "casp_exchange_message", indices = {
        @Index(value = "requestId", unique = false),
        @Index(value = {"requestId", "type"}, unique = true),
})
@TypeConverters({UndecodeListTypeConverter.class})
public class CaspExchangeMessage {
    // Values for the type column. Each value can occur at most once per requestId.
    public static final int EXCHANGE_MESSAGE_TYPE_REQ = 1;
    public static final int EXCHANGE_MESSAGE_TYPE_FINAL_RESP = 2;
    public static final int EXCHANGE_MESSAGE_TYPE_PROCESSING_RESP = 3;

    // Leave this null on insert. The generated value is returned by
    // CaspExchangeDao.insert(CaspExchangeMessage).
    @PrimaryKey(autoGenerate = true)
    public Integer id;

    public String requestId;

    public Integer type;

    public String message;

    @Override
    public String toString() {
        return GsonUtils.toJson(this);
    }
}
