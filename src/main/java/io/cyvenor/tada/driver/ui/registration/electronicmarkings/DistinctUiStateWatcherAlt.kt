/*
 * Copies the electronic markings number from the view model's UI state into its edit text while
 * the lifecycle is at least the given state.
 */
package io.cyvenor.tada.driver.ui.registration.electronicmarkings

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map

internal suspend fun distinctUiStateWatcherAlt(
    lifecycleOwner: LifecycleOwner,
    state: Lifecycle.State,
    activity: RegistrationVehicleElectronicMarkingsActivity
) {
    lifecycleOwner.lifecycle.repeatOnLifecycle(state) {
        // Only a changed number reaches the field, so other state emissions never overwrite the
        // text.
        activity.viewModel.uiState
            .map { it.vehicleElectronicMarkingsNumber }
            .distinctUntilChanged()
            .collect { electronicMarkings: String ->
                with(activity) {
                    // After a restart the first emission is delivered again, so the field is
                    // rewritten with the current number.
                    binding.electronicMarkingsEditText.text = electronicMarkings
                }
            }
    }
}
