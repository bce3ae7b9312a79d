/*
 * Stores, reads and deletes the rides whose change of destination was confirmed, as rows of
 * change_of_destination_confirm_status that hold only ride_id, through Room. The constructor
 * builds one insert adapter and two reusable delete statements. Each suspend method hands a
 * Callable to CoroutinesRoom.execute, which runs it off the caller's thread and resumes the
 * continuation with the result. Writes pass true, so Room runs them in its transaction context,
 * and each also opens its own transaction around the statement. The read takes a pooled query,
 * binds the ride id, and releases the query after closing the cursor.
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
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.coroutines.Continuation;

import app.ride.ChangeDestinationStatus;

/**
 * Room-backed access to change_of_destination_confirm_status: one row per ride whose change of destination was confirmed.
 */
public final class IxroMexConfirmStatusDaoImpl implements IxroMexConfirmStatusDao {
  private final RoomDatabase database;

  /**
   * Writes with INSERT OR REPLACE, so saving a row that clashes with an existing one on a unique
   * column replaces that row instead of failing.
   */
  private final EntityInsertionAdapter<ChangeDestinationStatus> insertionAdapter;

  /**
   * A SharedSQLiteStatement compiles its SQL once and lends the same statement out again after
   * release, so every acquire must be paired with a release.
   */
  private final SharedSQLiteStatement deleteByIdStatement;

  private final SharedSQLiteStatement deleteAllStatement;

  public IxroMexConfirmStatusDaoImpl(RoomDatabase database) {
    this.database = database;
    this.insertionAdapter = new EntityInsertionAdapter<ChangeDestinationStatus>(database) {
      @Override
      protected String createQuery() {
        return "INSERT OR REPLACE INTO `change_of_destination_confirm_status` (`ride_id`) VALUES (?)";
      }

      @Override
      protected void bind(SupportSQLiteStatement statement, ChangeDestinationStatus entity) {
        statement.bindString(1, entity.getRideId());
      }
    };
    this.deleteByIdStatement = new SharedSQLiteStatement(database) {
      @Override
      public String createQuery() {
        return "DELETE FROM change_of_destination_confirm_status WHERE ride_id = ?";
      }
    };
    this.deleteAllStatement = new SharedSQLiteStatement(database) {
      @Override
      public String createQuery() {
        return "DELETE FROM change_of_destination_confirm_status";
      }
    };
  }

  @Override
  public Object getIxroMexConfirmedStatus(final String rideId,
      Continuation<? super ChangeDestinationStatus> continuation) {
    final String _sql = "SELECT * FROM change_of_destination_confirm_status WHERE ride_id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    _statement.bindString(1, rideId);
    // Lets Room cancel the running query when the calling coroutine is cancelled.
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(database, false, _cancellationSignal, new Callable<ChangeDestinationStatus>() {
      @Override
      public ChangeDestinationStatus call() throws Exception {
        final Cursor _cursor = DBUtil.query(database, _statement, false, null);
        try {
          // Throws IllegalArgumentException if the result has no ride_id column, instead of
          // reading from a wrong index.
          final int _cursorIndexOfRideId = CursorUtil.getColumnIndexOrThrow(_cursor, "ride_id");
          // A ride with no stored status gives null.
          return _cursor.moveToFirst() ? new ChangeDestinationStatus(_cursor.getString(_cursorIndexOfRideId)) : null;
        } finally {
          _cursor.close();
          // Hands the pooled query back only after the cursor is closed; the finally block runs on
          // both the normal path and the exception path.
          _statement.release();
        }
      }
    }, continuation);
  }

  @Override
  public Object removeIxroMexConfirmStatus(final String rideId, Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(database, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        final SupportSQLiteStatement _stmt = deleteByIdStatement.acquire();
        // The ride id fills the single ? of the WHERE clause. A ride with no row deletes nothing
        // and still completes normally.
        _stmt.bindString(1, rideId);
        try {
          database.beginTransaction();
          try {
            _stmt.executeUpdateDelete();
            // Without this call, endTransaction rolls the delete back. An exception from
            // executeUpdateDelete skips this line, so a failed delete leaves the table unchanged.
            database.setTransactionSuccessful();
            return Unit.INSTANCE;
          } finally {
            database.endTransaction();
          }
        } finally {
          // This finally is outside the transaction block, so the shared statement is returned
          // even when beginTransaction or the delete throws.
          deleteByIdStatement.release(_stmt);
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
            // No WHERE clause, so after this runs getIxroMexConfirmedStatus returns null for every
            // ride.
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
  public Object saveIxroMexConfirmStatus(final ChangeDestinationStatus ixroMexConfirmStatus, Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(database, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        database.beginTransaction();
        try {
          insertionAdapter.insert(ixroMexConfirmStatus);
          database.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          database.endTransaction();
        }
      }
    }, continuation);
  }

  public static List<Class<?>> getRequiredConverters() {
    return java.util.Collections.emptyList();
  }
}
