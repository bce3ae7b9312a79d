/*
 * Keeps a latest-status row per ride in reservation_ride_status and reads it back by ride_id.
 * Writes acquire a statement or adapter, open a transaction, run it, mark success and end the
 * transaction, so a throw rolls the work back. Reads acquire a pooled RoomSQLiteQuery, walk a
 * Cursor and release both in finally. One RideTypeConverter turns RideStatus into Integer and Date
 * into Long when binding, and turns them back when reading, so writes and reads share one mapping.
 */
package app.db.dao;

import kotlin.Unit;

import android.database.Cursor;
import android.os.CancellationSignal;

import app.ride.ReservationRideLatestStatus;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;

import io.cyvenor.tada.driver.model.RideStatus;

import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * DAO for the reservation_ride_status table. Each public method wraps its work in a Callable,
 * passes it to androidx.room.CoroutinesRoom.execute with the caller's continuation, and returns what that
 * call returns.
 */
public final class ReservationRideStatusDao implements ReservationRideLatestStatusDao {
   /**
    * Every Callable below opens its transactions and queries on this database.
    */
   private final RoomDatabase __db;
   private final androidx.room.EntityInsertionAdapter<ReservationRideLatestStatus> __insertAdapter;
   /**
    * A single instance shared by both adapters and the read path, so a value encoded on write is
    * decoded by the same mapping on read.
    */
   private final RideTypeConverter __rideTypeConverter = new RideTypeConverter();
   private final androidx.room.EntityDeletionOrUpdateAdapter<ReservationRideLatestStatus> __updateAdapter;
   /**
    * SharedSQLiteStatement reuses one compiled statement across calls, so every acquire must be
    * matched by a release, even when the work throws.
    */
   private final SharedSQLiteStatement __preparedStmtOfDeleteAll;
   private final SharedSQLiteStatement __preparedStmtOfDelete;

   public ReservationRideStatusDao(RoomDatabase database) {
      this.__db = database;
      this.__insertAdapter = new androidx.room.EntityInsertionAdapter<ReservationRideLatestStatus>(database) {
         @Override
         protected String createQuery() {
            // OR REPLACE means a new row that conflicts with a unique or primary key constraint
            // replaces the old row instead of failing the insert.
            return "INSERT OR REPLACE INTO `reservation_ride_status` (`ride_id`,`ride_status`,`created_at`) VALUES (?,?,?)";
         }

         @Override
         protected void bind(androidx.sqlite.db.SupportSQLiteStatement statement, ReservationRideLatestStatus entity) {
            // The id is bound with no null check, and SQLite's bindString rejects null, so
            // getRideId must not return null here.
            statement.bindString(1, entity.getRideId());

            // A null result from the converter is stored as SQL NULL; reading such a row back
            // throws in getReservationRideLatestStatus if the converter turns that NULL back into
            // null.
            Integer rideStatus = ReservationRideStatusDao.this.__rideTypeConverter.rideStatusToInt(entity.getRideStatus());
            if (rideStatus == null) {
               statement.bindNull(2);
            } else {
               statement.bindLong(2, rideStatus);
            }

            // The same rule as the status applies to the timestamp: a null becomes SQL NULL, which
            // the read path rejects whenever toDate yields null.
            Long createdAt = ReservationRideStatusDao.this.__rideTypeConverter.toTimeStamp(entity.getCreatedAt());
            if (createdAt == null) {
               statement.bindNull(3);
            } else {
               statement.bindLong(3, createdAt);
            }

         }
      };
      this.__updateAdapter = new androidx.room.EntityDeletionOrUpdateAdapter<ReservationRideLatestStatus>(database) {
         @Override
         protected String createQuery() {
            // OR ABORT makes a constraint violation throw; the transaction in
            // updateReservationRideLatestStatus then ends without success and is rolled back.
            return "UPDATE OR ABORT `reservation_ride_status` SET `ride_id` = ?,`ride_status` = ?,`created_at` = ? WHERE `ride_id` = ?";
         }

         @Override
         protected void bind(androidx.sqlite.db.SupportSQLiteStatement statement, ReservationRideLatestStatus entity) {
            statement.bindString(1, entity.getRideId());

            Integer rideStatus = ReservationRideStatusDao.this.__rideTypeConverter.rideStatusToInt(entity.getRideStatus());
            if (rideStatus == null) {
               statement.bindNull(2);
            } else {
               statement.bindLong(2, rideStatus);
            }

            Long createdAt = ReservationRideStatusDao.this.__rideTypeConverter.toTimeStamp(entity.getCreatedAt());
            if (createdAt == null) {
               statement.bindNull(3);
            } else {
               statement.bindLong(3, createdAt);
            }

            // The WHERE key comes from the same getter as parameter 1, so the row is found by the
            // entity's own id and the id column is rewritten to the same value.
            statement.bindString(4, entity.getRideId());

         }
      };
      this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(database) {
         @Override
         public String createQuery() {
            return "DELETE FROM reservation_ride_status";
         }
      };
      this.__preparedStmtOfDelete = new SharedSQLiteStatement(database) {
         @Override
         public String createQuery() {
            return "DELETE FROM reservation_ride_status WHERE ride_id = ?";
         }
      };
   }

