/*
 * Adds, counts and deletes b2b_rides rows by ride id, each method running as a suspending Room
 * task whose result comes back through the given continuation. The constructor builds one
 * insertion adapter and two reusable delete statements on the same database, and each write runs
 * one of them inside a transaction it opens on that database. The count query is built afresh on
 * every call and runs outside a transaction with a cancellation signal. Every created_at that is
 * bound passes through the converter field.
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

import app.ride.B2bRide;

/**
 * Room-backed access to b2b_rides: one row per ride id with the time it was stored; created_at is kept in milliseconds through RideTypeConverter.
 */
public final class B2bRideDaoImpl implements B2bRideDao {
  /**
   * Every method hands this database to CoroutinesRoom.execute and opens its transactions on it,
   * so reads and writes share one connection source.
   */
  private final RoomDatabase database;

  private final EntityInsertionAdapter<B2bRide> insertionAdapter;

  private final SharedSQLiteStatement deleteAllStatement;

  /**
   * The compiled single-row delete; each call acquires it and releases it afterwards so it can be
   * reused instead of compiled again.
   */
  private final SharedSQLiteStatement deleteByIdStatement;

  private final RideTypeConverter __date_converter = new RideTypeConverter();

  public B2bRideDaoImpl(RoomDatabase database) {
    this.database = database;
    this.insertionAdapter = new EntityInsertionAdapter<B2bRide>(database) {
      @Override
      protected String createQuery() {
        // With OR REPLACE, adding a ride whose key conflicts with a stored row overwrites that row
        // instead of failing.
        return "INSERT OR REPLACE INTO `b2b_rides` (`ride_id`,`created_at`) VALUES (?,?)";
      }

      @Override
      protected void bind(SupportSQLiteStatement statement, B2bRide entity) {
        statement.bindString(1, entity.getRideId());
        // The converter may give null; that case is bound as SQL NULL, because passing null to
        // bindLong would fail when unboxing to a primitive long.
        final Long _tmp = __date_converter.toTimeStamp(entity.getCreatedAt());
        if (_tmp == null) {
          statement.bindNull(2);
        } else {
          statement.bindLong(2, _tmp);
        }
      }
    };
    this.deleteAllStatement = new SharedSQLiteStatement(database) {
      @Override
      public String createQuery() {
        return "DELETE FROM b2b_rides";
      }
    };
    this.deleteByIdStatement = new SharedSQLiteStatement(database) {
      @Override
      public String createQuery() {
        return "DELETE FROM b2b_rides WHERE ride_id = ?";
      }
    };
  }

  @Override
  public Object getCount(final String rideId, Continuation<? super Long> continuation) {
    final String _sql = "SELECT COUNT(*) FROM b2b_rides WHERE ride_id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    _statement.bindString(1, rideId);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    // The false flag runs the read outside a transaction, and the signal lets a cancelled
    // coroutine stop the query.
    return CoroutinesRoom.execute(database, false, _cancellationSignal, new Callable<Long>() {
      @Override
      public Long call() throws Exception {
        final Cursor _cursor = DBUtil.query(database, _statement, false, null);
        try {
          // COUNT(*) always returns one row, so the 0L branch only guards an empty cursor; an
          // unknown id yields 0.
          return _cursor.moveToFirst() ? _cursor.getLong(0) : 0L;
        } finally {
          _cursor.close();
          // The pooled query is released in finally after the cursor closes, so an exception while
          // reading still returns it.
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
          // Without setTransactionSuccessful, endTransaction rolls the delete back; this happens
          // when executeUpdateDelete throws.
          database.beginTransaction();
          try {
            _stmt.executeUpdateDelete();
            database.setTransactionSuccessful();
            return Unit.INSTANCE;
          } finally {
            database.endTransaction();
          }
        } finally {
          // Released in the outer finally, so the shared statement is freed even when beginning
          // the transaction or deleting throws.
          deleteAllStatement.release(_stmt);
        }
      }
    }, continuation);
  }

  @Override
  public Object deleteB2bRide(final String rideId, Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(database, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        final SupportSQLiteStatement _stmt = deleteByIdStatement.acquire();
        // Bound before the transaction starts; an id with no row deletes nothing and the call
        // still completes normally.
        _stmt.bindString(1, rideId);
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
  public Object addB2bRide(final B2bRide b2bRide, Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(database, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        database.beginTransaction();
        try {
          // The insert commits only if setTransactionSuccessful is reached; an exception from
          // insert leaves the table unchanged.
          insertionAdapter.insert(b2bRide);
          database.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          database.endTransaction();
        }
      }
    }, continuation);
  }

  /**
   * Room reads this list for converters supplied when the database is built; it is empty because
   * the converter field is constructed directly.
   */
  public static List<Class<?>> getRequiredConverters() {
    // RideTypeConverter is made here, not provided to the builder
    return Collections.emptyList();
  }
}
