/*
 * Stores and reads device status snapshots in the device_dynamic_info table through Room,
 * implementing DeviceDynamicInfoDao with explicit SQL and column-by-column binding. The
 * constructor builds four reusable statement helpers on the shared RoomDatabase. One is an insert
 * that skips conflicting rows, one a delete and one an update that both match rows by tcId, and
 * one a statement that empties the table. Each write method runs its helper inside a transaction
 * opened and closed on __db, so a batch either commits whole or rolls back. The read methods take
 * a pooled query, map each cursor row into a new DeviceDynamicInfo by column name, and close the
 * cursor and release the query in a finally block before returning.
 */
package com.selveto.hyperterminal.data.deviceinfo;

import android.database.Cursor;

import androidx.annotation.NonNull;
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
 * Every field is final and set once in the constructor, so the statement helpers are fixed for the
 * life of the object. All calls go through the single RoomDatabase passed in.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class DeviceDynamicInfoDao_Impl implements DeviceDynamicInfoDao {
  // Every method runs against this database. It supplies the transactions that the write methods
  // open and the connection that the read queries use, so each helper below must be built on this
  // same instance.
  private final RoomDatabase __db;

  // Binds a full DeviceDynamicInfo into the 53-placeholder INSERT OR IGNORE statement. insert
  // hands it the whole varargs array in a single call.
  private final EntityInsertionAdapter<DeviceDynamicInfo> __insertionAdapterOfDeviceDynamicInfo;

  // Deletes one row per entity by matching its tcId. Only that key is bound, so the other fields
  // of the passed entity have no effect on which row is removed.
  private final EntityDeletionOrUpdateAdapter<DeviceDynamicInfo> __deletionAdapterOfDeviceDynamicInfo;

  // Rewrites all 53 columns of the row whose tcId equals the entity's tcId. Its bind fills 54
  // placeholders, and the last one is the WHERE key.
  private final EntityDeletionOrUpdateAdapter<DeviceDynamicInfo> __updateAdapterOfDeviceDynamicInfo;

  // Compiled once and reused by deleteAll. It must be acquired before each use and released
  // afterwards so that the next call can reuse the same compiled statement.
  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  // Creates the four statement helpers against __db but runs no SQL itself. Each helper compiles
  // its SQL from createQuery when it is first acquired. The database passed in must stay open for
  // as long as this object is used, since every method calls through it.
  public DeviceDynamicInfoDao_Impl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfDeviceDynamicInfo = new EntityInsertionAdapter<DeviceDynamicInfo>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        // The order of this column list fixes the placeholder numbering that bind relies on: tcId
        // is parameter 1 and accessSiteItem is parameter 53. OR IGNORE makes SQLite skip, without
        // an error, any row that would break a constraint, so a clashing row leaves the stored row
        // as it was rather than replacing it. Adding a column means changing this list, the
        // placeholder count and bind together.
        return "INSERT OR IGNORE INTO `device_dynamic_info` (`tcId`,`sn`,`powerUpTime`,`batteryLevel`,`printMitersTotal`,`printMitersPrint`,`printMitersWaste`,`printHeatingTime`,`printLastStatus`,`printAppUsage`,`pinpadLastStatus`,`samLastStatus`,`magneticCardOperate`,`magneticCardLastStatus`,`icCardOperate`,`icCardLastStatus`,`rfcCardOperate`,`rfcCardSuccess`,`rfcCardFailed`,`rfcCardLastStatus`,`earphoneCount`,`usbOperate`,`storageAvailable`,`storageBrush`,`cameraOpen`,`cameraOpenBack`,`cameraFlashlight`,`cameraFrontLastStatus`,`cameraBackLastStatus`,`physicalKeyPower`,`physicalKeyVolDn`,`physicalKeyVolUp`,`touchscreenCount`,`lcdLighten`,`lcdButtonLighten`,`gpsLocation`,`wlanStatus`,`wlanHotspots`,`wlanSecurity`,`wlanDuration`,`wlanLink`,`wlanFailed`,`bluetoothOperate`,`bluetoothStatus`,`bluetoothPairing`,`cellularOperators`,`cellularApn`,`cellularMode`,`cellularTrafficMonthly`,`appCnt`,`appId`,`powerConsumptionId`,`accessSiteItem`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      // Called for each entity before the insert statement runs. Every nullable field passes
      // through a null check. Unboxing a null Integer for bindLong would throw a
      // NullPointerException, and Android's bindString rejects null, so the check binds SQL NULL
      // instead. Statement indices are 1-based and follow the column list above.
      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement,
          final DeviceDynamicInfo entity) {
        // A null tcId is written as SQL NULL. Whatever the table then holds in that column for the
        // new row is decided by the table definition, not by this code.
        if (entity.tcId == null) {
          statement.bindNull(1);
        } else {
          // bindLong takes a long, so the Integer is unboxed and widened before binding. Every
          // Integer field below is bound the same way.
          statement.bindLong(1, entity.tcId);
        }
        if (entity.sn == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, entity.sn);
        }
        if (entity.powerUpTime == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, entity.powerUpTime);
        }
        if (entity.batteryLevel == null) {
          statement.bindNull(4);
        } else {
          statement.bindLong(4, entity.batteryLevel);
        }
        if (entity.printMitersTotal == null) {
          statement.bindNull(5);
        } else {
          statement.bindLong(5, entity.printMitersTotal);
        }
        if (entity.printMitersPrint == null) {
          statement.bindNull(6);
        } else {
          statement.bindLong(6, entity.printMitersPrint);
        }
        if (entity.printMitersWaste == null) {
          statement.bindNull(7);
        } else {
          statement.bindLong(7, entity.printMitersWaste);
        }
        if (entity.printHeatingTime == null) {
          statement.bindNull(8);
        } else {
          statement.bindLong(8, entity.printHeatingTime);
        }
        if (entity.printLastStatus == null) {
          statement.bindNull(9);
        } else {
          statement.bindLong(9, entity.printLastStatus);
        }
        if (entity.printAppUsage == null) {
          statement.bindNull(10);
        } else {
          statement.bindString(10, entity.printAppUsage);
        }
        if (entity.pinpadLastStatus == null) {
          statement.bindNull(11);
        } else {
          statement.bindLong(11, entity.pinpadLastStatus);
        }
        if (entity.samLastStatus == null) {
          statement.bindNull(12);
        } else {
          statement.bindLong(12, entity.samLastStatus);
        }
        if (entity.magneticCardOperate == null) {
          statement.bindNull(13);
        } else {
          statement.bindLong(13, entity.magneticCardOperate);
        }
        if (entity.magneticCardLastStatus == null) {
          statement.bindNull(14);
        } else {
          statement.bindLong(14, entity.magneticCardLastStatus);
        }
        if (entity.icCardOperate == null) {
          statement.bindNull(15);
        } else {
          statement.bindLong(15, entity.icCardOperate);
        }
        if (entity.icCardLastStatus == null) {
          statement.bindNull(16);
        } else {
          statement.bindLong(16, entity.icCardLastStatus);
        }
        if (entity.rfcCardOperate == null) {
          statement.bindNull(17);
        } else {
          statement.bindLong(17, entity.rfcCardOperate);
        }
        if (entity.rfcCardSuccess == null) {
          statement.bindNull(18);
        } else {
          statement.bindLong(18, entity.rfcCardSuccess);
        }
        if (entity.rfcCardFailed == null) {
          statement.bindNull(19);
        } else {
          statement.bindLong(19, entity.rfcCardFailed);
        }
        if (entity.rfcCardLastStatus == null) {
          statement.bindNull(20);
        } else {
          statement.bindLong(20, entity.rfcCardLastStatus);
        }
        if (entity.earphoneCount == null) {
          statement.bindNull(21);
        } else {
          statement.bindLong(21, entity.earphoneCount);
        }
        if (entity.usbOperate == null) {
          statement.bindNull(22);
        } else {
          statement.bindLong(22, entity.usbOperate);
        }
        if (entity.storageAvailable == null) {
          statement.bindNull(23);
        } else {
          statement.bindString(23, entity.storageAvailable);
        }
        if (entity.storageBrush == null) {
          statement.bindNull(24);
        } else {
          statement.bindLong(24, entity.storageBrush);
        }
        if (entity.cameraOpen == null) {
          statement.bindNull(25);
        } else {
          statement.bindLong(25, entity.cameraOpen);
        }
        if (entity.cameraOpenBack == null) {
          statement.bindNull(26);
        } else {
          statement.bindLong(26, entity.cameraOpenBack);
        }
        if (entity.cameraFlashlight == null) {
          statement.bindNull(27);
        } else {
          statement.bindLong(27, entity.cameraFlashlight);
        }
        if (entity.cameraFrontLastStatus == null) {
          statement.bindNull(28);
        } else {
          statement.bindLong(28, entity.cameraFrontLastStatus);
        }
        if (entity.cameraBackLastStatus == null) {
          statement.bindNull(29);
        } else {
          statement.bindLong(29, entity.cameraBackLastStatus);
        }
        if (entity.physicalKeyPower == null) {
          statement.bindNull(30);
        } else {
          statement.bindLong(30, entity.physicalKeyPower);
        }
        if (entity.physicalKeyVolDn == null) {
          statement.bindNull(31);
        } else {
          statement.bindLong(31, entity.physicalKeyVolDn);
        }
        if (entity.physicalKeyVolUp == null) {
          statement.bindNull(32);
        } else {
          statement.bindLong(32, entity.physicalKeyVolUp);
        }
        if (entity.touchscreenCount == null) {
          statement.bindNull(33);
        } else {
          statement.bindLong(33, entity.touchscreenCount);
        }
        if (entity.lcdLighten == null) {
          statement.bindNull(34);
        } else {
          statement.bindLong(34, entity.lcdLighten);
        }
        if (entity.lcdButtonLighten == null) {
          statement.bindNull(35);
        } else {
          statement.bindLong(35, entity.lcdButtonLighten);
        }
        if (entity.gpsLocation == null) {
          statement.bindNull(36);
        } else {
          statement.bindString(36, entity.gpsLocation);
        }
        // wlanStatus is a primitive boolean and so has no null case. SQLite has no boolean type,
        // so true is stored as 1 and false as 0. The readers turn the value back with a non-zero
        // test.
        final int _tmp = entity.wlanStatus ? 1 : 0;
        statement.bindLong(37, _tmp);
        if (entity.wlanHotspots == null) {
          statement.bindNull(38);
        } else {
          statement.bindString(38, entity.wlanHotspots);
        }
        if (entity.wlanSecurity == null) {
          statement.bindNull(39);
        } else {
          statement.bindString(39, entity.wlanSecurity);
        }
        if (entity.wlanDuration == null) {
          statement.bindNull(40);
        } else {
          statement.bindString(40, entity.wlanDuration);
        }
        if (entity.wlanLink == null) {
          statement.bindNull(41);
        } else {
          statement.bindLong(41, entity.wlanLink);
        }
        if (entity.wlanFailed == null) {
          statement.bindNull(42);
        } else {
          statement.bindLong(42, entity.wlanFailed);
        }
        if (entity.bluetoothOperate == null) {
          statement.bindNull(43);
        } else {
          statement.bindLong(43, entity.bluetoothOperate);
        }
        // Uses the same 1/0 encoding as wlanStatus, at parameter 44. These two status fields are
        // the only ones bound without a null check.
        final int _tmp_1 = entity.bluetoothStatus ? 1 : 0;
        statement.bindLong(44, _tmp_1);
        if (entity.bluetoothPairing == null) {
          statement.bindNull(45);
        } else {
          statement.bindString(45, entity.bluetoothPairing);
        }
        if (entity.cellularOperators == null) {
          statement.bindNull(46);
        } else {
          statement.bindString(46, entity.cellularOperators);
        }
        if (entity.cellularApn == null) {
          statement.bindNull(47);
        } else {
          statement.bindString(47, entity.cellularApn);
        }
        if (entity.cellularMode == null) {
          statement.bindNull(48);
        } else {
          statement.bindString(48, entity.cellularMode);
        }
        if (entity.cellularTrafficMonthly == null) {
          statement.bindNull(49);
        } else {
          statement.bindLong(49, entity.cellularTrafficMonthly);
        }
        if (entity.appCnt == null) {
          statement.bindNull(50);
        } else {
          statement.bindLong(50, entity.appCnt);
        }
        if (entity.appId == null) {
          statement.bindNull(51);
        } else {
          statement.bindString(51, entity.appId);
        }
        if (entity.powerConsumptionId == null) {
          statement.bindNull(52);
        } else {
          statement.bindString(52, entity.powerConsumptionId);
        }
        if (entity.accessSiteItem == null) {
          statement.bindNull(53);
        } else {
          statement.bindString(53, entity.accessSiteItem);
        }
      }
    };
    this.__deletionAdapterOfDeviceDynamicInfo = new EntityDeletionOrUpdateAdapter<DeviceDynamicInfo>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        // Only tcId identifies the row. Because SQL's = never matches NULL, an entity whose tcId
        // is null deletes nothing and raises no error.
        return "DELETE FROM `device_dynamic_info` WHERE `tcId` = ?";
      }

      // Binds the single key parameter, and the rest of the entity is ignored. For an entity with
      // tcId 5, the statement becomes a delete of rows where tcId = 5.
      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement,
          final DeviceDynamicInfo entity) {
        if (entity.tcId == null) {
          statement.bindNull(1);
        } else {
          statement.bindLong(1, entity.tcId);
        }
      }
    };
    this.__updateAdapterOfDeviceDynamicInfo = new EntityDeletionOrUpdateAdapter<DeviceDynamicInfo>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        // OR ABORT makes a constraint violation fail the statement with an exception. That
        // exception skips setTransactionSuccessful in update, so the whole batch rolls back. tcId
        // appears both in SET and in WHERE and both take the same entity value, so this update
        // cannot move a row to a different tcId. For tcId 7 it sets tcId = 7 where tcId = 7.
        return "UPDATE OR ABORT `device_dynamic_info` SET `tcId` = ?,`sn` = ?,`powerUpTime` = ?,`batteryLevel` = ?,`printMitersTotal` = ?,`printMitersPrint` = ?,`printMitersWaste` = ?,`printHeatingTime` = ?,`printLastStatus` = ?,`printAppUsage` = ?,`pinpadLastStatus` = ?,`samLastStatus` = ?,`magneticCardOperate` = ?,`magneticCardLastStatus` = ?,`icCardOperate` = ?,`icCardLastStatus` = ?,`rfcCardOperate` = ?,`rfcCardSuccess` = ?,`rfcCardFailed` = ?,`rfcCardLastStatus` = ?,`earphoneCount` = ?,`usbOperate` = ?,`storageAvailable` = ?,`storageBrush` = ?,`cameraOpen` = ?,`cameraOpenBack` = ?,`cameraFlashlight` = ?,`cameraFrontLastStatus` = ?,`cameraBackLastStatus` = ?,`physicalKeyPower` = ?,`physicalKeyVolDn` = ?,`physicalKeyVolUp` = ?,`touchscreenCount` = ?,`lcdLighten` = ?,`lcdButtonLighten` = ?,`gpsLocation` = ?,`wlanStatus` = ?,`wlanHotspots` = ?,`wlanSecurity` = ?,`wlanDuration` = ?,`wlanLink` = ?,`wlanFailed` = ?,`bluetoothOperate` = ?,`bluetoothStatus` = ?,`bluetoothPairing` = ?,`cellularOperators` = ?,`cellularApn` = ?,`cellularMode` = ?,`cellularTrafficMonthly` = ?,`appCnt` = ?,`appId` = ?,`powerConsumptionId` = ?,`accessSiteItem` = ? WHERE `tcId` = ?";
      }

      // Binds the same 53 values in the same order as the insert bind, then repeats tcId as
      // parameter 54 for the WHERE clause. Keep both bind bodies and both SQL column lists in step
      // when a field is added or reordered, or values will land in the wrong columns.
      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement,
          final DeviceDynamicInfo entity) {
        if (entity.tcId == null) {
          statement.bindNull(1);
        } else {
          statement.bindLong(1, entity.tcId);
        }
        if (entity.sn == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, entity.sn);
        }
        if (entity.powerUpTime == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, entity.powerUpTime);
        }
        if (entity.batteryLevel == null) {
          statement.bindNull(4);
        } else {
          statement.bindLong(4, entity.batteryLevel);
        }
        if (entity.printMitersTotal == null) {
          statement.bindNull(5);
        } else {
          statement.bindLong(5, entity.printMitersTotal);
        }
        if (entity.printMitersPrint == null) {
          statement.bindNull(6);
        } else {
          statement.bindLong(6, entity.printMitersPrint);
        }
        if (entity.printMitersWaste == null) {
          statement.bindNull(7);
        } else {
          statement.bindLong(7, entity.printMitersWaste);
        }
        if (entity.printHeatingTime == null) {
          statement.bindNull(8);
        } else {
          statement.bindLong(8, entity.printHeatingTime);
        }
        if (entity.printLastStatus == null) {
          statement.bindNull(9);
        } else {
          statement.bindLong(9, entity.printLastStatus);
        }
        if (entity.printAppUsage == null) {
          statement.bindNull(10);
        } else {
          statement.bindString(10, entity.printAppUsage);
        }
        if (entity.pinpadLastStatus == null) {
          statement.bindNull(11);
        } else {
          statement.bindLong(11, entity.pinpadLastStatus);
        }
        if (entity.samLastStatus == null) {
          statement.bindNull(12);
        } else {
          statement.bindLong(12, entity.samLastStatus);
        }
        if (entity.magneticCardOperate == null) {
          statement.bindNull(13);
        } else {
          statement.bindLong(13, entity.magneticCardOperate);
        }
        if (entity.magneticCardLastStatus == null) {
          statement.bindNull(14);
        } else {
          statement.bindLong(14, entity.magneticCardLastStatus);
        }
        if (entity.icCardOperate == null) {
          statement.bindNull(15);
        } else {
          statement.bindLong(15, entity.icCardOperate);
        }
        if (entity.icCardLastStatus == null) {
          statement.bindNull(16);
        } else {
          statement.bindLong(16, entity.icCardLastStatus);
        }
        if (entity.rfcCardOperate == null) {
          statement.bindNull(17);
        } else {
          statement.bindLong(17, entity.rfcCardOperate);
        }
        if (entity.rfcCardSuccess == null) {
          statement.bindNull(18);
        } else {
          statement.bindLong(18, entity.rfcCardSuccess);
        }
        if (entity.rfcCardFailed == null) {
          statement.bindNull(19);
        } else {
          statement.bindLong(19, entity.rfcCardFailed);
        }
        if (entity.rfcCardLastStatus == null) {
          statement.bindNull(20);
        } else {
          statement.bindLong(20, entity.rfcCardLastStatus);
        }
        if (entity.earphoneCount == null) {
          statement.bindNull(21);
        } else {
          statement.bindLong(21, entity.earphoneCount);
        }
        if (entity.usbOperate == null) {
          statement.bindNull(22);
        } else {
          statement.bindLong(22, entity.usbOperate);
        }
        if (entity.storageAvailable == null) {
          statement.bindNull(23);
        } else {
          statement.bindString(23, entity.storageAvailable);
        }
        if (entity.storageBrush == null) {
          statement.bindNull(24);
        } else {
          statement.bindLong(24, entity.storageBrush);
        }
        if (entity.cameraOpen == null) {
          statement.bindNull(25);
        } else {
          statement.bindLong(25, entity.cameraOpen);
        }
        if (entity.cameraOpenBack == null) {
          statement.bindNull(26);
        } else {
          statement.bindLong(26, entity.cameraOpenBack);
        }
        if (entity.cameraFlashlight == null) {
          statement.bindNull(27);
        } else {
          statement.bindLong(27, entity.cameraFlashlight);
        }
        if (entity.cameraFrontLastStatus == null) {
          statement.bindNull(28);
        } else {
          statement.bindLong(28, entity.cameraFrontLastStatus);
        }
        if (entity.cameraBackLastStatus == null) {
          statement.bindNull(29);
        } else {
          statement.bindLong(29, entity.cameraBackLastStatus);
        }
        if (entity.physicalKeyPower == null) {
          statement.bindNull(30);
        } else {
          statement.bindLong(30, entity.physicalKeyPower);
        }
        if (entity.physicalKeyVolDn == null) {
          statement.bindNull(31);
        } else {
          statement.bindLong(31, entity.physicalKeyVolDn);
        }
        if (entity.physicalKeyVolUp == null) {
          statement.bindNull(32);
        } else {
          statement.bindLong(32, entity.physicalKeyVolUp);
        }
        if (entity.touchscreenCount == null) {
          statement.bindNull(33);
        } else {
          statement.bindLong(33, entity.touchscreenCount);
        }
        if (entity.lcdLighten == null) {
          statement.bindNull(34);
        } else {
          statement.bindLong(34, entity.lcdLighten);
        }
        if (entity.lcdButtonLighten == null) {
          statement.bindNull(35);
        } else {
          statement.bindLong(35, entity.lcdButtonLighten);
        }
        if (entity.gpsLocation == null) {
          statement.bindNull(36);
        } else {
          statement.bindString(36, entity.gpsLocation);
        }
        final int _tmp = entity.wlanStatus ? 1 : 0;
        statement.bindLong(37, _tmp);
        if (entity.wlanHotspots == null) {
          statement.bindNull(38);
        } else {
          statement.bindString(38, entity.wlanHotspots);
        }
        if (entity.wlanSecurity == null) {
          statement.bindNull(39);
        } else {
          statement.bindString(39, entity.wlanSecurity);
        }
        if (entity.wlanDuration == null) {
          statement.bindNull(40);
        } else {
          statement.bindString(40, entity.wlanDuration);
        }
        if (entity.wlanLink == null) {
          statement.bindNull(41);
        } else {
          statement.bindLong(41, entity.wlanLink);
        }
        if (entity.wlanFailed == null) {
          statement.bindNull(42);
        } else {
          statement.bindLong(42, entity.wlanFailed);
        }
        if (entity.bluetoothOperate == null) {
          statement.bindNull(43);
        } else {
          statement.bindLong(43, entity.bluetoothOperate);
        }
        final int _tmp_1 = entity.bluetoothStatus ? 1 : 0;
        statement.bindLong(44, _tmp_1);
        if (entity.bluetoothPairing == null) {
          statement.bindNull(45);
        } else {
          statement.bindString(45, entity.bluetoothPairing);
        }
        if (entity.cellularOperators == null) {
          statement.bindNull(46);
        } else {
          statement.bindString(46, entity.cellularOperators);
        }
        if (entity.cellularApn == null) {
          statement.bindNull(47);
        } else {
          statement.bindString(47, entity.cellularApn);
        }
        if (entity.cellularMode == null) {
          statement.bindNull(48);
        } else {
          statement.bindString(48, entity.cellularMode);
        }
        if (entity.cellularTrafficMonthly == null) {
          statement.bindNull(49);
        } else {
          statement.bindLong(49, entity.cellularTrafficMonthly);
        }
        if (entity.appCnt == null) {
          statement.bindNull(50);
        } else {
          statement.bindLong(50, entity.appCnt);
        }
        if (entity.appId == null) {
          statement.bindNull(51);
        } else {
          statement.bindString(51, entity.appId);
        }
        if (entity.powerConsumptionId == null) {
          statement.bindNull(52);
        } else {
          statement.bindString(52, entity.powerConsumptionId);
        }
        if (entity.accessSiteItem == null) {
          statement.bindNull(53);
        } else {
          statement.bindString(53, entity.accessSiteItem);
        }
        // Parameter 54 feeds WHERE tcId = ?. With a null tcId the comparison is NULL = NULL, which
        // never matches, so the call changes no row.
        if (entity.tcId == null) {
          statement.bindNull(54);
        } else {
          statement.bindLong(54, entity.tcId);
        }
      }
    };
    // Holds the bare DELETE used by deleteAll. It has no WHERE clause and binds no values, so
    // every execution removes every row of the table.
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        final String _query = "DELETE FROM device_dynamic_info";
        return _query;
      }
    };
  }

  // Inserts all given entities inside one transaction. A row skipped by OR IGNORE does not throw.
  // For example, insert(a, b) where b clashes with a stored row stores a and silently drops b. An
  // exception from any row instead skips the commit and rolls back every row of the call.
  @Override
  public void insert(final DeviceDynamicInfo... deviceDynamicInfo) {
    // Room's guard against blocking calls made from a coroutine context that inherited a
    // suspending transaction. It throws before any SQL runs in that case.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // The adapter binds and executes the insert once per array element, in array order. An empty
      // array runs no SQL, and the empty transaction is still committed.
      __insertionAdapterOfDeviceDynamicInfo.insert(deviceDynamicInfo);
      // Marks the transaction for commit only after every row has been processed. If insert
      // throws, this step is skipped and endTransaction rolls everything back.
      __db.setTransactionSuccessful();
    } finally {
      // Runs on both the normal and the exception path, so the transaction begun above is always
      // closed. An open transaction would keep the database locked for other callers.
      __db.endTransaction();
    }
  }

  // Deletes each entity's row by tcId in one transaction. Entities with no matching row, or with a
  // null tcId, are passed over without error. The removed-row count that handleMultiple returns is
  // discarded, so callers cannot tell how many rows went.
  @Override
  public void delete(final DeviceDynamicInfo... deviceDynamicInfo) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // handleMultiple binds and executes the delete once per array element, in order. Passing the
      // same tcId twice deletes the row once, and the second pass matches nothing.
      __deletionAdapterOfDeviceDynamicInfo.handleMultiple(deviceDynamicInfo);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Rewrites each entity's stored row, matched by tcId, in one transaction. An entity whose tcId
  // is absent from the table changes nothing and is not inserted, so new rows need insert. A
  // constraint failure on any entity throws and rolls back the rows already updated in this call.
  @Override
  public void update(final DeviceDynamicInfo... deviceDynamicInfo) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Runs the update once per entity, in array order. If two entities in one call share a tcId,
      // the later one's values are what remain stored.
      __updateAdapterOfDeviceDynamicInfo.handleMultiple(deviceDynamicInfo);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Empties the table in one transaction using the shared statement. The statement is acquired
  // before the transaction starts and released in the outer finally, so it goes back to the helper
  // even when beginTransaction or the delete throws.
  @Override
  public void deleteAll() {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
    try {
      __db.beginTransaction();
      try {
        // Runs the unconditional DELETE. The number of affected rows it returns is dropped, and
        // the method returns nothing.
        _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
      } finally {
        __db.endTransaction();
      }
    } finally {
      // Must follow every acquire. Without it the helper would treat its compiled statement as
      // still in use and compile a fresh one on each later call.
      __preparedStmtOfDeleteAll.release(_stmt);
    }
  }

  // Returns how many rows the table holds. It reads a single integer from COUNT(*) and closes the
  // cursor and releases the query whether or not the read succeeds.
  @Override
  public int getRowCount() {
    final String _sql = "SELECT COUNT(*) FROM device_dynamic_info";
    // Takes a query object from Room's shared pool with zero bind arguments. It must be handed
    // back with release once the cursor is done, which the finally block does.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    // The false argument tells Room not to copy the cursor into memory first, so the cursor stays
    // tied to the database until it is closed below. The null argument gives the query no
    // cancellation signal.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _result;
      // COUNT(*) yields one row even for an empty table, where it reads 0. The check still guards
      // against an empty cursor by falling back to 0.
      if (_cursor.moveToFirst()) {
        _result = _cursor.getInt(0);
      } else {
        _result = 0;
      }
      return _result;
    } finally {
      _cursor.close();
      // Returns the query to the pool after the cursor is closed. The pooled object may then be
      // reused by another call, so it must not be touched afterwards.
      _statement.release();
    }
  }

  // Loads every row of the table into a new list, in whatever order SQLite returns them, since the
  // query has no ORDER BY. An empty table gives an empty list, never null. Each row becomes a
  // fresh DeviceDynamicInfo built with the no-argument constructor and filled field by field.
  @Override
  public List<DeviceDynamicInfo> getDeviceDynamicInfoList() {
    final String _sql = "SELECT * FROM device_dynamic_info";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column positions are looked up once by name rather than assumed, so the mapping below does
      // not depend on the column order of the table. A column missing from the result makes
      // CursorUtil throw before any row is read, which exposes a table schema out of step with
      // this class.
      final int _cursorIndexOfTcId = CursorUtil.getColumnIndexOrThrow(_cursor, "tcId");
      final int _cursorIndexOfSn = CursorUtil.getColumnIndexOrThrow(_cursor, "sn");
      final int _cursorIndexOfPowerUpTime = CursorUtil.getColumnIndexOrThrow(_cursor, "powerUpTime");
      final int _cursorIndexOfBatteryLevel = CursorUtil.getColumnIndexOrThrow(_cursor, "batteryLevel");
      final int _cursorIndexOfPrintMitersTotal = CursorUtil.getColumnIndexOrThrow(_cursor, "printMitersTotal");
      final int _cursorIndexOfPrintMitersPrint = CursorUtil.getColumnIndexOrThrow(_cursor, "printMitersPrint");
      final int _cursorIndexOfPrintMitersWaste = CursorUtil.getColumnIndexOrThrow(_cursor, "printMitersWaste");
      final int _cursorIndexOfPrintHeatingTime = CursorUtil.getColumnIndexOrThrow(_cursor, "printHeatingTime");
      final int _cursorIndexOfPrintLastStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "printLastStatus");
      final int _cursorIndexOfPrintAppUsage = CursorUtil.getColumnIndexOrThrow(_cursor, "printAppUsage");
      final int _cursorIndexOfPinpadLastStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "pinpadLastStatus");
      final int _cursorIndexOfSamLastStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "samLastStatus");
      final int _cursorIndexOfMagneticCardOperate = CursorUtil.getColumnIndexOrThrow(_cursor, "magneticCardOperate");
      final int _cursorIndexOfMagneticCardLastStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "magneticCardLastStatus");
      final int _cursorIndexOfIcCardOperate = CursorUtil.getColumnIndexOrThrow(_cursor, "icCardOperate");
      final int _cursorIndexOfIcCardLastStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "icCardLastStatus");
      final int _cursorIndexOfRfcCardOperate = CursorUtil.getColumnIndexOrThrow(_cursor, "rfcCardOperate");
      final int _cursorIndexOfRfcCardSuccess = CursorUtil.getColumnIndexOrThrow(_cursor, "rfcCardSuccess");
      final int _cursorIndexOfRfcCardFailed = CursorUtil.getColumnIndexOrThrow(_cursor, "rfcCardFailed");
      final int _cursorIndexOfRfcCardLastStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "rfcCardLastStatus");
      final int _cursorIndexOfEarphoneCount = CursorUtil.getColumnIndexOrThrow(_cursor, "earphoneCount");
      final int _cursorIndexOfUsbOperate = CursorUtil.getColumnIndexOrThrow(_cursor, "usbOperate");
      final int _cursorIndexOfStorageAvailable = CursorUtil.getColumnIndexOrThrow(_cursor, "storageAvailable");
      final int _cursorIndexOfStorageBrush = CursorUtil.getColumnIndexOrThrow(_cursor, "storageBrush");
      final int _cursorIndexOfCameraOpen = CursorUtil.getColumnIndexOrThrow(_cursor, "cameraOpen");
      final int _cursorIndexOfCameraOpenBack = CursorUtil.getColumnIndexOrThrow(_cursor, "cameraOpenBack");
      final int _cursorIndexOfCameraFlashlight = CursorUtil.getColumnIndexOrThrow(_cursor, "cameraFlashlight");
      final int _cursorIndexOfCameraFrontLastStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "cameraFrontLastStatus");
      final int _cursorIndexOfCameraBackLastStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "cameraBackLastStatus");
      final int _cursorIndexOfPhysicalKeyPower = CursorUtil.getColumnIndexOrThrow(_cursor, "physicalKeyPower");
      final int _cursorIndexOfPhysicalKeyVolDn = CursorUtil.getColumnIndexOrThrow(_cursor, "physicalKeyVolDn");
      final int _cursorIndexOfPhysicalKeyVolUp = CursorUtil.getColumnIndexOrThrow(_cursor, "physicalKeyVolUp");
      final int _cursorIndexOfTouchscreenCount = CursorUtil.getColumnIndexOrThrow(_cursor, "touchscreenCount");
      final int _cursorIndexOfLcdLighten = CursorUtil.getColumnIndexOrThrow(_cursor, "lcdLighten");
      final int _cursorIndexOfLcdButtonLighten = CursorUtil.getColumnIndexOrThrow(_cursor, "lcdButtonLighten");
      final int _cursorIndexOfGpsLocation = CursorUtil.getColumnIndexOrThrow(_cursor, "gpsLocation");
      final int _cursorIndexOfWlanStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "wlanStatus");
      final int _cursorIndexOfWlanHotspots = CursorUtil.getColumnIndexOrThrow(_cursor, "wlanHotspots");
      final int _cursorIndexOfWlanSecurity = CursorUtil.getColumnIndexOrThrow(_cursor, "wlanSecurity");
      final int _cursorIndexOfWlanDuration = CursorUtil.getColumnIndexOrThrow(_cursor, "wlanDuration");
      final int _cursorIndexOfWlanLink = CursorUtil.getColumnIndexOrThrow(_cursor, "wlanLink");
      final int _cursorIndexOfWlanFailed = CursorUtil.getColumnIndexOrThrow(_cursor, "wlanFailed");
      final int _cursorIndexOfBluetoothOperate = CursorUtil.getColumnIndexOrThrow(_cursor, "bluetoothOperate");
      final int _cursorIndexOfBluetoothStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "bluetoothStatus");
      final int _cursorIndexOfBluetoothPairing = CursorUtil.getColumnIndexOrThrow(_cursor, "bluetoothPairing");
      final int _cursorIndexOfCellularOperators = CursorUtil.getColumnIndexOrThrow(_cursor, "cellularOperators");
      final int _cursorIndexOfCellularApn = CursorUtil.getColumnIndexOrThrow(_cursor, "cellularApn");
      final int _cursorIndexOfCellularMode = CursorUtil.getColumnIndexOrThrow(_cursor, "cellularMode");
      final int _cursorIndexOfCellularTrafficMonthly = CursorUtil.getColumnIndexOrThrow(_cursor, "cellularTrafficMonthly");
      final int _cursorIndexOfAppCnt = CursorUtil.getColumnIndexOrThrow(_cursor, "appCnt");
      final int _cursorIndexOfAppId = CursorUtil.getColumnIndexOrThrow(_cursor, "appId");
      final int _cursorIndexOfPowerConsumptionId = CursorUtil.getColumnIndexOrThrow(_cursor, "powerConsumptionId");
      final int _cursorIndexOfAccessSiteItem = CursorUtil.getColumnIndexOrThrow(_cursor, "accessSiteItem");
      // Sizes the list to the row count the cursor reports, so adding the rows does not have to
      // grow the backing array.
      final List<DeviceDynamicInfo> _result = new ArrayList<DeviceDynamicInfo>(_cursor.getCount());
      // The cursor starts before the first row, so moveToNext visits each row once and returns
      // false after the last. With no rows the body never runs.
      while (_cursor.moveToNext()) {
        final DeviceDynamicInfo _item;
        _item = new DeviceDynamicInfo();
        // isNull is checked first because getInt returns a primitive and cannot express NULL. A
        // NULL column becomes a null Integer or String rather than 0. Every nullable field below
        // follows this pattern.
        if (_cursor.isNull(_cursorIndexOfTcId)) {
          _item.tcId = null;
        } else {
          _item.tcId = _cursor.getInt(_cursorIndexOfTcId);
        }
        if (_cursor.isNull(_cursorIndexOfSn)) {
          _item.sn = null;
        } else {
          _item.sn = _cursor.getString(_cursorIndexOfSn);
        }
        if (_cursor.isNull(_cursorIndexOfPowerUpTime)) {
          _item.powerUpTime = null;
        } else {
          _item.powerUpTime = _cursor.getString(_cursorIndexOfPowerUpTime);
        }
        if (_cursor.isNull(_cursorIndexOfBatteryLevel)) {
          _item.batteryLevel = null;
        } else {
          _item.batteryLevel = _cursor.getInt(_cursorIndexOfBatteryLevel);
        }
        if (_cursor.isNull(_cursorIndexOfPrintMitersTotal)) {
          _item.printMitersTotal = null;
        } else {
          _item.printMitersTotal = _cursor.getInt(_cursorIndexOfPrintMitersTotal);
        }
        if (_cursor.isNull(_cursorIndexOfPrintMitersPrint)) {
          _item.printMitersPrint = null;
        } else {
          _item.printMitersPrint = _cursor.getInt(_cursorIndexOfPrintMitersPrint);
        }
        if (_cursor.isNull(_cursorIndexOfPrintMitersWaste)) {
          _item.printMitersWaste = null;
        } else {
          _item.printMitersWaste = _cursor.getInt(_cursorIndexOfPrintMitersWaste);
        }
        if (_cursor.isNull(_cursorIndexOfPrintHeatingTime)) {
          _item.printHeatingTime = null;
        } else {
          _item.printHeatingTime = _cursor.getInt(_cursorIndexOfPrintHeatingTime);
        }
        if (_cursor.isNull(_cursorIndexOfPrintLastStatus)) {
          _item.printLastStatus = null;
        } else {
          _item.printLastStatus = _cursor.getInt(_cursorIndexOfPrintLastStatus);
        }
        if (_cursor.isNull(_cursorIndexOfPrintAppUsage)) {
          _item.printAppUsage = null;
        } else {
          _item.printAppUsage = _cursor.getString(_cursorIndexOfPrintAppUsage);
        }
        if (_cursor.isNull(_cursorIndexOfPinpadLastStatus)) {
          _item.pinpadLastStatus = null;
        } else {
          _item.pinpadLastStatus = _cursor.getInt(_cursorIndexOfPinpadLastStatus);
        }
        if (_cursor.isNull(_cursorIndexOfSamLastStatus)) {
          _item.samLastStatus = null;
        } else {
          _item.samLastStatus = _cursor.getInt(_cursorIndexOfSamLastStatus);
        }
        if (_cursor.isNull(_cursorIndexOfMagneticCardOperate)) {
          _item.magneticCardOperate = null;
        } else {
          _item.magneticCardOperate = _cursor.getInt(_cursorIndexOfMagneticCardOperate);
        }
        if (_cursor.isNull(_cursorIndexOfMagneticCardLastStatus)) {
          _item.magneticCardLastStatus = null;
        } else {
          _item.magneticCardLastStatus = _cursor.getInt(_cursorIndexOfMagneticCardLastStatus);
        }
        if (_cursor.isNull(_cursorIndexOfIcCardOperate)) {
          _item.icCardOperate = null;
        } else {
          _item.icCardOperate = _cursor.getInt(_cursorIndexOfIcCardOperate);
        }
        if (_cursor.isNull(_cursorIndexOfIcCardLastStatus)) {
          _item.icCardLastStatus = null;
        } else {
          _item.icCardLastStatus = _cursor.getInt(_cursorIndexOfIcCardLastStatus);
        }
        if (_cursor.isNull(_cursorIndexOfRfcCardOperate)) {
          _item.rfcCardOperate = null;
        } else {
          _item.rfcCardOperate = _cursor.getInt(_cursorIndexOfRfcCardOperate);
        }
        if (_cursor.isNull(_cursorIndexOfRfcCardSuccess)) {
          _item.rfcCardSuccess = null;
        } else {
          _item.rfcCardSuccess = _cursor.getInt(_cursorIndexOfRfcCardSuccess);
        }
        if (_cursor.isNull(_cursorIndexOfRfcCardFailed)) {
          _item.rfcCardFailed = null;
        } else {
          _item.rfcCardFailed = _cursor.getInt(_cursorIndexOfRfcCardFailed);
        }
        if (_cursor.isNull(_cursorIndexOfRfcCardLastStatus)) {
          _item.rfcCardLastStatus = null;
        } else {
          _item.rfcCardLastStatus = _cursor.getInt(_cursorIndexOfRfcCardLastStatus);
        }
        if (_cursor.isNull(_cursorIndexOfEarphoneCount)) {
          _item.earphoneCount = null;
        } else {
          _item.earphoneCount = _cursor.getInt(_cursorIndexOfEarphoneCount);
        }
        if (_cursor.isNull(_cursorIndexOfUsbOperate)) {
          _item.usbOperate = null;
        } else {
          _item.usbOperate = _cursor.getInt(_cursorIndexOfUsbOperate);
        }
        if (_cursor.isNull(_cursorIndexOfStorageAvailable)) {
          _item.storageAvailable = null;
        } else {
          _item.storageAvailable = _cursor.getString(_cursorIndexOfStorageAvailable);
        }
        if (_cursor.isNull(_cursorIndexOfStorageBrush)) {
          _item.storageBrush = null;
        } else {
          _item.storageBrush = _cursor.getInt(_cursorIndexOfStorageBrush);
        }
        if (_cursor.isNull(_cursorIndexOfCameraOpen)) {
          _item.cameraOpen = null;
        } else {
          _item.cameraOpen = _cursor.getInt(_cursorIndexOfCameraOpen);
        }
        if (_cursor.isNull(_cursorIndexOfCameraOpenBack)) {
          _item.cameraOpenBack = null;
        } else {
          _item.cameraOpenBack = _cursor.getInt(_cursorIndexOfCameraOpenBack);
        }
        if (_cursor.isNull(_cursorIndexOfCameraFlashlight)) {
          _item.cameraFlashlight = null;
        } else {
          _item.cameraFlashlight = _cursor.getInt(_cursorIndexOfCameraFlashlight);
        }
        if (_cursor.isNull(_cursorIndexOfCameraFrontLastStatus)) {
          _item.cameraFrontLastStatus = null;
        } else {
          _item.cameraFrontLastStatus = _cursor.getInt(_cursorIndexOfCameraFrontLastStatus);
        }
        if (_cursor.isNull(_cursorIndexOfCameraBackLastStatus)) {
          _item.cameraBackLastStatus = null;
        } else {
          _item.cameraBackLastStatus = _cursor.getInt(_cursorIndexOfCameraBackLastStatus);
        }
        if (_cursor.isNull(_cursorIndexOfPhysicalKeyPower)) {
          _item.physicalKeyPower = null;
        } else {
          _item.physicalKeyPower = _cursor.getInt(_cursorIndexOfPhysicalKeyPower);
        }
        if (_cursor.isNull(_cursorIndexOfPhysicalKeyVolDn)) {
          _item.physicalKeyVolDn = null;
        } else {
          _item.physicalKeyVolDn = _cursor.getInt(_cursorIndexOfPhysicalKeyVolDn);
        }
        if (_cursor.isNull(_cursorIndexOfPhysicalKeyVolUp)) {
          _item.physicalKeyVolUp = null;
        } else {
          _item.physicalKeyVolUp = _cursor.getInt(_cursorIndexOfPhysicalKeyVolUp);
        }
        if (_cursor.isNull(_cursorIndexOfTouchscreenCount)) {
          _item.touchscreenCount = null;
        } else {
          _item.touchscreenCount = _cursor.getInt(_cursorIndexOfTouchscreenCount);
        }
        if (_cursor.isNull(_cursorIndexOfLcdLighten)) {
          _item.lcdLighten = null;
        } else {
          _item.lcdLighten = _cursor.getInt(_cursorIndexOfLcdLighten);
        }
        if (_cursor.isNull(_cursorIndexOfLcdButtonLighten)) {
          _item.lcdButtonLighten = null;
        } else {
          _item.lcdButtonLighten = _cursor.getInt(_cursorIndexOfLcdButtonLighten);
        }
        if (_cursor.isNull(_cursorIndexOfGpsLocation)) {
          _item.gpsLocation = null;
        } else {
          _item.gpsLocation = _cursor.getString(_cursorIndexOfGpsLocation);
        }
        // wlanStatus is read with no isNull check and mapped by a non-zero test: 1 becomes true
        // and 0 becomes false, matching the 1/0 encoding used when binding.
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfWlanStatus);
        _item.wlanStatus = _tmp != 0;
        if (_cursor.isNull(_cursorIndexOfWlanHotspots)) {
          _item.wlanHotspots = null;
        } else {
          _item.wlanHotspots = _cursor.getString(_cursorIndexOfWlanHotspots);
        }
        if (_cursor.isNull(_cursorIndexOfWlanSecurity)) {
          _item.wlanSecurity = null;
        } else {
          _item.wlanSecurity = _cursor.getString(_cursorIndexOfWlanSecurity);
        }
        if (_cursor.isNull(_cursorIndexOfWlanDuration)) {
          _item.wlanDuration = null;
        } else {
          _item.wlanDuration = _cursor.getString(_cursorIndexOfWlanDuration);
        }
        if (_cursor.isNull(_cursorIndexOfWlanLink)) {
          _item.wlanLink = null;
        } else {
          _item.wlanLink = _cursor.getInt(_cursorIndexOfWlanLink);
        }
        if (_cursor.isNull(_cursorIndexOfWlanFailed)) {
          _item.wlanFailed = null;
        } else {
          _item.wlanFailed = _cursor.getInt(_cursorIndexOfWlanFailed);
        }
        if (_cursor.isNull(_cursorIndexOfBluetoothOperate)) {
          _item.bluetoothOperate = null;
        } else {
          _item.bluetoothOperate = _cursor.getInt(_cursorIndexOfBluetoothOperate);
        }
        final int _tmp_1;
        // bluetoothStatus is decoded the same way as wlanStatus: any non-zero integer in the
        // column reads as true.
        _tmp_1 = _cursor.getInt(_cursorIndexOfBluetoothStatus);
        _item.bluetoothStatus = _tmp_1 != 0;
        if (_cursor.isNull(_cursorIndexOfBluetoothPairing)) {
          _item.bluetoothPairing = null;
        } else {
          _item.bluetoothPairing = _cursor.getString(_cursorIndexOfBluetoothPairing);
        }
        if (_cursor.isNull(_cursorIndexOfCellularOperators)) {
          _item.cellularOperators = null;
        } else {
          _item.cellularOperators = _cursor.getString(_cursorIndexOfCellularOperators);
        }
        if (_cursor.isNull(_cursorIndexOfCellularApn)) {
          _item.cellularApn = null;
        } else {
          _item.cellularApn = _cursor.getString(_cursorIndexOfCellularApn);
        }
        if (_cursor.isNull(_cursorIndexOfCellularMode)) {
          _item.cellularMode = null;
        } else {
          _item.cellularMode = _cursor.getString(_cursorIndexOfCellularMode);
        }
        if (_cursor.isNull(_cursorIndexOfCellularTrafficMonthly)) {
          _item.cellularTrafficMonthly = null;
        } else {
          _item.cellularTrafficMonthly = _cursor.getInt(_cursorIndexOfCellularTrafficMonthly);
        }
        if (_cursor.isNull(_cursorIndexOfAppCnt)) {
          _item.appCnt = null;
        } else {
          _item.appCnt = _cursor.getInt(_cursorIndexOfAppCnt);
        }
        if (_cursor.isNull(_cursorIndexOfAppId)) {
          _item.appId = null;
        } else {
          _item.appId = _cursor.getString(_cursorIndexOfAppId);
        }
        if (_cursor.isNull(_cursorIndexOfPowerConsumptionId)) {
          _item.powerConsumptionId = null;
        } else {
          _item.powerConsumptionId = _cursor.getString(_cursorIndexOfPowerConsumptionId);
        }
        if (_cursor.isNull(_cursorIndexOfAccessSiteItem)) {
          _item.accessSiteItem = null;
        } else {
          _item.accessSiteItem = _cursor.getString(_cursorIndexOfAccessSiteItem);
        }
        // Each row gets its own object, appended in cursor order, so no instance is shared between
        // list entries.
        _result.add(_item);
      }
      return _result;
    } finally {
      // Closing the cursor and releasing the query happen even when the mapping throws, for
      // instance on a missing column, so the pool entry always goes back.
      _cursor.close();
      _statement.release();
    }
  }

  // Returns the first row whose sn equals the argument, or null when none matches. The query has
  // LIMIT 1 and no ORDER BY, so when several rows share an sn, which one comes back is not fixed.
  // The column lookup and field mapping work the same way as in getDeviceDynamicInfoList.
  @Override
  public DeviceDynamicInfo getDeviceDynamicInfoBySn(final String sn) {
    final String _sql = "SELECT * FROM device_dynamic_info WHERE sn = ? LIMIT 1";
    // The pool entry is sized for one bind argument, the sn placeholder.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null sn binds SQL NULL. Since sn = NULL never matches, the method then returns null even
    // if rows with a NULL sn exist.
    if (sn == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, sn);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfTcId = CursorUtil.getColumnIndexOrThrow(_cursor, "tcId");
      final int _cursorIndexOfSn = CursorUtil.getColumnIndexOrThrow(_cursor, "sn");
      final int _cursorIndexOfPowerUpTime = CursorUtil.getColumnIndexOrThrow(_cursor, "powerUpTime");
      final int _cursorIndexOfBatteryLevel = CursorUtil.getColumnIndexOrThrow(_cursor, "batteryLevel");
      final int _cursorIndexOfPrintMitersTotal = CursorUtil.getColumnIndexOrThrow(_cursor, "printMitersTotal");
      final int _cursorIndexOfPrintMitersPrint = CursorUtil.getColumnIndexOrThrow(_cursor, "printMitersPrint");
      final int _cursorIndexOfPrintMitersWaste = CursorUtil.getColumnIndexOrThrow(_cursor, "printMitersWaste");
      final int _cursorIndexOfPrintHeatingTime = CursorUtil.getColumnIndexOrThrow(_cursor, "printHeatingTime");
      final int _cursorIndexOfPrintLastStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "printLastStatus");
      final int _cursorIndexOfPrintAppUsage = CursorUtil.getColumnIndexOrThrow(_cursor, "printAppUsage");
      final int _cursorIndexOfPinpadLastStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "pinpadLastStatus");
      final int _cursorIndexOfSamLastStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "samLastStatus");
      final int _cursorIndexOfMagneticCardOperate = CursorUtil.getColumnIndexOrThrow(_cursor, "magneticCardOperate");
      final int _cursorIndexOfMagneticCardLastStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "magneticCardLastStatus");
      final int _cursorIndexOfIcCardOperate = CursorUtil.getColumnIndexOrThrow(_cursor, "icCardOperate");
      final int _cursorIndexOfIcCardLastStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "icCardLastStatus");
      final int _cursorIndexOfRfcCardOperate = CursorUtil.getColumnIndexOrThrow(_cursor, "rfcCardOperate");
      final int _cursorIndexOfRfcCardSuccess = CursorUtil.getColumnIndexOrThrow(_cursor, "rfcCardSuccess");
      final int _cursorIndexOfRfcCardFailed = CursorUtil.getColumnIndexOrThrow(_cursor, "rfcCardFailed");
      final int _cursorIndexOfRfcCardLastStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "rfcCardLastStatus");
      final int _cursorIndexOfEarphoneCount = CursorUtil.getColumnIndexOrThrow(_cursor, "earphoneCount");
      final int _cursorIndexOfUsbOperate = CursorUtil.getColumnIndexOrThrow(_cursor, "usbOperate");
      final int _cursorIndexOfStorageAvailable = CursorUtil.getColumnIndexOrThrow(_cursor, "storageAvailable");
      final int _cursorIndexOfStorageBrush = CursorUtil.getColumnIndexOrThrow(_cursor, "storageBrush");
      final int _cursorIndexOfCameraOpen = CursorUtil.getColumnIndexOrThrow(_cursor, "cameraOpen");
      final int _cursorIndexOfCameraOpenBack = CursorUtil.getColumnIndexOrThrow(_cursor, "cameraOpenBack");
      final int _cursorIndexOfCameraFlashlight = CursorUtil.getColumnIndexOrThrow(_cursor, "cameraFlashlight");
      final int _cursorIndexOfCameraFrontLastStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "cameraFrontLastStatus");
      final int _cursorIndexOfCameraBackLastStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "cameraBackLastStatus");
      final int _cursorIndexOfPhysicalKeyPower = CursorUtil.getColumnIndexOrThrow(_cursor, "physicalKeyPower");
      final int _cursorIndexOfPhysicalKeyVolDn = CursorUtil.getColumnIndexOrThrow(_cursor, "physicalKeyVolDn");
      final int _cursorIndexOfPhysicalKeyVolUp = CursorUtil.getColumnIndexOrThrow(_cursor, "physicalKeyVolUp");
      final int _cursorIndexOfTouchscreenCount = CursorUtil.getColumnIndexOrThrow(_cursor, "touchscreenCount");
      final int _cursorIndexOfLcdLighten = CursorUtil.getColumnIndexOrThrow(_cursor, "lcdLighten");
      final int _cursorIndexOfLcdButtonLighten = CursorUtil.getColumnIndexOrThrow(_cursor, "lcdButtonLighten");
      final int _cursorIndexOfGpsLocation = CursorUtil.getColumnIndexOrThrow(_cursor, "gpsLocation");
      final int _cursorIndexOfWlanStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "wlanStatus");
      final int _cursorIndexOfWlanHotspots = CursorUtil.getColumnIndexOrThrow(_cursor, "wlanHotspots");
      final int _cursorIndexOfWlanSecurity = CursorUtil.getColumnIndexOrThrow(_cursor, "wlanSecurity");
      final int _cursorIndexOfWlanDuration = CursorUtil.getColumnIndexOrThrow(_cursor, "wlanDuration");
      final int _cursorIndexOfWlanLink = CursorUtil.getColumnIndexOrThrow(_cursor, "wlanLink");
      final int _cursorIndexOfWlanFailed = CursorUtil.getColumnIndexOrThrow(_cursor, "wlanFailed");
      final int _cursorIndexOfBluetoothOperate = CursorUtil.getColumnIndexOrThrow(_cursor, "bluetoothOperate");
      final int _cursorIndexOfBluetoothStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "bluetoothStatus");
      final int _cursorIndexOfBluetoothPairing = CursorUtil.getColumnIndexOrThrow(_cursor, "bluetoothPairing");
      final int _cursorIndexOfCellularOperators = CursorUtil.getColumnIndexOrThrow(_cursor, "cellularOperators");
      final int _cursorIndexOfCellularApn = CursorUtil.getColumnIndexOrThrow(_cursor, "cellularApn");
      final int _cursorIndexOfCellularMode = CursorUtil.getColumnIndexOrThrow(_cursor, "cellularMode");
      final int _cursorIndexOfCellularTrafficMonthly = CursorUtil.getColumnIndexOrThrow(_cursor, "cellularTrafficMonthly");
      final int _cursorIndexOfAppCnt = CursorUtil.getColumnIndexOrThrow(_cursor, "appCnt");
      final int _cursorIndexOfAppId = CursorUtil.getColumnIndexOrThrow(_cursor, "appId");
      final int _cursorIndexOfPowerConsumptionId = CursorUtil.getColumnIndexOrThrow(_cursor, "powerConsumptionId");
      final int _cursorIndexOfAccessSiteItem = CursorUtil.getColumnIndexOrThrow(_cursor, "accessSiteItem");
      final DeviceDynamicInfo _result;
      // moveToFirst returns false for an empty result, which leads to the null branch below.
      // Otherwise only this first row is mapped.
      if (_cursor.moveToFirst()) {
        _result = new DeviceDynamicInfo();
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
        if (_cursor.isNull(_cursorIndexOfPowerUpTime)) {
          _result.powerUpTime = null;
        } else {
          _result.powerUpTime = _cursor.getString(_cursorIndexOfPowerUpTime);
        }
        if (_cursor.isNull(_cursorIndexOfBatteryLevel)) {
          _result.batteryLevel = null;
        } else {
          _result.batteryLevel = _cursor.getInt(_cursorIndexOfBatteryLevel);
        }
        if (_cursor.isNull(_cursorIndexOfPrintMitersTotal)) {
          _result.printMitersTotal = null;
        } else {
          _result.printMitersTotal = _cursor.getInt(_cursorIndexOfPrintMitersTotal);
        }
        if (_cursor.isNull(_cursorIndexOfPrintMitersPrint)) {
          _result.printMitersPrint = null;
        } else {
          _result.printMitersPrint = _cursor.getInt(_cursorIndexOfPrintMitersPrint);
        }
        if (_cursor.isNull(_cursorIndexOfPrintMitersWaste)) {
          _result.printMitersWaste = null;
        } else {
          _result.printMitersWaste = _cursor.getInt(_cursorIndexOfPrintMitersWaste);
        }
        if (_cursor.isNull(_cursorIndexOfPrintHeatingTime)) {
          _result.printHeatingTime = null;
        } else {
          _result.printHeatingTime = _cursor.getInt(_cursorIndexOfPrintHeatingTime);
        }
        if (_cursor.isNull(_cursorIndexOfPrintLastStatus)) {
          _result.printLastStatus = null;
        } else {
          _result.printLastStatus = _cursor.getInt(_cursorIndexOfPrintLastStatus);
        }
        if (_cursor.isNull(_cursorIndexOfPrintAppUsage)) {
          _result.printAppUsage = null;
        } else {
          _result.printAppUsage = _cursor.getString(_cursorIndexOfPrintAppUsage);
        }
        if (_cursor.isNull(_cursorIndexOfPinpadLastStatus)) {
          _result.pinpadLastStatus = null;
        } else {
          _result.pinpadLastStatus = _cursor.getInt(_cursorIndexOfPinpadLastStatus);
        }
        if (_cursor.isNull(_cursorIndexOfSamLastStatus)) {
          _result.samLastStatus = null;
        } else {
          _result.samLastStatus = _cursor.getInt(_cursorIndexOfSamLastStatus);
        }
        if (_cursor.isNull(_cursorIndexOfMagneticCardOperate)) {
          _result.magneticCardOperate = null;
        } else {
          _result.magneticCardOperate = _cursor.getInt(_cursorIndexOfMagneticCardOperate);
        }
        if (_cursor.isNull(_cursorIndexOfMagneticCardLastStatus)) {
          _result.magneticCardLastStatus = null;
        } else {
          _result.magneticCardLastStatus = _cursor.getInt(_cursorIndexOfMagneticCardLastStatus);
        }
        if (_cursor.isNull(_cursorIndexOfIcCardOperate)) {
          _result.icCardOperate = null;
        } else {
          _result.icCardOperate = _cursor.getInt(_cursorIndexOfIcCardOperate);
        }
        if (_cursor.isNull(_cursorIndexOfIcCardLastStatus)) {
          _result.icCardLastStatus = null;
        } else {
          _result.icCardLastStatus = _cursor.getInt(_cursorIndexOfIcCardLastStatus);
        }
        if (_cursor.isNull(_cursorIndexOfRfcCardOperate)) {
          _result.rfcCardOperate = null;
        } else {
          _result.rfcCardOperate = _cursor.getInt(_cursorIndexOfRfcCardOperate);
        }
        if (_cursor.isNull(_cursorIndexOfRfcCardSuccess)) {
          _result.rfcCardSuccess = null;
        } else {
          _result.rfcCardSuccess = _cursor.getInt(_cursorIndexOfRfcCardSuccess);
        }
        if (_cursor.isNull(_cursorIndexOfRfcCardFailed)) {
          _result.rfcCardFailed = null;
        } else {
          _result.rfcCardFailed = _cursor.getInt(_cursorIndexOfRfcCardFailed);
        }
        if (_cursor.isNull(_cursorIndexOfRfcCardLastStatus)) {
          _result.rfcCardLastStatus = null;
        } else {
          _result.rfcCardLastStatus = _cursor.getInt(_cursorIndexOfRfcCardLastStatus);
        }
        if (_cursor.isNull(_cursorIndexOfEarphoneCount)) {
          _result.earphoneCount = null;
        } else {
          _result.earphoneCount = _cursor.getInt(_cursorIndexOfEarphoneCount);
        }
        if (_cursor.isNull(_cursorIndexOfUsbOperate)) {
          _result.usbOperate = null;
        } else {
          _result.usbOperate = _cursor.getInt(_cursorIndexOfUsbOperate);
        }
        if (_cursor.isNull(_cursorIndexOfStorageAvailable)) {
          _result.storageAvailable = null;
        } else {
          _result.storageAvailable = _cursor.getString(_cursorIndexOfStorageAvailable);
        }
        if (_cursor.isNull(_cursorIndexOfStorageBrush)) {
          _result.storageBrush = null;
        } else {
          _result.storageBrush = _cursor.getInt(_cursorIndexOfStorageBrush);
        }
        if (_cursor.isNull(_cursorIndexOfCameraOpen)) {
          _result.cameraOpen = null;
        } else {
          _result.cameraOpen = _cursor.getInt(_cursorIndexOfCameraOpen);
        }
        if (_cursor.isNull(_cursorIndexOfCameraOpenBack)) {
          _result.cameraOpenBack = null;
        } else {
          _result.cameraOpenBack = _cursor.getInt(_cursorIndexOfCameraOpenBack);
        }
        if (_cursor.isNull(_cursorIndexOfCameraFlashlight)) {
          _result.cameraFlashlight = null;
        } else {
          _result.cameraFlashlight = _cursor.getInt(_cursorIndexOfCameraFlashlight);
        }
        if (_cursor.isNull(_cursorIndexOfCameraFrontLastStatus)) {
          _result.cameraFrontLastStatus = null;
        } else {
          _result.cameraFrontLastStatus = _cursor.getInt(_cursorIndexOfCameraFrontLastStatus);
        }
        if (_cursor.isNull(_cursorIndexOfCameraBackLastStatus)) {
          _result.cameraBackLastStatus = null;
        } else {
          _result.cameraBackLastStatus = _cursor.getInt(_cursorIndexOfCameraBackLastStatus);
        }
        if (_cursor.isNull(_cursorIndexOfPhysicalKeyPower)) {
          _result.physicalKeyPower = null;
        } else {
          _result.physicalKeyPower = _cursor.getInt(_cursorIndexOfPhysicalKeyPower);
        }
        if (_cursor.isNull(_cursorIndexOfPhysicalKeyVolDn)) {
          _result.physicalKeyVolDn = null;
        } else {
          _result.physicalKeyVolDn = _cursor.getInt(_cursorIndexOfPhysicalKeyVolDn);
        }
        if (_cursor.isNull(_cursorIndexOfPhysicalKeyVolUp)) {
          _result.physicalKeyVolUp = null;
        } else {
          _result.physicalKeyVolUp = _cursor.getInt(_cursorIndexOfPhysicalKeyVolUp);
        }
        if (_cursor.isNull(_cursorIndexOfTouchscreenCount)) {
          _result.touchscreenCount = null;
        } else {
          _result.touchscreenCount = _cursor.getInt(_cursorIndexOfTouchscreenCount);
        }
        if (_cursor.isNull(_cursorIndexOfLcdLighten)) {
          _result.lcdLighten = null;
        } else {
          _result.lcdLighten = _cursor.getInt(_cursorIndexOfLcdLighten);
        }
        if (_cursor.isNull(_cursorIndexOfLcdButtonLighten)) {
          _result.lcdButtonLighten = null;
        } else {
          _result.lcdButtonLighten = _cursor.getInt(_cursorIndexOfLcdButtonLighten);
        }
        if (_cursor.isNull(_cursorIndexOfGpsLocation)) {
          _result.gpsLocation = null;
        } else {
          _result.gpsLocation = _cursor.getString(_cursorIndexOfGpsLocation);
        }
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfWlanStatus);
        _result.wlanStatus = _tmp != 0;
        if (_cursor.isNull(_cursorIndexOfWlanHotspots)) {
          _result.wlanHotspots = null;
        } else {
          _result.wlanHotspots = _cursor.getString(_cursorIndexOfWlanHotspots);
        }
        if (_cursor.isNull(_cursorIndexOfWlanSecurity)) {
          _result.wlanSecurity = null;
        } else {
          _result.wlanSecurity = _cursor.getString(_cursorIndexOfWlanSecurity);
        }
        if (_cursor.isNull(_cursorIndexOfWlanDuration)) {
          _result.wlanDuration = null;
        } else {
          _result.wlanDuration = _cursor.getString(_cursorIndexOfWlanDuration);
        }
        if (_cursor.isNull(_cursorIndexOfWlanLink)) {
          _result.wlanLink = null;
        } else {
          _result.wlanLink = _cursor.getInt(_cursorIndexOfWlanLink);
        }
        if (_cursor.isNull(_cursorIndexOfWlanFailed)) {
          _result.wlanFailed = null;
        } else {
          _result.wlanFailed = _cursor.getInt(_cursorIndexOfWlanFailed);
        }
        if (_cursor.isNull(_cursorIndexOfBluetoothOperate)) {
          _result.bluetoothOperate = null;
        } else {
          _result.bluetoothOperate = _cursor.getInt(_cursorIndexOfBluetoothOperate);
        }
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfBluetoothStatus);
        _result.bluetoothStatus = _tmp_1 != 0;
        if (_cursor.isNull(_cursorIndexOfBluetoothPairing)) {
          _result.bluetoothPairing = null;
        } else {
          _result.bluetoothPairing = _cursor.getString(_cursorIndexOfBluetoothPairing);
        }
        if (_cursor.isNull(_cursorIndexOfCellularOperators)) {
          _result.cellularOperators = null;
        } else {
          _result.cellularOperators = _cursor.getString(_cursorIndexOfCellularOperators);
        }
        if (_cursor.isNull(_cursorIndexOfCellularApn)) {
          _result.cellularApn = null;
        } else {
          _result.cellularApn = _cursor.getString(_cursorIndexOfCellularApn);
        }
        if (_cursor.isNull(_cursorIndexOfCellularMode)) {
          _result.cellularMode = null;
        } else {
          _result.cellularMode = _cursor.getString(_cursorIndexOfCellularMode);
        }
        if (_cursor.isNull(_cursorIndexOfCellularTrafficMonthly)) {
          _result.cellularTrafficMonthly = null;
        } else {
          _result.cellularTrafficMonthly = _cursor.getInt(_cursorIndexOfCellularTrafficMonthly);
        }
        if (_cursor.isNull(_cursorIndexOfAppCnt)) {
          _result.appCnt = null;
        } else {
          _result.appCnt = _cursor.getInt(_cursorIndexOfAppCnt);
        }
        if (_cursor.isNull(_cursorIndexOfAppId)) {
          _result.appId = null;
        } else {
          _result.appId = _cursor.getString(_cursorIndexOfAppId);
        }
        if (_cursor.isNull(_cursorIndexOfPowerConsumptionId)) {
          _result.powerConsumptionId = null;
        } else {
          _result.powerConsumptionId = _cursor.getString(_cursorIndexOfPowerConsumptionId);
        }
        if (_cursor.isNull(_cursorIndexOfAccessSiteItem)) {
          _result.accessSiteItem = null;
        } else {
          _result.accessSiteItem = _cursor.getString(_cursorIndexOfAccessSiteItem);
        }
      } else {
        // A missing row is reported by returning null rather than throwing, so callers must check
        // the result before using it.
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Lists the type converters this DAO relies on. The list is empty because every column maps
  // directly to a String, an Integer or a boolean through the cursor and binding calls above.
  @NonNull
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
