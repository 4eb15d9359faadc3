/*
 * Carries out each DeviceAppinfoDao call against one RoomDatabase. The constructor builds one
 * statement holder per write: an insert-or-replace adapter, delete and update adapters keyed by
 * id, and a shared DELETE statement for clearing the table. Batch writes run inside a single
 * transaction that commits only if every row succeeds. Reads bind their arguments into a pooled
 * query, map each cursor row field by field into a new DeviceAppinfo, and close the cursor and
 * release the query in finally.
 */
package com.selveto.hyperterminal.data.deviceinfo;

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

@SuppressWarnings({"unchecked", "deprecation"})
public final class DeviceAppinfoDao_Impl implements DeviceAppinfoDao {
  // Database that every statement and transaction in this class runs against.
  private final RoomDatabase __db;

  // Runs the INSERT OR REPLACE for each entity passed to insert.
  private final EntityInsertionAdapter<DeviceAppinfo> __insertionAdapterOfDeviceAppinfo;

  // Deletes one row per entity, matched by id.
  private final EntityDeletionOrUpdateAdapter<DeviceAppinfo> __deletionAdapterOfDeviceAppinfo;

  // Rewrites every column of the row whose id matches the entity's id.
  private final EntityDeletionOrUpdateAdapter<DeviceAppinfo> __updateAdapterOfDeviceAppinfo;

