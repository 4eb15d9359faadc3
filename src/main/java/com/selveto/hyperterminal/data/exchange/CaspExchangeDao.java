/*
 * Room data-access interface for the casp_exchange and casp_exchange_message tables. Exchanges are
 * looked up by requestId, exchangeId, serviceContent or transactionReference. Where several rows
 * can match, most of these queries pick the newest row by receiveTime. Column-level updates change
 * channel, package name and reference across every row of an exchangeId. Message rows are inserted
 * and then read back by id or by requestId and type, and cleanup removes old exchanges first and
 * then the message rows left without an exchange.
 */
package com.selveto.hyperterminal.data.exchange;

import androidx.lifecycle.LiveData;
import androidx.room.Dao;
import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.Query;
import androidx.room.TypeConverters;
import androidx.room.Update;

import java.util.List;

@Dao
public interface CaspExchangeDao {
    /**
     * Returns every row in no particular order.
     */
    @Query("SELECT * FROM casp_exchange")
    List<CaspExchange> queryExchanges();

    /**
     * requestId is the primary key, so this yields one row or null.
     */
    @Query("SELECT * FROM casp_exchange WHERE requestId = :requestId")
    CaspExchange queryExchangeByRequestId(String requestId);

    /**
     * Room re-runs the query and emits a new value whenever casp_exchange changes. The emitted
     * value is null while no row has this requestId.
     */
    @Query("SELECT * FROM casp_exchange WHERE requestId = :requestId")
    LiveData<CaspExchange> queryExchangeByRequestIdLiveData(String requestId);

    /**
     * Returns null unless the row with this requestId also has the given serviceType.
     */
    @Query("SELECT * FROM casp_exchange WHERE requestId = :requestId AND serviceType = :serviceType LIMIT 1")
    CaspExchange queryExchangeForMessageStatus(String requestId, String serviceType);

    /**
     * Runs the same SQL as queryExchangeForMessageStatus and gives the same result for the same
     * arguments.
     */
    @Query("SELECT * FROM casp_exchange WHERE requestId = :requestId AND serviceType = :serviceType LIMIT 1")
    CaspExchange queryExchangeByMessageStatusRequest(String requestId, String serviceType);

    /**
     * Matches the serviceType argument against the remoteAddressType column and skips the row
     * whose requestId equals serviceId. Only rows created at or after the given time are kept, and
     * LIMIT 1 means the list holds at most one element.
     */
    @Query("SELECT * FROM casp_exchange WHERE remoteAddressType = :serviceType and requestId != :serviceId and initiatingCreateTime >= :initiatingCreateTime limit 1")
    List<CaspExchange> queryExchangeByHeaderInfo(String serviceType, String serviceId, long initiatingCreateTime);

    /**
     * LIMIT 1 means the list holds at most one element even when several rows share the
     * exchangeId.
     */
    @Query("SELECT * FROM casp_exchange WHERE exchangeId = :exchangeId LIMIT 1")
    public List<CaspExchange> queryExchangeByExchangeId(String exchangeId);

    /**
     * Picks the row with the largest receiveTime. SQLite sorts NULL lowest, so under DESC a row
     * with NULL receiveTime is returned only if no matching row has a time.
     */
    @Query("SELECT * FROM casp_exchange WHERE serviceContent = :serviceContent ORDER BY receiveTime DESC LIMIT 1")
    CaspExchange queryLastExchangeByServiceContent(String serviceContent);

    /**
     * Only rows with isAborted = 0 count. Because of LIMIT 1, the list is either empty or holds
     * the newest such row.
     */
    @Query("SELECT * FROM casp_exchange WHERE serviceContent = :serviceContent AND isAborted = 0 ORDER BY receiveTime DESC LIMIT 1")
    List<CaspExchange> queryAllUnabortedExchangeByServiceContent(String serviceContent);

    /**
     * Returns the number of rows changed: 1 when the requestId exists and 0 otherwise.
     */
    @Query("UPDATE casp_exchange SET isAborted = 1 WHERE requestId = :requestId")
    int abortExchange(String requestId);

