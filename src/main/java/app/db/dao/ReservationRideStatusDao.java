package app.db.dao;

import Me.F_2;

import android.database.Cursor;
import android.os.CancellationSignal;

import app.ride.ReservationRideLatestStatus;
import f2.N_2;
import f2.Q_2;
import f2.W_2;

import io.cyvenor.tada.driver.model.RideStatus;

import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * DAO for the reservation_ride_status table. Each public method wraps its work in a Callable,
 * passes it to androidx.room.a_2.execute with the caller's continuation, and returns what that
 * call returns.
 */
public final class ReservationRideStatusDao implements ReservationRideLatestStatusDao {
   private final N_2 __db;
   private final f2.j_2<ReservationRideLatestStatus> __insertAdapter;
   private final RideTypeConverter __rideTypeConverter = new RideTypeConverter();
   private final f2.i_2<ReservationRideLatestStatus> __updateAdapter;
   private final W_2 __preparedStmtOfDeleteAll;
   private final W_2 __preparedStmtOfDelete;

   public ReservationRideStatusDao(N_2 database) {
      this.__db = database;
      this.__insertAdapter = new f2.j_2<ReservationRideLatestStatus>(database) {
         @Override
         protected String createQuery() {
            // OR REPLACE makes a constraint conflict replace the existing row instead of failing
            // the insert.
            return "INSERT OR REPLACE INTO `reservation_ride_status` (`ride_id`,`ride_status`,`created_at`) VALUES (?,?,?)";
         }

         @Override
         protected void bind(j2.l_2 statement, ReservationRideLatestStatus entity) {
            // Parameter indexes are 1-based and follow the column list order: ride_id,
            // ride_status, created_at.
            statement.bindString(1, entity.getRideId());

            // A null from the converter is stored as SQL NULL. Reading that row back throws,
            // because the read path requires both status and date.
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

         }
      };
      this.__updateAdapter = new f2.i_2<ReservationRideLatestStatus>(database) {
         @Override
         protected String createQuery() {
            // OR ABORT aborts the statement on a constraint violation. If no row has this ride_id,
            // nothing changes and no error is raised.
            return "UPDATE OR ABORT `reservation_ride_status` SET `ride_id` = ?,`ride_status` = ?,`created_at` = ? WHERE `ride_id` = ?";
         }

         @Override
         protected void bind(j2.l_2 statement, ReservationRideLatestStatus entity) {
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

            // The WHERE key is the entity's own ride_id. It must match parameter 1, so the key
            // column is rewritten with the same value.
            statement.bindString(4, entity.getRideId());

         }
      };
      this.__preparedStmtOfDeleteAll = new W_2(database) {
         @Override
         public String createQuery() {
            return "DELETE FROM reservation_ride_status";
         }
      };
      this.__preparedStmtOfDelete = new W_2(database) {
         @Override
         public String createQuery() {
            return "DELETE FROM reservation_ride_status WHERE ride_id = ?";
         }
      };
   }

   @Override
   public Object addReservationRideLatestStatus(final ReservationRideLatestStatus[] statuses, Se.f_2<? super F_2> continuation) {
      return androidx.room.a_2.execute(this.__db, true, new Callable<F_2>() {
         @Override
         public F_2 call() throws Exception {
            // The whole array is inserted in one transaction. If insert throws,
            // setTransactionSuccessful is skipped and endTransaction rolls back every row.
            ReservationRideStatusDao.this.__db.beginTransaction();

            F_2 result;
            try {
               ReservationRideStatusDao.this.__insertAdapter.insert(statuses);
               ReservationRideStatusDao.this.__db.setTransactionSuccessful();
               result = F_2.INSTANCE;
            } finally {
               ReservationRideStatusDao.this.__db.endTransaction();
            }

            return result;
         }
      }, continuation);
   }

   @Override
   public Object getCount(Se.f_2<? super Long> continuation) {
      // This query has no bind arguments, so the count is 0.
      final Q_2 query = Q_2.acquire("SELECT COUNT(*) FROM reservation_ride_status", 0);
      CancellationSignal cancellationSignal = h2.b_2.createCancellationSignal();
      return androidx.room.a_2.execute(this.__db, false, cancellationSignal, new Callable<Long>() {
         @Override
         public Long call() throws Exception {
            Cursor cursor = h2.b_2.query(ReservationRideStatusDao.this.__db, query, false, null);

            try {
               // COUNT(*) always yields one row. The 0 fallback only covers an empty cursor.
               return cursor.moveToFirst() ? Long.valueOf(cursor.getLong(0)) : Long.valueOf(0L);
            } finally {
               // The cursor is closed and the query released even when reading throws.
               cursor.close();
               query.release();
            }
         }
      }, continuation);
   }

