/*
 * Pushes the expiry date part of the view model's UI state into the expiry date picker while the
 * owner's lifecycle is at least the given state; repeatOnLifecycle cancels collection below that
 * state and restarts it on return.
 */
package io.cyvenor.tada.driver.ui.registration.electronicmarkings

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map
import io.cyvenor.tada.driver.ui.registration.DatePickerUiState

internal suspend fun distinctUiStateWatcher(
    lifecycleOwner: LifecycleOwner,
    state: Lifecycle.State,
    activity: RegistrationVehicleElectronicMarkingsActivity
) {
    lifecycleOwner.lifecycle.repeatOnLifecycle(state) {
        // distinctUntilChanged drops expiry states equal to the last one, so other state changes
        // leave the picker untouched.
        activity.viewModel.uiState
            .map { it.expiryDateUiState }
            .distinctUntilChanged()
            .collect { expiryDate: DatePickerUiState ->
                with(activity) {
                    binding.expiryDatePicker.updateUiState(expiryDate)
                }
            }
    }
}
