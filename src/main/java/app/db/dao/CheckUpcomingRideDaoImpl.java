/*
 * Records which upcoming rides have been checked, reads them back one at a time or all together,
 * and deletes them either all at once or by age. Each method runs as a suspending Room task:
 * writes go through the insertion adapter or one of two reusable delete statements inside a
 * transaction, and reads build a fresh query with a cancellation signal. Both timestamp columns
 * pass through the shared converter in both directions, from DateTime to a nullable Long when
 * binding and back when reading. Reads treat a NULL timestamp as corrupt data and throw instead of
 * returning a partial ride.
 */
package app.db.dao;

import kotlin.Unit;

import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.room.CoroutinesRoom;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.coroutines.Continuation;

import app.ride.CheckedUpcomingRide;
import java.util.ArrayList;
import org.joda.time.DateTime;

/**
 * Room-backed access to check_upcoming_ride: the upcoming (advance booking) rides the driver was already
 * reminded of, with the ride's start and the time of the check, both in milliseconds.
 */
public final class CheckUpcomingRideDaoImpl implements AdvBookingRideDao {
  private final RoomDatabase database;

  /**
   * A conflicting key replaces the old row, so checking the same ride again rewrites its start and
   * check times.
   */
  private final EntityInsertionAdapter<CheckedUpcomingRide> insertionAdapter;

  private final SharedSQLiteStatement deleteAllStatement;

  /**
   * Compiled once and shared; removeOldItem rebinds its single parameter on every call before
   * executing it.
   */
  private final SharedSQLiteStatement deleteOldStatement;

  private final RideTypeConverter __date_converter = new RideTypeConverter();

  public CheckUpcomingRideDaoImpl(RoomDatabase database) {
    this.database = database;
    this.insertionAdapter = new EntityInsertionAdapter<CheckedUpcomingRide>(database) {
      @Override
      protected String createQuery() {
        return "INSERT OR REPLACE INTO `check_upcoming_ride` (`ride_id`,`start_at`,`checked_at`) VALUES (?,?,?)";
      }

      @Override
      protected void bind(SupportSQLiteStatement statement, CheckedUpcomingRide entity) {
        statement.bindString(1, entity.getRideId());
        // Each DateTime is converted separately, and a null result becomes SQL NULL rather than
        // reaching bindLong, which takes a primitive long.
        final Long _startAt = __date_converter.dateTimeToLong(entity.getStartAt());
        if (_startAt == null) statement.bindNull(2); else statement.bindLong(2, _startAt);
        final Long _checkedAt = __date_converter.dateTimeToLong(entity.getCheckedAt());
        if (_checkedAt == null) statement.bindNull(3); else statement.bindLong(3, _checkedAt);
      }
    };
    this.deleteAllStatement = new SharedSQLiteStatement(database) {
      @Override
      public String createQuery() {
        return "DELETE FROM check_upcoming_ride";
      }
    };
    // A row is created when the ride is checked, so checked_at is its creation time.
    this.deleteOldStatement = new SharedSQLiteStatement(database) {
      @Override
      public String createQuery() {
        // The comparison is strict, so a row whose checked_at equals the bound is kept; rows with
        // NULL checked_at never match, because a comparison with NULL is never true in SQL.
        return "DELETE FROM check_upcoming_ride WHERE checked_at < ?";
      }
    };
  }

