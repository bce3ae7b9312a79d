/*
 * While the lifecycle is at least the given state, reads the car label from each UI state and
 * passes each changed label to the car maker text emitter.
 */
package io.cyvenor.tada.driver.ui.registration.vehicledetails

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.mapLatest

internal suspend fun SearchStateLifecycleStarter(
    lifecycleOwner: LifecycleOwner,
    state: Lifecycle.State,
    activity: RegistrationDgVehicleDetailsActivity,
) {
    // Collection stops below this state and restarts on return, so the current label is sent
    // again.
    lifecycleOwner.lifecycle.repeatOnLifecycle(state) {
        SearchStateCollector(activity)
    }
}

private suspend fun SearchStateCollector(
    activity: RegistrationDgVehicleDetailsActivity,
) {
    activity.viewModel.uiState
        .mapLatest { it.carLabel }
        .distinctUntilChanged()
        .collect(CarMakerTextEmitter(activity))
}
