/*
 * Stores, updates, deletes and reads SettingHistory rows in the T_SETTING_HISTORY table through
 * one RoomDatabase. The constructor builds four reusable statement holders: an insert that
 * replaces on conflict, a delete by ID, an update by ID, and a delete of every row. Each write
 * method runs its holder inside a transaction on the shared database, so a batch either commits as
 * a whole or rolls back. The two reads run a RoomSQLiteQuery through DBUtil.query: one maps each
 * cursor row back into a SettingHistory, newest UPDATE_TIME first, and the other returns the row
 * count.
 */
package com.selveto.hipos.parameter.data;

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
public final class SettingHistoryDao_Impl implements SettingHistoryDao {
  // Shared database handle that every adapter and query runs against; its begin, success and end
  // calls bracket each write.
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<SettingHistory> __insertionAdapterOfSettingHistory;

  private final EntityDeletionOrUpdateAdapter<SettingHistory> __deletionAdapterOfSettingHistory;

  private final EntityDeletionOrUpdateAdapter<SettingHistory> __updateAdapterOfSettingHistory;

  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  public SettingHistoryDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfSettingHistory = new EntityInsertionAdapter<SettingHistory>(__db) {
      @Override
      protected String createQuery() {
        return "INSERT OR REPLACE INTO `T_SETTING_HISTORY` (`ID`,`APP`,`TEMPLATE_VERSION`,`SN`,`VERSION`,`PARAMETERS`,`UPDATE_TIME`) VALUES (?,?,?,?,?,?,?)";
      }

      @Override
      protected void bind(SupportSQLiteStatement stmt, SettingHistory value) {
        // Each boxed field binds NULL when it is null and its value otherwise; placeholders 1 to 7
        // follow the column order of the INSERT text above.
        if (value.id == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindLong(1, value.id);
        }
        if (value.app == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.app);
        }
        if (value.templateVersion == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.templateVersion);
        }
        if (value.sn == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.sn);
        }
        // version is always bound as a number, with no NULL branch, unlike the other six columns.
        stmt.bindLong(5, value.version);
        if (value.parameters == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.parameters);
        }
        if (value.updateTime == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.updateTime);
        }
      }
    };
    this.__deletionAdapterOfSettingHistory = new EntityDeletionOrUpdateAdapter<SettingHistory>(__db) {
      @Override
      protected String createQuery() {
        return "DELETE FROM `T_SETTING_HISTORY` WHERE `ID` = ?";
      }

      @Override
      protected void bind(SupportSQLiteStatement stmt, SettingHistory value) {
        // A null id binds NULL, and in SQL `ID` = NULL matches no row, so deleting such an entity
        // removes nothing.
        if (value.id == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindLong(1, value.id);
        }
      }
    };
    this.__updateAdapterOfSettingHistory = new EntityDeletionOrUpdateAdapter<SettingHistory>(__db) {
      @Override
      protected String createQuery() {
        // With OR ABORT, a constraint conflict aborts this statement, and the resulting exception
        // ends the surrounding transaction without marking it successful.
        return "UPDATE OR ABORT `T_SETTING_HISTORY` SET `ID` = ?,`APP` = ?,`TEMPLATE_VERSION` = ?,`SN` = ?,`VERSION` = ?,`PARAMETERS` = ?,`UPDATE_TIME` = ? WHERE `ID` = ?";
      }

      @Override
      protected void bind(SupportSQLiteStatement stmt, SettingHistory value) {
        if (value.id == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindLong(1, value.id);
        }
        if (value.app == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.app);
        }
        if (value.templateVersion == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.templateVersion);
        }
        if (value.sn == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.sn);
        }
        stmt.bindLong(5, value.version);
        if (value.parameters == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.parameters);
        }
        if (value.updateTime == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.updateTime);
        }
        // Placeholder 8 is the WHERE key and comes from the same id as placeholder 1, so the row
        // is found by its ID and its ID is rewritten with the same value.
        if (value.id == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindLong(8, value.id);
        }
      }
    };
    // Compiled once and lent out through acquire and release, so deleteAll does not recompile its
    // DELETE on every call.
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM T_SETTING_HISTORY";
        return _query;
      }
    };
  }

  @Override
  public void insert(SettingHistory... settings) {
    // Room's check that this blocking call is not made inside a suspending transaction on the same
    // database.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Inserts the entities in array order; an empty varargs array runs no statement and commits
      // an empty transaction.
      __insertionAdapterOfSettingHistory.insert(settings);
      // Reached only when every insert succeeded; if one throws, endTransaction rolls back the
      // rows already inserted in this call.
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(SettingHistory... settings) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // The count of deleted rows is discarded, so entities with no matching ID are skipped
      // without any signal to the caller.
      __deletionAdapterOfSettingHistory.handleMultiple(settings);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void update(SettingHistory... settings) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // The count of updated rows is discarded; an entity whose ID matches no row changes nothing
      // and raises no error.
      __updateAdapterOfSettingHistory.handleMultiple(settings);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteAll() {
    __db.assertNotSuspendingTransaction();
    // The borrowed statement is returned in the outer finally, even when the transaction or the
    // delete throws.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
    try {
      __db.beginTransaction();
      try {
        // Removes every row in the table; the number of deleted rows is not returned.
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
  public List<SettingHistory> getSettingHistory() {
    // Sorted by UPDATE_TIME, the value written with bindString; SQLite treats NULL as smallest, so
    // rows without an update time come last.
    final String _sql = "SELECT * FROM T_SETTING_HISTORY ORDER BY UPDATE_TIME DESC";
    // No bind arguments; the pooled query object is released in the finally block together with
    // the cursor.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    // The cursor is not copied and has no cancellation signal.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column indexes are looked up by name once, before the loop; a missing column throws
      // IllegalArgumentException.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "ID");
      final int _cursorIndexOfApp = CursorUtil.getColumnIndexOrThrow(_cursor, "APP");
      final int _cursorIndexOfTemplateVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "TEMPLATE_VERSION");
      final int _cursorIndexOfSn = CursorUtil.getColumnIndexOrThrow(_cursor, "SN");
      final int _cursorIndexOfVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "VERSION");
      final int _cursorIndexOfParameters = CursorUtil.getColumnIndexOrThrow(_cursor, "PARAMETERS");
      final int _cursorIndexOfUpdateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "UPDATE_TIME");
      // Sized from the cursor's row count; an empty table yields an empty list, not null.
      final List<SettingHistory> _result = new ArrayList<SettingHistory>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final SettingHistory _item;
        _item = new SettingHistory();
        if (_cursor.isNull(_cursorIndexOfId)) {
          _item.id = null;
        } else {
          _item.id = _cursor.getLong(_cursorIndexOfId);
        }
        if (_cursor.isNull(_cursorIndexOfApp)) {
          _item.app = null;
        } else {
          _item.app = _cursor.getString(_cursorIndexOfApp);
        }
        if (_cursor.isNull(_cursorIndexOfTemplateVersion)) {
          _item.templateVersion = null;
        } else {
          _item.templateVersion = _cursor.getString(_cursorIndexOfTemplateVersion);
        }
        if (_cursor.isNull(_cursorIndexOfSn)) {
          _item.sn = null;
        } else {
          _item.sn = _cursor.getString(_cursorIndexOfSn);
        }
        // Read with getLong and no isNull check, matching the insert side, where version is always
        // bound as a number.
        _item.version = _cursor.getLong(_cursorIndexOfVersion);
        if (_cursor.isNull(_cursorIndexOfParameters)) {
          _item.parameters = null;
        } else {
          _item.parameters = _cursor.getString(_cursorIndexOfParameters);
        }
        if (_cursor.isNull(_cursorIndexOfUpdateTime)) {
          _item.updateTime = null;
        } else {
          _item.updateTime = _cursor.getString(_cursorIndexOfUpdateTime);
        }
        _result.add(_item);
      }
      return _result;
    } finally {
      // Closing the cursor and releasing the statement in finally keeps both from leaking when
      // mapping a row throws.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public int getHistoryCount() {
    final String _sql = "SELECT count(*) FROM T_SETTING_HISTORY";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _result;
      // count(*) returns exactly one row, so the branch that returns 0 is only a fallback for a
      // cursor with no rows.
      if(_cursor.moveToFirst()) {
        _result = _cursor.getInt(0);
      } else {
        _result = 0;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // An empty list: no column of this table needs a type converter.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
