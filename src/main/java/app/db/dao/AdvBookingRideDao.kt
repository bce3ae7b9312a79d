/*
 * Room access to the checkedAdvUpcoming table of CheckedUpcomingRide rows, looked up by rideId.
 * Saving replaces a clashing row, and removeOldItem prunes rows created before a given DateTime.
 */
package app.db.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import app.ride.CheckedUpcomingRide
import org.joda.time.DateTime

@Dao
interface AdvBookingRideDao {

    /**
     * A row that clashes on the table's key is overwritten instead of making the insert fail.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun checkAdvBooking(ride: CheckedUpcomingRide)

    @Query("SELECT * FROM checkedAdvUpcoming WHERE rideId = :rideId")
    suspend fun getItem(rideId: String): CheckedUpcomingRide?

    @Query("SELECT * FROM checkedAdvUpcoming")
    suspend fun getAll(): List<CheckedUpcomingRide>

    @Query("DELETE FROM checkedAdvUpcoming")
    suspend fun removeAll()

    /**
     * SQLite table names ignore case, so this is the same checkedAdvUpcoming table.
     */
    @Query("DELETE FROM CheckedAdvUpcoming WHERE createdAt < :time")
    suspend fun removeOldItem(time: DateTime)
}
