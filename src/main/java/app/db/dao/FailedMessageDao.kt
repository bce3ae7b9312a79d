/*
 * Logs RideWithFailedMessage rows per ride and keys single deletes on rideId plus createdAt. The
 * list for a ride comes back newest first.
 */
package app.db.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import app.ride.RideWithFailedMessage

@Dao
interface FailedMessageDao {
    /**
     * IGNORE keeps the row already stored when an insert clashes, so a repeated message is
     * dropped, not overwritten.
     */
    @Insert(onConflict = OnConflictStrategy.IGNORE)
    suspend fun addFailedMessage(vararg messages: RideWithFailedMessage)

    /**
     * Both values must match, so only that one entry goes and the ride's other failed messages
     * stay.
     */
    @Query("DELETE FROM failedMessage WHERE rideId = :rideId AND createdAt = :createdAt")
    suspend fun deleteFailedMessage(rideId: String, createdAt: Long)

    @Query("SELECT * FROM failedMessage WHERE rideId = :rideId ORDER BY createdAt DESC")
    suspend fun getFailedMessageList(rideId: String): List<RideWithFailedMessage>

    @Query("DELETE FROM failedMessage")
    suspend fun removeAll()
}
