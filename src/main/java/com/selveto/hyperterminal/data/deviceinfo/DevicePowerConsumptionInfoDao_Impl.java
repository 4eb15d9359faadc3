/*
 * Stores DevicePowerConsumptionInfo objects as rows of the SQLite table device_power_consumption
 * through Room, and reads them back. Writes go through reusable statements built once in the
 * constructor: insert-or-replace, delete by id, update by id, and a table-wide delete. Each write
 * method wraps its whole call in one database transaction, so a failure part-way through rolls
 * back the earlier rows of that call. Read methods take a pooled query, run it on the shared
 * RoomDatabase, find each column's index by name, and copy every column into a new object, turning
 * SQL NULL into a Java null. Each read closes its cursor and then releases its pooled query in a
 * finally block.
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

/**
 * Implements the DAO interface over one RoomDatabase; apart from that database, its only state is
 * the reusable statements held in the final fields below.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class DevicePowerConsumptionInfoDao_Impl implements DevicePowerConsumptionInfoDao {
  // Database every method runs against; it supplies transactions, the suspending-transaction
  // check, and the query path used by the read methods.
  private final RoomDatabase __db;

  // Builds and binds the INSERT OR REPLACE statement once for each object passed to insert.
  private final EntityInsertionAdapter<DevicePowerConsumptionInfo> __insertionAdapterOfDevicePowerConsumptionInfo;

  // Binds only id, so a delete removes whichever row has that id, whatever the object's other
  // fields hold.
  private final EntityDeletionOrUpdateAdapter<DevicePowerConsumptionInfo> __deletionAdapterOfDevicePowerConsumptionInfo;

  // Binds all fifteen columns and then id again for the WHERE clause, so the row is found by id
  // and every column is overwritten from the object.
  private final EntityDeletionOrUpdateAdapter<DevicePowerConsumptionInfo> __updateAdapterOfDevicePowerConsumptionInfo;

  // Compiled statement for deleteAll, borrowed with acquire and handed back with release on each
  // call.
  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  // Only builds the adapters and the shared statement; no SQL runs until a DAO method is called.
  public DevicePowerConsumptionInfoDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfDevicePowerConsumptionInfo = new EntityInsertionAdapter<DevicePowerConsumptionInfo>(__db) {
      @Override
      protected String createQuery() {
        // On a UNIQUE or PRIMARY KEY conflict, SQLite's REPLACE removes the conflicting row and
        // inserts this one, so a colliding insert overwrites rather than failing. The column order
        // here fixes bind positions 1 to 15 used in bind below.
        return "INSERT OR REPLACE INTO `device_power_consumption` (`id`,`powerConsumptionId`,`uid`,`percent`,`packages`,`cpu`,`cpuForeground`,`wakeLock`,`gpsTime`,`wifiRunning`,`dataRecv`,`dataSend`,`radioActive`,`dataWifiRecv`,`dataWifiSend`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      protected void bind(SupportSQLiteStatement stmt,
          DevicePowerConsumptionInfo value) {
        // Each field is null-checked before binding: passing a null boxed value to bindLong,
        // bindDouble or the like would fail on unboxing, so absent values are written as SQL NULL
        // instead.
        if (value.id == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindLong(1, value.id);
        }
        if (value.powerConsumptionId == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.powerConsumptionId);
        }
        if (value.uid == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.uid);
        }
        if (value.percent == null) {
          stmt.bindNull(4);
        } else {
          // percent is bound as a double; the read methods take it back with getFloat.
          stmt.bindDouble(4, value.percent);
        }
        if (value.packages == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.packages);
        }
        if (value.cpu == null) {
          stmt.bindNull(6);
        } else {
          // From here on every counter is bound with bindLong, so it is stored as a SQLite
          // integer.
          stmt.bindLong(6, value.cpu);
        }
        if (value.cpuForeground == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindLong(7, value.cpuForeground);
        }
        if (value.wakeLock == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindLong(8, value.wakeLock);
        }
        if (value.gpsTime == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindLong(9, value.gpsTime);
        }
        if (value.wifiRunning == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindLong(10, value.wifiRunning);
        }
        if (value.dataRecv == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindLong(11, value.dataRecv);
        }
        if (value.dataSend == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindLong(12, value.dataSend);
        }
        if (value.radioActive == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindLong(13, value.radioActive);
        }
        if (value.dataWifiRecv == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindLong(14, value.dataWifiRecv);
        }
        if (value.dataWifiSend == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindLong(15, value.dataWifiSend);
        }
      }
    };
    this.__deletionAdapterOfDevicePowerConsumptionInfo = new EntityDeletionOrUpdateAdapter<DevicePowerConsumptionInfo>(__db) {
      @Override
      protected String createQuery() {
        // With a null id the clause compares against NULL, which is never true in SQL, so such an
        // object deletes nothing.
        return "DELETE FROM `device_power_consumption` WHERE `id` = ?";
      }

      @Override
      protected void bind(SupportSQLiteStatement stmt,
          DevicePowerConsumptionInfo value) {
        if (value.id == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindLong(1, value.id);
        }
      }
    };
    this.__updateAdapterOfDevicePowerConsumptionInfo = new EntityDeletionOrUpdateAdapter<DevicePowerConsumptionInfo>(__db) {
      @Override
      protected String createQuery() {
        // OR ABORT makes a constraint violation throw; because update runs its batch in one
        // transaction, that rolls back the whole call. Position 1 sets id from the same value.id
        // that position 16 uses to find the row, so id itself is never changed, and an object with
        // a null id matches no row.
        return "UPDATE OR ABORT `device_power_consumption` SET `id` = ?,`powerConsumptionId` = ?,`uid` = ?,`percent` = ?,`packages` = ?,`cpu` = ?,`cpuForeground` = ?,`wakeLock` = ?,`gpsTime` = ?,`wifiRunning` = ?,`dataRecv` = ?,`dataSend` = ?,`radioActive` = ?,`dataWifiRecv` = ?,`dataWifiSend` = ? WHERE `id` = ?";
      }

      @Override
      protected void bind(SupportSQLiteStatement stmt,
          DevicePowerConsumptionInfo value) {
        if (value.id == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindLong(1, value.id);
        }
        if (value.powerConsumptionId == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.powerConsumptionId);
        }
        if (value.uid == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.uid);
        }
        if (value.percent == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindDouble(4, value.percent);
        }
        if (value.packages == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.packages);
        }
        if (value.cpu == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindLong(6, value.cpu);
        }
        if (value.cpuForeground == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindLong(7, value.cpuForeground);
        }
        if (value.wakeLock == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindLong(8, value.wakeLock);
        }
        if (value.gpsTime == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindLong(9, value.gpsTime);
        }
        if (value.wifiRunning == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindLong(10, value.wifiRunning);
        }
        if (value.dataRecv == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindLong(11, value.dataRecv);
        }
        if (value.dataSend == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindLong(12, value.dataSend);
        }
        if (value.radioActive == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindLong(13, value.radioActive);
        }
        if (value.dataWifiRecv == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindLong(14, value.dataWifiRecv);
        }
        if (value.dataWifiSend == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindLong(15, value.dataWifiSend);
        }
        // Position 16 is the WHERE placeholder; it must repeat the id bound at position 1 because
        // it picks the row to overwrite.
        if (value.id == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindLong(16, value.id);
        }
      }
    };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // No WHERE clause, so every row of the table is removed.
        final String _query = "DELETE FROM device_power_consumption";
        return _query;
      }
    };
  }

  // Inserts every given object in one transaction; if any insert throws, setTransactionSuccessful
  // is skipped and endTransaction rolls back the rows already written in this call. An empty array
  // commits an empty transaction.
  @Override
  public void insert(DevicePowerConsumptionInfo... devicePowerConsumptionInfo) {
    // Throws when called inside a suspending Room transaction, where this blocking path must not
    // run.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // The adapter binds and executes its compiled statement once per array element, in array
      // order.
      __insertionAdapterOfDevicePowerConsumptionInfo.insert(devicePowerConsumptionInfo);
      __db.setTransactionSuccessful();
    } finally {
      // Runs on success and on failure; without the success mark set above, ending the transaction
      // rolls it back.
      __db.endTransaction();
    }
  }

  // Deletes each given object by id within one transaction; an object whose id matches no row is
  // skipped without error, and the count of deleted rows that handleMultiple returns is dropped.
  @Override
  public void delete(DevicePowerConsumptionInfo... devicePowerConsumptionInfo) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __deletionAdapterOfDevicePowerConsumptionInfo.handleMultiple(devicePowerConsumptionInfo);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Overwrites, by id, the row for each given object within one transaction; an object with no
  // matching row changes nothing, and the count of updated rows is dropped.
  @Override
  public void update(DevicePowerConsumptionInfo... devicePowerConsumptionInfo) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __updateAdapterOfDevicePowerConsumptionInfo.handleMultiple(devicePowerConsumptionInfo);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Empties the table in one transaction using the shared statement.
  @Override
  public void deleteAll() {
    __db.assertNotSuspendingTransaction();
    // Acquired before the transaction begins and released in the outer finally, so the statement
    // goes back to the shared slot even if the delete or the commit throws.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
    try {
      __db.beginTransaction();
      try {
        // The number of deleted rows it returns is not used.
        _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
      } finally {
        __db.endTransaction();
      }
    } finally {
      __preparedStmtOfDeleteAll.release(_stmt);
    }
  }

  // Counts rows with one aggregate query. COUNT(*) always yields one row, so for an empty table
  // getInt reads 0; the else branch also gives 0 if no row comes back.
  @Override
  public int getRowCount() {
    final String _sql = "SELECT COUNT(*) FROM device_power_consumption";
    // Borrows a query object from Room's pool sized for zero arguments; it is released only after
    // the cursor is closed.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    // false asks for no copy of the cursor, and null means no cancellation signal.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _result;
      if (_cursor.moveToFirst()) {
        _result = _cursor.getInt(0);
      } else {
        _result = 0;
      }
      return _result;
    } finally {
      // Close first, then release: once released, the pooled query may be handed to another
      // caller.
      _cursor.close();
      _statement.release();
    }
  }

  // Returns all rows, one new object per row, in whatever order SQLite yields them since the query
  // has no ORDER BY; an empty table gives an empty list, never null.
  @Override
  public List<DevicePowerConsumptionInfo> getDevicePowerConsumptionInfoList() {
    final String _sql = "SELECT * FROM device_power_consumption";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Indices are looked up once, by name, before the loop; getColumnIndexOrThrow throws
      // IllegalArgumentException for a missing column, so a table lacking any of these fifteen
      // columns fails before any row is read.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfPowerConsumptionId = CursorUtil.getColumnIndexOrThrow(_cursor, "powerConsumptionId");
      final int _cursorIndexOfUid = CursorUtil.getColumnIndexOrThrow(_cursor, "uid");
      final int _cursorIndexOfPercent = CursorUtil.getColumnIndexOrThrow(_cursor, "percent");
      final int _cursorIndexOfPackages = CursorUtil.getColumnIndexOrThrow(_cursor, "packages");
      final int _cursorIndexOfCpu = CursorUtil.getColumnIndexOrThrow(_cursor, "cpu");
      final int _cursorIndexOfCpuForeground = CursorUtil.getColumnIndexOrThrow(_cursor, "cpuForeground");
      final int _cursorIndexOfWakeLock = CursorUtil.getColumnIndexOrThrow(_cursor, "wakeLock");
      final int _cursorIndexOfGpsTime = CursorUtil.getColumnIndexOrThrow(_cursor, "gpsTime");
      final int _cursorIndexOfWifiRunning = CursorUtil.getColumnIndexOrThrow(_cursor, "wifiRunning");
      final int _cursorIndexOfDataRecv = CursorUtil.getColumnIndexOrThrow(_cursor, "dataRecv");
      final int _cursorIndexOfDataSend = CursorUtil.getColumnIndexOrThrow(_cursor, "dataSend");
      final int _cursorIndexOfRadioActive = CursorUtil.getColumnIndexOrThrow(_cursor, "radioActive");
      final int _cursorIndexOfDataWifiRecv = CursorUtil.getColumnIndexOrThrow(_cursor, "dataWifiRecv");
      final int _cursorIndexOfDataWifiSend = CursorUtil.getColumnIndexOrThrow(_cursor, "dataWifiSend");
      // getCount only sets the list's starting capacity; rows are still added one at a time in the
      // loop.
      final List<DevicePowerConsumptionInfo> _result = new ArrayList<DevicePowerConsumptionInfo>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final DevicePowerConsumptionInfo _item;
        _item = new DevicePowerConsumptionInfo();
        // Each column is tested with isNull before reading, so SQL NULL comes back as a Java null
        // instead of a primitive value.
        if (_cursor.isNull(_cursorIndexOfId)) {
          _item.id = null;
        } else {
          _item.id = _cursor.getInt(_cursorIndexOfId);
        }
        if (_cursor.isNull(_cursorIndexOfPowerConsumptionId)) {
          _item.powerConsumptionId = null;
        } else {
          _item.powerConsumptionId = _cursor.getString(_cursorIndexOfPowerConsumptionId);
        }
        if (_cursor.isNull(_cursorIndexOfUid)) {
          _item.uid = null;
        } else {
          _item.uid = _cursor.getString(_cursorIndexOfUid);
        }
        if (_cursor.isNull(_cursorIndexOfPercent)) {
          _item.percent = null;
        } else {
          // Read with getFloat to fit the field, although it was bound with bindDouble.
          _item.percent = _cursor.getFloat(_cursorIndexOfPercent);
        }
        if (_cursor.isNull(_cursorIndexOfPackages)) {
          _item.packages = null;
        } else {
          _item.packages = _cursor.getString(_cursorIndexOfPackages);
        }
        if (_cursor.isNull(_cursorIndexOfCpu)) {
          _item.cpu = null;
        } else {
          // Counter columns are read with getInt although they were written with bindLong.
          _item.cpu = _cursor.getInt(_cursorIndexOfCpu);
        }
        if (_cursor.isNull(_cursorIndexOfCpuForeground)) {
          _item.cpuForeground = null;
        } else {
          _item.cpuForeground = _cursor.getInt(_cursorIndexOfCpuForeground);
        }
        if (_cursor.isNull(_cursorIndexOfWakeLock)) {
          _item.wakeLock = null;
        } else {
          _item.wakeLock = _cursor.getInt(_cursorIndexOfWakeLock);
        }
        if (_cursor.isNull(_cursorIndexOfGpsTime)) {
          _item.gpsTime = null;
        } else {
          _item.gpsTime = _cursor.getInt(_cursorIndexOfGpsTime);
        }
        if (_cursor.isNull(_cursorIndexOfWifiRunning)) {
          _item.wifiRunning = null;
        } else {
          _item.wifiRunning = _cursor.getInt(_cursorIndexOfWifiRunning);
        }
        if (_cursor.isNull(_cursorIndexOfDataRecv)) {
          _item.dataRecv = null;
        } else {
          _item.dataRecv = _cursor.getInt(_cursorIndexOfDataRecv);
        }
        if (_cursor.isNull(_cursorIndexOfDataSend)) {
          _item.dataSend = null;
        } else {
          _item.dataSend = _cursor.getInt(_cursorIndexOfDataSend);
        }
        if (_cursor.isNull(_cursorIndexOfRadioActive)) {
          _item.radioActive = null;
        } else {
          _item.radioActive = _cursor.getInt(_cursorIndexOfRadioActive);
        }
        if (_cursor.isNull(_cursorIndexOfDataWifiRecv)) {
          _item.dataWifiRecv = null;
        } else {
          _item.dataWifiRecv = _cursor.getInt(_cursorIndexOfDataWifiRecv);
        }
        if (_cursor.isNull(_cursorIndexOfDataWifiSend)) {
          _item.dataWifiSend = null;
        } else {
          _item.dataWifiSend = _cursor.getInt(_cursorIndexOfDataWifiSend);
        }
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Returns every row whose powerConsumptionId equals the argument, possibly several; no match
  // gives an empty list.
  @Override
  public List<DevicePowerConsumptionInfo> getDevicePowerConsumptionInfoByPowerConsumptionId(
      String powerConsumptionId) {
    final String _sql = "SELECT * FROM device_power_consumption WHERE powerConsumptionId = ?";
    // Pool slot sized for one argument, filled at position 1 just below.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null argument is bound as NULL, and `= NULL` is never true in SQL, so null returns an
    // empty list rather than the rows whose powerConsumptionId is NULL.
    if (powerConsumptionId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, powerConsumptionId);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfPowerConsumptionId = CursorUtil.getColumnIndexOrThrow(_cursor, "powerConsumptionId");
      final int _cursorIndexOfUid = CursorUtil.getColumnIndexOrThrow(_cursor, "uid");
      final int _cursorIndexOfPercent = CursorUtil.getColumnIndexOrThrow(_cursor, "percent");
      final int _cursorIndexOfPackages = CursorUtil.getColumnIndexOrThrow(_cursor, "packages");
      final int _cursorIndexOfCpu = CursorUtil.getColumnIndexOrThrow(_cursor, "cpu");
      final int _cursorIndexOfCpuForeground = CursorUtil.getColumnIndexOrThrow(_cursor, "cpuForeground");
      final int _cursorIndexOfWakeLock = CursorUtil.getColumnIndexOrThrow(_cursor, "wakeLock");
      final int _cursorIndexOfGpsTime = CursorUtil.getColumnIndexOrThrow(_cursor, "gpsTime");
      final int _cursorIndexOfWifiRunning = CursorUtil.getColumnIndexOrThrow(_cursor, "wifiRunning");
      final int _cursorIndexOfDataRecv = CursorUtil.getColumnIndexOrThrow(_cursor, "dataRecv");
      final int _cursorIndexOfDataSend = CursorUtil.getColumnIndexOrThrow(_cursor, "dataSend");
      final int _cursorIndexOfRadioActive = CursorUtil.getColumnIndexOrThrow(_cursor, "radioActive");
      final int _cursorIndexOfDataWifiRecv = CursorUtil.getColumnIndexOrThrow(_cursor, "dataWifiRecv");
      final int _cursorIndexOfDataWifiSend = CursorUtil.getColumnIndexOrThrow(_cursor, "dataWifiSend");
      final List<DevicePowerConsumptionInfo> _result = new ArrayList<DevicePowerConsumptionInfo>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final DevicePowerConsumptionInfo _item;
        _item = new DevicePowerConsumptionInfo();
        // Same column-by-column copy as in getDevicePowerConsumptionInfoList, with NULL columns
        // left as null fields.
        if (_cursor.isNull(_cursorIndexOfId)) {
          _item.id = null;
        } else {
          _item.id = _cursor.getInt(_cursorIndexOfId);
        }
        if (_cursor.isNull(_cursorIndexOfPowerConsumptionId)) {
          _item.powerConsumptionId = null;
        } else {
          _item.powerConsumptionId = _cursor.getString(_cursorIndexOfPowerConsumptionId);
        }
        if (_cursor.isNull(_cursorIndexOfUid)) {
          _item.uid = null;
        } else {
          _item.uid = _cursor.getString(_cursorIndexOfUid);
        }
        if (_cursor.isNull(_cursorIndexOfPercent)) {
          _item.percent = null;
        } else {
          _item.percent = _cursor.getFloat(_cursorIndexOfPercent);
        }
        if (_cursor.isNull(_cursorIndexOfPackages)) {
          _item.packages = null;
        } else {
          _item.packages = _cursor.getString(_cursorIndexOfPackages);
        }
        if (_cursor.isNull(_cursorIndexOfCpu)) {
          _item.cpu = null;
        } else {
          _item.cpu = _cursor.getInt(_cursorIndexOfCpu);
        }
        if (_cursor.isNull(_cursorIndexOfCpuForeground)) {
          _item.cpuForeground = null;
        } else {
          _item.cpuForeground = _cursor.getInt(_cursorIndexOfCpuForeground);
        }
        if (_cursor.isNull(_cursorIndexOfWakeLock)) {
          _item.wakeLock = null;
        } else {
          _item.wakeLock = _cursor.getInt(_cursorIndexOfWakeLock);
        }
        if (_cursor.isNull(_cursorIndexOfGpsTime)) {
          _item.gpsTime = null;
        } else {
          _item.gpsTime = _cursor.getInt(_cursorIndexOfGpsTime);
        }
        if (_cursor.isNull(_cursorIndexOfWifiRunning)) {
          _item.wifiRunning = null;
        } else {
          _item.wifiRunning = _cursor.getInt(_cursorIndexOfWifiRunning);
        }
        if (_cursor.isNull(_cursorIndexOfDataRecv)) {
          _item.dataRecv = null;
        } else {
          _item.dataRecv = _cursor.getInt(_cursorIndexOfDataRecv);
        }
        if (_cursor.isNull(_cursorIndexOfDataSend)) {
          _item.dataSend = null;
        } else {
          _item.dataSend = _cursor.getInt(_cursorIndexOfDataSend);
        }
        if (_cursor.isNull(_cursorIndexOfRadioActive)) {
          _item.radioActive = null;
        } else {
          _item.radioActive = _cursor.getInt(_cursorIndexOfRadioActive);
        }
        if (_cursor.isNull(_cursorIndexOfDataWifiRecv)) {
          _item.dataWifiRecv = null;
        } else {
          _item.dataWifiRecv = _cursor.getInt(_cursorIndexOfDataWifiRecv);
        }
        if (_cursor.isNull(_cursorIndexOfDataWifiSend)) {
          _item.dataWifiSend = null;
        } else {
          _item.dataWifiSend = _cursor.getInt(_cursorIndexOfDataWifiSend);
        }
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Returns at most one object: the first row with the given uid, or null when none matches.
  @Override
  public DevicePowerConsumptionInfo getDevicePowerConsumptionInfoByUid(String uid) {
    // With no ORDER BY, if several rows share the uid, SQL does not fix which one LIMIT 1 returns.
    final String _sql = "SELECT * FROM device_power_consumption WHERE uid = ? LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null uid is bound as NULL, which no comparison matches, so the method then returns null.
    if (uid == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, uid);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfPowerConsumptionId = CursorUtil.getColumnIndexOrThrow(_cursor, "powerConsumptionId");
      final int _cursorIndexOfUid = CursorUtil.getColumnIndexOrThrow(_cursor, "uid");
      final int _cursorIndexOfPercent = CursorUtil.getColumnIndexOrThrow(_cursor, "percent");
      final int _cursorIndexOfPackages = CursorUtil.getColumnIndexOrThrow(_cursor, "packages");
      final int _cursorIndexOfCpu = CursorUtil.getColumnIndexOrThrow(_cursor, "cpu");
      final int _cursorIndexOfCpuForeground = CursorUtil.getColumnIndexOrThrow(_cursor, "cpuForeground");
      final int _cursorIndexOfWakeLock = CursorUtil.getColumnIndexOrThrow(_cursor, "wakeLock");
      final int _cursorIndexOfGpsTime = CursorUtil.getColumnIndexOrThrow(_cursor, "gpsTime");
      final int _cursorIndexOfWifiRunning = CursorUtil.getColumnIndexOrThrow(_cursor, "wifiRunning");
      final int _cursorIndexOfDataRecv = CursorUtil.getColumnIndexOrThrow(_cursor, "dataRecv");
      final int _cursorIndexOfDataSend = CursorUtil.getColumnIndexOrThrow(_cursor, "dataSend");
      final int _cursorIndexOfRadioActive = CursorUtil.getColumnIndexOrThrow(_cursor, "radioActive");
      final int _cursorIndexOfDataWifiRecv = CursorUtil.getColumnIndexOrThrow(_cursor, "dataWifiRecv");
      final int _cursorIndexOfDataWifiSend = CursorUtil.getColumnIndexOrThrow(_cursor, "dataWifiSend");
      final DevicePowerConsumptionInfo _result;
      // moveToFirst is false when no row matched; the result is then null rather than an empty
      // object, so callers must check for null.
      if (_cursor.moveToFirst()) {
        _result = new DevicePowerConsumptionInfo();
        if (_cursor.isNull(_cursorIndexOfId)) {
          _result.id = null;
        } else {
          _result.id = _cursor.getInt(_cursorIndexOfId);
        }
        if (_cursor.isNull(_cursorIndexOfPowerConsumptionId)) {
          _result.powerConsumptionId = null;
        } else {
          _result.powerConsumptionId = _cursor.getString(_cursorIndexOfPowerConsumptionId);
        }
        if (_cursor.isNull(_cursorIndexOfUid)) {
          _result.uid = null;
        } else {
          _result.uid = _cursor.getString(_cursorIndexOfUid);
        }
        if (_cursor.isNull(_cursorIndexOfPercent)) {
          _result.percent = null;
        } else {
          _result.percent = _cursor.getFloat(_cursorIndexOfPercent);
        }
        if (_cursor.isNull(_cursorIndexOfPackages)) {
          _result.packages = null;
        } else {
          _result.packages = _cursor.getString(_cursorIndexOfPackages);
        }
        if (_cursor.isNull(_cursorIndexOfCpu)) {
          _result.cpu = null;
        } else {
          _result.cpu = _cursor.getInt(_cursorIndexOfCpu);
        }
        if (_cursor.isNull(_cursorIndexOfCpuForeground)) {
          _result.cpuForeground = null;
        } else {
          _result.cpuForeground = _cursor.getInt(_cursorIndexOfCpuForeground);
        }
        if (_cursor.isNull(_cursorIndexOfWakeLock)) {
          _result.wakeLock = null;
        } else {
          _result.wakeLock = _cursor.getInt(_cursorIndexOfWakeLock);
        }
        if (_cursor.isNull(_cursorIndexOfGpsTime)) {
          _result.gpsTime = null;
        } else {
          _result.gpsTime = _cursor.getInt(_cursorIndexOfGpsTime);
        }
        if (_cursor.isNull(_cursorIndexOfWifiRunning)) {
          _result.wifiRunning = null;
        } else {
          _result.wifiRunning = _cursor.getInt(_cursorIndexOfWifiRunning);
        }
        if (_cursor.isNull(_cursorIndexOfDataRecv)) {
          _result.dataRecv = null;
        } else {
          _result.dataRecv = _cursor.getInt(_cursorIndexOfDataRecv);
        }
        if (_cursor.isNull(_cursorIndexOfDataSend)) {
          _result.dataSend = null;
        } else {
          _result.dataSend = _cursor.getInt(_cursorIndexOfDataSend);
        }
        if (_cursor.isNull(_cursorIndexOfRadioActive)) {
          _result.radioActive = null;
        } else {
          _result.radioActive = _cursor.getInt(_cursorIndexOfRadioActive);
        }
        if (_cursor.isNull(_cursorIndexOfDataWifiRecv)) {
          _result.dataWifiRecv = null;
        } else {
          _result.dataWifiRecv = _cursor.getInt(_cursorIndexOfDataWifiRecv);
        }
        if (_cursor.isNull(_cursorIndexOfDataWifiSend)) {
          _result.dataWifiSend = null;
        } else {
          _result.dataWifiSend = _cursor.getInt(_cursorIndexOfDataWifiSend);
        }
      } else {
        _result = null;
      }
      return _result;
    } finally {
      // The cursor is closed and the query released even if reading a column throws.
      _cursor.close();
      _statement.release();
    }
  }

  // Every column is bound and read as a plain string, integer or floating value, so this DAO needs
  // no type converters and reports an empty list.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
