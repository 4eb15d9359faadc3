/*
 * Stores and queries TerminalChannel rows in the terminal_channel table of a Room database, with
 * the nine columns mapped one to one onto the entity's fields. Every write runs in its own
 * transaction on __db, and setTransactionSuccessful is reached only after the statement returns,
 * so an exception rolls the whole call back. Fixed SQL is kept in shared statement holders that
 * each write acquires and releases, while reads bind a pooled RoomSQLiteQuery, copy each cursor
 * row into a new TerminalChannel and release both afterwards. The LiveData readers rerun their
 * query after writes to terminal_channel, so the writers here, updateLiveDataFlow among them,
 * refresh their observers. Several writers set failCount to 9, and readers filter on failCount
 * below 8 or below 10, which ties the two groups together.
 */
package com.selveto.hyperterminal.data.channel;

import android.database.Cursor;

import androidx.lifecycle.LiveData;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.util.StringUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Final DAO implementation whose constructor builds every adapter and shared statement up front,
 * so later calls only bind values and execute them.
 */
@SuppressWarnings("unchecked")
public final class TerminalChannelDao_Impl implements TerminalChannelDao {
  /**
   * Database that owns the connection and transactions; every method goes through it, and its
   * invalidation tracker drives the LiveData readers.
   */
  private final RoomDatabase __db;

  /**
   * Binds one TerminalChannel to INSERT OR FAIL, so any constraint conflict makes the insert throw
   * and the enclosing transaction roll back.
   */
  private final EntityInsertionAdapter<TerminalChannel> __insertionAdapterOfTerminalChannel;

  /**
   * Same nine-column binding under INSERT OR REPLACE: a row that conflicts is deleted and the new
   * one written in its place, which insertOrUpdate depends on.
   */
  private final EntityInsertionAdapter<TerminalChannel> __insertionAdapterOfTerminalChannel_1;

  /**
   * Deletes by tcId alone; the other fields of the passed entity play no part in which row goes.
   */
  private final EntityDeletionOrUpdateAdapter<TerminalChannel> __deletionAdapterOfTerminalChannel;

  /**
   * Rewrites all nine columns of the row whose tcId matches the entity's tcId.
   */
  private final EntityDeletionOrUpdateAdapter<TerminalChannel> __updateAdapterOfTerminalChannel;

  /**
   * Holder for the statement that removes every row; shared so repeated deleteAll calls can reuse
   * one compiled statement.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  /**
   * Holder for the single-row reset used by refreshChannelStatus, taking a time and a tcId.
   */
  private final SharedSQLiteStatement __preparedStmtOfRefreshChannelStatus;

  /**
   * Holder for the table-wide failCount write used by offlineAllDevice; it has no parameters.
   */
  private final SharedSQLiteStatement __preparedStmtOfOfflineAllDevice;

  /**
   * Holder for the per-channel failCount and timestamp write, with one channel parameter.
   */
  private final SharedSQLiteStatement __preparedStmtOfOfflineAllDeviceByChannel;

  /**
   * Holder for the per-address failCount and timestamp write, with one address parameter.
   */
  private final SharedSQLiteStatement __preparedStmtOfOfflineDeviceByAddress;

  /**
   * Holder for the write that leaves values as they are and only touches a row, used by
   * updateLiveDataFlow.
   */
  private final SharedSQLiteStatement __preparedStmtOfUpdateLiveDataFlow;