   @Override
   public Object addReservationRideLatestStatus(final ReservationRideLatestStatus[] statuses, kotlin.coroutines.Continuation<? super Unit> continuation) {
      // The true argument tells Room this is a write that runs inside a transaction.
      return androidx.room.CoroutinesRoom.execute(this.__db, true, new Callable<Unit>() {
         @Override
         public Unit call() throws Exception {
            // The transaction wraps the whole array, so if any insert throws, none of the rows are
            // kept. An empty array commits an empty transaction.
            ReservationRideStatusDao.this.__db.beginTransaction();

            Unit result;
            try {
               ReservationRideStatusDao.this.__insertAdapter.insert(statuses);
               ReservationRideStatusDao.this.__db.setTransactionSuccessful();
               result = Unit.INSTANCE;
            } finally {
               // endTransaction commits only if setTransactionSuccessful ran; after an exception
               // it rolls back.
               ReservationRideStatusDao.this.__db.endTransaction();
            }

            return result;
         }
      }, continuation);
   }

   @Override
   public Object getCount(kotlin.coroutines.Continuation<? super Long> continuation) {
      final RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT COUNT(*) FROM reservation_ride_status", 0);
      // The signal lets coroutine cancellation cancel the running query.
      CancellationSignal cancellationSignal = androidx.room.util.DBUtil.createCancellationSignal();
      return androidx.room.CoroutinesRoom.execute(this.__db, false, cancellationSignal, new Callable<Long>() {
         @Override
         public Long call() throws Exception {
            Cursor cursor = androidx.room.util.DBUtil.query(ReservationRideStatusDao.this.__db, query, false, null);

            try {
               // COUNT(*) returns exactly one row, so moveToFirst succeeds; with 3 stored rides
               // this yields 3. The 0L branch covers an empty cursor.
               return cursor.moveToFirst() ? Long.valueOf(cursor.getLong(0)) : Long.valueOf(0L);
            } finally {
               cursor.close();
               // Releasing returns the query to Room's pool, so it must not be touched after this
               // point.
               query.release();
            }
         }
      }, continuation);
   }

