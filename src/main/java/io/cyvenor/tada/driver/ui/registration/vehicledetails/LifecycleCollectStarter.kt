/*
 * While the lifecycle is at least the given state, watches the UI state and passes only changes of
 * the registered flag to the editable state emitter.
 */
package io.cyvenor.tada.driver.ui.registration.vehicledetails

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.mapLatest

internal suspend fun LifecycleCollectStarter(
    lifecycleOwner: LifecycleOwner,
    state: Lifecycle.State,
    activity: RegistrationDgVehicleDetailsActivity,
) {
    // Collection is cancelled when the lifecycle drops below the state and restarts when it
    // returns, so the current flag is sent again.
    lifecycleOwner.lifecycle.repeatOnLifecycle(state) {
        UiStateCollector(activity)
    }
}

private suspend fun UiStateCollector(
    activity: RegistrationDgVehicleDetailsActivity,
) {
    activity.viewModel.uiState
        .mapLatest { it.hasRegistered }
        .distinctUntilChanged()
        .collect(EditableStateEmitter(activity))
}
