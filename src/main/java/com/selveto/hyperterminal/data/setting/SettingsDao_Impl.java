/*
 * Stores string settings as key/value rows and reads them back either once or as LiveData that
 * re-queries when the table changes. Entity writes go through three Room adapters built in the
 * constructor. The key-based deletes reuse shared compiled statements that each caller binds, runs
 * inside a transaction and releases in finally. One-shot reads borrow a pooled RoomSQLiteQuery and
 * release it with the cursor. The two observe methods instead keep their bound query for every
 * re-run and release it only when the callback object is finalized.
 */
package com.selveto.hyperterminal.data.setting;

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

/**
 * Implements SettingsDao over the Setting table (key TEXT NOT NULL PRIMARY KEY, value TEXT). Every
 * write runs in its own transaction.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class SettingsDao_Impl implements SettingsDao {
  private final RoomDatabase __db;

  // Used by insert. Because of OR REPLACE, insert is also the way to overwrite the value of a key
  // that is already stored.
  private final EntityInsertionAdapter<Setting> __insertionAdapterOfSetting;

  // Used by delete; only the key of each Setting is bound, so its value plays no part in which row
  // goes.
  private final EntityDeletionOrUpdateAdapter<Setting> __deletionAdapterOfSetting;

  // Used by update. It never inserts, so a Setting whose key is not yet stored is ignored without
  // error.
  private final EntityDeletionOrUpdateAdapter<Setting> __updateAdapterOfSetting;

  // Each of these three statements is compiled on first acquire and then reused. A caller must
  // release it so the next call can take it again.
  private final SharedSQLiteStatement __preparedStmtOfDeleteByKey;

  private final SharedSQLiteStatement __preparedStmtOfDeleteByKeyAndValue;

  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  public SettingsDao_Impl(final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfSetting = new EntityInsertionAdapter<Setting>(__db) {
      @Override
      protected String createQuery() {
        // One row per key: inserting a key that is already stored replaces its value.
        return "INSERT OR REPLACE INTO `Setting` (`key`,`value`) VALUES (?,?)";
      }

      @Override
      protected void bind(final SupportSQLiteStatement statement, final Setting entity) {
        // Slot 1 is key and slot 2 is value, matching the column list in the query above.
        if (entity.key == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, entity.key);
        }
        if (entity.value == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, entity.value);
        }
      }
    };
    this.__deletionAdapterOfSetting = new EntityDeletionOrUpdateAdapter<Setting>(__db) {
      @Override
      protected String createQuery() {
        return "DELETE FROM `Setting` WHERE `key` = ?";
      }

      @Override
      protected void bind(final SupportSQLiteStatement statement, final Setting entity) {
        if (entity.key == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, entity.key);
        }
      }
    };
    this.__updateAdapterOfSetting = new EntityDeletionOrUpdateAdapter<Setting>(__db) {
      @Override
      protected String createQuery() {
        return "UPDATE OR ABORT `Setting` SET `key` = ?,`value` = ? WHERE `key` = ?";
      }

      @Override
      protected void bind(final SupportSQLiteStatement statement, final Setting entity) {
        // Slots 1 and 3 both take entity.key, so SET key = ? rewrites the key to itself and only
        // value really changes. For example, update(new Setting("k", "v2")) turns a stored (k, v1)
        // into (k, v2).
        if (entity.key == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, entity.key);
        }
        if (entity.value == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, entity.value);
        }
        if (entity.key == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, entity.key);
        }
      }
    };
    this.__preparedStmtOfDeleteByKey = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM Setting WHERE `key` = ?";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteByKeyAndValue = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM Setting WHERE `key` = ? AND value = ?";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM Setting";
        return _query;
      }
    };
  }

  @Override
  public void insert(final Setting... settings) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Each Setting is written in turn inside one transaction. With OR REPLACE a repeated key
      // ends with its last value: inserting ("k", "a") then ("k", "b") in one call leaves ("k",
      // "b").
      __insertionAdapterOfSetting.insert(settings);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(final Setting... settings) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Deletes by key only; a key that is not stored is skipped, and the affected-row count is
      // discarded.
      __deletionAdapterOfSetting.handleMultiple(settings);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void update(final Setting... settings) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Runs one UPDATE per Setting; if one aborts, endTransaction rolls back the whole call.
      __updateAdapterOfSetting.handleMultiple(settings);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteByKey(final String key) {
    __db.assertNotSuspendingTransaction();
    // The statement is bound before the try. Execution and commit are guarded by the inner try,
    // and release happens in the outer finally.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteByKey.acquire();
    int _argIndex = 1;
    // A null key gives key = NULL, which is never true, so nothing is deleted.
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
  public void deleteByKeyAndValue(final String key, final String value) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteByKeyAndValue.acquire();
    int _argIndex = 1;
    if (key == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, key);
    }
    _argIndex = 2;
    // A null value gives value = NULL, which never matches. A row whose stored value is NULL
    // therefore cannot be removed here, but deleteByKey can remove it.
    if (value == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, value);
    }
    try {
      __db.beginTransaction();
      try {
        // Removes the row only when both key and value match. For example, with (k, v1) stored, a
        // call with (k, v2) deletes nothing.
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
  public void deleteAll() {
    __db.assertNotSuspendingTransaction();
    // Same acquire, transaction and release steps as deleteByKey, with nothing to bind.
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
  public Setting getSettingsByKey(final String key) {
    // key is the primary key, so at most one row comes back and reading the first row is enough;
    // an absent key returns null.
    final String _sql = "SELECT * FROM Setting WHERE `key` = ?";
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
      final int _cursorIndexOfKey = CursorUtil.getColumnIndexOrThrow(_cursor, "key");
      final int _cursorIndexOfValue = CursorUtil.getColumnIndexOrThrow(_cursor, "value");
      final Setting _result;
      if (_cursor.moveToFirst()) {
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
        _result = new Setting(_tmpKey,_tmpValue);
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
   * key is a LIKE pattern, so the caller supplies the wildcards, for example "REMEMBER_%".
   */
  @Override
  public List<Setting> getSettingByKeyLike(final String key) {
    // By default SQLite's LIKE ignores ASCII case and treats _ as any single character, so the
    // pattern "REMEMBER_%" also matches a key such as "remember-x". A null pattern matches nothing
    // and returns an empty list.
    final String _sql = "SELECT * FROM Setting WHERE `key` LIKE ?";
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
      final int _cursorIndexOfKey = CursorUtil.getColumnIndexOrThrow(_cursor, "key");
      final int _cursorIndexOfValue = CursorUtil.getColumnIndexOrThrow(_cursor, "value");
      // The list is empty, never null, when no key matches.
      final List<Setting> _result = new ArrayList<Setting>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final Setting _item;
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
        _item = new Setting(_tmpKey,_tmpValue);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public String getValueByKey(final String key) {
    // Returns null both when the key is absent and when its stored value is NULL. getSettingsByKey
    // tells these apart, since it still returns a Setting in the second case.
    final String _sql = "SELECT value FROM Setting WHERE `key` = ?";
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
      if (_cursor.moveToFirst()) {
        // value is the only selected column, so it is always at index 0.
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
   * Re-reads the value whenever the Setting table changes; emits null while the key is absent.
   */
  @Override
  public LiveData<String> observeSettingByKey(final String key) {
    // The query is bound once here, and that same bound statement serves every re-run, so the key
    // is fixed for the life of the LiveData.
    final String _sql = "SELECT value FROM Setting WHERE `key` = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (key == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, key);
    }
    // Watches the whole Setting table, so a write to any key reruns the query and may emit an
    // unchanged value again. false means the query does not run inside a transaction.
    return __db.getInvalidationTracker().createLiveData(new String[]{"Setting"}, false, new Callable<String>() {
      @Override
      public String call() throws Exception {
        // The cursor is closed after each run, but _statement is kept because later runs still
        // need it.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final String _result;
          if (_cursor.moveToFirst()) {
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

      // Release waits until the callable is garbage-collected, since the LiveData may rerun the
      // query at any time before then.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  @Override
  public LiveData<List<Setting>> observeSettingByKeyLike(final String key) {
    // Works like observeSettingByKey, but for a LIKE pattern; each table change produces a fresh
    // list, which is empty when no key matches.
    final String _sql = "SELECT * FROM Setting WHERE `key` LIKE ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (key == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, key);
    }
    return __db.getInvalidationTracker().createLiveData(new String[]{"Setting"}, false, new Callable<List<Setting>>() {
      @Override
      public List<Setting> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfKey = CursorUtil.getColumnIndexOrThrow(_cursor, "key");
          final int _cursorIndexOfValue = CursorUtil.getColumnIndexOrThrow(_cursor, "value");
          final List<Setting> _result = new ArrayList<Setting>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final Setting _item;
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
            _item = new Setting(_tmpKey,_tmpValue);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  // Empty, because both columns are strings and need no type converter.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
