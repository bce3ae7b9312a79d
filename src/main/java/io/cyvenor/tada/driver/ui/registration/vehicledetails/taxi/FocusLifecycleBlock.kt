/*
 * Collects the car-maker search view's focus and keyboard state into CarMakerFocusCollector
 * whenever the owner's lifecycle is at least the given state.
 */
package io.cyvenor.tada.driver.ui.registration.vehicledetails.taxi

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.mapLatest

class FocusLifecycleBlock(
    private val owner: LifecycleOwner,
    private val state: Lifecycle.State,
    private val activity: RegistrationDgVehicleDetailsActivity
) {
    suspend fun run() {
        owner.lifecycle.repeatOnLifecycle(state) {
            // Consecutive equal states are dropped before reaching the collector, so it only runs
            // on changes.
            activity.binding.carMakerSearchView.focusAndKeyboardState
                .mapLatest { it }
                .distinctUntilChanged()
                .collect(CarMakerFocusCollector(activity))
        }
    }
}
