/*
 * Maps AssetTracker objects to and from rows of the AssetTracker table through Room's
 * RoomDatabase. Writes go through three statement adapters built once in the constructor: insert,
 * delete by uid, and update by uid. Each write method opens a transaction, runs its adapter and
 * marks the transaction successful, so a failure anywhere in a batch rolls back the whole call.
 * Each read method binds its arguments, runs a query, looks up the column positions by name, and
 * copies each row field by field into a new AssetTracker, turning the stored timestamp back into a
 * Date through AssetModelTypeConverter. Every method blocks and uses the one shared database.
 */
package com.norvario.core.features.asset_tracker;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.util.StringUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.norvario.core.models.AssetTracker;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;

@SuppressWarnings({"unchecked", "deprecation"})
public final class AssetTrackerDAO_Impl implements AssetTrackerDAO {
  // The database that every adapter and query in this class runs against. The constructor stores
  // it before building the adapters, which take the same instance.
  private final RoomDatabase __db;

  // Holds the prepared INSERT statement and its binding rule. insert and insertAll both reuse it,
  // so its column order is the contract for both.
  private final EntityInsertionAdapter<AssetTracker> __insertionAdapterOfAssetTracker;

  // Holds the DELETE statement. It keys on uid alone, so only the uid of the object handed in
  // matters.
  private final EntityDeletionOrUpdateAdapter<AssetTracker> __deletionAdapterOfAssetTracker;

  // Holds the UPDATE statement. It rewrites every column of the row whose uid matches the object's
  // uid.
  private final EntityDeletionOrUpdateAdapter<AssetTracker> __updateAdapterOfAssetTracker;

