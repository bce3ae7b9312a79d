/*
 * Feeds the car-maker search view's live search state to CarSearchTextCollector while the owner is
 * at least the given lifecycle state; collection is cancelled below it and restarted on return.
 */
package io.cyvenor.tada.driver.ui.registration.vehicledetails.taxi

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle

class SearchStateLifecycleBlock(
    private val owner: LifecycleOwner,
    private val state: Lifecycle.State,
    private val activity: RegistrationDgVehicleDetailsActivity
) {
    suspend fun run() {
        owner.lifecycle.repeatOnLifecycle(state) {
            activity.binding.carMakerSearchView.liveSearchState
                .collect(CarSearchTextCollector(activity))
        }
    }
}
