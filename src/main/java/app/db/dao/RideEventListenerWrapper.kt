/*
 * Turns Firebase value events on the child id of the given reference into a shared flow of
 * FirebaseRentalModel. The callbackFlow registers the listener when the first collector arrives.
 * shareIn keeps it running in the wrapper's own IO scope and replays the newest model to later
 * collectors. A database error cancels that scope, which is how RideEventFlowRegistry sees that
 * the wrapper is dead.
 */
package app.db.dao

import com.google.firebase.database.DataSnapshot
import com.google.firebase.database.DatabaseError
import com.google.firebase.database.DatabaseReference
import com.google.firebase.database.ValueEventListener
import io.cyvenor.tada.driver.model.FirebaseRentalModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.flow.shareIn

class RideEventListenerWrapper(val dataBase: DatabaseReference, val id: String) {
    /**
     * Owns the sharing coroutine, and cancelling it stops the shared flow.
     */
    val coroutineScope = CoroutineScope(Dispatchers.IO)

    /**
     * Set only once the flow starts, so it is unset if nobody ever collected.
     */
    private lateinit var valueEventListener: ValueEventListener

    private val ref = dataBase.child(id)

    /**
     * Lazily starts the upstream on the first subscriber and keeps it until the scope ends, with
     * replay 1 holding the latest value.
     */
    val flow = callbackFlow<FirebaseRentalModel> {
        valueEventListener = object : ValueEventListener {
            override fun onDataChange(snapshot: DataSnapshot) {
                // Snapshots that do not map to the model, or are empty, send nothing; trySend
                // never suspends the callback.
                snapshot.getValue(FirebaseRentalModel::class.java)?.let { result ->
                    trySend(result)
                }
            }

            // Cancelling the scope ends sharing, and the registry then builds a new wrapper.
            override fun onCancelled(error: DatabaseError) {
                coroutineScope.cancel()
            }
        }
        ref.addValueEventListener(valueEventListener)

        // Runs when the upstream is cancelled and detaches the listener from the child reference.
        awaitClose {
            ref.removeEventListener(valueEventListener)
        }
    }.shareIn(coroutineScope, SharingStarted.Lazily, replay = 1)

    /**
     * The catch absorbs the error from reading the listener before it was set.
     */
    fun close() {
        try {
            dataBase.removeEventListener(valueEventListener)
        } catch (e: Throwable) {
        }
    }
}
