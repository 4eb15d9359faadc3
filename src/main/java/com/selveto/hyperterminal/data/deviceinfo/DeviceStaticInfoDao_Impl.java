/*
 * Stores and reads DeviceStaticInfo records in the device_static_info table of a Room database,
 * with one column per entity field and tcId as the value that delete and update match rows on. The
 * constructor builds three statement adapters and one shared DELETE statement over the same
 * database. insert, delete and update pass the caller's entities to those adapters, and deleteAll
 * runs the shared statement. Every write runs inside a single transaction that commits only after
 * all of its statements finish, so a failure part way through leaves the table as it was. The
 * three read methods each acquire a pooled query, copy the cursor into entities field by field,
 * and close the cursor and release the query in a finally block.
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
 * Implements DeviceStaticInfoDao directly on Room's low-level statement, cursor and transaction
 * API. The annotation only silences unchecked and deprecation warnings and has no effect at run
 * time.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class DeviceStaticInfoDao_Impl implements DeviceStaticInfoDao {
  // Database that every adapter and query here runs against. Its beginTransaction and
  // endTransaction pair scopes each write, and DBUtil.query runs each read on it.
  private final RoomDatabase __db;

  // Holds the INSERT OR REPLACE statement and its 46-value binder. insert() passes the whole
  // varargs array to it, so one compiled statement is reused for each entity in the call.
  private final EntityInsertionAdapter<DeviceStaticInfo> __insertionAdapterOfDeviceStaticInfo;

  // Matches rows by tcId alone, so every other field of an entity passed to delete() is ignored.
  private final EntityDeletionOrUpdateAdapter<DeviceStaticInfo> __deletionAdapterOfDeviceStaticInfo;

  // Rewrites all 46 columns of the row whose tcId equals the entity's tcId, binding 47 values per
  // entity.
  private final EntityDeletionOrUpdateAdapter<DeviceStaticInfo> __updateAdapterOfDeviceStaticInfo;

  // Pooled statement used by deleteAll(). acquire() hands out the compiled statement and release()
  // must hand it back, which deleteAll does in its outer finally block.
  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  // Only creates the statement objects and runs no SQL here. Each adapter asks its createQuery for
  // the SQL text when its statement is first acquired.
  public DeviceStaticInfoDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfDeviceStaticInfo = new EntityInsertionAdapter<DeviceStaticInfo>(__db) {
      @Override
      protected String createQuery() {
        // OR REPLACE means a new row that clashes with an existing row on a primary key or unique
        // constraint deletes the old row and stores the new one. Re-inserting an entity whose key
        // is already present therefore overwrites that row instead of raising a conflict.
        return "INSERT OR REPLACE INTO `device_static_info` (`tcId`,`sn`,`hardwareConfig`,`imei`,`manufactureDate`,`manufacturer`,`meid`,`model`,`pn`,`serialNum`,`version`,`baseband`,`emmc`,`security`,`noncontact`,`ncc`,`printer`,`powerOperate`,`powerOnTime`,`batteryOperate`,`batteryChargeDuration`,`batteryCharge`,`hardwareAttackCount`,`hardwareAttackItem`,`cameraBackModel`,`cameraFrontModel`,`cameraBackResolution`,`cameraFrontResolution`,`touchscreenResolution`,`touchscreenVersion`,`lcdFactory`,`lcdResolution`,`crashCount`,`firmwareUpdateItem`,`icAuthPckgname`,`icAuthAdbCount`,`icAuthAdbTime`,`icAuthAdbSite`,`icAuthCertificateCount`,`icAuthCertificateTime`,`icAuthCertificateSite`,`patchLevelList`,`patchHash`,`ipForbidden`,`softwareAttackCount`,`softwareItem`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      // Placeholders are numbered from 1 in the order of the column list in createQuery, so index
      // n must stay paired with the n-th column. Adding or reordering a column means changing the
      // SQL and these indices together, and the update binder below as well.
      @Override
      protected void bind(SupportSQLiteStatement stmt, DeviceStaticInfo value) {
        // Integer fields are unboxed and widened to long for bindLong. The null check must come
        // first, because unboxing a null Integer throws NullPointerException.
        if (value.tcId == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindLong(1, value.tcId);
        }
        // String fields go through bindString. A null field is stored as SQL NULL rather than as
        // text, and the read methods turn NULL back into null.
        if (value.sn == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.sn);
        }
        if (value.hardwareConfig == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.hardwareConfig);
        }
        if (value.imei == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.imei);
        }
        if (value.manufactureDate == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.manufactureDate);
        }
        if (value.manufacturer == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.manufacturer);
        }
        if (value.meid == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.meid);
        }
        if (value.model == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.model);
        }
        if (value.pn == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.pn);
        }
        if (value.serialNum == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.serialNum);
        }
        if (value.version == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.version);
        }
        if (value.baseband == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.baseband);
        }
        if (value.emmc == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.emmc);
        }
        if (value.security == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, value.security);
        }
        if (value.noncontact == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindString(15, value.noncontact);
        }
        if (value.ncc == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindString(16, value.ncc);
        }
        if (value.printer == null) {
          stmt.bindNull(17);
        } else {
          stmt.bindString(17, value.printer);
        }
        // Numeric and text columns are interleaved, so the bind call at each position follows that
        // field's Java type rather than its place in the list: Integer fields use bindLong and
        // String fields use bindString.
        if (value.powerOperate == null) {
          stmt.bindNull(18);
        } else {
          stmt.bindLong(18, value.powerOperate);
        }
        if (value.powerOnTime == null) {
          stmt.bindNull(19);
        } else {
          stmt.bindString(19, value.powerOnTime);
        }
        if (value.batteryOperate == null) {
          stmt.bindNull(20);
        } else {
          stmt.bindLong(20, value.batteryOperate);
        }
        if (value.batteryChargeDuration == null) {
          stmt.bindNull(21);
        } else {
          stmt.bindLong(21, value.batteryChargeDuration);
        }
        if (value.batteryCharge == null) {
          stmt.bindNull(22);
        } else {
          stmt.bindLong(22, value.batteryCharge);
        }
        if (value.hardwareAttackCount == null) {
          stmt.bindNull(23);
        } else {
          stmt.bindLong(23, value.hardwareAttackCount);
        }
        if (value.hardwareAttackItem == null) {
          stmt.bindNull(24);
        } else {
          stmt.bindString(24, value.hardwareAttackItem);
        }
        if (value.cameraBackModel == null) {
          stmt.bindNull(25);
        } else {
          stmt.bindString(25, value.cameraBackModel);
        }
        if (value.cameraFrontModel == null) {
          stmt.bindNull(26);
        } else {
          stmt.bindString(26, value.cameraFrontModel);
        }
        if (value.cameraBackResolution == null) {
          stmt.bindNull(27);
        } else {
          stmt.bindString(27, value.cameraBackResolution);
        }
        if (value.cameraFrontResolution == null) {
          stmt.bindNull(28);
        } else {
          stmt.bindString(28, value.cameraFrontResolution);
        }
        if (value.touchscreenResolution == null) {
          stmt.bindNull(29);
        } else {
          stmt.bindString(29, value.touchscreenResolution);
        }
        if (value.touchscreenVersion == null) {
          stmt.bindNull(30);
        } else {
          stmt.bindString(30, value.touchscreenVersion);
        }
        if (value.lcdFactory == null) {
          stmt.bindNull(31);
        } else {
          stmt.bindString(31, value.lcdFactory);
        }
        if (value.lcdResolution == null) {
          stmt.bindNull(32);
        } else {
          stmt.bindString(32, value.lcdResolution);
        }
        if (value.crashCount == null) {
          stmt.bindNull(33);
        } else {
          stmt.bindLong(33, value.crashCount);
        }
        if (value.firmwareUpdateItem == null) {
          stmt.bindNull(34);
        } else {
          stmt.bindString(34, value.firmwareUpdateItem);
        }
        if (value.icAuthPckgname == null) {
          stmt.bindNull(35);
        } else {
          stmt.bindString(35, value.icAuthPckgname);
        }
        if (value.icAuthAdbCount == null) {
          stmt.bindNull(36);
        } else {
          stmt.bindLong(36, value.icAuthAdbCount);
        }
        if (value.icAuthAdbTime == null) {
          stmt.bindNull(37);
        } else {
          stmt.bindString(37, value.icAuthAdbTime);
        }
        if (value.icAuthAdbSite == null) {
          stmt.bindNull(38);
        } else {
          stmt.bindString(38, value.icAuthAdbSite);
        }
        if (value.icAuthCertificateCount == null) {
          stmt.bindNull(39);
        } else {
          stmt.bindLong(39, value.icAuthCertificateCount);
        }
        if (value.icAuthCertificateTime == null) {
          stmt.bindNull(40);
        } else {
          stmt.bindString(40, value.icAuthCertificateTime);
        }
        if (value.icAuthCertificateSite == null) {
          stmt.bindNull(41);
        } else {
          stmt.bindString(41, value.icAuthCertificateSite);
        }
        if (value.patchLevelList == null) {
          stmt.bindNull(42);
        } else {
          stmt.bindString(42, value.patchLevelList);
        }
        if (value.patchHash == null) {
          stmt.bindNull(43);
        } else {
          stmt.bindString(43, value.patchHash);
        }
        if (value.ipForbidden == null) {
          stmt.bindNull(44);
        } else {
          stmt.bindString(44, value.ipForbidden);
        }
        // softwareAttackCount is the last numeric column. Like every field bound with bindLong, it
        // is read back with getInt into an Integer.
        if (value.softwareAttackCount == null) {
          stmt.bindNull(45);
        } else {
          stmt.bindLong(45, value.softwareAttackCount);
        }
        // Position 46 fills the last placeholder in the VALUES list, so each of the 46 listed
        // columns receives exactly one value per inserted entity.
        if (value.softwareItem == null) {
          stmt.bindNull(46);
        } else {
          stmt.bindString(46, value.softwareItem);
        }
      }
    };
    // delete() runs this statement once for each entity it is given. An entity whose tcId matches
    // no row deletes nothing and raises no error.
    this.__deletionAdapterOfDeviceStaticInfo = new EntityDeletionOrUpdateAdapter<DeviceStaticInfo>(__db) {
      @Override
      protected String createQuery() {
        // Example: deleting entities with tcId 3 and 5 runs this statement twice, first binding 3
        // and then 5, and removes at most those two rows.
        return "DELETE FROM `device_static_info` WHERE `tcId` = ?";
      }

      @Override
      protected void bind(SupportSQLiteStatement stmt, DeviceStaticInfo value) {
        // A null tcId binds NULL. Because tcId = NULL is never true in SQL, such an entity removes
        // no row.
        if (value.tcId == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindLong(1, value.tcId);
        }
      }
    };
    // update() runs this statement once per entity. The full column list is rewritten each time,
    // so a field left null on the entity overwrites the stored value with NULL.
    this.__updateAdapterOfDeviceStaticInfo = new EntityDeletionOrUpdateAdapter<DeviceStaticInfo>(__db) {
      @Override
      protected String createQuery() {
        // OR ABORT makes a constraint violation throw and undo the current statement. update() has
        // not yet marked its transaction successful at that point, so updates already applied to
        // earlier entities in the same call are rolled back as well.
        return "UPDATE OR ABORT `device_static_info` SET `tcId` = ?,`sn` = ?,`hardwareConfig` = ?,`imei` = ?,`manufactureDate` = ?,`manufacturer` = ?,`meid` = ?,`model` = ?,`pn` = ?,`serialNum` = ?,`version` = ?,`baseband` = ?,`emmc` = ?,`security` = ?,`noncontact` = ?,`ncc` = ?,`printer` = ?,`powerOperate` = ?,`powerOnTime` = ?,`batteryOperate` = ?,`batteryChargeDuration` = ?,`batteryCharge` = ?,`hardwareAttackCount` = ?,`hardwareAttackItem` = ?,`cameraBackModel` = ?,`cameraFrontModel` = ?,`cameraBackResolution` = ?,`cameraFrontResolution` = ?,`touchscreenResolution` = ?,`touchscreenVersion` = ?,`lcdFactory` = ?,`lcdResolution` = ?,`crashCount` = ?,`firmwareUpdateItem` = ?,`icAuthPckgname` = ?,`icAuthAdbCount` = ?,`icAuthAdbTime` = ?,`icAuthAdbSite` = ?,`icAuthCertificateCount` = ?,`icAuthCertificateTime` = ?,`icAuthCertificateSite` = ?,`patchLevelList` = ?,`patchHash` = ?,`ipForbidden` = ?,`softwareAttackCount` = ?,`softwareItem` = ? WHERE `tcId` = ?";
      }

      // Binds the new value of every column at positions 1 to 46, in the same order as the insert
      // binder, then binds tcId again at 47 for the WHERE clause.
      @Override
      protected void bind(SupportSQLiteStatement stmt, DeviceStaticInfo value) {
        // tcId is written back over itself at position 1, and positions 1 and 47 always carry the
        // same value, so this statement never moves a row to a different key.
        if (value.tcId == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindLong(1, value.tcId);
        }
        if (value.sn == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.sn);
        }
        if (value.hardwareConfig == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.hardwareConfig);
        }
        if (value.imei == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.imei);
        }
        if (value.manufactureDate == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.manufactureDate);
        }
        if (value.manufacturer == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.manufacturer);
        }
        if (value.meid == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.meid);
        }
        if (value.model == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.model);
        }
        if (value.pn == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.pn);
        }
        if (value.serialNum == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.serialNum);
        }
        if (value.version == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.version);
        }
        if (value.baseband == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.baseband);
        }
        if (value.emmc == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.emmc);
        }
        if (value.security == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, value.security);
        }
        if (value.noncontact == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindString(15, value.noncontact);
        }
        if (value.ncc == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindString(16, value.ncc);
        }
        if (value.printer == null) {
          stmt.bindNull(17);
        } else {
          stmt.bindString(17, value.printer);
        }
        if (value.powerOperate == null) {
          stmt.bindNull(18);
        } else {
          stmt.bindLong(18, value.powerOperate);
        }
        if (value.powerOnTime == null) {
          stmt.bindNull(19);
        } else {
          stmt.bindString(19, value.powerOnTime);
        }
        if (value.batteryOperate == null) {
          stmt.bindNull(20);
        } else {
          stmt.bindLong(20, value.batteryOperate);
        }
        if (value.batteryChargeDuration == null) {
          stmt.bindNull(21);
        } else {
          stmt.bindLong(21, value.batteryChargeDuration);
        }
        if (value.batteryCharge == null) {
          stmt.bindNull(22);
        } else {
          stmt.bindLong(22, value.batteryCharge);
        }
        if (value.hardwareAttackCount == null) {
          stmt.bindNull(23);
        } else {
          stmt.bindLong(23, value.hardwareAttackCount);
        }
        if (value.hardwareAttackItem == null) {
          stmt.bindNull(24);
        } else {
          stmt.bindString(24, value.hardwareAttackItem);
        }
        if (value.cameraBackModel == null) {
          stmt.bindNull(25);
        } else {
          stmt.bindString(25, value.cameraBackModel);
        }
        if (value.cameraFrontModel == null) {
          stmt.bindNull(26);
        } else {
          stmt.bindString(26, value.cameraFrontModel);
        }
        if (value.cameraBackResolution == null) {
          stmt.bindNull(27);
        } else {
          stmt.bindString(27, value.cameraBackResolution);
        }
        if (value.cameraFrontResolution == null) {
          stmt.bindNull(28);
        } else {
          stmt.bindString(28, value.cameraFrontResolution);
        }
        if (value.touchscreenResolution == null) {
          stmt.bindNull(29);
        } else {
          stmt.bindString(29, value.touchscreenResolution);
        }
        if (value.touchscreenVersion == null) {
          stmt.bindNull(30);
        } else {
          stmt.bindString(30, value.touchscreenVersion);
        }
        if (value.lcdFactory == null) {
          stmt.bindNull(31);
        } else {
          stmt.bindString(31, value.lcdFactory);
        }
        if (value.lcdResolution == null) {
          stmt.bindNull(32);
        } else {
          stmt.bindString(32, value.lcdResolution);
        }
        if (value.crashCount == null) {
          stmt.bindNull(33);
        } else {
          stmt.bindLong(33, value.crashCount);
        }
        if (value.firmwareUpdateItem == null) {
          stmt.bindNull(34);
        } else {
          stmt.bindString(34, value.firmwareUpdateItem);
        }
        if (value.icAuthPckgname == null) {
          stmt.bindNull(35);
        } else {
          stmt.bindString(35, value.icAuthPckgname);
        }
        if (value.icAuthAdbCount == null) {
          stmt.bindNull(36);
        } else {
          stmt.bindLong(36, value.icAuthAdbCount);
        }
        if (value.icAuthAdbTime == null) {
          stmt.bindNull(37);
        } else {
          stmt.bindString(37, value.icAuthAdbTime);
        }
        if (value.icAuthAdbSite == null) {
          stmt.bindNull(38);
        } else {
          stmt.bindString(38, value.icAuthAdbSite);
        }
        if (value.icAuthCertificateCount == null) {
          stmt.bindNull(39);
        } else {
          stmt.bindLong(39, value.icAuthCertificateCount);
        }
        if (value.icAuthCertificateTime == null) {
          stmt.bindNull(40);
        } else {
          stmt.bindString(40, value.icAuthCertificateTime);
        }
        if (value.icAuthCertificateSite == null) {
          stmt.bindNull(41);
        } else {
          stmt.bindString(41, value.icAuthCertificateSite);
        }
        if (value.patchLevelList == null) {
          stmt.bindNull(42);
        } else {
          stmt.bindString(42, value.patchLevelList);
        }
        if (value.patchHash == null) {
          stmt.bindNull(43);
        } else {
          stmt.bindString(43, value.patchHash);
        }
        if (value.ipForbidden == null) {
          stmt.bindNull(44);
        } else {
          stmt.bindString(44, value.ipForbidden);
        }
        if (value.softwareAttackCount == null) {
          stmt.bindNull(45);
        } else {
          stmt.bindLong(45, value.softwareAttackCount);
        }
        if (value.softwareItem == null) {
          stmt.bindNull(46);
        } else {
          stmt.bindString(46, value.softwareItem);
        }
        // Example: an entity with tcId 7 binds 7 here and at position 1, giving SET tcId = 7, ...
        // WHERE tcId = 7. With a null tcId no row matches and nothing changes.
        if (value.tcId == null) {
          stmt.bindNull(47);
        } else {
          stmt.bindLong(47, value.tcId);
        }
      }
    };
    // deleteAll uses a plain shared statement rather than an adapter because it binds no values
    // and does not depend on any entity.
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // With no WHERE clause, every row of the table is removed.
        final String _query = "DELETE FROM device_static_info";
        return _query;
      }
    };
  }

  // Inserts all given entities in one transaction. The adapter loops over the array, binding and
  // executing once per entity, and the transaction makes the batch all-or-nothing. An empty array
  // opens and commits a transaction that changes nothing.
  @Override
  public void insert(DeviceStaticInfo... info) {
    // Room's guard against running this blocking call while a suspending transaction is in
    // progress. It throws instead of continuing.
    __db.assertNotSuspendingTransaction();
    // The transaction starts before any statement runs, so all entities below commit or roll back
    // together.
    __db.beginTransaction();
    try {
      // Rows are written in array order. Because of OR REPLACE, if two entities in one call share
      // a key, the later one is the row left stored.
      __insertionAdapterOfDeviceStaticInfo.insert(info);
      // Reached only when every insert succeeded. If the adapter throws, this is skipped and
      // endTransaction rolls everything back.
      __db.setTransactionSuccessful();
    } finally {
      // Sits in finally so the transaction is always closed: it commits if marked successful and
      // rolls back otherwise, even when an exception propagates to the caller.
      __db.endTransaction();
    }
  }

  // Deletes by key only. The affected-row count from handleMultiple is discarded, so callers
  // cannot tell whether any row matched.
  @Override
  public void delete(DeviceStaticInfo... info) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Runs the delete statement once per array element, inside the transaction opened above. An
      // empty array runs it zero times.
      __deletionAdapterOfDeviceStaticInfo.handleMultiple(info);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Updates each entity's row by tcId in one transaction. An entity whose tcId is not in the table
  // is skipped silently, because its UPDATE matches no row.
  @Override
  public void update(DeviceStaticInfo... info) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // handleMultiple binds and executes once per entity and sums the rows changed. That total is
      // not passed back to the caller here.
      __updateAdapterOfDeviceStaticInfo.handleMultiple(info);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Empties the table in one transaction. Unlike the adapter-based writes, it acquires and
  // releases its statement explicitly.
  @Override
  public void deleteAll() {
    __db.assertNotSuspendingTransaction();
    // The compiled DELETE is acquired before the transaction starts. The outer try/finally below
    // returns it to the pool whatever happens inside.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
    try {
      // Nested try: the inner finally ends the transaction first, and the outer finally then
      // releases the statement. The statement is therefore handed back only after the transaction
      // is closed.
      __db.beginTransaction();
      try {
        // executeUpdateDelete returns the number of rows removed, and that number is discarded. On
        // an empty table nothing is removed and the transaction still commits.
        _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
      } finally {
        __db.endTransaction();
      }
    } finally {
      // Returns the statement so a later deleteAll call can reuse the compiled form. This runs
      // even if the DELETE or the commit throws.
      __preparedStmtOfDeleteAll.release(_stmt);
    }
  }

  // Counts the rows in the table without loading any entity.
  @Override
  public int getRowCount() {
    // COUNT(*) over the whole table yields exactly one row: 3 for a table holding three records
    // and 0 for an empty one.
    final String _sql = "SELECT COUNT(*) FROM device_static_info";
    // Pooled query with zero bind arguments. The finally block below must release it so the pool
    // can reuse it.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    // The false and null arguments ask for no copied cursor and no cancellation signal, so the
    // cursor reads straight from the query.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _result;
      // moveToFirst positions on the single count row, and column 0 holds the count.
      if(_cursor.moveToFirst()) {
        _result = _cursor.getInt(0);
      } else {
        // Fallback used only if the cursor comes back with no row at all. It returns the same 0
        // that an empty table produces.
        _result = 0;
      }
      return _result;
    } finally {
      // The cursor is closed before the query is released, and both steps happen even if reading
      // the cursor throws.
      _cursor.close();
      _statement.release();
    }
  }

  // Reads every row into a new list. The query has no ORDER BY, so rows come back in whatever
  // order SQLite returns them. An empty table gives an empty list, never null.
  @Override
  public List<DeviceStaticInfo> getDeviceStaticInfoList() {
    // SELECT * returns every column, and the code below finds each column by name rather than by
    // position.
    final String _sql = "SELECT * FROM device_static_info";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column positions are looked up by name once, before the loop, so the table's physical
      // column order does not matter. getColumnIndexOrThrow throws IllegalArgumentException if a
      // named column is missing from the result.
      final int _cursorIndexOfTcId = CursorUtil.getColumnIndexOrThrow(_cursor, "tcId");
      final int _cursorIndexOfSn = CursorUtil.getColumnIndexOrThrow(_cursor, "sn");
      final int _cursorIndexOfHardwareConfig = CursorUtil.getColumnIndexOrThrow(_cursor, "hardwareConfig");
      final int _cursorIndexOfImei = CursorUtil.getColumnIndexOrThrow(_cursor, "imei");
      final int _cursorIndexOfManufactureDate = CursorUtil.getColumnIndexOrThrow(_cursor, "manufactureDate");
      final int _cursorIndexOfManufacturer = CursorUtil.getColumnIndexOrThrow(_cursor, "manufacturer");
      final int _cursorIndexOfMeid = CursorUtil.getColumnIndexOrThrow(_cursor, "meid");
      final int _cursorIndexOfModel = CursorUtil.getColumnIndexOrThrow(_cursor, "model");
      final int _cursorIndexOfPn = CursorUtil.getColumnIndexOrThrow(_cursor, "pn");
      final int _cursorIndexOfSerialNum = CursorUtil.getColumnIndexOrThrow(_cursor, "serialNum");
      final int _cursorIndexOfVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "version");
      final int _cursorIndexOfBaseband = CursorUtil.getColumnIndexOrThrow(_cursor, "baseband");
      final int _cursorIndexOfEmmc = CursorUtil.getColumnIndexOrThrow(_cursor, "emmc");
      final int _cursorIndexOfSecurity = CursorUtil.getColumnIndexOrThrow(_cursor, "security");
      final int _cursorIndexOfNoncontact = CursorUtil.getColumnIndexOrThrow(_cursor, "noncontact");
      final int _cursorIndexOfNcc = CursorUtil.getColumnIndexOrThrow(_cursor, "ncc");
      final int _cursorIndexOfPrinter = CursorUtil.getColumnIndexOrThrow(_cursor, "printer");
      final int _cursorIndexOfPowerOperate = CursorUtil.getColumnIndexOrThrow(_cursor, "powerOperate");
      final int _cursorIndexOfPowerOnTime = CursorUtil.getColumnIndexOrThrow(_cursor, "powerOnTime");
      final int _cursorIndexOfBatteryOperate = CursorUtil.getColumnIndexOrThrow(_cursor, "batteryOperate");
      final int _cursorIndexOfBatteryChargeDuration = CursorUtil.getColumnIndexOrThrow(_cursor, "batteryChargeDuration");
      final int _cursorIndexOfBatteryCharge = CursorUtil.getColumnIndexOrThrow(_cursor, "batteryCharge");
      final int _cursorIndexOfHardwareAttackCount = CursorUtil.getColumnIndexOrThrow(_cursor, "hardwareAttackCount");
      final int _cursorIndexOfHardwareAttackItem = CursorUtil.getColumnIndexOrThrow(_cursor, "hardwareAttackItem");
      final int _cursorIndexOfCameraBackModel = CursorUtil.getColumnIndexOrThrow(_cursor, "cameraBackModel");
      final int _cursorIndexOfCameraFrontModel = CursorUtil.getColumnIndexOrThrow(_cursor, "cameraFrontModel");
      final int _cursorIndexOfCameraBackResolution = CursorUtil.getColumnIndexOrThrow(_cursor, "cameraBackResolution");
      final int _cursorIndexOfCameraFrontResolution = CursorUtil.getColumnIndexOrThrow(_cursor, "cameraFrontResolution");
      final int _cursorIndexOfTouchscreenResolution = CursorUtil.getColumnIndexOrThrow(_cursor, "touchscreenResolution");
      final int _cursorIndexOfTouchscreenVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "touchscreenVersion");
      final int _cursorIndexOfLcdFactory = CursorUtil.getColumnIndexOrThrow(_cursor, "lcdFactory");
      final int _cursorIndexOfLcdResolution = CursorUtil.getColumnIndexOrThrow(_cursor, "lcdResolution");
      final int _cursorIndexOfCrashCount = CursorUtil.getColumnIndexOrThrow(_cursor, "crashCount");
      final int _cursorIndexOfFirmwareUpdateItem = CursorUtil.getColumnIndexOrThrow(_cursor, "firmwareUpdateItem");
      final int _cursorIndexOfIcAuthPckgname = CursorUtil.getColumnIndexOrThrow(_cursor, "icAuthPckgname");
      final int _cursorIndexOfIcAuthAdbCount = CursorUtil.getColumnIndexOrThrow(_cursor, "icAuthAdbCount");
      final int _cursorIndexOfIcAuthAdbTime = CursorUtil.getColumnIndexOrThrow(_cursor, "icAuthAdbTime");
      final int _cursorIndexOfIcAuthAdbSite = CursorUtil.getColumnIndexOrThrow(_cursor, "icAuthAdbSite");
      final int _cursorIndexOfIcAuthCertificateCount = CursorUtil.getColumnIndexOrThrow(_cursor, "icAuthCertificateCount");
      final int _cursorIndexOfIcAuthCertificateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "icAuthCertificateTime");
      final int _cursorIndexOfIcAuthCertificateSite = CursorUtil.getColumnIndexOrThrow(_cursor, "icAuthCertificateSite");
      final int _cursorIndexOfPatchLevelList = CursorUtil.getColumnIndexOrThrow(_cursor, "patchLevelList");
      final int _cursorIndexOfPatchHash = CursorUtil.getColumnIndexOrThrow(_cursor, "patchHash");
      final int _cursorIndexOfIpForbidden = CursorUtil.getColumnIndexOrThrow(_cursor, "ipForbidden");
      final int _cursorIndexOfSoftwareAttackCount = CursorUtil.getColumnIndexOrThrow(_cursor, "softwareAttackCount");
      final int _cursorIndexOfSoftwareItem = CursorUtil.getColumnIndexOrThrow(_cursor, "softwareItem");
      // The list is pre-sized to the cursor's row count, so it does not grow while rows are
      // appended.
      final List<DeviceStaticInfo> _result = new ArrayList<DeviceStaticInfo>(_cursor.getCount());
      // The cursor starts before the first row. moveToNext first visits row 1 and returns false
      // after the last row, which ends the loop.
      while(_cursor.moveToNext()) {
        final DeviceStaticInfo _item;
        // Each row gets a fresh entity, and its fields are set one by one so each null check below
        // chooses between null and the column's value.
        _item = new DeviceStaticInfo();
        // isNull is checked before getInt because a plain int cannot express a missing value.
        // Without the check, a NULL column would come back as a number instead of null.
        if (_cursor.isNull(_cursorIndexOfTcId)) {
          _item.tcId = null;
        } else {
          _item.tcId = _cursor.getInt(_cursorIndexOfTcId);
        }
        if (_cursor.isNull(_cursorIndexOfSn)) {
          _item.sn = null;
        } else {
          // Text fields pair getString here with bindString in the binders, so each column keeps
          // the same Java type on write and on read.
          _item.sn = _cursor.getString(_cursorIndexOfSn);
        }
        if (_cursor.isNull(_cursorIndexOfHardwareConfig)) {
          _item.hardwareConfig = null;
        } else {
          _item.hardwareConfig = _cursor.getString(_cursorIndexOfHardwareConfig);
        }
        if (_cursor.isNull(_cursorIndexOfImei)) {
          _item.imei = null;
        } else {
          _item.imei = _cursor.getString(_cursorIndexOfImei);
        }
        if (_cursor.isNull(_cursorIndexOfManufactureDate)) {
          _item.manufactureDate = null;
        } else {
          _item.manufactureDate = _cursor.getString(_cursorIndexOfManufactureDate);
        }
        if (_cursor.isNull(_cursorIndexOfManufacturer)) {
          _item.manufacturer = null;
        } else {
          _item.manufacturer = _cursor.getString(_cursorIndexOfManufacturer);
        }
        if (_cursor.isNull(_cursorIndexOfMeid)) {
          _item.meid = null;
        } else {
          _item.meid = _cursor.getString(_cursorIndexOfMeid);
        }
        if (_cursor.isNull(_cursorIndexOfModel)) {
          _item.model = null;
        } else {
          _item.model = _cursor.getString(_cursorIndexOfModel);
        }
        if (_cursor.isNull(_cursorIndexOfPn)) {
          _item.pn = null;
        } else {
          _item.pn = _cursor.getString(_cursorIndexOfPn);
        }
        if (_cursor.isNull(_cursorIndexOfSerialNum)) {
          _item.serialNum = null;
        } else {
          _item.serialNum = _cursor.getString(_cursorIndexOfSerialNum);
        }
        if (_cursor.isNull(_cursorIndexOfVersion)) {
          _item.version = null;
        } else {
          _item.version = _cursor.getString(_cursorIndexOfVersion);
        }
        if (_cursor.isNull(_cursorIndexOfBaseband)) {
          _item.baseband = null;
        } else {
          _item.baseband = _cursor.getString(_cursorIndexOfBaseband);
        }
        if (_cursor.isNull(_cursorIndexOfEmmc)) {
          _item.emmc = null;
        } else {
          _item.emmc = _cursor.getString(_cursorIndexOfEmmc);
        }
        if (_cursor.isNull(_cursorIndexOfSecurity)) {
          _item.security = null;
        } else {
          _item.security = _cursor.getString(_cursorIndexOfSecurity);
        }
        if (_cursor.isNull(_cursorIndexOfNoncontact)) {
          _item.noncontact = null;
        } else {
          _item.noncontact = _cursor.getString(_cursorIndexOfNoncontact);
        }
        if (_cursor.isNull(_cursorIndexOfNcc)) {
          _item.ncc = null;
        } else {
          _item.ncc = _cursor.getString(_cursorIndexOfNcc);
        }
        if (_cursor.isNull(_cursorIndexOfPrinter)) {
          _item.printer = null;
        } else {
          _item.printer = _cursor.getString(_cursorIndexOfPrinter);
        }
        if (_cursor.isNull(_cursorIndexOfPowerOperate)) {
          _item.powerOperate = null;
        } else {
          _item.powerOperate = _cursor.getInt(_cursorIndexOfPowerOperate);
        }
        if (_cursor.isNull(_cursorIndexOfPowerOnTime)) {
          _item.powerOnTime = null;
        } else {
          _item.powerOnTime = _cursor.getString(_cursorIndexOfPowerOnTime);
        }
        if (_cursor.isNull(_cursorIndexOfBatteryOperate)) {
          _item.batteryOperate = null;
        } else {
          _item.batteryOperate = _cursor.getInt(_cursorIndexOfBatteryOperate);
        }
        if (_cursor.isNull(_cursorIndexOfBatteryChargeDuration)) {
          _item.batteryChargeDuration = null;
        } else {
          _item.batteryChargeDuration = _cursor.getInt(_cursorIndexOfBatteryChargeDuration);
        }
        if (_cursor.isNull(_cursorIndexOfBatteryCharge)) {
          _item.batteryCharge = null;
        } else {
          _item.batteryCharge = _cursor.getInt(_cursorIndexOfBatteryCharge);
        }
        if (_cursor.isNull(_cursorIndexOfHardwareAttackCount)) {
          _item.hardwareAttackCount = null;
        } else {
          _item.hardwareAttackCount = _cursor.getInt(_cursorIndexOfHardwareAttackCount);
        }
        if (_cursor.isNull(_cursorIndexOfHardwareAttackItem)) {
          _item.hardwareAttackItem = null;
        } else {
          _item.hardwareAttackItem = _cursor.getString(_cursorIndexOfHardwareAttackItem);
        }
        if (_cursor.isNull(_cursorIndexOfCameraBackModel)) {
          _item.cameraBackModel = null;
        } else {
          _item.cameraBackModel = _cursor.getString(_cursorIndexOfCameraBackModel);
        }
        if (_cursor.isNull(_cursorIndexOfCameraFrontModel)) {
          _item.cameraFrontModel = null;
        } else {
          _item.cameraFrontModel = _cursor.getString(_cursorIndexOfCameraFrontModel);
        }
        if (_cursor.isNull(_cursorIndexOfCameraBackResolution)) {
          _item.cameraBackResolution = null;
        } else {
          _item.cameraBackResolution = _cursor.getString(_cursorIndexOfCameraBackResolution);
        }
        if (_cursor.isNull(_cursorIndexOfCameraFrontResolution)) {
          _item.cameraFrontResolution = null;
        } else {
          _item.cameraFrontResolution = _cursor.getString(_cursorIndexOfCameraFrontResolution);
        }
        if (_cursor.isNull(_cursorIndexOfTouchscreenResolution)) {
          _item.touchscreenResolution = null;
        } else {
          _item.touchscreenResolution = _cursor.getString(_cursorIndexOfTouchscreenResolution);
        }
        if (_cursor.isNull(_cursorIndexOfTouchscreenVersion)) {
          _item.touchscreenVersion = null;
        } else {
          _item.touchscreenVersion = _cursor.getString(_cursorIndexOfTouchscreenVersion);
        }
        if (_cursor.isNull(_cursorIndexOfLcdFactory)) {
          _item.lcdFactory = null;
        } else {
          _item.lcdFactory = _cursor.getString(_cursorIndexOfLcdFactory);
        }
        if (_cursor.isNull(_cursorIndexOfLcdResolution)) {
          _item.lcdResolution = null;
        } else {
          _item.lcdResolution = _cursor.getString(_cursorIndexOfLcdResolution);
        }
        if (_cursor.isNull(_cursorIndexOfCrashCount)) {
          _item.crashCount = null;
        } else {
          _item.crashCount = _cursor.getInt(_cursorIndexOfCrashCount);
        }
        if (_cursor.isNull(_cursorIndexOfFirmwareUpdateItem)) {
          _item.firmwareUpdateItem = null;
        } else {
          _item.firmwareUpdateItem = _cursor.getString(_cursorIndexOfFirmwareUpdateItem);
        }
        if (_cursor.isNull(_cursorIndexOfIcAuthPckgname)) {
          _item.icAuthPckgname = null;
        } else {
          _item.icAuthPckgname = _cursor.getString(_cursorIndexOfIcAuthPckgname);
        }
        if (_cursor.isNull(_cursorIndexOfIcAuthAdbCount)) {
          _item.icAuthAdbCount = null;
        } else {
          _item.icAuthAdbCount = _cursor.getInt(_cursorIndexOfIcAuthAdbCount);
        }
        if (_cursor.isNull(_cursorIndexOfIcAuthAdbTime)) {
          _item.icAuthAdbTime = null;
        } else {
          _item.icAuthAdbTime = _cursor.getString(_cursorIndexOfIcAuthAdbTime);
        }
        if (_cursor.isNull(_cursorIndexOfIcAuthAdbSite)) {
          _item.icAuthAdbSite = null;
        } else {
          _item.icAuthAdbSite = _cursor.getString(_cursorIndexOfIcAuthAdbSite);
        }
        if (_cursor.isNull(_cursorIndexOfIcAuthCertificateCount)) {
          _item.icAuthCertificateCount = null;
        } else {
          _item.icAuthCertificateCount = _cursor.getInt(_cursorIndexOfIcAuthCertificateCount);
        }
        if (_cursor.isNull(_cursorIndexOfIcAuthCertificateTime)) {
          _item.icAuthCertificateTime = null;
        } else {
          _item.icAuthCertificateTime = _cursor.getString(_cursorIndexOfIcAuthCertificateTime);
        }
        if (_cursor.isNull(_cursorIndexOfIcAuthCertificateSite)) {
          _item.icAuthCertificateSite = null;
        } else {
          _item.icAuthCertificateSite = _cursor.getString(_cursorIndexOfIcAuthCertificateSite);
        }
        if (_cursor.isNull(_cursorIndexOfPatchLevelList)) {
          _item.patchLevelList = null;
        } else {
          _item.patchLevelList = _cursor.getString(_cursorIndexOfPatchLevelList);
        }
        if (_cursor.isNull(_cursorIndexOfPatchHash)) {
          _item.patchHash = null;
        } else {
          _item.patchHash = _cursor.getString(_cursorIndexOfPatchHash);
        }
        if (_cursor.isNull(_cursorIndexOfIpForbidden)) {
          _item.ipForbidden = null;
        } else {
          _item.ipForbidden = _cursor.getString(_cursorIndexOfIpForbidden);
        }
        if (_cursor.isNull(_cursorIndexOfSoftwareAttackCount)) {
          _item.softwareAttackCount = null;
        } else {
          _item.softwareAttackCount = _cursor.getInt(_cursorIndexOfSoftwareAttackCount);
        }
        if (_cursor.isNull(_cursorIndexOfSoftwareItem)) {
          _item.softwareItem = null;
        } else {
          _item.softwareItem = _cursor.getString(_cursorIndexOfSoftwareItem);
        }
        // The entity is added only after all 46 fields are filled, so the list never holds a
        // half-filled entity.
        _result.add(_item);
      }
      // Returned while the cursor is still open. The finally block below closes it before control
      // reaches the caller.
      return _result;
    } finally {
      // Runs on every path, including when the table is empty or a column lookup throws.
      _cursor.close();
      _statement.release();
    }
  }

  // Returns the first row whose sn equals the argument, or null when none does. sn is not the
  // value that update and delete match on, so several rows may share it.
  @Override
  public DeviceStaticInfo getDeviceStaticInfoBySn(String sn) {
    // LIMIT 1 stops after one match. With no ORDER BY, SQL does not define which of several rows
    // sharing an sn comes back.
    final String _sql = "SELECT * FROM device_static_info WHERE sn = ? LIMIT 1";
    // One bind argument, filled at index 1 below.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null sn binds NULL, and sn = NULL is never true. getDeviceStaticInfoBySn(null) therefore
    // returns null even when rows with a NULL sn exist.
    if (sn == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, sn);
    }
    __db.assertNotSuspendingTransaction();
    // Same cursor options as the other reads: no copied cursor and no cancellation signal.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Same name-based index lookup as the list query, done before the cursor is moved.
      final int _cursorIndexOfTcId = CursorUtil.getColumnIndexOrThrow(_cursor, "tcId");
      final int _cursorIndexOfSn = CursorUtil.getColumnIndexOrThrow(_cursor, "sn");
      final int _cursorIndexOfHardwareConfig = CursorUtil.getColumnIndexOrThrow(_cursor, "hardwareConfig");
      final int _cursorIndexOfImei = CursorUtil.getColumnIndexOrThrow(_cursor, "imei");
      final int _cursorIndexOfManufactureDate = CursorUtil.getColumnIndexOrThrow(_cursor, "manufactureDate");
      final int _cursorIndexOfManufacturer = CursorUtil.getColumnIndexOrThrow(_cursor, "manufacturer");
      final int _cursorIndexOfMeid = CursorUtil.getColumnIndexOrThrow(_cursor, "meid");
      final int _cursorIndexOfModel = CursorUtil.getColumnIndexOrThrow(_cursor, "model");
      final int _cursorIndexOfPn = CursorUtil.getColumnIndexOrThrow(_cursor, "pn");
      final int _cursorIndexOfSerialNum = CursorUtil.getColumnIndexOrThrow(_cursor, "serialNum");
      final int _cursorIndexOfVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "version");
      final int _cursorIndexOfBaseband = CursorUtil.getColumnIndexOrThrow(_cursor, "baseband");
      final int _cursorIndexOfEmmc = CursorUtil.getColumnIndexOrThrow(_cursor, "emmc");
      final int _cursorIndexOfSecurity = CursorUtil.getColumnIndexOrThrow(_cursor, "security");
      final int _cursorIndexOfNoncontact = CursorUtil.getColumnIndexOrThrow(_cursor, "noncontact");
      final int _cursorIndexOfNcc = CursorUtil.getColumnIndexOrThrow(_cursor, "ncc");
      final int _cursorIndexOfPrinter = CursorUtil.getColumnIndexOrThrow(_cursor, "printer");
      final int _cursorIndexOfPowerOperate = CursorUtil.getColumnIndexOrThrow(_cursor, "powerOperate");
      final int _cursorIndexOfPowerOnTime = CursorUtil.getColumnIndexOrThrow(_cursor, "powerOnTime");
      final int _cursorIndexOfBatteryOperate = CursorUtil.getColumnIndexOrThrow(_cursor, "batteryOperate");
      final int _cursorIndexOfBatteryChargeDuration = CursorUtil.getColumnIndexOrThrow(_cursor, "batteryChargeDuration");
      final int _cursorIndexOfBatteryCharge = CursorUtil.getColumnIndexOrThrow(_cursor, "batteryCharge");
      final int _cursorIndexOfHardwareAttackCount = CursorUtil.getColumnIndexOrThrow(_cursor, "hardwareAttackCount");
      final int _cursorIndexOfHardwareAttackItem = CursorUtil.getColumnIndexOrThrow(_cursor, "hardwareAttackItem");
      final int _cursorIndexOfCameraBackModel = CursorUtil.getColumnIndexOrThrow(_cursor, "cameraBackModel");
      final int _cursorIndexOfCameraFrontModel = CursorUtil.getColumnIndexOrThrow(_cursor, "cameraFrontModel");
      final int _cursorIndexOfCameraBackResolution = CursorUtil.getColumnIndexOrThrow(_cursor, "cameraBackResolution");
      final int _cursorIndexOfCameraFrontResolution = CursorUtil.getColumnIndexOrThrow(_cursor, "cameraFrontResolution");
      final int _cursorIndexOfTouchscreenResolution = CursorUtil.getColumnIndexOrThrow(_cursor, "touchscreenResolution");
      final int _cursorIndexOfTouchscreenVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "touchscreenVersion");
      final int _cursorIndexOfLcdFactory = CursorUtil.getColumnIndexOrThrow(_cursor, "lcdFactory");
      final int _cursorIndexOfLcdResolution = CursorUtil.getColumnIndexOrThrow(_cursor, "lcdResolution");
      final int _cursorIndexOfCrashCount = CursorUtil.getColumnIndexOrThrow(_cursor, "crashCount");
      final int _cursorIndexOfFirmwareUpdateItem = CursorUtil.getColumnIndexOrThrow(_cursor, "firmwareUpdateItem");
      final int _cursorIndexOfIcAuthPckgname = CursorUtil.getColumnIndexOrThrow(_cursor, "icAuthPckgname");
      final int _cursorIndexOfIcAuthAdbCount = CursorUtil.getColumnIndexOrThrow(_cursor, "icAuthAdbCount");
      final int _cursorIndexOfIcAuthAdbTime = CursorUtil.getColumnIndexOrThrow(_cursor, "icAuthAdbTime");
      final int _cursorIndexOfIcAuthAdbSite = CursorUtil.getColumnIndexOrThrow(_cursor, "icAuthAdbSite");
      final int _cursorIndexOfIcAuthCertificateCount = CursorUtil.getColumnIndexOrThrow(_cursor, "icAuthCertificateCount");
      final int _cursorIndexOfIcAuthCertificateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "icAuthCertificateTime");
      final int _cursorIndexOfIcAuthCertificateSite = CursorUtil.getColumnIndexOrThrow(_cursor, "icAuthCertificateSite");
      final int _cursorIndexOfPatchLevelList = CursorUtil.getColumnIndexOrThrow(_cursor, "patchLevelList");
      final int _cursorIndexOfPatchHash = CursorUtil.getColumnIndexOrThrow(_cursor, "patchHash");
      final int _cursorIndexOfIpForbidden = CursorUtil.getColumnIndexOrThrow(_cursor, "ipForbidden");
      final int _cursorIndexOfSoftwareAttackCount = CursorUtil.getColumnIndexOrThrow(_cursor, "softwareAttackCount");
      final int _cursorIndexOfSoftwareItem = CursorUtil.getColumnIndexOrThrow(_cursor, "softwareItem");
      final DeviceStaticInfo _result;
      // moveToFirst is false when no row matched, for example an sn of "A1" that is absent from
      // the table. The method then returns null instead of an empty entity.
      if(_cursor.moveToFirst()) {
        // Fields are filled with the same null checks and read calls as the list query, so both
        // methods produce equal entities for the same row.
        _result = new DeviceStaticInfo();
        if (_cursor.isNull(_cursorIndexOfTcId)) {
          _result.tcId = null;
        } else {
          _result.tcId = _cursor.getInt(_cursorIndexOfTcId);
        }
        if (_cursor.isNull(_cursorIndexOfSn)) {
          _result.sn = null;
        } else {
          _result.sn = _cursor.getString(_cursorIndexOfSn);
        }
        if (_cursor.isNull(_cursorIndexOfHardwareConfig)) {
          _result.hardwareConfig = null;
        } else {
          _result.hardwareConfig = _cursor.getString(_cursorIndexOfHardwareConfig);
        }
        if (_cursor.isNull(_cursorIndexOfImei)) {
          _result.imei = null;
        } else {
          _result.imei = _cursor.getString(_cursorIndexOfImei);
        }
        if (_cursor.isNull(_cursorIndexOfManufactureDate)) {
          _result.manufactureDate = null;
        } else {
          _result.manufactureDate = _cursor.getString(_cursorIndexOfManufactureDate);
        }
        if (_cursor.isNull(_cursorIndexOfManufacturer)) {
          _result.manufacturer = null;
        } else {
          _result.manufacturer = _cursor.getString(_cursorIndexOfManufacturer);
        }
        if (_cursor.isNull(_cursorIndexOfMeid)) {
          _result.meid = null;
        } else {
          _result.meid = _cursor.getString(_cursorIndexOfMeid);
        }
        if (_cursor.isNull(_cursorIndexOfModel)) {
          _result.model = null;
        } else {
          _result.model = _cursor.getString(_cursorIndexOfModel);
        }
        if (_cursor.isNull(_cursorIndexOfPn)) {
          _result.pn = null;
        } else {
          _result.pn = _cursor.getString(_cursorIndexOfPn);
        }
        if (_cursor.isNull(_cursorIndexOfSerialNum)) {
          _result.serialNum = null;
        } else {
          _result.serialNum = _cursor.getString(_cursorIndexOfSerialNum);
        }
        if (_cursor.isNull(_cursorIndexOfVersion)) {
          _result.version = null;
        } else {
          _result.version = _cursor.getString(_cursorIndexOfVersion);
        }
        if (_cursor.isNull(_cursorIndexOfBaseband)) {
          _result.baseband = null;
        } else {
          _result.baseband = _cursor.getString(_cursorIndexOfBaseband);
        }
        if (_cursor.isNull(_cursorIndexOfEmmc)) {
          _result.emmc = null;
        } else {
          _result.emmc = _cursor.getString(_cursorIndexOfEmmc);
        }
        if (_cursor.isNull(_cursorIndexOfSecurity)) {
          _result.security = null;
        } else {
          _result.security = _cursor.getString(_cursorIndexOfSecurity);
        }
        if (_cursor.isNull(_cursorIndexOfNoncontact)) {
          _result.noncontact = null;
        } else {
          _result.noncontact = _cursor.getString(_cursorIndexOfNoncontact);
        }
        if (_cursor.isNull(_cursorIndexOfNcc)) {
          _result.ncc = null;
        } else {
          _result.ncc = _cursor.getString(_cursorIndexOfNcc);
        }
        if (_cursor.isNull(_cursorIndexOfPrinter)) {
          _result.printer = null;
        } else {
          _result.printer = _cursor.getString(_cursorIndexOfPrinter);
        }
        if (_cursor.isNull(_cursorIndexOfPowerOperate)) {
          _result.powerOperate = null;
        } else {
          _result.powerOperate = _cursor.getInt(_cursorIndexOfPowerOperate);
        }
        if (_cursor.isNull(_cursorIndexOfPowerOnTime)) {
          _result.powerOnTime = null;
        } else {
          _result.powerOnTime = _cursor.getString(_cursorIndexOfPowerOnTime);
        }
        if (_cursor.isNull(_cursorIndexOfBatteryOperate)) {
          _result.batteryOperate = null;
        } else {
          _result.batteryOperate = _cursor.getInt(_cursorIndexOfBatteryOperate);
        }
        if (_cursor.isNull(_cursorIndexOfBatteryChargeDuration)) {
          _result.batteryChargeDuration = null;
        } else {
          _result.batteryChargeDuration = _cursor.getInt(_cursorIndexOfBatteryChargeDuration);
        }
        if (_cursor.isNull(_cursorIndexOfBatteryCharge)) {
          _result.batteryCharge = null;
        } else {
          _result.batteryCharge = _cursor.getInt(_cursorIndexOfBatteryCharge);
        }
        if (_cursor.isNull(_cursorIndexOfHardwareAttackCount)) {
          _result.hardwareAttackCount = null;
        } else {
          _result.hardwareAttackCount = _cursor.getInt(_cursorIndexOfHardwareAttackCount);
        }
        if (_cursor.isNull(_cursorIndexOfHardwareAttackItem)) {
          _result.hardwareAttackItem = null;
        } else {
          _result.hardwareAttackItem = _cursor.getString(_cursorIndexOfHardwareAttackItem);
        }
        if (_cursor.isNull(_cursorIndexOfCameraBackModel)) {
          _result.cameraBackModel = null;
        } else {
          _result.cameraBackModel = _cursor.getString(_cursorIndexOfCameraBackModel);
        }
        if (_cursor.isNull(_cursorIndexOfCameraFrontModel)) {
          _result.cameraFrontModel = null;
        } else {
          _result.cameraFrontModel = _cursor.getString(_cursorIndexOfCameraFrontModel);
        }
        if (_cursor.isNull(_cursorIndexOfCameraBackResolution)) {
          _result.cameraBackResolution = null;
        } else {
          _result.cameraBackResolution = _cursor.getString(_cursorIndexOfCameraBackResolution);
        }
        if (_cursor.isNull(_cursorIndexOfCameraFrontResolution)) {
          _result.cameraFrontResolution = null;
        } else {
          _result.cameraFrontResolution = _cursor.getString(_cursorIndexOfCameraFrontResolution);
        }
        if (_cursor.isNull(_cursorIndexOfTouchscreenResolution)) {
          _result.touchscreenResolution = null;
        } else {
          _result.touchscreenResolution = _cursor.getString(_cursorIndexOfTouchscreenResolution);
        }
        if (_cursor.isNull(_cursorIndexOfTouchscreenVersion)) {
          _result.touchscreenVersion = null;
        } else {
          _result.touchscreenVersion = _cursor.getString(_cursorIndexOfTouchscreenVersion);
        }
        if (_cursor.isNull(_cursorIndexOfLcdFactory)) {
          _result.lcdFactory = null;
        } else {
          _result.lcdFactory = _cursor.getString(_cursorIndexOfLcdFactory);
        }
        if (_cursor.isNull(_cursorIndexOfLcdResolution)) {
          _result.lcdResolution = null;
        } else {
          _result.lcdResolution = _cursor.getString(_cursorIndexOfLcdResolution);
        }
        if (_cursor.isNull(_cursorIndexOfCrashCount)) {
          _result.crashCount = null;
        } else {
          _result.crashCount = _cursor.getInt(_cursorIndexOfCrashCount);
        }
        if (_cursor.isNull(_cursorIndexOfFirmwareUpdateItem)) {
          _result.firmwareUpdateItem = null;
        } else {
          _result.firmwareUpdateItem = _cursor.getString(_cursorIndexOfFirmwareUpdateItem);
        }
        if (_cursor.isNull(_cursorIndexOfIcAuthPckgname)) {
          _result.icAuthPckgname = null;
        } else {
          _result.icAuthPckgname = _cursor.getString(_cursorIndexOfIcAuthPckgname);
        }
        if (_cursor.isNull(_cursorIndexOfIcAuthAdbCount)) {
          _result.icAuthAdbCount = null;
        } else {
          _result.icAuthAdbCount = _cursor.getInt(_cursorIndexOfIcAuthAdbCount);
        }
        if (_cursor.isNull(_cursorIndexOfIcAuthAdbTime)) {
          _result.icAuthAdbTime = null;
        } else {
          _result.icAuthAdbTime = _cursor.getString(_cursorIndexOfIcAuthAdbTime);
        }
        if (_cursor.isNull(_cursorIndexOfIcAuthAdbSite)) {
          _result.icAuthAdbSite = null;
        } else {
          _result.icAuthAdbSite = _cursor.getString(_cursorIndexOfIcAuthAdbSite);
        }
        if (_cursor.isNull(_cursorIndexOfIcAuthCertificateCount)) {
          _result.icAuthCertificateCount = null;
        } else {
          _result.icAuthCertificateCount = _cursor.getInt(_cursorIndexOfIcAuthCertificateCount);
        }
        if (_cursor.isNull(_cursorIndexOfIcAuthCertificateTime)) {
          _result.icAuthCertificateTime = null;
        } else {
          _result.icAuthCertificateTime = _cursor.getString(_cursorIndexOfIcAuthCertificateTime);
        }
        if (_cursor.isNull(_cursorIndexOfIcAuthCertificateSite)) {
          _result.icAuthCertificateSite = null;
        } else {
          _result.icAuthCertificateSite = _cursor.getString(_cursorIndexOfIcAuthCertificateSite);
        }
        if (_cursor.isNull(_cursorIndexOfPatchLevelList)) {
          _result.patchLevelList = null;
        } else {
          _result.patchLevelList = _cursor.getString(_cursorIndexOfPatchLevelList);
        }
        if (_cursor.isNull(_cursorIndexOfPatchHash)) {
          _result.patchHash = null;
        } else {
          _result.patchHash = _cursor.getString(_cursorIndexOfPatchHash);
        }
        if (_cursor.isNull(_cursorIndexOfIpForbidden)) {
          _result.ipForbidden = null;
        } else {
          _result.ipForbidden = _cursor.getString(_cursorIndexOfIpForbidden);
        }
        if (_cursor.isNull(_cursorIndexOfSoftwareAttackCount)) {
          _result.softwareAttackCount = null;
        } else {
          _result.softwareAttackCount = _cursor.getInt(_cursorIndexOfSoftwareAttackCount);
        }
        if (_cursor.isNull(_cursorIndexOfSoftwareItem)) {
          _result.softwareItem = null;
        } else {
          _result.softwareItem = _cursor.getString(_cursorIndexOfSoftwareItem);
        }
      } else {
        _result = null;
      }
      return _result;
    } finally {
      // Cleanup runs on every path, including when no row matched and the result is null.
      _cursor.close();
      _statement.release();
    }
  }

  // Returns an empty list because every field maps to a plain Integer or String column, so no type
  // converter is needed to store or read this entity.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