    /**
     * No conflict strategy is set, so inserting an existing requestId throws and the whole batch
     * is rolled back.
     */
    @Insert
    void insert(CaspExchange... exchanges);

    @Update
    void update(CaspExchange... exchanges);

    @Delete
    void delete(CaspExchange... exchanges);

    /**
     * Returns null when no row has this transactionReference. If several rows do, the returned
     * exchangeId comes from whichever row SQLite yields first.
     */
    @Query("SELECT distinct exchangeId FROM casp_exchange WHERE transactionReference = :transactionReference limit 1")
    public String queryExchageIdByTransactionReference(String transactionReference);

    @Query("SELECT * FROM casp_exchange WHERE transactionReference = :transactionReference ORDER BY receiveTime DESC LIMIT 1")
    public CaspExchange queryExchageByTransactionReference(String transactionReference);

    /**
     * ORDER BY receiveTime DESC LIMIT 1 maps the newest matching row.
     */
    @Query("SELECT * FROM casp_exchange WHERE transactionReference = :transactionReference and exchangeId != requestId ORDER BY receiveTime DESC LIMIT 1")
    public CaspExchange queryLatestExchangeByTransactionReference(String transactionReference);

    /**
     * The exchangeId != requestId filter drops rows whose exchangeId equals their own requestId.
     * It also drops rows with NULL exchangeId, because a comparison with NULL is never true.
     */
    @Query("SELECT * FROM casp_exchange WHERE exchangeId = :exchangeId and exchangeId != requestId ORDER BY receiveTime DESC LIMIT 1")
    CaspExchange queryLatestExchangeByExchangeId(String exchangeId);

    /**
     * Changes every row that shares this exchangeId and returns how many rows were changed, which
     * can be more than one.
     */
    @Query("UPDATE casp_exchange SET transactionReference = :transactionReference, channel = :channel, packageName = :pkgName WHERE exchangeId = :exchangeId")
    public int updateExchangeById(String exchangeId, String channel, String pkgName, String transactionReference);

    @Query("UPDATE casp_exchange SET packageName = :packageName, channel = :channel WHERE exchangeId = :exchangeId")
    public int updatePkgById(String exchangeId, String packageName, String channel);

    /**
     * Returns the new row's generated id. Inserting a second message with the same requestId and
     * type breaks the unique index and throws.
     */
    @Insert
    long insert(CaspExchangeMessage message);

    /**
     * Returns null when no message has this requestId and type. The unique index means at most one
     * such row exists.
     */
    @Query("SELECT id, requestId, type, message FROM casp_exchange_message WHERE requestId = :requestId AND type = :type LIMIT 1")
    @TypeConverters({UndecodeListTypeConverter.class})
    public CaspExchangeMessage queryMessageByRequestIdAndType(String requestId, int type);

    @Query("SELECT id, requestId, type, message FROM casp_exchange_message WHERE id = :id LIMIT 1")
    @TypeConverters({UndecodeListTypeConverter.class})
    public CaspExchangeMessage queryMessageById(Integer id);

    /**
     * Deletes exchanges created strictly before expirationTime. For example, with expirationTime
     * 1000, a row with initiatingCreateTime 999 is removed and one with 1000 is kept. Rows whose
     * initiatingCreateTime is NULL are never removed, because the comparison is not true for NULL.
     */
    @Query("DELETE FROM casp_exchange WHERE initiatingCreateTime < :expirationTime")
    int deleteOldExchanges(long expirationTime);

    /**
     * The LEFT JOIN removes every message with no exchange row carrying its requestId, including
     * messages whose requestId is NULL. Running it after deleteOldExchanges clears the messages of
     * the exchanges just removed.
     */
    @Query("DELETE FROM casp_exchange_message WHERE id IN (SELECT m.id FROM casp_exchange_message m LEFT JOIN casp_exchange e ON m.requestId = e.requestId WHERE e.requestId IS NULL)")
    int deleteOldExchangeMessages(long expirationTime);
}
