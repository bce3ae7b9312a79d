/*
 * Stores one ETA choice per ride in the eta_chosen_message table and exposes it through
 * suspend-style calls that finish through a Kotlin Continuation. Each method hands a Callable to
 * CoroutinesRoom.execute, so the SQL runs off the caller's thread. Writes pass true, so they run
 * inside Room's transaction handling. Reads pass a CancellationSignal, so a cancelled coroutine
 * can abort the query. The constructor compiles the insert and both delete statements once and
 * every write reuses them, while each read acquires a pooled RoomSQLiteQuery and releases it after
 * the cursor is closed.
 */
package app.db.dao;

import kotlin.Unit;

import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;

import app.ride.EtaChosenMessage;

import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;
import androidx.room.CoroutinesRoom;
import kotlin.coroutines.Continuation;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

public final class EtaChosenMessageDaoImpl implements EtaChosenMessageDao {
  private final RoomDatabase database;

  private final EntityInsertionAdapter<EtaChosenMessage> insertionAdapter;

  private final SharedSQLiteStatement deleteByIdStatement;

  private final SharedSQLiteStatement deleteAllStatement;

  public EtaChosenMessageDaoImpl(RoomDatabase database) {
    this.database = database;
    // Insert adapter used by addOrUpdateEtaChosenMessage. With OR REPLACE, a new row that collides
    // with a stored one on a unique key replaces it instead of failing, which is what lets the add
    // also act as an update.
    this.insertionAdapter = new EntityInsertionAdapter<EtaChosenMessage>(database) {
      @Override
      protected String createQuery() {
        return "INSERT OR REPLACE INTO `eta_chosen_message` (`ride_id`,`eta_value`) VALUES (?,?)";
      }

      @Override
      protected void bind(SupportSQLiteStatement statement, EtaChosenMessage entity) {
        // Bind positions 1 and 2 follow the column order in the INSERT text; swapping them would
        // store the ETA value in the ride_id column.
        statement.bindString(1, entity.getRideId());
        statement.bindString(2, entity.getEtaValue());
      }
    };
    // SharedSQLiteStatement keeps one compiled statement that each caller borrows with acquire and
    // must hand back with release. A caller that finds it already borrowed gets its own, so two
    // deletes never share bound arguments.
    this.deleteByIdStatement = new SharedSQLiteStatement(database) {
      @Override
      public String createQuery() {
        final String query = "DELETE FROM eta_chosen_message WHERE ride_id = ?";
        return query;
      }
    };
    this.deleteAllStatement = new SharedSQLiteStatement(database) {
      @Override
      public String createQuery() {
        final String query = "DELETE FROM eta_chosen_message";
        return query;
      }
    };
  }

  @Override
  public Object addOrUpdateEtaChosenMessage(final EtaChosenMessage[] etaChosenMessage,
      Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(database, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        // The whole array goes in under one transaction. If any insert throws,
        // setTransactionSuccessful is skipped and endTransaction rolls back the batch; an empty
        // array commits nothing.
        database.beginTransaction();
        try {
          insertionAdapter.insert(etaChosenMessage);
          database.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          database.endTransaction();
        }
      }
    }, continuation);
  }

  @Override
  public Object getById(final String id, Continuation<? super EtaChosenMessage> continuation) {
    final String _sql = "\n"
        + "        SELECT * FROM eta_chosen_message WHERE ride_id = ? LIMIT 1\n"
        + "    ";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindString(_argIndex, id);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    // Completes with null when no row has the given ride id; LIMIT 1 keeps at most one row even if
    // several matched.
    return CoroutinesRoom.execute(database, false, _cancellationSignal, new Callable<EtaChosenMessage>() {
      @Override
      public EtaChosenMessage call() throws Exception {
        final Cursor _cursor = DBUtil.query(database, _statement, false, null);
        try {
          // Column indices are looked up by name rather than assumed from SELECT *, so the mapping
          // does not depend on column order; a missing column throws.
          final int _cursorIndexOfRideId = CursorUtil.getColumnIndexOrThrow(_cursor, "ride_id");
          final int _cursorIndexOfEtaValue = CursorUtil.getColumnIndexOrThrow(_cursor, "eta_value");
          final EtaChosenMessage _result;
          if(_cursor.moveToFirst()) {
            final String _tmpRideId;
            _tmpRideId = _cursor.getString(_cursorIndexOfRideId);
            final String _tmpEtaValue;
            _tmpEtaValue = _cursor.getString(_cursorIndexOfEtaValue);
            _result = new EtaChosenMessage(_tmpRideId,_tmpEtaValue);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          // Closing the cursor and releasing the pooled query happen in finally, so both run even
          // when mapping throws. The release must come after the read, because the query object
          // returns to a shared pool.
          _cursor.close();
          _statement.release();
        }
      }
    }, continuation);
  }

  @Override
  public Object getCount(Continuation<? super Long> continuation) {
    final String _sql = "SELECT COUNT(*) FROM eta_chosen_message";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(database, false, _cancellationSignal, new Callable<Long>() {
      @Override
      public Long call() throws Exception {
        final Cursor _cursor = DBUtil.query(database, _statement, false, null);
        try {
          final Long _result;
          // COUNT(*) always yields one row, even for an empty table, so the count comes from
          // column 0; the 0L branch only covers a cursor with no row at all.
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
  public Object removeAll(Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(database, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        // Empties the table. The shared statement is borrowed before the transaction and returned
        // in the outer finally, so it goes back even if the transaction fails.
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
  public Object removeEtaChosenMessageById(final String rideId,
      Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(database, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        final SupportSQLiteStatement _stmt = deleteByIdStatement.acquire();
        int _argIndex = 1;
        // The ride id fills the single placeholder; a ride with no stored row deletes nothing and
        // the transaction still commits.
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

  /**
   * Returns an empty list, so no type converter classes are declared for this DAO.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
