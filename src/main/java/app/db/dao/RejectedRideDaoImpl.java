/*
 * Records rejected rides in rejected_rides, one row per ride id with a creation time, and offers
 * lookups, time-window queries and several ways to delete. The creation time is a Date in
 * RejectedRide but an integer column in SQL. Every write passes it through the converter in
 * __date_converter to get a Long, and every read converts it back and throws if the result is
 * null. Writes run via CoroutinesRoom.execute inside a transaction and reuse statements compiled
 * once in the constructor; reads acquire a pooled query and release it after closing the cursor.
 * The time-based queries compare the stored integer with a raw long, so callers must pass a value
 * in the same unit the converter writes.
 */
package app.db.dao;

import kotlin.Unit;

import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;

import app.ride.RejectedRide;

import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;
import androidx.room.CoroutinesRoom;
import kotlin.coroutines.Continuation;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.concurrent.Callable;

public final class RejectedRideDaoImpl implements RejectedRideDao {
  private final RoomDatabase database;

  private final EntityInsertionAdapter<RejectedRide> insertionAdapter;

  private final EntityDeletionOrUpdateAdapter<RejectedRide> deletionAdapter;

  private final SharedSQLiteStatement deleteByIdStatement;

  private final SharedSQLiteStatement deleteBeforeCreatedAtStatement;

  private final SharedSQLiteStatement deleteAllStatement;

  /**
   * One converter instance serves both directions: it turns a Date into the Long stored in
   * created_at on writes, and turns the column value back into a Date on every read path.
   */
  private final RideTypeConverter __date_converter = new RideTypeConverter();

  public RejectedRideDaoImpl(RoomDatabase database) {
    this.database = database;
    // OR REPLACE makes addOrUpdateRejectedRides an upsert: a row that collides with a stored one
    // on a unique key is replaced with the new values instead of failing the batch.
    this.insertionAdapter = new EntityInsertionAdapter<RejectedRide>(database) {
      @Override
      protected String createQuery() {
        return "INSERT OR REPLACE INTO `rejected_rides` (`ride_id`,`created_at`) VALUES (?,?)";
      }

      @Override
      protected void bind(SupportSQLiteStatement statement, RejectedRide entity) {
        statement.bindString(1, entity.getRideId());
        final Long _tmp;
        // bindLong takes a primitive, so a null from the converter is bound as SQL NULL instead.
        // Such a row is stored, but any later read that reaches it throws.
        _tmp = __date_converter.toTimeStamp(entity.getCreatedAt());
        if (_tmp == null) {
          statement.bindNull(2);
        } else {
          statement.bindLong(2, _tmp);
        }
      }
    };
    // Deletes by ride_id alone, taken from the entity, so removeRejectedRide ignores the entity's
    // createdAt; an entity carrying a stale Date still removes the stored row.
    this.deletionAdapter = new EntityDeletionOrUpdateAdapter<RejectedRide>(database) {
      @Override
      protected String createQuery() {
        return "DELETE FROM `rejected_rides` WHERE `ride_id` = ?";
      }

      @Override
      protected void bind(SupportSQLiteStatement statement, RejectedRide entity) {
        statement.bindString(1, entity.getRideId());
      }
    };
    this.deleteByIdStatement = new SharedSQLiteStatement(database) {
      @Override
      public String createQuery() {
        final String query = "DELETE FROM rejected_rides WHERE ride_id = ?";
        return query;
      }
    };
    // The comparison is strictly less than, so a row whose created_at equals the cutoff stays.
    // With rows at 100, 200 and 300 and a cutoff of 200, only the 100 row is deleted.
    this.deleteBeforeCreatedAtStatement = new SharedSQLiteStatement(database) {
      @Override
      public String createQuery() {
        final String query = "DELETE FROM rejected_rides WHERE created_at < ?";
        return query;
      }
    };
    this.deleteAllStatement = new SharedSQLiteStatement(database) {
      @Override
      public String createQuery() {
        final String query = "DELETE FROM rejected_rides";
        return query;
      }
    };
  }

