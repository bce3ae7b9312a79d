/*
 * Keeps RejectedRide rows with lookups by rideId and filters on the numeric createdAt. Both
 * createdAt bounds are strict. For example, with 1000 the list and id queries skip a row created
 * at 1000, and the delete by age removes a row at 999 but keeps the one at 1000.
 */
package app.db.dao

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import app.ride.RejectedRide

@Dao
interface RejectedRideDao {

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun addOrUpdateRejectedRides(vararg rejectedRide: RejectedRide)

    @Query("SELECT COUNT(*) FROM rejectedRide")
    suspend fun getCount(): Long

    @Query("SELECT * FROM rejectedRide WHERE rideId = :rejectedRideId")
    suspend fun getRejectedRideById(rejectedRideId: String): RejectedRide?

    @Query("SELECT * FROM rejectedRide WHERE createdAt > :afterCreatedAt")
    suspend fun getRejectedRideListAfterCreatedAt(afterCreatedAt: Long): List<RejectedRide>

    /**
     * Returns only the ids, for callers that just need membership.
     */
    @Query("SELECT rideId FROM rejectedRide WHERE createdAt > :afterCreatedAt")
    suspend fun getRejectedRideIdListAfterCreatedAt(afterCreatedAt: Long): List<String>

    @Query("DELETE FROM rejectedRide WHERE rideId = :rejectedRideId")
    suspend fun removeRejectedRideById(rejectedRideId: String)

    /**
     * Room matches the row to delete by the entity's primary key, not by its other fields.
     */
    @Delete
    suspend fun removeRejectedRide(rejectedRide: RejectedRide)

    @Query("DELETE FROM rejectedRide")
    suspend fun removeAll()

    /**
     * Rows created exactly at the bound survive the pruning.
     */
    @Query("DELETE FROM rejectedRide WHERE createdAt < :beforeCreatedAt")
    suspend fun removeRejectedRidesBeforeCreatedAt(beforeCreatedAt: Long)

    @Query("SELECT * FROM rejectedRide")
    suspend fun getAll(): List<RejectedRide>
}
