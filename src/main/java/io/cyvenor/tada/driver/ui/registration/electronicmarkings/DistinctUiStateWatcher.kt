package io.cyvenor.tada.driver.ui.registration.electronicmarkings

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map

internal suspend fun distinctUiStateWatcher(
    lifecycleOwner: LifecycleOwner,
    state: Lifecycle.State,
    activity: RegistrationVehicleElectronicMarkingsActivity
) {
    // Restarts each time the owner reaches state, so the field is filled again with the current
    // expiry date.
    lifecycleOwner.lifecycle.repeatOnLifecycle(state) {
        // Distinct filtering keeps other state changes from resetting this field's text and
        // cursor.
        activity.viewModel.uiState
            .map { it.expiryDate }
            .distinctUntilChanged()
            .collect { expiryDate: String ->
                with(activity) {
                    binding.etExpiryDate.setText(expiryDate)
                }
            }
    }
}