  @Override
  public Object addOrUpdateRejectedRides(final RejectedRide[] rejectedRides,
      Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(database, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        database.beginTransaction();
        try {
          // One transaction covers the whole array, so if any bind or insert throws, nothing from
          // this call is kept.
          insertionAdapter.insert(rejectedRides);
          database.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          database.endTransaction();
        }
      }
    }, continuation);
  }

  @Override
  public Object getAll(Continuation<? super List<RejectedRide>> continuation) {
    // There is no ORDER BY, so the list comes back in whatever order SQLite yields and callers
    // must not rely on it.
    final String _sql = "SELECT * FROM rejected_rides";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(database, false, _cancellationSignal, new Callable<List<RejectedRide>>() {
      @Override
      public List<RejectedRide> call() throws Exception {
        final Cursor _cursor = DBUtil.query(database, _statement, false, null);
        try {
          final int _cursorIndexOfRideId = CursorUtil.getColumnIndexOrThrow(_cursor, "ride_id");
          final int _cursorIndexOfCreatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "created_at");
          final List<RejectedRide> _result = new ArrayList<RejectedRide>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final RejectedRide _item;
            final String _tmpRideId;
            _tmpRideId = _cursor.getString(_cursorIndexOfRideId);
            final Date _tmpCreatedAt;
            final Long _tmp;
            // isNull is checked first so that a NULL column reaches the converter as a null Long
            // rather than as a number.
            if (_cursor.isNull(_cursorIndexOfCreatedAt)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getLong(_cursorIndexOfCreatedAt);
            }
            _tmpCreatedAt = __date_converter.toDate(_tmp);
            // A row whose created_at does not convert to a Date aborts the whole getAll with
            // IllegalStateException, so no partial list is returned.
            if (_tmpCreatedAt == null) {
              throw new IllegalStateException("Expected NON-NULL 'java.util.Date', but it was NULL.");
            }
            _item = new RejectedRide(_tmpRideId,_tmpCreatedAt);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
          _statement.release();
        }
      }
    }, continuation);
  }

  @Override
  public Object getCount(Continuation<? super Long> continuation) {
    final String _sql = "SELECT COUNT(*) FROM rejected_rides";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(database, false, _cancellationSignal, new Callable<Long>() {
      @Override
      public Long call() throws Exception {
        final Cursor _cursor = DBUtil.query(database, _statement, false, null);
        try {
          final Long _result;
          // COUNT(*) always yields one row, so an empty table still reports 0 from column 0; the
          // 0L branch only covers a cursor with no row.
          if(_cursor.moveToFirst()) {
            final long _tmp;
            _tmp = _cursor.getLong(0);
            _result = _tmp;
          } else {
            _result = 0L;
          }
          return _result;
        } finally {
          _cursor.close();
          _statement.release();
        }
      }
    }, continuation);
  }

  @Override
  public Object getRejectedRideById(final String rideId,
      Continuation<? super RejectedRide> continuation) {
    // LIMIT 1 returns at most one RejectedRide, and the call completes with null when the ride id
    // is absent.
    final String _sql = "SELECT * FROM rejected_rides WHERE ride_id = ? LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindString(_argIndex, rideId);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(database, false, _cancellationSignal, new Callable<RejectedRide>() {
      @Override
      public RejectedRide call() throws Exception {
        final Cursor _cursor = DBUtil.query(database, _statement, false, null);
        try {
          final int _cursorIndexOfRideId = CursorUtil.getColumnIndexOrThrow(_cursor, "ride_id");
          final int _cursorIndexOfCreatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "created_at");
          final RejectedRide _result;
          if(_cursor.moveToFirst()) {
            final String _tmpRideId;
            _tmpRideId = _cursor.getString(_cursorIndexOfRideId);
            final Date _tmpCreatedAt;
            final Long _tmp;
            if (_cursor.isNull(_cursorIndexOfCreatedAt)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getLong(_cursorIndexOfCreatedAt);
            }
            _tmpCreatedAt = __date_converter.toDate(_tmp);
            // The same null check applies here: a found row with an unconvertible created_at
            // throws rather than returning null, so a null result means no row matched.
            if (_tmpCreatedAt == null) {
              throw new IllegalStateException("Expected NON-NULL 'java.util.Date', but it was NULL.");
            }
            _result = new RejectedRide(_tmpRideId,_tmpCreatedAt);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
          _statement.release();
        }
      }
    }, continuation);
  }

  @Override
  public Object getRejectedRideIdListAfterCreatedAt(final long createdAt,
      Continuation<? super List<String>> continuation) {
    // The bound is strictly greater than, and results are sorted ascending by created_at. With
    // rows at 100, 200 and 300 and 200 bound, only the ride id of the 300 row comes back.
    final String _sql = "\n"
        + "        SELECT ride_id FROM rejected_rides WHERE created_at > ? ORDER BY created_at\n"
        + "    ";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, createdAt);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(database, false, _cancellationSignal, new Callable<List<String>>() {
      @Override
      public List<String> call() throws Exception {
        final Cursor _cursor = DBUtil.query(database, _statement, false, null);
        try {
          final List<String> _result = new ArrayList<String>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final String _item;
            // Only ride_id is selected, so it is always column 0 and no name lookup is needed.
            _item = _cursor.getString(0);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
          _statement.release();
        }
      }
    }, continuation);
  }

  @Override
  public Object getRejectedRideListAfterCreatedAt(final long createdAt,
      Continuation<? super List<RejectedRide>> continuation) {
    // Uses the same strict lower bound as the id-only query but has no ORDER BY, so the two
    // results can come back in different orders.
    final String _sql = "SELECT * FROM rejected_rides WHERE created_at > ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, createdAt);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(database, false, _cancellationSignal, new Callable<List<RejectedRide>>() {
      @Override
      public List<RejectedRide> call() throws Exception {
        final Cursor _cursor = DBUtil.query(database, _statement, false, null);
        try {
          final int _cursorIndexOfRideId = CursorUtil.getColumnIndexOrThrow(_cursor, "ride_id");
          final int _cursorIndexOfCreatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "created_at");
          final List<RejectedRide> _result = new ArrayList<RejectedRide>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final RejectedRide _item;
            final String _tmpRideId;
            _tmpRideId = _cursor.getString(_cursorIndexOfRideId);
            final Date _tmpCreatedAt;
            final Long _tmp;
            if (_cursor.isNull(_cursorIndexOfCreatedAt)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getLong(_cursorIndexOfCreatedAt);
            }
            _tmpCreatedAt = __date_converter.toDate(_tmp);
            if (_tmpCreatedAt == null) {
              throw new IllegalStateException("Expected NON-NULL 'java.util.Date', but it was NULL.");
            }
            _item = new RejectedRide(_tmpRideId,_tmpCreatedAt);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
          _statement.release();
        }
      }
    }, continuation);
  }

  @Override
  public Object removeAll(Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(database, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        // Empties the whole table. The shared statement is returned in the outer finally even if
        // the transaction throws.
        final SupportSQLiteStatement _stmt = deleteAllStatement.acquire();
        try {
          database.beginTransaction();
          try {
            _stmt.executeUpdateDelete();
            database.setTransactionSuccessful();
            return Unit.INSTANCE;
          } finally {
            database.endTransaction();
          }
        } finally {
          deleteAllStatement.release(_stmt);
        }
      }
    }, continuation);
  }

  @Override
  public Object removeRejectedRide(final RejectedRide rejectedRide,
      Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(database, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        database.beginTransaction();
        try {
          // The adapter deletes by the entity's ride_id; an entity with no stored row deletes
          // nothing and the transaction still commits.
          deletionAdapter.handle(rejectedRide);
          database.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          database.endTransaction();
        }
      }
    }, continuation);
  }

  @Override
  public Object removeRejectedRideById(final String rideId,
      Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(database, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        final SupportSQLiteStatement _stmt = deleteByIdStatement.acquire();
        int _argIndex = 1;
        // Has the same effect as removeRejectedRide but takes the bare id through the shared
        // statement, so no entity has to be built.
        _stmt.bindString(_argIndex, rideId);
        try {
          database.beginTransaction();
          try {
            _stmt.executeUpdateDelete();
            database.setTransactionSuccessful();
            return Unit.INSTANCE;
          } finally {
            database.endTransaction();
          }
        } finally {
          deleteByIdStatement.release(_stmt);
        }
      }
    }, continuation);
  }

  @Override
  public Object removeRejectedRidesBeforeCreatedAt(final long createdAt,
      Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(database, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        final SupportSQLiteStatement _stmt = deleteBeforeCreatedAtStatement.acquire();
        int _argIndex = 1;
        // The cutoff fills the strict less-than delete, removing every row older than it in a
        // single statement and a single transaction.
        _stmt.bindLong(_argIndex, createdAt);
        try {
          database.beginTransaction();
          try {
            _stmt.executeUpdateDelete();
            database.setTransactionSuccessful();
            return Unit.INSTANCE;
          } finally {
            database.endTransaction();
          }
        } finally {
          deleteBeforeCreatedAtStatement.release(_stmt);
        }
      }
    }, continuation);
  }

  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
