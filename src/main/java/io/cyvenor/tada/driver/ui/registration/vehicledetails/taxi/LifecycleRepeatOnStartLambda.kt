/*
 * Collects search-now requests from the maker search view into a SearchQueryCollector while the
 * owner's lifecycle is at least the given state.
 */
package io.cyvenor.tada.driver.ui.registration.vehicledetails.taxi

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle

internal class LifecycleRepeatOnStartLambda(
    private val owner: LifecycleOwner,
    private val state: Lifecycle.State,
    private val activity: RegistrationDgVehicleDetailsActivity,
) {
    suspend fun run() {
        // Suspends until the owner is destroyed, restarting collection each time the state is
        // re-entered and cancelling it on leaving.
        owner.lifecycle.repeatOnLifecycle(state) {
            activity.binding.carMakerSearchView.searchNowFlow
                .collect(SearchQueryCollector(activity))
        }
    }
}