  // One reusable DELETE statement for deleteAll, acquired and released around each call.
  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  public DeviceAppinfoDao_Impl(RoomDatabase __db) {
    // Each adapter and the shared statement take this database and compile their SQL from
    // createQuery.
    this.__db = __db;
    // The column order in the SQL sets the bind indexes below: id is 1 and time is 9.
    this.__insertionAdapterOfDeviceAppinfo = new EntityInsertionAdapter<DeviceAppinfo>(__db) {
      @Override
      protected String createQuery() {
        return "INSERT OR REPLACE INTO `device_app_info` (`id`,`appId`,`appName`,`codepath`,`hash`,`cerName`,`caName`,`installCnt`,`time`) VALUES (?,?,?,?,?,?,?,?,?)";
      }

      @Override
      protected void bind(SupportSQLiteStatement stmt, DeviceAppinfo value) {
        // A null id is bound as NULL, which lets SQLite assign the next key to the integer primary
        // key; a set id replaces any row already holding it.
        if (value.id == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindLong(1, value.id);
        }
        // Each nullable field binds NULL when unset, so it is stored as SQL NULL rather than a
        // placeholder value.
        if (value.appId == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.appId);
        }
        if (value.appName == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.appName);
        }
        if (value.codepath == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.codepath);
        }
        if (value.hash == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.hash);
        }
        if (value.cerName == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.cerName);
        }
        if (value.caName == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.caName);
        }
        // installCnt is bound with bindLong, widening the Integer; reads later use getInt.
        if (value.installCnt == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindLong(8, value.installCnt);
        }
        if (value.time == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.time);
        }
      }
    };
    // Only the key is bound; an entity whose id is null matches no row, because id = NULL is never
    // true in SQL.
    this.__deletionAdapterOfDeviceAppinfo = new EntityDeletionOrUpdateAdapter<DeviceAppinfo>(__db) {
      @Override
      protected String createQuery() {
        return "DELETE FROM `device_app_info` WHERE `id` = ?";
      }

      @Override
      protected void bind(SupportSQLiteStatement stmt, DeviceAppinfo value) {
        if (value.id == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindLong(1, value.id);
        }
      }
    };
    // Ten parameters: 1 to 9 are the new column values and 10 is the id in the WHERE clause, so
    // the same id is bound twice.
    this.__updateAdapterOfDeviceAppinfo = new EntityDeletionOrUpdateAdapter<DeviceAppinfo>(__db) {
      @Override
      protected String createQuery() {
        return "UPDATE OR ABORT `device_app_info` SET `id` = ?,`appId` = ?,`appName` = ?,`codepath` = ?,`hash` = ?,`cerName` = ?,`caName` = ?,`installCnt` = ?,`time` = ? WHERE `id` = ?";
      }

      @Override
      protected void bind(SupportSQLiteStatement stmt, DeviceAppinfo value) {
        // Parameter 1 sets id to its own value, so the key itself does not change.
        if (value.id == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindLong(1, value.id);
        }
        if (value.appId == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.appId);
        }
        if (value.appName == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.appName);
        }
        if (value.codepath == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.codepath);
        }
        if (value.hash == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.hash);
        }
        if (value.cerName == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.cerName);
        }
        if (value.caName == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.caName);
        }
        if (value.installCnt == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindLong(8, value.installCnt);
        }
        if (value.time == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.time);
        }
        // Parameter 10 is the WHERE key; a null id updates nothing.
        if (value.id == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindLong(10, value.id);
        }
      }
    };
    // Compiled once and shared; acquire hands out the statement and release returns it for the
    // next deleteAll.
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM device_app_info";
        return _query;
      }
    };
  }

  @Override
  public void insert(final DeviceAppinfo... deviceAppinfo) {
    __db.assertNotSuspendingTransaction();
    // All rows go into one transaction: if any row throws, setTransactionSuccessful is skipped and
    // endTransaction in finally rolls every row back.
    __db.beginTransaction();
    try {
      // Executes the insert once per element in order; an empty array writes nothing and commits
      // an empty transaction.
      __insertionAdapterOfDeviceAppinfo.insert(deviceAppinfo);
      __db.setTransactionSuccessful();
    } finally {
      // endTransaction commits if success was marked and otherwise rolls back; it runs on every
      // path, so the transaction is never left open.
      __db.endTransaction();
    }
  }

  @Override
  public void delete(final DeviceAppinfo... deviceAppinfo) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // handleMultiple runs the delete once per element; an element whose id matches nothing is
      // passed over without error.
      __deletionAdapterOfDeviceAppinfo.handleMultiple(deviceAppinfo);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void update(final DeviceAppinfo... deviceAppinfo) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // A constraint failure under OR ABORT throws here, so the transaction ends without success
      // and earlier rows in the batch are rolled back too.
      __updateAdapterOfDeviceAppinfo.handleMultiple(deviceAppinfo);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteAll() {
    __db.assertNotSuspendingTransaction();
    // The statement is acquired before the transaction opens and released in the outer finally, so
    // it goes back even when the delete or the commit throws.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
    try {
      __db.beginTransaction();
      try {
        // Removes every row in one statement; on an empty table it changes nothing and still
        // commits.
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
  public int getRowCount() {
    final String _sql = "SELECT COUNT(*) FROM device_app_info";
    // Pooled query with zero bind arguments; it is released in finally once the cursor is closed.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _result;
      // COUNT(*) always yields one row, so the 0 branch only covers a cursor with no rows.
      if (_cursor.moveToFirst()) {
        _result = _cursor.getInt(0);
      } else {
        _result = 0;
      }
      return _result;
    } finally {
      // Closing the cursor and releasing the query happen even if reading throws, returning the
      // query to the pool.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<DeviceAppinfo> getDeviceAppinfoList() {
    final String _sql = "SELECT * FROM device_app_info";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Columns are looked up by name once, before the loop, so the mapping below does not depend
      // on column order in SELECT *; a missing column throws.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfAppId = CursorUtil.getColumnIndexOrThrow(_cursor, "appId");
      final int _cursorIndexOfAppName = CursorUtil.getColumnIndexOrThrow(_cursor, "appName");
      final int _cursorIndexOfCodepath = CursorUtil.getColumnIndexOrThrow(_cursor, "codepath");
      final int _cursorIndexOfHash = CursorUtil.getColumnIndexOrThrow(_cursor, "hash");
      final int _cursorIndexOfCerName = CursorUtil.getColumnIndexOrThrow(_cursor, "cerName");
      final int _cursorIndexOfCaName = CursorUtil.getColumnIndexOrThrow(_cursor, "caName");
      final int _cursorIndexOfInstallCnt = CursorUtil.getColumnIndexOrThrow(_cursor, "installCnt");
      final int _cursorIndexOfTime = CursorUtil.getColumnIndexOrThrow(_cursor, "time");
      // Sized to the row count so the list does not grow while filling; an empty table gives an
      // empty list, never null.
      final List<DeviceAppinfo> _result = new ArrayList<DeviceAppinfo>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final DeviceAppinfo _item;
        _item = new DeviceAppinfo();
        // Each isNull check keeps a NULL column as null in the boxed or String field instead of
        // reading a default from getInt or getString.
        if (_cursor.isNull(_cursorIndexOfId)) {
          _item.id = null;
        } else {
          // id is read with getInt, so keys are limited to the int range of the Integer field.
          _item.id = _cursor.getInt(_cursorIndexOfId);
        }
        if (_cursor.isNull(_cursorIndexOfAppId)) {
          _item.appId = null;
        } else {
          _item.appId = _cursor.getString(_cursorIndexOfAppId);
        }
        if (_cursor.isNull(_cursorIndexOfAppName)) {
          _item.appName = null;
        } else {
          _item.appName = _cursor.getString(_cursorIndexOfAppName);
        }
        if (_cursor.isNull(_cursorIndexOfCodepath)) {
          _item.codepath = null;
        } else {
          _item.codepath = _cursor.getString(_cursorIndexOfCodepath);
        }
        if (_cursor.isNull(_cursorIndexOfHash)) {
          _item.hash = null;
        } else {
          _item.hash = _cursor.getString(_cursorIndexOfHash);
        }
        if (_cursor.isNull(_cursorIndexOfCerName)) {
          _item.cerName = null;
        } else {
          _item.cerName = _cursor.getString(_cursorIndexOfCerName);
        }
        if (_cursor.isNull(_cursorIndexOfCaName)) {
          _item.caName = null;
        } else {
          _item.caName = _cursor.getString(_cursorIndexOfCaName);
        }
        if (_cursor.isNull(_cursorIndexOfInstallCnt)) {
          _item.installCnt = null;
        } else {
          _item.installCnt = _cursor.getInt(_cursorIndexOfInstallCnt);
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
      // The cursor is closed before the pooled query is released, on normal return and on
      // exceptions.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<DeviceAppinfo> getDeviceAppinfoByAppid(final String appId) {
    final String _sql = "SELECT * FROM device_app_info WHERE appId = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    // Bind indexes start at 1, matching the single ? in the SQL.
    int _argIndex = 1;
    // A null appId binds NULL, and appId = NULL matches no row, so the result is an empty list.
    if (appId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, appId);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Same name-based column lookup and row mapping as getDeviceAppinfoList, applied to the rows
      // whose appId matches.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfAppId = CursorUtil.getColumnIndexOrThrow(_cursor, "appId");
      final int _cursorIndexOfAppName = CursorUtil.getColumnIndexOrThrow(_cursor, "appName");
      final int _cursorIndexOfCodepath = CursorUtil.getColumnIndexOrThrow(_cursor, "codepath");
      final int _cursorIndexOfHash = CursorUtil.getColumnIndexOrThrow(_cursor, "hash");
      final int _cursorIndexOfCerName = CursorUtil.getColumnIndexOrThrow(_cursor, "cerName");
      final int _cursorIndexOfCaName = CursorUtil.getColumnIndexOrThrow(_cursor, "caName");
      final int _cursorIndexOfInstallCnt = CursorUtil.getColumnIndexOrThrow(_cursor, "installCnt");
      final int _cursorIndexOfTime = CursorUtil.getColumnIndexOrThrow(_cursor, "time");
      // Every matching row is returned; nothing in the table keeps appId unique.
      final List<DeviceAppinfo> _result = new ArrayList<DeviceAppinfo>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final DeviceAppinfo _item;
        _item = new DeviceAppinfo();
        if (_cursor.isNull(_cursorIndexOfId)) {
          _item.id = null;
        } else {
          _item.id = _cursor.getInt(_cursorIndexOfId);
        }
        if (_cursor.isNull(_cursorIndexOfAppId)) {
          _item.appId = null;
        } else {
          _item.appId = _cursor.getString(_cursorIndexOfAppId);
        }
        if (_cursor.isNull(_cursorIndexOfAppName)) {
          _item.appName = null;
        } else {
          _item.appName = _cursor.getString(_cursorIndexOfAppName);
        }
        if (_cursor.isNull(_cursorIndexOfCodepath)) {
          _item.codepath = null;
        } else {
          _item.codepath = _cursor.getString(_cursorIndexOfCodepath);
        }
        if (_cursor.isNull(_cursorIndexOfHash)) {
          _item.hash = null;
        } else {
          _item.hash = _cursor.getString(_cursorIndexOfHash);
        }
        if (_cursor.isNull(_cursorIndexOfCerName)) {
          _item.cerName = null;
        } else {
          _item.cerName = _cursor.getString(_cursorIndexOfCerName);
        }
        if (_cursor.isNull(_cursorIndexOfCaName)) {
          _item.caName = null;
        } else {
          _item.caName = _cursor.getString(_cursorIndexOfCaName);
        }
        if (_cursor.isNull(_cursorIndexOfInstallCnt)) {
          _item.installCnt = null;
        } else {
          _item.installCnt = _cursor.getInt(_cursorIndexOfInstallCnt);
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
  public DeviceAppinfo getDeviceAppinfoByAppName(final String appName) {
    final String _sql = "SELECT * FROM device_app_info WHERE appName = ? LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null name binds NULL, which matches no row, so the method returns null.
    if (appName == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, appName);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column positions are resolved even when no row matches, so a missing column throws before
      // any null result.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfAppId = CursorUtil.getColumnIndexOrThrow(_cursor, "appId");
      final int _cursorIndexOfAppName = CursorUtil.getColumnIndexOrThrow(_cursor, "appName");
      final int _cursorIndexOfCodepath = CursorUtil.getColumnIndexOrThrow(_cursor, "codepath");
      final int _cursorIndexOfHash = CursorUtil.getColumnIndexOrThrow(_cursor, "hash");
      final int _cursorIndexOfCerName = CursorUtil.getColumnIndexOrThrow(_cursor, "cerName");
      final int _cursorIndexOfCaName = CursorUtil.getColumnIndexOrThrow(_cursor, "caName");
      final int _cursorIndexOfInstallCnt = CursorUtil.getColumnIndexOrThrow(_cursor, "installCnt");
      final int _cursorIndexOfTime = CursorUtil.getColumnIndexOrThrow(_cursor, "time");
      final DeviceAppinfo _result;
      // LIMIT 1 leaves at most one row; if the cursor has none, the result is null rather than an
      // empty object.
      if(_cursor.moveToFirst()) {
        _result = new DeviceAppinfo();
        // Fields are filled from the first row in the same way as in the list queries.
        if (_cursor.isNull(_cursorIndexOfId)) {
          _result.id = null;
        } else {
          _result.id = _cursor.getInt(_cursorIndexOfId);
        }
        if (_cursor.isNull(_cursorIndexOfAppId)) {
          _result.appId = null;
        } else {
          _result.appId = _cursor.getString(_cursorIndexOfAppId);
        }
        if (_cursor.isNull(_cursorIndexOfAppName)) {
          _result.appName = null;
        } else {
          _result.appName = _cursor.getString(_cursorIndexOfAppName);
        }
        if (_cursor.isNull(_cursorIndexOfCodepath)) {
          _result.codepath = null;
        } else {
          _result.codepath = _cursor.getString(_cursorIndexOfCodepath);
        }
        if (_cursor.isNull(_cursorIndexOfHash)) {
          _result.hash = null;
        } else {
          _result.hash = _cursor.getString(_cursorIndexOfHash);
        }
        if (_cursor.isNull(_cursorIndexOfCerName)) {
          _result.cerName = null;
        } else {
          _result.cerName = _cursor.getString(_cursorIndexOfCerName);
        }
        if (_cursor.isNull(_cursorIndexOfCaName)) {
          _result.caName = null;
        } else {
          _result.caName = _cursor.getString(_cursorIndexOfCaName);
        }
        if (_cursor.isNull(_cursorIndexOfInstallCnt)) {
          _result.installCnt = null;
        } else {
          _result.installCnt = _cursor.getInt(_cursorIndexOfInstallCnt);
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

  // No field needs a type converter, since every column is an Integer or String, so the list is
  // empty.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
