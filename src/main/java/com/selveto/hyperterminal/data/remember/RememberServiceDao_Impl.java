/*
 * Stores RememberService records in the remember_service SQLite table through Room, and reads rows
 * back by mapping them column by column onto new RememberService objects. The constructor builds
 * the insert, delete and update adapters and the fixed delete statements once against the given
 * RoomDatabase, and the fixed-shape write methods reuse these. The two list-based deletes compile
 * a new statement per call, because their placeholder count depends on the list. Every write runs
 * inside a database transaction that is marked successful only after the statement returns, so an
 * exception rolls the change back. Most methods block and first check for a suspending
 * transaction; observeRememberServiceByService instead returns LiveData that reruns its query when
 * the table changes.
 */
package com.selveto.hyperterminal.data.remember;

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
 * The only state is the database and the adapters and statements built in the constructor. The
 * column order rsId, serviceType, sn, packageName, serviceId, screenId, createTime,
 * rememberStrategy is repeated in the insert, update and read code, so it must be kept the same in
 * all of them.
 */
public final class RememberServiceDao_Impl implements RememberServiceDao {
  /**
   * Database that every statement, cursor and transaction here runs against; it also supplies the
   * invalidation tracker behind the LiveData query.
   */
  private final RoomDatabase __db;

  /**
   * Insert adapter using INSERT OR IGNORE, used by insert: a row that breaks a uniqueness
   * constraint is skipped without an error, and the stored row stays as it was.
   */
  private final EntityInsertionAdapter<RememberService> __insertionAdapterOfRememberService;

  /**
   * Binds exactly like the adapter above but uses INSERT OR REPLACE, so a conflicting row is
   * removed and the new one is written instead; used by insertOrUpdate.
   */
  private final EntityInsertionAdapter<RememberService> __insertionAdapterOfRememberService_1;

  /**
   * Deletes one row per entity, matched on rsId only; the entity's other fields play no part.
   */
  private final EntityDeletionOrUpdateAdapter<RememberService> __deletionAdapterOfRememberService;

  /**
   * Rewrites all eight columns of the row whose rsId equals the entity's rsId.
   */
  private final EntityDeletionOrUpdateAdapter<RememberService> __updateAdapterOfRememberService;

  private final SharedSQLiteStatement __preparedStmtOfDeleteExceptPassThrough;

  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  private final SharedSQLiteStatement __preparedStmtOfDeleteBySn;

