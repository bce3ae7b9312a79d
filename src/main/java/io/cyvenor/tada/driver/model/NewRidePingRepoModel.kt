/*
 * Holds which new-ride pings are pending, as one of four immutable states: nothing, a set of ride
 * ids with or without a collapse state, or a single ride. Callers swap in whatever remove returns.
 * It returns Empty once nothing is left and otherwise a new copy, so the current instance is never
 * edited.
 */
package io.cyvenor.tada.driver.model

import io.cyvenor.tada.driver.model.response.RideModel
import io.cyvenor.tada.driver.ui.b2bridedialog.CollapseState

sealed interface NewRidePingRepoModel {

    fun remove(id: String): NewRidePingRepoModel

    object Empty : NewRidePingRepoModel {
        override fun remove(id: String): NewRidePingRepoModel = this
    }

    data class BaseRide(val ids: Set<String>) : NewRidePingRepoModel {
        /**
         * Removing an absent id still builds a new, equal BaseRide. For example, {a,b} minus a
         * gives BaseRide({b}), and then minus b gives Empty.
         */
        override fun remove(id: String): NewRidePingRepoModel {
            val newSet = ids.toMutableSet()
            newSet.remove(id)
            if (newSet.isEmpty()) return Empty
            return BaseRide(newSet)
        }
    }

    data class B2bRide(val b2bJobCardBehavior: CollapseState, val ids: Set<String>) :
        NewRidePingRepoModel {
        override fun remove(id: String): NewRidePingRepoModel {
            val newSet = ids.toMutableSet()
            newSet.remove(id)
            if (newSet.isEmpty()) return Empty
            // The collapse state passes into the copy unchanged, so only the id set shrinks.
            return B2bRide(b2bJobCardBehavior = b2bJobCardBehavior, ids = newSet)
        }
    }

    data class MyDestinationDispatchRide(val ride: RideModel) : NewRidePingRepoModel {
        override fun remove(id: String): NewRidePingRepoModel {
            // A single-ride state empties only when the id matches its own ride, and any other id
            // leaves it as is.
            if (ride.id == id) return Empty
            return this
        }
    }

    data class AutoDispatchRide(val ride: RideModel) : NewRidePingRepoModel {
        override fun remove(id: String): NewRidePingRepoModel {
            if (ride.id == id) return Empty
            return this
        }
    }
}
