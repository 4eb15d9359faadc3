/*
 * Sets up the app's Room-backed SQLite store. It creates fourteen tables with their indexes and
 * two cascading foreign keys, and checks, when the open helper asks, that the file's schema
 * matches what the code expects. createOpenHelper gives a RoomOpenHelper a delegate whose
 * callbacks fire in a fixed order: create or drop tables, validate after migrations, then onOpen
 * turns on foreign-key enforcement and starts change tracking before user callbacks run.
 * clearAllTables empties every table in one transaction and then compacts the file. Thirteen DAO
 * accessors each build their object lazily under the database's lock and cache it in a volatile
 * field shared across threads.
 */
package com.selveto.hyperterminal.data;

import androidx.annotation.NonNull;
import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomDatabase;
import androidx.room.RoomOpenHelper;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import com.selveto.hyperterminal.data.authentication.DeviceAuthInfoDao;
import com.selveto.hyperterminal.data.authentication.DeviceAuthInfoDao_Impl;
import com.selveto.hyperterminal.data.authentication.DeviceCertKeyInfoDao;
import com.selveto.hyperterminal.data.authentication.DeviceCertKeyInfoDao_Impl;
import com.selveto.hyperterminal.data.channel.TerminalChannelDao;
import com.selveto.hyperterminal.data.channel.TerminalChannelDao_Impl;
import com.selveto.hyperterminal.data.deviceinfo.DeviceAppinfoDao;
import com.selveto.hyperterminal.data.deviceinfo.DeviceAppinfoDao_Impl;
import com.selveto.hyperterminal.data.deviceinfo.DeviceDynamicInfoDao;
import com.selveto.hyperterminal.data.deviceinfo.DeviceDynamicInfoDao_Impl;
import com.selveto.hyperterminal.data.deviceinfo.DevicePowerConsumptionInfoDao;
import com.selveto.hyperterminal.data.deviceinfo.DevicePowerConsumptionInfoDao_Impl;
import com.selveto.hyperterminal.data.deviceinfo.DeviceStaticInfoDao;
import com.selveto.hyperterminal.data.deviceinfo.DeviceStaticInfoDao_Impl;
import com.selveto.hyperterminal.data.devicelist.DeviceAccessDao;
import com.selveto.hyperterminal.data.devicelist.DeviceAccessDao_Impl;
import com.selveto.hyperterminal.data.exchange.CaspExchangeDao;
import com.selveto.hyperterminal.data.exchange.CaspExchangeDao_Impl;
import com.selveto.hyperterminal.data.remember.RememberServiceDao;
import com.selveto.hyperterminal.data.remember.RememberServiceDao_Impl;
import com.selveto.hyperterminal.data.service.TerminalServiceDao;
import com.selveto.hyperterminal.data.service.TerminalServiceDao_Impl;
import com.selveto.hyperterminal.data.setting.SettingsDao;
import com.selveto.hyperterminal.data.setting.SettingsDao_Impl;
import com.selveto.hyperterminal.data.terminal.DiscoveredTerminalDao;
import com.selveto.hyperterminal.data.terminal.DiscoveredTerminalDao_Impl;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Concrete database class that implements the abstract DAO accessors of HyperTerminalDatabase.
 * Each DAO implementation is constructed with this instance, so its queries run through the helper
 * built in createOpenHelper.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class HyperTerminalDatabase_Impl extends HyperTerminalDatabase {
  // Cached TerminalServiceDao, null until terminalServiceDao() first runs. It is volatile so that
  // a thread seeing it non-null outside the lock also sees the fully constructed object.
  private volatile TerminalServiceDao _terminalServiceDao;

  // Cache for discoveredTerminalDao(), written at most once, inside that accessor's synchronized
  // block.
  private volatile DiscoveredTerminalDao _discoveredTerminalDao;

  // Cache for settingsDao(); once set, the unlocked volatile read in the accessor skips the lock.
  private volatile SettingsDao _settingsDao;

  // Cache for caspExchangeDao(); null until the first call.
  private volatile CaspExchangeDao _caspExchangeDao;

  // Cache for terminalChannelDao(), filled on first use and never reassigned afterwards.
  private volatile TerminalChannelDao _terminalChannelDao;

  // Cache for rememberServiceDao(), assigned only inside its accessor's lock.
  private volatile RememberServiceDao _rememberServiceDao;

  // Cache for deviceAuthInfoDao(); volatile for the same unlocked fast-path read as the other DAO
  // fields.
  private volatile DeviceAuthInfoDao _deviceAuthInfoDao;

  // Cache for deviceCertKeyInfoDao(), created on first request.
  private volatile DeviceCertKeyInfoDao _deviceCertKeyInfoDao;

  // Cache for deviceDynamicInfoDao(), null until its accessor first runs.
  private volatile DeviceDynamicInfoDao _deviceDynamicInfoDao;

  // Cache for deviceStaticInfoDao(), set once under the database's monitor.
  private volatile DeviceStaticInfoDao _deviceStaticInfoDao;

  // Cache for deviceAppinfoDao(), built lazily by its accessor.
  private volatile DeviceAppinfoDao _deviceAppinfoDao;

  // Cache for devicePowerConsumptionInfoDao(), filled on the first call.
  private volatile DevicePowerConsumptionInfoDao _devicePowerConsumptionInfoDao;

  // Cache for deviceAccessDao(), the last of the thirteen lazily created DAOs.
  private volatile DeviceAccessDao _deviceAccessDao;

  // Called by Room when the database is built. The returned helper owns the SQLite connection, and
  // the delegate methods below run through it later, when the helper actually opens or upgrades
  // the file.
  @Override
  @NonNull
  protected SupportSQLiteOpenHelper createOpenHelper(@NonNull final DatabaseConfiguration config) {
    // Schema version 11 is given to the delegate. The first string argument after the delegate is
    // the identity hash; it must equal the literal that createAllTables writes into
    // room_master_table. The second is another hash that the helper also accepts when checking an
    // existing file. A stored hash that matches neither makes opening fail.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(config, new RoomOpenHelper.Delegate(11) {
      // Runs when the helper creates a new file, and again after dropAllTables during a
      // destructive rebuild. Every statement uses IF NOT EXISTS, so running it against a partly
      // built file does not fail on tables that are already there.
      @Override
      public void createAllTables(@NonNull final SupportSQLiteDatabase db) {
        // tsId is INTEGER PRIMARY KEY, so it aliases the rowid and SQLite assigns it when an
        // insert leaves it null. AUTOINCREMENT also stops ids of deleted rows from being handed
        // out again. Because this statement has no NOT NULL, validation expects tsId with notNull
        // false.
        db.execSQL("CREATE TABLE IF NOT EXISTS `terminal_service` (`tsId` INTEGER PRIMARY KEY AUTOINCREMENT, `sn` TEXT, `serviceType` TEXT, `serviceTypeName` TEXT, `packageName` TEXT, `serviceId` TEXT, `serviceName` TEXT, `isEnabled` INTEGER, `createTime` INTEGER, `updateTime` INTEGER, `serviceCategory` TEXT, `protocolVersion` TEXT)");
        // Composite unique key over sn, serviceType and serviceId. SQLite treats NULLs as
        // distinct, so two rows ("A", "X", null) both insert. Only rows whose three values are all
        // non-null and equal collide.
        db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_terminal_service_sn_serviceType_serviceId` ON `terminal_service` (`sn`, `serviceType`, `serviceId`)");
        // One row per terminal serial. sn is the TEXT NOT NULL primary key, so a second insert
        // with the same sn conflicts unless the insert's conflict strategy replaces or ignores it.
        db.execSQL("CREATE TABLE IF NOT EXISTS `discovered_terminal` (`sn` TEXT NOT NULL, `model` TEXT, `alias` TEXT, `status` INTEGER, `isCommunicationDevice` INTEGER, `isPeripheral` INTEGER, `firstDiscoverTime` INTEGER, `lastDiscoverTime` INTEGER, `protocolVersion` TEXT, PRIMARY KEY(`sn`))");
        // Plain key/value store. The backquotes let key, which is an SQL keyword, serve as a
        // column name, and because key is the primary key each setting name appears once.
        db.execSQL("CREATE TABLE IF NOT EXISTS `Setting` (`key` TEXT NOT NULL, `value` TEXT, PRIMARY KEY(`key`))");
        // Exchanges are keyed by the text requestId. reqExchangeMsgId and respExchangeMsgId are
        // plain INTEGER columns with no REFERENCES clause, so nothing in this schema ties them to
        // casp_exchange_msg ids.
        db.execSQL("CREATE TABLE IF NOT EXISTS `casp_exchange` (`requestId` TEXT NOT NULL, `exchangeId` TEXT, `initiatingPartyId` TEXT, `status` INTEGER, `channel` TEXT, `channelSource` TEXT, `direction` INTEGER, `parentRequestId` TEXT, `relayTarget` TEXT, `remoteAddress` TEXT, `remoteAddressType` TEXT, `serviceType` TEXT, `packageName` TEXT, `serviceId` TEXT, `isAborted` INTEGER, `initiatingCreateTime` INTEGER, `receiveTime` INTEGER, `finishTime` INTEGER, `serviceContent` TEXT, `reqExchangeMsgId` INTEGER, `respExchangeMsgId` INTEGER, `transactionReference` TEXT, PRIMARY KEY(`requestId`))");
        // Message rows get an auto-assigned id. requestId links them to casp_exchange by value
        // only; no foreign key or cascade is declared between the two tables.
        db.execSQL("CREATE TABLE IF NOT EXISTS `casp_exchange_msg` (`id` INTEGER PRIMARY KEY AUTOINCREMENT, `requestId` TEXT, `type` INTEGER, `message` TEXT)");
        // Allows at most one message of each type per requestId. For example, (r1, 1) and (r1, 2)
        // can both exist, but a second (r1, 1) violates the index. A null requestId or type
        // escapes the check, because NULLs are distinct.
        db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_casp_exchange_msg_requestId_type` ON `casp_exchange_msg` (`requestId`, `type`)");
        // Unlike terminal_service, the key column here carries an explicit NOT NULL. That is why
        // validation expects tcId with notNull true for this table, and the two declarations must
        // stay in step.
        db.execSQL("CREATE TABLE IF NOT EXISTS `terminal_channel` (`tcId` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `sn` TEXT, `address` TEXT, `parameter` TEXT, `channel` INTEGER, `status` INTEGER, `failCount` INTEGER, `firstDiscoverTime` INTEGER, `lastDiscoverTime` INTEGER)");
        // One channel row per (sn, channel) pair, so a device holds at most one record for each
        // channel value.
        db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_terminal_channel_sn_channel` ON `terminal_channel` (`sn`, `channel`)");
        // Every column is nullable. rsId is the rowid alias that SQLite fills in when an insert
        // omits it.
        db.execSQL("CREATE TABLE IF NOT EXISTS `remember_service` (`rsId` INTEGER PRIMARY KEY AUTOINCREMENT, `serviceType` TEXT, `sn` TEXT, `packageName` TEXT, `serviceId` TEXT, `screenId` INTEGER, `createTime` INTEGER, `rememberStrategy` INTEGER)");
        // Unique on serviceType alone, so only one remembered entry can exist per service type
        // across all devices. Rows with a NULL serviceType are not limited.
        db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_remember_service_serviceType` ON `remember_service` (`serviceType`)");
        // DEVICE_ID is the text key. STATUS is NOT NULL with no default, so an insert that does
        // not supply it fails. The upper-case names must match exactly in the validation map
        // below, which looks columns up by their literal names.
        db.execSQL("CREATE TABLE IF NOT EXISTS `T_DEVICE_AUTH_INFO` (`DEVICE_ID` TEXT NOT NULL, `STATUS` INTEGER NOT NULL, `AUTH_TYPE` TEXT, `SUPPORT_AUTH_TYPES` TEXT, `AUTH_TIME` TEXT, PRIMARY KEY(`DEVICE_ID`))");
        // One row per DEVICE_ID. Every other column is nullable TEXT, so the schema accepts rows
        // with only some values filled in.
        db.execSQL("CREATE TABLE IF NOT EXISTS `T_DEVICE_CERT_KEY_INFO` (`DEVICE_ID` TEXT NOT NULL, `ECC_PRIVATE` TEXT, `ECC_PUBLICKEY` TEXT, `RANDOM_1` TEXT, `RANDOM_2` TEXT, `DATA_KEY` TEXT, `HMAC_KEY` TEXT, `DATA_KCV` TEXT, PRIMARY KEY(`DEVICE_ID`))");
        // Static device details. tcId is the NOT NULL rowid key, and sn is required; the index
        // that follows makes sn unique.
        db.execSQL("CREATE TABLE IF NOT EXISTS `device_static_info` (`tcId` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `sn` TEXT NOT NULL, `hardwareConfig` TEXT, `imei` TEXT, `manufactureDate` TEXT, `manufacturer` TEXT, `meid` TEXT, `model` TEXT, `pn` TEXT, `serialNum` TEXT, `version` TEXT, `baseband` TEXT, `emmc` TEXT, `security` TEXT, `noncontact` TEXT, `ncc` TEXT, `printer` TEXT, `powerOperate` INTEGER, `powerOnTime` TEXT, `batteryOperate` INTEGER, `batteryChargeDuration` INTEGER, `batteryCharge` INTEGER, `hardwareAttackCount` INTEGER, `hardwareAttackItem` TEXT, `cameraBackModel` TEXT, `cameraFrontModel` TEXT, `cameraBackResolution` TEXT, `cameraFrontResolution` TEXT, `touchscreenResolution` TEXT, `touchscreenVersion` TEXT, `lcdFactory` TEXT, `lcdResolution` TEXT, `crashCount` INTEGER, `firmwareUpdateItem` TEXT, `icAuthPckgname` TEXT, `icAuthAdbCount` INTEGER, `icAuthAdbTime` TEXT, `icAuthAdbSite` TEXT, `icAuthCertificateCount` INTEGER, `icAuthCertificateTime` TEXT, `icAuthCertificateSite` TEXT, `patchLevelList` TEXT, `patchHash` TEXT, `ipForbidden` TEXT, `softwareAttackCount` INTEGER, `softwareItem` TEXT)");
        // Keeps a single static-info row per sn; an insert for an existing sn conflicts instead of
        // adding a second row.
        db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_device_static_info_sn` ON `device_static_info` (`sn`)");
        // Dynamic device details. Apart from the key columns, only wlanStatus and bluetoothStatus
        // are NOT NULL, and neither has a default, so an insert that leaves either unset fails.
        // appId and powerConsumptionId are the columns the app-info and power tables point at.
        db.execSQL("CREATE TABLE IF NOT EXISTS `device_dynamic_info` (`tcId` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `sn` TEXT NOT NULL, `powerUpTime` TEXT, `batteryLevel` INTEGER, `printMitersTotal` INTEGER, `printMitersPrint` INTEGER, `printMitersWaste` INTEGER, `printHeatingTime` INTEGER, `printLastStatus` INTEGER, `printAppUsage` TEXT, `pinpadLastStatus` INTEGER, `samLastStatus` INTEGER, `magneticCardOperate` INTEGER, `magneticCardLastStatus` INTEGER, `icCardOperate` INTEGER, `icCardLastStatus` INTEGER, `rfcCardOperate` INTEGER, `rfcCardSuccess` INTEGER, `rfcCardFailed` INTEGER, `rfcCardLastStatus` INTEGER, `earphoneCount` INTEGER, `usbOperate` INTEGER, `storageAvailable` TEXT, `storageBrush` INTEGER, `cameraOpen` INTEGER, `cameraOpenBack` INTEGER, `cameraFlashlight` INTEGER, `cameraFrontLastStatus` INTEGER, `cameraBackLastStatus` INTEGER, `physicalKeyPower` INTEGER, `physicalKeyVolDn` INTEGER, `physicalKeyVolUp` INTEGER, `touchscreenCount` INTEGER, `lcdLighten` INTEGER, `lcdButtonLighten` INTEGER, `gpsLocation` TEXT, `wlanStatus` INTEGER NOT NULL, `wlanHotspots` TEXT, `wlanSecurity` TEXT, `wlanDuration` TEXT, `wlanLink` INTEGER, `wlanFailed` INTEGER, `bluetoothOperate` INTEGER, `bluetoothStatus` INTEGER NOT NULL, `bluetoothPairing` TEXT, `cellularOperators` TEXT, `cellularApn` TEXT, `cellularMode` TEXT, `cellularTrafficMonthly` INTEGER, `appCnt` INTEGER, `appId` TEXT, `powerConsumptionId` TEXT, `accessSiteItem` TEXT)");
        // One dynamic row per sn, the same rule as for the static table.
        db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_device_dynamic_info_sn` ON `device_dynamic_info` (`sn`)");
        // Besides making appId unique, this index lets device_app_info declare a foreign key to
        // appId. SQLite requires a foreign key's parent column to be the primary key or covered by
        // a unique index, and reports a foreign key mismatch error when the constraint is used
        // otherwise.
        db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_device_dynamic_info_appId` ON `device_dynamic_info` (`appId`)");
        // Serves as the parent key for device_power_consumption.powerConsumptionId. Dropping it,
        // or making it non-unique, would break that table's foreign key.
        db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_device_dynamic_info_powerConsumptionId` ON `device_dynamic_info` (`powerConsumptionId`)");
        // Each app row points at a device_dynamic_info row through appId. ON DELETE CASCADE
        // removes the app rows with a matching appId when their parent is deleted. ON UPDATE NO
        // ACTION makes changing a referenced parent appId fail while children still use it. Both
        // rules apply only while foreign_keys is on, which onOpen sets, and a null appId is never
        // checked against the parent.
        db.execSQL("CREATE TABLE IF NOT EXISTS `device_app_info` (`id` INTEGER PRIMARY KEY AUTOINCREMENT, `appId` TEXT, `appName` TEXT, `codepath` TEXT, `hash` TEXT, `cerName` TEXT, `caName` TEXT, `installCnt` INTEGER, `time` TEXT, FOREIGN KEY(`appId`) REFERENCES `device_dynamic_info`(`appId`) ON UPDATE NO ACTION ON DELETE CASCADE )");
        // appName is unique across the whole table, not per device, so two devices reporting the
        // same app name cannot both hold a row for it.
        db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_device_app_info_appName` ON `device_app_info` (`appName`)");
        // Non-unique index on the child key. It serves the lookup SQLite makes for matching
        // children when a parent row is deleted or its key changes.
        db.execSQL("CREATE INDEX IF NOT EXISTS `index_device_app_info_appId` ON `device_app_info` (`appId`)");
        // Per-uid power figures tied to a dynamic-info row through powerConsumptionId, with the
        // same cascade-on-delete and no-action-on-update rules as device_app_info. percent is the
        // only REAL column in the schema.
        db.execSQL("CREATE TABLE IF NOT EXISTS `device_power_consumption` (`id` INTEGER PRIMARY KEY AUTOINCREMENT, `powerConsumptionId` TEXT, `uid` TEXT, `percent` REAL, `packages` TEXT, `cpu` INTEGER, `cpuForeground` INTEGER, `wakeLock` INTEGER, `gpsTime` INTEGER, `wifiRunning` INTEGER, `dataRecv` INTEGER, `dataSend` INTEGER, `radioActive` INTEGER, `dataWifiRecv` INTEGER, `dataWifiSend` INTEGER, FOREIGN KEY(`powerConsumptionId`) REFERENCES `device_dynamic_info`(`powerConsumptionId`) ON UPDATE NO ACTION ON DELETE CASCADE )");
        // uid is unique table-wide, so each uid has a single power row no matter which
        // dynamic-info row it refers to.
        db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_device_power_consumption_uid` ON `device_power_consumption` (`uid`)");
        // Child-key index for the powerConsumptionId foreign key. It is non-unique so that many
        // power rows can share one parent.
        db.execSQL("CREATE INDEX IF NOT EXISTS `index_device_power_consumption_powerConsumptionId` ON `device_power_consumption` (`powerConsumptionId`)");
        // Access list with no index beyond the id key, so the same sn or address may appear in any
        // number of rows.
        db.execSQL("CREATE TABLE IF NOT EXISTS `device_access` (`id` INTEGER PRIMARY KEY AUTOINCREMENT, `alias` TEXT, `model` TEXT, `sn` TEXT, `address` TEXT, `time` TEXT)");
        // Room's own bookkeeping table; later opens compare the identity hash stored here.
        db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // The fixed id 42 turns this into an upsert of a single row: INSERT OR REPLACE overwrites
        // an earlier hash instead of adding rows. The literal must equal the identity hash passed
        // to RoomOpenHelper after this delegate.
        db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '2afa12b1bf66e23d68e3b0927bac3e8b')");
      }

      // Used when the helper rebuilds the schema from scratch instead of migrating. Every app
      // table is dropped, while room_master_table is left for createAllTables to overwrite.
      // Registered callbacks are then told of the destructive migration and given the same handle.
      @Override
      public void dropAllTables(@NonNull final SupportSQLiteDatabase db) {
        db.execSQL("DROP TABLE IF EXISTS `terminal_service`");
        db.execSQL("DROP TABLE IF EXISTS `discovered_terminal`");
        db.execSQL("DROP TABLE IF EXISTS `Setting`");
        db.execSQL("DROP TABLE IF EXISTS `casp_exchange`");
        db.execSQL("DROP TABLE IF EXISTS `casp_exchange_msg`");
        db.execSQL("DROP TABLE IF EXISTS `terminal_channel`");
        db.execSQL("DROP TABLE IF EXISTS `remember_service`");
        db.execSQL("DROP TABLE IF EXISTS `T_DEVICE_AUTH_INFO`");
        db.execSQL("DROP TABLE IF EXISTS `T_DEVICE_CERT_KEY_INFO`");
        db.execSQL("DROP TABLE IF EXISTS `device_static_info`");
        db.execSQL("DROP TABLE IF EXISTS `device_dynamic_info`");
        db.execSQL("DROP TABLE IF EXISTS `device_app_info`");
        db.execSQL("DROP TABLE IF EXISTS `device_power_consumption`");
        db.execSQL("DROP TABLE IF EXISTS `device_access`");
        // mCallbacks comes from the RoomDatabase base class and is null when none were registered.
        // Reading it once into a local keeps the null check and the loop working on the same list.
        final List<? extends RoomDatabase.Callback> _callbacks = mCallbacks;
        if (_callbacks != null) {
          for (RoomDatabase.Callback _callback : _callbacks) {
            _callback.onDestructiveMigration(db);
          }
        }
      }

      // Reached after createAllTables on a brand-new file. It only forwards to the registered
      // callbacks in list order, so their onCreate can seed rows into tables that already exist.
      @Override
      public void onCreate(@NonNull final SupportSQLiteDatabase db) {
        final List<? extends RoomDatabase.Callback> _callbacks = mCallbacks;
        if (_callbacks != null) {
          for (RoomDatabase.Callback _callback : _callbacks) {
            _callback.onCreate(db);
          }
        }
      }

      // Runs each time the connection opens, after any creation or migration. The order of its
      // steps matters: by the time callbacks run, foreign keys are enforced and change tracking is
      // live.
      @Override
      public void onOpen(@NonNull final SupportSQLiteDatabase db) {
        // Stores the connection in the base class first, so that the base-class methods used by
        // the steps below and by callbacks act on this handle.
        mDatabase = db;
        // SQLite leaves foreign-key enforcement off on each new connection. Without this
        // statement, the CASCADE rules on device_app_info and device_power_consumption would never
        // fire, and child rows could name parents that do not exist.
        db.execSQL("PRAGMA foreign_keys = ON");
        // Sets up the invalidation tracker on this connection, so writes to the tables listed in
        // createInvalidationTracker can be reported to observers. It needs the open handle, which
        // is why it follows the assignment above.
        internalInitInvalidationTracker(db);
        // Callbacks come last, so their onOpen sees enforcement and tracking already in place.
        final List<? extends RoomDatabase.Callback> _callbacks = mCallbacks;
        if (_callbacks != null) {
          for (RoomDatabase.Callback _callback : _callbacks) {
            _callback.onOpen(db);
          }
        }
      }

      // Called before migrations run. It removes the triggers Room uses to keep FTS tables in
      // sync, so migration statements do not fire them.
      @Override
      public void onPreMigrate(@NonNull final SupportSQLiteDatabase db) {
        DBUtil.dropFtsSyncTriggers(db);
      }

      // Left empty: no extra step follows a migration for this schema.
      @Override
      public void onPostMigrate(@NonNull final SupportSQLiteDatabase db) {
      }

      // Compares each table's expected shape with what the file contains and reports the first
      // table that differs. RoomOpenHelper calls it after migrations, and when an existing file
      // has no identity row. A false result makes opening fail with the Expected and Found text
      // built here. Tables are checked in the same order as createAllTables.
      @Override
      @NonNull
      public RoomOpenHelper.ValidationResult onValidateSchema(
          @NonNull final SupportSQLiteDatabase db) {
        // Expected columns of terminal_service. TableInfo.Column takes the name, the declared
        // type, notNull, the primary-key position and the default value. Position 1 marks the
        // first, here the only, key column, and 0 marks a non-key column.
        final HashMap<String, TableInfo.Column> _columnsTerminalService = new HashMap<String, TableInfo.Column>(12);
        _columnsTerminalService.put("tsId", new TableInfo.Column("tsId", "INTEGER", false, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTerminalService.put("sn", new TableInfo.Column("sn", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTerminalService.put("serviceType", new TableInfo.Column("serviceType", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTerminalService.put("serviceTypeName", new TableInfo.Column("serviceTypeName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTerminalService.put("packageName", new TableInfo.Column("packageName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTerminalService.put("serviceId", new TableInfo.Column("serviceId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTerminalService.put("serviceName", new TableInfo.Column("serviceName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTerminalService.put("isEnabled", new TableInfo.Column("isEnabled", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTerminalService.put("createTime", new TableInfo.Column("createTime", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTerminalService.put("updateTime", new TableInfo.Column("updateTime", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTerminalService.put("serviceCategory", new TableInfo.Column("serviceCategory", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTerminalService.put("protocolVersion", new TableInfo.Column("protocolVersion", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // Empty set, because terminal_service declares no foreign keys. A foreign key present in
        // the file would therefore fail the comparison.
        final HashSet<TableInfo.ForeignKey> _foreignKeysTerminalService = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesTerminalService = new HashSet<TableInfo.Index>(1);
        // Index takes its name, the unique flag, the columns in order and their sort orders. The
        // name, the column order and the uniqueness must all match the CREATE UNIQUE INDEX
        // statement.
        _indicesTerminalService.add(new TableInfo.Index("index_terminal_service_sn_serviceType_serviceId", true, Arrays.asList("sn", "serviceType", "serviceId"), Arrays.asList("ASC", "ASC", "ASC")));
        final TableInfo _infoTerminalService = new TableInfo("terminal_service", _columnsTerminalService, _foreignKeysTerminalService, _indicesTerminalService);
        // Reads the live table's columns, foreign keys and indexes from the file, for comparison
        // with the expected description.
        final TableInfo _existingTerminalService = TableInfo.read(db, "terminal_service");
        // TableInfo equality covers columns, foreign keys and indexes. Any difference, such as an
        // extra column in the file, stops validation here, and the tables after this one are not
        // checked.
        if (!_infoTerminalService.equals(_existingTerminalService)) {
          return new RoomOpenHelper.ValidationResult(false, "terminal_service(com.selveto.hyperterminal.data.service.TerminalService).\n"
                  + " Expected:\n" + _infoTerminalService + "\n"
                  + " Found:\n" + _existingTerminalService);
        }
        // discovered_terminal: sn is both notNull true and primary-key position 1, matching its
        // TEXT NOT NULL primary key.
        final HashMap<String, TableInfo.Column> _columnsDiscoveredTerminal = new HashMap<String, TableInfo.Column>(9);
        _columnsDiscoveredTerminal.put("sn", new TableInfo.Column("sn", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDiscoveredTerminal.put("model", new TableInfo.Column("model", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDiscoveredTerminal.put("alias", new TableInfo.Column("alias", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDiscoveredTerminal.put("status", new TableInfo.Column("status", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDiscoveredTerminal.put("isCommunicationDevice", new TableInfo.Column("isCommunicationDevice", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDiscoveredTerminal.put("isPeripheral", new TableInfo.Column("isPeripheral", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDiscoveredTerminal.put("firstDiscoverTime", new TableInfo.Column("firstDiscoverTime", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDiscoveredTerminal.put("lastDiscoverTime", new TableInfo.Column("lastDiscoverTime", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDiscoveredTerminal.put("protocolVersion", new TableInfo.Column("protocolVersion", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysDiscoveredTerminal = new HashSet<TableInfo.ForeignKey>(0);
        // No separate index is declared for this table, so none is expected.
        final HashSet<TableInfo.Index> _indicesDiscoveredTerminal = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoDiscoveredTerminal = new TableInfo("discovered_terminal", _columnsDiscoveredTerminal, _foreignKeysDiscoveredTerminal, _indicesDiscoveredTerminal);
        final TableInfo _existingDiscoveredTerminal = TableInfo.read(db, "discovered_terminal");
        if (!_infoDiscoveredTerminal.equals(_existingDiscoveredTerminal)) {
          return new RoomOpenHelper.ValidationResult(false, "discovered_terminal(com.selveto.hyperterminal.data.terminal.DiscoveredTerminal).\n"
                  + " Expected:\n" + _infoDiscoveredTerminal + "\n"
                  + " Found:\n" + _existingDiscoveredTerminal);
        }
        // Setting: key is the required primary key and value is nullable.
        final HashMap<String, TableInfo.Column> _columnsSetting = new HashMap<String, TableInfo.Column>(2);
        _columnsSetting.put("key", new TableInfo.Column("key", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSetting.put("value", new TableInfo.Column("value", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysSetting = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesSetting = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoSetting = new TableInfo("Setting", _columnsSetting, _foreignKeysSetting, _indicesSetting);
        final TableInfo _existingSetting = TableInfo.read(db, "Setting");
        if (!_infoSetting.equals(_existingSetting)) {
          return new RoomOpenHelper.ValidationResult(false, "Setting(com.selveto.hyperterminal.data.setting.Setting).\n"
                  + " Expected:\n" + _infoSetting + "\n"
                  + " Found:\n" + _existingSetting);
        }
        // Twenty-two expected columns for casp_exchange, one for each column in its CREATE
        // statement. Only requestId is notNull, because it is the primary key.
        final HashMap<String, TableInfo.Column> _columnsCaspExchange = new HashMap<String, TableInfo.Column>(22);
        _columnsCaspExchange.put("requestId", new TableInfo.Column("requestId", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCaspExchange.put("exchangeId", new TableInfo.Column("exchangeId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCaspExchange.put("initiatingPartyId", new TableInfo.Column("initiatingPartyId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCaspExchange.put("status", new TableInfo.Column("status", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCaspExchange.put("channel", new TableInfo.Column("channel", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCaspExchange.put("channelSource", new TableInfo.Column("channelSource", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCaspExchange.put("direction", new TableInfo.Column("direction", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCaspExchange.put("parentRequestId", new TableInfo.Column("parentRequestId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCaspExchange.put("relayTarget", new TableInfo.Column("relayTarget", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCaspExchange.put("remoteAddress", new TableInfo.Column("remoteAddress", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCaspExchange.put("remoteAddressType", new TableInfo.Column("remoteAddressType", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCaspExchange.put("serviceType", new TableInfo.Column("serviceType", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCaspExchange.put("packageName", new TableInfo.Column("packageName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCaspExchange.put("serviceId", new TableInfo.Column("serviceId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCaspExchange.put("isAborted", new TableInfo.Column("isAborted", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCaspExchange.put("initiatingCreateTime", new TableInfo.Column("initiatingCreateTime", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCaspExchange.put("receiveTime", new TableInfo.Column("receiveTime", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCaspExchange.put("finishTime", new TableInfo.Column("finishTime", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCaspExchange.put("serviceContent", new TableInfo.Column("serviceContent", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCaspExchange.put("reqExchangeMsgId", new TableInfo.Column("reqExchangeMsgId", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCaspExchange.put("respExchangeMsgId", new TableInfo.Column("respExchangeMsgId", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCaspExchange.put("transactionReference", new TableInfo.Column("transactionReference", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysCaspExchange = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesCaspExchange = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoCaspExchange = new TableInfo("casp_exchange", _columnsCaspExchange, _foreignKeysCaspExchange, _indicesCaspExchange);
        final TableInfo _existingCaspExchange = TableInfo.read(db, "casp_exchange");
        if (!_infoCaspExchange.equals(_existingCaspExchange)) {
          return new RoomOpenHelper.ValidationResult(false, "casp_exchange(com.selveto.hyperterminal.data.exchange.CaspExchange).\n"
                  + " Expected:\n" + _infoCaspExchange + "\n"
                  + " Found:\n" + _existingCaspExchange);
        }
        // casp_exchange_msg: id is key position 1 but nullable, like the other AUTOINCREMENT keys
        // declared without NOT NULL.
        final HashMap<String, TableInfo.Column> _columnsCaspExchangeMsg = new HashMap<String, TableInfo.Column>(4);
        _columnsCaspExchangeMsg.put("id", new TableInfo.Column("id", "INTEGER", false, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCaspExchangeMsg.put("requestId", new TableInfo.Column("requestId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCaspExchangeMsg.put("type", new TableInfo.Column("type", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCaspExchangeMsg.put("message", new TableInfo.Column("message", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysCaspExchangeMsg = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesCaspExchangeMsg = new HashSet<TableInfo.Index>(1);
        // Expected form of the unique (requestId, type) index. The same columns listed as (type,
        // requestId) would not match.
        _indicesCaspExchangeMsg.add(new TableInfo.Index("index_casp_exchange_msg_requestId_type", true, Arrays.asList("requestId", "type"), Arrays.asList("ASC", "ASC")));
        final TableInfo _infoCaspExchangeMsg = new TableInfo("casp_exchange_msg", _columnsCaspExchangeMsg, _foreignKeysCaspExchangeMsg, _indicesCaspExchangeMsg);
        final TableInfo _existingCaspExchangeMsg = TableInfo.read(db, "casp_exchange_msg");
        if (!_infoCaspExchangeMsg.equals(_existingCaspExchangeMsg)) {
          return new RoomOpenHelper.ValidationResult(false, "casp_exchange_msg(com.selveto.hyperterminal.data.exchange.CaspExchangeMessage).\n"
                  + " Expected:\n" + _infoCaspExchangeMsg + "\n"
                  + " Found:\n" + _existingCaspExchangeMsg);
        }
        // terminal_channel's tcId is expected with notNull true, because its CREATE statement
        // spells out NOT NULL, unlike tsId in terminal_service.
        final HashMap<String, TableInfo.Column> _columnsTerminalChannel = new HashMap<String, TableInfo.Column>(9);
        _columnsTerminalChannel.put("tcId", new TableInfo.Column("tcId", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTerminalChannel.put("sn", new TableInfo.Column("sn", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTerminalChannel.put("address", new TableInfo.Column("address", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTerminalChannel.put("parameter", new TableInfo.Column("parameter", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTerminalChannel.put("channel", new TableInfo.Column("channel", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTerminalChannel.put("status", new TableInfo.Column("status", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTerminalChannel.put("failCount", new TableInfo.Column("failCount", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTerminalChannel.put("firstDiscoverTime", new TableInfo.Column("firstDiscoverTime", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTerminalChannel.put("lastDiscoverTime", new TableInfo.Column("lastDiscoverTime", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysTerminalChannel = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesTerminalChannel = new HashSet<TableInfo.Index>(1);
        // Matches index_terminal_channel_sn_channel with both columns ascending and the unique
        // flag set.
        _indicesTerminalChannel.add(new TableInfo.Index("index_terminal_channel_sn_channel", true, Arrays.asList("sn", "channel"), Arrays.asList("ASC", "ASC")));
        final TableInfo _infoTerminalChannel = new TableInfo("terminal_channel", _columnsTerminalChannel, _foreignKeysTerminalChannel, _indicesTerminalChannel);
        final TableInfo _existingTerminalChannel = TableInfo.read(db, "terminal_channel");
        if (!_infoTerminalChannel.equals(_existingTerminalChannel)) {
          return new RoomOpenHelper.ValidationResult(false, "terminal_channel(com.selveto.hyperterminal.data.channel.TerminalChannel).\n"
                  + " Expected:\n" + _infoTerminalChannel + "\n"
                  + " Found:\n" + _existingTerminalChannel);
        }
        // remember_service: rsId is the only key column, and every column is nullable.
        final HashMap<String, TableInfo.Column> _columnsRememberService = new HashMap<String, TableInfo.Column>(8);
        _columnsRememberService.put("rsId", new TableInfo.Column("rsId", "INTEGER", false, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRememberService.put("serviceType", new TableInfo.Column("serviceType", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRememberService.put("sn", new TableInfo.Column("sn", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRememberService.put("packageName", new TableInfo.Column("packageName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRememberService.put("serviceId", new TableInfo.Column("serviceId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRememberService.put("screenId", new TableInfo.Column("screenId", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRememberService.put("createTime", new TableInfo.Column("createTime", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRememberService.put("rememberStrategy", new TableInfo.Column("rememberStrategy", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysRememberService = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesRememberService = new HashSet<TableInfo.Index>(1);
        // Single-column unique index on serviceType, compared by name, uniqueness and column list.
        _indicesRememberService.add(new TableInfo.Index("index_remember_service_serviceType", true, Arrays.asList("serviceType"), Arrays.asList("ASC")));
        final TableInfo _infoRememberService = new TableInfo("remember_service", _columnsRememberService, _foreignKeysRememberService, _indicesRememberService);
        final TableInfo _existingRememberService = TableInfo.read(db, "remember_service");
        if (!_infoRememberService.equals(_existingRememberService)) {
          return new RoomOpenHelper.ValidationResult(false, "remember_service(com.selveto.hyperterminal.data.remember.RememberService).\n"
                  + " Expected:\n" + _infoRememberService + "\n"
                  + " Found:\n" + _existingRememberService);
        }
        // T_DEVICE_AUTH_INFO: DEVICE_ID and STATUS are both notNull, mirroring their NOT NULL
        // declarations. The map keys use the same upper-case names as the table.
        final HashMap<String, TableInfo.Column> _columnsTDEVICEAUTHINFO = new HashMap<String, TableInfo.Column>(5);
        _columnsTDEVICEAUTHINFO.put("DEVICE_ID", new TableInfo.Column("DEVICE_ID", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTDEVICEAUTHINFO.put("STATUS", new TableInfo.Column("STATUS", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTDEVICEAUTHINFO.put("AUTH_TYPE", new TableInfo.Column("AUTH_TYPE", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTDEVICEAUTHINFO.put("SUPPORT_AUTH_TYPES", new TableInfo.Column("SUPPORT_AUTH_TYPES", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTDEVICEAUTHINFO.put("AUTH_TIME", new TableInfo.Column("AUTH_TIME", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysTDEVICEAUTHINFO = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesTDEVICEAUTHINFO = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoTDEVICEAUTHINFO = new TableInfo("T_DEVICE_AUTH_INFO", _columnsTDEVICEAUTHINFO, _foreignKeysTDEVICEAUTHINFO, _indicesTDEVICEAUTHINFO);
        final TableInfo _existingTDEVICEAUTHINFO = TableInfo.read(db, "T_DEVICE_AUTH_INFO");
        if (!_infoTDEVICEAUTHINFO.equals(_existingTDEVICEAUTHINFO)) {
          return new RoomOpenHelper.ValidationResult(false, "T_DEVICE_AUTH_INFO(com.selveto.hyperterminal.data.authentication.DeviceAuthInfo).\n"
                  + " Expected:\n" + _infoTDEVICEAUTHINFO + "\n"
                  + " Found:\n" + _existingTDEVICEAUTHINFO);
        }
        // T_DEVICE_CERT_KEY_INFO: DEVICE_ID is the required key, and the other seven columns are
        // nullable TEXT.
        final HashMap<String, TableInfo.Column> _columnsTDEVICECERTKEYINFO = new HashMap<String, TableInfo.Column>(8);
        _columnsTDEVICECERTKEYINFO.put("DEVICE_ID", new TableInfo.Column("DEVICE_ID", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTDEVICECERTKEYINFO.put("ECC_PRIVATE", new TableInfo.Column("ECC_PRIVATE", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTDEVICECERTKEYINFO.put("ECC_PUBLICKEY", new TableInfo.Column("ECC_PUBLICKEY", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTDEVICECERTKEYINFO.put("RANDOM_1", new TableInfo.Column("RANDOM_1", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTDEVICECERTKEYINFO.put("RANDOM_2", new TableInfo.Column("RANDOM_2", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTDEVICECERTKEYINFO.put("DATA_KEY", new TableInfo.Column("DATA_KEY", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTDEVICECERTKEYINFO.put("HMAC_KEY", new TableInfo.Column("HMAC_KEY", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTDEVICECERTKEYINFO.put("DATA_KCV", new TableInfo.Column("DATA_KCV", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysTDEVICECERTKEYINFO = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesTDEVICECERTKEYINFO = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoTDEVICECERTKEYINFO = new TableInfo("T_DEVICE_CERT_KEY_INFO", _columnsTDEVICECERTKEYINFO, _foreignKeysTDEVICECERTKEYINFO, _indicesTDEVICECERTKEYINFO);
        final TableInfo _existingTDEVICECERTKEYINFO = TableInfo.read(db, "T_DEVICE_CERT_KEY_INFO");
        if (!_infoTDEVICECERTKEYINFO.equals(_existingTDEVICECERTKEYINFO)) {
          return new RoomOpenHelper.ValidationResult(false, "T_DEVICE_CERT_KEY_INFO(com.selveto.hyperterminal.data.authentication.DeviceCertKeyInfo).\n"
                  + " Expected:\n" + _infoTDEVICECERTKEYINFO + "\n"
                  + " Found:\n" + _existingTDEVICECERTKEYINFO);
        }
        // device_static_info lists 46 columns, so the map is sized for 46. tcId and sn are the
        // only notNull ones, with tcId at key position 1.
        final HashMap<String, TableInfo.Column> _columnsDeviceStaticInfo = new HashMap<String, TableInfo.Column>(46);
        _columnsDeviceStaticInfo.put("tcId", new TableInfo.Column("tcId", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDeviceStaticInfo.put("sn", new TableInfo.Column("sn", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDeviceStaticInfo.put("hardwareConfig", new TableInfo.Column("hardwareConfig", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDeviceStaticInfo.put("imei", new TableInfo.Column("imei", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDeviceStaticInfo.put("manufactureDate", new TableInfo.Column("manufactureDate", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDeviceStaticInfo.put("manufacturer", new TableInfo.Column("manufacturer", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDeviceStaticInfo.put("meid", new TableInfo.Column("meid", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDeviceStaticInfo.put("model", new TableInfo.Column("model", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDeviceStaticInfo.put("pn", new TableInfo.Column("pn", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDeviceStaticInfo.put("serialNum", new TableInfo.Column("serialNum", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDeviceStaticInfo.put("version", new TableInfo.Column("version", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDeviceStaticInfo.put("baseband", new TableInfo.Column("baseband", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDeviceStaticInfo.put("emmc", new TableInfo.Column("emmc", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDeviceStaticInfo.put("security", new TableInfo.Column("security", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDeviceStaticInfo.put("noncontact", new TableInfo.Column("noncontact", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDeviceStaticInfo.put("ncc", new TableInfo.Column("ncc", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDeviceStaticInfo.put("printer", new TableInfo.Column("printer", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDeviceStaticInfo.put("powerOperate", new TableInfo.Column("powerOperate", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDeviceStaticInfo.put("powerOnTime", new TableInfo.Column("powerOnTime", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDeviceStaticInfo.put("batteryOperate", new TableInfo.Column("batteryOperate", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDeviceStaticInfo.put("batteryChargeDuration", new TableInfo.Column("batteryChargeDuration", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDeviceStaticInfo.put("batteryCharge", new TableInfo.Column("batteryCharge", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDeviceStaticInfo.put("hardwareAttackCount", new TableInfo.Column("hardwareAttackCount", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDeviceStaticInfo.put("hardwareAttackItem", new TableInfo.Column("hardwareAttackItem", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDeviceStaticInfo.put("cameraBackModel", new TableInfo.Column("cameraBackModel", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDeviceStaticInfo.put("cameraFrontModel", new TableInfo.Column("cameraFrontModel", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDeviceStaticInfo.put("cameraBackResolution", new TableInfo.Column("cameraBackResolution", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDeviceStaticInfo.put("cameraFrontResolution", new TableInfo.Column("cameraFrontResolution", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDeviceStaticInfo.put("touchscreenResolution", new TableInfo.Column("touchscreenResolution", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDeviceStaticInfo.put("touchscreenVersion", new TableInfo.Column("touchscreenVersion", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDeviceStaticInfo.put("lcdFactory", new TableInfo.Column("lcdFactory", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDeviceStaticInfo.put("lcdResolution", new TableInfo.Column("lcdResolution", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDeviceStaticInfo.put("crashCount", new TableInfo.Column("crashCount", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDeviceStaticInfo.put("firmwareUpdateItem", new TableInfo.Column("firmwareUpdateItem", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDeviceStaticInfo.put("icAuthPckgname", new TableInfo.Column("icAuthPckgname", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDeviceStaticInfo.put("icAuthAdbCount", new TableInfo.Column("icAuthAdbCount", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDeviceStaticInfo.put("icAuthAdbTime", new TableInfo.Column("icAuthAdbTime", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDeviceStaticInfo.put("icAuthAdbSite", new TableInfo.Column("icAuthAdbSite", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDeviceStaticInfo.put("icAuthCertificateCount", new TableInfo.Column("icAuthCertificateCount", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDeviceStaticInfo.put("icAuthCertificateTime", new TableInfo.Column("icAuthCertificateTime", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDeviceStaticInfo.put("icAuthCertificateSite", new TableInfo.Column("icAuthCertificateSite", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDeviceStaticInfo.put("patchLevelList", new TableInfo.Column("patchLevelList", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDeviceStaticInfo.put("patchHash", new TableInfo.Column("patchHash", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDeviceStaticInfo.put("ipForbidden", new TableInfo.Column("ipForbidden", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDeviceStaticInfo.put("softwareAttackCount", new TableInfo.Column("softwareAttackCount", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDeviceStaticInfo.put("softwareItem", new TableInfo.Column("softwareItem", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysDeviceStaticInfo = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesDeviceStaticInfo = new HashSet<TableInfo.Index>(1);
        // The unique sn index expected here is what keeps one static row per serial.
        _indicesDeviceStaticInfo.add(new TableInfo.Index("index_device_static_info_sn", true, Arrays.asList("sn"), Arrays.asList("ASC")));
        final TableInfo _infoDeviceStaticInfo = new TableInfo("device_static_info", _columnsDeviceStaticInfo, _foreignKeysDeviceStaticInfo, _indicesDeviceStaticInfo);
        final TableInfo _existingDeviceStaticInfo = TableInfo.read(db, "device_static_info");
        if (!_infoDeviceStaticInfo.equals(_existingDeviceStaticInfo)) {
          return new RoomOpenHelper.ValidationResult(false, "device_static_info(com.selveto.hyperterminal.data.deviceinfo.DeviceStaticInfo).\n"
                  + " Expected:\n" + _infoDeviceStaticInfo + "\n"
                  + " Found:\n" + _existingDeviceStaticInfo);
        }
        // device_dynamic_info has 53 columns. Besides tcId and sn, only wlanStatus and
        // bluetoothStatus are expected to be notNull.
        final HashMap<String, TableInfo.Column> _columnsDeviceDynamicInfo = new HashMap<String, TableInfo.Column>(53);
        _columnsDeviceDynamicInfo.put("tcId", new TableInfo.Column("tcId", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDeviceDynamicInfo.put("sn", new TableInfo.Column("sn", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDeviceDynamicInfo.put("powerUpTime", new TableInfo.Column("powerUpTime", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDeviceDynamicInfo.put("batteryLevel", new TableInfo.Column("batteryLevel", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDeviceDynamicInfo.put("printMitersTotal", new TableInfo.Column("printMitersTotal", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDeviceDynamicInfo.put("printMitersPrint", new TableInfo.Column("printMitersPrint", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDeviceDynamicInfo.put("printMitersWaste", new TableInfo.Column("printMitersWaste", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDeviceDynamicInfo.put("printHeatingTime", new TableInfo.Column("printHeatingTime", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDeviceDynamicInfo.put("printLastStatus", new TableInfo.Column("printLastStatus", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDeviceDynamicInfo.put("printAppUsage", new TableInfo.Column("printAppUsage", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDeviceDynamicInfo.put("pinpadLastStatus", new TableInfo.Column("pinpadLastStatus", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDeviceDynamicInfo.put("samLastStatus", new TableInfo.Column("samLastStatus", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDeviceDynamicInfo.put("magneticCardOperate", new TableInfo.Column("magneticCardOperate", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDeviceDynamicInfo.put("magneticCardLastStatus", new TableInfo.Column("magneticCardLastStatus", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDeviceDynamicInfo.put("icCardOperate", new TableInfo.Column("icCardOperate", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDeviceDynamicInfo.put("icCardLastStatus", new TableInfo.Column("icCardLastStatus", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDeviceDynamicInfo.put("rfcCardOperate", new TableInfo.Column("rfcCardOperate", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDeviceDynamicInfo.put("rfcCardSuccess", new TableInfo.Column("rfcCardSuccess", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDeviceDynamicInfo.put("rfcCardFailed", new TableInfo.Column("rfcCardFailed", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDeviceDynamicInfo.put("rfcCardLastStatus", new TableInfo.Column("rfcCardLastStatus", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDeviceDynamicInfo.put("earphoneCount", new TableInfo.Column("earphoneCount", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDeviceDynamicInfo.put("usbOperate", new TableInfo.Column("usbOperate", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDeviceDynamicInfo.put("storageAvailable", new TableInfo.Column("storageAvailable", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDeviceDynamicInfo.put("storageBrush", new TableInfo.Column("storageBrush", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDeviceDynamicInfo.put("cameraOpen", new TableInfo.Column("cameraOpen", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDeviceDynamicInfo.put("cameraOpenBack", new TableInfo.Column("cameraOpenBack", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDeviceDynamicInfo.put("cameraFlashlight", new TableInfo.Column("cameraFlashlight", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDeviceDynamicInfo.put("cameraFrontLastStatus", new TableInfo.Column("cameraFrontLastStatus", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDeviceDynamicInfo.put("cameraBackLastStatus", new TableInfo.Column("cameraBackLastStatus", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDeviceDynamicInfo.put("physicalKeyPower", new TableInfo.Column("physicalKeyPower", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDeviceDynamicInfo.put("physicalKeyVolDn", new TableInfo.Column("physicalKeyVolDn", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDeviceDynamicInfo.put("physicalKeyVolUp", new TableInfo.Column("physicalKeyVolUp", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDeviceDynamicInfo.put("touchscreenCount", new TableInfo.Column("touchscreenCount", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDeviceDynamicInfo.put("lcdLighten", new TableInfo.Column("lcdLighten", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDeviceDynamicInfo.put("lcdButtonLighten", new TableInfo.Column("lcdButtonLighten", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDeviceDynamicInfo.put("gpsLocation", new TableInfo.Column("gpsLocation", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDeviceDynamicInfo.put("wlanStatus", new TableInfo.Column("wlanStatus", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDeviceDynamicInfo.put("wlanHotspots", new TableInfo.Column("wlanHotspots", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDeviceDynamicInfo.put("wlanSecurity", new TableInfo.Column("wlanSecurity", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDeviceDynamicInfo.put("wlanDuration", new TableInfo.Column("wlanDuration", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDeviceDynamicInfo.put("wlanLink", new TableInfo.Column("wlanLink", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDeviceDynamicInfo.put("wlanFailed", new TableInfo.Column("wlanFailed", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDeviceDynamicInfo.put("bluetoothOperate", new TableInfo.Column("bluetoothOperate", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDeviceDynamicInfo.put("bluetoothStatus", new TableInfo.Column("bluetoothStatus", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDeviceDynamicInfo.put("bluetoothPairing", new TableInfo.Column("bluetoothPairing", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDeviceDynamicInfo.put("cellularOperators", new TableInfo.Column("cellularOperators", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDeviceDynamicInfo.put("cellularApn", new TableInfo.Column("cellularApn", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDeviceDynamicInfo.put("cellularMode", new TableInfo.Column("cellularMode", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDeviceDynamicInfo.put("cellularTrafficMonthly", new TableInfo.Column("cellularTrafficMonthly", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDeviceDynamicInfo.put("appCnt", new TableInfo.Column("appCnt", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDeviceDynamicInfo.put("appId", new TableInfo.Column("appId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDeviceDynamicInfo.put("powerConsumptionId", new TableInfo.Column("powerConsumptionId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDeviceDynamicInfo.put("accessSiteItem", new TableInfo.Column("accessSiteItem", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // This table holds no foreign keys of its own; it is the parent that the app-info and
        // power tables reference.
        final HashSet<TableInfo.ForeignKey> _foreignKeysDeviceDynamicInfo = new HashSet<TableInfo.ForeignKey>(0);
        // Three unique indexes are expected: on sn, on appId and on powerConsumptionId. The child
        // tables' foreign keys rely on the last two.
        final HashSet<TableInfo.Index> _indicesDeviceDynamicInfo = new HashSet<TableInfo.Index>(3);
        _indicesDeviceDynamicInfo.add(new TableInfo.Index("index_device_dynamic_info_sn", true, Arrays.asList("sn"), Arrays.asList("ASC")));
        _indicesDeviceDynamicInfo.add(new TableInfo.Index("index_device_dynamic_info_appId", true, Arrays.asList("appId"), Arrays.asList("ASC")));
        _indicesDeviceDynamicInfo.add(new TableInfo.Index("index_device_dynamic_info_powerConsumptionId", true, Arrays.asList("powerConsumptionId"), Arrays.asList("ASC")));
        final TableInfo _infoDeviceDynamicInfo = new TableInfo("device_dynamic_info", _columnsDeviceDynamicInfo, _foreignKeysDeviceDynamicInfo, _indicesDeviceDynamicInfo);
        final TableInfo _existingDeviceDynamicInfo = TableInfo.read(db, "device_dynamic_info");
        if (!_infoDeviceDynamicInfo.equals(_existingDeviceDynamicInfo)) {
          return new RoomOpenHelper.ValidationResult(false, "device_dynamic_info(com.selveto.hyperterminal.data.deviceinfo.DeviceDynamicInfo).\n"
                  + " Expected:\n" + _infoDeviceDynamicInfo + "\n"
                  + " Found:\n" + _existingDeviceDynamicInfo);
        }
        // device_app_info: id is the nullable AUTOINCREMENT key, and every other column is
        // nullable too.
        final HashMap<String, TableInfo.Column> _columnsDeviceAppInfo = new HashMap<String, TableInfo.Column>(9);
        _columnsDeviceAppInfo.put("id", new TableInfo.Column("id", "INTEGER", false, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDeviceAppInfo.put("appId", new TableInfo.Column("appId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDeviceAppInfo.put("appName", new TableInfo.Column("appName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDeviceAppInfo.put("codepath", new TableInfo.Column("codepath", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDeviceAppInfo.put("hash", new TableInfo.Column("hash", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDeviceAppInfo.put("cerName", new TableInfo.Column("cerName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDeviceAppInfo.put("caName", new TableInfo.Column("caName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDeviceAppInfo.put("installCnt", new TableInfo.Column("installCnt", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDeviceAppInfo.put("time", new TableInfo.Column("time", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysDeviceAppInfo = new HashSet<TableInfo.ForeignKey>(1);
        // ForeignKey takes the parent table, the ON DELETE action, the ON UPDATE action, the child
        // columns and the parent columns. This entry therefore reads as appId ->
        // device_dynamic_info.appId, CASCADE on delete, NO ACTION on update.
        _foreignKeysDeviceAppInfo.add(new TableInfo.ForeignKey("device_dynamic_info", "CASCADE", "NO ACTION", Arrays.asList("appId"), Arrays.asList("appId")));
        final HashSet<TableInfo.Index> _indicesDeviceAppInfo = new HashSet<TableInfo.Index>(2);
        // Two indexes: appName is unique across the table, and appId has a non-unique index on the
        // child key. The unique flags must match the CREATE statements.
        _indicesDeviceAppInfo.add(new TableInfo.Index("index_device_app_info_appName", true, Arrays.asList("appName"), Arrays.asList("ASC")));
        _indicesDeviceAppInfo.add(new TableInfo.Index("index_device_app_info_appId", false, Arrays.asList("appId"), Arrays.asList("ASC")));
        final TableInfo _infoDeviceAppInfo = new TableInfo("device_app_info", _columnsDeviceAppInfo, _foreignKeysDeviceAppInfo, _indicesDeviceAppInfo);
        final TableInfo _existingDeviceAppInfo = TableInfo.read(db, "device_app_info");
        if (!_infoDeviceAppInfo.equals(_existingDeviceAppInfo)) {
          return new RoomOpenHelper.ValidationResult(false, "device_app_info(com.selveto.hyperterminal.data.deviceinfo.DeviceAppinfo).\n"
                  + " Expected:\n" + _infoDeviceAppInfo + "\n"
                  + " Found:\n" + _existingDeviceAppInfo);
        }
        // device_power_consumption: fifteen columns, with percent expected as REAL and the rest
        // INTEGER or TEXT.
        final HashMap<String, TableInfo.Column> _columnsDevicePowerConsumption = new HashMap<String, TableInfo.Column>(15);
        _columnsDevicePowerConsumption.put("id", new TableInfo.Column("id", "INTEGER", false, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDevicePowerConsumption.put("powerConsumptionId", new TableInfo.Column("powerConsumptionId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDevicePowerConsumption.put("uid", new TableInfo.Column("uid", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDevicePowerConsumption.put("percent", new TableInfo.Column("percent", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDevicePowerConsumption.put("packages", new TableInfo.Column("packages", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDevicePowerConsumption.put("cpu", new TableInfo.Column("cpu", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDevicePowerConsumption.put("cpuForeground", new TableInfo.Column("cpuForeground", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDevicePowerConsumption.put("wakeLock", new TableInfo.Column("wakeLock", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDevicePowerConsumption.put("gpsTime", new TableInfo.Column("gpsTime", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDevicePowerConsumption.put("wifiRunning", new TableInfo.Column("wifiRunning", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDevicePowerConsumption.put("dataRecv", new TableInfo.Column("dataRecv", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDevicePowerConsumption.put("dataSend", new TableInfo.Column("dataSend", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDevicePowerConsumption.put("radioActive", new TableInfo.Column("radioActive", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDevicePowerConsumption.put("dataWifiRecv", new TableInfo.Column("dataWifiRecv", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDevicePowerConsumption.put("dataWifiSend", new TableInfo.Column("dataWifiSend", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysDevicePowerConsumption = new HashSet<TableInfo.ForeignKey>(1);
        // Same shape as the app-info key: powerConsumptionId refers to
        // device_dynamic_info.powerConsumptionId, cascading on delete and taking no action on
        // update.
        _foreignKeysDevicePowerConsumption.add(new TableInfo.ForeignKey("device_dynamic_info", "CASCADE", "NO ACTION", Arrays.asList("powerConsumptionId"), Arrays.asList("powerConsumptionId")));
        final HashSet<TableInfo.Index> _indicesDevicePowerConsumption = new HashSet<TableInfo.Index>(2);
        // uid must be unique across the table, while the powerConsumptionId index below is plain,
        // so many rows may share one parent.
        _indicesDevicePowerConsumption.add(new TableInfo.Index("index_device_power_consumption_uid", true, Arrays.asList("uid"), Arrays.asList("ASC")));
        _indicesDevicePowerConsumption.add(new TableInfo.Index("index_device_power_consumption_powerConsumptionId", false, Arrays.asList("powerConsumptionId"), Arrays.asList("ASC")));
        final TableInfo _infoDevicePowerConsumption = new TableInfo("device_power_consumption", _columnsDevicePowerConsumption, _foreignKeysDevicePowerConsumption, _indicesDevicePowerConsumption);
        final TableInfo _existingDevicePowerConsumption = TableInfo.read(db, "device_power_consumption");
        if (!_infoDevicePowerConsumption.equals(_existingDevicePowerConsumption)) {
          return new RoomOpenHelper.ValidationResult(false, "device_power_consumption(com.selveto.hyperterminal.data.deviceinfo.DevicePowerConsumptionInfo).\n"
                  + " Expected:\n" + _infoDevicePowerConsumption + "\n"
                  + " Found:\n" + _existingDevicePowerConsumption);
        }
        // device_access: six nullable columns with id as the key; no foreign keys or indexes are
        // expected.
        final HashMap<String, TableInfo.Column> _columnsDeviceAccess = new HashMap<String, TableInfo.Column>(6);
        _columnsDeviceAccess.put("id", new TableInfo.Column("id", "INTEGER", false, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDeviceAccess.put("alias", new TableInfo.Column("alias", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDeviceAccess.put("model", new TableInfo.Column("model", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDeviceAccess.put("sn", new TableInfo.Column("sn", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDeviceAccess.put("address", new TableInfo.Column("address", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDeviceAccess.put("time", new TableInfo.Column("time", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysDeviceAccess = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesDeviceAccess = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoDeviceAccess = new TableInfo("device_access", _columnsDeviceAccess, _foreignKeysDeviceAccess, _indicesDeviceAccess);
        final TableInfo _existingDeviceAccess = TableInfo.read(db, "device_access");
        if (!_infoDeviceAccess.equals(_existingDeviceAccess)) {
          return new RoomOpenHelper.ValidationResult(false, "device_access(com.selveto.hyperterminal.data.devicelist.DeviceAccess).\n"
                  + " Expected:\n" + _infoDeviceAccess + "\n"
                  + " Found:\n" + _existingDeviceAccess);
        }
        // Reached only when all fourteen tables matched; the null message is the success form of
        // ValidationResult.
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "2afa12b1bf66e23d68e3b0927bac3e8b", "3bfd0697369362f9834563fd9dde8025");
    // The platform open-helper configuration takes the app context, the file name from the builder
    // and the RoomOpenHelper as its callback, so the delegate above receives the create, upgrade
    // and open events.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(config.context).name(config.name).callback(_openCallback).build();
    // The factory supplied through the builder picks the concrete helper. The returned object is
    // kept by the base class and is what getOpenHelper() returns in clearAllTables.
    final SupportSQLiteOpenHelper _helper = config.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  // Registers every app table with change tracking, so observers can be told which tables a write
  // touched. There are no FTS shadow tables and no views, so both maps are empty.
  @Override
  @NonNull
  protected InvalidationTracker createInvalidationTracker() {
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    // Each of the fourteen names must be spelled as in the CREATE statements. A table missing from
    // this list would never trigger invalidation for its observers.
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "terminal_service","discovered_terminal","Setting","casp_exchange","casp_exchange_msg","terminal_channel","remember_service","T_DEVICE_AUTH_INFO","T_DEVICE_CERT_KEY_INFO","device_static_info","device_dynamic_info","device_app_info","device_power_consumption","device_access");
  }

  // Deletes every row of every app table in one transaction, then compacts the file. It must not
  // run on the main thread, and it leaves the schema and room_master_table as they are.
  @Override
  public void clearAllTables() {
    // Throws when called on the main thread, unless the builder allowed main-thread queries. This
    // keeps the long delete and VACUUM off the UI thread.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    // With this flag true, foreign-key checks are deferred inside the transaction rather than
    // switched off around it.
    final boolean _supportsDeferForeignKeys = true;
    try {
      if (!_supportsDeferForeignKeys) {
        _db.execSQL("PRAGMA foreign_keys = FALSE");
      }
      // One transaction wraps all the deletes, so either every table is emptied or, if an
      // exception occurs, none is.
      super.beginTransaction();
      if (_supportsDeferForeignKeys) {
        // Deferring foreign-key checks until commit means the order of the DELETE statements
        // cannot cause a constraint error partway through. The setting lapses when this
        // transaction ends.
        _db.execSQL("PRAGMA defer_foreign_keys = TRUE");
      }
      // The order follows createAllTables. device_dynamic_info is emptied before device_app_info
      // and device_power_consumption. With enforcement on, the cascade already removes child rows
      // that reference it, and the later DELETEs clear whatever remains, such as rows with a null
      // key.
      _db.execSQL("DELETE FROM `terminal_service`");
      _db.execSQL("DELETE FROM `discovered_terminal`");
      _db.execSQL("DELETE FROM `Setting`");
      _db.execSQL("DELETE FROM `casp_exchange`");
      _db.execSQL("DELETE FROM `casp_exchange_msg`");
      _db.execSQL("DELETE FROM `terminal_channel`");
      _db.execSQL("DELETE FROM `remember_service`");
      _db.execSQL("DELETE FROM `T_DEVICE_AUTH_INFO`");
      _db.execSQL("DELETE FROM `T_DEVICE_CERT_KEY_INFO`");
      _db.execSQL("DELETE FROM `device_static_info`");
      _db.execSQL("DELETE FROM `device_dynamic_info`");
      _db.execSQL("DELETE FROM `device_app_info`");
      _db.execSQL("DELETE FROM `device_power_consumption`");
      _db.execSQL("DELETE FROM `device_access`");
      // Marking success before endTransaction is what makes the deletes commit. An exception in
      // any DELETE skips this line, and endTransaction then rolls everything back.
      super.setTransactionSuccessful();
    } finally {
      // Ends the transaction in every case, committing or rolling back, even when a DELETE threw.
      super.endTransaction();
      if (!_supportsDeferForeignKeys) {
        _db.execSQL("PRAGMA foreign_keys = TRUE");
      }
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      // SQLite refuses VACUUM inside a transaction. It therefore runs only when no outer
      // transaction from the caller is still open, rebuilding the file and returning the pages
      // freed by the deletes.
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  // Maps each DAO interface to the type-converter classes its implementation reports needing. Room
  // checks these against the converters given to the builder.
  @Override
  @NonNull
  protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    // One entry per DAO, thirteen in all, each value taken from that DAO implementation's static
    // getRequiredConverters().
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    _typeConvertersMap.put(TerminalServiceDao.class, TerminalServiceDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(DiscoveredTerminalDao.class, DiscoveredTerminalDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(SettingsDao.class, SettingsDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(CaspExchangeDao.class, CaspExchangeDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(TerminalChannelDao.class, TerminalChannelDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(RememberServiceDao.class, RememberServiceDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(DeviceAuthInfoDao.class, DeviceAuthInfoDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(DeviceCertKeyInfoDao.class, DeviceCertKeyInfoDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(DeviceDynamicInfoDao.class, DeviceDynamicInfoDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(DeviceStaticInfoDao.class, DeviceStaticInfoDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(DeviceAppinfoDao.class, DeviceAppinfoDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(DevicePowerConsumptionInfoDao.class, DevicePowerConsumptionInfoDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(DeviceAccessDao.class, DeviceAccessDao_Impl.getRequiredConverters());
    return _typeConvertersMap;
  }

  // Returns a fresh empty set: this database requires no auto-migration spec classes.
  @Override
  @NonNull
  public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
    final HashSet<Class<? extends AutoMigrationSpec>> _autoMigrationSpecsSet = new HashSet<Class<? extends AutoMigrationSpec>>();
    return _autoMigrationSpecsSet;
  }

  // Returns an empty list, so no automatic migrations exist for this schema; the map of spec
  // instances passed in is not read.
  @Override
  @NonNull
  public List<Migration> getAutoMigrations(
      @NonNull final Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecs) {
    final List<Migration> _autoMigrations = new ArrayList<Migration>();
    return _autoMigrations;
  }

  // Creates the TerminalServiceDao on first use and returns the same instance afterwards. Threads
  // that see null take the lock on this database and check again. If two threads race, the second
  // finds the object the first built, so no second instance is made.
  @Override
  public TerminalServiceDao terminalServiceDao() {
    // Fast path: once the volatile field is set, callers return without locking.
    if (_terminalServiceDao != null) {
      return _terminalServiceDao;
    } else {
      // Every accessor locks on this same database object, so creation is serialised across all
      // thirteen DAOs, not only this one.
      synchronized(this) {
        // Second check inside the lock: a thread that waited here finds the field already set by
        // the thread before it and skips construction.
        if(_terminalServiceDao == null) {
          _terminalServiceDao = new TerminalServiceDao_Impl(this);
        }
        // Returned inside the lock, so the value is the one this block just saw or wrote.
        return _terminalServiceDao;
      }
    }
  }

  // Same double-checked pattern as terminalServiceDao(): the first call constructs
  // DiscoveredTerminalDao_Impl with this database, and later calls return the cached object.
  @Override
  public DiscoveredTerminalDao discoveredTerminalDao() {
    if (_discoveredTerminalDao != null) {
      return _discoveredTerminalDao;
    } else {
      synchronized(this) {
        // Without this recheck, two threads that both saw null on the fast path would each build
        // an instance, and one would overwrite the other.
        if(_discoveredTerminalDao == null) {
          _discoveredTerminalDao = new DiscoveredTerminalDao_Impl(this);
        }
        return _discoveredTerminalDao;
      }
    }
  }

  // Lazily builds the SettingsDao and returns the cached instance afterwards; the lock is taken
  // only while the field is still null.
  @Override
  public SettingsDao settingsDao() {
    if (_settingsDao != null) {
      return _settingsDao;
    } else {
      synchronized(this) {
        if(_settingsDao == null) {
          _settingsDao = new SettingsDao_Impl(this);
        }
        return _settingsDao;
      }
    }
  }

  // Returns the one CaspExchangeDao for this database, creating it under the lock on the first
  // call.
  @Override
  public CaspExchangeDao caspExchangeDao() {
    if (_caspExchangeDao != null) {
      return _caspExchangeDao;
    } else {
      synchronized(this) {
        if(_caspExchangeDao == null) {
          // Construction passes this database, so the DAO uses the open helper and transactions of
          // this instance.
          _caspExchangeDao = new CaspExchangeDao_Impl(this);
        }
        return _caspExchangeDao;
      }
    }
  }

  // Lazily creates and caches the TerminalChannelDao with the same volatile read and locked
  // recheck as the other accessors.
  @Override
  public TerminalChannelDao terminalChannelDao() {
    if (_terminalChannelDao != null) {
      return _terminalChannelDao;
    } else {
      synchronized(this) {
        if(_terminalChannelDao == null) {
          _terminalChannelDao = new TerminalChannelDao_Impl(this);
        }
        return _terminalChannelDao;
      }
    }
  }

  // Returns the cached RememberServiceDao, constructing it only when no earlier call has done so.
  @Override
  public RememberServiceDao rememberServiceDao() {
    if (_rememberServiceDao != null) {
      return _rememberServiceDao;
    } else {
      synchronized(this) {
        if(_rememberServiceDao == null) {
          _rememberServiceDao = new RememberServiceDao_Impl(this);
        }
        return _rememberServiceDao;
      }
    }
  }

  // First call creates DeviceAuthInfoDao_Impl under the database lock, and later calls take the
  // unlocked fast path.
  @Override
  public DeviceAuthInfoDao deviceAuthInfoDao() {
    if (_deviceAuthInfoDao != null) {
      return _deviceAuthInfoDao;
    } else {
      synchronized(this) {
        if(_deviceAuthInfoDao == null) {
          _deviceAuthInfoDao = new DeviceAuthInfoDao_Impl(this);
        }
        return _deviceAuthInfoDao;
      }
    }
  }

  // Provides the DeviceCertKeyInfoDao, built on first request and reused for the life of this
  // database object.
  @Override
  public DeviceCertKeyInfoDao deviceCertKeyInfoDao() {
    if (_deviceCertKeyInfoDao != null) {
      return _deviceCertKeyInfoDao;
    } else {
      synchronized(this) {
        if(_deviceCertKeyInfoDao == null) {
          _deviceCertKeyInfoDao = new DeviceCertKeyInfoDao_Impl(this);
        }
        return _deviceCertKeyInfoDao;
      }
    }
  }

  // Lazily builds the DeviceDynamicInfoDao. Because it shares the monitor with the other
  // accessors, a concurrent first call to another DAO accessor waits for this one.
  @Override
  public DeviceDynamicInfoDao deviceDynamicInfoDao() {
    if (_deviceDynamicInfoDao != null) {
      return _deviceDynamicInfoDao;
    } else {
      synchronized(this) {
        if(_deviceDynamicInfoDao == null) {
          _deviceDynamicInfoDao = new DeviceDynamicInfoDao_Impl(this);
        }
        return _deviceDynamicInfoDao;
      }
    }
  }

  // Returns the single DeviceStaticInfoDao for this instance, creating it under the lock if the
  // field is still null.
  @Override
  public DeviceStaticInfoDao deviceStaticInfoDao() {
    if (_deviceStaticInfoDao != null) {
      return _deviceStaticInfoDao;
    } else {
      synchronized(this) {
        if(_deviceStaticInfoDao == null) {
          _deviceStaticInfoDao = new DeviceStaticInfoDao_Impl(this);
        }
        return _deviceStaticInfoDao;
      }
    }
  }

  // Creates DeviceAppinfoDao_Impl on first use; the re-read inside the lock prevents a second
  // construction when calls overlap.
  @Override
  public DeviceAppinfoDao deviceAppinfoDao() {
    if (_deviceAppinfoDao != null) {
      return _deviceAppinfoDao;
    } else {
      synchronized(this) {
        if(_deviceAppinfoDao == null) {
          _deviceAppinfoDao = new DeviceAppinfoDao_Impl(this);
        }
        return _deviceAppinfoDao;
      }
    }
  }

  // Returns the cached DevicePowerConsumptionInfoDao, built with this database on the first call.
  @Override
  public DevicePowerConsumptionInfoDao devicePowerConsumptionInfoDao() {
    if (_devicePowerConsumptionInfoDao != null) {
      return _devicePowerConsumptionInfoDao;
    } else {
      synchronized(this) {
        if(_devicePowerConsumptionInfoDao == null) {
          _devicePowerConsumptionInfoDao = new DevicePowerConsumptionInfoDao_Impl(this);
        }
        return _devicePowerConsumptionInfoDao;
      }
    }
  }

  // Lazily creates the DeviceAccessDao, the last accessor, following the same check, lock, recheck
  // and assign order as the others.
  @Override
  public DeviceAccessDao deviceAccessDao() {
    if (_deviceAccessDao != null) {
      return _deviceAccessDao;
    } else {
      synchronized(this) {
        if(_deviceAccessDao == null) {
          // The assignment happens only inside the synchronized block, so the volatile write is
          // seen by later fast-path reads in other threads.
          _deviceAccessDao = new DeviceAccessDao_Impl(this);
        }
        return _deviceAccessDao;
      }
    }
  }
}
