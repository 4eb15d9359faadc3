/*
 * Concrete Room database for ParameterDatabase: it creates the two tables, checks on open that an
 * existing file matches the expected schema, and lazily builds the two DAO implementations.
 * createOpenHelper wires a RoomOpenHelper delegate into the configured SQLite open helper factory,
 * and the delegate's callbacks run when the database is created, opened or migrated. The table and
 * column definitions here must stay in step with the Setting and SettingHistory entities, since
 * onValidateSchema compares the real tables against them.
 */
package com.selveto.hipos.parameter.data;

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

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

@SuppressWarnings({"unchecked", "deprecation"})
public final class ParameterDatabase_Impl extends ParameterDatabase {
  // volatile so the lock-free first check in settingDao sees a fully built DAO published by
  // another thread.
  private volatile SettingDao _settingDao;

  private volatile SettingHistoryDao _settingHistoryDao;

  @Override
  @NonNull
  protected SupportSQLiteOpenHelper createOpenHelper(@NonNull final DatabaseConfiguration config) {
    // Version 1 matches the @Database version; the two strings after the delegate are identity
    // hashes that RoomOpenHelper compares with room_master_table to catch a schema change made
    // without a version change.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(config, new RoomOpenHelper.Delegate(1) {
      @Override
      public void createAllTables(@NonNull final SupportSQLiteDatabase db) {
        // KEY is the primary key, so T_SETTING holds at most one row per key, which is what lets
        // REPLACE inserts overwrite values.
        db.execSQL("CREATE TABLE IF NOT EXISTS `T_SETTING` (`KEY` TEXT NOT NULL, `VALUE` TEXT, PRIMARY KEY(`KEY`))");
        // AUTOINCREMENT keeps SQLite from reusing ids of deleted history rows; VERSION is NOT NULL
        // because the entity field is a primitive long.
        db.execSQL("CREATE TABLE IF NOT EXISTS `T_SETTING_HISTORY` (`ID` INTEGER PRIMARY KEY AUTOINCREMENT, `APP` TEXT, `TEMPLATE_VERSION` TEXT, `SN` TEXT, `VERSION` INTEGER NOT NULL, `PARAMETERS` TEXT, `UPDATE_TIME` TEXT)");
        // Records the schema's identity hash so later opens can check it.
        db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '2d365ee05370c070a073a50ec358396b')");
      }

      @Override
      public void dropAllTables(@NonNull final SupportSQLiteDatabase db) {
        // Runs on destructive migration; callbacks are told only after both tables are dropped.
        db.execSQL("DROP TABLE IF EXISTS `T_SETTING`");
        db.execSQL("DROP TABLE IF EXISTS `T_SETTING_HISTORY`");
        final List<? extends RoomDatabase.Callback> _callbacks = mCallbacks;
        if (_callbacks != null) {
          for (RoomDatabase.Callback _callback : _callbacks) {
            _callback.onDestructiveMigration(db);
          }
        }
      }

      @Override
      public void onCreate(@NonNull final SupportSQLiteDatabase db) {
        final List<? extends RoomDatabase.Callback> _callbacks = mCallbacks;
        if (_callbacks != null) {
          for (RoomDatabase.Callback _callback : _callbacks) {
            _callback.onCreate(db);
          }
        }
      }

      @Override
      public void onOpen(@NonNull final SupportSQLiteDatabase db) {
        // Sets the database Room runs queries on and starts the invalidation tracker, which
        // LiveData queries such as observeValue rely on, before user callbacks run.
        mDatabase = db;
        internalInitInvalidationTracker(db);
        final List<? extends RoomDatabase.Callback> _callbacks = mCallbacks;
        if (_callbacks != null) {
          for (RoomDatabase.Callback _callback : _callbacks) {
            _callback.onOpen(db);
          }
        }
      }

      @Override
      public void onPreMigrate(@NonNull final SupportSQLiteDatabase db) {
        // Removes full-text-search sync triggers before a migration runs.
        DBUtil.dropFtsSyncTriggers(db);
      }

      @Override
      public void onPostMigrate(@NonNull final SupportSQLiteDatabase db) {
      }

