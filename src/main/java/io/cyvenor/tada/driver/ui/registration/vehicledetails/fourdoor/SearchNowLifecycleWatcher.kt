/*
 * Feeds the maker search view's search-now flow to a SearchQueryCollector while the owner's
 * lifecycle is at least the given state.
 */
package io.cyvenor.tada.driver.ui.registration.vehicledetails.fourdoor

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle

internal class SearchNowLifecycleWatcher(
    private val owner: LifecycleOwner,
    private val state: Lifecycle.State,
    private val activity: RegistrationDgFourDoorVehicleDetailsActivity
) {
    suspend fun watch() {
        owner
            .lifecycle
            .repeatOnLifecycle(state) {
                activity
                    .binding
                    .carMakerSearchView
                    .searchNowFlow
                    .collect(SearchQueryCollector(activity))
            }
    }
}
