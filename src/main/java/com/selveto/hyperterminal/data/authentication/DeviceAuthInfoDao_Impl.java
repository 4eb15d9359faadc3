/*
 * Implements DeviceAuthInfoDao with Room for the T_DEVICE_AUTH_INFO table, mapping the columns
 * DEVICE_ID, STATUS, AUTH_TYPE, SUPPORT_AUTH_TYPES and AUTH_TIME to DeviceAuthInfo fields. The
 * constructor prepares one adapter or shared statement per write method, and each is reused across
 * calls on the same RoomDatabase. Every write runs in its own transaction that commits only once
 * setTransactionSuccessful is reached, so a failure part-way through a varargs batch rolls back
 * the whole batch. Both reads run the same SELECT: one maps the first row once, the other runs it
 * again whenever the table changes.
 */
package com.selveto.hyperterminal.data.authentication;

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

import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

@SuppressWarnings({"unchecked", "CastCanBeRemovedNarrowingVariableType"})
public final class DeviceAuthInfoDao_Impl implements DeviceAuthInfoDao {
  // Shared database that every method below uses for transactions, queries and invalidation
  // tracking.
  private final RoomDatabase __db;
  private final EntityInsertionAdapter<DeviceAuthInfo> __insertionAdapterOfDeviceAuthInfo;
  // Same column list as the plain insert adapter but with OR REPLACE; it backs insertOrUpdate.
  private final EntityInsertionAdapter<DeviceAuthInfo> __insertionAdapterOfDeviceAuthInfo_1;
  private final EntityDeletionOrUpdateAdapter<DeviceAuthInfo> __deletionAdapterOfDeviceAuthInfo;
  private final EntityDeletionOrUpdateAdapter<DeviceAuthInfo> __updateAdapterOfDeviceAuthInfo;
  // Compiled once and handed out through acquire and release, so deleteBySn must release it even
  // when the delete throws.
  private final SharedSQLiteStatement __preparedStmtOfDeleteBySn;

