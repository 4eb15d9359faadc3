/*
 * Reads and writes the terminal_service table through Room, where each TerminalService row has a
 * tsId key, an sn value that groups rows, several service descriptors, an isEnabled flag and
 * createTime/updateTime stamps. The constructor builds the insert, delete and update adapters and
 * six shared SQL statements once, and the write methods reuse them. Each write runs inside a
 * transaction that is committed only if setTransactionSuccessful is reached. Each one-shot read
 * binds its arguments into a pooled RoomSQLiteQuery, maps the cursor rows to TerminalService or a
 * smaller projection, then closes the cursor and returns the query to the pool. The three observe
 * methods instead give their query to Room's invalidation tracker, which reruns it whenever
 * terminal_service changes.
 */
package com.selveto.hyperterminal.data.service;

import android.database.Cursor;

import androidx.lifecycle.LiveData;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

public final class TerminalServiceDao_Impl implements TerminalServiceDao {
  /**
   * Database that every adapter, shared statement and query here runs on. Its invalidation tracker
   * is what the three LiveData-returning methods subscribe to, so writes made through this same
   * instance are what make those observers refresh.
   */
  private final RoomDatabase __db;

  /**
   * Binds all twelve columns of a TerminalService into one INSERT OR REPLACE statement. insert and
   * insertOrUpdate both use it, so the two methods behave the same way.
   */
  private final EntityInsertionAdapter<TerminalService> __insertionAdapterOfTerminalService;

  /**
   * Deletes rows by tsId alone. Every other field of the entity passed in is ignored when choosing
   * which row to remove.
   */
  private final EntityDeletionOrUpdateAdapter<TerminalService> __deletionAdapterOfTerminalService;

  /**
   * Overwrites all twelve columns of the row whose tsId equals the entity's own tsId. The entity
   * must therefore carry the key of an existing row, or nothing changes.
   */
  private final EntityDeletionOrUpdateAdapter<TerminalService> __updateAdapterOfTerminalService;

  /**
   * Compiled once and reused through acquire and release. It backs deleteTerminalBySn, which
   * removes every row of one sn.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteTerminalBySn;

  /**
   * Shared statement behind deleteTerminalByPackage. A row is removed only when both its
   * packageName and its sn match.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteTerminalByPackage;

  /**
   * Shared statement behind deleteWithoutSelf. It keeps the rows of one sn and removes the rest.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteWithoutSelf;

  /**
   * Shared statement behind refreshTimeForTerminal. It moves updateTime forward for all rows of
   * one sn without touching isEnabled.
   */
  private final SharedSQLiteStatement __preparedStmtOfRefreshTimeForTerminal;

  /**
   * Shared statement behind updateServiceEnableStatus. It sets isEnabled and updateTime together
   * for one sn and serviceType pair.
   */
  private final SharedSQLiteStatement __preparedStmtOfUpdateServiceEnableStatus;

  /**
   * Shared statement behind updateLocalEnableStatus. It sets isEnabled for every row of one sn and
   * leaves updateTime alone.
   */
  private final SharedSQLiteStatement __preparedStmtOfUpdateLocalEnableStatus;

