/*
 * Maps DeviceAccess objects to rows of device_access and back. The constructor builds one Room
 * adapter per kind of entity write and one shared statement for deleteAll, all against the same
 * RoomDatabase, and each public method borrows the matching one. insert and insertOrUpdate differ
 * only in their conflict clause, while delete and update find rows by id. Reads copy each cursor
 * row field by field into a new DeviceAccess, keeping SQL NULL as a null field, and close the
 * cursor and return the pooled query in finally. Each DAO method checks for a suspending
 * transaction before it runs any SQL.
 */
package com.selveto.hyperterminal.data.devicelist;

import android.database.Cursor;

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

/**
 * Implements DeviceAccessDao over the device_access table. Every write runs in its own
 * transaction.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class DeviceAccessDao_Impl implements DeviceAccessDao {
  // The database that every adapter and statement below is bound to; it also owns the transactions
  // that the write methods open and close.
  private final RoomDatabase __db;

  // Used by insert. With OR ABORT, a row that breaks a constraint throws, so
  // setTransactionSuccessful is never reached and every row written earlier in the same call is
  // rolled back.
  private final EntityInsertionAdapter<DeviceAccess> __insertionAdapterOfDeviceAccess;

  // Used by insertOrUpdate. It has the same six columns as the adapter above, but OR REPLACE
  // deletes any row that collides on a unique or primary key and writes the new one in its place.
  private final EntityInsertionAdapter<DeviceAccess> __insertionAdapterOfDeviceAccess_1;

  private final EntityDeletionOrUpdateAdapter<DeviceAccess> __deletionAdapterOfDeviceAccess;

  private final EntityDeletionOrUpdateAdapter<DeviceAccess> __updateAdapterOfDeviceAccess;

  // One compiled statement that all deleteAll calls share; acquire hands it out and release must
  // give it back before the next call can reuse it.
  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  public DeviceAccessDao_Impl(final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfDeviceAccess = new EntityInsertionAdapter<DeviceAccess>(__db) {
      @Override
      protected String createQuery() {
        return "INSERT OR ABORT INTO `device_access` (`id`,`alias`,`model`,`sn`,`address`,`time`) VALUES (?,?,?,?,?,?)";
      }

      @Override
      protected void bind(final SupportSQLiteStatement statement, final DeviceAccess entity) {
        // Placeholders are 1-based and follow the column list in the query, so reordering either
        // side writes values into the wrong columns. A null id is bound as NULL rather than left
        // out, so the statement always carries six values.
        if (entity.id == null) {
          statement.bindNull(1);
        } else {
          statement.bindLong(1, entity.id);
        }
        if (entity.alias == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, entity.alias);
        }
        if (entity.model == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, entity.model);
        }
        if (entity.sn == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, entity.sn);
        }
        if (entity.address == null) {
          statement.bindNull(5);
        } else {
          statement.bindString(5, entity.address);
        }
        if (entity.time == null) {
          statement.bindNull(6);
        } else {
          statement.bindString(6, entity.time);
        }
      }
    };
    this.__insertionAdapterOfDeviceAccess_1 = new EntityInsertionAdapter<DeviceAccess>(__db) {
      @Override
      protected String createQuery() {
        return "INSERT OR REPLACE INTO `device_access` (`id`,`alias`,`model`,`sn`,`address`,`time`) VALUES (?,?,?,?,?,?)";
      }

      @Override
      protected void bind(final SupportSQLiteStatement statement, final DeviceAccess entity) {
        // Same binding order as the OR ABORT adapter; the two must change together if a column is
        // added.
        if (entity.id == null) {
          statement.bindNull(1);
        } else {
          statement.bindLong(1, entity.id);
        }
        if (entity.alias == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, entity.alias);
        }
        if (entity.model == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, entity.model);
        }
        if (entity.sn == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, entity.sn);
        }
        if (entity.address == null) {
          statement.bindNull(5);
        } else {
          statement.bindString(5, entity.address);
        }
        if (entity.time == null) {
          statement.bindNull(6);
        } else {
          statement.bindString(6, entity.time);
        }
      }
    };
    this.__deletionAdapterOfDeviceAccess = new EntityDeletionOrUpdateAdapter<DeviceAccess>(__db) {
      @Override
      protected String createQuery() {
        return "DELETE FROM `device_access` WHERE `id` = ?";
      }

      @Override
      protected void bind(final SupportSQLiteStatement statement, final DeviceAccess entity) {
        // With a null id the WHERE clause compares id to NULL, which matches no row, so such an
        // entity is skipped without error.
        if (entity.id == null) {
          statement.bindNull(1);
        } else {
          statement.bindLong(1, entity.id);
        }
      }
    };
    this.__updateAdapterOfDeviceAccess = new EntityDeletionOrUpdateAdapter<DeviceAccess>(__db) {
      @Override
      protected String createQuery() {
        return "UPDATE OR ABORT `device_access` SET `id` = ?,`alias` = ?,`model` = ?,`sn` = ?,`address` = ?,`time` = ? WHERE `id` = ?";
      }

      @Override
      protected void bind(final SupportSQLiteStatement statement, final DeviceAccess entity) {
        // Slot 1 sets id and slot 7 selects the row, both from entity.id, so update never moves a
        // row to a new id. A null id matches nothing and changes no row.
        if (entity.id == null) {
          statement.bindNull(1);
        } else {
          statement.bindLong(1, entity.id);
        }
        if (entity.alias == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, entity.alias);
        }
        if (entity.model == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, entity.model);
        }
        if (entity.sn == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, entity.sn);
        }
        if (entity.address == null) {
          statement.bindNull(5);
        } else {
          statement.bindString(5, entity.address);
        }
        if (entity.time == null) {
          statement.bindNull(6);
        } else {
          statement.bindString(6, entity.time);
        }
        if (entity.id == null) {
          statement.bindNull(7);
        } else {
          statement.bindLong(7, entity.id);
        }
      }
    };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM device_access";
        return _query;
      }
    };
  }

  @Override
  public void insert(final DeviceAccess... deviceAccesses) {
    // Room throws here if the caller is inside a suspending transaction on a thread that does not
    // own it.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // The statement runs once per entity, all inside the transaction opened above, so either
      // every row is written or none is.
      __insertionAdapterOfDeviceAccess.insert(deviceAccesses);
      __db.setTransactionSuccessful();
    } finally {
      // endTransaction commits only if setTransactionSuccessful ran; an exception from any entity
      // skips it and rolls back the batch.
      __db.endTransaction();
    }
  }

  @Override
  public void insertOrUpdate(final DeviceAccess... deviceAccesses) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Each entity is written with OR REPLACE, so a later entity in the same call that collides
      // on a key with an earlier one overwrites it.
      __insertionAdapterOfDeviceAccess_1.insert(deviceAccesses);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(final DeviceAccess... deviceAccesses) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // handleMultiple runs the DELETE once per entity. Entities with no matching id are passed
      // over, and the affected-row count it returns is discarded.
      __deletionAdapterOfDeviceAccess.handleMultiple(deviceAccesses);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void update(final DeviceAccess... deviceAccesses) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // UPDATE OR ABORT throws if new values break a constraint, which rolls back every update in
      // this call.
      __updateAdapterOfDeviceAccess.handleMultiple(deviceAccesses);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteAll() {
    __db.assertNotSuspendingTransaction();
    // The statement is taken before the transaction and returned in the outer finally, so it goes
    // back for reuse even when the delete or the commit throws.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
    try {
      __db.beginTransaction();
      try {
        // Removes every row with one statement; the number of deleted rows is not passed back to
        // the caller.
        _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
      } finally {
        __db.endTransaction();
      }
    } finally {
      __preparedStmtOfDeleteAll.release(_stmt);
    }
  }

  @Override
  public List<DeviceAccess> getDeviceList() {
    // time is bound as a string, so the descending order follows how SQLite compares the stored
    // values. It is chronological only if those strings sort in time order.
    final String _sql = "SELECT distinct * FROM device_access ORDER BY time DESC";
    // A pooled query object with no arguments; it must be released once the cursor is done, which
    // the finally below does.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    // maybeCopy is false, so rows are read straight from the database cursor, and no cancellation
    // signal is passed.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Columns are looked up by name once, before the loop. getColumnIndexOrThrow throws if a
      // column is missing rather than letting the loop read a wrong index.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfAlias = CursorUtil.getColumnIndexOrThrow(_cursor, "alias");
      final int _cursorIndexOfModel = CursorUtil.getColumnIndexOrThrow(_cursor, "model");
      final int _cursorIndexOfSn = CursorUtil.getColumnIndexOrThrow(_cursor, "sn");
      final int _cursorIndexOfAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "address");
      final int _cursorIndexOfTime = CursorUtil.getColumnIndexOrThrow(_cursor, "time");
      // getCount presizes the list to the row count; an empty table yields an empty list, never
      // null.
      final List<DeviceAccess> _result = new ArrayList<DeviceAccess>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final DeviceAccess _item;
        _item = new DeviceAccess();
        // isNull is checked first so SQL NULL stays null in the object instead of becoming 0
        // through getInt.
        if (_cursor.isNull(_cursorIndexOfId)) {
          _item.id = null;
        } else {
          _item.id = _cursor.getInt(_cursorIndexOfId);
        }
        if (_cursor.isNull(_cursorIndexOfAlias)) {
          _item.alias = null;
        } else {
          _item.alias = _cursor.getString(_cursorIndexOfAlias);
        }
        if (_cursor.isNull(_cursorIndexOfModel)) {
          _item.model = null;
        } else {
          _item.model = _cursor.getString(_cursorIndexOfModel);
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
        if (_cursor.isNull(_cursorIndexOfTime)) {
          _item.time = null;
        } else {
          _item.time = _cursor.getString(_cursorIndexOfTime);
        }
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public DeviceAccess getDeviceBySn(final String sn) {
    // Binding a null sn makes the condition sn = NULL, which is never true, so the method then
    // returns null. With no ORDER BY, which row comes first is undefined when several rows share
    // an sn.
    final String _sql = "SELECT distinct * FROM device_access WHERE sn=?";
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
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfAlias = CursorUtil.getColumnIndexOrThrow(_cursor, "alias");
      final int _cursorIndexOfModel = CursorUtil.getColumnIndexOrThrow(_cursor, "model");
      final int _cursorIndexOfSn = CursorUtil.getColumnIndexOrThrow(_cursor, "sn");
      final int _cursorIndexOfAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "address");
      final int _cursorIndexOfTime = CursorUtil.getColumnIndexOrThrow(_cursor, "time");
      final DeviceAccess _result;
      // Only the first row is read. moveToFirst is false on an empty result, which yields null
      // instead of an exception.
      if (_cursor.moveToFirst()) {
        _result = new DeviceAccess();
        if (_cursor.isNull(_cursorIndexOfId)) {
          _result.id = null;
        } else {
          _result.id = _cursor.getInt(_cursorIndexOfId);
        }
        if (_cursor.isNull(_cursorIndexOfAlias)) {
          _result.alias = null;
        } else {
          _result.alias = _cursor.getString(_cursorIndexOfAlias);
        }
        if (_cursor.isNull(_cursorIndexOfModel)) {
          _result.model = null;
        } else {
          _result.model = _cursor.getString(_cursorIndexOfModel);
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
        if (_cursor.isNull(_cursorIndexOfTime)) {
          _result.time = null;
        } else {
          _result.time = _cursor.getString(_cursorIndexOfTime);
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

  @Override
  public List<String> getSnList() {
    // DISTINCT keeps one entry per sn, and SQL treats NULLs as equal here, so at most one null
    // appears. With no ORDER BY the order of the list is undefined.
    final String _sql = "SELECT distinct sn FROM device_access";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final List<String> _result = new ArrayList<String>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final String _item;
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

  // Empty, because every column maps directly to an Integer or a String.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