      @Override
      @NonNull
      public RoomOpenHelper.ValidationResult onValidateSchema(
          @NonNull final SupportSQLiteDatabase db) {
        // Expected columns mirror the entity: KEY is primary key position 1 and NOT NULL, VALUE is
        // nullable. Any difference from what TableInfo.read finds, such as a renamed column,
        // returns a failed result with both descriptions, and RoomOpenHelper then refuses to open
        // the database.
        final HashMap<String, TableInfo.Column> _columnsTSETTING = new HashMap<String, TableInfo.Column>(2);
        _columnsTSETTING.put("KEY", new TableInfo.Column("KEY", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTSETTING.put("VALUE", new TableInfo.Column("VALUE", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysTSETTING = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesTSETTING = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoTSETTING = new TableInfo("T_SETTING", _columnsTSETTING, _foreignKeysTSETTING, _indicesTSETTING);
        final TableInfo _existingTSETTING = TableInfo.read(db, "T_SETTING");
        if (!_infoTSETTING.equals(_existingTSETTING)) {
          return new RoomOpenHelper.ValidationResult(false, "T_SETTING(com.selveto.hipos.parameter.data.Setting).\n"
                  + " Expected:\n" + _infoTSETTING + "\n"
                  + " Found:\n" + _existingTSETTING);
        }
        final HashMap<String, TableInfo.Column> _columnsTSETTINGHISTORY = new HashMap<String, TableInfo.Column>(7);
        // ID is primary key position 1 but not declared NOT NULL, matching the boxed Long field
        // that is null before insert; of these columns only VERSION is NOT NULL.
        _columnsTSETTINGHISTORY.put("ID", new TableInfo.Column("ID", "INTEGER", false, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTSETTINGHISTORY.put("APP", new TableInfo.Column("APP", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTSETTINGHISTORY.put("TEMPLATE_VERSION", new TableInfo.Column("TEMPLATE_VERSION", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTSETTINGHISTORY.put("SN", new TableInfo.Column("SN", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTSETTINGHISTORY.put("VERSION", new TableInfo.Column("VERSION", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTSETTINGHISTORY.put("PARAMETERS", new TableInfo.Column("PARAMETERS", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTSETTINGHISTORY.put("UPDATE_TIME", new TableInfo.Column("UPDATE_TIME", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysTSETTINGHISTORY = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesTSETTINGHISTORY = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoTSETTINGHISTORY = new TableInfo("T_SETTING_HISTORY", _columnsTSETTINGHISTORY, _foreignKeysTSETTINGHISTORY, _indicesTSETTINGHISTORY);
        final TableInfo _existingTSETTINGHISTORY = TableInfo.read(db, "T_SETTING_HISTORY");
        if (!_infoTSETTINGHISTORY.equals(_existingTSETTINGHISTORY)) {
          return new RoomOpenHelper.ValidationResult(false, "T_SETTING_HISTORY(com.selveto.hipos.parameter.data.SettingHistory).\n"
                  + " Expected:\n" + _infoTSETTINGHISTORY + "\n"
                  + " Found:\n" + _existingTSETTINGHISTORY);
        }
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "2d365ee05370c070a073a50ec358396b", "8738829b58a08164530b9141f98bdc5c");
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(config.context)
        .name(config.name)
        .callback(_openCallback)
        .build();
    final SupportSQLiteOpenHelper _helper = config.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  @NonNull
  protected InvalidationTracker createInvalidationTracker() {
    // No shadow or view tables; both tables are tracked so observers are refreshed after writes to
    // either one.
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "T_SETTING","T_SETTING_HISTORY");
  }

  @Override
  public void clearAllTables() {
    // Throws on the main thread, even though DatabaseManager allows main-thread queries for the
    // DAOs.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      // Both deletes share one transaction, so either both tables are emptied or neither.
      super.beginTransaction();
      _db.execSQL("DELETE FROM `T_SETTING`");
      _db.execSQL("DELETE FROM `T_SETTING_HISTORY`");
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
      // After the transaction ends, a checkpoint and then VACUUM shrink the file; VACUUM cannot
      // run inside a transaction, hence the check for an outer one.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  @NonNull
  protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    // Maps each DAO interface to the type converters its implementation reports as required.
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    _typeConvertersMap.put(SettingDao.class, SettingDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(SettingHistoryDao.class, SettingHistoryDao_Impl.getRequiredConverters());
    return _typeConvertersMap;
  }

  @Override
  @NonNull
  public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
    // No auto-migration specs, since no auto-migrations are declared.
    final HashSet<Class<? extends AutoMigrationSpec>> _autoMigrationSpecsSet = new HashSet<Class<? extends AutoMigrationSpec>>();
    return _autoMigrationSpecsSet;
  }

  @Override
  @NonNull
  public List<Migration> getAutoMigrations(
      @NonNull final Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecs) {
    // Empty, and DatabaseManager's builder adds no manual migrations, so raising the version
    // without adding one makes Room fail to open an existing database.
    final List<Migration> _autoMigrations = new ArrayList<Migration>();
    return _autoMigrations;
  }

  @Override
  public SettingDao settingDao() {
    // Double-checked lazy creation: the fast path skips the lock once the DAO exists, and the
    // second check inside the lock keeps two threads from building two instances.
    if (_settingDao != null) {
      return _settingDao;
    } else {
      synchronized(this) {
        if(_settingDao == null) {
          _settingDao = new SettingDao_Impl(this);
        }
        return _settingDao;
      }
    }
  }

  @Override
  public SettingHistoryDao settingHistoryDao() {
    // Same double-checked pattern as settingDao, on the same lock.
    if (_settingHistoryDao != null) {
      return _settingHistoryDao;
    } else {
      synchronized(this) {
        if(_settingHistoryDao == null) {
          _settingHistoryDao = new SettingHistoryDao_Impl(this);
        }
        return _settingHistoryDao;
      }
    }
  }
}
