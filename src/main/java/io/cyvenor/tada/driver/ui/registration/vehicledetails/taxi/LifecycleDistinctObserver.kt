/*
 * Watches licence expiry values from the activity's view model UI state while the owner's
 * lifecycle is at least the given state, and passes each changed value to a licence expiry
 * observer.
 */
package io.cyvenor.tada.driver.ui.registration.vehicledetails.taxi

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.flow.distinctUntilChanged

internal class LifecycleDistinctObserver(
    private val owner: LifecycleOwner,
    private val state: Lifecycle.State,
    private val activity: RegistrationDgVehicleDetailsActivity
) {
    suspend fun observe() {
        // The block is started each time the lifecycle reaches the state and cancelled when it
        // drops below it, so observe suspends until the lifecycle is destroyed.
        owner.lifecycle.repeatOnLifecycle(state) {
            // Each restart builds a new flow, so the first value is delivered again even when it
            // equals the last one seen before the stop.
            LicenseExpiryDateFlow(activity.viewModel.uiState)
                .distinctUntilChanged()
                .collect(LicenceExpiryObserver(activity))
        }
    }
}
