/*
 * Implements DiscoveredTerminalDao with Room, turning each DAO call into SQL against
 * discovered_terminal and, for the joined queries, terminal_channel, terminal_service and
 * device_access. The constructor builds insert, replace, delete and update adapters and four
 * shared UPDATE statements once, all tied to the single RoomDatabase it receives. Every write
 * method wraps its adapter or statement in a transaction, so a batch commits or rolls back as a
 * whole. The blocking reads bind their arguments, run a pooled RoomSQLiteQuery, copy each cursor
 * row into new entity objects, then close the cursor and release the query. The observe methods
 * instead return LiveData that reruns one bound query whenever a listed table changes, grouping
 * the rows into an ordered map from each terminal to its channels or services.
 */
package com.selveto.hyperterminal.data.terminal;

import android.database.Cursor;

import androidx.lifecycle.LiveData;
import androidx.room.AmbiguousColumnResolver;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.util.StringUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.selveto.hyperterminal.data.channel.TerminalChannel;
import com.selveto.hyperterminal.data.service.TerminalService;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;

/**
 * Per-call state lives only in local cursors and pooled queries. The adapters and shared
 * statements are built once in the constructor and reused for the life of this object, so any
 * number of calls can go through one instance.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class DiscoveredTerminalDao_Impl implements DiscoveredTerminalDao {
  // The source of transactions, cursors and the invalidation tracker. Every method works through
  // this one database, and the LiveData methods also use it to learn when their tables change.
  private final RoomDatabase __db;

  // Used only by insert. INSERT OR FAIL makes a row whose key already exists throw. Because insert
  // runs the whole array inside one transaction, rows already written earlier in that same call
  // are rolled back as well.
  private final EntityInsertionAdapter<DiscoveredTerminal> __insertionAdapterOfDiscoveredTerminal;

  // Used only by insertOrUpdate. INSERT OR REPLACE removes any row that conflicts on a unique key
  // and then writes the new object in full. Fields left null in the object therefore overwrite
  // stored values, firstDiscoverTime included, instead of keeping them.
  private final EntityInsertionAdapter<DiscoveredTerminal> __insertionAdapterOfDiscoveredTerminal_1;

  // Deletes by sn alone. Every other field of the passed object is ignored, so a partly filled
  // object with the right sn is enough.
  private final EntityDeletionOrUpdateAdapter<DiscoveredTerminal> __deletionAdapterOfDiscoveredTerminal;

  // Rewrites all nine columns of the row whose sn equals the object's sn. Nothing is merged: null
  // fields become NULL in the table.
  private final EntityDeletionOrUpdateAdapter<DiscoveredTerminal> __updateAdapterOfDiscoveredTerminal;

  // Sets only the alias of one terminal; it is shared by all calls to updateTerminalAlias.
  private final SharedSQLiteStatement __preparedStmtOfUpdateTerminalAlias;

  // Moves only lastDiscoverTime forward or back. That column is what the freshness windows in the
  // queries below compare against.
  private final SharedSQLiteStatement __preparedStmtOfRefreshTerminal;

  // Sets protocolVersion for one sn; it is used by updateProtocolVersion.
  private final SharedSQLiteStatement __preparedStmtOfUpdateProtocolVersion;

  // Sets protocolVersion through terminal_channel addresses, so it can reach several terminals at
  // once.
  private final SharedSQLiteStatement __preparedStmtOfUpdateProtocolVersionByAddress;

  public DiscoveredTerminalDao_Impl(RoomDatabase __db) {
    // Stored first because every adapter and shared statement built below is created against this
    // same database.
    this.__db = __db;
    // createQuery supplies the SQL text and bind fills its placeholders for one entity. The
    // adapter runs this pair once for each object handed to insert.
    this.__insertionAdapterOfDiscoveredTerminal = new EntityInsertionAdapter<DiscoveredTerminal>(__db) {
      @Override
      protected String createQuery() {
        // The column order here fixes the placeholder numbers 1 to 9 that bind uses, so the two
        // lists must stay in the same order.
        return "INSERT OR FAIL INTO `discovered_terminal` (`sn`,`model`,`alias`,`status`,`isCommunicationDevice`,`isPeripheral`,`firstDiscoverTime`,`lastDiscoverTime`,`protocolVersion`) VALUES (?,?,?,?,?,?,?,?,?)";
      }

      @Override
      protected void bind(SupportSQLiteStatement statement, DiscoveredTerminal value) {
        // Each boxed or String field is checked first, so a null becomes SQL NULL instead of
        // causing an unboxing NullPointerException in bindLong or a failed bindString.
        if (value.sn == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, value.sn);
        }
        if (value.model == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, value.model);
        }
        if (value.alias == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, value.alias);
        }
        // status and the two is flags are boxed integers written through bindLong. A status of 1,
        // for example, is stored as the integer 1, and that is the value the status = 1 filters
        // below look for.
        if (value.status == null) {
          statement.bindNull(4);
        } else {
          statement.bindLong(4, value.status);
        }
        if (value.isCommunicationDevice == null) {
          statement.bindNull(5);
        } else {
          statement.bindLong(5, value.isCommunicationDevice);
        }
        if (value.isPeripheral == null) {
          statement.bindNull(6);
        } else {
          statement.bindLong(6, value.isPeripheral);
        }
        // Both discovery times are written as given. The freshness filters below subtract
        // lastDiscoverTime from the current time in milliseconds, so those queries treat these
        // values as milliseconds.
        if (value.firstDiscoverTime == null) {
          statement.bindNull(7);
        } else {
          statement.bindLong(7, value.firstDiscoverTime);
        }
        if (value.lastDiscoverTime == null) {
          statement.bindNull(8);
        } else {
          statement.bindLong(8, value.lastDiscoverTime);
        }
        if (value.protocolVersion == null) {
          statement.bindNull(9);
        } else {
          statement.bindString(9, value.protocolVersion);
        }
      }
    };
    // Binds exactly like the OR FAIL adapter above. Only the conflict clause in createQuery
    // differs, and that clause decides whether insert or insertOrUpdate is being used.
    this.__insertionAdapterOfDiscoveredTerminal_1 = new EntityInsertionAdapter<DiscoveredTerminal>(__db) {
      @Override
      protected String createQuery() {
        return "INSERT OR REPLACE INTO `discovered_terminal` (`sn`,`model`,`alias`,`status`,`isCommunicationDevice`,`isPeripheral`,`firstDiscoverTime`,`lastDiscoverTime`,`protocolVersion`) VALUES (?,?,?,?,?,?,?,?,?)";
      }

      @Override
      protected void bind(SupportSQLiteStatement statement, DiscoveredTerminal value) {
        if (value.sn == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, value.sn);
        }
        if (value.model == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, value.model);
        }
        if (value.alias == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, value.alias);
        }
        if (value.status == null) {
          statement.bindNull(4);
        } else {
          statement.bindLong(4, value.status);
        }
        if (value.isCommunicationDevice == null) {
          statement.bindNull(5);
        } else {
          statement.bindLong(5, value.isCommunicationDevice);
        }
        if (value.isPeripheral == null) {
          statement.bindNull(6);
        } else {
          statement.bindLong(6, value.isPeripheral);
        }
        if (value.firstDiscoverTime == null) {
          statement.bindNull(7);
        } else {
          statement.bindLong(7, value.firstDiscoverTime);
        }
        if (value.lastDiscoverTime == null) {
          statement.bindNull(8);
        } else {
          statement.bindLong(8, value.lastDiscoverTime);
        }
        if (value.protocolVersion == null) {
          statement.bindNull(9);
        } else {
          statement.bindString(9, value.protocolVersion);
        }
      }
    };
    // Binds just the key for each object and runs one DELETE per element.
    this.__deletionAdapterOfDiscoveredTerminal = new EntityDeletionOrUpdateAdapter<DiscoveredTerminal>(__db) {
      @Override
      protected String createQuery() {
        return "DELETE FROM `discovered_terminal` WHERE `sn` = ?";
      }

      @Override
      protected void bind(SupportSQLiteStatement statement, DiscoveredTerminal value) {
        // A null sn gives WHERE sn = NULL, which SQL never treats as true, so deleting such an
        // object removes nothing.
        if (value.sn == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, value.sn);
        }
      }
    };
    // Binds all nine columns as new values, then binds the key again for the WHERE clause.
    this.__updateAdapterOfDiscoveredTerminal = new EntityDeletionOrUpdateAdapter<DiscoveredTerminal>(__db) {
      @Override
      protected String createQuery() {
        // OR ABORT makes a constraint violation throw. The update method's transaction then ends
        // unmarked, so the whole batch is rolled back.
        return "UPDATE OR ABORT `discovered_terminal` SET `sn` = ?,`model` = ?,`alias` = ?,`status` = ?,`isCommunicationDevice` = ?,`isPeripheral` = ?,`firstDiscoverTime` = ?,`lastDiscoverTime` = ?,`protocolVersion` = ? WHERE `sn` = ?";
      }

      @Override
      protected void bind(SupportSQLiteStatement statement, DiscoveredTerminal value) {
        if (value.sn == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, value.sn);
        }
        if (value.model == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, value.model);
        }
        if (value.alias == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, value.alias);
        }
        if (value.status == null) {
          statement.bindNull(4);
        } else {
          statement.bindLong(4, value.status);
        }
        if (value.isCommunicationDevice == null) {
          statement.bindNull(5);
        } else {
          statement.bindLong(5, value.isCommunicationDevice);
        }
        if (value.isPeripheral == null) {
          statement.bindNull(6);
        } else {
          statement.bindLong(6, value.isPeripheral);
        }
        if (value.firstDiscoverTime == null) {
          statement.bindNull(7);
        } else {
          statement.bindLong(7, value.firstDiscoverTime);
        }
        if (value.lastDiscoverTime == null) {
          statement.bindNull(8);
        } else {
          statement.bindLong(8, value.lastDiscoverTime);
        }
        if (value.protocolVersion == null) {
          statement.bindNull(9);
        } else {
          statement.bindString(9, value.protocolVersion);
        }
        // Placeholder 10 is the WHERE key and gets the same sn as placeholder 1. The row is
        // therefore found by the object's current sn, and an object whose sn is not stored updates
        // no row.
        if (value.sn == null) {
          statement.bindNull(10);
        } else {
          statement.bindString(10, value.sn);
        }
      }
    };
    // Placeholder 1 is the new alias and placeholder 2 the sn; updateTerminalAlias binds them in
    // that order.
    this.__preparedStmtOfUpdateTerminalAlias = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "UPDATE discovered_terminal SET alias = ? WHERE sn = ?";
        return _query;
      }
    };
    // Only lastDiscoverTime changes, so status and the other columns keep whatever the last insert
    // or update wrote.
    this.__preparedStmtOfRefreshTerminal = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "UPDATE discovered_terminal SET lastDiscoverTime = ? WHERE sn = ?";
        return _query;
      }
    };
    // Targets exactly one sn. updateProtocolVersionByAddress below reaches terminals through their
    // channel addresses instead.
    this.__preparedStmtOfUpdateProtocolVersion = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "UPDATE discovered_terminal SET protocolVersion = ? WHERE sn = ?";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateProtocolVersionByAddress = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // The subquery gathers the sn of every terminal_channel row at the given address. One call
        // can therefore update several terminals, or none when no channel has that address.
        final String _query = "UPDATE discovered_terminal SET protocolVersion = ? WHERE sn IN (SELECT sn FROM terminal_channel WHERE address = ?)";
        return _query;
      }
    };
  }

  @Override
  public void insert(final DiscoveredTerminal... discoveredTerminal) {
    // These blocking calls cannot run inside a coroutine-based suspending transaction, and this
    // check throws early if one is active on the calling thread.
    __db.assertNotSuspendingTransaction();
    // One transaction covers the whole array, so a failure on any element undoes the ones before
    // it.
    __db.beginTransaction();
    try {
      // Runs the OR FAIL statement once per element, in array order. An empty array writes nothing
      // and simply commits an empty transaction.
      __insertionAdapterOfDiscoveredTerminal.insert(discoveredTerminal);
      // Reached only when every row was written. If any insert throws, endTransaction in the
      // finally runs without this mark and the whole batch is rolled back.
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insertOrUpdate(final DiscoveredTerminal... discoveredTerminal) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Same transaction shape as insert, but a conflicting sn replaces the stored row instead of
      // failing the batch.
      __insertionAdapterOfDiscoveredTerminal_1.insert(discoveredTerminal);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(final DiscoveredTerminal... discoveredTerminal) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // handleMultiple runs the DELETE once per element. The count of deleted rows is not
      // returned, so missing terminals go unnoticed.
      __deletionAdapterOfDiscoveredTerminal.handleMultiple(discoveredTerminal);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void update(final DiscoveredTerminal... discoveredTerminal) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Runs the full-row UPDATE for each element. An element whose sn matches no row changes
      // nothing and raises no error.
      __updateAdapterOfDiscoveredTerminal.handleMultiple(discoveredTerminal);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void updateTerminalAlias(final String sn, final String alias) {
    __db.assertNotSuspendingTransaction();
    // acquire hands out the shared compiled statement. It has to be handed back with release, and
    // the outer finally below does that.
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateTerminalAlias.acquire();
    // alias is bound to placeholder 1 (the SET value) and sn to placeholder 2 (the WHERE key), the
    // reverse of the parameter order.
    int _argIndex = 1;
    if (alias == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, alias);
    }
    _argIndex = 2;
    if (sn == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, sn);
    }
    try {
      // Running even this single statement in a transaction means Room's invalidation tracker sees
      // the write when the transaction ends, which reruns the LiveData queries that list
      // discovered_terminal.
      __db.beginTransaction();
      try {
        // The affected-row count is discarded, so an sn that matches no row is a silent no-op. A
        // null sn matches nothing either.
        _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
      } finally {
        __db.endTransaction();
      }
    } finally {
      __preparedStmtOfUpdateTerminalAlias.release(_stmt);
    }
  }

  @Override
  public void refreshTerminal(final String sn, final long time) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfRefreshTerminal.acquire();
    int _argIndex = 1;
    // time is a primitive long, so unlike the string arguments it needs no null branch.
    _stmt.bindLong(_argIndex, time);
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
      __preparedStmtOfRefreshTerminal.release(_stmt);
    }
  }

  @Override
  public void updateProtocolVersion(final String sn, final String protocolVersion) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateProtocolVersion.acquire();
    int _argIndex = 1;
    if (protocolVersion == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, protocolVersion);
    }
    _argIndex = 2;
    if (sn == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, sn);
    }
    try {
      __db.beginTransaction();
      try {
        // The affected-row count is ignored here as well. Callers cannot tell whether the sn
        // existed.
        _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
      } finally {
        __db.endTransaction();
      }
    } finally {
      __preparedStmtOfUpdateProtocolVersion.release(_stmt);
    }
  }

  @Override
  public void updateProtocolVersionByAddress(final String address, final String protocolVersion) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateProtocolVersionByAddress.acquire();
    int _argIndex = 1;
    // protocolVersion goes to placeholder 1 and address to placeholder 2, matching the SQL even
    // though the parameters are declared the other way round.
    if (protocolVersion == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, protocolVersion);
    }
    _argIndex = 2;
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
      __preparedStmtOfUpdateProtocolVersionByAddress.release(_stmt);
    }
  }

  @Override
  public List<DiscoveredTerminal> getDiscoveredTerminalList() {
    final String _sql = "SELECT * FROM discovered_terminal";
    // Takes a pooled query object sized for zero arguments. The finally block returns it to the
    // pool.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column positions are looked up once before the loop. getColumnIndexOrThrow fails at once
      // if the table lacks a column the entity expects.
      final int _cursorIndexOfSn = CursorUtil.getColumnIndexOrThrow(_cursor, "sn");
      final int _cursorIndexOfModel = CursorUtil.getColumnIndexOrThrow(_cursor, "model");
      final int _cursorIndexOfAlias = CursorUtil.getColumnIndexOrThrow(_cursor, "alias");
      final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
      final int _cursorIndexOfIsCommunicationDevice = CursorUtil.getColumnIndexOrThrow(_cursor, "isCommunicationDevice");
      final int _cursorIndexOfIsPeripheral = CursorUtil.getColumnIndexOrThrow(_cursor, "isPeripheral");
      final int _cursorIndexOfFirstDiscoverTime = CursorUtil.getColumnIndexOrThrow(_cursor, "firstDiscoverTime");
      final int _cursorIndexOfLastDiscoverTime = CursorUtil.getColumnIndexOrThrow(_cursor, "lastDiscoverTime");
      final int _cursorIndexOfProtocolVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "protocolVersion");
      // The list is presized from the row count, so filling it never needs to grow the backing
      // array.
      final List<DiscoveredTerminal> _result = new ArrayList<DiscoveredTerminal>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final DiscoveredTerminal _item;
        _item = new DiscoveredTerminal();
        // Each column is tested with isNull first, so a NULL stays null in the object instead of
        // becoming 0 or an empty string.
        if (_cursor.isNull(_cursorIndexOfSn)) {
          _item.sn = null;
        } else {
          _item.sn = _cursor.getString(_cursorIndexOfSn);
        }
        if (_cursor.isNull(_cursorIndexOfModel)) {
          _item.model = null;
        } else {
          _item.model = _cursor.getString(_cursorIndexOfModel);
        }
        if (_cursor.isNull(_cursorIndexOfAlias)) {
          _item.alias = null;
        } else {
          _item.alias = _cursor.getString(_cursorIndexOfAlias);
        }
        // status and the flag columns are read with getInt into boxed Integer fields, while the
        // two time columns use getLong.
        if (_cursor.isNull(_cursorIndexOfStatus)) {
          _item.status = null;
        } else {
          _item.status = _cursor.getInt(_cursorIndexOfStatus);
        }
        if (_cursor.isNull(_cursorIndexOfIsCommunicationDevice)) {
          _item.isCommunicationDevice = null;
        } else {
          _item.isCommunicationDevice = _cursor.getInt(_cursorIndexOfIsCommunicationDevice);
        }
        if (_cursor.isNull(_cursorIndexOfIsPeripheral)) {
          _item.isPeripheral = null;
        } else {
          _item.isPeripheral = _cursor.getInt(_cursorIndexOfIsPeripheral);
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
        if (_cursor.isNull(_cursorIndexOfProtocolVersion)) {
          _item.protocolVersion = null;
        } else {
          _item.protocolVersion = _cursor.getString(_cursorIndexOfProtocolVersion);
        }
        _result.add(_item);
      }
      // An empty table gives an empty list; this method never returns null.
      return _result;
    } finally {
      // Runs even when mapping throws: the cursor is closed and the query goes back to the pool.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<DiscoveredTerminal> getDiscoveredCurrentTerminalList() {
    // strftime('%s','now') gives whole seconds, and times 1000 turns them into milliseconds. With
    // now at 5,000 s (5,000,000 ms), a lastDiscoverTime of 4,975,000 gives 25,000 < 30,000 and is
    // kept, while 4,960,000 gives 40,000 and is dropped. A NULL lastDiscoverTime makes the
    // comparison NULL, so such rows are dropped too.
    final String _sql = "SELECT * FROM discovered_terminal WHERE status = 1 AND (strftime('%s', 'now') * 1000) - lastDiscoverTime < 30000";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfSn = CursorUtil.getColumnIndexOrThrow(_cursor, "sn");
      final int _cursorIndexOfModel = CursorUtil.getColumnIndexOrThrow(_cursor, "model");
      final int _cursorIndexOfAlias = CursorUtil.getColumnIndexOrThrow(_cursor, "alias");
      final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
      final int _cursorIndexOfIsCommunicationDevice = CursorUtil.getColumnIndexOrThrow(_cursor, "isCommunicationDevice");
      final int _cursorIndexOfIsPeripheral = CursorUtil.getColumnIndexOrThrow(_cursor, "isPeripheral");
      final int _cursorIndexOfFirstDiscoverTime = CursorUtil.getColumnIndexOrThrow(_cursor, "firstDiscoverTime");
      final int _cursorIndexOfLastDiscoverTime = CursorUtil.getColumnIndexOrThrow(_cursor, "lastDiscoverTime");
      final int _cursorIndexOfProtocolVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "protocolVersion");
      final List<DiscoveredTerminal> _result = new ArrayList<DiscoveredTerminal>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final DiscoveredTerminal _item;
        _item = new DiscoveredTerminal();
        if (_cursor.isNull(_cursorIndexOfSn)) {
          _item.sn = null;
        } else {
          _item.sn = _cursor.getString(_cursorIndexOfSn);
        }
        if (_cursor.isNull(_cursorIndexOfModel)) {
          _item.model = null;
        } else {
          _item.model = _cursor.getString(_cursorIndexOfModel);
        }
        if (_cursor.isNull(_cursorIndexOfAlias)) {
          _item.alias = null;
        } else {
          _item.alias = _cursor.getString(_cursorIndexOfAlias);
        }
        if (_cursor.isNull(_cursorIndexOfStatus)) {
          _item.status = null;
        } else {
          _item.status = _cursor.getInt(_cursorIndexOfStatus);
        }
        if (_cursor.isNull(_cursorIndexOfIsCommunicationDevice)) {
          _item.isCommunicationDevice = null;
        } else {
          _item.isCommunicationDevice = _cursor.getInt(_cursorIndexOfIsCommunicationDevice);
        }
        if (_cursor.isNull(_cursorIndexOfIsPeripheral)) {
          _item.isPeripheral = null;
        } else {
          _item.isPeripheral = _cursor.getInt(_cursorIndexOfIsPeripheral);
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

  @Override
  public DiscoveredTerminal getDiscoveredTerminalBySn(final String sn) {
    // The ORDER BY and LIMIT 1 keep the result to a single row even if more than one row were to
    // match.
    final String _sql = "SELECT * FROM discovered_terminal WHERE sn = ? ORDER BY lastDiscoverTime DESC LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null sn binds NULL, and sn = NULL is never true, so the method returns null.
    if (sn == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, sn);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfSn = CursorUtil.getColumnIndexOrThrow(_cursor, "sn");
      final int _cursorIndexOfModel = CursorUtil.getColumnIndexOrThrow(_cursor, "model");
      final int _cursorIndexOfAlias = CursorUtil.getColumnIndexOrThrow(_cursor, "alias");
      final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
      final int _cursorIndexOfIsCommunicationDevice = CursorUtil.getColumnIndexOrThrow(_cursor, "isCommunicationDevice");
      final int _cursorIndexOfIsPeripheral = CursorUtil.getColumnIndexOrThrow(_cursor, "isPeripheral");
      final int _cursorIndexOfFirstDiscoverTime = CursorUtil.getColumnIndexOrThrow(_cursor, "firstDiscoverTime");
      final int _cursorIndexOfLastDiscoverTime = CursorUtil.getColumnIndexOrThrow(_cursor, "lastDiscoverTime");
      final int _cursorIndexOfProtocolVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "protocolVersion");
      final DiscoveredTerminal _result;
      // moveToFirst is false when no row matched, and that case becomes a null result instead of
      // an exception.
      if(_cursor.moveToFirst()) {
        _result = new DiscoveredTerminal();
        if (_cursor.isNull(_cursorIndexOfSn)) {
          _result.sn = null;
        } else {
          _result.sn = _cursor.getString(_cursorIndexOfSn);
        }
        if (_cursor.isNull(_cursorIndexOfModel)) {
          _result.model = null;
        } else {
          _result.model = _cursor.getString(_cursorIndexOfModel);
        }
        if (_cursor.isNull(_cursorIndexOfAlias)) {
          _result.alias = null;
        } else {
          _result.alias = _cursor.getString(_cursorIndexOfAlias);
        }
        if (_cursor.isNull(_cursorIndexOfStatus)) {
          _result.status = null;
        } else {
          _result.status = _cursor.getInt(_cursorIndexOfStatus);
        }
        if (_cursor.isNull(_cursorIndexOfIsCommunicationDevice)) {
          _result.isCommunicationDevice = null;
        } else {
          _result.isCommunicationDevice = _cursor.getInt(_cursorIndexOfIsCommunicationDevice);
        }
        if (_cursor.isNull(_cursorIndexOfIsPeripheral)) {
          _result.isPeripheral = null;
        } else {
          _result.isPeripheral = _cursor.getInt(_cursorIndexOfIsPeripheral);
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
        if (_cursor.isNull(_cursorIndexOfProtocolVersion)) {
          _result.protocolVersion = null;
        } else {
          _result.protocolVersion = _cursor.getString(_cursorIndexOfProtocolVersion);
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
  public DiscoveredTerminal getDiscoveredTerminalByAddress(final String address) {
    // If several channels at this address belong to different terminals, the one with the latest
    // lastDiscoverTime wins. In SQLite NULL sorts below every value, so terminals with a NULL time
    // come last in DESC order.
    final String _sql = "SELECT dt.* FROM discovered_terminal dt INNER JOIN terminal_channel tc ON dt.sn = tc.sn WHERE tc.address = ? ORDER BY dt.lastDiscoverTime DESC LIMIT 1";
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
      final int _cursorIndexOfSn = CursorUtil.getColumnIndexOrThrow(_cursor, "sn");
      final int _cursorIndexOfModel = CursorUtil.getColumnIndexOrThrow(_cursor, "model");
      final int _cursorIndexOfAlias = CursorUtil.getColumnIndexOrThrow(_cursor, "alias");
      final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
      final int _cursorIndexOfIsCommunicationDevice = CursorUtil.getColumnIndexOrThrow(_cursor, "isCommunicationDevice");
      final int _cursorIndexOfIsPeripheral = CursorUtil.getColumnIndexOrThrow(_cursor, "isPeripheral");
      final int _cursorIndexOfFirstDiscoverTime = CursorUtil.getColumnIndexOrThrow(_cursor, "firstDiscoverTime");
      final int _cursorIndexOfLastDiscoverTime = CursorUtil.getColumnIndexOrThrow(_cursor, "lastDiscoverTime");
      final int _cursorIndexOfProtocolVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "protocolVersion");
      final DiscoveredTerminal _result;
      if(_cursor.moveToFirst()) {
        _result = new DiscoveredTerminal();
        if (_cursor.isNull(_cursorIndexOfSn)) {
          _result.sn = null;
        } else {
          _result.sn = _cursor.getString(_cursorIndexOfSn);
        }
        if (_cursor.isNull(_cursorIndexOfModel)) {
          _result.model = null;
        } else {
          _result.model = _cursor.getString(_cursorIndexOfModel);
        }
        if (_cursor.isNull(_cursorIndexOfAlias)) {
          _result.alias = null;
        } else {
          _result.alias = _cursor.getString(_cursorIndexOfAlias);
        }
        if (_cursor.isNull(_cursorIndexOfStatus)) {
          _result.status = null;
        } else {
          _result.status = _cursor.getInt(_cursorIndexOfStatus);
        }
        if (_cursor.isNull(_cursorIndexOfIsCommunicationDevice)) {
          _result.isCommunicationDevice = null;
        } else {
          _result.isCommunicationDevice = _cursor.getInt(_cursorIndexOfIsCommunicationDevice);
        }
        if (_cursor.isNull(_cursorIndexOfIsPeripheral)) {
          _result.isPeripheral = null;
        } else {
          _result.isPeripheral = _cursor.getInt(_cursorIndexOfIsPeripheral);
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
        if (_cursor.isNull(_cursorIndexOfProtocolVersion)) {
          _result.protocolVersion = null;
        } else {
          _result.protocolVersion = _cursor.getString(_cursorIndexOfProtocolVersion);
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
  public List<DiscoveredTerminal> getDiscoverTerminalByService(final String service) {
    // The WHERE conditions on ts also drop terminals that have no service row, so the LEFT JOIN
    // returns only matches. A terminal with two enabled services of the same type yields two rows
    // and appears twice in the list.
    final String _sql = "SELECT dt.* FROM discovered_terminal dt LEFT JOIN terminal_service ts ON dt.sn = ts.sn WHERE ts.serviceType = ? AND ts.isEnabled = 1 AND dt.status = 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (service == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, service);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfSn = CursorUtil.getColumnIndexOrThrow(_cursor, "sn");
      final int _cursorIndexOfModel = CursorUtil.getColumnIndexOrThrow(_cursor, "model");
      final int _cursorIndexOfAlias = CursorUtil.getColumnIndexOrThrow(_cursor, "alias");
      final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
      final int _cursorIndexOfIsCommunicationDevice = CursorUtil.getColumnIndexOrThrow(_cursor, "isCommunicationDevice");
      final int _cursorIndexOfIsPeripheral = CursorUtil.getColumnIndexOrThrow(_cursor, "isPeripheral");
      final int _cursorIndexOfFirstDiscoverTime = CursorUtil.getColumnIndexOrThrow(_cursor, "firstDiscoverTime");
      final int _cursorIndexOfLastDiscoverTime = CursorUtil.getColumnIndexOrThrow(_cursor, "lastDiscoverTime");
      final int _cursorIndexOfProtocolVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "protocolVersion");
      final List<DiscoveredTerminal> _result = new ArrayList<DiscoveredTerminal>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final DiscoveredTerminal _item;
        _item = new DiscoveredTerminal();
        if (_cursor.isNull(_cursorIndexOfSn)) {
          _item.sn = null;
        } else {
          _item.sn = _cursor.getString(_cursorIndexOfSn);
        }
        if (_cursor.isNull(_cursorIndexOfModel)) {
          _item.model = null;
        } else {
          _item.model = _cursor.getString(_cursorIndexOfModel);
        }
        if (_cursor.isNull(_cursorIndexOfAlias)) {
          _item.alias = null;
        } else {
          _item.alias = _cursor.getString(_cursorIndexOfAlias);
        }
        if (_cursor.isNull(_cursorIndexOfStatus)) {
          _item.status = null;
        } else {
          _item.status = _cursor.getInt(_cursorIndexOfStatus);
        }
        if (_cursor.isNull(_cursorIndexOfIsCommunicationDevice)) {
          _item.isCommunicationDevice = null;
        } else {
          _item.isCommunicationDevice = _cursor.getInt(_cursorIndexOfIsCommunicationDevice);
        }
        if (_cursor.isNull(_cursorIndexOfIsPeripheral)) {
          _item.isPeripheral = null;
        } else {
          _item.isPeripheral = _cursor.getInt(_cursorIndexOfIsPeripheral);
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

  @Override
  public List<DiscoveredTerminal> currentPeripheral() {
    // One row comes back per qualifying channel. A terminal with both channel 3 and channel 4
    // passing therefore appears twice. Channels with 8 or more failures drop out, and because !=
    // against a NULL parameter is NULL, a channel with no parameter drops out too.
    final String _sql = "SELECT dt.* FROM discovered_terminal dt , terminal_channel tc where dt.sn = tc.sn AND tc.failCount < 8 AND ((strftime('%s', 'now') * 1000) - dt.lastDiscoverTime < 10000) AND (tc.channel == '3' or tc.channel == '4') AND tc.parameter != 'manual_unreachable'";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfSn = CursorUtil.getColumnIndexOrThrow(_cursor, "sn");
      final int _cursorIndexOfModel = CursorUtil.getColumnIndexOrThrow(_cursor, "model");
      final int _cursorIndexOfAlias = CursorUtil.getColumnIndexOrThrow(_cursor, "alias");
      final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
      final int _cursorIndexOfIsCommunicationDevice = CursorUtil.getColumnIndexOrThrow(_cursor, "isCommunicationDevice");
      final int _cursorIndexOfIsPeripheral = CursorUtil.getColumnIndexOrThrow(_cursor, "isPeripheral");
      final int _cursorIndexOfFirstDiscoverTime = CursorUtil.getColumnIndexOrThrow(_cursor, "firstDiscoverTime");
      final int _cursorIndexOfLastDiscoverTime = CursorUtil.getColumnIndexOrThrow(_cursor, "lastDiscoverTime");
      final int _cursorIndexOfProtocolVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "protocolVersion");
      final List<DiscoveredTerminal> _result = new ArrayList<DiscoveredTerminal>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final DiscoveredTerminal _item;
        _item = new DiscoveredTerminal();
        if (_cursor.isNull(_cursorIndexOfSn)) {
          _item.sn = null;
        } else {
          _item.sn = _cursor.getString(_cursorIndexOfSn);
        }
        if (_cursor.isNull(_cursorIndexOfModel)) {
          _item.model = null;
        } else {
          _item.model = _cursor.getString(_cursorIndexOfModel);
        }
        if (_cursor.isNull(_cursorIndexOfAlias)) {
          _item.alias = null;
        } else {
          _item.alias = _cursor.getString(_cursorIndexOfAlias);
        }
        if (_cursor.isNull(_cursorIndexOfStatus)) {
          _item.status = null;
        } else {
          _item.status = _cursor.getInt(_cursorIndexOfStatus);
        }
        if (_cursor.isNull(_cursorIndexOfIsCommunicationDevice)) {
          _item.isCommunicationDevice = null;
        } else {
          _item.isCommunicationDevice = _cursor.getInt(_cursorIndexOfIsCommunicationDevice);
        }
        if (_cursor.isNull(_cursorIndexOfIsPeripheral)) {
          _item.isPeripheral = null;
        } else {
          _item.isPeripheral = _cursor.getInt(_cursorIndexOfIsPeripheral);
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

  @Override
  public LiveData<Map<DiscoveredTerminal, List<TerminalChannel>>> observeCurrentPeripheral() {
    // Unlike currentPeripheral, the 10-second window here is measured on the channel's
    // lastDiscoverTime, not the terminal's. SELECT * returns both tables' columns, including the
    // duplicated names sn, status and the two times.
    final String _sql = "SELECT * FROM discovered_terminal dt JOIN terminal_channel tc ON dt.sn = tc.sn WHERE tc.failCount < 8 AND ((strftime('%s', 'now') * 1000) - tc.lastDiscoverTime < 10000) AND (tc.channel == '3' or tc.channel == '4') AND tc.parameter != 'manual_unreachable'";
    // This query is bound once and reused for every rerun of the LiveData. It is released only in
    // finalize below, not after each run.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // Room reruns the callable whenever either listed table is written. Because 'now' is read only
    // when the query runs, a channel that ages past 10 seconds stays in the map until some write
    // to those tables triggers a rerun.
    return __db.getInvalidationTracker().createLiveData(new String[]{"discovered_terminal",
        "terminal_channel"}, false, new Callable<Map<DiscoveredTerminal, List<TerminalChannel>>>() {
      @Override
      public Map<DiscoveredTerminal, List<TerminalChannel>> call() throws Exception {
        // The callable runs on Room's query executor, not the caller's thread, so it skips the
        // suspending-transaction assertion used by the blocking methods.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // The two tables share column names, so plain name lookup would be ambiguous. The
          // resolver maps each entity's field list to distinct cursor positions: row 0 holds the
          // terminal's nine columns and row 1 the channel's nine, in the order listed here.
          final int[][] _columnIndicesPair = AmbiguousColumnResolver.resolve(_cursor.getColumnNames(), new String[][]{{"sn", "model", "alias", "status", "isCommunicationDevice", "isPeripheral", "firstDiscoverTime", "lastDiscoverTime", "protocolVersion"}, {"sn", "status", "firstDiscoverTime", "lastDiscoverTime", "tcId", "address", "parameter", "channel", "failCount"}});
          // LinkedHashMap keeps terminals in the order their first row arrived from the cursor.
          final Map<DiscoveredTerminal, List<TerminalChannel>> _result = new LinkedHashMap<DiscoveredTerminal, List<TerminalChannel>>();
          while (_cursor.moveToNext()) {
            final DiscoveredTerminal _key;
            _key = new DiscoveredTerminal();
            if (_cursor.isNull(_columnIndicesPair[0][0])) {
              _key.sn = null;
            } else {
              _key.sn = _cursor.getString(_columnIndicesPair[0][0]);
            }
            if (_cursor.isNull(_columnIndicesPair[0][1])) {
              _key.model = null;
            } else {
              _key.model = _cursor.getString(_columnIndicesPair[0][1]);
            }
            if (_cursor.isNull(_columnIndicesPair[0][2])) {
              _key.alias = null;
            } else {
              _key.alias = _cursor.getString(_columnIndicesPair[0][2]);
            }
            if (_cursor.isNull(_columnIndicesPair[0][3])) {
              _key.status = null;
            } else {
              _key.status = _cursor.getInt(_columnIndicesPair[0][3]);
            }
            if (_cursor.isNull(_columnIndicesPair[0][4])) {
              _key.isCommunicationDevice = null;
            } else {
              _key.isCommunicationDevice = _cursor.getInt(_columnIndicesPair[0][4]);
            }
            if (_cursor.isNull(_columnIndicesPair[0][5])) {
              _key.isPeripheral = null;
            } else {
              _key.isPeripheral = _cursor.getInt(_columnIndicesPair[0][5]);
            }
            if (_cursor.isNull(_columnIndicesPair[0][6])) {
              _key.firstDiscoverTime = null;
            } else {
              _key.firstDiscoverTime = _cursor.getLong(_columnIndicesPair[0][6]);
            }
            if (_cursor.isNull(_columnIndicesPair[0][7])) {
              _key.lastDiscoverTime = null;
            } else {
              _key.lastDiscoverTime = _cursor.getLong(_columnIndicesPair[0][7]);
            }
            if (_cursor.isNull(_columnIndicesPair[0][8])) {
              _key.protocolVersion = null;
            } else {
              _key.protocolVersion = _cursor.getString(_columnIndicesPair[0][8]);
            }
            // A new key object is built for each row, so rows group under one entry only if
            // DiscoveredTerminal's equals and hashCode treat the rebuilt objects as equal.
            // Otherwise each row becomes its own entry.
            List<TerminalChannel> _values = _result.get(_key);
            if (_values == null) {
              _values = new ArrayList<TerminalChannel>();
              _result.put(_key, _values);
            }
            // A child is added only if at least one of its columns is non-NULL. A row whose
            // channel columns are all NULL leaves the terminal mapped to an empty list.
            if (!(_cursor.isNull(_columnIndicesPair[1][0]) && _cursor.isNull(_columnIndicesPair[1][1]) && _cursor.isNull(_columnIndicesPair[1][2]) && _cursor.isNull(_columnIndicesPair[1][3]) && _cursor.isNull(_columnIndicesPair[1][4]) && _cursor.isNull(_columnIndicesPair[1][5]) && _cursor.isNull(_columnIndicesPair[1][6]) && _cursor.isNull(_columnIndicesPair[1][7]) && _cursor.isNull(_columnIndicesPair[1][8]))) {
              final TerminalChannel _value;
              _value = new TerminalChannel();
              if (_cursor.isNull(_columnIndicesPair[1][0])) {
                _value.sn = null;
              } else {
                _value.sn = _cursor.getString(_columnIndicesPair[1][0]);
              }
              if (_cursor.isNull(_columnIndicesPair[1][1])) {
                _value.status = null;
              } else {
                _value.status = _cursor.getInt(_columnIndicesPair[1][1]);
              }
              if (_cursor.isNull(_columnIndicesPair[1][2])) {
                _value.firstDiscoverTime = null;
              } else {
                _value.firstDiscoverTime = _cursor.getLong(_columnIndicesPair[1][2]);
              }
              if (_cursor.isNull(_columnIndicesPair[1][3])) {
                _value.lastDiscoverTime = null;
              } else {
                _value.lastDiscoverTime = _cursor.getLong(_columnIndicesPair[1][3]);
              }
              if (_cursor.isNull(_columnIndicesPair[1][4])) {
                _value.tcId = null;
              } else {
                _value.tcId = _cursor.getInt(_columnIndicesPair[1][4]);
              }
              if (_cursor.isNull(_columnIndicesPair[1][5])) {
                _value.address = null;
              } else {
                _value.address = _cursor.getString(_columnIndicesPair[1][5]);
              }
              if (_cursor.isNull(_columnIndicesPair[1][6])) {
                _value.parameter = null;
              } else {
                _value.parameter = _cursor.getString(_columnIndicesPair[1][6]);
              }
              if (_cursor.isNull(_columnIndicesPair[1][7])) {
                _value.channel = null;
              } else {
                _value.channel = _cursor.getInt(_columnIndicesPair[1][7]);
              }
              if (_cursor.isNull(_columnIndicesPair[1][8])) {
                _value.failCount = null;
              } else {
                _value.failCount = _cursor.getInt(_columnIndicesPair[1][8]);
              }
              _values.add(_value);
            }
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      // The bound query has to outlive every rerun, so it goes back to the pool only when this
      // callable is garbage-collected.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  @Override
  public List<DiscoveredTerminal> getAllPeripheralsByChannel(final int channel) {
    // The join returns one row per matching channel, so a terminal with several channel rows of
    // this number appears several times.
    final String _sql = "SELECT * FROM discovered_terminal dt JOIN terminal_channel tc ON dt.sn = tc.sn WHERE tc.channel = ? AND dt.isPeripheral = 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // The int channel is bound as an integer and compared with tc.channel directly.
    _statement.bindLong(_argIndex, channel);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfSn = CursorUtil.getColumnIndexOrThrow(_cursor, "sn");
      final int _cursorIndexOfModel = CursorUtil.getColumnIndexOrThrow(_cursor, "model");
      final int _cursorIndexOfAlias = CursorUtil.getColumnIndexOrThrow(_cursor, "alias");
      final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
      final int _cursorIndexOfIsCommunicationDevice = CursorUtil.getColumnIndexOrThrow(_cursor, "isCommunicationDevice");
      final int _cursorIndexOfIsPeripheral = CursorUtil.getColumnIndexOrThrow(_cursor, "isPeripheral");
      final int _cursorIndexOfFirstDiscoverTime = CursorUtil.getColumnIndexOrThrow(_cursor, "firstDiscoverTime");
      final int _cursorIndexOfLastDiscoverTime = CursorUtil.getColumnIndexOrThrow(_cursor, "lastDiscoverTime");
      final int _cursorIndexOfProtocolVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "protocolVersion");
      final List<DiscoveredTerminal> _result = new ArrayList<DiscoveredTerminal>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final DiscoveredTerminal _item;
        _item = new DiscoveredTerminal();
        if (_cursor.isNull(_cursorIndexOfSn)) {
          _item.sn = null;
        } else {
          _item.sn = _cursor.getString(_cursorIndexOfSn);
        }
        if (_cursor.isNull(_cursorIndexOfModel)) {
          _item.model = null;
        } else {
          _item.model = _cursor.getString(_cursorIndexOfModel);
        }
        if (_cursor.isNull(_cursorIndexOfAlias)) {
          _item.alias = null;
        } else {
          _item.alias = _cursor.getString(_cursorIndexOfAlias);
        }
        if (_cursor.isNull(_cursorIndexOfStatus)) {
          _item.status = null;
        } else {
          _item.status = _cursor.getInt(_cursorIndexOfStatus);
        }
        if (_cursor.isNull(_cursorIndexOfIsCommunicationDevice)) {
          _item.isCommunicationDevice = null;
        } else {
          _item.isCommunicationDevice = _cursor.getInt(_cursorIndexOfIsCommunicationDevice);
        }
        if (_cursor.isNull(_cursorIndexOfIsPeripheral)) {
          _item.isPeripheral = null;
        } else {
          _item.isPeripheral = _cursor.getInt(_cursorIndexOfIsPeripheral);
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

  @Override
  public LiveData<Map<DiscoveredTerminal, List<TerminalService>>> observeCurrentAvailableTerminalServices(
      final String serviceType, final String sn, final List<Integer> channelList,
      final int whitelistEnabled) {
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    // The SQL is assembled at call time because the number of placeholders in the channel IN list
    // depends on the list's size.
    _stringBuilder.append("SELECT * FROM discovered_terminal dt JOIN terminal_service ts ON dt.sn = ts.sn WHERE dt.status = 1 AND dt.sn LIKE ");
    _stringBuilder.append("?");
    _stringBuilder.append(" AND ts.isEnabled = 1 AND ts.serviceType = ");
    _stringBuilder.append("?");
    // A terminal counts as current if it was seen within 30 seconds, or at any time if it is a
    // peripheral. It must also have at least one usable channel from channelList.
    _stringBuilder.append(" AND (((strftime('%s', 'now') * 1000) - dt.lastDiscoverTime < 30000) or dt.isPeripheral = 1) AND (SELECT COUNT(1) FROM terminal_channel tc WHERE tc.sn = dt.sn AND tc.channel IN (");
    // A null list still reserves one placeholder, bound to NULL below, and tc.channel IN (NULL)
    // matches nothing, so no terminal passes. An empty list adds no placeholders, which leaves an
    // IN list that matches no channel.
    final int _inputSize = channelList == null ? 1 : channelList.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    // A usable channel is one with fewer than 8 failures, seen in the last 30 seconds, and not
    // marked manual_unreachable.
    _stringBuilder.append(") AND tc.failCount < 8 AND ((strftime('%s', 'now') * 1000) - tc.lastDiscoverTime < 30000) AND tc.parameter != 'manual_unreachable') > 0 AND (");
    _stringBuilder.append("?");
    // The whitelist test passes when whitelistEnabled is 0, when device_access is empty, or when
    // the terminal's sn is listed there. Only a non-zero flag together with a non-empty table
    // filters anything.
    _stringBuilder.append(" = 0 OR (SELECT COUNT(1) FROM device_access) = 0 OR dt.sn IN (SELECT sn FROM device_access))");
    final String _sql = _stringBuilder.toString();
    // Example: with two channels there are sn, serviceType, two channel slots and the whitelist
    // flag, so _argCount is 3 + 2 = 5.
    final int _argCount = 3 + _inputSize;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    // Placeholders are filled in SQL order, not parameter order: sn (the LIKE pattern) first, then
    // serviceType. Passing '%' as sn matches every terminal, while a null sn matches none.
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
    // Channel values take placeholders 3 onward, one per element, and a null element is bound as
    // NULL.
    if (channelList == null) {
      _statement.bindNull(_argIndex);
    } else {
      for (Integer _item : channelList) {
        if (_item == null) {
          _statement.bindNull(_argIndex);
        } else {
          _statement.bindLong(_argIndex, _item);
        }
        _argIndex ++;
      }
    }
    // The index is recomputed rather than taken from the loop, because a null list never runs the
    // loop. With a null list _inputSize is 1, so the flag still lands at 4, right after the single
    // NULL channel slot.
    _argIndex = 3 + _inputSize;
    _statement.bindLong(_argIndex, whitelistEnabled);
    // All four tables the SQL reads are listed, so a write to any of them, device_access included,
    // reruns the query.
    return __db.getInvalidationTracker().createLiveData(new String[]{"discovered_terminal",
        "terminal_service",
        "terminal_channel",
        "device_access"}, false, new Callable<Map<DiscoveredTerminal, List<TerminalService>>>() {
      @Override
      public Map<DiscoveredTerminal, List<TerminalService>> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Row 0 of the resolved positions holds the terminal's nine columns and row 1 the
          // service's twelve, in the order of these name lists. The readers below index into them
          // by these positions.
          final int[][] _columnIndicesPair = AmbiguousColumnResolver.resolve(_cursor.getColumnNames(), new String[][]{{"sn", "model", "alias", "status", "isCommunicationDevice", "isPeripheral", "firstDiscoverTime", "lastDiscoverTime", "protocolVersion"}, {"sn", "protocolVersion", "tsId", "serviceType", "serviceTypeName", "packageName", "serviceId", "serviceName", "isEnabled", "createTime", "updateTime", "serviceCategory"}});
          final Map<DiscoveredTerminal, List<TerminalService>> _result = new LinkedHashMap<DiscoveredTerminal, List<TerminalService>>();
          while (_cursor.moveToNext()) {
            final DiscoveredTerminal _key;
            _key = new DiscoveredTerminal();
            if (_cursor.isNull(_columnIndicesPair[0][0])) {
              _key.sn = null;
            } else {
              _key.sn = _cursor.getString(_columnIndicesPair[0][0]);
            }
            if (_cursor.isNull(_columnIndicesPair[0][1])) {
              _key.model = null;
            } else {
              _key.model = _cursor.getString(_columnIndicesPair[0][1]);
            }
            if (_cursor.isNull(_columnIndicesPair[0][2])) {
              _key.alias = null;
            } else {
              _key.alias = _cursor.getString(_columnIndicesPair[0][2]);
            }
            if (_cursor.isNull(_columnIndicesPair[0][3])) {
              _key.status = null;
            } else {
              _key.status = _cursor.getInt(_columnIndicesPair[0][3]);
            }
            if (_cursor.isNull(_columnIndicesPair[0][4])) {
              _key.isCommunicationDevice = null;
            } else {
              _key.isCommunicationDevice = _cursor.getInt(_columnIndicesPair[0][4]);
            }
            if (_cursor.isNull(_columnIndicesPair[0][5])) {
              _key.isPeripheral = null;
            } else {
              _key.isPeripheral = _cursor.getInt(_columnIndicesPair[0][5]);
            }
            if (_cursor.isNull(_columnIndicesPair[0][6])) {
              _key.firstDiscoverTime = null;
            } else {
              _key.firstDiscoverTime = _cursor.getLong(_columnIndicesPair[0][6]);
            }
            if (_cursor.isNull(_columnIndicesPair[0][7])) {
              _key.lastDiscoverTime = null;
            } else {
              _key.lastDiscoverTime = _cursor.getLong(_columnIndicesPair[0][7]);
            }
            if (_cursor.isNull(_columnIndicesPair[0][8])) {
              _key.protocolVersion = null;
            } else {
              _key.protocolVersion = _cursor.getString(_columnIndicesPair[0][8]);
            }
            List<TerminalService> _values = _result.get(_key);
            if (_values == null) {
              _values = new ArrayList<TerminalService>();
              _result.put(_key, _values);
            }
            // A service is added only if one of its twelve columns is non-NULL. Because the join
            // is inner, matched rows normally carry service data.
            if (!(_cursor.isNull(_columnIndicesPair[1][0]) && _cursor.isNull(_columnIndicesPair[1][1]) && _cursor.isNull(_columnIndicesPair[1][2]) && _cursor.isNull(_columnIndicesPair[1][3]) && _cursor.isNull(_columnIndicesPair[1][4]) && _cursor.isNull(_columnIndicesPair[1][5]) && _cursor.isNull(_columnIndicesPair[1][6]) && _cursor.isNull(_columnIndicesPair[1][7]) && _cursor.isNull(_columnIndicesPair[1][8]) && _cursor.isNull(_columnIndicesPair[1][9]) && _cursor.isNull(_columnIndicesPair[1][10]) && _cursor.isNull(_columnIndicesPair[1][11]))) {
              final TerminalService _value;
              _value = new TerminalService();
              if (_cursor.isNull(_columnIndicesPair[1][0])) {
                _value.sn = null;
              } else {
                _value.sn = _cursor.getString(_columnIndicesPair[1][0]);
              }
              if (_cursor.isNull(_columnIndicesPair[1][1])) {
                _value.protocolVersion = null;
              } else {
                _value.protocolVersion = _cursor.getString(_columnIndicesPair[1][1]);
              }
              if (_cursor.isNull(_columnIndicesPair[1][2])) {
                _value.tsId = null;
              } else {
                _value.tsId = _cursor.getInt(_columnIndicesPair[1][2]);
              }
              if (_cursor.isNull(_columnIndicesPair[1][3])) {
                _value.serviceType = null;
              } else {
                _value.serviceType = _cursor.getString(_columnIndicesPair[1][3]);
              }
              if (_cursor.isNull(_columnIndicesPair[1][4])) {
                _value.serviceTypeName = null;
              } else {
                _value.serviceTypeName = _cursor.getString(_columnIndicesPair[1][4]);
              }
              if (_cursor.isNull(_columnIndicesPair[1][5])) {
                _value.packageName = null;
              } else {
                _value.packageName = _cursor.getString(_columnIndicesPair[1][5]);
              }
              if (_cursor.isNull(_columnIndicesPair[1][6])) {
                _value.serviceId = null;
              } else {
                _value.serviceId = _cursor.getString(_columnIndicesPair[1][6]);
              }
              if (_cursor.isNull(_columnIndicesPair[1][7])) {
                _value.serviceName = null;
              } else {
                _value.serviceName = _cursor.getString(_columnIndicesPair[1][7]);
              }
              if (_cursor.isNull(_columnIndicesPair[1][8])) {
                _value.isEnabled = null;
              } else {
                _value.isEnabled = _cursor.getInt(_columnIndicesPair[1][8]);
              }
              if (_cursor.isNull(_columnIndicesPair[1][9])) {
                _value.createTime = null;
              } else {
                _value.createTime = _cursor.getLong(_columnIndicesPair[1][9]);
              }
              if (_cursor.isNull(_columnIndicesPair[1][10])) {
                _value.updateTime = null;
              } else {
                _value.updateTime = _cursor.getLong(_columnIndicesPair[1][10]);
              }
              if (_cursor.isNull(_columnIndicesPair[1][11])) {
                _value.serviceCategory = null;
              } else {
                _value.serviceCategory = _cursor.getString(_columnIndicesPair[1][11]);
              }
              _values.add(_value);
            }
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

  @Override
  public LiveData<Map<DiscoveredTerminal, List<TerminalService>>> observeCurrentAvailableTerminalServices(
      final String serviceType, final String serviceId, final String sn,
      final List<Integer> channelList, final int whitelistEnabled) {
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT * FROM discovered_terminal dt JOIN terminal_service ts ON dt.sn = ts.sn WHERE dt.status = 1 AND dt.sn LIKE ");
    _stringBuilder.append("?");
    _stringBuilder.append(" AND ts.isEnabled = 1 AND ts.serviceType = ");
    _stringBuilder.append("?");
    _stringBuilder.append(" AND ts.serviceId = ");
    _stringBuilder.append("?");
    _stringBuilder.append(" AND (((strftime('%s', 'now') * 1000) - dt.lastDiscoverTime < 30000) or dt.isPeripheral = 1) AND (SELECT COUNT(1) FROM terminal_channel tc WHERE tc.sn = dt.sn AND tc.channel IN (");
    final int _inputSize = channelList == null ? 1 : channelList.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(") AND tc.failCount < 8 AND ((strftime('%s', 'now') * 1000) - tc.lastDiscoverTime < 30000) AND tc.parameter != 'manual_unreachable') > 0 AND (");
    _stringBuilder.append("?");
    _stringBuilder.append(" = 0 OR (SELECT COUNT(1) FROM device_access) = 0 OR dt.sn IN (SELECT sn FROM device_access))");
    final String _sql = _stringBuilder.toString();
    // Example: with three channels there are sn, serviceType, serviceId, three channel slots and
    // the flag, so _argCount is 4 + 3 = 7.
    final int _argCount = 4 + _inputSize;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    // The order is sn at 1, serviceType at 2, serviceId at 3, channels from 4, and the whitelist
    // flag last.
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
    if (channelList == null) {
      _statement.bindNull(_argIndex);
    } else {
      for (Integer _item : channelList) {
        if (_item == null) {
          _statement.bindNull(_argIndex);
        } else {
          _statement.bindLong(_argIndex, _item);
        }
        _argIndex ++;
      }
    }
    // With three channels the flag goes to 4 + 3 = 7. With a null list it goes to 5, after the
    // single NULL slot at 4.
    _argIndex = 4 + _inputSize;
    _statement.bindLong(_argIndex, whitelistEnabled);
    return __db.getInvalidationTracker().createLiveData(new String[]{"discovered_terminal",
        "terminal_service",
        "terminal_channel",
        "device_access"}, false, new Callable<Map<DiscoveredTerminal, List<TerminalService>>>() {
      @Override
      public Map<DiscoveredTerminal, List<TerminalService>> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int[][] _columnIndicesPair = AmbiguousColumnResolver.resolve(_cursor.getColumnNames(), new String[][]{{"sn", "model", "alias", "status", "isCommunicationDevice", "isPeripheral", "firstDiscoverTime", "lastDiscoverTime", "protocolVersion"}, {"sn", "protocolVersion", "tsId", "serviceType", "serviceTypeName", "packageName", "serviceId", "serviceName", "isEnabled", "createTime", "updateTime", "serviceCategory"}});
          final Map<DiscoveredTerminal, List<TerminalService>> _result = new LinkedHashMap<DiscoveredTerminal, List<TerminalService>>();
          while (_cursor.moveToNext()) {
            final DiscoveredTerminal _key;
            _key = new DiscoveredTerminal();
            if (_cursor.isNull(_columnIndicesPair[0][0])) {
              _key.sn = null;
            } else {
              _key.sn = _cursor.getString(_columnIndicesPair[0][0]);
            }
            if (_cursor.isNull(_columnIndicesPair[0][1])) {
              _key.model = null;
            } else {
              _key.model = _cursor.getString(_columnIndicesPair[0][1]);
            }
            if (_cursor.isNull(_columnIndicesPair[0][2])) {
              _key.alias = null;
            } else {
              _key.alias = _cursor.getString(_columnIndicesPair[0][2]);
            }
            if (_cursor.isNull(_columnIndicesPair[0][3])) {
              _key.status = null;
            } else {
              _key.status = _cursor.getInt(_columnIndicesPair[0][3]);
            }
            if (_cursor.isNull(_columnIndicesPair[0][4])) {
              _key.isCommunicationDevice = null;
            } else {
              _key.isCommunicationDevice = _cursor.getInt(_columnIndicesPair[0][4]);
            }
            if (_cursor.isNull(_columnIndicesPair[0][5])) {
              _key.isPeripheral = null;
            } else {
              _key.isPeripheral = _cursor.getInt(_columnIndicesPair[0][5]);
            }
            if (_cursor.isNull(_columnIndicesPair[0][6])) {
              _key.firstDiscoverTime = null;
            } else {
              _key.firstDiscoverTime = _cursor.getLong(_columnIndicesPair[0][6]);
            }
            if (_cursor.isNull(_columnIndicesPair[0][7])) {
              _key.lastDiscoverTime = null;
            } else {
              _key.lastDiscoverTime = _cursor.getLong(_columnIndicesPair[0][7]);
            }
            if (_cursor.isNull(_columnIndicesPair[0][8])) {
              _key.protocolVersion = null;
            } else {
              _key.protocolVersion = _cursor.getString(_columnIndicesPair[0][8]);
            }
            List<TerminalService> _values = _result.get(_key);
            if (_values == null) {
              _values = new ArrayList<TerminalService>();
              _result.put(_key, _values);
            }
            if (!(_cursor.isNull(_columnIndicesPair[1][0]) && _cursor.isNull(_columnIndicesPair[1][1]) && _cursor.isNull(_columnIndicesPair[1][2]) && _cursor.isNull(_columnIndicesPair[1][3]) && _cursor.isNull(_columnIndicesPair[1][4]) && _cursor.isNull(_columnIndicesPair[1][5]) && _cursor.isNull(_columnIndicesPair[1][6]) && _cursor.isNull(_columnIndicesPair[1][7]) && _cursor.isNull(_columnIndicesPair[1][8]) && _cursor.isNull(_columnIndicesPair[1][9]) && _cursor.isNull(_columnIndicesPair[1][10]) && _cursor.isNull(_columnIndicesPair[1][11]))) {
              final TerminalService _value;
              _value = new TerminalService();
              if (_cursor.isNull(_columnIndicesPair[1][0])) {
                _value.sn = null;
              } else {
                _value.sn = _cursor.getString(_columnIndicesPair[1][0]);
              }
              if (_cursor.isNull(_columnIndicesPair[1][1])) {
                _value.protocolVersion = null;
              } else {
                _value.protocolVersion = _cursor.getString(_columnIndicesPair[1][1]);
              }
              if (_cursor.isNull(_columnIndicesPair[1][2])) {
                _value.tsId = null;
              } else {
                _value.tsId = _cursor.getInt(_columnIndicesPair[1][2]);
              }
              if (_cursor.isNull(_columnIndicesPair[1][3])) {
                _value.serviceType = null;
              } else {
                _value.serviceType = _cursor.getString(_columnIndicesPair[1][3]);
              }
              if (_cursor.isNull(_columnIndicesPair[1][4])) {
                _value.serviceTypeName = null;
              } else {
                _value.serviceTypeName = _cursor.getString(_columnIndicesPair[1][4]);
              }
              if (_cursor.isNull(_columnIndicesPair[1][5])) {
                _value.packageName = null;
              } else {
                _value.packageName = _cursor.getString(_columnIndicesPair[1][5]);
              }
              if (_cursor.isNull(_columnIndicesPair[1][6])) {
                _value.serviceId = null;
              } else {
                _value.serviceId = _cursor.getString(_columnIndicesPair[1][6]);
              }
              if (_cursor.isNull(_columnIndicesPair[1][7])) {
                _value.serviceName = null;
              } else {
                _value.serviceName = _cursor.getString(_columnIndicesPair[1][7]);
              }
              if (_cursor.isNull(_columnIndicesPair[1][8])) {
                _value.isEnabled = null;
              } else {
                _value.isEnabled = _cursor.getInt(_columnIndicesPair[1][8]);
              }
              if (_cursor.isNull(_columnIndicesPair[1][9])) {
                _value.createTime = null;
              } else {
                _value.createTime = _cursor.getLong(_columnIndicesPair[1][9]);
              }
              if (_cursor.isNull(_columnIndicesPair[1][10])) {
                _value.updateTime = null;
              } else {
                _value.updateTime = _cursor.getLong(_columnIndicesPair[1][10]);
              }
              if (_cursor.isNull(_columnIndicesPair[1][11])) {
                _value.serviceCategory = null;
              } else {
                _value.serviceCategory = _cursor.getString(_columnIndicesPair[1][11]);
              }
              _values.add(_value);
            }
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

  @Override
  public LiveData<Map<DiscoveredTerminal, List<TerminalService>>> observeCurrentAvailableTerminals(
      final List<Integer> terminalChannels, final int whitelistEnabled) {
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    // Only dt columns are selected, and the channel test sits in a correlated subquery, so each
    // terminal gives at most one row.
    _stringBuilder.append("SELECT dt.* FROM discovered_terminal dt WHERE dt.status = 1 AND (((strftime('%s', 'now') * 1000) - dt.lastDiscoverTime < 30000) or dt.isPeripheral = 1) AND (SELECT COUNT(1) FROM terminal_channel tc WHERE tc.sn = dt.sn AND tc.channel IN (");
    final int _inputSize = terminalChannels == null ? 1 : terminalChannels.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(") AND tc.failCount < 8 AND ((strftime('%s', 'now') * 1000) - tc.lastDiscoverTime < 30000) AND tc.parameter != 'manual_unreachable') > 0 AND (");
    _stringBuilder.append("?");
    _stringBuilder.append(" = 0 OR (SELECT COUNT(1) FROM device_access) = 0 OR dt.sn IN (SELECT sn FROM device_access))");
    final String _sql = _stringBuilder.toString();
    // Channel slots come first and the flag follows them. With two channels the slots are 1 and 2
    // and the flag is at 3.
    final int _argCount = 1 + _inputSize;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    if (terminalChannels == null) {
      _statement.bindNull(_argIndex);
    } else {
      for (Integer _item : terminalChannels) {
        if (_item == null) {
          _statement.bindNull(_argIndex);
        } else {
          _statement.bindLong(_argIndex, _item);
        }
        _argIndex ++;
      }
    }
    // Recomputed so that a null list, which skips the loop, still puts the flag at 2.
    _argIndex = 1 + _inputSize;
    _statement.bindLong(_argIndex, whitelistEnabled);
    // terminal_service is not in the SQL and is not listed, so service changes alone do not rerun
    // this query.
    return __db.getInvalidationTracker().createLiveData(new String[]{"discovered_terminal",
        "terminal_channel",
        "device_access"}, false, new Callable<Map<DiscoveredTerminal, List<TerminalService>>>() {
      @Override
      public Map<DiscoveredTerminal, List<TerminalService>> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfSn = CursorUtil.getColumnIndexOrThrow(_cursor, "sn");
          final int _cursorIndexOfModel = CursorUtil.getColumnIndexOrThrow(_cursor, "model");
          final int _cursorIndexOfAlias = CursorUtil.getColumnIndexOrThrow(_cursor, "alias");
          final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
          final int _cursorIndexOfIsCommunicationDevice = CursorUtil.getColumnIndexOrThrow(_cursor, "isCommunicationDevice");
          final int _cursorIndexOfIsPeripheral = CursorUtil.getColumnIndexOrThrow(_cursor, "isPeripheral");
          final int _cursorIndexOfFirstDiscoverTime = CursorUtil.getColumnIndexOrThrow(_cursor, "firstDiscoverTime");
          final int _cursorIndexOfLastDiscoverTime = CursorUtil.getColumnIndexOrThrow(_cursor, "lastDiscoverTime");
          final int _cursorIndexOfProtocolVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "protocolVersion");
          final int _cursorIndexOfSn_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "sn");
          final int _cursorIndexOfProtocolVersion_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "protocolVersion");
          final Map<DiscoveredTerminal, List<TerminalService>> _result = new LinkedHashMap<DiscoveredTerminal, List<TerminalService>>();
          while (_cursor.moveToNext()) {
            final DiscoveredTerminal _key;
            _key = new DiscoveredTerminal();
            if (_cursor.isNull(_cursorIndexOfSn)) {
              _key.sn = null;
            } else {
              _key.sn = _cursor.getString(_cursorIndexOfSn);
            }
            if (_cursor.isNull(_cursorIndexOfModel)) {
              _key.model = null;
            } else {
              _key.model = _cursor.getString(_cursorIndexOfModel);
            }
            if (_cursor.isNull(_cursorIndexOfAlias)) {
              _key.alias = null;
            } else {
              _key.alias = _cursor.getString(_cursorIndexOfAlias);
            }
            if (_cursor.isNull(_cursorIndexOfStatus)) {
              _key.status = null;
            } else {
              _key.status = _cursor.getInt(_cursorIndexOfStatus);
            }
            if (_cursor.isNull(_cursorIndexOfIsCommunicationDevice)) {
              _key.isCommunicationDevice = null;
            } else {
              _key.isCommunicationDevice = _cursor.getInt(_cursorIndexOfIsCommunicationDevice);
            }
            if (_cursor.isNull(_cursorIndexOfIsPeripheral)) {
              _key.isPeripheral = null;
            } else {
              _key.isPeripheral = _cursor.getInt(_cursorIndexOfIsPeripheral);
            }
            if (_cursor.isNull(_cursorIndexOfFirstDiscoverTime)) {
              _key.firstDiscoverTime = null;
            } else {
              _key.firstDiscoverTime = _cursor.getLong(_cursorIndexOfFirstDiscoverTime);
            }
            if (_cursor.isNull(_cursorIndexOfLastDiscoverTime)) {
              _key.lastDiscoverTime = null;
            } else {
              _key.lastDiscoverTime = _cursor.getLong(_cursorIndexOfLastDiscoverTime);
            }
            if (_cursor.isNull(_cursorIndexOfProtocolVersion)) {
              _key.protocolVersion = null;
            } else {
              _key.protocolVersion = _cursor.getString(_cursorIndexOfProtocolVersion);
            }
            List<TerminalService> _values = _result.get(_key);
            if (_values == null) {
              _values = new ArrayList<TerminalService>();
              _result.put(_key, _values);
            }
            if (!(_cursor.isNull(_cursorIndexOfSn_1) && _cursor.isNull(_cursorIndexOfProtocolVersion_1))) {
              final TerminalService _value;
              _value = new TerminalService();
              if (_cursor.isNull(_cursorIndexOfSn_1)) {
                _value.sn = null;
              } else {
                _value.sn = _cursor.getString(_cursorIndexOfSn_1);
              }
              if (_cursor.isNull(_cursorIndexOfProtocolVersion_1)) {
                _value.protocolVersion = null;
              } else {
                _value.protocolVersion = _cursor.getString(_cursorIndexOfProtocolVersion_1);
              }
              _values.add(_value);
            }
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

  @Override
  public Map<DiscoveredTerminal, List<TerminalService>> getCurrentAvailableTerminals(
      final List<Integer> terminalChannels) {
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT dt.* FROM discovered_terminal dt WHERE dt.status = 1 AND (((strftime('%s', 'now') * 1000) - dt.lastDiscoverTime < 30000) or dt.isPeripheral = 1) AND (SELECT COUNT(1) FROM terminal_channel tc WHERE tc.sn = dt.sn AND tc.channel IN (");
    final int _inputSize = terminalChannels == null ? 1 : terminalChannels.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(") AND tc.failCount < 8 AND ((strftime('%s', 'now') * 1000) - tc.lastDiscoverTime < 30000) AND tc.parameter != 'manual_unreachable') > 0");
    final String _sql = _stringBuilder.toString();
    // Only the channel list takes arguments, so the count equals its size, or 1 for a null list.
    final int _argCount = 0 + _inputSize;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    if (terminalChannels == null) {
      _statement.bindNull(_argIndex);
    } else {
      for (Integer _item : terminalChannels) {
        if (_item == null) {
          _statement.bindNull(_argIndex);
        } else {
          _statement.bindLong(_argIndex, _item);
        }
        _argIndex ++;
      }
    }
    // Checked here because this method, unlike the observe variants, runs its query on the
    // caller's thread.
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfSn = CursorUtil.getColumnIndexOrThrow(_cursor, "sn");
      final int _cursorIndexOfModel = CursorUtil.getColumnIndexOrThrow(_cursor, "model");
      final int _cursorIndexOfAlias = CursorUtil.getColumnIndexOrThrow(_cursor, "alias");
      final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
      final int _cursorIndexOfIsCommunicationDevice = CursorUtil.getColumnIndexOrThrow(_cursor, "isCommunicationDevice");
      final int _cursorIndexOfIsPeripheral = CursorUtil.getColumnIndexOrThrow(_cursor, "isPeripheral");
      final int _cursorIndexOfFirstDiscoverTime = CursorUtil.getColumnIndexOrThrow(_cursor, "firstDiscoverTime");
      final int _cursorIndexOfLastDiscoverTime = CursorUtil.getColumnIndexOrThrow(_cursor, "lastDiscoverTime");
      final int _cursorIndexOfProtocolVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "protocolVersion");
      final int _cursorIndexOfSn_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "sn");
      final int _cursorIndexOfProtocolVersion_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "protocolVersion");
      final Map<DiscoveredTerminal, List<TerminalService>> _result = new LinkedHashMap<DiscoveredTerminal, List<TerminalService>>();
      while (_cursor.moveToNext()) {
        final DiscoveredTerminal _key;
        _key = new DiscoveredTerminal();
        if (_cursor.isNull(_cursorIndexOfSn)) {
          _key.sn = null;
        } else {
          _key.sn = _cursor.getString(_cursorIndexOfSn);
        }
        if (_cursor.isNull(_cursorIndexOfModel)) {
          _key.model = null;
        } else {
          _key.model = _cursor.getString(_cursorIndexOfModel);
        }
        if (_cursor.isNull(_cursorIndexOfAlias)) {
          _key.alias = null;
        } else {
          _key.alias = _cursor.getString(_cursorIndexOfAlias);
        }
        if (_cursor.isNull(_cursorIndexOfStatus)) {
          _key.status = null;
        } else {
          _key.status = _cursor.getInt(_cursorIndexOfStatus);
        }
        if (_cursor.isNull(_cursorIndexOfIsCommunicationDevice)) {
          _key.isCommunicationDevice = null;
        } else {
          _key.isCommunicationDevice = _cursor.getInt(_cursorIndexOfIsCommunicationDevice);
        }
        if (_cursor.isNull(_cursorIndexOfIsPeripheral)) {
          _key.isPeripheral = null;
        } else {
          _key.isPeripheral = _cursor.getInt(_cursorIndexOfIsPeripheral);
        }
        if (_cursor.isNull(_cursorIndexOfFirstDiscoverTime)) {
          _key.firstDiscoverTime = null;
        } else {
          _key.firstDiscoverTime = _cursor.getLong(_cursorIndexOfFirstDiscoverTime);
        }
        if (_cursor.isNull(_cursorIndexOfLastDiscoverTime)) {
          _key.lastDiscoverTime = null;
        } else {
          _key.lastDiscoverTime = _cursor.getLong(_cursorIndexOfLastDiscoverTime);
        }
        if (_cursor.isNull(_cursorIndexOfProtocolVersion)) {
          _key.protocolVersion = null;
        } else {
          _key.protocolVersion = _cursor.getString(_cursorIndexOfProtocolVersion);
        }
        List<TerminalService> _values = _result.get(_key);
        if (_values == null) {
          _values = new ArrayList<TerminalService>();
          _result.put(_key, _values);
        }
        if (!(_cursor.isNull(_cursorIndexOfSn_1) && _cursor.isNull(_cursorIndexOfProtocolVersion_1))) {
          final TerminalService _value;
          _value = new TerminalService();
          if (_cursor.isNull(_cursorIndexOfSn_1)) {
            _value.sn = null;
          } else {
            _value.sn = _cursor.getString(_cursorIndexOfSn_1);
          }
          if (_cursor.isNull(_cursorIndexOfProtocolVersion_1)) {
            _value.protocolVersion = null;
          } else {
            _value.protocolVersion = _cursor.getString(_cursorIndexOfProtocolVersion_1);
          }
          _values.add(_value);
        }
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public int getDistinctSnCount() {
    final String _sql = "SELECT COUNT(DISTINCT sn) FROM discovered_terminal";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _result;
      // COUNT always yields one row, so the fallback to 0 applies only if the cursor unexpectedly
      // returns no row.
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

  // Room asks for this list of type converters. Every entity field here maps directly to a SQLite
  // type, so the list is empty.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
