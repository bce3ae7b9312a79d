/*
 * Stores ReservationRideLatestStatus rows keyed by id. Adding replaces a clashing row. Updating
 * only rewrites a row whose primary key already exists and writes nothing when none matches.
 */
package app.db.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Update
import app.ride.ReservationRideLatestStatus

@Dao
interface ReservationRideLatestStatusDao {
    @Query("Select COUNT(*) FROM reservationRideStatus")
    suspend fun getCount(): Long

    @Query("DELETE FROM reservationRideStatus")
    suspend fun removeAll()

    /**
     * Each passed status is written in one call.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun addReservationRideLatestStatus(vararg ride: ReservationRideLatestStatus)

    @Query("DELETE FROM reservationRideStatus where id = :rideId")
    suspend fun removeReservationRideLatestStatus(rideId: String)

    /**
     * Returns null when no status is stored for that id.
     */
    @Query("Select * FROM reservationRideStatus WHERE id = :id")
    suspend fun getReservationRideLatestStatus(id: String): ReservationRideLatestStatus?

    @Update(onConflict = OnConflictStrategy.REPLACE)
    suspend fun updateReservationRideLatestStatus(ride: ReservationRideLatestStatus)
}