  // Builds the three adapters with the given database; each defines its SQL text and how an
  // AssetTracker fills that SQL's placeholders.
  public AssetTrackerDAO_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfAssetTracker = new EntityInsertionAdapter<AssetTracker>(__db) {
      @Override
      public String createQuery() {
        // nullif turns a bound uid of 0 into NULL, so 0 acts as "no id yet" and is not written as
        // the value 0. OR ABORT makes a constraint conflict, such as a uid already in use, fail
        // the statement with an exception instead of replacing or skipping the row. The twelve
        // placeholders line up one for one with the column list, and bind below depends on that
        // order.
        return "INSERT OR ABORT INTO `AssetTracker` (`uid`,`item_name`,`room_name`,`item_description`,`serial_number`,`location_title`,`address`,`image_one_filepath`,`image_two_filepath`,`image_three_filepath`,`date`,`item_amount`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, AssetTracker value) {
        // Placeholders are 1-based and follow the column list. uid is bound as a plain long and is
        // never NULL here; the nullif in the SQL does the 0-to-NULL step.
        stmt.bindLong(1, value.getUid());
        // Each nullable String is checked first because bindString does not accept null; a null
        // field becomes SQL NULL through bindNull.
        if (value.getItemName() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getItemName());
        }
        if (value.getRoomName() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getRoomName());
        }
        if (value.getItemDescription() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getItemDescription());
        }
        if (value.getSerialNumber() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getSerialNumber());
        }
        if (value.getLocationTitle() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getLocationTitle());
        }
        if (value.getAddress() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getAddress());
        }
        if (value.getImageOneFilePath() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getImageOneFilePath());
        }
        if (value.getImageTwoFilePath() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getImageTwoFilePath());
        }
        if (value.getImageThreeFilePath() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getImageThreeFilePath());
        }
        // The Date is stored as a Long from the converter. A null result is bound as NULL so that
        // a missing date survives the round trip and reads back through fromTimestamp.
        final Long _tmp = AssetModelTypeConverter.dateToTimestamp(value.getDate());
        if (_tmp == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindLong(11, _tmp);
        }
        // itemAmount is a boxed Double, so the null check must come before bindDouble unboxes it;
        // without it a null amount would throw NullPointerException.
        if (value.getItemAmount() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindDouble(12, value.getItemAmount());
        }
      }
    };
    this.__deletionAdapterOfAssetTracker = new EntityDeletionOrUpdateAdapter<AssetTracker>(__db) {
      @Override
      public String createQuery() {
        // A missing uid deletes nothing and raises no error, because the statement simply matches
        // zero rows.
        return "DELETE FROM `AssetTracker` WHERE `uid` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, AssetTracker value) {
        // Only placeholder 1 exists in the DELETE, so the other fields of the object are ignored.
        stmt.bindLong(1, value.getUid());
      }
    };
    this.__updateAdapterOfAssetTracker = new EntityDeletionOrUpdateAdapter<AssetTracker>(__db) {
      @Override
      public String createQuery() {
        // uid appears twice: once in SET and once in WHERE. Both are bound from the same getUid
        // value, so the row keeps its key and this statement cannot move a row to a new uid. OR
        // ABORT throws on a constraint conflict rather than ignoring it.
        return "UPDATE OR ABORT `AssetTracker` SET `uid` = ?,`item_name` = ?,`room_name` = ?,`item_description` = ?,`serial_number` = ?,`location_title` = ?,`address` = ?,`image_one_filepath` = ?,`image_two_filepath` = ?,`image_three_filepath` = ?,`date` = ?,`item_amount` = ? WHERE `uid` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, AssetTracker value) {
        // Placeholders 1 to 12 follow the SET list in the same order and with the same null
        // handling as the insert adapter.
        stmt.bindLong(1, value.getUid());
        if (value.getItemName() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getItemName());
        }
        if (value.getRoomName() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getRoomName());
        }
        if (value.getItemDescription() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getItemDescription());
        }
        if (value.getSerialNumber() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getSerialNumber());
        }
        if (value.getLocationTitle() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getLocationTitle());
        }
        if (value.getAddress() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getAddress());
        }
        if (value.getImageOneFilePath() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getImageOneFilePath());
        }
        if (value.getImageTwoFilePath() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getImageTwoFilePath());
        }
        if (value.getImageThreeFilePath() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getImageThreeFilePath());
        }
        final Long _tmp = AssetModelTypeConverter.dateToTimestamp(value.getDate());
        if (_tmp == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindLong(11, _tmp);
        }
        if (value.getItemAmount() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindDouble(12, value.getItemAmount());
        }
        // Placeholder 13 is the WHERE key. If no row has this uid, the update changes nothing and
        // does not insert.
        stmt.bindLong(13, value.getUid());
      }
    };
  }

  @Override
  public void insertAll(final AssetTracker... assetTrackers) {
    // Room's guard that refuses this blocking call when it is made from inside a suspending
    // transaction.
    __db.assertNotSuspendingTransaction();
    // All rows go in one transaction. If any insert aborts, for example on a duplicate uid, the
    // exception skips setTransactionSuccessful and endTransaction rolls back the rows already
    // written in this call.
    __db.beginTransaction();
    try {
      // The adapter binds and runs its one prepared statement once per element, in array order.
      __insertionAdapterOfAssetTracker.insert(assetTrackers);
      __db.setTransactionSuccessful();
    } finally {
      // endTransaction sits in finally so the transaction is closed on every path. It commits only
      // if setTransactionSuccessful was reached, and rolls back otherwise.
      __db.endTransaction();
    }
  }

  // Single-object form of insertAll, with the same transaction, abort and rollback behaviour.
  @Override
  public void insert(final AssetTracker assetObject) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfAssetTracker.insert(assetObject);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Deletes the row whose uid equals assetTracker's uid. The adapter's count of deleted rows is
  // not passed back to the caller.
  @Override
  public void delete(final AssetTracker assetTracker) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __deletionAdapterOfAssetTracker.handle(assetTracker);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Deletes each object's row by uid inside one transaction. Objects whose uid matches no row are
  // skipped silently, and an exception rolls back every delete made in this call.
  @Override
  public void deleteAll(final AssetTracker... assetTrackers) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __deletionAdapterOfAssetTracker.handleMultiple(assetTrackers);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Overwrites all columns of the row with the same uid. A uid with no row changes nothing, and
  // callers cannot tell that case apart, since nothing is returned.
  @Override
  public void update(final AssetTracker assetTracker) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __updateAdapterOfAssetTracker.handle(assetTracker);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public List<AssetTracker> getAll() {
    // SQLite table names ignore case, so assettracker names the same table as the quoted
    // AssetTracker used by the adapters.
    final String _sql = "SELECT * FROM assettracker";
    // Takes a statement object from Room's pool with zero arguments. It must be handed back with
    // release once the cursor is done.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column positions are resolved once by name, before the loop, so the per-row reads are
      // plain index lookups. Any missing column throws at once instead of reading the wrong data.
      final int _cursorIndexOfUid = CursorUtil.getColumnIndexOrThrow(_cursor, "uid");
      final int _cursorIndexOfItemName = CursorUtil.getColumnIndexOrThrow(_cursor, "item_name");
      final int _cursorIndexOfRoomName = CursorUtil.getColumnIndexOrThrow(_cursor, "room_name");
      final int _cursorIndexOfItemDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "item_description");
      final int _cursorIndexOfSerialNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "serial_number");
      final int _cursorIndexOfLocationTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "location_title");
      final int _cursorIndexOfAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "address");
      final int _cursorIndexOfImageOneFilePath = CursorUtil.getColumnIndexOrThrow(_cursor, "image_one_filepath");
      final int _cursorIndexOfImageTwoFilePath = CursorUtil.getColumnIndexOrThrow(_cursor, "image_two_filepath");
      final int _cursorIndexOfImageThreeFilePath = CursorUtil.getColumnIndexOrThrow(_cursor, "image_three_filepath");
      final int _cursorIndexOfDate = CursorUtil.getColumnIndexOrThrow(_cursor, "date");
      final int _cursorIndexOfItemAmount = CursorUtil.getColumnIndexOrThrow(_cursor, "item_amount");
      // Presizes the list to the row count. An empty table yields an empty list, never null.
      final List<AssetTracker> _result = new ArrayList<AssetTracker>(_cursor.getCount());
      // Rows come back in whatever order SQLite scans them, since the query has no ORDER BY.
      while(_cursor.moveToNext()) {
        final AssetTracker _item;
        _item = new AssetTracker();
        final int _tmpUid;
        // uid is read without a null check because it maps to a primitive int.
        _tmpUid = _cursor.getInt(_cursorIndexOfUid);
        _item.setUid(_tmpUid);
        final String _tmpItemName;
        // Each nullable column is tested with isNull first, so a stored NULL reaches the object as
        // null rather than as a default such as an empty value.
        if (_cursor.isNull(_cursorIndexOfItemName)) {
          _tmpItemName = null;
        } else {
          _tmpItemName = _cursor.getString(_cursorIndexOfItemName);
        }
        _item.setItemName(_tmpItemName);
        final String _tmpRoomName;
        if (_cursor.isNull(_cursorIndexOfRoomName)) {
          _tmpRoomName = null;
        } else {
          _tmpRoomName = _cursor.getString(_cursorIndexOfRoomName);
        }
        _item.setRoomName(_tmpRoomName);
        final String _tmpItemDescription;
        if (_cursor.isNull(_cursorIndexOfItemDescription)) {
          _tmpItemDescription = null;
        } else {
          _tmpItemDescription = _cursor.getString(_cursorIndexOfItemDescription);
        }
        _item.setItemDescription(_tmpItemDescription);
        final String _tmpSerialNumber;
        if (_cursor.isNull(_cursorIndexOfSerialNumber)) {
          _tmpSerialNumber = null;
        } else {
          _tmpSerialNumber = _cursor.getString(_cursorIndexOfSerialNumber);
        }
        _item.setSerialNumber(_tmpSerialNumber);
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
        final String _tmpImageOneFilePath;
        if (_cursor.isNull(_cursorIndexOfImageOneFilePath)) {
          _tmpImageOneFilePath = null;
        } else {
          _tmpImageOneFilePath = _cursor.getString(_cursorIndexOfImageOneFilePath);
        }
        _item.setImageOneFilePath(_tmpImageOneFilePath);
        final String _tmpImageTwoFilePath;
        if (_cursor.isNull(_cursorIndexOfImageTwoFilePath)) {
          _tmpImageTwoFilePath = null;
        } else {
          _tmpImageTwoFilePath = _cursor.getString(_cursorIndexOfImageTwoFilePath);
        }
        _item.setImageTwoFilePath(_tmpImageTwoFilePath);
        final String _tmpImageThreeFilePath;
        if (_cursor.isNull(_cursorIndexOfImageThreeFilePath)) {
          _tmpImageThreeFilePath = null;
        } else {
          _tmpImageThreeFilePath = _cursor.getString(_cursorIndexOfImageThreeFilePath);
        }
        _item.setImageThreeFilePath(_tmpImageThreeFilePath);
        final Date _tmpDate;
        final Long _tmp;
        // A NULL date stays a null Long, and the converter then decides what Date, if any, it
        // becomes.
        if (_cursor.isNull(_cursorIndexOfDate)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getLong(_cursorIndexOfDate);
        }
        _tmpDate = AssetModelTypeConverter.fromTimestamp(_tmp);
        _item.setDate(_tmpDate);
        final Double _tmpItemAmount;
        // Without this check getDouble would report 0.0 for NULL, and a missing amount could not
        // be told apart from a real zero.
        if (_cursor.isNull(_cursorIndexOfItemAmount)) {
          _tmpItemAmount = null;
        } else {
          _tmpItemAmount = _cursor.getDouble(_cursorIndexOfItemAmount);
        }
        _item.setItemAmount(_tmpItemAmount);
        _result.add(_item);
      }
      return _result;
    } finally {
      // Closing the cursor and then releasing the statement in finally frees both, even when a
      // column lookup or conversion throws partway through.
      _cursor.close();
      _statement.release();
    }
  }

  // Returns the rows whose uid is in userIds. A null array throws at .length. Duplicate ids still
  // give each matching row once, and ids with no row are simply absent from the result.
  @Override
  public List<AssetTracker> loadALLByIds(final int[] userIds) {
    StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    // The SQL text depends on the array length, so it is built per call instead of being a
    // constant.
    _stringBuilder.append("SELECT * FROM assettracker WHERE uid IN(");
    final int _inputSize = userIds.length;
    // Writes one comma-separated ? per id. For {4, 9, 12} the text becomes "SELECT * FROM
    // assettracker WHERE uid IN(?,?,?)". An empty array gives "IN()", which SQLite accepts and
    // which matches no rows.
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    // One bound argument per id, and there are no other placeholders in the query.
    final int _argCount = 0 + _inputSize;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    // Binds ids in array order at indexes 1, 2, 3, and so on. For {4, 9, 12}, index 1 gets 4,
    // index 2 gets 9 and index 3 gets 12, and this order must match the placeholders written
    // above.
    for (int _item : userIds) {
      _statement.bindLong(_argIndex, _item);
      _argIndex ++;
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfUid = CursorUtil.getColumnIndexOrThrow(_cursor, "uid");
      final int _cursorIndexOfItemName = CursorUtil.getColumnIndexOrThrow(_cursor, "item_name");
      final int _cursorIndexOfRoomName = CursorUtil.getColumnIndexOrThrow(_cursor, "room_name");
      final int _cursorIndexOfItemDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "item_description");
      final int _cursorIndexOfSerialNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "serial_number");
      final int _cursorIndexOfLocationTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "location_title");
      final int _cursorIndexOfAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "address");
      final int _cursorIndexOfImageOneFilePath = CursorUtil.getColumnIndexOrThrow(_cursor, "image_one_filepath");
      final int _cursorIndexOfImageTwoFilePath = CursorUtil.getColumnIndexOrThrow(_cursor, "image_two_filepath");
      final int _cursorIndexOfImageThreeFilePath = CursorUtil.getColumnIndexOrThrow(_cursor, "image_three_filepath");
      final int _cursorIndexOfDate = CursorUtil.getColumnIndexOrThrow(_cursor, "date");
      final int _cursorIndexOfItemAmount = CursorUtil.getColumnIndexOrThrow(_cursor, "item_amount");
      // The result order follows the table scan, not the order of userIds.
      final List<AssetTracker> _result = new ArrayList<AssetTracker>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        // Row mapping is the same as in getAll: NULL columns become null fields, and the date goes
        // through fromTimestamp.
        final AssetTracker _item_1;
        _item_1 = new AssetTracker();
        final int _tmpUid;
        _tmpUid = _cursor.getInt(_cursorIndexOfUid);
        _item_1.setUid(_tmpUid);
        final String _tmpItemName;
        if (_cursor.isNull(_cursorIndexOfItemName)) {
          _tmpItemName = null;
        } else {
          _tmpItemName = _cursor.getString(_cursorIndexOfItemName);
        }
        _item_1.setItemName(_tmpItemName);
        final String _tmpRoomName;
        if (_cursor.isNull(_cursorIndexOfRoomName)) {
          _tmpRoomName = null;
        } else {
          _tmpRoomName = _cursor.getString(_cursorIndexOfRoomName);
        }
        _item_1.setRoomName(_tmpRoomName);
        final String _tmpItemDescription;
        if (_cursor.isNull(_cursorIndexOfItemDescription)) {
          _tmpItemDescription = null;
        } else {
          _tmpItemDescription = _cursor.getString(_cursorIndexOfItemDescription);
        }
        _item_1.setItemDescription(_tmpItemDescription);
        final String _tmpSerialNumber;
        if (_cursor.isNull(_cursorIndexOfSerialNumber)) {
          _tmpSerialNumber = null;
        } else {
          _tmpSerialNumber = _cursor.getString(_cursorIndexOfSerialNumber);
        }
        _item_1.setSerialNumber(_tmpSerialNumber);
        final String _tmpLocationTitle;
        if (_cursor.isNull(_cursorIndexOfLocationTitle)) {
          _tmpLocationTitle = null;
        } else {
          _tmpLocationTitle = _cursor.getString(_cursorIndexOfLocationTitle);
        }
        _item_1.setLocationTitle(_tmpLocationTitle);
        final String _tmpAddress;
        if (_cursor.isNull(_cursorIndexOfAddress)) {
          _tmpAddress = null;
        } else {
          _tmpAddress = _cursor.getString(_cursorIndexOfAddress);
        }
        _item_1.setAddress(_tmpAddress);
        final String _tmpImageOneFilePath;
        if (_cursor.isNull(_cursorIndexOfImageOneFilePath)) {
          _tmpImageOneFilePath = null;
        } else {
          _tmpImageOneFilePath = _cursor.getString(_cursorIndexOfImageOneFilePath);
        }
        _item_1.setImageOneFilePath(_tmpImageOneFilePath);
        final String _tmpImageTwoFilePath;
        if (_cursor.isNull(_cursorIndexOfImageTwoFilePath)) {
          _tmpImageTwoFilePath = null;
        } else {
          _tmpImageTwoFilePath = _cursor.getString(_cursorIndexOfImageTwoFilePath);
        }
        _item_1.setImageTwoFilePath(_tmpImageTwoFilePath);
        final String _tmpImageThreeFilePath;
        if (_cursor.isNull(_cursorIndexOfImageThreeFilePath)) {
          _tmpImageThreeFilePath = null;
        } else {
          _tmpImageThreeFilePath = _cursor.getString(_cursorIndexOfImageThreeFilePath);
        }
        _item_1.setImageThreeFilePath(_tmpImageThreeFilePath);
        final Date _tmpDate;
        final Long _tmp;
        if (_cursor.isNull(_cursorIndexOfDate)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getLong(_cursorIndexOfDate);
        }
        _tmpDate = AssetModelTypeConverter.fromTimestamp(_tmp);
        _item_1.setDate(_tmpDate);
        final Double _tmpItemAmount;
        if (_cursor.isNull(_cursorIndexOfItemAmount)) {
          _tmpItemAmount = null;
        } else {
          _tmpItemAmount = _cursor.getDouble(_cursorIndexOfItemAmount);
        }
        _item_1.setItemAmount(_tmpItemAmount);
        _result.add(_item_1);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Returns the first row whose item_name equals itemName, or null if none matches. When several
  // rows share the name, the one returned depends on scan order, since no ORDER BY is given.
  @Override
  public AssetTracker getLocationAsset(final String itemName) {
    final String _sql = "SELECT * FROM assettracker WHERE item_name = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null name is bound as SQL NULL. Because "item_name = NULL" is never true in SQL, a null
    // argument always returns null, even for rows whose item_name is NULL.
    if (itemName == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, itemName);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfUid = CursorUtil.getColumnIndexOrThrow(_cursor, "uid");
      final int _cursorIndexOfItemName = CursorUtil.getColumnIndexOrThrow(_cursor, "item_name");
      final int _cursorIndexOfRoomName = CursorUtil.getColumnIndexOrThrow(_cursor, "room_name");
      final int _cursorIndexOfItemDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "item_description");
      final int _cursorIndexOfSerialNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "serial_number");
      final int _cursorIndexOfLocationTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "location_title");
      final int _cursorIndexOfAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "address");
      final int _cursorIndexOfImageOneFilePath = CursorUtil.getColumnIndexOrThrow(_cursor, "image_one_filepath");
      final int _cursorIndexOfImageTwoFilePath = CursorUtil.getColumnIndexOrThrow(_cursor, "image_two_filepath");
      final int _cursorIndexOfImageThreeFilePath = CursorUtil.getColumnIndexOrThrow(_cursor, "image_three_filepath");
      final int _cursorIndexOfDate = CursorUtil.getColumnIndexOrThrow(_cursor, "date");
      final int _cursorIndexOfItemAmount = CursorUtil.getColumnIndexOrThrow(_cursor, "item_amount");
      final AssetTracker _result;
      // Only the first row is read. moveToFirst returns false on an empty result, which leads to
      // the null return below.
      if (_cursor.moveToFirst()) {
        _result = new AssetTracker();
        final int _tmpUid;
        _tmpUid = _cursor.getInt(_cursorIndexOfUid);
        _result.setUid(_tmpUid);
        final String _tmpItemName;
        if (_cursor.isNull(_cursorIndexOfItemName)) {
          _tmpItemName = null;
        } else {
          _tmpItemName = _cursor.getString(_cursorIndexOfItemName);
        }
        _result.setItemName(_tmpItemName);
        final String _tmpRoomName;
        if (_cursor.isNull(_cursorIndexOfRoomName)) {
          _tmpRoomName = null;
        } else {
          _tmpRoomName = _cursor.getString(_cursorIndexOfRoomName);
        }
        _result.setRoomName(_tmpRoomName);
        final String _tmpItemDescription;
        if (_cursor.isNull(_cursorIndexOfItemDescription)) {
          _tmpItemDescription = null;
        } else {
          _tmpItemDescription = _cursor.getString(_cursorIndexOfItemDescription);
        }
        _result.setItemDescription(_tmpItemDescription);
        final String _tmpSerialNumber;
        if (_cursor.isNull(_cursorIndexOfSerialNumber)) {
          _tmpSerialNumber = null;
        } else {
          _tmpSerialNumber = _cursor.getString(_cursorIndexOfSerialNumber);
        }
        _result.setSerialNumber(_tmpSerialNumber);
        final String _tmpLocationTitle;
        if (_cursor.isNull(_cursorIndexOfLocationTitle)) {
          _tmpLocationTitle = null;
        } else {
          _tmpLocationTitle = _cursor.getString(_cursorIndexOfLocationTitle);
        }
        _result.setLocationTitle(_tmpLocationTitle);
        final String _tmpAddress;
        if (_cursor.isNull(_cursorIndexOfAddress)) {
          _tmpAddress = null;
        } else {
          _tmpAddress = _cursor.getString(_cursorIndexOfAddress);
        }
        _result.setAddress(_tmpAddress);
        final String _tmpImageOneFilePath;
        if (_cursor.isNull(_cursorIndexOfImageOneFilePath)) {
          _tmpImageOneFilePath = null;
        } else {
          _tmpImageOneFilePath = _cursor.getString(_cursorIndexOfImageOneFilePath);
        }
        _result.setImageOneFilePath(_tmpImageOneFilePath);
        final String _tmpImageTwoFilePath;
        if (_cursor.isNull(_cursorIndexOfImageTwoFilePath)) {
          _tmpImageTwoFilePath = null;
        } else {
          _tmpImageTwoFilePath = _cursor.getString(_cursorIndexOfImageTwoFilePath);
        }
        _result.setImageTwoFilePath(_tmpImageTwoFilePath);
        final String _tmpImageThreeFilePath;
        if (_cursor.isNull(_cursorIndexOfImageThreeFilePath)) {
          _tmpImageThreeFilePath = null;
        } else {
          _tmpImageThreeFilePath = _cursor.getString(_cursorIndexOfImageThreeFilePath);
        }
        _result.setImageThreeFilePath(_tmpImageThreeFilePath);
        final Date _tmpDate;
        final Long _tmp;
        if (_cursor.isNull(_cursorIndexOfDate)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getLong(_cursorIndexOfDate);
        }
        _tmpDate = AssetModelTypeConverter.fromTimestamp(_tmp);
        _result.setDate(_tmpDate);
        final Double _tmpItemAmount;
        if (_cursor.isNull(_cursorIndexOfItemAmount)) {
          _tmpItemAmount = null;
        } else {
          _tmpItemAmount = _cursor.getDouble(_cursorIndexOfItemAmount);
        }
        _result.setItemAmount(_tmpItemAmount);
      } else {
        // No match is reported as null rather than as an exception or an empty object, so callers
        // must check for it.
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Runs an unfiltered, unordered select over the whole table and maps only the first row
  // returned. An empty table gives null. No date value takes part in the query, so which row comes
  // first depends on SQLite's scan order.
  @Override
  public AssetTracker getAssetByDate() {
    // Same SQL as getAll, but only one row is consumed before the cursor is closed.
    final String _sql = "SELECT * FROM assettracker";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfUid = CursorUtil.getColumnIndexOrThrow(_cursor, "uid");
      final int _cursorIndexOfItemName = CursorUtil.getColumnIndexOrThrow(_cursor, "item_name");
      final int _cursorIndexOfRoomName = CursorUtil.getColumnIndexOrThrow(_cursor, "room_name");
      final int _cursorIndexOfItemDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "item_description");
      final int _cursorIndexOfSerialNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "serial_number");
      final int _cursorIndexOfLocationTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "location_title");
      final int _cursorIndexOfAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "address");
      final int _cursorIndexOfImageOneFilePath = CursorUtil.getColumnIndexOrThrow(_cursor, "image_one_filepath");
      final int _cursorIndexOfImageTwoFilePath = CursorUtil.getColumnIndexOrThrow(_cursor, "image_two_filepath");
      final int _cursorIndexOfImageThreeFilePath = CursorUtil.getColumnIndexOrThrow(_cursor, "image_three_filepath");
      final int _cursorIndexOfDate = CursorUtil.getColumnIndexOrThrow(_cursor, "date");
      final int _cursorIndexOfItemAmount = CursorUtil.getColumnIndexOrThrow(_cursor, "item_amount");
      final AssetTracker _result;
      // A cursor with no rows makes moveToFirst false, which is the sole path to a null result.
      if (_cursor.moveToFirst()) {
        _result = new AssetTracker();
        final int _tmpUid;
        _tmpUid = _cursor.getInt(_cursorIndexOfUid);
        _result.setUid(_tmpUid);
        final String _tmpItemName;
        if (_cursor.isNull(_cursorIndexOfItemName)) {
          _tmpItemName = null;
        } else {
          _tmpItemName = _cursor.getString(_cursorIndexOfItemName);
        }
        _result.setItemName(_tmpItemName);
        final String _tmpRoomName;
        if (_cursor.isNull(_cursorIndexOfRoomName)) {
          _tmpRoomName = null;
        } else {
          _tmpRoomName = _cursor.getString(_cursorIndexOfRoomName);
        }
        _result.setRoomName(_tmpRoomName);
        final String _tmpItemDescription;
        if (_cursor.isNull(_cursorIndexOfItemDescription)) {
          _tmpItemDescription = null;
        } else {
          _tmpItemDescription = _cursor.getString(_cursorIndexOfItemDescription);
        }
        _result.setItemDescription(_tmpItemDescription);
        final String _tmpSerialNumber;
        if (_cursor.isNull(_cursorIndexOfSerialNumber)) {
          _tmpSerialNumber = null;
        } else {
          _tmpSerialNumber = _cursor.getString(_cursorIndexOfSerialNumber);
        }
        _result.setSerialNumber(_tmpSerialNumber);
        final String _tmpLocationTitle;
        if (_cursor.isNull(_cursorIndexOfLocationTitle)) {
          _tmpLocationTitle = null;
        } else {
          _tmpLocationTitle = _cursor.getString(_cursorIndexOfLocationTitle);
        }
        _result.setLocationTitle(_tmpLocationTitle);
        final String _tmpAddress;
        if (_cursor.isNull(_cursorIndexOfAddress)) {
          _tmpAddress = null;
        } else {
          _tmpAddress = _cursor.getString(_cursorIndexOfAddress);
        }
        _result.setAddress(_tmpAddress);
        final String _tmpImageOneFilePath;
        if (_cursor.isNull(_cursorIndexOfImageOneFilePath)) {
          _tmpImageOneFilePath = null;
        } else {
          _tmpImageOneFilePath = _cursor.getString(_cursorIndexOfImageOneFilePath);
        }
        _result.setImageOneFilePath(_tmpImageOneFilePath);
        final String _tmpImageTwoFilePath;
        if (_cursor.isNull(_cursorIndexOfImageTwoFilePath)) {
          _tmpImageTwoFilePath = null;
        } else {
          _tmpImageTwoFilePath = _cursor.getString(_cursorIndexOfImageTwoFilePath);
        }
        _result.setImageTwoFilePath(_tmpImageTwoFilePath);
        final String _tmpImageThreeFilePath;
        if (_cursor.isNull(_cursorIndexOfImageThreeFilePath)) {
          _tmpImageThreeFilePath = null;
        } else {
          _tmpImageThreeFilePath = _cursor.getString(_cursorIndexOfImageThreeFilePath);
        }
        _result.setImageThreeFilePath(_tmpImageThreeFilePath);
        final Date _tmpDate;
        final Long _tmp;
        if (_cursor.isNull(_cursorIndexOfDate)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getLong(_cursorIndexOfDate);
        }
        _tmpDate = AssetModelTypeConverter.fromTimestamp(_tmp);
        _result.setDate(_tmpDate);
        final Double _tmpItemAmount;
        if (_cursor.isNull(_cursorIndexOfItemAmount)) {
          _tmpItemAmount = null;
        } else {
          _tmpItemAmount = _cursor.getDouble(_cursorIndexOfItemAmount);
        }
        // The remaining rows of the cursor are never read. The finally block closes the cursor
        // regardless.
        _result.setItemAmount(_tmpItemAmount);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Reports no converters for Room to supply, because the date mapping calls
  // AssetModelTypeConverter's static methods directly instead of using an injected instance.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
