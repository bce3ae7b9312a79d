/*
 * Watches taxi type positions from the activity's view model UI state while the owner's lifecycle
 * is at least the given state, and hands every position to a taxi type selection observer.
 */
package io.cyvenor.tada.driver.ui.registration.vehicledetails.taxi

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle

internal class LifecycleStateObserver(
    private val owner: LifecycleOwner,
    private val state: Lifecycle.State,
    private val activity: RegistrationDgVehicleDetailsActivity
) {
    suspend fun observe() {
        owner.lifecycle.repeatOnLifecycle(state) {
            // No distinctUntilChanged is applied here, so every position this flow emits reaches
            // the observer, including repeats.
            TaxiTypePositionFlow(activity.viewModel.uiState)
                .collect(TaxiTypeSelectionObserver(activity))
        }
    }
}
