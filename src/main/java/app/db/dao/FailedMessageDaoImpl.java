/*
 * Keeps a list of failed messages per ride in failed_message_list_item. Each row pairs a ride id
 * and a row timestamp with a nested FailedMessage, whose three fields are flattened into columns
 * prefixed failed_message. Writes and reads go through CoroutinesRoom.execute as suspend calls:
 * writes run in a transaction and reads carry a CancellationSignal. The insert and both deletes
 * are compiled once in the constructor and borrowed on each call. A single entry is addressed by
 * the pair of ride id and the row's created_at, the same column the list query sorts on.
 */
package app.db.dao;

import kotlin.Unit;

import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;

import app.ride.FailedMessage;
import app.ride.RideWithFailedMessage;

import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;
import androidx.room.CoroutinesRoom;
import kotlin.coroutines.Continuation;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

public final class FailedMessageDaoImpl implements FailedMessageDao {
  private final RoomDatabase database;

  private final EntityInsertionAdapter<RideWithFailedMessage> insertionAdapter;

  private final SharedSQLiteStatement deleteByIdStatement;

  private final SharedSQLiteStatement deleteAllStatement;

  public FailedMessageDaoImpl(RoomDatabase database) {
    this.database = database;
    this.insertionAdapter = new EntityInsertionAdapter<RideWithFailedMessage>(database) {
      @Override
      protected String createQuery() {
        // With OR IGNORE, a colliding row is skipped and the stored copy kept. The five bind indices
        // below must stay in this column order.
        return "INSERT OR IGNORE INTO `failed_message_list_item` (`ride_id`,`created_at`,`failed_messagetype`,`failed_messagecreatedAt`,`failed_messagemessage`) VALUES (?,?,?,?,?)";
      }

      @Override
      protected void bind(SupportSQLiteStatement statement, RideWithFailedMessage entity) {
        statement.bindString(1, entity.getRideId());
        statement.bindLong(2, entity.getCreatedAt());
        // The nested message is fetched once, and its type, timestamp and text go to positions 3
        // to 5. Its own createdAt fills failed_messagecreatedAt, separate from the row's
        // created_at at position 2.
        final FailedMessage _tmpFailedMessage = entity.getFailedMessage();
        statement.bindLong(3, _tmpFailedMessage.getType());
        statement.bindLong(4, _tmpFailedMessage.getCreatedAt());
        statement.bindString(5, _tmpFailedMessage.getMessage());
      }
    };
    // Matches on both ride_id and created_at, so deleting one entry leaves the ride's others in
    // place. For example, with rows (r1, 100) and (r1, 200), a delete with createdAt 100 removes
    // only the first.
    this.deleteByIdStatement = new SharedSQLiteStatement(database) {
      @Override
      public String createQuery() {
        final String query = "DELETE FROM failed_message_list_item WHERE ride_id = ? AND created_at = ?";
        return query;
      }
    };
    this.deleteAllStatement = new SharedSQLiteStatement(database) {
      @Override
      public String createQuery() {
        final String query = "DELETE FROM failed_message_list_item";
        return query;
      }
    };
  }

  @Override
  public Object addFailedMessage(final RideWithFailedMessage[] failedMessage,
      Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(database, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        // The whole array is written in one transaction, and a throw before
        // setTransactionSuccessful makes endTransaction roll back the batch. Rows skipped by OR
        // IGNORE are not errors, so they do not abort it.
        database.beginTransaction();
        try {
          insertionAdapter.insert(failedMessage);
          database.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          database.endTransaction();
        }
      }
    }, continuation);
  }

  @Override
  public Object deleteFailedMessage(final String rideId, final long createdAt,
      Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(database, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        final SupportSQLiteStatement _stmt = deleteByIdStatement.acquire();
        // Positions 1 and 2 follow the placeholder order in the DELETE text. The createdAt bound
        // here must be the row's created_at, not the nested message's timestamp.
        int _argIndex = 1;
        _stmt.bindString(_argIndex, rideId);
        _argIndex = 2;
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
          deleteByIdStatement.release(_stmt);
        }
      }
    }, continuation);
  }

  @Override
  public Object getFailedMessageList(final String rideId,
      Continuation<? super List<RideWithFailedMessage>> continuation) {
    // Rows come back newest first by the row's created_at. An unknown ride id gives an empty
    // list, not null.
    final String _sql = "SELECT * FROM failed_message_list_item WHERE ride_id = ? ORDER BY created_at DESC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindString(_argIndex, rideId);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(database, false, _cancellationSignal, new Callable<List<RideWithFailedMessage>>() {
      @Override
      public List<RideWithFailedMessage> call() throws Exception {
        final Cursor _cursor = DBUtil.query(database, _statement, false, null);
        try {
          final int _cursorIndexOfRideId = CursorUtil.getColumnIndexOrThrow(_cursor, "ride_id");
          final int _cursorIndexOfCreatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "created_at");
          final int _cursorIndexOfFailedMessageType = CursorUtil.getColumnIndexOrThrow(_cursor, "failed_messagetype");
          final int _cursorIndexOfFailedMessageCreatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "failed_messagecreatedAt");
          final int _cursorIndexOfFailedMessageMessage = CursorUtil.getColumnIndexOrThrow(_cursor, "failed_messagemessage");
          // The list is presized to the cursor's row count. Each row is then mapped by first
          // rebuilding the FailedMessage and then wrapping it with the row's ride id and
          // timestamp.
          final List<RideWithFailedMessage> _result = new ArrayList<RideWithFailedMessage>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final String _tmpRideId;
            _tmpRideId = _cursor.getString(_cursorIndexOfRideId);
            final long _tmpCreatedAt;
            _tmpCreatedAt = _cursor.getLong(_cursorIndexOfCreatedAt);
            final FailedMessage _tmpFailedMessage;
            final int _tmpType;
            _tmpType = _cursor.getInt(_cursorIndexOfFailedMessageType);
            final long _tmpCreatedAt_1;
            // The nested timestamp is read into its own local, so the row's created_at read just
            // above is kept apart from it when both are passed to their constructors.
            _tmpCreatedAt_1 = _cursor.getLong(_cursorIndexOfFailedMessageCreatedAt);
            final String _tmpMessage;
            _tmpMessage = _cursor.getString(_cursorIndexOfFailedMessageMessage);
            _tmpFailedMessage = new FailedMessage(_tmpType,_tmpCreatedAt_1,_tmpMessage);
            _result.add(new RideWithFailedMessage(_tmpRideId,_tmpCreatedAt,_tmpFailedMessage));
          }
          return _result;
        } finally {
          // Closing the cursor and releasing the pooled query happen in finally, so both run even
          // when a column lookup throws partway through.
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
        // Clears the failed messages of every ride, not just one. The shared statement goes back
        // in the outer finally even if the transaction throws.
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

  /**
   * Returns an empty list, so no type converter classes are declared for this DAO.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
