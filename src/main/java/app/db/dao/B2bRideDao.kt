/*
 * Keeps B2bRide rows keyed by rideId. addB2bRide inserts or replaces a row, getCount tells whether
 * an id is stored (0 when absent), and rows are deleted one at a time or all at once.
 */
package app.db.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import app.ride.B2bRide

@Dao
interface B2bRideDao {
    @Query("SELECT COUNT(*) from b2bRide where rideId = :rideId")
    suspend fun getCount(rideId: String): Long

    @Query("DELETE FROM b2bRide")
    suspend fun removeAll()

    @Query("DELETE FROM b2bRide where rideId = :rideId")
    suspend fun deleteB2bRide(rideId: String)

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun addB2bRide(b2bRide: B2bRide)
}