  @Override
  public Object checkAdvBooking(final CheckedUpcomingRide ride, Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(database, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        database.beginTransaction();
        try {
          // The adapter binds and runs its INSERT OR REPLACE inside this transaction, which
          // commits only once setTransactionSuccessful is reached.
          insertionAdapter.insert(ride);
          database.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          database.endTransaction();
        }
      }
    }, continuation);
  }

  @Override
  public Object getItem(final String rideId, Continuation<? super CheckedUpcomingRide> continuation) {
    final String _sql = "SELECT * FROM check_upcoming_ride WHERE ride_id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    _statement.bindString(1, rideId);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    // The false flag reads outside a transaction; the signal lets a cancelled coroutine abort the
    // query.
    return CoroutinesRoom.execute(database, false, _cancellationSignal, new Callable<CheckedUpcomingRide>() {
      @Override
      public CheckedUpcomingRide call() throws Exception {
        final Cursor _cursor = DBUtil.query(database, _statement, false, null);
        try {
          // Column indexes are looked up by name before moving the cursor, so a schema without any
          // of these columns throws even when no row matches.
          final int _cursorIndexOfRideId = CursorUtil.getColumnIndexOrThrow(_cursor, "ride_id");
          final int _cursorIndexOfStartAt = CursorUtil.getColumnIndexOrThrow(_cursor, "start_at");
          final int _cursorIndexOfCheckedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "checked_at");
          // Only the first matching row is read; any further rows with the same ride id are
          // ignored.
          if (!_cursor.moveToFirst()) {
            // A ride that was never checked gives null.
            return null;
          }
            final String _tmpRideId = _cursor.getString(_cursorIndexOfRideId);
            final DateTime _tmpStartAt = __date_converter.longToDateTime(_cursor.isNull(_cursorIndexOfStartAt) ? null : _cursor.getLong(_cursorIndexOfStartAt));
            final DateTime _tmpCheckedAt = __date_converter.longToDateTime(_cursor.isNull(_cursorIndexOfCheckedAt) ? null : _cursor.getLong(_cursorIndexOfCheckedAt));
            // Both timestamps are required to build the ride, so a NULL in either column, or a
            // converter that returns null, aborts the read with this exception instead of
            // returning the row.
            if (_tmpStartAt == null || _tmpCheckedAt == null) {
              throw new IllegalStateException("Expected NON-NULL 'org.joda.time.DateTime', but it was NULL.");
            }
          return new CheckedUpcomingRide(_tmpRideId, _tmpStartAt, _tmpCheckedAt);
        } finally {
          _cursor.close();
          // The shared query object is released in finally after the cursor closes, even when the
          // null check above throws.
          _statement.release();
        }
      }
    }, continuation);
  }

  @Override
  public Object getAll(Continuation<? super List<CheckedUpcomingRide>> continuation) {
    final String _sql = "SELECT * FROM check_upcoming_ride";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(database, false, _cancellationSignal, new Callable<List<CheckedUpcomingRide>>() {
      @Override
      public List<CheckedUpcomingRide> call() throws Exception {
        final Cursor _cursor = DBUtil.query(database, _statement, false, null);
        try {
          final int _cursorIndexOfRideId = CursorUtil.getColumnIndexOrThrow(_cursor, "ride_id");
          final int _cursorIndexOfStartAt = CursorUtil.getColumnIndexOrThrow(_cursor, "start_at");
          final int _cursorIndexOfCheckedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "checked_at");
          // Capacity comes from the cursor's row count; an empty table yields an empty list, never
          // null.
          final List<CheckedUpcomingRide> _result = new ArrayList<CheckedUpcomingRide>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final String _tmpRideId = _cursor.getString(_cursorIndexOfRideId);
            final DateTime _tmpStartAt = __date_converter.longToDateTime(_cursor.isNull(_cursorIndexOfStartAt) ? null : _cursor.getLong(_cursorIndexOfStartAt));
            final DateTime _tmpCheckedAt = __date_converter.longToDateTime(_cursor.isNull(_cursorIndexOfCheckedAt) ? null : _cursor.getLong(_cursorIndexOfCheckedAt));
            // A single row with a NULL timestamp fails the whole call, and the rows collected
            // before it are discarded.
            if (_tmpStartAt == null || _tmpCheckedAt == null) {
              throw new IllegalStateException("Expected NON-NULL 'org.joda.time.DateTime', but it was NULL.");
            }
            _result.add(new CheckedUpcomingRide(_tmpRideId, _tmpStartAt, _tmpCheckedAt));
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
        final SupportSQLiteStatement _stmt = deleteAllStatement.acquire();
        try {
          database.beginTransaction();
          try {
            // Deletes every row at once; the transaction rolls back if the delete throws before it
            // is marked successful.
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
  public Object removeOldItem(final DateTime time, Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(database, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        final SupportSQLiteStatement _stmt = deleteOldStatement.acquire();
        // Example: if the converter gives 1000 for the bound, a row checked at 999 is deleted and
        // one checked at 1000 stays. If it gives null, NULL is bound and no row matches.
        final Long _time = __date_converter.dateTimeToLong(time);
        if (_time == null) _stmt.bindNull(1); else _stmt.bindLong(1, _time);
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
          // Released in the outer finally, so the statement returns to the shared slot even when
          // the transaction fails.
          deleteOldStatement.release(_stmt);
        }
      }
    }, continuation);
  }

  /**
   * Room checks this list against converters supplied when the database is built; it is empty
   * because the converter field is made in this class.
   */
  public static List<Class<?>> getRequiredConverters() {
    // RideTypeConverter is made here, not provided to the builder
    return Collections.emptyList();
  }
}
