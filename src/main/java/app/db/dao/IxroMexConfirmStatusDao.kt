/*
 * Reads, saves and deletes ChangeDestinationStatus rows in the changeDest table by rideId. Saving
 * replaces a clashing row, getIxroMexConfirmedStatus returns null when the ride has none, and
 * removeAll clears every ride's status.
 */
package app.db.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import app.ride.ChangeDestinationStatus

@Dao
interface IxroMexConfirmStatusDao {
    @Query("SELECT * from changeDest where rideId = :rideId")
    suspend fun getIxroMexConfirmedStatus(rideId: String): ChangeDestinationStatus?

    @Query("DELETE FROM changeDest where rideId = :rideId")
    suspend fun removeIxroMexConfirmStatus(rideId: String)

    @Query("DELETE FROM changeDest")
    suspend fun removeAll()

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun saveIxroMexConfirmStatus(ixroMexConfirmStatus: ChangeDestinationStatus)
}