   @Override
   public Object getReservationRideLatestStatus(final String rideId, Se.f_2<? super ReservationRideLatestStatus> continuation) {
      // One bind argument: the requested rideId.
      final Q_2 query = Q_2.acquire("SELECT * FROM reservation_ride_status WHERE ride_id = ?", 1);
      query.bindString(1, rideId);

      CancellationSignal cancellationSignal = h2.b_2.createCancellationSignal();
      return androidx.room.a_2.execute(this.__db, false, cancellationSignal, new Callable<ReservationRideLatestStatus>() {
         @Override
         public ReservationRideLatestStatus call() throws Exception {
            Cursor cursor = h2.b_2.query(ReservationRideStatusDao.this.__db, query, false, null);

            ReservationRideLatestStatus result;
            try {
               // Columns are looked up by name, so the column order of SELECT * does not matter. A
               // missing column throws.
               int rideIdIndex = h2.a_2.getColumnIndexOrThrow(cursor, "ride_id");
               int rideStatusIndex = h2.a_2.getColumnIndexOrThrow(cursor, "ride_status");
               int createdAtIndex = h2.a_2.getColumnIndexOrThrow(cursor, "created_at");
               // Only the first row is read. When no row matches, the result is null.
               if (cursor.moveToFirst()) {
                  String storedRideId = cursor.getString(rideIdIndex);
                  Integer statusValue;
                  if (cursor.isNull(rideStatusIndex)) {
                     statusValue = null;
                  } else {
                     statusValue = cursor.getInt(rideStatusIndex);
                  }

                  RideStatus rideStatus = ReservationRideStatusDao.this.__rideTypeConverter.intToRideStatus(statusValue);
                  // A NULL or unconvertible stored status throws instead of building a partial
                  // entity.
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
                  // A NULL created_at likewise throws instead of yielding an entity without a
                  // date.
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
   public Object removeAll(Se.f_2<? super F_2> continuation) {
      return androidx.room.a_2.execute(this.__db, true, new Callable<F_2>() {
         @Override
         public F_2 call() throws Exception {
            // The statement is acquired outside the transaction and released in the outer finally.
            // It is returned even if the delete or the transaction fails.
            j2.l_2 statement = ReservationRideStatusDao.this.__preparedStmtOfDeleteAll.acquire();

            F_2 result;
            try {
               ReservationRideStatusDao.this.__db.beginTransaction();
               try {
                  // There is no WHERE clause, so this deletes every row. An empty table is not an
                  // error.
                  statement.executeUpdateDelete();
                  ReservationRideStatusDao.this.__db.setTransactionSuccessful();
                  result = F_2.INSTANCE;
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
   public Object removeReservationRideLatestStatus(final String rideId, Se.f_2<? super F_2> continuation) {
      return androidx.room.a_2.execute(this.__db, true, new Callable<F_2>() {
         @Override
         public F_2 call() throws Exception {
            j2.l_2 statement = ReservationRideStatusDao.this.__preparedStmtOfDelete.acquire();
            // The rideId is bound before the transaction starts. Deleting a ride with no row is
            // not an error.
            statement.bindString(1, rideId);

            F_2 result;
            try {
               ReservationRideStatusDao.this.__db.beginTransaction();
               try {
                  statement.executeUpdateDelete();
                  ReservationRideStatusDao.this.__db.setTransactionSuccessful();
                  result = F_2.INSTANCE;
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
   public Object updateReservationRideLatestStatus(final ReservationRideLatestStatus status, Se.f_2<? super F_2> continuation) {
      return androidx.room.a_2.execute(this.__db, true, new Callable<F_2>() {
         @Override
         public F_2 call() throws Exception {
            ReservationRideStatusDao.this.__db.beginTransaction();

            F_2 result;
            try {
               // If no row matches this status's ride_id, handle leaves the table unchanged.
               ReservationRideStatusDao.this.__updateAdapter.handle(status);
               ReservationRideStatusDao.this.__db.setTransactionSuccessful();
               result = F_2.INSTANCE;
            } finally {
               ReservationRideStatusDao.this.__db.endTransaction();
            }

            return result;
         }
      }, continuation);
   }

   /**
    * Always empty. The converter used here is created directly in a field.
    */
   public static List<Class<?>> getRequiredConverters() {
      return Collections.emptyList();
   }
}
