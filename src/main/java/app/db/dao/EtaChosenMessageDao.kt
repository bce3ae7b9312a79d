/*
 * Stores EtaChosenMessage rows by rideId. Adding replaces a clashing row, getById returns null
 * when nothing matches, and rows are removed by ride or all together.
 */
package app.db.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import app.ride.EtaChosenMessage

@Dao
interface EtaChosenMessageDao {

    /**
     * Every item passed is written in this one call, and a call with no items writes nothing.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun addOrUpdateEtaChosenMessage(vararg items: EtaChosenMessage)

    @Query("DELETE FROM EtaChosenMessage WHERE rideId = :rideId")
    suspend fun removeEtaChosenMessageById(rideId: String)

    @Query("SELECT COUNT(*) FROM EtaChosenMessage")
    suspend fun getCount(): Long

    /**
     * A null result here is what the exists extension treats as absent.
     */
    @Query("SELECT * FROM EtaChosenMessage WHERE rideId = :rideId")
    suspend fun getById(rideId: String): EtaChosenMessage?

    @Query("DELETE FROM EtaChosenMessage")
    suspend fun removeAll()
}
