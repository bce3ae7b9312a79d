/*
 * Sends search-now queries from the car maker search view to a SearchQueryCollector, but only
 * while the owner's lifecycle is at least the given state.
 */
package io.cyvenor.tada.driver.ui.registration.carmodel

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle

class WatchOnLifecycleCollector(private val owner : LifecycleOwner,
                                private val state: Lifecycle.State,
                                private val activity: RegistrationDgCarModelActivity
) {
    suspend fun collect(){
        // repeatOnLifecycle cancels the block when the lifecycle drops below the state and
        // restarts it, with a new collector, when it rises again. It suspends until the lifecycle
        // is destroyed, so collect() does not return before then.
        owner.lifecycle.repeatOnLifecycle(state){
            activity.binding.carMakerSearchView.getSearchNowFlow().collect(SearchQueryCollector(activity))
        }
    }
}
