/*
 * Implements AssetTrackerAppDatabase on Room's runtime: createOpenHelper supplies the callbacks
 * that create, drop, open and validate the two tables, createInvalidationTracker names the tables
 * whose changes can be observed, and each DAO accessor builds its implementation on first use. The
 * CREATE TABLE statements and the column lists in onValidateSchema describe the same schema, and
 * the hash written to room_master_table is the one passed to RoomOpenHelper, so all of them must
 * change together with the entity classes. clearAllTables empties both tables in one transaction
 * and then compacts the file.
 */
package com.norvario.core.features.asset_tracker;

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

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

@SuppressWarnings({"unchecked", "deprecation"})
public final class AssetTrackerAppDatabase_Impl extends AssetTrackerAppDatabase {
  // Volatile so the unlocked null check in assetTrackerDAO sees an instance that another thread
  // fully built under the lock.
  private volatile AssetTrackerDAO _assetTrackerDAO;

  private volatile AssetTrackerLocationDAO _assetTrackerLocationDAO;

  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // The 1 is the schema version and matches the version = 1 declared on AssetTrackerAppDatabase.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(1) {
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        // Column types follow the entity: date is INTEGER because AssetModelTypeConverter stores
        // each Date as a millisecond Long, item_amount is REAL, and uid is the auto-incremented
        // key.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `AssetTracker` (`uid` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `item_name` TEXT, `room_name` TEXT, `item_description` TEXT, `serial_number` TEXT, `location_title` TEXT, `address` TEXT, `image_one_filepath` TEXT, `image_two_filepath` TEXT, `image_three_filepath` TEXT, `date` INTEGER, `item_amount` REAL)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `AssetTrackerLocation` (`uid` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `location_title` TEXT, `address` TEXT)");
        // room_master_table keeps the schema identity hash in the row with id 42; INSERT OR
        // REPLACE overwrites that row instead of adding a second one.
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'f5fa3b25f535d2cff1b40e388ddb97b0')");
      }

      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        // Only the two entity tables are dropped, and listeners hear of the destructive migration
        // after both drops.
        _db.execSQL("DROP TABLE IF EXISTS `AssetTracker`");
        _db.execSQL("DROP TABLE IF EXISTS `AssetTrackerLocation`");
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onDestructiveMigration(_db);
          }
        }
      }

      @Override
      protected void onCreate(SupportSQLiteDatabase _db) {
        // Runs registered listeners when the file is first created, after the tables exist.
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onCreate(_db);
          }
        }
      }

      @Override
      public void onOpen(SupportSQLiteDatabase _db) {
        // The database is stored and the invalidation tracker set up on it before any registered
        // listener sees the open.
        mDatabase = _db;
        internalInitInvalidationTracker(_db);
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onOpen(_db);
          }
        }
      }

      @Override
      public void onPreMigrate(SupportSQLiteDatabase _db) {
        // Drops any full-text-search sync triggers before migrations run.
        DBUtil.dropFtsSyncTriggers(_db);
      }

      @Override
      public void onPostMigrate(SupportSQLiteDatabase _db) {
      }

      @Override
      protected RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
        // Builds the expected shape of each table and compares it with what TableInfo.read finds
        // in the file; the first mismatch returns a failing result naming the entity with both
        // descriptions, which RoomOpenHelper turns into an error instead of opening.
        final HashMap<String, TableInfo.Column> _columnsAssetTracker = new HashMap<String, TableInfo.Column>(12);
        // Arguments are name, SQL type, not-null flag and primary-key position (1 for uid, 0 for
        // every other column), then default value and origin.
        _columnsAssetTracker.put("uid", new TableInfo.Column("uid", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAssetTracker.put("item_name", new TableInfo.Column("item_name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAssetTracker.put("room_name", new TableInfo.Column("room_name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAssetTracker.put("item_description", new TableInfo.Column("item_description", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAssetTracker.put("serial_number", new TableInfo.Column("serial_number", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAssetTracker.put("location_title", new TableInfo.Column("location_title", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAssetTracker.put("address", new TableInfo.Column("address", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAssetTracker.put("image_one_filepath", new TableInfo.Column("image_one_filepath", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAssetTracker.put("image_two_filepath", new TableInfo.Column("image_two_filepath", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAssetTracker.put("image_three_filepath", new TableInfo.Column("image_three_filepath", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAssetTracker.put("date", new TableInfo.Column("date", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAssetTracker.put("item_amount", new TableInfo.Column("item_amount", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // Neither table declares foreign keys or indices, so both expected sets are empty.
        final HashSet<TableInfo.ForeignKey> _foreignKeysAssetTracker = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesAssetTracker = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoAssetTracker = new TableInfo("AssetTracker", _columnsAssetTracker, _foreignKeysAssetTracker, _indicesAssetTracker);
        final TableInfo _existingAssetTracker = TableInfo.read(_db, "AssetTracker");
        if (! _infoAssetTracker.equals(_existingAssetTracker)) {
          return new RoomOpenHelper.ValidationResult(false, "AssetTracker(com.norvario.core.models.AssetTracker).\n"
                  + " Expected:\n" + _infoAssetTracker + "\n"
                  + " Found:\n" + _existingAssetTracker);
        }
        // Same check for AssetTrackerLocation, reached only after AssetTracker has matched.
        final HashMap<String, TableInfo.Column> _columnsAssetTrackerLocation = new HashMap<String, TableInfo.Column>(3);
        _columnsAssetTrackerLocation.put("uid", new TableInfo.Column("uid", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAssetTrackerLocation.put("location_title", new TableInfo.Column("location_title", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAssetTrackerLocation.put("address", new TableInfo.Column("address", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysAssetTrackerLocation = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesAssetTrackerLocation = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoAssetTrackerLocation = new TableInfo("AssetTrackerLocation", _columnsAssetTrackerLocation, _foreignKeysAssetTrackerLocation, _indicesAssetTrackerLocation);
        final TableInfo _existingAssetTrackerLocation = TableInfo.read(_db, "AssetTrackerLocation");
        if (! _infoAssetTrackerLocation.equals(_existingAssetTrackerLocation)) {
          return new RoomOpenHelper.ValidationResult(false, "AssetTrackerLocation(com.norvario.core.models.AssetTrackerLocation).\n"
                  + " Expected:\n" + _infoAssetTrackerLocation + "\n"
                  + " Found:\n" + _existingAssetTrackerLocation);
        }
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "f5fa3b25f535d2cff1b40e388ddb97b0", "28345bf4bf01623efdbf20d33e79af3a");
    // Name and helper factory come from Room's configuration, so the file is the one named in
    // Room.databaseBuilder, "asset-tracker-db".
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
        .name(configuration.name)
        .callback(_openCallback)
        .build();
    final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  protected InvalidationTracker createInvalidationTracker() {
    // No shadow tables or views exist, so only the two entity table names are tracked for change
    // notifications.
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "AssetTracker","AssetTrackerLocation");
  }

  @Override
  public void clearAllTables() {
    // Fails on the main thread, because the builder used here does not allow main-thread queries.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      // Both deletes share one transaction, so if either throws, setTransactionSuccessful is
      // skipped and neither table loses rows.
      super.beginTransaction();
      _db.execSQL("DELETE FROM `AssetTracker`");
      _db.execSQL("DELETE FROM `AssetTrackerLocation`");
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
      // After the transaction ends, a full WAL checkpoint moves the deletions into the main file
      // and VACUUM then shrinks it; VACUUM is skipped while an outer transaction is still open
      // because SQLite rejects it inside one.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    // Maps each DAO interface to the converter classes its implementation reports needing, so Room
    // can look them up per DAO.
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    _typeConvertersMap.put(AssetTrackerDAO.class, AssetTrackerDAO_Impl.getRequiredConverters());
    _typeConvertersMap.put(AssetTrackerLocationDAO.class, AssetTrackerLocationDAO_Impl.getRequiredConverters());
    return _typeConvertersMap;
  }

  @Override
  public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
    // Empty because the @Database annotation lists no auto-migrations, so getAutoMigrations also
    // returns an empty list.
    final HashSet<Class<? extends AutoMigrationSpec>> _autoMigrationSpecsSet = new HashSet<Class<? extends AutoMigrationSpec>>();
    return _autoMigrationSpecsSet;
  }

  @Override
  public List<Migration> getAutoMigrations(
      Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecsMap) {
    return Arrays.asList();
  }

  @Override
  public AssetTrackerDAO assetTrackerDAO() {
    // Double-checked lazy creation: once the field is set the lock is skipped, and the second
    // check under the lock stops two threads from each building an implementation.
    if (_assetTrackerDAO != null) {
      return _assetTrackerDAO;
    } else {
      synchronized(this) {
        if(_assetTrackerDAO == null) {
          _assetTrackerDAO = new AssetTrackerDAO_Impl(this);
        }
        return _assetTrackerDAO;
      }
    }
  }

  @Override
  public AssetTrackerLocationDAO assetTrackerLocationDAO() {
    // Same lazy pattern for the location DAO, locking on the same database object.
    if (_assetTrackerLocationDAO != null) {
      return _assetTrackerLocationDAO;
    } else {
      synchronized(this) {
        if(_assetTrackerLocationDAO == null) {
          _assetTrackerLocationDAO = new AssetTrackerLocationDAO_Impl(this);
        }
        return _assetTrackerLocationDAO;
      }
    }
  }
}