  public DeviceAuthInfoDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfDeviceAuthInfo = new EntityInsertionAdapter<DeviceAuthInfo>(__db) {
      @Override
      protected String createQuery() {
        // With OR FAIL, a row that breaks a table constraint, such as a duplicate key, throws
        // SQLiteConstraintException. insert then leaves before committing, and the transaction is
        // rolled back.
        return "INSERT OR FAIL INTO `T_DEVICE_AUTH_INFO` (`DEVICE_ID`,`STATUS`,`AUTH_TYPE`,`SUPPORT_AUTH_TYPES`,`AUTH_TIME`) VALUES (?,?,?,?,?)";
      }

      @Override
      protected void bind(SupportSQLiteStatement stmt, DeviceAuthInfo value) {
        // bindString rejects null on Android, so each nullable string is bound as SQL NULL
        // instead. Placeholders 1 to 5 follow the column order in the query.
        if (value.deviceId == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.deviceId);
        }
        // status is a primitive int and cannot be null, so it is bound directly.
        stmt.bindLong(2, value.status);
        if (value.authType == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.authType);
        }
        if (value.supportAuthTypes == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.supportAuthTypes);
        }
        if (value.authTime == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.authTime);
        }
      }
    };
    this.__insertionAdapterOfDeviceAuthInfo_1 = new EntityInsertionAdapter<DeviceAuthInfo>(__db) {
      @Override
      protected String createQuery() {
        // OR REPLACE deletes a conflicting row and writes this one, so every column is
        // overwritten. An object whose authTime or supportAuthTypes is null clears those values in
        // the stored row.
        return "INSERT OR REPLACE INTO `T_DEVICE_AUTH_INFO` (`DEVICE_ID`,`STATUS`,`AUTH_TYPE`,`SUPPORT_AUTH_TYPES`,`AUTH_TIME`) VALUES (?,?,?,?,?)";
      }

      @Override
      protected void bind(SupportSQLiteStatement stmt, DeviceAuthInfo value) {
        if (value.deviceId == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.deviceId);
        }
        stmt.bindLong(2, value.status);
        if (value.authType == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.authType);
        }
        if (value.supportAuthTypes == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.supportAuthTypes);
        }
        if (value.authTime == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.authTime);
        }
      }
    };
    this.__deletionAdapterOfDeviceAuthInfo = new EntityDeletionOrUpdateAdapter<DeviceAuthInfo>(__db) {
      @Override
      protected String createQuery() {
        // Only DEVICE_ID is matched, so the other fields of the passed object play no part in
        // which row is removed.
        return "DELETE FROM `T_DEVICE_AUTH_INFO` WHERE `DEVICE_ID` = ?";
      }

      @Override
      protected void bind(SupportSQLiteStatement stmt, DeviceAuthInfo value) {
        if (value.deviceId == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.deviceId);
        }
      }
    };
    this.__updateAdapterOfDeviceAuthInfo = new EntityDeletionOrUpdateAdapter<DeviceAuthInfo>(__db) {
      @Override
      protected String createQuery() {
        // DEVICE_ID appears in both SET and WHERE with the same value, so the key never changes.
        // An object whose DEVICE_ID has no row updates nothing and raises no error.
        return "UPDATE OR ABORT `T_DEVICE_AUTH_INFO` SET `DEVICE_ID` = ?,`STATUS` = ?,`AUTH_TYPE` = ?,`SUPPORT_AUTH_TYPES` = ?,`AUTH_TIME` = ? WHERE `DEVICE_ID` = ?";
      }

      @Override
      protected void bind(SupportSQLiteStatement stmt, DeviceAuthInfo value) {
        if (value.deviceId == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.deviceId);
        }
        stmt.bindLong(2, value.status);
        if (value.authType == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.authType);
        }
        if (value.supportAuthTypes == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.supportAuthTypes);
        }
        if (value.authTime == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.authTime);
        }
        if (value.deviceId == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.deviceId);
        }
      }
    };
    this.__preparedStmtOfDeleteBySn = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Comparing with = against a bound NULL is never true in SQL, so deleteBySn(null) deletes
        // nothing.
        final String _query = "DELETE FROM T_DEVICE_AUTH_INFO WHERE `DEVICE_ID` = ?";
        return _query;
      }
    };
  }

  @Override
  public void insert(DeviceAuthInfo... params) {
    // Guards against calling this blocking method from inside a Room suspending transaction.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Each element is bound and executed in turn. With OR FAIL, an exception on one element
      // stops the loop, and endTransaction without success undoes the elements already written.
      __insertionAdapterOfDeviceAuthInfo.insert(params);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insertOrUpdate(DeviceAuthInfo... params) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfDeviceAuthInfo_1.insert(params);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(DeviceAuthInfo... params) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // handleMultiple runs the DELETE once per element, and elements with no matching row are
      // skipped without error.
      __deletionAdapterOfDeviceAuthInfo.handleMultiple(params);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void update(DeviceAuthInfo... params) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __updateAdapterOfDeviceAuthInfo.handleMultiple(params);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteBySn(String deviceId) {
    __db.assertNotSuspendingTransaction();
    // The shared statement is bound before the transaction starts. The outer finally hands it back
    // to the SharedSQLiteStatement for reuse whether or not the delete succeeds.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteBySn.acquire();
    int _argIndex = 1;
    if (deviceId == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, deviceId);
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

  @Override
  public DeviceAuthInfo getDeviceAuthInfoBySn(String deviceId) {
    final String _sql = "SELECT * FROM T_DEVICE_AUTH_INFO WHERE `DEVICE_ID` = ?";
    // Takes a pooled query with room for one argument. The finally below releases it after the
    // cursor is closed.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (deviceId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, deviceId);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Columns are located by name and throw if missing, so a table that lacks any of the five
      // columns fails here instead of returning a half-filled object.
      final int _cursorIndexOfDeviceId = CursorUtil.getColumnIndexOrThrow(_cursor, "DEVICE_ID");
      final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "STATUS");
      final int _cursorIndexOfAuthType = CursorUtil.getColumnIndexOrThrow(_cursor, "AUTH_TYPE");
      final int _cursorIndexOfSupportAuthTypes = CursorUtil.getColumnIndexOrThrow(_cursor, "SUPPORT_AUTH_TYPES");
      final int _cursorIndexOfAuthTime = CursorUtil.getColumnIndexOrThrow(_cursor, "AUTH_TIME");
      final DeviceAuthInfo _result;
      // Only the first row is read. With no match, including a null deviceId, the method returns
      // null.
      if(_cursor.moveToFirst()) {
        final String _tmpDeviceId;
        if (_cursor.isNull(_cursorIndexOfDeviceId)) {
          _tmpDeviceId = null;
        } else {
          _tmpDeviceId = _cursor.getString(_cursorIndexOfDeviceId);
        }
        final int _tmpStatus;
        _tmpStatus = _cursor.getInt(_cursorIndexOfStatus);
        final String _tmpAuthType;
        if (_cursor.isNull(_cursorIndexOfAuthType)) {
          _tmpAuthType = null;
        } else {
          _tmpAuthType = _cursor.getString(_cursorIndexOfAuthType);
        }
        // The constructor takes the first three columns, and the last two are assigned as fields
        // afterwards.
        _result = new DeviceAuthInfo(_tmpDeviceId,_tmpStatus,_tmpAuthType);
        if (_cursor.isNull(_cursorIndexOfSupportAuthTypes)) {
          _result.supportAuthTypes = null;
        } else {
          _result.supportAuthTypes = _cursor.getString(_cursorIndexOfSupportAuthTypes);
        }
        if (_cursor.isNull(_cursorIndexOfAuthTime)) {
          _result.authTime = null;
        } else {
          _result.authTime = _cursor.getString(_cursorIndexOfAuthTime);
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
  public LiveData<DeviceAuthInfo> observeDeviceAuthInfoBySn(String deviceId) {
    final String _sql = "SELECT * FROM T_DEVICE_AUTH_INFO WHERE `DEVICE_ID` = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (deviceId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, deviceId);
    }
    // The LiveData runs call() again whenever Room reports a write to T_DEVICE_AUTH_INFO through
    // this database, and it emits null when the row is gone. The false flag means the query is not
    // wrapped in a transaction.
    return __db.getInvalidationTracker().createLiveData(new String[]{"T_DEVICE_AUTH_INFO"}, false, new Callable<DeviceAuthInfo>() {
      @Override
      public DeviceAuthInfo call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfDeviceId = CursorUtil.getColumnIndexOrThrow(_cursor, "DEVICE_ID");
          final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "STATUS");
          final int _cursorIndexOfAuthType = CursorUtil.getColumnIndexOrThrow(_cursor, "AUTH_TYPE");
          final int _cursorIndexOfSupportAuthTypes = CursorUtil.getColumnIndexOrThrow(_cursor, "SUPPORT_AUTH_TYPES");
          final int _cursorIndexOfAuthTime = CursorUtil.getColumnIndexOrThrow(_cursor, "AUTH_TIME");
          final DeviceAuthInfo _result;
          if(_cursor.moveToFirst()) {
            final String _tmpDeviceId;
            if (_cursor.isNull(_cursorIndexOfDeviceId)) {
              _tmpDeviceId = null;
            } else {
              _tmpDeviceId = _cursor.getString(_cursorIndexOfDeviceId);
            }
            final int _tmpStatus;
            _tmpStatus = _cursor.getInt(_cursorIndexOfStatus);
            final String _tmpAuthType;
            if (_cursor.isNull(_cursorIndexOfAuthType)) {
              _tmpAuthType = null;
            } else {
              _tmpAuthType = _cursor.getString(_cursorIndexOfAuthType);
            }
            _result = new DeviceAuthInfo(_tmpDeviceId,_tmpStatus,_tmpAuthType);
            if (_cursor.isNull(_cursorIndexOfSupportAuthTypes)) {
              _result.supportAuthTypes = null;
            } else {
              _result.supportAuthTypes = _cursor.getString(_cursorIndexOfSupportAuthTypes);
            }
            if (_cursor.isNull(_cursorIndexOfAuthTime)) {
              _result.authTime = null;
            } else {
              _result.authTime = _cursor.getString(_cursorIndexOfAuthTime);
            }
          } else {
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      // The same bound statement is reused on every run, so it cannot be released after one query.
      // It goes back to the pool only when this callable is garbage-collected.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  // Empty because every mapped field is a String or an int that SQLite stores directly, so no type
  // converters are needed.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