  /**
   * Only creates objects; each SQL string comes back from createQuery and is compiled when a
   * statement is first acquired, not here.
   */
  public TerminalChannelDao_Impl(final RoomDatabase __db) {
    this.__db = __db;
    // Adapter used by insert; the bind method below fills positions 1 to 9 in the column order of
    // the INSERT text.
    this.__insertionAdapterOfTerminalChannel = new EntityInsertionAdapter<TerminalChannel>(__db) {
      @Override
      protected String createQuery() {
        // The column order here fixes the bind positions below, so adding or reordering a column
        // means changing the SQL and every bind together.
        return "INSERT OR FAIL INTO `terminal_channel` (`tcId`,`sn`,`address`,`parameter`,`channel`,`status`,`failCount`,`firstDiscoverTime`,`lastDiscoverTime`) VALUES (?,?,?,?,?,?,?,?,?)";
      }

      @Override
      protected void bind(final SupportSQLiteStatement statement, final TerminalChannel entity) {
        // Each nullable field is tested first and bound as NULL, since unboxing a null Integer or
        // Long for bindLong would throw NullPointerException.
        if (entity.tcId == null) {
          statement.bindNull(1);
        } else {
          // The Integer key is widened to long; SQLite integers are 64-bit, so no value is lost.
          statement.bindLong(1, entity.tcId);
        }
        if (entity.sn == null) {
          statement.bindNull(2);
        } else {
          // Strings go through bindString, which takes the text as is; empty and null strings stay
          // distinct because null takes the bindNull branch.
          statement.bindString(2, entity.sn);
        }
        if (entity.address == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, entity.address);
        }
        if (entity.parameter == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, entity.parameter);
        }
        if (entity.channel == null) {
          statement.bindNull(5);
        } else {
          statement.bindLong(5, entity.channel);
        }
        if (entity.status == null) {
          statement.bindNull(6);
        } else {
          statement.bindLong(6, entity.status);
        }
        if (entity.failCount == null) {
          statement.bindNull(7);
        } else {
          statement.bindLong(7, entity.failCount);
        }
        if (entity.firstDiscoverTime == null) {
          statement.bindNull(8);
        } else {
          statement.bindLong(8, entity.firstDiscoverTime);
        }
        if (entity.lastDiscoverTime == null) {
          statement.bindNull(9);
        } else {
          statement.bindLong(9, entity.lastDiscoverTime);
        }
      }
    };
    // Second insertion adapter, differing from the first only in its conflict clause.
    this.__insertionAdapterOfTerminalChannel_1 = new EntityInsertionAdapter<TerminalChannel>(__db) {
      @Override
      protected String createQuery() {
        // REPLACE removes whatever existing row conflicts before inserting, so fields the new
        // entity leaves null end up NULL rather than keeping the old values.
        return "INSERT OR REPLACE INTO `terminal_channel` (`tcId`,`sn`,`address`,`parameter`,`channel`,`status`,`failCount`,`firstDiscoverTime`,`lastDiscoverTime`) VALUES (?,?,?,?,?,?,?,?,?)";
      }

      @Override
      protected void bind(final SupportSQLiteStatement statement, final TerminalChannel entity) {
        // Binding order and null handling match the INSERT OR FAIL adapter exactly, so both stay
        // in step with the same column list.
        if (entity.tcId == null) {
          statement.bindNull(1);
        } else {
          statement.bindLong(1, entity.tcId);
        }
        if (entity.sn == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, entity.sn);
        }
        if (entity.address == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, entity.address);
        }
        if (entity.parameter == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, entity.parameter);
        }
        if (entity.channel == null) {
          statement.bindNull(5);
        } else {
          statement.bindLong(5, entity.channel);
        }
        if (entity.status == null) {
          statement.bindNull(6);
        } else {
          statement.bindLong(6, entity.status);
        }
        if (entity.failCount == null) {
          statement.bindNull(7);
        } else {
          statement.bindLong(7, entity.failCount);
        }
        if (entity.firstDiscoverTime == null) {
          statement.bindNull(8);
        } else {
          statement.bindLong(8, entity.firstDiscoverTime);
        }
        if (entity.lastDiscoverTime == null) {
          statement.bindNull(9);
        } else {
          statement.bindLong(9, entity.lastDiscoverTime);
        }
      }
    };
    // Adapter used by delete, one statement execution per entity.
    this.__deletionAdapterOfTerminalChannel = new EntityDeletionOrUpdateAdapter<TerminalChannel>(__db) {
      @Override
      protected String createQuery() {
        // With a null tcId the bind below supplies NULL, and tcId = NULL is never true in SQL, so
        // such an entity deletes nothing.
        return "DELETE FROM `terminal_channel` WHERE `tcId` = ?";
      }

      @Override
      protected void bind(final SupportSQLiteStatement statement, final TerminalChannel entity) {
        if (entity.tcId == null) {
          statement.bindNull(1);
        } else {
          statement.bindLong(1, entity.tcId);
        }
      }
    };
    // Adapter used by update; it binds ten values for nine placeholders in SET plus one in WHERE.
    this.__updateAdapterOfTerminalChannel = new EntityDeletionOrUpdateAdapter<TerminalChannel>(__db) {
      @Override
      protected String createQuery() {
        // UPDATE OR ABORT stops the statement on a constraint conflict and undoes its changes; the
        // key appears both in SET and in WHERE.
        return "UPDATE OR ABORT `terminal_channel` SET `tcId` = ?,`sn` = ?,`address` = ?,`parameter` = ?,`channel` = ?,`status` = ?,`failCount` = ?,`firstDiscoverTime` = ?,`lastDiscoverTime` = ? WHERE `tcId` = ?";
      }

      @Override
      protected void bind(final SupportSQLiteStatement statement, final TerminalChannel entity) {
        if (entity.tcId == null) {
          statement.bindNull(1);
        } else {
          statement.bindLong(1, entity.tcId);
        }
        if (entity.sn == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, entity.sn);
        }
        if (entity.address == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, entity.address);
        }
        if (entity.parameter == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, entity.parameter);
        }
        if (entity.channel == null) {
          statement.bindNull(5);
        } else {
          statement.bindLong(5, entity.channel);
        }
        if (entity.status == null) {
          statement.bindNull(6);
        } else {
          statement.bindLong(6, entity.status);
        }
        if (entity.failCount == null) {
          statement.bindNull(7);
        } else {
          statement.bindLong(7, entity.failCount);
        }
        if (entity.firstDiscoverTime == null) {
          statement.bindNull(8);
        } else {
          statement.bindLong(8, entity.firstDiscoverTime);
        }
        if (entity.lastDiscoverTime == null) {
          statement.bindNull(9);
        } else {
          statement.bindLong(9, entity.lastDiscoverTime);
        }
        // Position 10 feeds the WHERE clause with the same tcId bound at position 1, so the key is
        // written back to itself; an entity with a null tcId matches no row and changes nothing.
        if (entity.tcId == null) {
          statement.bindNull(10);
        } else {
          statement.bindLong(10, entity.tcId);
        }
      }
    };
    // Statement holders from here on take fixed SQL; any parameters are bound by the calling
    // method after acquire.
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // The condition 1=1 is true for every row, so the statement empties the table.
        final String _query = "DELETE FROM terminal_channel WHERE 1=1";
        return _query;
      }
    };
    this.__preparedStmtOfRefreshChannelStatus = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Placeholder 1 is the time and placeholder 2 the key, the order refreshChannelStatus
        // binds them in.
        final String _query = "UPDATE terminal_channel SET failCount = 0, lastDiscoverTime = ? WHERE tcId = ?";
        return _query;
      }
    };
    this.__preparedStmtOfOfflineAllDevice = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // No WHERE clause, so every row gets failCount 9, and lastDiscoverTime is left as it was,
        // unlike the per-channel and per-address writes below.
        final String _query = "UPDATE terminal_channel SET failCount = 9";
        return _query;
      }
    };
    this.__preparedStmtOfOfflineAllDeviceByChannel = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // strftime('%s','now') gives whole seconds since the Unix epoch as text, and multiplying
        // by 1000 turns it into a number of milliseconds ending in three zeros, e.g. 1234 seconds
        // becomes 1234000.
        final String _query = "UPDATE terminal_channel SET failCount = 9 , lastDiscoverTime = (strftime('%s', 'now') * 1000) where channel = ?";
        return _query;
      }
    };
    this.__preparedStmtOfOfflineDeviceByAddress = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Same write as the per-channel one, but selected by address; rows sharing an address are
        // all marked.
        final String _query = "UPDATE terminal_channel SET failCount = 9 , lastDiscoverTime = (strftime('%s', 'now') * 1000) where address = ?";
        return _query;
      }
    };
    // The subquery has no ORDER BY, so which row it picks is up to SQLite; on an empty table it
    // yields NULL and no row is touched.
    this.__preparedStmtOfUpdateLiveDataFlow = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // No-op write that touches the table so observing LiveData gets invalidated
        final String _query = "UPDATE terminal_channel SET firstDiscoverTime = firstDiscoverTime WHERE tcId = (SELECT tcId FROM terminal_channel LIMIT 1)";
        return _query;
      }
    };
  }

  /**
   * All entities go in one transaction, so if any one conflicts the exception propagates and none
   * of the batch is kept.
   */
  @Override
  public void insert(final TerminalChannel... channel) {
    // Room rejects this blocking call when made from inside a suspending transaction; the check
    // runs before any transaction opens.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfTerminalChannel.insert(channel);
      __db.setTransactionSuccessful();
    } finally {
      // endTransaction commits only if setTransactionSuccessful was reached; after an exception it
      // rolls back.
      __db.endTransaction();
    }
  }

  /**
   * Replaces conflicting rows entity by entity inside one transaction; when two entities in the
   * array conflict with each other, the later one wins.
   */
  @Override
  public void insertOrUpdate(final TerminalChannel... channel) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfTerminalChannel_1.insert(channel);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * handleMultiple runs the delete once per entity; the count it returns is not passed on, so
   * deleting rows that are absent ends without error.
   */
  @Override
  public void delete(final TerminalChannel... channel) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __deletionAdapterOfTerminalChannel.handleMultiple(channel);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Entities whose tcId has no row change nothing and raise no error; a constraint conflict throws
   * and rolls back the whole batch.
   */
  @Override
  public void update(final TerminalChannel... channel) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __updateAdapterOfTerminalChannel.handleMultiple(channel);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * The shared statement is acquired outside the transaction and released in the outer finally, so
   * it goes back to its holder even when the delete or the commit throws.
   */
  @Override
  public void deleteAll() {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
    try {
      __db.beginTransaction();
      try {
        _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
      } finally {
        __db.endTransaction();
      }
    } finally {
      // Release must follow acquire on every path; while one caller holds the statement, other
      // callers get a newly compiled one instead of the shared copy.
      __preparedStmtOfDeleteAll.release(_stmt);
    }
  }

  /**
   * Sets failCount to 0 and lastDiscoverTime to the given time for one row; the time is stored
   * exactly as passed, and an unknown tcId changes nothing.
   */
  @Override
  public void refreshChannelStatus(final int tcId, final long time) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfRefreshChannelStatus.acquire();
    int _argIndex = 1;
    // Values are bound onto the shared statement before the transaction opens and replace whatever
    // an earlier caller bound.
    _stmt.bindLong(_argIndex, time);
    _argIndex = 2;
    _stmt.bindLong(_argIndex, tcId);
    try {
      __db.beginTransaction();
      try {
        _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
      } finally {
        __db.endTransaction();
      }
    } finally {
      __preparedStmtOfRefreshChannelStatus.release(_stmt);
    }
  }

  /**
   * After this call every row has failCount 9: observeChannelsBySnAndStatus, which needs failCount
   * < 8, returns none, while findHotTerminalsInLan, which needs < 10, still lists channel 0 rows
   * until addFailCount raises them to 10.
   */
  @Override
  public void offlineAllDevice() {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfOfflineAllDevice.acquire();
    try {
      __db.beginTransaction();
      try {
        _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
      } finally {
        __db.endTransaction();
      }
    } finally {
      __preparedStmtOfOfflineAllDevice.release(_stmt);
    }
  }

  /**
   * Marks every row on one channel, whatever its sn, with failCount 9 and the current time in
   * milliseconds.
   */
  @Override
  public void offlineAllDeviceByChannel(final int channel) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfOfflineAllDeviceByChannel.acquire();
    int _argIndex = 1;
    // The int is widened to long for the bind; it is compared against the stored channel values
    // with no conversion.
    _stmt.bindLong(_argIndex, channel);
    try {
      __db.beginTransaction();
      try {
        _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
      } finally {
        __db.endTransaction();
      }
    } finally {
      __preparedStmtOfOfflineAllDeviceByChannel.release(_stmt);
    }
  }

  /**
   * Marks every row with the given address as 9 failures and stamps the current time in
   * milliseconds.
   */
  @Override
  public void offlineDeviceByAddress(final String address) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfOfflineDeviceByAddress.acquire();
    int _argIndex = 1;
    // A null address binds NULL, and address = NULL is never true, so the call then changes no
    // row.
    if (address == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, address);
    }
    try {
      __db.beginTransaction();
      try {
        _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
      } finally {
        __db.endTransaction();
      }
    } finally {
      __preparedStmtOfOfflineDeviceByAddress.release(_stmt);
    }
  }

  /**
   * Wrapped in a transaction like the other writes; the value written equals the one read, so
   * stored data stays the same.
   */
  @Override
  public void updateLiveDataFlow() {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateLiveDataFlow.acquire();
    try {
      __db.beginTransaction();
      try {
        _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
      } finally {
        __db.endTransaction();
      }
    } finally {
      __preparedStmtOfUpdateLiveDataFlow.release(_stmt);
    }
  }

  /**
   * Rows for one sn whose status is 1, newest lastDiscoverTime first; SQLite sorts NULL below
   * every value, so rows with a NULL time come last.
   */
  @Override
  public List<TerminalChannel> getChannelsBySn(final String sn) {
    final String _sql = "SELECT * FROM terminal_channel WHERE sn = ? AND status = 1 ORDER BY lastDiscoverTime DESC";
    // The second argument is the number of placeholders; acquire hands out a pooled query object,
    // which is why release sits in the finally below.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null sn binds NULL, and sn = NULL is never true, so a null argument yields an empty list.
    if (sn == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, sn);
    }
    __db.assertNotSuspendingTransaction();
    // Runs on the calling thread and blocks it until the cursor is ready.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column positions are looked up by name once, before the loop; a column missing from the
      // result throws IllegalArgumentException instead of reading the wrong data.
      final int _cursorIndexOfTcId = CursorUtil.getColumnIndexOrThrow(_cursor, "tcId");
      final int _cursorIndexOfSn = CursorUtil.getColumnIndexOrThrow(_cursor, "sn");
      final int _cursorIndexOfAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "address");
      final int _cursorIndexOfParameter = CursorUtil.getColumnIndexOrThrow(_cursor, "parameter");
      final int _cursorIndexOfChannel = CursorUtil.getColumnIndexOrThrow(_cursor, "channel");
      final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
      final int _cursorIndexOfFailCount = CursorUtil.getColumnIndexOrThrow(_cursor, "failCount");
      final int _cursorIndexOfFirstDiscoverTime = CursorUtil.getColumnIndexOrThrow(_cursor, "firstDiscoverTime");
      final int _cursorIndexOfLastDiscoverTime = CursorUtil.getColumnIndexOrThrow(_cursor, "lastDiscoverTime");
      // getCount sizes the list to the number of rows up front, so adding never has to grow it.
      final List<TerminalChannel> _result = new ArrayList<TerminalChannel>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final TerminalChannel _item;
        _item = new TerminalChannel();
        // isNull is checked first because getInt and getLong give 0 for a NULL cell, which could
        // not be told apart from a stored zero.
        if (_cursor.isNull(_cursorIndexOfTcId)) {
          _item.tcId = null;
        } else {
          _item.tcId = _cursor.getInt(_cursorIndexOfTcId);
        }
        if (_cursor.isNull(_cursorIndexOfSn)) {
          _item.sn = null;
        } else {
          _item.sn = _cursor.getString(_cursorIndexOfSn);
        }
        if (_cursor.isNull(_cursorIndexOfAddress)) {
          _item.address = null;
        } else {
          _item.address = _cursor.getString(_cursorIndexOfAddress);
        }
        if (_cursor.isNull(_cursorIndexOfParameter)) {
          _item.parameter = null;
        } else {
          _item.parameter = _cursor.getString(_cursorIndexOfParameter);
        }
        if (_cursor.isNull(_cursorIndexOfChannel)) {
          _item.channel = null;
        } else {
          _item.channel = _cursor.getInt(_cursorIndexOfChannel);
        }
        if (_cursor.isNull(_cursorIndexOfStatus)) {
          _item.status = null;
        } else {
          _item.status = _cursor.getInt(_cursorIndexOfStatus);
        }
        if (_cursor.isNull(_cursorIndexOfFailCount)) {
          _item.failCount = null;
        } else {
          _item.failCount = _cursor.getInt(_cursorIndexOfFailCount);
        }
        if (_cursor.isNull(_cursorIndexOfFirstDiscoverTime)) {
          _item.firstDiscoverTime = null;
        } else {
          _item.firstDiscoverTime = _cursor.getLong(_cursorIndexOfFirstDiscoverTime);
        }
        if (_cursor.isNull(_cursorIndexOfLastDiscoverTime)) {
          _item.lastDiscoverTime = null;
        } else {
          _item.lastDiscoverTime = _cursor.getLong(_cursorIndexOfLastDiscoverTime);
        }
        _result.add(_item);
      }
      return _result;
    } finally {
      // The cursor is closed and the pooled query released on every exit, including exceptions
      // from the column lookups.
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Unlike getChannelsBySn, this ignores status and orders by channel ascending; the LiveData runs
   * the query while observed and again after writes to terminal_channel.
   */
  @Override
  public LiveData<List<TerminalChannel>> observeChannelsBySn(final String sn) {
    final String _sql = "SELECT * FROM terminal_channel WHERE sn = ? ORDER BY channel ASC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (sn == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, sn);
    }
    // The table list names what to watch, and false runs each refresh outside a transaction; one
    // Callable serves every refresh, so the sn bound above stays fixed for the life of the
    // LiveData.
    return __db.getInvalidationTracker().createLiveData(new String[]{"terminal_channel"}, false, new Callable<List<TerminalChannel>>() {
      @Override
      public List<TerminalChannel> call() throws Exception {
        // Runs on Room's query executor on each refresh, not on the thread that called
        // observeChannelsBySn.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfTcId = CursorUtil.getColumnIndexOrThrow(_cursor, "tcId");
          final int _cursorIndexOfSn = CursorUtil.getColumnIndexOrThrow(_cursor, "sn");
          final int _cursorIndexOfAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "address");
          final int _cursorIndexOfParameter = CursorUtil.getColumnIndexOrThrow(_cursor, "parameter");
          final int _cursorIndexOfChannel = CursorUtil.getColumnIndexOrThrow(_cursor, "channel");
          final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
          final int _cursorIndexOfFailCount = CursorUtil.getColumnIndexOrThrow(_cursor, "failCount");
          final int _cursorIndexOfFirstDiscoverTime = CursorUtil.getColumnIndexOrThrow(_cursor, "firstDiscoverTime");
          final int _cursorIndexOfLastDiscoverTime = CursorUtil.getColumnIndexOrThrow(_cursor, "lastDiscoverTime");
          final List<TerminalChannel> _result = new ArrayList<TerminalChannel>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final TerminalChannel _item;
            _item = new TerminalChannel();
            if (_cursor.isNull(_cursorIndexOfTcId)) {
              _item.tcId = null;
            } else {
              _item.tcId = _cursor.getInt(_cursorIndexOfTcId);
            }
            if (_cursor.isNull(_cursorIndexOfSn)) {
              _item.sn = null;
            } else {
              _item.sn = _cursor.getString(_cursorIndexOfSn);
            }
            if (_cursor.isNull(_cursorIndexOfAddress)) {
              _item.address = null;
            } else {
              _item.address = _cursor.getString(_cursorIndexOfAddress);
            }
            if (_cursor.isNull(_cursorIndexOfParameter)) {
              _item.parameter = null;
            } else {
              _item.parameter = _cursor.getString(_cursorIndexOfParameter);
            }
            if (_cursor.isNull(_cursorIndexOfChannel)) {
              _item.channel = null;
            } else {
              _item.channel = _cursor.getInt(_cursorIndexOfChannel);
            }
            if (_cursor.isNull(_cursorIndexOfStatus)) {
              _item.status = null;
            } else {
              _item.status = _cursor.getInt(_cursorIndexOfStatus);
            }
            if (_cursor.isNull(_cursorIndexOfFailCount)) {
              _item.failCount = null;
            } else {
              _item.failCount = _cursor.getInt(_cursorIndexOfFailCount);
            }
            if (_cursor.isNull(_cursorIndexOfFirstDiscoverTime)) {
              _item.firstDiscoverTime = null;
            } else {
              _item.firstDiscoverTime = _cursor.getLong(_cursorIndexOfFirstDiscoverTime);
            }
            if (_cursor.isNull(_cursorIndexOfLastDiscoverTime)) {
              _item.lastDiscoverTime = null;
            } else {
              _item.lastDiscoverTime = _cursor.getLong(_cursorIndexOfLastDiscoverTime);
            }
            _result.add(_item);
          }
          return _result;
        } finally {
          // Only the cursor is closed here; the bound query has to survive for later refreshes.
          _cursor.close();
        }
      }

      // The pooled query goes back to the pool only when this Callable is finalized, since every
      // refresh reuses it as bound.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  /**
   * Filters on failCount, not the status column: failCount 7 passes, 8 and 9 do not, and a NULL
   * failCount is left out because NULL < 8 is not true.
   */
  @Override
  public LiveData<List<TerminalChannel>> observeChannelsBySnAndStatus(final String sn) {
    final String _sql = "SELECT * FROM terminal_channel WHERE sn = ? and failCount < 8 ORDER BY channel ASC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (sn == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, sn);
    }
    // Watches the same table as observeChannelsBySn, so a write that moves failCount across 8 adds
    // rows to or drops them from the next emitted list.
    return __db.getInvalidationTracker().createLiveData(new String[]{"terminal_channel"}, false, new Callable<List<TerminalChannel>>() {
      @Override
      public List<TerminalChannel> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfTcId = CursorUtil.getColumnIndexOrThrow(_cursor, "tcId");
          final int _cursorIndexOfSn = CursorUtil.getColumnIndexOrThrow(_cursor, "sn");
          final int _cursorIndexOfAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "address");
          final int _cursorIndexOfParameter = CursorUtil.getColumnIndexOrThrow(_cursor, "parameter");
          final int _cursorIndexOfChannel = CursorUtil.getColumnIndexOrThrow(_cursor, "channel");
          final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
          final int _cursorIndexOfFailCount = CursorUtil.getColumnIndexOrThrow(_cursor, "failCount");
          final int _cursorIndexOfFirstDiscoverTime = CursorUtil.getColumnIndexOrThrow(_cursor, "firstDiscoverTime");
          final int _cursorIndexOfLastDiscoverTime = CursorUtil.getColumnIndexOrThrow(_cursor, "lastDiscoverTime");
          final List<TerminalChannel> _result = new ArrayList<TerminalChannel>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final TerminalChannel _item;
            _item = new TerminalChannel();
            if (_cursor.isNull(_cursorIndexOfTcId)) {
              _item.tcId = null;
            } else {
              _item.tcId = _cursor.getInt(_cursorIndexOfTcId);
            }
            if (_cursor.isNull(_cursorIndexOfSn)) {
              _item.sn = null;
            } else {
              _item.sn = _cursor.getString(_cursorIndexOfSn);
            }
            if (_cursor.isNull(_cursorIndexOfAddress)) {
              _item.address = null;
            } else {
              _item.address = _cursor.getString(_cursorIndexOfAddress);
            }
            if (_cursor.isNull(_cursorIndexOfParameter)) {
              _item.parameter = null;
            } else {
              _item.parameter = _cursor.getString(_cursorIndexOfParameter);
            }
            if (_cursor.isNull(_cursorIndexOfChannel)) {
              _item.channel = null;
            } else {
              _item.channel = _cursor.getInt(_cursorIndexOfChannel);
            }
            if (_cursor.isNull(_cursorIndexOfStatus)) {
              _item.status = null;
            } else {
              _item.status = _cursor.getInt(_cursorIndexOfStatus);
            }
            if (_cursor.isNull(_cursorIndexOfFailCount)) {
              _item.failCount = null;
            } else {
              _item.failCount = _cursor.getInt(_cursorIndexOfFailCount);
            }
            if (_cursor.isNull(_cursorIndexOfFirstDiscoverTime)) {
              _item.firstDiscoverTime = null;
            } else {
              _item.firstDiscoverTime = _cursor.getLong(_cursorIndexOfFirstDiscoverTime);
            }
            if (_cursor.isNull(_cursorIndexOfLastDiscoverTime)) {
              _item.lastDiscoverTime = null;
            } else {
              _item.lastDiscoverTime = _cursor.getLong(_cursorIndexOfLastDiscoverTime);
            }
            _result.add(_item);
          }
          return _result;
        } finally {
          // As in the other LiveData readers, the query stays bound for later refreshes and is
          // released only in finalize.
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  /**
   * Returns the newest row for the sn and channel pair, or null when none matches; LIMIT 1 keeps
   * only the first row after sorting.
   */
  @Override
  public TerminalChannel getTerminalChannelBySnAndChannel(final String sn, final int channel) {
    final String _sql = "SELECT * FROM terminal_channel WHERE channel = ? AND sn = ? ORDER BY lastDiscoverTime DESC LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    // Bind positions follow the SQL, channel at 1 and sn at 2, the reverse of the parameter list;
    // swapping them would compare each value against the wrong column.
    _statement.bindLong(_argIndex, channel);
    _argIndex = 2;
    if (sn == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, sn);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfTcId = CursorUtil.getColumnIndexOrThrow(_cursor, "tcId");
      final int _cursorIndexOfSn = CursorUtil.getColumnIndexOrThrow(_cursor, "sn");
      final int _cursorIndexOfAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "address");
      final int _cursorIndexOfParameter = CursorUtil.getColumnIndexOrThrow(_cursor, "parameter");
      final int _cursorIndexOfChannel = CursorUtil.getColumnIndexOrThrow(_cursor, "channel");
      final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
      final int _cursorIndexOfFailCount = CursorUtil.getColumnIndexOrThrow(_cursor, "failCount");
      final int _cursorIndexOfFirstDiscoverTime = CursorUtil.getColumnIndexOrThrow(_cursor, "firstDiscoverTime");
      final int _cursorIndexOfLastDiscoverTime = CursorUtil.getColumnIndexOrThrow(_cursor, "lastDiscoverTime");
      final TerminalChannel _result;
      // moveToFirst is false on an empty result, which leads to the null return below.
      if(_cursor.moveToFirst()) {
        _result = new TerminalChannel();
        if (_cursor.isNull(_cursorIndexOfTcId)) {
          _result.tcId = null;
        } else {
          _result.tcId = _cursor.getInt(_cursorIndexOfTcId);
        }
        if (_cursor.isNull(_cursorIndexOfSn)) {
          _result.sn = null;
        } else {
          _result.sn = _cursor.getString(_cursorIndexOfSn);
        }
        if (_cursor.isNull(_cursorIndexOfAddress)) {
          _result.address = null;
        } else {
          _result.address = _cursor.getString(_cursorIndexOfAddress);
        }
        if (_cursor.isNull(_cursorIndexOfParameter)) {
          _result.parameter = null;
        } else {
          _result.parameter = _cursor.getString(_cursorIndexOfParameter);
        }
        if (_cursor.isNull(_cursorIndexOfChannel)) {
          _result.channel = null;
        } else {
          _result.channel = _cursor.getInt(_cursorIndexOfChannel);
        }
        if (_cursor.isNull(_cursorIndexOfStatus)) {
          _result.status = null;
        } else {
          _result.status = _cursor.getInt(_cursorIndexOfStatus);
        }
        if (_cursor.isNull(_cursorIndexOfFailCount)) {
          _result.failCount = null;
        } else {
          _result.failCount = _cursor.getInt(_cursorIndexOfFailCount);
        }
        if (_cursor.isNull(_cursorIndexOfFirstDiscoverTime)) {
          _result.firstDiscoverTime = null;
        } else {
          _result.firstDiscoverTime = _cursor.getLong(_cursorIndexOfFirstDiscoverTime);
        }
        if (_cursor.isNull(_cursorIndexOfLastDiscoverTime)) {
          _result.lastDiscoverTime = null;
        } else {
          _result.lastDiscoverTime = _cursor.getLong(_cursorIndexOfLastDiscoverTime);
        }
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Returns the sn of the newest row with the given channel and status, or null.
   */
  @Override
  public String getSnByChannelAndStatus(final int channel, final int status) {
    final String _sql = "SELECT sn FROM terminal_channel WHERE channel = ? And status = ? ORDER BY lastDiscoverTime DESC LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, channel);
    _argIndex = 2;
    // Both values are plain ints, so neither can be bound as NULL.
    _statement.bindLong(_argIndex, status);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final String _result;
      if(_cursor.moveToFirst()) {
        // Index 0 is the only selected column; null comes back both when no row matches and when
        // the newest row's sn is NULL, so callers cannot tell these apart.
        if (_cursor.isNull(0)) {
          _result = null;
        } else {
          _result = _cursor.getString(0);
        }
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Returns the channel of the newest status 1 row for the sn; the boxed result lets no match come
   * back as null, while a stored channel 0 comes back as 0.
   */
  @Override
  public Integer getAvailableChannelSn(final String sn) {
    final String _sql = "SELECT channel FROM terminal_channel WHERE sn = ? And status = 1 ORDER BY lastDiscoverTime DESC LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (sn == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, sn);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final Integer _result;
      if(_cursor.moveToFirst()) {
        if (_cursor.isNull(0)) {
          _result = null;
        } else {
          // getInt narrows the stored integer to int; channel values outside the int range would
          // not survive this read.
          _result = _cursor.getInt(0);
        }
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * All rows on one channel, newest first, whatever their sn, status or failCount.
   */
  @Override
  public List<TerminalChannel> getTerminalChannelsByChannel(final int channel) {
    final String _sql = "SELECT * FROM terminal_channel WHERE channel = ? ORDER BY lastDiscoverTime DESC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, channel);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfTcId = CursorUtil.getColumnIndexOrThrow(_cursor, "tcId");
      final int _cursorIndexOfSn = CursorUtil.getColumnIndexOrThrow(_cursor, "sn");
      final int _cursorIndexOfAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "address");
      final int _cursorIndexOfParameter = CursorUtil.getColumnIndexOrThrow(_cursor, "parameter");
      final int _cursorIndexOfChannel = CursorUtil.getColumnIndexOrThrow(_cursor, "channel");
      final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
      final int _cursorIndexOfFailCount = CursorUtil.getColumnIndexOrThrow(_cursor, "failCount");
      final int _cursorIndexOfFirstDiscoverTime = CursorUtil.getColumnIndexOrThrow(_cursor, "firstDiscoverTime");
      final int _cursorIndexOfLastDiscoverTime = CursorUtil.getColumnIndexOrThrow(_cursor, "lastDiscoverTime");
      // An empty result gives an empty list, never null.
      final List<TerminalChannel> _result = new ArrayList<TerminalChannel>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final TerminalChannel _item;
        _item = new TerminalChannel();
        if (_cursor.isNull(_cursorIndexOfTcId)) {
          _item.tcId = null;
        } else {
          _item.tcId = _cursor.getInt(_cursorIndexOfTcId);
        }
        if (_cursor.isNull(_cursorIndexOfSn)) {
          _item.sn = null;
        } else {
          _item.sn = _cursor.getString(_cursorIndexOfSn);
        }
        if (_cursor.isNull(_cursorIndexOfAddress)) {
          _item.address = null;
        } else {
          _item.address = _cursor.getString(_cursorIndexOfAddress);
        }
        if (_cursor.isNull(_cursorIndexOfParameter)) {
          _item.parameter = null;
        } else {
          _item.parameter = _cursor.getString(_cursorIndexOfParameter);
        }
        if (_cursor.isNull(_cursorIndexOfChannel)) {
          _item.channel = null;
        } else {
          _item.channel = _cursor.getInt(_cursorIndexOfChannel);
        }
        if (_cursor.isNull(_cursorIndexOfStatus)) {
          _item.status = null;
        } else {
          _item.status = _cursor.getInt(_cursorIndexOfStatus);
        }
        if (_cursor.isNull(_cursorIndexOfFailCount)) {
          _item.failCount = null;
        } else {
          _item.failCount = _cursor.getInt(_cursorIndexOfFailCount);
        }
        if (_cursor.isNull(_cursorIndexOfFirstDiscoverTime)) {
          _item.firstDiscoverTime = null;
        } else {
          _item.firstDiscoverTime = _cursor.getLong(_cursorIndexOfFirstDiscoverTime);
        }
        if (_cursor.isNull(_cursorIndexOfLastDiscoverTime)) {
          _item.lastDiscoverTime = null;
        } else {
          _item.lastDiscoverTime = _cursor.getLong(_cursorIndexOfLastDiscoverTime);
        }
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Same SQL as getTerminalChannelsByChannel, but returned as LiveData; the channel is bound once,
   * here, and every refresh reuses it.
   */
  @Override
  public LiveData<List<TerminalChannel>> observeTerminalChannelsByChannel(final int channel) {
    final String _sql = "SELECT * FROM terminal_channel WHERE channel = ? ORDER BY lastDiscoverTime DESC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, channel);
    return __db.getInvalidationTracker().createLiveData(new String[]{"terminal_channel"}, false, new Callable<List<TerminalChannel>>() {
      @Override
      public List<TerminalChannel> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfTcId = CursorUtil.getColumnIndexOrThrow(_cursor, "tcId");
          final int _cursorIndexOfSn = CursorUtil.getColumnIndexOrThrow(_cursor, "sn");
          final int _cursorIndexOfAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "address");
          final int _cursorIndexOfParameter = CursorUtil.getColumnIndexOrThrow(_cursor, "parameter");
          final int _cursorIndexOfChannel = CursorUtil.getColumnIndexOrThrow(_cursor, "channel");
          final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
          final int _cursorIndexOfFailCount = CursorUtil.getColumnIndexOrThrow(_cursor, "failCount");
          final int _cursorIndexOfFirstDiscoverTime = CursorUtil.getColumnIndexOrThrow(_cursor, "firstDiscoverTime");
          final int _cursorIndexOfLastDiscoverTime = CursorUtil.getColumnIndexOrThrow(_cursor, "lastDiscoverTime");
          final List<TerminalChannel> _result = new ArrayList<TerminalChannel>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final TerminalChannel _item;
            _item = new TerminalChannel();
            if (_cursor.isNull(_cursorIndexOfTcId)) {
              _item.tcId = null;
            } else {
              _item.tcId = _cursor.getInt(_cursorIndexOfTcId);
            }
            if (_cursor.isNull(_cursorIndexOfSn)) {
              _item.sn = null;
            } else {
              _item.sn = _cursor.getString(_cursorIndexOfSn);
            }
            if (_cursor.isNull(_cursorIndexOfAddress)) {
              _item.address = null;
            } else {
              _item.address = _cursor.getString(_cursorIndexOfAddress);
            }
            if (_cursor.isNull(_cursorIndexOfParameter)) {
              _item.parameter = null;
            } else {
              _item.parameter = _cursor.getString(_cursorIndexOfParameter);
            }
            if (_cursor.isNull(_cursorIndexOfChannel)) {
              _item.channel = null;
            } else {
              _item.channel = _cursor.getInt(_cursorIndexOfChannel);
            }
            if (_cursor.isNull(_cursorIndexOfStatus)) {
              _item.status = null;
            } else {
              _item.status = _cursor.getInt(_cursorIndexOfStatus);
            }
            if (_cursor.isNull(_cursorIndexOfFailCount)) {
              _item.failCount = null;
            } else {
              _item.failCount = _cursor.getInt(_cursorIndexOfFailCount);
            }
            if (_cursor.isNull(_cursorIndexOfFirstDiscoverTime)) {
              _item.firstDiscoverTime = null;
            } else {
              _item.firstDiscoverTime = _cursor.getLong(_cursorIndexOfFirstDiscoverTime);
            }
            if (_cursor.isNull(_cursorIndexOfLastDiscoverTime)) {
              _item.lastDiscoverTime = null;
            } else {
              _item.lastDiscoverTime = _cursor.getLong(_cursorIndexOfLastDiscoverTime);
            }
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      // Releases the pooled query once the LiveData's Callable is no longer referenced.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  /**
   * Inner join with discovered_terminal on sn keeps only channel rows whose sn has a
   * discovered_terminal row with isCommunicationDevice 0; a channel row is returned once per such
   * match, so it can repeat, and a NULL sn never joins.
   */
  @Override
  public List<TerminalChannel> getTerminalChannelsByChannelNoComunicate(final int channel) {
    // tc.* restricts the output to terminal_channel columns, so the names looked up below come
    // from that table alone.
    final String _sql = "SELECT tc.* FROM terminal_channel tc,discovered_terminal dt WHERE tc.channel = ? AND tc.sn = dt.sn AND dt.isCommunicationDevice == 0 ORDER BY lastDiscoverTime DESC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, channel);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfTcId = CursorUtil.getColumnIndexOrThrow(_cursor, "tcId");
      final int _cursorIndexOfSn = CursorUtil.getColumnIndexOrThrow(_cursor, "sn");
      final int _cursorIndexOfAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "address");
      final int _cursorIndexOfParameter = CursorUtil.getColumnIndexOrThrow(_cursor, "parameter");
      final int _cursorIndexOfChannel = CursorUtil.getColumnIndexOrThrow(_cursor, "channel");
      final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
      final int _cursorIndexOfFailCount = CursorUtil.getColumnIndexOrThrow(_cursor, "failCount");
      final int _cursorIndexOfFirstDiscoverTime = CursorUtil.getColumnIndexOrThrow(_cursor, "firstDiscoverTime");
      final int _cursorIndexOfLastDiscoverTime = CursorUtil.getColumnIndexOrThrow(_cursor, "lastDiscoverTime");
      final List<TerminalChannel> _result = new ArrayList<TerminalChannel>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final TerminalChannel _item;
        _item = new TerminalChannel();
        if (_cursor.isNull(_cursorIndexOfTcId)) {
          _item.tcId = null;
        } else {
          _item.tcId = _cursor.getInt(_cursorIndexOfTcId);
        }
        if (_cursor.isNull(_cursorIndexOfSn)) {
          _item.sn = null;
        } else {
          _item.sn = _cursor.getString(_cursorIndexOfSn);
        }
        if (_cursor.isNull(_cursorIndexOfAddress)) {
          _item.address = null;
        } else {
          _item.address = _cursor.getString(_cursorIndexOfAddress);
        }
        if (_cursor.isNull(_cursorIndexOfParameter)) {
          _item.parameter = null;
        } else {
          _item.parameter = _cursor.getString(_cursorIndexOfParameter);
        }
        if (_cursor.isNull(_cursorIndexOfChannel)) {
          _item.channel = null;
        } else {
          _item.channel = _cursor.getInt(_cursorIndexOfChannel);
        }
        if (_cursor.isNull(_cursorIndexOfStatus)) {
          _item.status = null;
        } else {
          _item.status = _cursor.getInt(_cursorIndexOfStatus);
        }
        if (_cursor.isNull(_cursorIndexOfFailCount)) {
          _item.failCount = null;
        } else {
          _item.failCount = _cursor.getInt(_cursorIndexOfFailCount);
        }
        if (_cursor.isNull(_cursorIndexOfFirstDiscoverTime)) {
          _item.firstDiscoverTime = null;
        } else {
          _item.firstDiscoverTime = _cursor.getLong(_cursorIndexOfFirstDiscoverTime);
        }
        if (_cursor.isNull(_cursorIndexOfLastDiscoverTime)) {
          _item.lastDiscoverTime = null;
        } else {
          _item.lastDiscoverTime = _cursor.getLong(_cursorIndexOfLastDiscoverTime);
        }
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Returns the newest row with the given address, or null when none matches or the address is
   * null.
   */
  @Override
  public TerminalChannel getTerminalChannelByAddress(final String address) {
    // The alias tc leaves the selected columns unchanged; SELECT * still yields the nine
    // terminal_channel columns looked up by name below.
    final String _sql = "SELECT * FROM terminal_channel tc WHERE tc.address = ? ORDER BY lastDiscoverTime DESC LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (address == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, address);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfTcId = CursorUtil.getColumnIndexOrThrow(_cursor, "tcId");
      final int _cursorIndexOfSn = CursorUtil.getColumnIndexOrThrow(_cursor, "sn");
      final int _cursorIndexOfAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "address");
      final int _cursorIndexOfParameter = CursorUtil.getColumnIndexOrThrow(_cursor, "parameter");
      final int _cursorIndexOfChannel = CursorUtil.getColumnIndexOrThrow(_cursor, "channel");
      final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
      final int _cursorIndexOfFailCount = CursorUtil.getColumnIndexOrThrow(_cursor, "failCount");
      final int _cursorIndexOfFirstDiscoverTime = CursorUtil.getColumnIndexOrThrow(_cursor, "firstDiscoverTime");
      final int _cursorIndexOfLastDiscoverTime = CursorUtil.getColumnIndexOrThrow(_cursor, "lastDiscoverTime");
      final TerminalChannel _result;
      if(_cursor.moveToFirst()) {
        _result = new TerminalChannel();
        if (_cursor.isNull(_cursorIndexOfTcId)) {
          _result.tcId = null;
        } else {
          _result.tcId = _cursor.getInt(_cursorIndexOfTcId);
        }
        if (_cursor.isNull(_cursorIndexOfSn)) {
          _result.sn = null;
        } else {
          _result.sn = _cursor.getString(_cursorIndexOfSn);
        }
        if (_cursor.isNull(_cursorIndexOfAddress)) {
          _result.address = null;
        } else {
          _result.address = _cursor.getString(_cursorIndexOfAddress);
        }
        if (_cursor.isNull(_cursorIndexOfParameter)) {
          _result.parameter = null;
        } else {
          _result.parameter = _cursor.getString(_cursorIndexOfParameter);
        }
        if (_cursor.isNull(_cursorIndexOfChannel)) {
          _result.channel = null;
        } else {
          _result.channel = _cursor.getInt(_cursorIndexOfChannel);
        }
        if (_cursor.isNull(_cursorIndexOfStatus)) {
          _result.status = null;
        } else {
          _result.status = _cursor.getInt(_cursorIndexOfStatus);
        }
        if (_cursor.isNull(_cursorIndexOfFailCount)) {
          _result.failCount = null;
        } else {
          _result.failCount = _cursor.getInt(_cursorIndexOfFailCount);
        }
        if (_cursor.isNull(_cursorIndexOfFirstDiscoverTime)) {
          _result.firstDiscoverTime = null;
        } else {
          _result.firstDiscoverTime = _cursor.getLong(_cursorIndexOfFirstDiscoverTime);
        }
        if (_cursor.isNull(_cursorIndexOfLastDiscoverTime)) {
          _result.lastDiscoverTime = null;
        } else {
          _result.lastDiscoverTime = _cursor.getLong(_cursorIndexOfLastDiscoverTime);
        }
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Lists rows on channel 0 with fewer than 10 failures whose parameter does not contain the
   * no_handshake pattern, newest first.
   */
  @Override
  public List<TerminalChannel> findHotTerminalsInLan() {
    // In LIKE, _ matches any single character, so the pattern also excludes text such as
    // noXhandshake; SQLite compares ASCII letters without regard to case, and a NULL parameter or
    // failCount drops the row because the test is then not true.
    final String _sql = "SELECT * FROM terminal_channel WHERE channel = 0 AND failCount < 10 AND parameter NOT LIKE '%no_handshake%'  ORDER BY lastDiscoverTime DESC ";
    // No placeholders, so nothing is bound before the query runs.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfTcId = CursorUtil.getColumnIndexOrThrow(_cursor, "tcId");
      final int _cursorIndexOfSn = CursorUtil.getColumnIndexOrThrow(_cursor, "sn");
      final int _cursorIndexOfAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "address");
      final int _cursorIndexOfParameter = CursorUtil.getColumnIndexOrThrow(_cursor, "parameter");
      final int _cursorIndexOfChannel = CursorUtil.getColumnIndexOrThrow(_cursor, "channel");
      final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
      final int _cursorIndexOfFailCount = CursorUtil.getColumnIndexOrThrow(_cursor, "failCount");
      final int _cursorIndexOfFirstDiscoverTime = CursorUtil.getColumnIndexOrThrow(_cursor, "firstDiscoverTime");
      final int _cursorIndexOfLastDiscoverTime = CursorUtil.getColumnIndexOrThrow(_cursor, "lastDiscoverTime");
      final List<TerminalChannel> _result = new ArrayList<TerminalChannel>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final TerminalChannel _item;
        _item = new TerminalChannel();
        if (_cursor.isNull(_cursorIndexOfTcId)) {
          _item.tcId = null;
        } else {
          _item.tcId = _cursor.getInt(_cursorIndexOfTcId);
        }
        if (_cursor.isNull(_cursorIndexOfSn)) {
          _item.sn = null;
        } else {
          _item.sn = _cursor.getString(_cursorIndexOfSn);
        }
        if (_cursor.isNull(_cursorIndexOfAddress)) {
          _item.address = null;
        } else {
          _item.address = _cursor.getString(_cursorIndexOfAddress);
        }
        if (_cursor.isNull(_cursorIndexOfParameter)) {
          _item.parameter = null;
        } else {
          _item.parameter = _cursor.getString(_cursorIndexOfParameter);
        }
        if (_cursor.isNull(_cursorIndexOfChannel)) {
          _item.channel = null;
        } else {
          _item.channel = _cursor.getInt(_cursorIndexOfChannel);
        }
        if (_cursor.isNull(_cursorIndexOfStatus)) {
          _item.status = null;
        } else {
          _item.status = _cursor.getInt(_cursorIndexOfStatus);
        }
        if (_cursor.isNull(_cursorIndexOfFailCount)) {
          _item.failCount = null;
        } else {
          _item.failCount = _cursor.getInt(_cursorIndexOfFailCount);
        }
        if (_cursor.isNull(_cursorIndexOfFirstDiscoverTime)) {
          _item.firstDiscoverTime = null;
        } else {
          _item.firstDiscoverTime = _cursor.getLong(_cursorIndexOfFirstDiscoverTime);
        }
        if (_cursor.isNull(_cursorIndexOfLastDiscoverTime)) {
          _item.lastDiscoverTime = null;
        } else {
          _item.lastDiscoverTime = _cursor.getLong(_cursorIndexOfLastDiscoverTime);
        }
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * The SQL is built per call because IN needs one placeholder per sn, e.g. three sns give IN
   * (?,?,?) AND channel = ? with the channel bound at position 4.
   */
  @Override
  public void addFailCount(final List<String> snList, final int channel) {
    __db.assertNotSuspendingTransaction();
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("UPDATE terminal_channel SET failCount = failCount + 1 WHERE sn IN (");
    // A null list counts as one placeholder bound to NULL, and sn IN (NULL) matches no row, so the
    // update then changes nothing.
    final int _inputSize = snList == null ? 1 : snList.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(") AND channel = ");
    _stringBuilder.append("?");
    final String _sql = _stringBuilder.toString();
    // Compiled anew on each call rather than taken from a shared holder, since the SQL text varies
    // with the list size.
    final SupportSQLiteStatement _stmt = __db.compileStatement(_sql);
    int _argIndex = 1;
    if (snList == null) {
      _stmt.bindNull(_argIndex);
    } else {
      // The position advances once per element, including null elements, which bind NULL and so
      // match no row.
      for (String _item : snList) {
        if (_item == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindString(_argIndex, _item);
        }
        _argIndex ++;
      }
    }
    // Recomputed from the size rather than taken from the loop counter, so the null-list case also
    // puts the channel at position 2.
    _argIndex = 1 + _inputSize;
    _stmt.bindLong(_argIndex, channel);
    __db.beginTransaction();
    try {
      // Each matching row goes up by exactly 1; a NULL failCount stays NULL because NULL + 1 is
      // NULL.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Same list handling as addFailCount, but sets failCount straight to 9 instead of adding to it
   * and leaves lastDiscoverTime unchanged.
   */
  @Override
  public void disconnectPeripheral(final List<String> snList, final int channel) {
    __db.assertNotSuspendingTransaction();
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("UPDATE terminal_channel SET failCount = 9 WHERE sn IN (");
    // A null list again becomes a single NULL placeholder, so nothing is updated.
    final int _inputSize = snList == null ? 1 : snList.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(") AND channel = ");
    _stringBuilder.append("?");
    final String _sql = _stringBuilder.toString();
    final SupportSQLiteStatement _stmt = __db.compileStatement(_sql);
    int _argIndex = 1;
    if (snList == null) {
      _stmt.bindNull(_argIndex);
    } else {
      for (String _item : snList) {
        if (_item == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindString(_argIndex, _item);
        }
        _argIndex ++;
      }
    }
    // With two sns the channel lands at position 3, right after the last sn.
    _argIndex = 1 + _inputSize;
    _stmt.bindLong(_argIndex, channel);
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Returns an empty list: every field binds as a built-in integer or text type, so this DAO
   * declares no type converter classes.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
