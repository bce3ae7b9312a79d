/*
 * Keeps DispatchRide rows. addDispatchRide inserts or replaces a row, getCount on a rideId returns
 * 0 when that ride was never stored, and removeAll empties the table.
 */
package app.db.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import app.ride.DispatchRide

@Dao
interface DispatchRideDao {
    @Query("SELECT COUNT(*) FROM dispatchRide WHERE rideId = :rideId")
    suspend fun getCount(rideId: String): Long

    @Query("DELETE FROM dispatchRide")
    suspend fun removeAll()

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun addDispatchRide(dispatchRide: DispatchRide)
}
