/*
 * Caches one Firebase ride listener per RideCategory so repeated requests share a SharedFlow of
 * FirebaseRentalModel. getEventFlow reuses the cached wrapper while its ride id matches and its
 * scope is still active. Otherwise it builds a RideEventListenerWrapper under v2/rides and closes
 * the wrapper it displaces. clear closes and forgets a category's listener.
 */
package app.db.dao

import com.google.firebase.database.FirebaseDatabase
import io.cyvenor.tada.driver.model.FirebaseRentalModel
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.isActive

class RideEventFlowRegistry {
    /**
     * At most one wrapper per category; a null value means nothing is listening.
     */
    private val eventFlows: MutableMap<RideCategory, RideEventListenerWrapper?> =
        mutableMapOf() // <category, flow>

    enum class RideCategory {
        OnGoing,
        Next,
        Reservation
    }

    /**
     * The old wrapper is closed first so its listener does not keep running after it is replaced.
     */
    private fun replaceFlow(target: RideCategory, event: RideEventListenerWrapper?) {
        eventFlows[target]?.close()

        eventFlows[target] = event
    }

    fun clear(target: RideCategory) {
        eventFlows[target]?.close()

        eventFlows[target] = null
    }

    fun getEventFlow(
        id: String,
        regionalDatabase: FirebaseDatabase,
        target: RideCategory
    ): SharedFlow<FirebaseRentalModel> {
        // A scope cancelled by a database error fails the isActive check, so a fresh listener is
        // built instead of reusing a dead flow.
        eventFlows[target]
            ?.takeIf { it.id == id && it.coroutineScope.isActive }
            ?.flow
            ?.let { return it }

        regionalDatabase.reference
            .child("v2/rides")
            .let { dataBase -> RideEventListenerWrapper(dataBase, id) }
            .also { event -> replaceFlow(target, event) }
            .flow
            .also { return it }
    }
}
