/*
 * Bridges a Firebase value listener into a coroutine channel. Each snapshot that deserializes into
 * a FirebaseRentalModel is sent on the channel, and a cancelled listener closes the channel with
 * the error.
 */
package app.driver.repository

import io.cyvenor.tada.driver.model.FirebaseRentalModel
import kotlinx.coroutines.channels.SendChannel
import timber.log.Timber
import com.google.firebase.database.DatabaseError
import com.google.firebase.database.ValueEventListener
import com.google.firebase.database.DataSnapshot

class FirebaseRentalListener(
    private val channel: SendChannel<FirebaseRentalModel>,
) : ValueEventListener {
    override fun onCancelled(error: DatabaseError) {
        Timber.e(error.toException())
        // Closing with the exception makes receivers fail with that error instead of seeing a
        // normal end.
        channel.close(error.toException())
    }

    override fun onDataChange(snapshot: DataSnapshot) {
        // Snapshots that deserialize to null are dropped. trySend does not suspend, and its result
        // is ignored.
        snapshot.getValue(FirebaseRentalModel::class.java)?.let { rentalModel ->
            channel.trySend(rentalModel)
        }
    }
}