  /**
   * Builds each adapter and statement against the given database. The SQL text is only supplied
   * through createQuery, and the adapters and statements call that when they first need the
   * statement.
   */
  public TerminalServiceDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    // Insertion adapter used by insert and insertOrUpdate. Its placeholder order in createQuery
    // must stay aligned with the bind positions 1 to 12 below.
    this.__insertionAdapterOfTerminalService = new EntityInsertionAdapter<TerminalService>(__db) {
      @Override
      protected String createQuery() {
        // With OR REPLACE, a row that breaks a uniqueness constraint deletes the conflicting
        // existing row, and the new row is then written in its place. A second insert with an
        // existing key therefore acts as a full overwrite rather than an error.
        return "INSERT OR REPLACE INTO `terminal_service` (`tsId`,`sn`,`serviceType`,`serviceTypeName`,`packageName`,`serviceId`,`serviceName`,`isEnabled`,`createTime`,`updateTime`,`serviceCategory`,`protocolVersion`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      protected void bind(SupportSQLiteStatement statement, TerminalService value) {
        // Each nullable field is bound as SQL NULL when null, because binding a boxed null through
        // bindLong or bindString would unbox or pass null. The same null-or-value pattern repeats
        // for every column here and in the update adapter.
        if (value.tsId == null) {
          statement.bindNull(1);
        } else {
          // tsId is bound as a long even though the read methods load it back with getInt. Values
          // above the int range would not survive a round trip.
          statement.bindLong(1, value.tsId);
        }
        if (value.sn == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, value.sn);
        }
        if (value.serviceType == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, value.serviceType);
        }
        if (value.serviceTypeName == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, value.serviceTypeName);
        }
        if (value.packageName == null) {
          statement.bindNull(5);
        } else {
          statement.bindString(5, value.packageName);
        }
        if (value.serviceId == null) {
          statement.bindNull(6);
        } else {
          statement.bindString(6, value.serviceId);
        }
        if (value.serviceName == null) {
          statement.bindNull(7);
        } else {
          statement.bindString(7, value.serviceName);
        }
        // isEnabled is stored as an integer. The read queries treat only the value 1 as enabled,
        // so 0, other numbers and NULL all drop out of the isEnabled = 1 filters.
        if (value.isEnabled == null) {
          statement.bindNull(8);
        } else {
          statement.bindLong(8, value.isEnabled);
        }
        // createTime and updateTime are bound as longs. getCurrentServiceInAvailableTerminalBySn
        // compares updateTime against the current time in milliseconds, so these stamps are
        // expected in that unit.
        if (value.createTime == null) {
          statement.bindNull(9);
        } else {
          statement.bindLong(9, value.createTime);
        }
        if (value.updateTime == null) {
          statement.bindNull(10);
        } else {
          statement.bindLong(10, value.updateTime);
        }
        if (value.serviceCategory == null) {
          statement.bindNull(11);
        } else {
          statement.bindString(11, value.serviceCategory);
        }
        if (value.protocolVersion == null) {
          statement.bindNull(12);
        } else {
          statement.bindString(12, value.protocolVersion);
        }
      }
    };
    // Deletion adapter whose handleMultiple runs the DELETE once per entity passed to delete.
    this.__deletionAdapterOfTerminalService = new EntityDeletionOrUpdateAdapter<TerminalService>(__db) {
      @Override
      protected String createQuery() {
        // Matches only on tsId. An entity whose tsId is null binds NULL, and tsId = NULL is never
        // true in SQL, so such an entity deletes nothing.
        return "DELETE FROM `terminal_service` WHERE `tsId` = ?";
      }

      @Override
      protected void bind(SupportSQLiteStatement statement, TerminalService value) {
        // Only the key is bound here, so placeholder 1 is the sole parameter this statement has.
        if (value.tsId == null) {
          statement.bindNull(1);
        } else {
          statement.bindLong(1, value.tsId);
        }
      }
    };
    // Update adapter that handleMultiple applies to each entity given to update.
    this.__updateAdapterOfTerminalService = new EntityDeletionOrUpdateAdapter<TerminalService>(__db) {
      @Override
      protected String createQuery() {
        // OR ABORT makes a constraint violation fail the statement with an exception. Because
        // update wraps the batch in one transaction, the whole batch is then rolled back rather
        // than partly applied.
        return "UPDATE OR ABORT `terminal_service` SET `tsId` = ?,`sn` = ?,`serviceType` = ?,`serviceTypeName` = ?,`packageName` = ?,`serviceId` = ?,`serviceName` = ?,`isEnabled` = ?,`createTime` = ?,`updateTime` = ?,`serviceCategory` = ?,`protocolVersion` = ? WHERE `tsId` = ?";
      }

      @Override
      protected void bind(SupportSQLiteStatement statement, TerminalService value) {
        // Positions 1 to 12 fill the SET list in the same column order as the insert adapter.
        if (value.tsId == null) {
          statement.bindNull(1);
        } else {
          statement.bindLong(1, value.tsId);
        }
        if (value.sn == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, value.sn);
        }
        if (value.serviceType == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, value.serviceType);
        }
        if (value.serviceTypeName == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, value.serviceTypeName);
        }
        if (value.packageName == null) {
          statement.bindNull(5);
        } else {
          statement.bindString(5, value.packageName);
        }
        if (value.serviceId == null) {
          statement.bindNull(6);
        } else {
          statement.bindString(6, value.serviceId);
        }
        if (value.serviceName == null) {
          statement.bindNull(7);
        } else {
          statement.bindString(7, value.serviceName);
        }
        if (value.isEnabled == null) {
          statement.bindNull(8);
        } else {
          statement.bindLong(8, value.isEnabled);
        }
        if (value.createTime == null) {
          statement.bindNull(9);
        } else {
          statement.bindLong(9, value.createTime);
        }
        if (value.updateTime == null) {
          statement.bindNull(10);
        } else {
          statement.bindLong(10, value.updateTime);
        }
        if (value.serviceCategory == null) {
          statement.bindNull(11);
        } else {
          statement.bindString(11, value.serviceCategory);
        }
        if (value.protocolVersion == null) {
          statement.bindNull(12);
        } else {
          statement.bindString(12, value.protocolVersion);
        }
        // tsId is bound a second time, at position 13, for the WHERE clause, so the row is found
        // by its own current key. A null tsId matches no row and the update does nothing.
        if (value.tsId == null) {
          statement.bindNull(13);
        } else {
          statement.bindLong(13, value.tsId);
        }
      }
    };
    // DELETE by sn. A null argument binds NULL, and since sn = NULL is never true, a null sn
    // deletes nothing.
    this.__preparedStmtOfDeleteTerminalBySn = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM terminal_service WHERE sn = ?";
        return _query;
      }
    };
    // Both conditions must hold. A null in either argument therefore deletes nothing.
    this.__preparedStmtOfDeleteTerminalByPackage = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM terminal_service WHERE packageName = ? AND sn = ?";
        return _query;
      }
    };
    // Keeps the rows of the given sn and deletes everything else. Rows whose sn is NULL are also
    // kept, because NULL != x is not true in SQL. Passing a null sn makes every comparison NULL,
    // so no row is deleted.
    this.__preparedStmtOfDeleteWithoutSelf = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM terminal_service where sn != ?";
        return _query;
      }
    };
    // Only updateTime changes, so rows stay enabled or disabled as they were.
    this.__preparedStmtOfRefreshTimeForTerminal = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "UPDATE terminal_service SET updateTime = ? WHERE sn = ?";
        return _query;
      }
    };
    // isEnabled is placeholder 1, updateTime is 2, sn is 3 and serviceType is 4.
    // updateServiceEnableStatus binds them in exactly that order.
    this.__preparedStmtOfUpdateServiceEnableStatus = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "UPDATE terminal_service SET isEnabled = ?, updateTime = ? WHERE sn = ? AND serviceType = ?";
        return _query;
      }
    };
    // Unlike the service-level update, this one leaves updateTime alone. Queries ordered by
    // updateTime keep their previous order after it runs.
    this.__preparedStmtOfUpdateLocalEnableStatus = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "UPDATE terminal_service SET isEnabled = ? WHERE sn = ?";
        return _query;
      }
    };
  }

  /**
   * Inserts all given entities in one transaction. If any insert throws, endTransaction runs
   * without the success mark and every row of the call is rolled back.
   */
  @Override
  public void insert(final TerminalService... terminalService) {
    // Fails fast when called inside a suspending Room transaction, because this blocking method
    // would otherwise start a nested transaction on the wrong thread.
    __db.assertNotSuspendingTransaction();
    // The transaction groups the whole varargs batch. Without it, each row would be committed
    // separately, and a failure part-way through would leave the earlier rows written.
    __db.beginTransaction();
    try {
      // Runs INSERT OR REPLACE once per entity. An empty varargs array simply commits an empty
      // transaction.
      __insertionAdapterOfTerminalService.insert(terminalService);
      // Marks the transaction for commit. This is reached only if every insert returned normally.
      __db.setTransactionSuccessful();
    } finally {
      // In a finally block so the transaction is always closed. It commits if marked successful
      // and rolls back otherwise, which also lets Room notice the table change for its observers.
      __db.endTransaction();
    }
  }

  /**
   * Runs the same INSERT OR REPLACE adapter as insert, in its own transaction. An entity whose key
   * conflicts with an existing row replaces that row.
   */
  @Override
  public void insertOrUpdate(final TerminalService... terminalService) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Uses the insertion adapter, not the update adapter, so a missing row is created instead of
      // being skipped.
      __insertionAdapterOfTerminalService.insert(terminalService);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Deletes each entity by tsId inside one transaction, so either all matching rows go or, on an
   * exception, none do.
   */
  @Override
  public void delete(final TerminalService... terminalService) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // handleMultiple binds and runs the DELETE once per entity. Entities whose tsId has no row
      // are skipped silently.
      __deletionAdapterOfTerminalService.handleMultiple(terminalService);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Rewrites each entity's row by tsId inside one transaction. An OR ABORT failure on any entity
   * rolls back the changes made to earlier ones in the same call.
   */
  @Override
  public void update(final TerminalService... terminalService) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Entities whose tsId matches no row change nothing and raise no error.
      __updateAdapterOfTerminalService.handleMultiple(terminalService);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Removes every row whose sn equals the argument. The shared statement is borrowed for the call
   * and always handed back afterwards.
   */
  @Override
  public void deleteTerminalBySn(final String sn) {
    __db.assertNotSuspendingTransaction();
    // acquire hands out the cached compiled statement when it is free, or a fresh one when another
    // thread holds it. This is why it must be paired with release below.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteTerminalBySn.acquire();
    int _argIndex = 1;
    // A null sn is bound as NULL, which matches no row, so the call commits without deleting
    // anything.
    if (sn == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, sn);
    }
    // The outer try exists only so that release runs even when the transaction or the delete
    // throws.
    try {
      __db.beginTransaction();
      try {
        _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
      } finally {
        __db.endTransaction();
      }
    } finally {
      // Returns the statement to the shared slot so the next call can reuse the compiled SQL.
      __preparedStmtOfDeleteTerminalBySn.release(_stmt);
    }
  }

  /**
   * Deletes the rows with this packageName on this sn inside a transaction. Rows with the same
   * package on other sn values are left in place.
   */
  @Override
  public void deleteTerminalByPackage(final String packageName, final String sn) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteTerminalByPackage.acquire();
    int _argIndex = 1;
    if (packageName == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, packageName);
    }
    // Argument indexes follow the placeholder order in the SQL, packageName first and sn second,
    // which is the reverse of the parameter order in the method signature.
    _argIndex = 2;
    if (sn == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, sn);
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
      __preparedStmtOfDeleteTerminalByPackage.release(_stmt);
    }
  }

  /**
   * Deletes all rows that belong to any sn other than the given one. After it commits, only the
   * given sn's rows and any rows with a NULL sn remain.
   */
  @Override
  public void deleteWithoutSelf(final String sn) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteWithoutSelf.acquire();
    int _argIndex = 1;
    // A null sn binds NULL, and sn != NULL is never true, so nothing is deleted rather than
    // everything.
    if (sn == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, sn);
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
      __preparedStmtOfDeleteWithoutSelf.release(_stmt);
    }
  }

  /**
   * Stamps every row of the given sn with the new updateTime. This is what keeps those rows inside
   * the 30-second window of getCurrentServiceInAvailableTerminalBySn.
   */
  @Override
  public void refreshTimeForTerminal(final String sn, final Long time) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfRefreshTimeForTerminal.acquire();
    // time goes to placeholder 1 because SET comes before WHERE in the SQL. A null time stores
    // NULL, which drops the rows out of that time window.
    int _argIndex = 1;
    if (time == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindLong(_argIndex, time);
    }
    // sn is bound second, matching the WHERE placeholder.
    _argIndex = 2;
    if (sn == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, sn);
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
      __preparedStmtOfRefreshTimeForTerminal.release(_stmt);
    }
  }

  /**
   * Sets isEnabled and updateTime for one service type on one sn. Other service types on the same
   * sn keep their state.
   */
  @Override
  public void updateServiceEnableStatus(final String sn, final String service,
      final int isEnabled, final Long time) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateServiceEnableStatus.acquire();
    int _argIndex = 1;
    // isEnabled is a primitive int, so it is always bound as a number and never as NULL.
    _stmt.bindLong(_argIndex, isEnabled);
    _argIndex = 2;
    // A null time stores NULL in updateTime. Rows with a NULL updateTime sort according to
    // SQLite's NULL ordering in the ORDER BY updateTime DESC queries, and they fail the
    // time-window check.
    if (time == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindLong(_argIndex, time);
    }
    _argIndex = 3;
    if (sn == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, sn);
    }
    _argIndex = 4;
    if (service == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, service);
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
      __preparedStmtOfUpdateServiceEnableStatus.release(_stmt);
    }
  }

  /**
   * Sets isEnabled on every row of the given sn in one transaction. updateTime is not changed.
   */
  @Override
  public void updateLocalEnableStatus(final String sn, final int isEnabled) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateLocalEnableStatus.acquire();
    int _argIndex = 1;
    // Placeholder 1 is the new flag and placeholder 2 is the sn filter. This follows the
    // SET-before-WHERE order of the SQL.
    _stmt.bindLong(_argIndex, isEnabled);
    _argIndex = 2;
    if (sn == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, sn);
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
      __preparedStmtOfUpdateLocalEnableStatus.release(_stmt);
    }
  }

  /**
   * Returns every enabled row across all sn values, or an empty list when none match.
   */
  @Override
  public List<TerminalService> getAvailableTerminalService() {
    final String _sql = "SELECT * FROM terminal_service WHERE isEnabled = 1";
    // acquire borrows a pooled query object sized for zero arguments. It is returned in the
    // finally block with release.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    // The false argument asks DBUtil not to copy the cursor into memory first, and null means no
    // cancellation signal. Rows are read straight from the database cursor.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column positions are looked up by name once before the loop. getColumnIndexOrThrow throws
      // if the table no longer has a column of that name.
      final int _cursorIndexOfTsId = CursorUtil.getColumnIndexOrThrow(_cursor, "tsId");
      final int _cursorIndexOfSn = CursorUtil.getColumnIndexOrThrow(_cursor, "sn");
      final int _cursorIndexOfServiceType = CursorUtil.getColumnIndexOrThrow(_cursor, "serviceType");
      final int _cursorIndexOfServiceTypeName = CursorUtil.getColumnIndexOrThrow(_cursor, "serviceTypeName");
      final int _cursorIndexOfPackageName = CursorUtil.getColumnIndexOrThrow(_cursor, "packageName");
      final int _cursorIndexOfServiceId = CursorUtil.getColumnIndexOrThrow(_cursor, "serviceId");
      final int _cursorIndexOfServiceName = CursorUtil.getColumnIndexOrThrow(_cursor, "serviceName");
      final int _cursorIndexOfIsEnabled = CursorUtil.getColumnIndexOrThrow(_cursor, "isEnabled");
      final int _cursorIndexOfCreateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "createTime");
      final int _cursorIndexOfUpdateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "updateTime");
      final int _cursorIndexOfServiceCategory = CursorUtil.getColumnIndexOrThrow(_cursor, "serviceCategory");
      final int _cursorIndexOfProtocolVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "protocolVersion");
      // The cursor's row count is only the initial capacity of the list, not a limit on its size.
      final List<TerminalService> _result = new ArrayList<TerminalService>(_cursor.getCount());
      // Builds one new TerminalService per row. An empty cursor leaves the list empty, never null.
      while(_cursor.moveToNext()) {
        final TerminalService _item;
        _item = new TerminalService();
        // Every field is checked with isNull first, because getInt and getLong would turn a NULL
        // column into 0 instead of null.
        if (_cursor.isNull(_cursorIndexOfTsId)) {
          _item.tsId = null;
        } else {
          _item.tsId = _cursor.getInt(_cursorIndexOfTsId);
        }
        if (_cursor.isNull(_cursorIndexOfSn)) {
          _item.sn = null;
        } else {
          _item.sn = _cursor.getString(_cursorIndexOfSn);
        }
        if (_cursor.isNull(_cursorIndexOfServiceType)) {
          _item.serviceType = null;
        } else {
          _item.serviceType = _cursor.getString(_cursorIndexOfServiceType);
        }
        if (_cursor.isNull(_cursorIndexOfServiceTypeName)) {
          _item.serviceTypeName = null;
        } else {
          _item.serviceTypeName = _cursor.getString(_cursorIndexOfServiceTypeName);
        }
        if (_cursor.isNull(_cursorIndexOfPackageName)) {
          _item.packageName = null;
        } else {
          _item.packageName = _cursor.getString(_cursorIndexOfPackageName);
        }
        if (_cursor.isNull(_cursorIndexOfServiceId)) {
          _item.serviceId = null;
        } else {
          _item.serviceId = _cursor.getString(_cursorIndexOfServiceId);
        }
        if (_cursor.isNull(_cursorIndexOfServiceName)) {
          _item.serviceName = null;
        } else {
          _item.serviceName = _cursor.getString(_cursorIndexOfServiceName);
        }
        // isEnabled is read back as an Integer. In this query the filter guarantees it is 1, but
        // the other SELECT * methods may return 0 or null here.
        if (_cursor.isNull(_cursorIndexOfIsEnabled)) {
          _item.isEnabled = null;
        } else {
          _item.isEnabled = _cursor.getInt(_cursorIndexOfIsEnabled);
        }
        if (_cursor.isNull(_cursorIndexOfCreateTime)) {
          _item.createTime = null;
        } else {
          // Timestamps are read with getLong so that millisecond values do not overflow.
          _item.createTime = _cursor.getLong(_cursorIndexOfCreateTime);
        }
        if (_cursor.isNull(_cursorIndexOfUpdateTime)) {
          _item.updateTime = null;
        } else {
          _item.updateTime = _cursor.getLong(_cursorIndexOfUpdateTime);
        }
        if (_cursor.isNull(_cursorIndexOfServiceCategory)) {
          _item.serviceCategory = null;
        } else {
          _item.serviceCategory = _cursor.getString(_cursorIndexOfServiceCategory);
        }
        if (_cursor.isNull(_cursorIndexOfProtocolVersion)) {
          _item.protocolVersion = null;
        } else {
          _item.protocolVersion = _cursor.getString(_cursorIndexOfProtocolVersion);
        }
        _result.add(_item);
      }
      // The list is returned before the finally block runs, and the caller owns it outright.
      return _result;
    } finally {
      // The cursor is closed before the query object goes back to the pool. Both happen even if
      // mapping a row throws.
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Returns every row, enabled or not, from every sn, mapped the same way as
   * getAvailableTerminalService.
   */
  @Override
  public List<TerminalService> getAllTerminalService() {
    // No WHERE clause, so the result grows with the whole table.
    final String _sql = "SELECT * FROM terminal_service";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfTsId = CursorUtil.getColumnIndexOrThrow(_cursor, "tsId");
      final int _cursorIndexOfSn = CursorUtil.getColumnIndexOrThrow(_cursor, "sn");
      final int _cursorIndexOfServiceType = CursorUtil.getColumnIndexOrThrow(_cursor, "serviceType");
      final int _cursorIndexOfServiceTypeName = CursorUtil.getColumnIndexOrThrow(_cursor, "serviceTypeName");
      final int _cursorIndexOfPackageName = CursorUtil.getColumnIndexOrThrow(_cursor, "packageName");
      final int _cursorIndexOfServiceId = CursorUtil.getColumnIndexOrThrow(_cursor, "serviceId");
      final int _cursorIndexOfServiceName = CursorUtil.getColumnIndexOrThrow(_cursor, "serviceName");
      final int _cursorIndexOfIsEnabled = CursorUtil.getColumnIndexOrThrow(_cursor, "isEnabled");
      final int _cursorIndexOfCreateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "createTime");
      final int _cursorIndexOfUpdateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "updateTime");
      final int _cursorIndexOfServiceCategory = CursorUtil.getColumnIndexOrThrow(_cursor, "serviceCategory");
      final int _cursorIndexOfProtocolVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "protocolVersion");
      final List<TerminalService> _result = new ArrayList<TerminalService>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final TerminalService _item;
        _item = new TerminalService();
        if (_cursor.isNull(_cursorIndexOfTsId)) {
          _item.tsId = null;
        } else {
          _item.tsId = _cursor.getInt(_cursorIndexOfTsId);
        }
        if (_cursor.isNull(_cursorIndexOfSn)) {
          _item.sn = null;
        } else {
          _item.sn = _cursor.getString(_cursorIndexOfSn);
        }
        if (_cursor.isNull(_cursorIndexOfServiceType)) {
          _item.serviceType = null;
        } else {
          _item.serviceType = _cursor.getString(_cursorIndexOfServiceType);
        }
        if (_cursor.isNull(_cursorIndexOfServiceTypeName)) {
          _item.serviceTypeName = null;
        } else {
          _item.serviceTypeName = _cursor.getString(_cursorIndexOfServiceTypeName);
        }
        if (_cursor.isNull(_cursorIndexOfPackageName)) {
          _item.packageName = null;
        } else {
          _item.packageName = _cursor.getString(_cursorIndexOfPackageName);
        }
        if (_cursor.isNull(_cursorIndexOfServiceId)) {
          _item.serviceId = null;
        } else {
          _item.serviceId = _cursor.getString(_cursorIndexOfServiceId);
        }
        if (_cursor.isNull(_cursorIndexOfServiceName)) {
          _item.serviceName = null;
        } else {
          _item.serviceName = _cursor.getString(_cursorIndexOfServiceName);
        }
        if (_cursor.isNull(_cursorIndexOfIsEnabled)) {
          _item.isEnabled = null;
        } else {
          _item.isEnabled = _cursor.getInt(_cursorIndexOfIsEnabled);
        }
        if (_cursor.isNull(_cursorIndexOfCreateTime)) {
          _item.createTime = null;
        } else {
          _item.createTime = _cursor.getLong(_cursorIndexOfCreateTime);
        }
        if (_cursor.isNull(_cursorIndexOfUpdateTime)) {
          _item.updateTime = null;
        } else {
          _item.updateTime = _cursor.getLong(_cursorIndexOfUpdateTime);
        }
        if (_cursor.isNull(_cursorIndexOfServiceCategory)) {
          _item.serviceCategory = null;
        } else {
          _item.serviceCategory = _cursor.getString(_cursorIndexOfServiceCategory);
        }
        if (_cursor.isNull(_cursorIndexOfProtocolVersion)) {
          _item.protocolVersion = null;
        } else {
          _item.protocolVersion = _cursor.getString(_cursorIndexOfProtocolVersion);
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
   * Returns all rows of one sn, including disabled ones. A null sn returns an empty list.
   */
  @Override
  public List<TerminalService> getAllTerminalServiceBySn(final String sn) {
    final String _sql = "SELECT * FROM terminal_service WHERE sn = ? ";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null sn binds NULL, and sn = NULL selects no rows.
    if (sn == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, sn);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfTsId = CursorUtil.getColumnIndexOrThrow(_cursor, "tsId");
      final int _cursorIndexOfSn = CursorUtil.getColumnIndexOrThrow(_cursor, "sn");
      final int _cursorIndexOfServiceType = CursorUtil.getColumnIndexOrThrow(_cursor, "serviceType");
      final int _cursorIndexOfServiceTypeName = CursorUtil.getColumnIndexOrThrow(_cursor, "serviceTypeName");
      final int _cursorIndexOfPackageName = CursorUtil.getColumnIndexOrThrow(_cursor, "packageName");
      final int _cursorIndexOfServiceId = CursorUtil.getColumnIndexOrThrow(_cursor, "serviceId");
      final int _cursorIndexOfServiceName = CursorUtil.getColumnIndexOrThrow(_cursor, "serviceName");
      final int _cursorIndexOfIsEnabled = CursorUtil.getColumnIndexOrThrow(_cursor, "isEnabled");
      final int _cursorIndexOfCreateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "createTime");
      final int _cursorIndexOfUpdateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "updateTime");
      final int _cursorIndexOfServiceCategory = CursorUtil.getColumnIndexOrThrow(_cursor, "serviceCategory");
      final int _cursorIndexOfProtocolVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "protocolVersion");
      final List<TerminalService> _result = new ArrayList<TerminalService>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final TerminalService _item;
        _item = new TerminalService();
        if (_cursor.isNull(_cursorIndexOfTsId)) {
          _item.tsId = null;
        } else {
          _item.tsId = _cursor.getInt(_cursorIndexOfTsId);
        }
        if (_cursor.isNull(_cursorIndexOfSn)) {
          _item.sn = null;
        } else {
          _item.sn = _cursor.getString(_cursorIndexOfSn);
        }
        if (_cursor.isNull(_cursorIndexOfServiceType)) {
          _item.serviceType = null;
        } else {
          _item.serviceType = _cursor.getString(_cursorIndexOfServiceType);
        }
        if (_cursor.isNull(_cursorIndexOfServiceTypeName)) {
          _item.serviceTypeName = null;
        } else {
          _item.serviceTypeName = _cursor.getString(_cursorIndexOfServiceTypeName);
        }
        if (_cursor.isNull(_cursorIndexOfPackageName)) {
          _item.packageName = null;
        } else {
          _item.packageName = _cursor.getString(_cursorIndexOfPackageName);
        }
        if (_cursor.isNull(_cursorIndexOfServiceId)) {
          _item.serviceId = null;
        } else {
          _item.serviceId = _cursor.getString(_cursorIndexOfServiceId);
        }
        if (_cursor.isNull(_cursorIndexOfServiceName)) {
          _item.serviceName = null;
        } else {
          _item.serviceName = _cursor.getString(_cursorIndexOfServiceName);
        }
        if (_cursor.isNull(_cursorIndexOfIsEnabled)) {
          _item.isEnabled = null;
        } else {
          _item.isEnabled = _cursor.getInt(_cursorIndexOfIsEnabled);
        }
        if (_cursor.isNull(_cursorIndexOfCreateTime)) {
          _item.createTime = null;
        } else {
          _item.createTime = _cursor.getLong(_cursorIndexOfCreateTime);
        }
        if (_cursor.isNull(_cursorIndexOfUpdateTime)) {
          _item.updateTime = null;
        } else {
          _item.updateTime = _cursor.getLong(_cursorIndexOfUpdateTime);
        }
        if (_cursor.isNull(_cursorIndexOfServiceCategory)) {
          _item.serviceCategory = null;
        } else {
          _item.serviceCategory = _cursor.getString(_cursorIndexOfServiceCategory);
        }
        if (_cursor.isNull(_cursorIndexOfProtocolVersion)) {
          _item.protocolVersion = null;
        } else {
          _item.protocolVersion = _cursor.getString(_cursorIndexOfProtocolVersion);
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
   * Finds rows in a category on other sn values whose serviceType the given sn does not already
   * list in that category. For example, if sn A has type x in category c, B has x and y in c, and
   * C has y in c, the result is B's y and C's y. Neither side filters on isEnabled, so a disabled
   * row on A still hides its type.
   */
  @Override
  public List<TerminalService> getAllTerminalServiceExcludeSn(final String sn,
      final String category) {
    // If the subquery returns any NULL serviceType, NOT IN cannot be true for any row under SQL's
    // NULL rules, and the result is empty.
    final String _sql = "SELECT * FROM terminal_service WHERE serviceCategory = ? AND sn != ? AND serviceType NOT IN (SELECT serviceType FROM terminal_service WHERE sn = ? AND serviceCategory = ?)";
    // The pooled query is sized for four placeholders. sn and category are each bound twice, once
    // in the outer query and once in the subquery.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 4);
    // Placeholder 1 is the outer serviceCategory, even though category is the second method
    // parameter.
    int _argIndex = 1;
    if (category == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, category);
    }
    _argIndex = 2;
    if (sn == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, sn);
    }
    // Placeholder 3 repeats sn for the subquery, and placeholder 4 repeats category. Both copies
    // must agree, or the outer query and the subquery would look at different slices of the table.
    _argIndex = 3;
    if (sn == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, sn);
    }
    _argIndex = 4;
    if (category == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, category);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfTsId = CursorUtil.getColumnIndexOrThrow(_cursor, "tsId");
      final int _cursorIndexOfSn = CursorUtil.getColumnIndexOrThrow(_cursor, "sn");
      final int _cursorIndexOfServiceType = CursorUtil.getColumnIndexOrThrow(_cursor, "serviceType");
      final int _cursorIndexOfServiceTypeName = CursorUtil.getColumnIndexOrThrow(_cursor, "serviceTypeName");
      final int _cursorIndexOfPackageName = CursorUtil.getColumnIndexOrThrow(_cursor, "packageName");
      final int _cursorIndexOfServiceId = CursorUtil.getColumnIndexOrThrow(_cursor, "serviceId");
      final int _cursorIndexOfServiceName = CursorUtil.getColumnIndexOrThrow(_cursor, "serviceName");
      final int _cursorIndexOfIsEnabled = CursorUtil.getColumnIndexOrThrow(_cursor, "isEnabled");
      final int _cursorIndexOfCreateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "createTime");
      final int _cursorIndexOfUpdateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "updateTime");
      final int _cursorIndexOfServiceCategory = CursorUtil.getColumnIndexOrThrow(_cursor, "serviceCategory");
      final int _cursorIndexOfProtocolVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "protocolVersion");
      final List<TerminalService> _result = new ArrayList<TerminalService>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final TerminalService _item;
        _item = new TerminalService();
        if (_cursor.isNull(_cursorIndexOfTsId)) {
          _item.tsId = null;
        } else {
          _item.tsId = _cursor.getInt(_cursorIndexOfTsId);
        }
        if (_cursor.isNull(_cursorIndexOfSn)) {
          _item.sn = null;
        } else {
          _item.sn = _cursor.getString(_cursorIndexOfSn);
        }
        if (_cursor.isNull(_cursorIndexOfServiceType)) {
          _item.serviceType = null;
        } else {
          _item.serviceType = _cursor.getString(_cursorIndexOfServiceType);
        }
        if (_cursor.isNull(_cursorIndexOfServiceTypeName)) {
          _item.serviceTypeName = null;
        } else {
          _item.serviceTypeName = _cursor.getString(_cursorIndexOfServiceTypeName);
        }
        if (_cursor.isNull(_cursorIndexOfPackageName)) {
          _item.packageName = null;
        } else {
          _item.packageName = _cursor.getString(_cursorIndexOfPackageName);
        }
        if (_cursor.isNull(_cursorIndexOfServiceId)) {
          _item.serviceId = null;
        } else {
          _item.serviceId = _cursor.getString(_cursorIndexOfServiceId);
        }
        if (_cursor.isNull(_cursorIndexOfServiceName)) {
          _item.serviceName = null;
        } else {
          _item.serviceName = _cursor.getString(_cursorIndexOfServiceName);
        }
        if (_cursor.isNull(_cursorIndexOfIsEnabled)) {
          _item.isEnabled = null;
        } else {
          _item.isEnabled = _cursor.getInt(_cursorIndexOfIsEnabled);
        }
        if (_cursor.isNull(_cursorIndexOfCreateTime)) {
          _item.createTime = null;
        } else {
          _item.createTime = _cursor.getLong(_cursorIndexOfCreateTime);
        }
        if (_cursor.isNull(_cursorIndexOfUpdateTime)) {
          _item.updateTime = null;
        } else {
          _item.updateTime = _cursor.getLong(_cursorIndexOfUpdateTime);
        }
        if (_cursor.isNull(_cursorIndexOfServiceCategory)) {
          _item.serviceCategory = null;
        } else {
          _item.serviceCategory = _cursor.getString(_cursorIndexOfServiceCategory);
        }
        if (_cursor.isNull(_cursorIndexOfProtocolVersion)) {
          _item.protocolVersion = null;
        } else {
          _item.protocolVersion = _cursor.getString(_cursorIndexOfProtocolVersion);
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
   * Returns the enabled rows of one sn. The table alias ts in the SQL is unused and does not
   * affect the result.
   */
  @Override
  public List<TerminalService> getAvailableTerminalServiceBySn(final String sn) {
    // Rows with isEnabled 0 or NULL are excluded.
    final String _sql = "SELECT * FROM terminal_service ts WHERE sn = ? AND isEnabled = 1";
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
      final int _cursorIndexOfTsId = CursorUtil.getColumnIndexOrThrow(_cursor, "tsId");
      final int _cursorIndexOfSn = CursorUtil.getColumnIndexOrThrow(_cursor, "sn");
      final int _cursorIndexOfServiceType = CursorUtil.getColumnIndexOrThrow(_cursor, "serviceType");
      final int _cursorIndexOfServiceTypeName = CursorUtil.getColumnIndexOrThrow(_cursor, "serviceTypeName");
      final int _cursorIndexOfPackageName = CursorUtil.getColumnIndexOrThrow(_cursor, "packageName");
      final int _cursorIndexOfServiceId = CursorUtil.getColumnIndexOrThrow(_cursor, "serviceId");
      final int _cursorIndexOfServiceName = CursorUtil.getColumnIndexOrThrow(_cursor, "serviceName");
      final int _cursorIndexOfIsEnabled = CursorUtil.getColumnIndexOrThrow(_cursor, "isEnabled");
      final int _cursorIndexOfCreateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "createTime");
      final int _cursorIndexOfUpdateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "updateTime");
      final int _cursorIndexOfServiceCategory = CursorUtil.getColumnIndexOrThrow(_cursor, "serviceCategory");
      final int _cursorIndexOfProtocolVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "protocolVersion");
      final List<TerminalService> _result = new ArrayList<TerminalService>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final TerminalService _item;
        _item = new TerminalService();
        if (_cursor.isNull(_cursorIndexOfTsId)) {
          _item.tsId = null;
        } else {
          _item.tsId = _cursor.getInt(_cursorIndexOfTsId);
        }
        if (_cursor.isNull(_cursorIndexOfSn)) {
          _item.sn = null;
        } else {
          _item.sn = _cursor.getString(_cursorIndexOfSn);
        }
        if (_cursor.isNull(_cursorIndexOfServiceType)) {
          _item.serviceType = null;
        } else {
          _item.serviceType = _cursor.getString(_cursorIndexOfServiceType);
        }
        if (_cursor.isNull(_cursorIndexOfServiceTypeName)) {
          _item.serviceTypeName = null;
        } else {
          _item.serviceTypeName = _cursor.getString(_cursorIndexOfServiceTypeName);
        }
        if (_cursor.isNull(_cursorIndexOfPackageName)) {
          _item.packageName = null;
        } else {
          _item.packageName = _cursor.getString(_cursorIndexOfPackageName);
        }
        if (_cursor.isNull(_cursorIndexOfServiceId)) {
          _item.serviceId = null;
        } else {
          _item.serviceId = _cursor.getString(_cursorIndexOfServiceId);
        }
        if (_cursor.isNull(_cursorIndexOfServiceName)) {
          _item.serviceName = null;
        } else {
          _item.serviceName = _cursor.getString(_cursorIndexOfServiceName);
        }
        if (_cursor.isNull(_cursorIndexOfIsEnabled)) {
          _item.isEnabled = null;
        } else {
          _item.isEnabled = _cursor.getInt(_cursorIndexOfIsEnabled);
        }
        if (_cursor.isNull(_cursorIndexOfCreateTime)) {
          _item.createTime = null;
        } else {
          _item.createTime = _cursor.getLong(_cursorIndexOfCreateTime);
        }
        if (_cursor.isNull(_cursorIndexOfUpdateTime)) {
          _item.updateTime = null;
        } else {
          _item.updateTime = _cursor.getLong(_cursorIndexOfUpdateTime);
        }
        if (_cursor.isNull(_cursorIndexOfServiceCategory)) {
          _item.serviceCategory = null;
        } else {
          _item.serviceCategory = _cursor.getString(_cursorIndexOfServiceCategory);
        }
        if (_cursor.isNull(_cursorIndexOfProtocolVersion)) {
          _item.protocolVersion = null;
        } else {
          _item.protocolVersion = _cursor.getString(_cursorIndexOfProtocolVersion);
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
   * Projects the enabled rows of one sn into DiscoverServiceInfo objects carrying six columns
   * only. The flag, timestamps, category and protocol version are left out.
   */
  @Override
  public List<DiscoverServiceInfo> getAvailableTerminalServiceForDiscover(final String currentSN) {
    // The SELECT list order fixes the cursor positions read below: sn is 0 and serviceName is 5.
    // Reordering this list would shift values into the wrong fields.
    final String _sql = "SELECT sn, serviceType, serviceTypeName, packageName, serviceId, serviceName FROM terminal_service WHERE sn = ? AND isEnabled = 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (currentSN == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, currentSN);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final List<DiscoverServiceInfo> _result = new ArrayList<DiscoverServiceInfo>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final DiscoverServiceInfo _item;
        _item = new DiscoverServiceInfo();
        // Positions are used directly instead of looking columns up by name, because the
        // projection is explicit and not SELECT *.
        if (_cursor.isNull(0)) {
          _item.sn = null;
        } else {
          _item.sn = _cursor.getString(0);
        }
        if (_cursor.isNull(1)) {
          _item.serviceType = null;
        } else {
          _item.serviceType = _cursor.getString(1);
        }
        if (_cursor.isNull(2)) {
          _item.serviceTypeName = null;
        } else {
          _item.serviceTypeName = _cursor.getString(2);
        }
        if (_cursor.isNull(3)) {
          _item.packageName = null;
        } else {
          _item.packageName = _cursor.getString(3);
        }
        if (_cursor.isNull(4)) {
          _item.serviceId = null;
        } else {
          _item.serviceId = _cursor.getString(4);
        }
        if (_cursor.isNull(5)) {
          _item.serviceName = null;
        } else {
          _item.serviceName = _cursor.getString(5);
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
   * Returns LiveData of all rows of one sn, ordered by serviceType. Disabled rows are included.
   * The list is recomputed on Room's executor each time terminal_service is written.
   */
  @Override
  public LiveData<List<TerminalService>> observeTerminalServiceBySn(final String sn) {
    // Ordering by serviceType gives observers a stable order between refreshes. Rows sharing a
    // serviceType have no fixed order among themselves.
    final String _sql = "SELECT * FROM terminal_service WHERE sn = ? ORDER BY serviceType";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (sn == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, sn);
    }
    // The table-name array is what Room watches. Writes to terminal_service re-run call, and the
    // false flag runs the query outside a transaction.
    return __db.getInvalidationTracker().createLiveData(new String[]{"terminal_service"}, false, new Callable<List<TerminalService>>() {
      @Override
      public List<TerminalService> call() throws Exception {
        // The same bound query object is reused on every refresh. Its arguments were fixed when
        // the method was called, so one LiveData always follows the same sn.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfTsId = CursorUtil.getColumnIndexOrThrow(_cursor, "tsId");
          final int _cursorIndexOfSn = CursorUtil.getColumnIndexOrThrow(_cursor, "sn");
          final int _cursorIndexOfServiceType = CursorUtil.getColumnIndexOrThrow(_cursor, "serviceType");
          final int _cursorIndexOfServiceTypeName = CursorUtil.getColumnIndexOrThrow(_cursor, "serviceTypeName");
          final int _cursorIndexOfPackageName = CursorUtil.getColumnIndexOrThrow(_cursor, "packageName");
          final int _cursorIndexOfServiceId = CursorUtil.getColumnIndexOrThrow(_cursor, "serviceId");
          final int _cursorIndexOfServiceName = CursorUtil.getColumnIndexOrThrow(_cursor, "serviceName");
          final int _cursorIndexOfIsEnabled = CursorUtil.getColumnIndexOrThrow(_cursor, "isEnabled");
          final int _cursorIndexOfCreateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "createTime");
          final int _cursorIndexOfUpdateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "updateTime");
          final int _cursorIndexOfServiceCategory = CursorUtil.getColumnIndexOrThrow(_cursor, "serviceCategory");
          final int _cursorIndexOfProtocolVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "protocolVersion");
          final List<TerminalService> _result = new ArrayList<TerminalService>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final TerminalService _item;
            _item = new TerminalService();
            if (_cursor.isNull(_cursorIndexOfTsId)) {
              _item.tsId = null;
            } else {
              _item.tsId = _cursor.getInt(_cursorIndexOfTsId);
            }
            if (_cursor.isNull(_cursorIndexOfSn)) {
              _item.sn = null;
            } else {
              _item.sn = _cursor.getString(_cursorIndexOfSn);
            }
            if (_cursor.isNull(_cursorIndexOfServiceType)) {
              _item.serviceType = null;
            } else {
              _item.serviceType = _cursor.getString(_cursorIndexOfServiceType);
            }
            if (_cursor.isNull(_cursorIndexOfServiceTypeName)) {
              _item.serviceTypeName = null;
            } else {
              _item.serviceTypeName = _cursor.getString(_cursorIndexOfServiceTypeName);
            }
            if (_cursor.isNull(_cursorIndexOfPackageName)) {
              _item.packageName = null;
            } else {
              _item.packageName = _cursor.getString(_cursorIndexOfPackageName);
            }
            if (_cursor.isNull(_cursorIndexOfServiceId)) {
              _item.serviceId = null;
            } else {
              _item.serviceId = _cursor.getString(_cursorIndexOfServiceId);
            }
            if (_cursor.isNull(_cursorIndexOfServiceName)) {
              _item.serviceName = null;
            } else {
              _item.serviceName = _cursor.getString(_cursorIndexOfServiceName);
            }
            if (_cursor.isNull(_cursorIndexOfIsEnabled)) {
              _item.isEnabled = null;
            } else {
              _item.isEnabled = _cursor.getInt(_cursorIndexOfIsEnabled);
            }
            if (_cursor.isNull(_cursorIndexOfCreateTime)) {
              _item.createTime = null;
            } else {
              _item.createTime = _cursor.getLong(_cursorIndexOfCreateTime);
            }
            if (_cursor.isNull(_cursorIndexOfUpdateTime)) {
              _item.updateTime = null;
            } else {
              _item.updateTime = _cursor.getLong(_cursorIndexOfUpdateTime);
            }
            if (_cursor.isNull(_cursorIndexOfServiceCategory)) {
              _item.serviceCategory = null;
            } else {
              _item.serviceCategory = _cursor.getString(_cursorIndexOfServiceCategory);
            }
            if (_cursor.isNull(_cursorIndexOfProtocolVersion)) {
              _item.protocolVersion = null;
            } else {
              _item.protocolVersion = _cursor.getString(_cursorIndexOfProtocolVersion);
            }
            _result.add(_item);
          }
          // Each refresh returns a new list, so observers never see a list that is changed in
          // place.
          return _result;
        } finally {
          _cursor.close();
        }
      }

      // The query object is returned to the pool only when this callable is finalized, because
      // call may run again any number of times while the LiveData is alive.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  /**
   * Returns rows matching both sn and serviceCategory, enabled or not. A null in either argument
   * gives an empty list.
   */
  @Override
  public List<TerminalService> getServicesByCategoryAndSn(final String sn, final String category) {
    final String _sql = "SELECT * FROM terminal_service WHERE sn = ? AND serviceCategory = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    if (sn == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, sn);
    }
    _argIndex = 2;
    if (category == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, category);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfTsId = CursorUtil.getColumnIndexOrThrow(_cursor, "tsId");
      final int _cursorIndexOfSn = CursorUtil.getColumnIndexOrThrow(_cursor, "sn");
      final int _cursorIndexOfServiceType = CursorUtil.getColumnIndexOrThrow(_cursor, "serviceType");
      final int _cursorIndexOfServiceTypeName = CursorUtil.getColumnIndexOrThrow(_cursor, "serviceTypeName");
      final int _cursorIndexOfPackageName = CursorUtil.getColumnIndexOrThrow(_cursor, "packageName");
      final int _cursorIndexOfServiceId = CursorUtil.getColumnIndexOrThrow(_cursor, "serviceId");
      final int _cursorIndexOfServiceName = CursorUtil.getColumnIndexOrThrow(_cursor, "serviceName");
      final int _cursorIndexOfIsEnabled = CursorUtil.getColumnIndexOrThrow(_cursor, "isEnabled");
      final int _cursorIndexOfCreateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "createTime");
      final int _cursorIndexOfUpdateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "updateTime");
      final int _cursorIndexOfServiceCategory = CursorUtil.getColumnIndexOrThrow(_cursor, "serviceCategory");
      final int _cursorIndexOfProtocolVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "protocolVersion");
      final List<TerminalService> _result = new ArrayList<TerminalService>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final TerminalService _item;
        _item = new TerminalService();
        if (_cursor.isNull(_cursorIndexOfTsId)) {
          _item.tsId = null;
        } else {
          _item.tsId = _cursor.getInt(_cursorIndexOfTsId);
        }
        if (_cursor.isNull(_cursorIndexOfSn)) {
          _item.sn = null;
        } else {
          _item.sn = _cursor.getString(_cursorIndexOfSn);
        }
        if (_cursor.isNull(_cursorIndexOfServiceType)) {
          _item.serviceType = null;
        } else {
          _item.serviceType = _cursor.getString(_cursorIndexOfServiceType);
        }
        if (_cursor.isNull(_cursorIndexOfServiceTypeName)) {
          _item.serviceTypeName = null;
        } else {
          _item.serviceTypeName = _cursor.getString(_cursorIndexOfServiceTypeName);
        }
        if (_cursor.isNull(_cursorIndexOfPackageName)) {
          _item.packageName = null;
        } else {
          _item.packageName = _cursor.getString(_cursorIndexOfPackageName);
        }
        if (_cursor.isNull(_cursorIndexOfServiceId)) {
          _item.serviceId = null;
        } else {
          _item.serviceId = _cursor.getString(_cursorIndexOfServiceId);
        }
        if (_cursor.isNull(_cursorIndexOfServiceName)) {
          _item.serviceName = null;
        } else {
          _item.serviceName = _cursor.getString(_cursorIndexOfServiceName);
        }
        if (_cursor.isNull(_cursorIndexOfIsEnabled)) {
          _item.isEnabled = null;
        } else {
          _item.isEnabled = _cursor.getInt(_cursorIndexOfIsEnabled);
        }
        if (_cursor.isNull(_cursorIndexOfCreateTime)) {
          _item.createTime = null;
        } else {
          _item.createTime = _cursor.getLong(_cursorIndexOfCreateTime);
        }
        if (_cursor.isNull(_cursorIndexOfUpdateTime)) {
          _item.updateTime = null;
        } else {
          _item.updateTime = _cursor.getLong(_cursorIndexOfUpdateTime);
        }
        if (_cursor.isNull(_cursorIndexOfServiceCategory)) {
          _item.serviceCategory = null;
        } else {
          _item.serviceCategory = _cursor.getString(_cursorIndexOfServiceCategory);
        }
        if (_cursor.isNull(_cursorIndexOfProtocolVersion)) {
          _item.protocolVersion = null;
        } else {
          _item.protocolVersion = _cursor.getString(_cursorIndexOfProtocolVersion);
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
   * Returns every row in a category across all sn values, with no isEnabled filter.
   */
  @Override
  public List<TerminalService> getServicesByCategory(final String category) {
    final String _sql = "SELECT * FROM terminal_service WHERE serviceCategory = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (category == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, category);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfTsId = CursorUtil.getColumnIndexOrThrow(_cursor, "tsId");
      final int _cursorIndexOfSn = CursorUtil.getColumnIndexOrThrow(_cursor, "sn");
      final int _cursorIndexOfServiceType = CursorUtil.getColumnIndexOrThrow(_cursor, "serviceType");
      final int _cursorIndexOfServiceTypeName = CursorUtil.getColumnIndexOrThrow(_cursor, "serviceTypeName");
      final int _cursorIndexOfPackageName = CursorUtil.getColumnIndexOrThrow(_cursor, "packageName");
      final int _cursorIndexOfServiceId = CursorUtil.getColumnIndexOrThrow(_cursor, "serviceId");
      final int _cursorIndexOfServiceName = CursorUtil.getColumnIndexOrThrow(_cursor, "serviceName");
      final int _cursorIndexOfIsEnabled = CursorUtil.getColumnIndexOrThrow(_cursor, "isEnabled");
      final int _cursorIndexOfCreateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "createTime");
      final int _cursorIndexOfUpdateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "updateTime");
      final int _cursorIndexOfServiceCategory = CursorUtil.getColumnIndexOrThrow(_cursor, "serviceCategory");
      final int _cursorIndexOfProtocolVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "protocolVersion");
      final List<TerminalService> _result = new ArrayList<TerminalService>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final TerminalService _item;
        _item = new TerminalService();
        if (_cursor.isNull(_cursorIndexOfTsId)) {
          _item.tsId = null;
        } else {
          _item.tsId = _cursor.getInt(_cursorIndexOfTsId);
        }
        if (_cursor.isNull(_cursorIndexOfSn)) {
          _item.sn = null;
        } else {
          _item.sn = _cursor.getString(_cursorIndexOfSn);
        }
        if (_cursor.isNull(_cursorIndexOfServiceType)) {
          _item.serviceType = null;
        } else {
          _item.serviceType = _cursor.getString(_cursorIndexOfServiceType);
        }
        if (_cursor.isNull(_cursorIndexOfServiceTypeName)) {
          _item.serviceTypeName = null;
        } else {
          _item.serviceTypeName = _cursor.getString(_cursorIndexOfServiceTypeName);
        }
        if (_cursor.isNull(_cursorIndexOfPackageName)) {
          _item.packageName = null;
        } else {
          _item.packageName = _cursor.getString(_cursorIndexOfPackageName);
        }
        if (_cursor.isNull(_cursorIndexOfServiceId)) {
          _item.serviceId = null;
        } else {
          _item.serviceId = _cursor.getString(_cursorIndexOfServiceId);
        }
        if (_cursor.isNull(_cursorIndexOfServiceName)) {
          _item.serviceName = null;
        } else {
          _item.serviceName = _cursor.getString(_cursorIndexOfServiceName);
        }
        if (_cursor.isNull(_cursorIndexOfIsEnabled)) {
          _item.isEnabled = null;
        } else {
          _item.isEnabled = _cursor.getInt(_cursorIndexOfIsEnabled);
        }
        if (_cursor.isNull(_cursorIndexOfCreateTime)) {
          _item.createTime = null;
        } else {
          _item.createTime = _cursor.getLong(_cursorIndexOfCreateTime);
        }
        if (_cursor.isNull(_cursorIndexOfUpdateTime)) {
          _item.updateTime = null;
        } else {
          _item.updateTime = _cursor.getLong(_cursorIndexOfUpdateTime);
        }
        if (_cursor.isNull(_cursorIndexOfServiceCategory)) {
          _item.serviceCategory = null;
        } else {
          _item.serviceCategory = _cursor.getString(_cursorIndexOfServiceCategory);
        }
        if (_cursor.isNull(_cursorIndexOfProtocolVersion)) {
          _item.protocolVersion = null;
        } else {
          _item.protocolVersion = _cursor.getString(_cursorIndexOfProtocolVersion);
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
   * Returns enabled rows of one sn and serviceType, newest updateTime first. A null serviceId
   * drops the serviceId filter, so all ids of that type are returned.
   */
  @Override
  public List<TerminalService> getServiceInAvailableTerminalBySn(final String sn,
      final String serviceType, final String serviceId) {
    // The (? IS NULL OR serviceId = ?) clause needs serviceId twice. With serviceId "s1", it keeps
    // only rows whose serviceId is "s1". With null, the first test is true for every row. Note the
    // double spaces inside the SQL are harmless.
    final String _sql = "SELECT * FROM terminal_service WHERE sn = ? AND serviceType = ?  AND (? IS NULL OR serviceId = ?)  AND isEnabled = 1 ORDER BY updateTime DESC ";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 4);
    int _argIndex = 1;
    if (sn == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, sn);
    }
    _argIndex = 2;
    if (serviceType == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, serviceType);
    }
    // Placeholders 3 and 4 receive the same value, so both halves of the optional filter see one
    // serviceId.
    _argIndex = 3;
    if (serviceId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, serviceId);
    }
    _argIndex = 4;
    if (serviceId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, serviceId);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfTsId = CursorUtil.getColumnIndexOrThrow(_cursor, "tsId");
      final int _cursorIndexOfSn = CursorUtil.getColumnIndexOrThrow(_cursor, "sn");
      final int _cursorIndexOfServiceType = CursorUtil.getColumnIndexOrThrow(_cursor, "serviceType");
      final int _cursorIndexOfServiceTypeName = CursorUtil.getColumnIndexOrThrow(_cursor, "serviceTypeName");
      final int _cursorIndexOfPackageName = CursorUtil.getColumnIndexOrThrow(_cursor, "packageName");
      final int _cursorIndexOfServiceId = CursorUtil.getColumnIndexOrThrow(_cursor, "serviceId");
      final int _cursorIndexOfServiceName = CursorUtil.getColumnIndexOrThrow(_cursor, "serviceName");
      final int _cursorIndexOfIsEnabled = CursorUtil.getColumnIndexOrThrow(_cursor, "isEnabled");
      final int _cursorIndexOfCreateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "createTime");
      final int _cursorIndexOfUpdateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "updateTime");
      final int _cursorIndexOfServiceCategory = CursorUtil.getColumnIndexOrThrow(_cursor, "serviceCategory");
      final int _cursorIndexOfProtocolVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "protocolVersion");
      final List<TerminalService> _result = new ArrayList<TerminalService>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final TerminalService _item;
        _item = new TerminalService();
        if (_cursor.isNull(_cursorIndexOfTsId)) {
          _item.tsId = null;
        } else {
          _item.tsId = _cursor.getInt(_cursorIndexOfTsId);
        }
        if (_cursor.isNull(_cursorIndexOfSn)) {
          _item.sn = null;
        } else {
          _item.sn = _cursor.getString(_cursorIndexOfSn);
        }
        if (_cursor.isNull(_cursorIndexOfServiceType)) {
          _item.serviceType = null;
        } else {
          _item.serviceType = _cursor.getString(_cursorIndexOfServiceType);
        }
        if (_cursor.isNull(_cursorIndexOfServiceTypeName)) {
          _item.serviceTypeName = null;
        } else {
          _item.serviceTypeName = _cursor.getString(_cursorIndexOfServiceTypeName);
        }
        if (_cursor.isNull(_cursorIndexOfPackageName)) {
          _item.packageName = null;
        } else {
          _item.packageName = _cursor.getString(_cursorIndexOfPackageName);
        }
        if (_cursor.isNull(_cursorIndexOfServiceId)) {
          _item.serviceId = null;
        } else {
          _item.serviceId = _cursor.getString(_cursorIndexOfServiceId);
        }
        if (_cursor.isNull(_cursorIndexOfServiceName)) {
          _item.serviceName = null;
        } else {
          _item.serviceName = _cursor.getString(_cursorIndexOfServiceName);
        }
        if (_cursor.isNull(_cursorIndexOfIsEnabled)) {
          _item.isEnabled = null;
        } else {
          _item.isEnabled = _cursor.getInt(_cursorIndexOfIsEnabled);
        }
        if (_cursor.isNull(_cursorIndexOfCreateTime)) {
          _item.createTime = null;
        } else {
          _item.createTime = _cursor.getLong(_cursorIndexOfCreateTime);
        }
        if (_cursor.isNull(_cursorIndexOfUpdateTime)) {
          _item.updateTime = null;
        } else {
          _item.updateTime = _cursor.getLong(_cursorIndexOfUpdateTime);
        }
        if (_cursor.isNull(_cursorIndexOfServiceCategory)) {
          _item.serviceCategory = null;
        } else {
          _item.serviceCategory = _cursor.getString(_cursorIndexOfServiceCategory);
        }
        if (_cursor.isNull(_cursorIndexOfProtocolVersion)) {
          _item.protocolVersion = null;
        } else {
          _item.protocolVersion = _cursor.getString(_cursorIndexOfProtocolVersion);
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
   * Same filter as getServiceInAvailableTerminalBySn, but it also requires updateTime to be less
   * than 30 seconds old, measured against the clock SQLite reads.
   */
  @Override
  public List<TerminalService> getCurrentServiceInAvailableTerminalBySn(final String sn,
      final String serviceType, final String serviceId) {
    // strftime('%s','now') gives Unix seconds, and multiplying by 1000 compares in milliseconds at
    // whole-second precision. With now at 1,000,000,000 ms, an updateTime of 999,975,000 gives
    // 25,000 and is kept, while 999,960,000 gives 40,000 and is dropped. A NULL updateTime is
    // dropped, and a future updateTime gives a negative difference, so it is kept.
    final String _sql = "SELECT * FROM terminal_service WHERE sn = ? AND serviceType = ?  AND (? IS NULL OR serviceId = ?)  AND isEnabled = 1 AND ((strftime('%s', 'now') * 1000) - updateTime < 30000) ORDER BY updateTime DESC ";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 4);
    int _argIndex = 1;
    if (sn == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, sn);
    }
    _argIndex = 2;
    if (serviceType == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, serviceType);
    }
    _argIndex = 3;
    if (serviceId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, serviceId);
    }
    _argIndex = 4;
    if (serviceId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, serviceId);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfTsId = CursorUtil.getColumnIndexOrThrow(_cursor, "tsId");
      final int _cursorIndexOfSn = CursorUtil.getColumnIndexOrThrow(_cursor, "sn");
      final int _cursorIndexOfServiceType = CursorUtil.getColumnIndexOrThrow(_cursor, "serviceType");
      final int _cursorIndexOfServiceTypeName = CursorUtil.getColumnIndexOrThrow(_cursor, "serviceTypeName");
      final int _cursorIndexOfPackageName = CursorUtil.getColumnIndexOrThrow(_cursor, "packageName");
      final int _cursorIndexOfServiceId = CursorUtil.getColumnIndexOrThrow(_cursor, "serviceId");
      final int _cursorIndexOfServiceName = CursorUtil.getColumnIndexOrThrow(_cursor, "serviceName");
      final int _cursorIndexOfIsEnabled = CursorUtil.getColumnIndexOrThrow(_cursor, "isEnabled");
      final int _cursorIndexOfCreateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "createTime");
      final int _cursorIndexOfUpdateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "updateTime");
      final int _cursorIndexOfServiceCategory = CursorUtil.getColumnIndexOrThrow(_cursor, "serviceCategory");
      final int _cursorIndexOfProtocolVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "protocolVersion");
      final List<TerminalService> _result = new ArrayList<TerminalService>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final TerminalService _item;
        _item = new TerminalService();
        if (_cursor.isNull(_cursorIndexOfTsId)) {
          _item.tsId = null;
        } else {
          _item.tsId = _cursor.getInt(_cursorIndexOfTsId);
        }
        if (_cursor.isNull(_cursorIndexOfSn)) {
          _item.sn = null;
        } else {
          _item.sn = _cursor.getString(_cursorIndexOfSn);
        }
        if (_cursor.isNull(_cursorIndexOfServiceType)) {
          _item.serviceType = null;
        } else {
          _item.serviceType = _cursor.getString(_cursorIndexOfServiceType);
        }
        if (_cursor.isNull(_cursorIndexOfServiceTypeName)) {
          _item.serviceTypeName = null;
        } else {
          _item.serviceTypeName = _cursor.getString(_cursorIndexOfServiceTypeName);
        }
        if (_cursor.isNull(_cursorIndexOfPackageName)) {
          _item.packageName = null;
        } else {
          _item.packageName = _cursor.getString(_cursorIndexOfPackageName);
        }
        if (_cursor.isNull(_cursorIndexOfServiceId)) {
          _item.serviceId = null;
        } else {
          _item.serviceId = _cursor.getString(_cursorIndexOfServiceId);
        }
        if (_cursor.isNull(_cursorIndexOfServiceName)) {
          _item.serviceName = null;
        } else {
          _item.serviceName = _cursor.getString(_cursorIndexOfServiceName);
        }
        if (_cursor.isNull(_cursorIndexOfIsEnabled)) {
          _item.isEnabled = null;
        } else {
          _item.isEnabled = _cursor.getInt(_cursorIndexOfIsEnabled);
        }
        if (_cursor.isNull(_cursorIndexOfCreateTime)) {
          _item.createTime = null;
        } else {
          _item.createTime = _cursor.getLong(_cursorIndexOfCreateTime);
        }
        if (_cursor.isNull(_cursorIndexOfUpdateTime)) {
          _item.updateTime = null;
        } else {
          _item.updateTime = _cursor.getLong(_cursorIndexOfUpdateTime);
        }
        if (_cursor.isNull(_cursorIndexOfServiceCategory)) {
          _item.serviceCategory = null;
        } else {
          _item.serviceCategory = _cursor.getString(_cursorIndexOfServiceCategory);
        }
        if (_cursor.isNull(_cursorIndexOfProtocolVersion)) {
          _item.protocolVersion = null;
        } else {
          _item.protocolVersion = _cursor.getString(_cursorIndexOfProtocolVersion);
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
   * Returns enabled rows with this sn and serviceId, newest first, across all service types. Here
   * serviceId is required, so a null matches nothing.
   */
  @Override
  public List<TerminalService> getServiceInBySnAndServiceId(final String sn,
      final String serviceId) {
    final String _sql = "SELECT * FROM terminal_service WHERE sn = ? AND serviceId = ? AND isEnabled = 1 ORDER BY updateTime DESC ";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    if (sn == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, sn);
    }
    _argIndex = 2;
    if (serviceId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, serviceId);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfTsId = CursorUtil.getColumnIndexOrThrow(_cursor, "tsId");
      final int _cursorIndexOfSn = CursorUtil.getColumnIndexOrThrow(_cursor, "sn");
      final int _cursorIndexOfServiceType = CursorUtil.getColumnIndexOrThrow(_cursor, "serviceType");
      final int _cursorIndexOfServiceTypeName = CursorUtil.getColumnIndexOrThrow(_cursor, "serviceTypeName");
      final int _cursorIndexOfPackageName = CursorUtil.getColumnIndexOrThrow(_cursor, "packageName");
      final int _cursorIndexOfServiceId = CursorUtil.getColumnIndexOrThrow(_cursor, "serviceId");
      final int _cursorIndexOfServiceName = CursorUtil.getColumnIndexOrThrow(_cursor, "serviceName");
      final int _cursorIndexOfIsEnabled = CursorUtil.getColumnIndexOrThrow(_cursor, "isEnabled");
      final int _cursorIndexOfCreateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "createTime");
      final int _cursorIndexOfUpdateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "updateTime");
      final int _cursorIndexOfServiceCategory = CursorUtil.getColumnIndexOrThrow(_cursor, "serviceCategory");
      final int _cursorIndexOfProtocolVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "protocolVersion");
      final List<TerminalService> _result = new ArrayList<TerminalService>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final TerminalService _item;
        _item = new TerminalService();
        if (_cursor.isNull(_cursorIndexOfTsId)) {
          _item.tsId = null;
        } else {
          _item.tsId = _cursor.getInt(_cursorIndexOfTsId);
        }
        if (_cursor.isNull(_cursorIndexOfSn)) {
          _item.sn = null;
        } else {
          _item.sn = _cursor.getString(_cursorIndexOfSn);
        }
        if (_cursor.isNull(_cursorIndexOfServiceType)) {
          _item.serviceType = null;
        } else {
          _item.serviceType = _cursor.getString(_cursorIndexOfServiceType);
        }
        if (_cursor.isNull(_cursorIndexOfServiceTypeName)) {
          _item.serviceTypeName = null;
        } else {
          _item.serviceTypeName = _cursor.getString(_cursorIndexOfServiceTypeName);
        }
        if (_cursor.isNull(_cursorIndexOfPackageName)) {
          _item.packageName = null;
        } else {
          _item.packageName = _cursor.getString(_cursorIndexOfPackageName);
        }
        if (_cursor.isNull(_cursorIndexOfServiceId)) {
          _item.serviceId = null;
        } else {
          _item.serviceId = _cursor.getString(_cursorIndexOfServiceId);
        }
        if (_cursor.isNull(_cursorIndexOfServiceName)) {
          _item.serviceName = null;
        } else {
          _item.serviceName = _cursor.getString(_cursorIndexOfServiceName);
        }
        if (_cursor.isNull(_cursorIndexOfIsEnabled)) {
          _item.isEnabled = null;
        } else {
          _item.isEnabled = _cursor.getInt(_cursorIndexOfIsEnabled);
        }
        if (_cursor.isNull(_cursorIndexOfCreateTime)) {
          _item.createTime = null;
        } else {
          _item.createTime = _cursor.getLong(_cursorIndexOfCreateTime);
        }
        if (_cursor.isNull(_cursorIndexOfUpdateTime)) {
          _item.updateTime = null;
        } else {
          _item.updateTime = _cursor.getLong(_cursorIndexOfUpdateTime);
        }
        if (_cursor.isNull(_cursorIndexOfServiceCategory)) {
          _item.serviceCategory = null;
        } else {
          _item.serviceCategory = _cursor.getString(_cursorIndexOfServiceCategory);
        }
        if (_cursor.isNull(_cursorIndexOfProtocolVersion)) {
          _item.protocolVersion = null;
        } else {
          _item.protocolVersion = _cursor.getString(_cursorIndexOfProtocolVersion);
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
   * Looks across every sn for enabled rows with this serviceId and serviceType, newest updateTime
   * first.
   */
  @Override
  public List<TerminalService> getServiceByServiceIdAndType(final String serviceId,
      final String serviceType) {
    final String _sql = "SELECT * FROM terminal_service WHERE serviceId = ? AND serviceType = ? AND isEnabled = 1 ORDER BY updateTime DESC ";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    if (serviceId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, serviceId);
    }
    _argIndex = 2;
    if (serviceType == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, serviceType);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfTsId = CursorUtil.getColumnIndexOrThrow(_cursor, "tsId");
      final int _cursorIndexOfSn = CursorUtil.getColumnIndexOrThrow(_cursor, "sn");
      final int _cursorIndexOfServiceType = CursorUtil.getColumnIndexOrThrow(_cursor, "serviceType");
      final int _cursorIndexOfServiceTypeName = CursorUtil.getColumnIndexOrThrow(_cursor, "serviceTypeName");
      final int _cursorIndexOfPackageName = CursorUtil.getColumnIndexOrThrow(_cursor, "packageName");
      final int _cursorIndexOfServiceId = CursorUtil.getColumnIndexOrThrow(_cursor, "serviceId");
      final int _cursorIndexOfServiceName = CursorUtil.getColumnIndexOrThrow(_cursor, "serviceName");
      final int _cursorIndexOfIsEnabled = CursorUtil.getColumnIndexOrThrow(_cursor, "isEnabled");
      final int _cursorIndexOfCreateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "createTime");
      final int _cursorIndexOfUpdateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "updateTime");
      final int _cursorIndexOfServiceCategory = CursorUtil.getColumnIndexOrThrow(_cursor, "serviceCategory");
      final int _cursorIndexOfProtocolVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "protocolVersion");
      final List<TerminalService> _result = new ArrayList<TerminalService>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final TerminalService _item;
        _item = new TerminalService();
        if (_cursor.isNull(_cursorIndexOfTsId)) {
          _item.tsId = null;
        } else {
          _item.tsId = _cursor.getInt(_cursorIndexOfTsId);
        }
        if (_cursor.isNull(_cursorIndexOfSn)) {
          _item.sn = null;
        } else {
          _item.sn = _cursor.getString(_cursorIndexOfSn);
        }
        if (_cursor.isNull(_cursorIndexOfServiceType)) {
          _item.serviceType = null;
        } else {
          _item.serviceType = _cursor.getString(_cursorIndexOfServiceType);
        }
        if (_cursor.isNull(_cursorIndexOfServiceTypeName)) {
          _item.serviceTypeName = null;
        } else {
          _item.serviceTypeName = _cursor.getString(_cursorIndexOfServiceTypeName);
        }
        if (_cursor.isNull(_cursorIndexOfPackageName)) {
          _item.packageName = null;
        } else {
          _item.packageName = _cursor.getString(_cursorIndexOfPackageName);
        }
        if (_cursor.isNull(_cursorIndexOfServiceId)) {
          _item.serviceId = null;
        } else {
          _item.serviceId = _cursor.getString(_cursorIndexOfServiceId);
        }
        if (_cursor.isNull(_cursorIndexOfServiceName)) {
          _item.serviceName = null;
        } else {
          _item.serviceName = _cursor.getString(_cursorIndexOfServiceName);
        }
        if (_cursor.isNull(_cursorIndexOfIsEnabled)) {
          _item.isEnabled = null;
        } else {
          _item.isEnabled = _cursor.getInt(_cursorIndexOfIsEnabled);
        }
        if (_cursor.isNull(_cursorIndexOfCreateTime)) {
          _item.createTime = null;
        } else {
          _item.createTime = _cursor.getLong(_cursorIndexOfCreateTime);
        }
        if (_cursor.isNull(_cursorIndexOfUpdateTime)) {
          _item.updateTime = null;
        } else {
          _item.updateTime = _cursor.getLong(_cursorIndexOfUpdateTime);
        }
        if (_cursor.isNull(_cursorIndexOfServiceCategory)) {
          _item.serviceCategory = null;
        } else {
          _item.serviceCategory = _cursor.getString(_cursorIndexOfServiceCategory);
        }
        if (_cursor.isNull(_cursorIndexOfProtocolVersion)) {
          _item.protocolVersion = null;
        } else {
          _item.protocolVersion = _cursor.getString(_cursorIndexOfProtocolVersion);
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
   * LiveData form of getServiceInAvailableTerminalBySn. A null serviceId again means any
   * serviceId, and the list refreshes after each write to terminal_service.
   */
  @Override
  public LiveData<List<TerminalService>> observeAvailableTerminalAvailableServiceBySn(
      final String sn, final String serviceType, final String serviceId) {
    final String _sql = "SELECT * FROM terminal_service WHERE sn = ? AND serviceType = ? AND (? IS NULL OR serviceId = ?) AND isEnabled = 1 ORDER BY updateTime DESC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 4);
    int _argIndex = 1;
    if (sn == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, sn);
    }
    _argIndex = 2;
    if (serviceType == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, serviceType);
    }
    _argIndex = 3;
    if (serviceId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, serviceId);
    }
    _argIndex = 4;
    if (serviceId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, serviceId);
    }
    // Room reruns this callable after terminal_service is invalidated. The bound arguments stay as
    // they were when the LiveData was created.
    return __db.getInvalidationTracker().createLiveData(new String[]{"terminal_service"}, false, new Callable<List<TerminalService>>() {
      @Override
      public List<TerminalService> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfTsId = CursorUtil.getColumnIndexOrThrow(_cursor, "tsId");
          final int _cursorIndexOfSn = CursorUtil.getColumnIndexOrThrow(_cursor, "sn");
          final int _cursorIndexOfServiceType = CursorUtil.getColumnIndexOrThrow(_cursor, "serviceType");
          final int _cursorIndexOfServiceTypeName = CursorUtil.getColumnIndexOrThrow(_cursor, "serviceTypeName");
          final int _cursorIndexOfPackageName = CursorUtil.getColumnIndexOrThrow(_cursor, "packageName");
          final int _cursorIndexOfServiceId = CursorUtil.getColumnIndexOrThrow(_cursor, "serviceId");
          final int _cursorIndexOfServiceName = CursorUtil.getColumnIndexOrThrow(_cursor, "serviceName");
          final int _cursorIndexOfIsEnabled = CursorUtil.getColumnIndexOrThrow(_cursor, "isEnabled");
          final int _cursorIndexOfCreateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "createTime");
          final int _cursorIndexOfUpdateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "updateTime");
          final int _cursorIndexOfServiceCategory = CursorUtil.getColumnIndexOrThrow(_cursor, "serviceCategory");
          final int _cursorIndexOfProtocolVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "protocolVersion");
          final List<TerminalService> _result = new ArrayList<TerminalService>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final TerminalService _item;
            _item = new TerminalService();
            if (_cursor.isNull(_cursorIndexOfTsId)) {
              _item.tsId = null;
            } else {
              _item.tsId = _cursor.getInt(_cursorIndexOfTsId);
            }
            if (_cursor.isNull(_cursorIndexOfSn)) {
              _item.sn = null;
            } else {
              _item.sn = _cursor.getString(_cursorIndexOfSn);
            }
            if (_cursor.isNull(_cursorIndexOfServiceType)) {
              _item.serviceType = null;
            } else {
              _item.serviceType = _cursor.getString(_cursorIndexOfServiceType);
            }
            if (_cursor.isNull(_cursorIndexOfServiceTypeName)) {
              _item.serviceTypeName = null;
            } else {
              _item.serviceTypeName = _cursor.getString(_cursorIndexOfServiceTypeName);
            }
            if (_cursor.isNull(_cursorIndexOfPackageName)) {
              _item.packageName = null;
            } else {
              _item.packageName = _cursor.getString(_cursorIndexOfPackageName);
            }
            if (_cursor.isNull(_cursorIndexOfServiceId)) {
              _item.serviceId = null;
            } else {
              _item.serviceId = _cursor.getString(_cursorIndexOfServiceId);
            }
            if (_cursor.isNull(_cursorIndexOfServiceName)) {
              _item.serviceName = null;
            } else {
              _item.serviceName = _cursor.getString(_cursorIndexOfServiceName);
            }
            if (_cursor.isNull(_cursorIndexOfIsEnabled)) {
              _item.isEnabled = null;
            } else {
              _item.isEnabled = _cursor.getInt(_cursorIndexOfIsEnabled);
            }
            if (_cursor.isNull(_cursorIndexOfCreateTime)) {
              _item.createTime = null;
            } else {
              _item.createTime = _cursor.getLong(_cursorIndexOfCreateTime);
            }
            if (_cursor.isNull(_cursorIndexOfUpdateTime)) {
              _item.updateTime = null;
            } else {
              _item.updateTime = _cursor.getLong(_cursorIndexOfUpdateTime);
            }
            if (_cursor.isNull(_cursorIndexOfServiceCategory)) {
              _item.serviceCategory = null;
            } else {
              _item.serviceCategory = _cursor.getString(_cursorIndexOfServiceCategory);
            }
            if (_cursor.isNull(_cursorIndexOfProtocolVersion)) {
              _item.protocolVersion = null;
            } else {
              _item.protocolVersion = _cursor.getString(_cursorIndexOfProtocolVersion);
            }
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      // The pooled query stays bound for this LiveData's lifetime and goes back to the pool only
      // when the callable is finalized.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  /**
   * Returns the single newest enabled row for an exact sn, serviceType and serviceId, or null when
   * none matches. Any null argument yields null.
   */
  @Override
  public TerminalService getAccurateService(final String sn, final String serviceType,
      final String serviceId) {
    // LIMIT 1 with ORDER BY updateTime DESC picks the most recent row when several match the same
    // triple.
    final String _sql = "SELECT * FROM terminal_service WHERE sn = ? AND serviceType = ? AND serviceId = ? AND isEnabled = 1 ORDER BY updateTime DESC LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
    int _argIndex = 1;
    if (sn == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, sn);
    }
    _argIndex = 2;
    if (serviceType == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, serviceType);
    }
    _argIndex = 3;
    if (serviceId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, serviceId);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfTsId = CursorUtil.getColumnIndexOrThrow(_cursor, "tsId");
      final int _cursorIndexOfSn = CursorUtil.getColumnIndexOrThrow(_cursor, "sn");
      final int _cursorIndexOfServiceType = CursorUtil.getColumnIndexOrThrow(_cursor, "serviceType");
      final int _cursorIndexOfServiceTypeName = CursorUtil.getColumnIndexOrThrow(_cursor, "serviceTypeName");
      final int _cursorIndexOfPackageName = CursorUtil.getColumnIndexOrThrow(_cursor, "packageName");
      final int _cursorIndexOfServiceId = CursorUtil.getColumnIndexOrThrow(_cursor, "serviceId");
      final int _cursorIndexOfServiceName = CursorUtil.getColumnIndexOrThrow(_cursor, "serviceName");
      final int _cursorIndexOfIsEnabled = CursorUtil.getColumnIndexOrThrow(_cursor, "isEnabled");
      final int _cursorIndexOfCreateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "createTime");
      final int _cursorIndexOfUpdateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "updateTime");
      final int _cursorIndexOfServiceCategory = CursorUtil.getColumnIndexOrThrow(_cursor, "serviceCategory");
      final int _cursorIndexOfProtocolVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "protocolVersion");
      final TerminalService _result;
      // moveToFirst returns false on an empty result, and that case takes the null branch.
      if(_cursor.moveToFirst()) {
        _result = new TerminalService();
        if (_cursor.isNull(_cursorIndexOfTsId)) {
          _result.tsId = null;
        } else {
          _result.tsId = _cursor.getInt(_cursorIndexOfTsId);
        }
        if (_cursor.isNull(_cursorIndexOfSn)) {
          _result.sn = null;
        } else {
          _result.sn = _cursor.getString(_cursorIndexOfSn);
        }
        if (_cursor.isNull(_cursorIndexOfServiceType)) {
          _result.serviceType = null;
        } else {
          _result.serviceType = _cursor.getString(_cursorIndexOfServiceType);
        }
        if (_cursor.isNull(_cursorIndexOfServiceTypeName)) {
          _result.serviceTypeName = null;
        } else {
          _result.serviceTypeName = _cursor.getString(_cursorIndexOfServiceTypeName);
        }
        if (_cursor.isNull(_cursorIndexOfPackageName)) {
          _result.packageName = null;
        } else {
          _result.packageName = _cursor.getString(_cursorIndexOfPackageName);
        }
        if (_cursor.isNull(_cursorIndexOfServiceId)) {
          _result.serviceId = null;
        } else {
          _result.serviceId = _cursor.getString(_cursorIndexOfServiceId);
        }
        if (_cursor.isNull(_cursorIndexOfServiceName)) {
          _result.serviceName = null;
        } else {
          _result.serviceName = _cursor.getString(_cursorIndexOfServiceName);
        }
        if (_cursor.isNull(_cursorIndexOfIsEnabled)) {
          _result.isEnabled = null;
        } else {
          _result.isEnabled = _cursor.getInt(_cursorIndexOfIsEnabled);
        }
        if (_cursor.isNull(_cursorIndexOfCreateTime)) {
          _result.createTime = null;
        } else {
          _result.createTime = _cursor.getLong(_cursorIndexOfCreateTime);
        }
        if (_cursor.isNull(_cursorIndexOfUpdateTime)) {
          _result.updateTime = null;
        } else {
          _result.updateTime = _cursor.getLong(_cursorIndexOfUpdateTime);
        }
        if (_cursor.isNull(_cursorIndexOfServiceCategory)) {
          _result.serviceCategory = null;
        } else {
          _result.serviceCategory = _cursor.getString(_cursorIndexOfServiceCategory);
        }
        if (_cursor.isNull(_cursorIndexOfProtocolVersion)) {
          _result.protocolVersion = null;
        } else {
          _result.protocolVersion = _cursor.getString(_cursorIndexOfProtocolVersion);
        }
      } else {
        // A null return is the only signal that nothing matched. Callers must check for it.
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * LiveData of the newest enabled row matching sn, serviceType, packageName and serviceId.
   * Observers receive null whenever no row matches, including after such a row is deleted or
   * disabled.
   */
  @Override
  public LiveData<TerminalService> observeAccurateService(final String sn, final String serviceType,
      final String packageName, final String serviceId) {
    // All four fields must match exactly. Unlike the list queries, serviceId is not optional here,
    // so a null serviceId makes the result always null.
    final String _sql = "SELECT * FROM terminal_service WHERE sn = ? AND serviceType = ? AND packageName = ? AND serviceId = ? AND isEnabled = 1 ORDER BY updateTime DESC LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 4);
    int _argIndex = 1;
    if (sn == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, sn);
    }
    _argIndex = 2;
    if (serviceType == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, serviceType);
    }
    _argIndex = 3;
    if (packageName == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, packageName);
    }
    _argIndex = 4;
    if (serviceId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, serviceId);
    }
    // Room reruns the callable for every change to terminal_service, even one that does not touch
    // this row, so observers may receive an equal value again.
    return __db.getInvalidationTracker().createLiveData(new String[]{"terminal_service"}, false, new Callable<TerminalService>() {
      @Override
      public TerminalService call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfTsId = CursorUtil.getColumnIndexOrThrow(_cursor, "tsId");
          final int _cursorIndexOfSn = CursorUtil.getColumnIndexOrThrow(_cursor, "sn");
          final int _cursorIndexOfServiceType = CursorUtil.getColumnIndexOrThrow(_cursor, "serviceType");
          final int _cursorIndexOfServiceTypeName = CursorUtil.getColumnIndexOrThrow(_cursor, "serviceTypeName");
          final int _cursorIndexOfPackageName = CursorUtil.getColumnIndexOrThrow(_cursor, "packageName");
          final int _cursorIndexOfServiceId = CursorUtil.getColumnIndexOrThrow(_cursor, "serviceId");
          final int _cursorIndexOfServiceName = CursorUtil.getColumnIndexOrThrow(_cursor, "serviceName");
          final int _cursorIndexOfIsEnabled = CursorUtil.getColumnIndexOrThrow(_cursor, "isEnabled");
          final int _cursorIndexOfCreateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "createTime");
          final int _cursorIndexOfUpdateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "updateTime");
          final int _cursorIndexOfServiceCategory = CursorUtil.getColumnIndexOrThrow(_cursor, "serviceCategory");
          final int _cursorIndexOfProtocolVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "protocolVersion");
          final TerminalService _result;
          if(_cursor.moveToFirst()) {
            _result = new TerminalService();
            if (_cursor.isNull(_cursorIndexOfTsId)) {
              _result.tsId = null;
            } else {
              _result.tsId = _cursor.getInt(_cursorIndexOfTsId);
            }
            if (_cursor.isNull(_cursorIndexOfSn)) {
              _result.sn = null;
            } else {
              _result.sn = _cursor.getString(_cursorIndexOfSn);
            }
            if (_cursor.isNull(_cursorIndexOfServiceType)) {
              _result.serviceType = null;
            } else {
              _result.serviceType = _cursor.getString(_cursorIndexOfServiceType);
            }
            if (_cursor.isNull(_cursorIndexOfServiceTypeName)) {
              _result.serviceTypeName = null;
            } else {
              _result.serviceTypeName = _cursor.getString(_cursorIndexOfServiceTypeName);
            }
            if (_cursor.isNull(_cursorIndexOfPackageName)) {
              _result.packageName = null;
            } else {
              _result.packageName = _cursor.getString(_cursorIndexOfPackageName);
            }
            if (_cursor.isNull(_cursorIndexOfServiceId)) {
              _result.serviceId = null;
            } else {
              _result.serviceId = _cursor.getString(_cursorIndexOfServiceId);
            }
            if (_cursor.isNull(_cursorIndexOfServiceName)) {
              _result.serviceName = null;
            } else {
              _result.serviceName = _cursor.getString(_cursorIndexOfServiceName);
            }
            if (_cursor.isNull(_cursorIndexOfIsEnabled)) {
              _result.isEnabled = null;
            } else {
              _result.isEnabled = _cursor.getInt(_cursorIndexOfIsEnabled);
            }
            if (_cursor.isNull(_cursorIndexOfCreateTime)) {
              _result.createTime = null;
            } else {
              _result.createTime = _cursor.getLong(_cursorIndexOfCreateTime);
            }
            if (_cursor.isNull(_cursorIndexOfUpdateTime)) {
              _result.updateTime = null;
            } else {
              _result.updateTime = _cursor.getLong(_cursorIndexOfUpdateTime);
            }
            if (_cursor.isNull(_cursorIndexOfServiceCategory)) {
              _result.serviceCategory = null;
            } else {
              _result.serviceCategory = _cursor.getString(_cursorIndexOfServiceCategory);
            }
            if (_cursor.isNull(_cursorIndexOfProtocolVersion)) {
              _result.protocolVersion = null;
            } else {
              _result.protocolVersion = _cursor.getString(_cursorIndexOfProtocolVersion);
            }
          } else {
            // An empty result is emitted as a null value rather than skipped.
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      // The query stays bound across refreshes and is released only on finalization.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  /**
   * Lists the distinct packageName values among enabled rows of one sn. A NULL packageName shows
   * up as a null element.
   */
  @Override
  public List<String> getAllPackagesOnSingleTerminal(final String sn) {
    final String _sql = "SELECT DISTINCT(packageName) FROM terminal_service WHERE isEnabled = 1 AND sn = ? ORDER BY updateTime DESC";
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
      final List<String> _result = new ArrayList<String>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final String _item;
        // Only column 0 exists in this projection, and isNull is checked first so that a NULL
        // package gives null instead of an empty string.
        if (_cursor.isNull(0)) {
          _item = null;
        } else {
          _item = _cursor.getString(0);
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
   * Finds rows on one sn matching packageName, serviceTypeName and serviceId. It matches on
   * serviceTypeName, not serviceType, and does not filter isEnabled, so disabled rows are returned
   * too.
   */
  @Override
  public List<TerminalService> getServicesByDestination(final String sn, final String packageName,
      final String serviceTypeName, final String serviceId) {
    // Every column is compared with equality, so a null argument matches no row and the list comes
    // back empty.
    final String _sql = "SELECT * FROM terminal_service WHERE sn = ? AND packageName = ? AND serviceTypeName = ? AND serviceId = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 4);
    int _argIndex = 1;
    if (sn == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, sn);
    }
    _argIndex = 2;
    if (packageName == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, packageName);
    }
    _argIndex = 3;
    if (serviceTypeName == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, serviceTypeName);
    }
    _argIndex = 4;
    if (serviceId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, serviceId);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfTsId = CursorUtil.getColumnIndexOrThrow(_cursor, "tsId");
      final int _cursorIndexOfSn = CursorUtil.getColumnIndexOrThrow(_cursor, "sn");
      final int _cursorIndexOfServiceType = CursorUtil.getColumnIndexOrThrow(_cursor, "serviceType");
      final int _cursorIndexOfServiceTypeName = CursorUtil.getColumnIndexOrThrow(_cursor, "serviceTypeName");
      final int _cursorIndexOfPackageName = CursorUtil.getColumnIndexOrThrow(_cursor, "packageName");
      final int _cursorIndexOfServiceId = CursorUtil.getColumnIndexOrThrow(_cursor, "serviceId");
      final int _cursorIndexOfServiceName = CursorUtil.getColumnIndexOrThrow(_cursor, "serviceName");
      final int _cursorIndexOfIsEnabled = CursorUtil.getColumnIndexOrThrow(_cursor, "isEnabled");
      final int _cursorIndexOfCreateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "createTime");
      final int _cursorIndexOfUpdateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "updateTime");
      final int _cursorIndexOfServiceCategory = CursorUtil.getColumnIndexOrThrow(_cursor, "serviceCategory");
      final int _cursorIndexOfProtocolVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "protocolVersion");
      final List<TerminalService> _result = new ArrayList<TerminalService>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final TerminalService _item;
        _item = new TerminalService();
        if (_cursor.isNull(_cursorIndexOfTsId)) {
          _item.tsId = null;
        } else {
          _item.tsId = _cursor.getInt(_cursorIndexOfTsId);
        }
        if (_cursor.isNull(_cursorIndexOfSn)) {
          _item.sn = null;
        } else {
          _item.sn = _cursor.getString(_cursorIndexOfSn);
        }
        if (_cursor.isNull(_cursorIndexOfServiceType)) {
          _item.serviceType = null;
        } else {
          _item.serviceType = _cursor.getString(_cursorIndexOfServiceType);
        }
        if (_cursor.isNull(_cursorIndexOfServiceTypeName)) {
          _item.serviceTypeName = null;
        } else {
          _item.serviceTypeName = _cursor.getString(_cursorIndexOfServiceTypeName);
        }
        if (_cursor.isNull(_cursorIndexOfPackageName)) {
          _item.packageName = null;
        } else {
          _item.packageName = _cursor.getString(_cursorIndexOfPackageName);
        }
        if (_cursor.isNull(_cursorIndexOfServiceId)) {
          _item.serviceId = null;
        } else {
          _item.serviceId = _cursor.getString(_cursorIndexOfServiceId);
        }
        if (_cursor.isNull(_cursorIndexOfServiceName)) {
          _item.serviceName = null;
        } else {
          _item.serviceName = _cursor.getString(_cursorIndexOfServiceName);
        }
        if (_cursor.isNull(_cursorIndexOfIsEnabled)) {
          _item.isEnabled = null;
        } else {
          _item.isEnabled = _cursor.getInt(_cursorIndexOfIsEnabled);
        }
        if (_cursor.isNull(_cursorIndexOfCreateTime)) {
          _item.createTime = null;
        } else {
          _item.createTime = _cursor.getLong(_cursorIndexOfCreateTime);
        }
        if (_cursor.isNull(_cursorIndexOfUpdateTime)) {
          _item.updateTime = null;
        } else {
          _item.updateTime = _cursor.getLong(_cursorIndexOfUpdateTime);
        }
        if (_cursor.isNull(_cursorIndexOfServiceCategory)) {
          _item.serviceCategory = null;
        } else {
          _item.serviceCategory = _cursor.getString(_cursorIndexOfServiceCategory);
        }
        if (_cursor.isNull(_cursorIndexOfProtocolVersion)) {
          _item.protocolVersion = null;
        } else {
          _item.protocolVersion = _cursor.getString(_cursorIndexOfProtocolVersion);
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
   * Returns enabled rows of one serviceType from every sn, in no particular order.
   */
  @Override
  public List<TerminalService> getAvailableTerminalServiceByType(final String serviceType) {
    final String _sql = "SELECT * FROM terminal_service WHERE serviceType = ? AND isEnabled = 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (serviceType == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, serviceType);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfTsId = CursorUtil.getColumnIndexOrThrow(_cursor, "tsId");
      final int _cursorIndexOfSn = CursorUtil.getColumnIndexOrThrow(_cursor, "sn");
      final int _cursorIndexOfServiceType = CursorUtil.getColumnIndexOrThrow(_cursor, "serviceType");
      final int _cursorIndexOfServiceTypeName = CursorUtil.getColumnIndexOrThrow(_cursor, "serviceTypeName");
      final int _cursorIndexOfPackageName = CursorUtil.getColumnIndexOrThrow(_cursor, "packageName");
      final int _cursorIndexOfServiceId = CursorUtil.getColumnIndexOrThrow(_cursor, "serviceId");
      final int _cursorIndexOfServiceName = CursorUtil.getColumnIndexOrThrow(_cursor, "serviceName");
      final int _cursorIndexOfIsEnabled = CursorUtil.getColumnIndexOrThrow(_cursor, "isEnabled");
      final int _cursorIndexOfCreateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "createTime");
      final int _cursorIndexOfUpdateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "updateTime");
      final int _cursorIndexOfServiceCategory = CursorUtil.getColumnIndexOrThrow(_cursor, "serviceCategory");
      final int _cursorIndexOfProtocolVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "protocolVersion");
      final List<TerminalService> _result = new ArrayList<TerminalService>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final TerminalService _item;
        _item = new TerminalService();
        if (_cursor.isNull(_cursorIndexOfTsId)) {
          _item.tsId = null;
        } else {
          _item.tsId = _cursor.getInt(_cursorIndexOfTsId);
        }
        if (_cursor.isNull(_cursorIndexOfSn)) {
          _item.sn = null;
        } else {
          _item.sn = _cursor.getString(_cursorIndexOfSn);
        }
        if (_cursor.isNull(_cursorIndexOfServiceType)) {
          _item.serviceType = null;
        } else {
          _item.serviceType = _cursor.getString(_cursorIndexOfServiceType);
        }
        if (_cursor.isNull(_cursorIndexOfServiceTypeName)) {
          _item.serviceTypeName = null;
        } else {
          _item.serviceTypeName = _cursor.getString(_cursorIndexOfServiceTypeName);
        }
        if (_cursor.isNull(_cursorIndexOfPackageName)) {
          _item.packageName = null;
        } else {
          _item.packageName = _cursor.getString(_cursorIndexOfPackageName);
        }
        if (_cursor.isNull(_cursorIndexOfServiceId)) {
          _item.serviceId = null;
        } else {
          _item.serviceId = _cursor.getString(_cursorIndexOfServiceId);
        }
        if (_cursor.isNull(_cursorIndexOfServiceName)) {
          _item.serviceName = null;
        } else {
          _item.serviceName = _cursor.getString(_cursorIndexOfServiceName);
        }
        if (_cursor.isNull(_cursorIndexOfIsEnabled)) {
          _item.isEnabled = null;
        } else {
          _item.isEnabled = _cursor.getInt(_cursorIndexOfIsEnabled);
        }
        if (_cursor.isNull(_cursorIndexOfCreateTime)) {
          _item.createTime = null;
        } else {
          _item.createTime = _cursor.getLong(_cursorIndexOfCreateTime);
        }
        if (_cursor.isNull(_cursorIndexOfUpdateTime)) {
          _item.updateTime = null;
        } else {
          _item.updateTime = _cursor.getLong(_cursorIndexOfUpdateTime);
        }
        if (_cursor.isNull(_cursorIndexOfServiceCategory)) {
          _item.serviceCategory = null;
        } else {
          _item.serviceCategory = _cursor.getString(_cursorIndexOfServiceCategory);
        }
        if (_cursor.isNull(_cursorIndexOfProtocolVersion)) {
          _item.protocolVersion = null;
        } else {
          _item.protocolVersion = _cursor.getString(_cursorIndexOfProtocolVersion);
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
   * Returns each serviceType value that appears in the table, once each, regardless of sn or
   * isEnabled.
   */
  @Override
  public List<String> getDistinctServiceTypes() {
    // DISTINCT treats all NULL serviceTypes as one value, so the list may hold a single null
    // entry.
    final String _sql = "SELECT DISTINCT serviceType FROM terminal_service";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final List<String> _result = new ArrayList<String>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final String _item;
        // Reads column 0 with a null check, keeping a NULL serviceType as a null list element.
        if (_cursor.isNull(0)) {
          _item = null;
        } else {
          _item = _cursor.getString(0);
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
   * Returns the serviceTypeName of the oldest row, by createTime, for a serviceType. It returns
   * null both when no row exists and when that row's name is NULL.
   */
  @Override
  public String getServiceTypeNameByServiceType(final String serviceType) {
    // In SQLite, NULL sorts before every value in ascending order. A row with a NULL createTime is
    // therefore picked ahead of rows that have a time.
    final String _sql = "SELECT serviceTypeName FROM terminal_service WHERE serviceType = ? ORDER BY createTime ASC LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (serviceType == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, serviceType);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final String _result;
      // Only the first row is read, and LIMIT 1 ensures there is at most one.
      if(_cursor.moveToFirst()) {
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
   * Counts rows per serviceType, split into those on the given sn (localCount) and those on any
   * other sn (remoteCount). Rows are counted whether enabled or not.
   */
  @Override
  public List<RememberOptionsBean> getTerminalServiceCountByType(final String currentSN) {
    // The inner query tags each row isLocal 1 or 0, the middle query counts rows per serviceType
    // and tag, and the outer query folds the two counts into columns. For example, with rows
    // (A,t1), (A,t1), (B,t1) and (C,t2) and current sn A, t1 gives local 2 and remote 1, and t2
    // gives local 0 and remote 1.
    final String _sql = "SELECT serviceType, SUM(CASE WHEN isLocal = 1 THEN serviceCount ELSE 0 END) AS localCount, SUM(CASE WHEN isLocal = 0 THEN serviceCount ELSE 0 END) AS remoteCount FROM (SELECT tempTable.serviceType, COUNT(1) AS serviceCount, tempTable.isLocal AS isLocal FROM (SELECT *, CASE WHEN ts.sn = ? THEN 1 ELSE 0 END AS isLocal FROM terminal_service ts) AS tempTable GROUP BY tempTable.serviceType, tempTable.isLocal) AS calcTable GROUP BY calcTable.serviceType";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (currentSN == null) {
      // A null currentSN makes ts.sn = NULL never true, so every row takes the ELSE branch and is
      // counted as remote.
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, currentSN);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final List<RememberOptionsBean> _result = new ArrayList<RememberOptionsBean>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final RememberOptionsBean _item;
        _item = new RememberOptionsBean();
        if (_cursor.isNull(0)) {
          _item.serviceType = null;
        } else {
          _item.serviceType = _cursor.getString(0);
        }
        // The counts are read without a null check. Each output group comes from at least one
        // counted row, so SUM always has a value here.
        _item.localCount = _cursor.getInt(1);
        _item.remoteCount = _cursor.getInt(2);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Reports that this DAO needs no type converters. Every column maps directly to String, Integer
   * or Long.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