  /**
   * Delete by serviceType with one argument; both deleteByServiceType and deleteByCategory(String)
   * acquire this same statement.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteByServiceType;

  /**
   * Takes two arguments in the order sn, then serviceType.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteBySnAndServiceType;

  /**
   * Delete by rememberStrategy, with the strategy bound as an integer.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteByStrategy;

  /**
   * Deletes a row if any one of three conditions holds: rememberStrategy equal to '2', a NULL
   * serviceId, or an empty serviceId.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteRememberTerminal;

  /**
   * Only creates the adapter and statement objects. Each one supplies its SQL through createQuery
   * when it is first used, so no statement runs here.
   */
  public RememberServiceDao_Impl(final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfRememberService = new EntityInsertionAdapter<RememberService>(__db) {
      @Override
      protected String createQuery() {
        // The eight ? placeholders are filled by bind below in the listed column order, positions
        // 1 to 8.
        return "INSERT OR IGNORE INTO `remember_service` (`rsId`,`serviceType`,`sn`,`packageName`,`serviceId`,`screenId`,`createTime`,`rememberStrategy`) VALUES (?,?,?,?,?,?,?,?)";
      }

      @Override
      protected void bind(final SupportSQLiteStatement statement, final RememberService entity) {
        // A null field is bound as NULL explicitly. The compiled statement is reused for each
        // entity in a batch, so an unbound position would keep the value of the previous entity. A
        // null rsId leaves the key value to the table's own definition.
        if (entity.rsId == null) {
          statement.bindNull(1);
        } else {
          // rsId is an Integer, bound by widening it to long.
          statement.bindLong(1, entity.rsId);
        }
        if (entity.serviceType == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, entity.serviceType);
        }
        if (entity.sn == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, entity.sn);
        }
        if (entity.packageName == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, entity.packageName);
        }
        if (entity.serviceId == null) {
          statement.bindNull(5);
        } else {
          statement.bindString(5, entity.serviceId);
        }
        if (entity.screenId == null) {
          statement.bindNull(6);
        } else {
          statement.bindLong(6, entity.screenId);
        }
        if (entity.createTime == null) {
          statement.bindNull(7);
        } else {
          // createTime is bound as a long, so its full 64-bit value is stored.
          statement.bindLong(7, entity.createTime);
        }
        if (entity.rememberStrategy == null) {
          statement.bindNull(8);
        } else {
          statement.bindLong(8, entity.rememberStrategy);
        }
      }
    };
    // Its bind body is the same as the OR IGNORE adapter's, so any change to the column list must
    // be made in both.
    this.__insertionAdapterOfRememberService_1 = new EntityInsertionAdapter<RememberService>(__db) {
      @Override
      protected String createQuery() {
        // On a conflict, SQLite deletes the old row before inserting, so fields left null on the
        // entity are stored as NULL and do not keep their old values.
        return "INSERT OR REPLACE INTO `remember_service` (`rsId`,`serviceType`,`sn`,`packageName`,`serviceId`,`screenId`,`createTime`,`rememberStrategy`) VALUES (?,?,?,?,?,?,?,?)";
      }

      @Override
      protected void bind(final SupportSQLiteStatement statement, final RememberService entity) {
        if (entity.rsId == null) {
          statement.bindNull(1);
        } else {
          statement.bindLong(1, entity.rsId);
        }
        if (entity.serviceType == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, entity.serviceType);
        }
        if (entity.sn == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, entity.sn);
        }
        if (entity.packageName == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, entity.packageName);
        }
        if (entity.serviceId == null) {
          statement.bindNull(5);
        } else {
          statement.bindString(5, entity.serviceId);
        }
        if (entity.screenId == null) {
          statement.bindNull(6);
        } else {
          statement.bindLong(6, entity.screenId);
        }
        if (entity.createTime == null) {
          statement.bindNull(7);
        } else {
          statement.bindLong(7, entity.createTime);
        }
        if (entity.rememberStrategy == null) {
          statement.bindNull(8);
        } else {
          statement.bindLong(8, entity.rememberStrategy);
        }
      }
    };
    this.__deletionAdapterOfRememberService = new EntityDeletionOrUpdateAdapter<RememberService>(__db) {
      @Override
      protected String createQuery() {
        // A null rsId binds NULL, and rsId = NULL is never true in SQL, so such an entity deletes
        // nothing.
        return "DELETE FROM `remember_service` WHERE `rsId` = ?";
      }

      @Override
      protected void bind(final SupportSQLiteStatement statement, final RememberService entity) {
        if (entity.rsId == null) {
          statement.bindNull(1);
        } else {
          statement.bindLong(1, entity.rsId);
        }
      }
    };
    this.__updateAdapterOfRememberService = new EntityDeletionOrUpdateAdapter<RememberService>(__db) {
      @Override
      protected String createQuery() {
        // The ninth placeholder is the WHERE key. OR ABORT stops on a constraint violation and
        // throws out of update, which then rolls back the whole batch.
        return "UPDATE OR ABORT `remember_service` SET `rsId` = ?,`serviceType` = ?,`sn` = ?,`packageName` = ?,`serviceId` = ?,`screenId` = ?,`createTime` = ?,`rememberStrategy` = ? WHERE `rsId` = ?";
      }

      @Override
      protected void bind(final SupportSQLiteStatement statement, final RememberService entity) {
        if (entity.rsId == null) {
          statement.bindNull(1);
        } else {
          statement.bindLong(1, entity.rsId);
        }
        if (entity.serviceType == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, entity.serviceType);
        }
        if (entity.sn == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, entity.sn);
        }
        if (entity.packageName == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, entity.packageName);
        }
        if (entity.serviceId == null) {
          statement.bindNull(5);
        } else {
          statement.bindString(5, entity.serviceId);
        }
        if (entity.screenId == null) {
          statement.bindNull(6);
        } else {
          statement.bindLong(6, entity.screenId);
        }
        if (entity.createTime == null) {
          statement.bindNull(7);
        } else {
          statement.bindLong(7, entity.createTime);
        }
        if (entity.rememberStrategy == null) {
          statement.bindNull(8);
        } else {
          statement.bindLong(8, entity.rememberStrategy);
        }
        // rsId is bound twice: at position 1 as the new value and at 9 to select the row, so the
        // key keeps its value. For example, an entity with rsId 5 becomes SET rsId = 5, ... WHERE
        // rsId = 5.
        if (entity.rsId == null) {
          statement.bindNull(9);
        } else {
          statement.bindLong(9, entity.rsId);
        }
      }
    };
    this.__preparedStmtOfDeleteExceptPassThrough = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Rows whose serviceType is NULL are also kept, because NULL != 'PassThrough' gives NULL,
        // not true.
        final String _query = "DELETE FROM remember_service WHERE serviceType != 'PassThrough'";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // 1=1 is true for every row, so this statement clears the table.
        final String _query = "DELETE FROM remember_service WHERE 1=1";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteBySn = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM remember_service WHERE sn = ?";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteByServiceType = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM remember_service WHERE serviceType = ?";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteBySnAndServiceType = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM remember_service WHERE sn = ? AND serviceType = ?";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteByStrategy = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM remember_service WHERE rememberStrategy = ?";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteRememberTerminal = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // The empty-string test is needed beside IS NULL, because = '' never matches a NULL
        // serviceId and IS NULL never matches ''.
        final String _query = "DELETE FROM remember_service WHERE rememberStrategy = '2' OR serviceId IS NULL OR serviceId = ''";
        return _query;
      }
    };
  }

  /**
   * Inserts each model in turn in one transaction, so the rows that don't conflict are all
   * committed, or none are if any insert throws; conflicting rows are skipped by OR IGNORE.
   */
  @Override
  public void insert(final RememberService... models) {
    // Room's guard that throws when a suspending transaction is open, so this blocking write is
    // not mixed into it.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfRememberService.insert(models);
      // Reached only after all inserts return; if one throws, this line is skipped and
      // endTransaction rolls everything back.
      __db.setTransactionSuccessful();
    } finally {
      // Runs in the finally block, so it commits or rolls back depending on whether
      // setTransactionSuccessful was reached.
      __db.endTransaction();
    }
  }

  /**
   * Writes each model with OR REPLACE in one transaction, so a row with the same key is replaced
   * as a whole.
   */
  @Override
  public void insertOrUpdate(final RememberService... models) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfRememberService_1.insert(models);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Runs the rsId delete once per model in one transaction; a model with no matching row deletes
   * nothing and raises no error.
   */
  @Override
  public void delete(final RememberService... models) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __deletionAdapterOfRememberService.handleMultiple(models);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Updates each model by rsId in one transaction; a model with no matching row changes nothing.
   */
  @Override
  public void update(final RememberService... models) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __updateAdapterOfRememberService.handleMultiple(models);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Runs the interface's default deleteAndInsert inside one transaction, so all the deletes and
   * inserts it makes commit together or not at all. Unlike the other writes, it does not check for
   * a suspending transaction first.
   */
  @Override
  public void deleteAndInsert(final List<String> serviceTypeList, final RememberService... mode) {
    __db.beginTransaction();
    try {
      // Calls the interface default by name; a plain deleteAndInsert call here would call this
      // override again and never end.
      RememberServiceDao.super.deleteAndInsert(serviceTypeList, mode);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Runs the shared delete in a transaction. The statement is released in the outer finally, so it
   * is returned for reuse even when the delete throws.
   */
  @Override
  public void deleteExceptPassThrough() {
    __db.assertNotSuspendingTransaction();
    // acquire returns the shared compiled statement if no other caller holds it; otherwise it
    // compiles a new one.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteExceptPassThrough.acquire();
    try {
      __db.beginTransaction();
      try {
        _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
      } finally {
        __db.endTransaction();
      }
    } finally {
      // Returns the statement so the next caller can reuse the compiled form.
      __preparedStmtOfDeleteExceptPassThrough.release(_stmt);
    }
  }

  /**
   * Clears the table in one transaction, using the same acquire, execute, release pattern as
   * deleteExceptPassThrough.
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
      __preparedStmtOfDeleteAll.release(_stmt);
    }
  }

  /**
   * A null sn binds NULL; since sn = NULL matches no row, nothing is deleted, not even rows whose
   * sn is NULL.
   */
  @Override
  public void deleteBySn(final String sn) {
    __db.assertNotSuspendingTransaction();
    // Binding has to come after acquire, because a reused statement may still hold the argument
    // from an earlier call.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteBySn.acquire();
    int _argIndex = 1;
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
      __preparedStmtOfDeleteBySn.release(_stmt);
    }
  }

  /**
   * Deletes every row with this serviceType. A null argument binds NULL and deletes nothing.
   */
  @Override
  public void deleteByServiceType(final String servicetype) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteByServiceType.acquire();
    int _argIndex = 1;
    if (servicetype == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, servicetype);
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
      __preparedStmtOfDeleteByServiceType.release(_stmt);
    }
  }

  /**
   * Acquires the serviceType delete statement, so the category value is matched against the
   * serviceType column and the result is the same as deleteByServiceType.
   */
  @Override
  public void deleteByCategory(final String category) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteByServiceType.acquire();
    int _argIndex = 1;
    if (category == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, category);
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
      __preparedStmtOfDeleteByServiceType.release(_stmt);
    }
  }

  /**
   * Deletes rows that match both sn and serviceType. A null for either argument makes the
   * condition false for every row.
   */
  @Override
  public void deleteBySnAndServiceType(final String sn, final String servicetype) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteBySnAndServiceType.acquire();
    int _argIndex = 1;
    if (sn == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, sn);
    }
    // Position 2 must be the second ? in sn = ? AND serviceType = ?; swapping the binds would
    // compare sn with the type value.
    _argIndex = 2;
    if (servicetype == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, servicetype);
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
      __preparedStmtOfDeleteBySnAndServiceType.release(_stmt);
    }
  }

  /**
   * A primitive int can't be null, so there is no NULL branch; the value is bound as a 64-bit
   * integer.
   */
  @Override
  public void deleteByStrategy(final int strategy) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteByStrategy.acquire();
    int _argIndex = 1;
    _stmt.bindLong(_argIndex, strategy);
    try {
      __db.beginTransaction();
      try {
        _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
      } finally {
        __db.endTransaction();
      }
    } finally {
      __preparedStmtOfDeleteByStrategy.release(_stmt);
    }
  }

  /**
   * Runs the three-condition delete in one transaction; it takes no arguments, so the shared
   * statement needs no binding.
   */
  @Override
  public void deleteRememberTerminal() {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteRememberTerminal.acquire();
    try {
      __db.beginTransaction();
      try {
        _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
      } finally {
        __db.endTransaction();
      }
    } finally {
      __preparedStmtOfDeleteRememberTerminal.release(_stmt);
    }
  }

  /**
   * Reads the whole table into a new list, one RememberService per row. There is no ORDER BY, so
   * the order is whatever SQLite returns, and an empty table gives an empty list, not null.
   */
  @Override
  public List<RememberService> getAllRememberService() {
    final String _sql = "SELECT * FROM remember_service";
    // A pooled query object with 0 argument slots; it is released in the finally so the pool can
    // reuse it.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    // false means the cursor is not first copied into memory, and null means no cancellation
    // signal is passed.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column positions are looked up once by name before the loop; a missing column throws
      // instead of giving -1.
      final int _cursorIndexOfRsId = CursorUtil.getColumnIndexOrThrow(_cursor, "rsId");
      final int _cursorIndexOfServiceType = CursorUtil.getColumnIndexOrThrow(_cursor, "serviceType");
      final int _cursorIndexOfSn = CursorUtil.getColumnIndexOrThrow(_cursor, "sn");
      final int _cursorIndexOfPackageName = CursorUtil.getColumnIndexOrThrow(_cursor, "packageName");
      final int _cursorIndexOfServiceId = CursorUtil.getColumnIndexOrThrow(_cursor, "serviceId");
      final int _cursorIndexOfScreenId = CursorUtil.getColumnIndexOrThrow(_cursor, "screenId");
      final int _cursorIndexOfCreateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "createTime");
      final int _cursorIndexOfRememberStrategy = CursorUtil.getColumnIndexOrThrow(_cursor, "rememberStrategy");
      // Sized from getCount so the list does not grow while rows are added.
      final List<RememberService> _result = new ArrayList<RememberService>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final RememberService _item;
        _item = new RememberService();
        // isNull is checked first because getInt has no way to report NULL; without the check a
        // NULL column would become a number and not null.
        if (_cursor.isNull(_cursorIndexOfRsId)) {
          _item.rsId = null;
        } else {
          _item.rsId = _cursor.getInt(_cursorIndexOfRsId);
        }
        if (_cursor.isNull(_cursorIndexOfServiceType)) {
          _item.serviceType = null;
        } else {
          _item.serviceType = _cursor.getString(_cursorIndexOfServiceType);
        }
        if (_cursor.isNull(_cursorIndexOfSn)) {
          _item.sn = null;
        } else {
          _item.sn = _cursor.getString(_cursorIndexOfSn);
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
        if (_cursor.isNull(_cursorIndexOfScreenId)) {
          _item.screenId = null;
        } else {
          _item.screenId = _cursor.getInt(_cursorIndexOfScreenId);
        }
        if (_cursor.isNull(_cursorIndexOfCreateTime)) {
          _item.createTime = null;
        } else {
          // createTime is read with getLong, so values beyond the int range are kept.
          _item.createTime = _cursor.getLong(_cursorIndexOfCreateTime);
        }
        if (_cursor.isNull(_cursorIndexOfRememberStrategy)) {
          _item.rememberStrategy = null;
        } else {
          _item.rememberStrategy = _cursor.getInt(_cursorIndexOfRememberStrategy);
        }
        _result.add(_item);
      }
      return _result;
    } finally {
      // The cursor is closed before the query object is released; being in the finally, both
      // happen even if mapping a row throws.
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Returns the first matching row, or null when none match. If several rows share the
   * serviceType, only the first one the cursor gives is mapped.
   */
  @Override
  public RememberService getRememberServiceByServiceType(final String servicetype) {
    final String _sql = "SELECT * FROM remember_service WHERE serviceType = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (servicetype == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, servicetype);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Same eight-column mapping as getAllRememberService; a change to the entity's columns has
      // to be repeated in each read method.
      final int _cursorIndexOfRsId = CursorUtil.getColumnIndexOrThrow(_cursor, "rsId");
      final int _cursorIndexOfServiceType = CursorUtil.getColumnIndexOrThrow(_cursor, "serviceType");
      final int _cursorIndexOfSn = CursorUtil.getColumnIndexOrThrow(_cursor, "sn");
      final int _cursorIndexOfPackageName = CursorUtil.getColumnIndexOrThrow(_cursor, "packageName");
      final int _cursorIndexOfServiceId = CursorUtil.getColumnIndexOrThrow(_cursor, "serviceId");
      final int _cursorIndexOfScreenId = CursorUtil.getColumnIndexOrThrow(_cursor, "screenId");
      final int _cursorIndexOfCreateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "createTime");
      final int _cursorIndexOfRememberStrategy = CursorUtil.getColumnIndexOrThrow(_cursor, "rememberStrategy");
      final RememberService _result;
      // moveToFirst returns false on an empty result, which leads to the else branch and a null
      // return.
      if (_cursor.moveToFirst()) {
        _result = new RememberService();
        if (_cursor.isNull(_cursorIndexOfRsId)) {
          _result.rsId = null;
        } else {
          _result.rsId = _cursor.getInt(_cursorIndexOfRsId);
        }
        if (_cursor.isNull(_cursorIndexOfServiceType)) {
          _result.serviceType = null;
        } else {
          _result.serviceType = _cursor.getString(_cursorIndexOfServiceType);
        }
        if (_cursor.isNull(_cursorIndexOfSn)) {
          _result.sn = null;
        } else {
          _result.sn = _cursor.getString(_cursorIndexOfSn);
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
        if (_cursor.isNull(_cursorIndexOfScreenId)) {
          _result.screenId = null;
        } else {
          _result.screenId = _cursor.getInt(_cursorIndexOfScreenId);
        }
        if (_cursor.isNull(_cursorIndexOfCreateTime)) {
          _result.createTime = null;
        } else {
          _result.createTime = _cursor.getLong(_cursorIndexOfCreateTime);
        }
        if (_cursor.isNull(_cursorIndexOfRememberStrategy)) {
          _result.rememberStrategy = null;
        } else {
          _result.rememberStrategy = _cursor.getInt(_cursorIndexOfRememberStrategy);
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
   * Looks up the first row by serviceId. A null serviceId returns null even if some rows have a
   * NULL serviceId, because serviceId = NULL never matches.
   */
  @Override
  public RememberService getRememberServiceByServiceId(final String serviceId) {
    final String _sql = "SELECT * FROM remember_service WHERE serviceId = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (serviceId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, serviceId);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfRsId = CursorUtil.getColumnIndexOrThrow(_cursor, "rsId");
      final int _cursorIndexOfServiceType = CursorUtil.getColumnIndexOrThrow(_cursor, "serviceType");
      final int _cursorIndexOfSn = CursorUtil.getColumnIndexOrThrow(_cursor, "sn");
      final int _cursorIndexOfPackageName = CursorUtil.getColumnIndexOrThrow(_cursor, "packageName");
      final int _cursorIndexOfServiceId = CursorUtil.getColumnIndexOrThrow(_cursor, "serviceId");
      final int _cursorIndexOfScreenId = CursorUtil.getColumnIndexOrThrow(_cursor, "screenId");
      final int _cursorIndexOfCreateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "createTime");
      final int _cursorIndexOfRememberStrategy = CursorUtil.getColumnIndexOrThrow(_cursor, "rememberStrategy");
      final RememberService _result;
      if (_cursor.moveToFirst()) {
        _result = new RememberService();
        if (_cursor.isNull(_cursorIndexOfRsId)) {
          _result.rsId = null;
        } else {
          _result.rsId = _cursor.getInt(_cursorIndexOfRsId);
        }
        if (_cursor.isNull(_cursorIndexOfServiceType)) {
          _result.serviceType = null;
        } else {
          _result.serviceType = _cursor.getString(_cursorIndexOfServiceType);
        }
        if (_cursor.isNull(_cursorIndexOfSn)) {
          _result.sn = null;
        } else {
          _result.sn = _cursor.getString(_cursorIndexOfSn);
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
        if (_cursor.isNull(_cursorIndexOfScreenId)) {
          _result.screenId = null;
        } else {
          _result.screenId = _cursor.getInt(_cursorIndexOfScreenId);
        }
        if (_cursor.isNull(_cursorIndexOfCreateTime)) {
          _result.createTime = null;
        } else {
          _result.createTime = _cursor.getLong(_cursorIndexOfCreateTime);
        }
        if (_cursor.isNull(_cursorIndexOfRememberStrategy)) {
          _result.rememberStrategy = null;
        } else {
          _result.rememberStrategy = _cursor.getInt(_cursorIndexOfRememberStrategy);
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
   * First row matching both serviceId and serviceType, bound in that order at positions 1 and 2,
   * or null if none match.
   */
  @Override
  public RememberService getRememberByServiceIdAndType(final String serviceId,
      final String serviceType) {
    final String _sql = "SELECT * FROM remember_service WHERE serviceId = ? AND serviceType = ?";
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
      final int _cursorIndexOfRsId = CursorUtil.getColumnIndexOrThrow(_cursor, "rsId");
      final int _cursorIndexOfServiceType = CursorUtil.getColumnIndexOrThrow(_cursor, "serviceType");
      final int _cursorIndexOfSn = CursorUtil.getColumnIndexOrThrow(_cursor, "sn");
      final int _cursorIndexOfPackageName = CursorUtil.getColumnIndexOrThrow(_cursor, "packageName");
      final int _cursorIndexOfServiceId = CursorUtil.getColumnIndexOrThrow(_cursor, "serviceId");
      final int _cursorIndexOfScreenId = CursorUtil.getColumnIndexOrThrow(_cursor, "screenId");
      final int _cursorIndexOfCreateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "createTime");
      final int _cursorIndexOfRememberStrategy = CursorUtil.getColumnIndexOrThrow(_cursor, "rememberStrategy");
      final RememberService _result;
      if (_cursor.moveToFirst()) {
        _result = new RememberService();
        if (_cursor.isNull(_cursorIndexOfRsId)) {
          _result.rsId = null;
        } else {
          _result.rsId = _cursor.getInt(_cursorIndexOfRsId);
        }
        if (_cursor.isNull(_cursorIndexOfServiceType)) {
          _result.serviceType = null;
        } else {
          _result.serviceType = _cursor.getString(_cursorIndexOfServiceType);
        }
        if (_cursor.isNull(_cursorIndexOfSn)) {
          _result.sn = null;
        } else {
          _result.sn = _cursor.getString(_cursorIndexOfSn);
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
        if (_cursor.isNull(_cursorIndexOfScreenId)) {
          _result.screenId = null;
        } else {
          _result.screenId = _cursor.getInt(_cursorIndexOfScreenId);
        }
        if (_cursor.isNull(_cursorIndexOfCreateTime)) {
          _result.createTime = null;
        } else {
          _result.createTime = _cursor.getLong(_cursorIndexOfCreateTime);
        }
        if (_cursor.isNull(_cursorIndexOfRememberStrategy)) {
          _result.rememberStrategy = null;
        } else {
          _result.rememberStrategy = _cursor.getInt(_cursorIndexOfRememberStrategy);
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
   * Unlike the single-row lookups, returns every row that matches both serviceId and sn; no
   * matches give an empty list.
   */
  @Override
  public List<RememberService> getRememberByServiceIdAndSn(final String serviceId, final String sn) {
    final String _sql = "SELECT * FROM remember_service WHERE serviceId = ? AND sn = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    if (serviceId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, serviceId);
    }
    _argIndex = 2;
    if (sn == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, sn);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfRsId = CursorUtil.getColumnIndexOrThrow(_cursor, "rsId");
      final int _cursorIndexOfServiceType = CursorUtil.getColumnIndexOrThrow(_cursor, "serviceType");
      final int _cursorIndexOfSn = CursorUtil.getColumnIndexOrThrow(_cursor, "sn");
      final int _cursorIndexOfPackageName = CursorUtil.getColumnIndexOrThrow(_cursor, "packageName");
      final int _cursorIndexOfServiceId = CursorUtil.getColumnIndexOrThrow(_cursor, "serviceId");
      final int _cursorIndexOfScreenId = CursorUtil.getColumnIndexOrThrow(_cursor, "screenId");
      final int _cursorIndexOfCreateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "createTime");
      final int _cursorIndexOfRememberStrategy = CursorUtil.getColumnIndexOrThrow(_cursor, "rememberStrategy");
      // A list of 0 or more rows is built, so more than one row with the same serviceId and sn is
      // returned as is.
      final List<RememberService> _result = new ArrayList<RememberService>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final RememberService _item;
        _item = new RememberService();
        if (_cursor.isNull(_cursorIndexOfRsId)) {
          _item.rsId = null;
        } else {
          _item.rsId = _cursor.getInt(_cursorIndexOfRsId);
        }
        if (_cursor.isNull(_cursorIndexOfServiceType)) {
          _item.serviceType = null;
        } else {
          _item.serviceType = _cursor.getString(_cursorIndexOfServiceType);
        }
        if (_cursor.isNull(_cursorIndexOfSn)) {
          _item.sn = null;
        } else {
          _item.sn = _cursor.getString(_cursorIndexOfSn);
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
        if (_cursor.isNull(_cursorIndexOfScreenId)) {
          _item.screenId = null;
        } else {
          _item.screenId = _cursor.getInt(_cursorIndexOfScreenId);
        }
        if (_cursor.isNull(_cursorIndexOfCreateTime)) {
          _item.createTime = null;
        } else {
          _item.createTime = _cursor.getLong(_cursorIndexOfCreateTime);
        }
        if (_cursor.isNull(_cursorIndexOfRememberStrategy)) {
          _item.rememberStrategy = null;
        } else {
          _item.rememberStrategy = _cursor.getInt(_cursorIndexOfRememberStrategy);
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
   * First row with the given rememberStrategy, or null; because the argument is a primitive int,
   * there is no NULL case.
   */
  @Override
  public RememberService getRememberServiceByStrategy(final int rememberStrategy) {
    final String _sql = "SELECT * FROM remember_service WHERE rememberStrategy = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, rememberStrategy);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfRsId = CursorUtil.getColumnIndexOrThrow(_cursor, "rsId");
      final int _cursorIndexOfServiceType = CursorUtil.getColumnIndexOrThrow(_cursor, "serviceType");
      final int _cursorIndexOfSn = CursorUtil.getColumnIndexOrThrow(_cursor, "sn");
      final int _cursorIndexOfPackageName = CursorUtil.getColumnIndexOrThrow(_cursor, "packageName");
      final int _cursorIndexOfServiceId = CursorUtil.getColumnIndexOrThrow(_cursor, "serviceId");
      final int _cursorIndexOfScreenId = CursorUtil.getColumnIndexOrThrow(_cursor, "screenId");
      final int _cursorIndexOfCreateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "createTime");
      final int _cursorIndexOfRememberStrategy = CursorUtil.getColumnIndexOrThrow(_cursor, "rememberStrategy");
      final RememberService _result;
      if (_cursor.moveToFirst()) {
        _result = new RememberService();
        if (_cursor.isNull(_cursorIndexOfRsId)) {
          _result.rsId = null;
        } else {
          _result.rsId = _cursor.getInt(_cursorIndexOfRsId);
        }
        if (_cursor.isNull(_cursorIndexOfServiceType)) {
          _result.serviceType = null;
        } else {
          _result.serviceType = _cursor.getString(_cursorIndexOfServiceType);
        }
        if (_cursor.isNull(_cursorIndexOfSn)) {
          _result.sn = null;
        } else {
          _result.sn = _cursor.getString(_cursorIndexOfSn);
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
        if (_cursor.isNull(_cursorIndexOfScreenId)) {
          _result.screenId = null;
        } else {
          _result.screenId = _cursor.getInt(_cursorIndexOfScreenId);
        }
        if (_cursor.isNull(_cursorIndexOfCreateTime)) {
          _result.createTime = null;
        } else {
          _result.createTime = _cursor.getLong(_cursorIndexOfCreateTime);
        }
        if (_cursor.isNull(_cursorIndexOfRememberStrategy)) {
          _result.rememberStrategy = null;
        } else {
          _result.rememberStrategy = _cursor.getInt(_cursorIndexOfRememberStrategy);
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
   * The string argument goes to position 1 and the int strategy to position 2, matching the order
   * of the two conditions in the SQL.
   */
  @Override
  public RememberService getRememberServiceByTypeAndStrategy(final String servicetype,
      final int rememberStrategy) {
    final String _sql = "SELECT * FROM remember_service WHERE serviceType = ? and rememberStrategy = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    if (servicetype == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, servicetype);
    }
    _argIndex = 2;
    _statement.bindLong(_argIndex, rememberStrategy);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfRsId = CursorUtil.getColumnIndexOrThrow(_cursor, "rsId");
      final int _cursorIndexOfServiceType = CursorUtil.getColumnIndexOrThrow(_cursor, "serviceType");
      final int _cursorIndexOfSn = CursorUtil.getColumnIndexOrThrow(_cursor, "sn");
      final int _cursorIndexOfPackageName = CursorUtil.getColumnIndexOrThrow(_cursor, "packageName");
      final int _cursorIndexOfServiceId = CursorUtil.getColumnIndexOrThrow(_cursor, "serviceId");
      final int _cursorIndexOfScreenId = CursorUtil.getColumnIndexOrThrow(_cursor, "screenId");
      final int _cursorIndexOfCreateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "createTime");
      final int _cursorIndexOfRememberStrategy = CursorUtil.getColumnIndexOrThrow(_cursor, "rememberStrategy");
      final RememberService _result;
      if (_cursor.moveToFirst()) {
        _result = new RememberService();
        if (_cursor.isNull(_cursorIndexOfRsId)) {
          _result.rsId = null;
        } else {
          _result.rsId = _cursor.getInt(_cursorIndexOfRsId);
        }
        if (_cursor.isNull(_cursorIndexOfServiceType)) {
          _result.serviceType = null;
        } else {
          _result.serviceType = _cursor.getString(_cursorIndexOfServiceType);
        }
        if (_cursor.isNull(_cursorIndexOfSn)) {
          _result.sn = null;
        } else {
          _result.sn = _cursor.getString(_cursorIndexOfSn);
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
        if (_cursor.isNull(_cursorIndexOfScreenId)) {
          _result.screenId = null;
        } else {
          _result.screenId = _cursor.getInt(_cursorIndexOfScreenId);
        }
        if (_cursor.isNull(_cursorIndexOfCreateTime)) {
          _result.createTime = null;
        } else {
          _result.createTime = _cursor.getLong(_cursorIndexOfCreateTime);
        }
        if (_cursor.isNull(_cursorIndexOfRememberStrategy)) {
          _result.rememberStrategy = null;
        } else {
          _result.rememberStrategy = _cursor.getInt(_cursorIndexOfRememberStrategy);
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
   * Runs the same query as getRememberedServiceOnDedicateTerminal and
   * observeRememberServiceByService, but maps only the first row, or returns null.
   */
  @Override
  public RememberService getRememberedOnTerminalAndServiceType(final String sn,
      final String servicetype) {
    final String _sql = "SELECT * FROM remember_service WHERE sn = ? AND serviceType = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    if (sn == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, sn);
    }
    _argIndex = 2;
    if (servicetype == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, servicetype);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfRsId = CursorUtil.getColumnIndexOrThrow(_cursor, "rsId");
      final int _cursorIndexOfServiceType = CursorUtil.getColumnIndexOrThrow(_cursor, "serviceType");
      final int _cursorIndexOfSn = CursorUtil.getColumnIndexOrThrow(_cursor, "sn");
      final int _cursorIndexOfPackageName = CursorUtil.getColumnIndexOrThrow(_cursor, "packageName");
      final int _cursorIndexOfServiceId = CursorUtil.getColumnIndexOrThrow(_cursor, "serviceId");
      final int _cursorIndexOfScreenId = CursorUtil.getColumnIndexOrThrow(_cursor, "screenId");
      final int _cursorIndexOfCreateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "createTime");
      final int _cursorIndexOfRememberStrategy = CursorUtil.getColumnIndexOrThrow(_cursor, "rememberStrategy");
      final RememberService _result;
      if (_cursor.moveToFirst()) {
        _result = new RememberService();
        if (_cursor.isNull(_cursorIndexOfRsId)) {
          _result.rsId = null;
        } else {
          _result.rsId = _cursor.getInt(_cursorIndexOfRsId);
        }
        if (_cursor.isNull(_cursorIndexOfServiceType)) {
          _result.serviceType = null;
        } else {
          _result.serviceType = _cursor.getString(_cursorIndexOfServiceType);
        }
        if (_cursor.isNull(_cursorIndexOfSn)) {
          _result.sn = null;
        } else {
          _result.sn = _cursor.getString(_cursorIndexOfSn);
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
        if (_cursor.isNull(_cursorIndexOfScreenId)) {
          _result.screenId = null;
        } else {
          _result.screenId = _cursor.getInt(_cursorIndexOfScreenId);
        }
        if (_cursor.isNull(_cursorIndexOfCreateTime)) {
          _result.createTime = null;
        } else {
          _result.createTime = _cursor.getLong(_cursorIndexOfCreateTime);
        }
        if (_cursor.isNull(_cursorIndexOfRememberStrategy)) {
          _result.rememberStrategy = null;
        } else {
          _result.rememberStrategy = _cursor.getInt(_cursorIndexOfRememberStrategy);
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
   * Same sn and serviceType query, but returns every matching row; no matches give an empty list.
   */
  @Override
  public List<RememberService> getRememberedServiceOnDedicateTerminal(final String sn,
      final String serviceType) {
    final String _sql = "SELECT * FROM remember_service WHERE sn = ? AND serviceType = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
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
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfRsId = CursorUtil.getColumnIndexOrThrow(_cursor, "rsId");
      final int _cursorIndexOfServiceType = CursorUtil.getColumnIndexOrThrow(_cursor, "serviceType");
      final int _cursorIndexOfSn = CursorUtil.getColumnIndexOrThrow(_cursor, "sn");
      final int _cursorIndexOfPackageName = CursorUtil.getColumnIndexOrThrow(_cursor, "packageName");
      final int _cursorIndexOfServiceId = CursorUtil.getColumnIndexOrThrow(_cursor, "serviceId");
      final int _cursorIndexOfScreenId = CursorUtil.getColumnIndexOrThrow(_cursor, "screenId");
      final int _cursorIndexOfCreateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "createTime");
      final int _cursorIndexOfRememberStrategy = CursorUtil.getColumnIndexOrThrow(_cursor, "rememberStrategy");
      final List<RememberService> _result = new ArrayList<RememberService>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final RememberService _item;
        _item = new RememberService();
        if (_cursor.isNull(_cursorIndexOfRsId)) {
          _item.rsId = null;
        } else {
          _item.rsId = _cursor.getInt(_cursorIndexOfRsId);
        }
        if (_cursor.isNull(_cursorIndexOfServiceType)) {
          _item.serviceType = null;
        } else {
          _item.serviceType = _cursor.getString(_cursorIndexOfServiceType);
        }
        if (_cursor.isNull(_cursorIndexOfSn)) {
          _item.sn = null;
        } else {
          _item.sn = _cursor.getString(_cursorIndexOfSn);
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
        if (_cursor.isNull(_cursorIndexOfScreenId)) {
          _item.screenId = null;
        } else {
          _item.screenId = _cursor.getInt(_cursorIndexOfScreenId);
        }
        if (_cursor.isNull(_cursorIndexOfCreateTime)) {
          _item.createTime = null;
        } else {
          _item.createTime = _cursor.getLong(_cursorIndexOfCreateTime);
        }
        if (_cursor.isNull(_cursorIndexOfRememberStrategy)) {
          _item.rememberStrategy = null;
        } else {
          _item.rememberStrategy = _cursor.getInt(_cursorIndexOfRememberStrategy);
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
   * Returns LiveData and does not query at once. The bound query runs when the LiveData is active
   * and runs again each time the tracker reports a change to remember_service.
   */
  @Override
  public LiveData<RememberService> observeRememberServiceByService(final String sn,
      final String serviceType) {
    final String _sql = "SELECT * FROM remember_service WHERE sn = ? AND serviceType = ?";
    // The query object stays bound for the life of the LiveData, because the callable reruns it on
    // each refresh.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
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
    // The table array names the tables whose changes trigger a new query; false means the query
    // does not run inside a transaction.
    return __db.getInvalidationTracker().createLiveData(new String[]{"remember_service"}, false, new Callable<RememberService>() {
      @Override
      public RememberService call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfRsId = CursorUtil.getColumnIndexOrThrow(_cursor, "rsId");
          final int _cursorIndexOfServiceType = CursorUtil.getColumnIndexOrThrow(_cursor, "serviceType");
          final int _cursorIndexOfSn = CursorUtil.getColumnIndexOrThrow(_cursor, "sn");
          final int _cursorIndexOfPackageName = CursorUtil.getColumnIndexOrThrow(_cursor, "packageName");
          final int _cursorIndexOfServiceId = CursorUtil.getColumnIndexOrThrow(_cursor, "serviceId");
          final int _cursorIndexOfScreenId = CursorUtil.getColumnIndexOrThrow(_cursor, "screenId");
          final int _cursorIndexOfCreateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "createTime");
          final int _cursorIndexOfRememberStrategy = CursorUtil.getColumnIndexOrThrow(_cursor, "rememberStrategy");
          final RememberService _result;
          if (_cursor.moveToFirst()) {
            _result = new RememberService();
            if (_cursor.isNull(_cursorIndexOfRsId)) {
              _result.rsId = null;
            } else {
              _result.rsId = _cursor.getInt(_cursorIndexOfRsId);
            }
            if (_cursor.isNull(_cursorIndexOfServiceType)) {
              _result.serviceType = null;
            } else {
              _result.serviceType = _cursor.getString(_cursorIndexOfServiceType);
            }
            if (_cursor.isNull(_cursorIndexOfSn)) {
              _result.sn = null;
            } else {
              _result.sn = _cursor.getString(_cursorIndexOfSn);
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
            if (_cursor.isNull(_cursorIndexOfScreenId)) {
              _result.screenId = null;
            } else {
              _result.screenId = _cursor.getInt(_cursorIndexOfScreenId);
            }
            if (_cursor.isNull(_cursorIndexOfCreateTime)) {
              _result.createTime = null;
            } else {
              _result.createTime = _cursor.getLong(_cursorIndexOfCreateTime);
            }
            if (_cursor.isNull(_cursorIndexOfRememberStrategy)) {
              _result.rememberStrategy = null;
            } else {
              _result.rememberStrategy = _cursor.getInt(_cursorIndexOfRememberStrategy);
            }
          } else {
            _result = null;
          }
          return _result;
        } finally {
          // Only the cursor is closed after each run; the statement is kept for the next refresh.
          _cursor.close();
        }
      }

      // Releases the query object back to the pool when the garbage collector reclaims the
      // callable, not after any single read.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  /**
   * Builds the IN list at call time with one placeholder per element, then compiles a new
   * statement. For example, ["A","B","C"] gives DELETE ... WHERE serviceType IN (?,?,?) with A, B,
   * C bound at 1 to 3. The list must not be null, because size() is called on it directly.
   */
  @Override
  public void deleteByServiceTypeList(final List<String> serviceTypeList) {
    __db.assertNotSuspendingTransaction();
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("DELETE FROM remember_service WHERE serviceType IN (");
    final int _inputSize = serviceTypeList.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final SupportSQLiteStatement _stmt = __db.compileStatement(_sql);
    int _argIndex = 1;
    // A null element binds NULL and matches no row. _argIndex goes up for each element, so
    // positions stay in line with the placeholders.
    for (String _item : serviceTypeList) {
      if (_item == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindString(_argIndex, _item);
      }
      _argIndex++;
    }
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Same IN delete as deleteByServiceTypeList, but a null list is accepted.
   */
  @Override
  public void deleteByCategory(final List<String> list) {
    __db.assertNotSuspendingTransaction();
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("DELETE FROM remember_service WHERE serviceType IN (");
    // A null list still gets one placeholder, because an IN list needs something to bind. For
    // example, null gives IN (?) bound to NULL, which deletes no row, and a list of two gives IN
    // (?,?).
    final int _inputSize = list == null ? 1 : list.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final SupportSQLiteStatement _stmt = __db.compileStatement(_sql);
    int _argIndex = 1;
    if (list == null) {
      _stmt.bindNull(_argIndex);
    } else {
      for (String _item : list) {
        if (_item == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindString(_argIndex, _item);
        }
        _argIndex++;
      }
    }
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Lists the type converters this DAO needs. The list is empty, which fits the fields being only
   * String, Integer or Long values that bind directly.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
