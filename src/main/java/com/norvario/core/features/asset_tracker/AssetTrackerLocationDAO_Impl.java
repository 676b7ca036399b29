/*
 * Implements the location DAO with direct SQL against a RoomDatabase. The constructor builds three
 * statement adapters that copy entity fields into placeholders. Each write method runs its adapter
 * inside a transaction that commits only if the adapter call returns normally. getAllLocs runs the
 * select and turns each cursor row into a new entity. Every method first asserts that it is not
 * inside a suspending transaction.
 */
package com.norvario.core.features.asset_tracker;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.norvario.core.models.AssetTrackerLocation;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

@SuppressWarnings("unchecked")
public final class AssetTrackerLocationDAO_Impl implements AssetTrackerLocationDAO {
  private final RoomDatabase __db;

  /**
   * The adapters are built once in the constructor and reused for every call.
   */
  private final EntityInsertionAdapter<AssetTrackerLocation> __insertionAdapterOfAssetTrackerLocation;

  private final EntityDeletionOrUpdateAdapter<AssetTrackerLocation> __deletionAdapterOfAssetTrackerLocation;

  private final EntityDeletionOrUpdateAdapter<AssetTrackerLocation> __updateAdapterOfAssetTrackerLocation;

  public AssetTrackerLocationDAO_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfAssetTrackerLocation = new EntityInsertionAdapter<AssetTrackerLocation>(__db) {
      @Override
      public String createQuery() {
        // nullif(?, 0) sends a uid of 0 as NULL instead of 0. OR ABORT makes a constraint conflict
        // throw, which skips setTransactionSuccessful in insert and so rolls the transaction back.
        return "INSERT OR ABORT INTO `AssetTrackerLocation` (`uid`,`location_title`,`address`) VALUES (nullif(?, 0),?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, AssetTrackerLocation value) {
        // Placeholder indexes 1 to 3 follow the column list order; null strings are bound as SQL
        // NULL explicitly.
        stmt.bindLong(1, value.getUid());
        if (value.getLocationTitle() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getLocationTitle());
        }
        if (value.getAddress() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getAddress());
        }
      }
    };
    this.__deletionAdapterOfAssetTrackerLocation = new EntityDeletionOrUpdateAdapter<AssetTrackerLocation>(__db) {
      @Override
      public String createQuery() {
        // Only uid identifies the row, so the entity's other fields do not affect which row is
        // deleted.
        return "DELETE FROM `AssetTrackerLocation` WHERE `uid` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, AssetTrackerLocation value) {
        stmt.bindLong(1, value.getUid());
      }
    };
    this.__updateAdapterOfAssetTrackerLocation = new EntityDeletionOrUpdateAdapter<AssetTrackerLocation>(__db) {
      @Override
      public String createQuery() {
        // The uid is bound twice, at index 1 to set and at index 4 to match, so an update writes
        // the title and address of the row whose uid equals the entity's uid.
        return "UPDATE OR ABORT `AssetTrackerLocation` SET `uid` = ?,`location_title` = ?,`address` = ? WHERE `uid` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, AssetTrackerLocation value) {
        stmt.bindLong(1, value.getUid());
        if (value.getLocationTitle() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getLocationTitle());
        }
        if (value.getAddress() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getAddress());
        }
        stmt.bindLong(4, value.getUid());
      }
    };
  }

  @Override
  public void insert(final AssetTrackerLocation location) {
    // endTransaction in the finally block commits only when setTransactionSuccessful has been
    // reached; an exception from the adapter rolls the insert back and still propagates.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfAssetTrackerLocation.insert(location);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(final AssetTrackerLocation location) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __deletionAdapterOfAssetTrackerLocation.handle(location);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void update(final AssetTrackerLocation location) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __updateAdapterOfAssetTrackerLocation.handle(location);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public List<AssetTrackerLocation> getAllLocs() {
    final String _sql = "SELECT * FROM assettrackerlocation";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    // false means the cursor is not copied into memory first, and null means no cancellation
    // signal.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column indexes are resolved once by name before the loop and throw if a column is missing
      // from the result.
      final int _cursorIndexOfUid = CursorUtil.getColumnIndexOrThrow(_cursor, "uid");
      final int _cursorIndexOfLocationTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "location_title");
      final int _cursorIndexOfAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "address");
      // Presized to the cursor's row count, so an empty table yields an empty list, not null.
      final List<AssetTrackerLocation> _result = new ArrayList<AssetTrackerLocation>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final AssetTrackerLocation _item;
        _item = new AssetTrackerLocation();
        // uid is read with getInt. Text columns are checked with isNull so that SQL NULL reaches
        // the entity as a Java null.
        _item.setUid(_cursor.getInt(_cursorIndexOfUid));
        final String _tmpLocationTitle;
        if (_cursor.isNull(_cursorIndexOfLocationTitle)) {
          _tmpLocationTitle = null;
        } else {
          _tmpLocationTitle = _cursor.getString(_cursorIndexOfLocationTitle);
        }
        _item.setLocationTitle(_tmpLocationTitle);
        final String _tmpAddress;
        if (_cursor.isNull(_cursorIndexOfAddress)) {
          _tmpAddress = null;
        } else {
          _tmpAddress = _cursor.getString(_cursorIndexOfAddress);
        }
        _item.setAddress(_tmpAddress);
        _result.add(_item);
      }
      return _result;
    } finally {
      // Runs even if mapping throws: the cursor is closed and the statement is released so it can
      // be acquired again.
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * No type converters are needed, since every column maps to an int or a String.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
