/*
 * Room data access for the channel table: it adds and removes rows, looks them up by serial
 * number, address or channel, and changes status or fail counts in bulk. LiveData queries re-emit
 * after writes to the table. The literal channels 0, 1 and 4 match CHANNEL_LAN, CHANNEL_UART and
 * CHANNEL_BT, and status 1 and 0 match STATUS_ENABLE and STATUS_DISABLE.
 */
package com.selveto.hyperterminal.data.channel;

import androidx.lifecycle.LiveData;
import androidx.room.Dao;
import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;
import androidx.room.Update;

import java.util.List;

@Dao
public interface TerminalChannelDao {

    /**
     * REPLACE removes any row with the same tcId before inserting, so an entity carrying an
     * existing tcId overwrites that row.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insert(TerminalChannel... addresses);

    @Delete
    void delete(TerminalChannel... addresses);

    @Update
    void update(TerminalChannel... addresses);

    @Query("delete from channel")
    void deleteAll();


    @Query("select * from channel where sn = :sn")
    LiveData<List<TerminalChannel>> observeChannelsBySn(String sn);

    @Query("select * from channel where sn = :sn and status = 1")
    LiveData<List<TerminalChannel>> observeChannelsBySnAndStatus(String sn);

    /**
     * Returns the first matching row, or null when none matches.
     */
    @Query("select * from channel where sn = :sn and channel = :channel")
    TerminalChannel getTerminalChannelBySnAndChannel(String sn, int channel);

    @Query("select * from channel where address = :address limit 1")
    TerminalChannel getTerminalChannelByAddress(String address);

    @Query("select * from channel where channel = :channel")
    LiveData<List<TerminalChannel>> observeTerminalChannelsByChannel(int channel);

    @Query("select * from channel where channel = :channel and status = 1")
    List<TerminalChannel> getTerminalChannelsByChannel(int channel);

    /**
     * Returns enabled rows on channel 1 or 4.
     */
    @Query("select * from channel where (channel = 4 or channel =1) and status = 1")
    List<TerminalChannel> getTerminalChannelsByChannelNoComunicate(int channel);


    @Query("select * from channel where channel = 0 and  status = 1")
    List<TerminalChannel> findHotTerminalsInLan();

    /**
     * 指定channel下所有channel失效
     *
     * @param channel
     */
    @Query("update channel set status = 0 where channel = :channel")
    void offlineAllDeviceByChannel(int channel);

    @Query("update channel set status=0 where (channel==4 or channel==1) and address = :address")
    void offlineDeviceByAddress(String address);

    @Query("update channel set status = 0 where (channel = 4 or channel =1)")
    void offlineAllDevice();

    /**
     * Rows whose failCount is NULL stay NULL, since NULL + 1 is NULL in SQL.
     */
    @Query("update channel set failCount = failCount + 1 where channel = :channel and address in (:mac)")
    void addFailCount(List<String> mac, int channel);

    /**
     * Stamps the given time on rows of this channel whose stored time is not -1 and is more than
     * 30 minutes (1,800,000 ms) older; e.g. a given time of 2,000,000 and a stored 100,000 differ
     * by 1,900,000, so that row is updated.
     */
    @Query("update channel set lastDiscoverTime = :lastDiscoverTime where tcId in (select a.tcId from channel a where " +
            "a.channel = :channel  and a.lastDiscoverTime != -1 and :lastDiscoverTime - a.lastDiscoverTime > 30 * 1000 * 60)")
    void refreshChannelStatus(int channel,long lastDiscoverTime);

    /**
     * Both channel conditions must hold, so only a channel argument of 1 or 4 can match any row.
     */
    @Query("update channel set status=0 where (channel==4 or channel==1) and address in (:mac) and channel = :channel ")
    void disconnectPeripheral(List<String> mac, int channel);

    @Query("select * from channel where sn = :sn and (channel = 4 or channel = 1)")
    List<TerminalChannel> getChannelsBySn(String sn);

    /**
     * Room reads the first row, so this gives the highest enabled channel for the serial, e.g.
     * enabled channels 0 and 4 give 4; with no enabled row the result is null.
     */
    @Query("SELECT channel FROM channel WHERE sn = :sn AND channel != -1 AND status = 1 order by channel desc")
    Integer getAvailableChannelSn(String sn);

    @Query("SELECT DISTINCT sn FROM channel WHERE channel = :channel AND status = :status")
    String getSnByChannelAndStatus(int channel, int status);

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insertOrUpdate(TerminalChannel... terminalChannels);

    //触发LiveData刷新，不改变数据
    @Query("update channel set status = status where channel != -1 and status = 1")
    void updateLiveDataFlow();


}