   @Override
   public Object getReservationRideLatestStatus(final String rideId, kotlin.coroutines.Continuation<? super ReservationRideLatestStatus> continuation) {
      final RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM reservation_ride_status WHERE ride_id = ?", 1);
      // The id is bound before execute, and the Callable captures the bound query.
      query.bindString(1, rideId);

      CancellationSignal cancellationSignal = androidx.room.util.DBUtil.createCancellationSignal();
      return androidx.room.CoroutinesRoom.execute(this.__db, false, cancellationSignal, new Callable<ReservationRideLatestStatus>() {
         @Override
         public ReservationRideLatestStatus call() throws Exception {
            Cursor cursor = androidx.room.util.DBUtil.query(ReservationRideStatusDao.this.__db, query, false, null);

            ReservationRideLatestStatus result;
            try {
               // The columns are looked up by name, so the column order of SELECT * does not
               // matter. A missing column throws instead of reading the wrong index.
               int rideIdIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "ride_id");
               int rideStatusIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "ride_status");
               int createdAtIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "created_at");
               // Only the first row is read. If no row matches, the result is null.
               if (cursor.moveToFirst()) {
                  String storedRideId = cursor.getString(rideIdIndex);
                  Integer statusValue;
                  // The NULL check comes before getInt, because getInt on a NULL column does not
                  // reliably give null and could come back as 0.
                  if (cursor.isNull(rideStatusIndex)) {
                     statusValue = null;
                  } else {
                     statusValue = cursor.getInt(rideStatusIndex);
                  }

                  RideStatus rideStatus = ReservationRideStatusDao.this.__rideTypeConverter.intToRideStatus(statusValue);
                  // The entity needs a non-null status, so a stored NULL, or a value the converter
                  // cannot map, ends the read with an IllegalStateException.
                  if (rideStatus == null) {
                     throw new IllegalStateException("Expected NON-NULL 'io.cyvenor.tada.driver.model.RideStatus', but it was NULL.");
                  }

                  Long timestamp;
                  if (cursor.isNull(createdAtIndex)) {
                     timestamp = null;
                  } else {
                     timestamp = cursor.getLong(createdAtIndex);
                  }

                  Date createdAt = ReservationRideStatusDao.this.__rideTypeConverter.toDate(timestamp);
                  // A missing created_at fails the read in the same way.
                  if (createdAt == null) {
                     throw new IllegalStateException("Expected NON-NULL 'java.util.Date', but it was NULL.");
                  }

                  result = new ReservationRideLatestStatus(storedRideId, rideStatus, createdAt);
               } else {
                  result = null;
               }

               return result;
            } finally {
               cursor.close();
               query.release();
            }
         }
      }, continuation);
   }

   @Override
   public Object removeAll(kotlin.coroutines.Continuation<? super Unit> continuation) {
      return androidx.room.CoroutinesRoom.execute(this.__db, true, new Callable<Unit>() {
         @Override
         public Unit call() throws Exception {
            // The statement is acquired outside the transaction and released in the outer finally,
            // so it goes back to the shared pool even if the delete or the commit throws.
            androidx.sqlite.db.SupportSQLiteStatement statement = ReservationRideStatusDao.this.__preparedStmtOfDeleteAll.acquire();

            Unit result;
            try {
               ReservationRideStatusDao.this.__db.beginTransaction();
               try {
                  // The number of deleted rows is ignored, so deleting from an empty table
                  // succeeds quietly.
                  statement.executeUpdateDelete();
                  ReservationRideStatusDao.this.__db.setTransactionSuccessful();
                  result = Unit.INSTANCE;
               } finally {
                  ReservationRideStatusDao.this.__db.endTransaction();
               }
            } finally {
               ReservationRideStatusDao.this.__preparedStmtOfDeleteAll.release(statement);
            }

            return result;
         }
      }, continuation);
   }

   @Override
   public Object removeReservationRideLatestStatus(final String rideId, kotlin.coroutines.Continuation<? super Unit> continuation) {
      return androidx.room.CoroutinesRoom.execute(this.__db, true, new Callable<Unit>() {
         @Override
         public Unit call() throws Exception {
            androidx.sqlite.db.SupportSQLiteStatement statement = ReservationRideStatusDao.this.__preparedStmtOfDelete.acquire();
            // An id that matches no row deletes nothing and raises no error.
            statement.bindString(1, rideId);

            Unit result;
            try {
               ReservationRideStatusDao.this.__db.beginTransaction();
               try {
                  statement.executeUpdateDelete();
                  ReservationRideStatusDao.this.__db.setTransactionSuccessful();
                  result = Unit.INSTANCE;
               } finally {
                  ReservationRideStatusDao.this.__db.endTransaction();
               }
            } finally {
               ReservationRideStatusDao.this.__preparedStmtOfDelete.release(statement);
            }

            return result;
         }
      }, continuation);
   }

   @Override
   public Object updateReservationRideLatestStatus(final ReservationRideLatestStatus status, kotlin.coroutines.Continuation<? super Unit> continuation) {
      return androidx.room.CoroutinesRoom.execute(this.__db, true, new Callable<Unit>() {
         @Override
         public Unit call() throws Exception {
            ReservationRideStatusDao.this.__db.beginTransaction();

            Unit result;
            try {
               // handle binds the entity and runs the UPDATE; if no row has this ride_id, nothing
               // changes and no error is raised.
               ReservationRideStatusDao.this.__updateAdapter.handle(status);
               ReservationRideStatusDao.this.__db.setTransactionSuccessful();
               result = Unit.INSTANCE;
            } finally {
               ReservationRideStatusDao.this.__db.endTransaction();
            }

            return result;
         }
      }, continuation);
   }

   /**
    * The DAO requires no converters beyond its own RideTypeConverter field, so the list is empty.
    */
   public static List<Class<?>> getRequiredConverters() {
      return Collections.emptyList();
   }
}
