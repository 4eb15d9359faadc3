/*
 * Room entity for one exchange record in casp_exchange, keyed by requestId. Its integer and string
 * constants give the allowed values for the direction, isAborted, status and channel columns, and
 * isFinalStatus sorts status values into open and final. CaspExchangeDao queries rows by
 * requestId, exchangeId, serviceContent and transactionReference, and those columns carry the
 * indexes declared here. Each message body is kept in the separate casp_exchange_message table.
 */
package com.selveto.hyperterminal.data.exchange;

import androidx.annotation.NonNull;
import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.Index;
import androidx.room.PrimaryKey;

import com.blankj.utilcode.util.GsonUtils;

/**
 * The unique index on requestId duplicates the primary key's uniqueness. The other three indexes
 * allow repeated values, and they support the DAO lookups on those columns.
 */
@Entity(tableName = "casp_exchange", indices = {
        @Index(value = "requestId", unique = true),
        @Index(value = "exchangeId", unique = false),
        @Index(value = "serviceContent", unique = false),
        @Index(value = "transactionReference", unique = false)
})
public class CaspExchange {
    // Values for the direction column.
    public static final int EXCHANGE_DIRECTION_IN = 0;
    public static final int EXCHANGE_DIRECTION_OUT = 1;
    // Values for isAborted. CaspExchangeDao.abortExchange writes 1, and the unaborted query
    // filters on 0.
    public static final int EXCHANGE_UNABORTED = 0;
    public static final int EXCHANGE_ABORTED = 1;
    // Values for status. isFinalStatus treats values 0, 1 and 5 as open and every other value as
    // final.
    public static final int EXCHANGE_STATUS_INITIATING = 0;
    public static final int EXCHANGE_STATUS_PROCESSING = 1;
    public static final int EXCHANGE_STATUS_FINISHED = 2;
    public static final int EXCHANGE_STATUS_REJECTED = 3;
    public static final int EXCHANGE_STATUS_PREPARE_RELAY = 4;
    public static final int EXCHANGE_STATUS_RELAYED = 5;
    public static final int EXCHANGE_STATUS_RELAY_RESULT_FINISHED = 6;
    public static final int EXCHANGE_STATUS_UNKNOWN = 999;

    public static final String EXCHANGE_CHANNEL_WAN = "wan";
    public static final String EXCHANGE_CHANNEL_SOURCE_SELF = "SCAP";
    public static final String EXCHANGE_CHANNEL_AIDL = "aidl";
    public static final String EXCHANGE_CHANNEL_CASP = "casp";
    public static final String EXCHANGE_CHANNEL_INNER_CASHIER = "innerCashier";
    public static final String EXCHANGE_CHANNEL_HI_RETAILER = "HiRetailer";


    // Primary key. It must be non-null, and inserting a duplicate value throws.
    @PrimaryKey
    @NonNull
    public String requestId;

    public String exchangeId;

    public String serviceType;

    public String serviceId;

    public String serviceContent;

    public String initiatingPartyId;

    public String channelSource;

    @ColumnInfo(defaultValue = "null")
    public Integer reqExchangeMsgId;

    @ColumnInfo(defaultValue = "null")
    public Integer respExchangeMsgId;

    public Long initiatingCreateTime;

    public Long receiveTime;

    public Long finishTime;

    public Integer direction;

    // Starts as unaborted, so a freshly built object is picked up by the DAO query that filters on
    // isAborted = 0.
    public Integer isAborted = EXCHANGE_UNABORTED;

    public String channel;

    public String packageName;

    public Integer status;

    public String relayTarget;

    public String parentRequestId;

    public String remoteAddress;

    public String remoteAddressType;

    public String transactionReference;

    // Returns false only for INITIATING (0), PROCESSING (1) and RELAYED (5). For example,
    // isFinalStatus(5) is false, isFinalStatus(4) is true, and any value outside the constants,
    // such as 42, is also treated as final.
    public static boolean isFinalStatus(int status) {
        return status != EXCHANGE_STATUS_INITIATING && status != EXCHANGE_STATUS_PROCESSING && status != EXCHANGE_STATUS_RELAYED;
    }

    @Override
    public String toString() {
        // Serializes the instance fields to JSON through GsonUtils. Static constants are not
        // included, because Gson skips static fields by default.
        return GsonUtils.toJson(this);
    }
}
