/*
 * Room data-access implementation for T_SETTING, where each Setting row is a text VALUE under a
 * primary-key KEY. Entity writes go through three adapters (insert-or-replace, delete by key,
 * update by key); bulk and filtered deletes go through three reusable SharedSQLiteStatements.
 * Every write follows the same order: assert, acquire or bind, begin a transaction, execute, mark
 * it successful, end it, then release any shared statement. Reads bind the key into a pooled
 * RoomSQLiteQuery and return the first matching row, as a Setting, a bare value, or a LiveData
 * that re-queries when the table changes.
 */
package com.selveto.hipos.parameter.data;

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

@SuppressWarnings({"unchecked", "deprecation"})
public final class SettingDao_Impl implements SettingDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<Setting> __insertionAdapterOfSetting;

  private final EntityDeletionOrUpdateAdapter<Setting> __deletionAdapterOfSetting;

  private final EntityDeletionOrUpdateAdapter<Setting> __updateAdapterOfSetting;

  // Each shared statement is compiled once and reused across calls; acquire hands it out and
  // release returns it, so every acquire needs a matching release.
  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  private final SharedSQLiteStatement __preparedStmtOfDeleteByKeyAndValue;

  private final SharedSQLiteStatement __preparedStmtOfDeleteByKey;

  public SettingDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    // KEY is the primary key of Setting, so inserting an existing key replaces its row instead of
    // failing.
    this.__insertionAdapterOfSetting = new EntityInsertionAdapter<Setting>(__db) {
      @Override
      protected String createQuery() {
        return "INSERT OR REPLACE INTO `T_SETTING` (`KEY`,`VALUE`) VALUES (?,?)";
      }

      @Override
      protected void bind(SupportSQLiteStatement stmt, Setting value) {
        if (value.key == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.key);
        }
        if (value.value == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.value);
        }
      }
    };
    // Only KEY is bound; the Setting's value plays no part in which row is removed.
    this.__deletionAdapterOfSetting = new EntityDeletionOrUpdateAdapter<Setting>(__db) {
      @Override
      protected String createQuery() {
        return "DELETE FROM `T_SETTING` WHERE `KEY` = ?";
      }

      @Override
      protected void bind(SupportSQLiteStatement stmt, Setting value) {
        if (value.key == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.key);
        }
      }
    };
    this.__updateAdapterOfSetting = new EntityDeletionOrUpdateAdapter<Setting>(__db) {
      @Override
      protected String createQuery() {
        // The same key is bound into SET and WHERE, so in effect only VALUE changes; a Setting
        // whose key has no row updates nothing and adds no row, unlike insert.
        return "UPDATE OR REPLACE `T_SETTING` SET `KEY` = ?,`VALUE` = ? WHERE `KEY` = ?";
      }

      @Override
      protected void bind(SupportSQLiteStatement stmt, Setting value) {
        if (value.key == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.key);
        }
        if (value.value == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.value);
        }
        if (value.key == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.key);
        }
      }
    };
    // Clears every row of T_SETTING in one statement.
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM T_SETTING";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteByKeyAndValue = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM T_SETTING WHERE `KEY` = ? AND `VALUE` = ?";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteByKey = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM T_SETTING WHERE `KEY` = ?";
        return _query;
      }
    };
  }

  @Override
  public void insert(Setting... settings) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // The whole varargs batch is written inside one transaction, so a failure on any Setting
      // rolls back all of them.
      __insertionAdapterOfSetting.insert(settings);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(Setting... settings) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // handleMultiple runs the delete once per Setting; keys with no row are skipped without
      // error.
      __deletionAdapterOfSetting.handleMultiple(settings);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void update(Setting... settings) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Unlike insert, a Setting whose key is absent is left out rather than created.
      __updateAdapterOfSetting.handleMultiple(settings);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteAll() {
    __db.assertNotSuspendingTransaction();
    // The statement is taken before the transaction and released in the outer finally, so it
    // returns to the pool even when the delete or the transaction throws.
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

  @Override
  public void deleteByKeyAndValue(String key, String value) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteByKeyAndValue.acquire();
    int _argIndex = 1;
    // Arguments are bound before the transaction begins; the shared statement keeps them until it
    // is acquired and bound again.
    if (key == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, key);
    }
    _argIndex = 2;
    // A row is removed only when both columns match; a null value matches no row, since `VALUE` =
    // NULL is never true in SQL, so rows whose value is NULL stay.
    if (value == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, value);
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
      __preparedStmtOfDeleteByKeyAndValue.release(_stmt);
    }
  }

  @Override
  public void deleteByKey(String key) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteByKey.acquire();
    int _argIndex = 1;
    // A null key likewise deletes nothing.
    if (key == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, key);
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
      __preparedStmtOfDeleteByKey.release(_stmt);
    }
  }

  @Override
  public Setting getSetting(String key) {
    // SELECT * returns both columns, which are then looked up by name rather than by position.
    final String _sql = "SELECT * FROM T_SETTING WHERE `KEY` = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (key == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, key);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Throws if T_SETTING lacks a KEY or VALUE column, instead of returning a wrong index.
      final int _cursorIndexOfKey = CursorUtil.getColumnIndexOrThrow(_cursor, "KEY");
      final int _cursorIndexOfValue = CursorUtil.getColumnIndexOrThrow(_cursor, "VALUE");
      final Setting _result;
      if(_cursor.moveToFirst()) {
        final String _tmpKey;
        if (_cursor.isNull(_cursorIndexOfKey)) {
          _tmpKey = null;
        } else {
          _tmpKey = _cursor.getString(_cursorIndexOfKey);
        }
        final String _tmpValue;
        if (_cursor.isNull(_cursorIndexOfValue)) {
          _tmpValue = null;
        } else {
          _tmpValue = _cursor.getString(_cursorIndexOfValue);
        }
        // Both arguments are Strings, so the String-typed constructor is chosen and the stored
        // text is kept as it is, with no JSON conversion.
        _result = new Setting(_tmpKey,_tmpValue);
      } else {
        // No row for the key gives null, which lets callers tell a missing setting from one whose
        // value is NULL.
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public String getValue(String key) {
    // Returns null both for a missing key and for a NULL value; getSetting is the way to tell the
    // two apart.
    final String _sql = "SELECT `VALUE` FROM T_SETTING WHERE `KEY` = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (key == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, key);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final String _result;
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

  @Override
  public LiveData<String> observeValue(String key) {
    final String _sql = "SELECT `VALUE` FROM T_SETTING WHERE `KEY` = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (key == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, key);
    }
    // Re-runs the query after each write to T_SETTING while observed, including writes to other
    // keys, and posts the current value of this key each time.
    return __db.getInvalidationTracker().createLiveData(new String[]{"T_SETTING"}, false, new Callable<String>() {
      @Override
      public String call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final String _result;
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
        }
      }

      @Override
      protected void finalize() {
        // The bound statement is reused by every re-run, so it goes back to the pool only once the
        // callable is garbage collected.
        _statement.release();
      }
    });
  }

  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
