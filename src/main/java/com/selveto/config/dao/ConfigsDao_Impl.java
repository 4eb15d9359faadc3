/*
 * Room data-access implementation that stores string values under string keys in the configs table
 * and reads them back once or as LiveData. The constructor builds one insertion adapter and one
 * deletion adapter around the shared RoomDatabase, and the write methods run those adapters. Reads
 * bind the key into a pooled RoomSQLiteQuery and map the first row's single column to a String.
 */
package com.selveto.config.dao;

import android.database.Cursor;

import androidx.lifecycle.LiveData;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Implements ConfigsDao over the configs table. Every write runs in its own transaction.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class ConfigsDao_Impl implements ConfigsDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<ConfigEntity> __insertionAdapterOfConfigEntity;

  private final EntityDeletionOrUpdateAdapter<ConfigEntity> __deletionAdapterOfConfigEntity;

  public ConfigsDao_Impl(final RoomDatabase __db) {
    this.__db = __db;
    // INSERT OR REPLACE means a row that clashes with a uniqueness constraint of the table is
    // removed first, so writing an existing key overwrites its value instead of failing.
    this.__insertionAdapterOfConfigEntity = new EntityInsertionAdapter<ConfigEntity>(__db) {
      @Override
      protected String createQuery() {
        return "INSERT OR REPLACE INTO `configs` (`key`,`value`) VALUES (?,?)";
      }

      @Override
      protected void bind(final SupportSQLiteStatement statement, final ConfigEntity entity) {
        // Null fields are bound as SQL NULL, not as the text "null"; the same rule holds for every
        // bind in this class.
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
    // Deletion matches on key alone, so the entity's value is ignored and a ConfigEntity holding
    // only a key is enough to remove the row.
    this.__deletionAdapterOfConfigEntity = new EntityDeletionOrUpdateAdapter<ConfigEntity>(__db) {
      @Override
      protected String createQuery() {
        return "DELETE FROM `configs` WHERE `key` = ?";
      }

      @Override
      protected void bind(final SupportSQLiteStatement statement, final ConfigEntity entity) {
        if (entity.key == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, entity.key);
        }
      }
    };
  }

  @Override
  public void insert(final ConfigEntity... configs) {
    __db.assertNotSuspendingTransaction();
    // All entities of one call share this transaction, so either every one is written or, if any
    // statement throws, none is.
    __db.beginTransaction();
    try {
      __insertionAdapterOfConfigEntity.insert(configs);
      // Without this mark endTransaction rolls the whole batch back.
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(final ConfigEntity... configs) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __deletionAdapterOfConfigEntity.handleMultiple(configs);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public String getConfigByKey(final String key) {
    final String _sql = "SELECT value FROM configs WHERE `key` = ?";
    // The query object comes from Room's pool and must go back through release, which the finally
    // block does after the cursor is closed.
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
      // Null is returned both when no row matches and when the stored value is NULL, so callers
      // cannot tell a missing key from an empty one; a null key also yields null because `key` =
      // NULL is never true in SQL.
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
      _statement.release();
    }
  }

  @Override
  public LiveData<String> observeConfigByKey(final String key) {
    final String _sql = "SELECT value FROM configs WHERE `key` = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (key == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, key);
    }
    // The callable runs again each time the configs table is invalidated by a write while the
    // LiveData is observed, so observers get the current value after every change to any key.
    return __db.getInvalidationTracker().createLiveData(new String[]{"configs"}, false, new Callable<String>() {
      @Override
      public String call() throws Exception {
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

      @Override
      protected void finalize() {
        // The same bound statement is reused on every re-run, so it can be returned to the pool
        // only once the callable itself is garbage collected.
        _statement.release();
      }
    });
  }

  // The entity uses no type converters, so the list is empty.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
