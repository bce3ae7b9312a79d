/*
 * Pushes the car colour options from the view model's UI state into the activity's colour menu.
 * observe suspends until the owner is destroyed; a fresh inner collector runs each time the
 * lifecycle reaches the given state and is cancelled when it drops below.
 */
package io.cyvenor.tada.driver.ui.registration.vehicledetails.fourdoor

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.flow.map

// Collects the mapped UI state while the owner's lifecycle is at least in the given state
internal class AltUiStateLifecycleCoroutine(
    private val owner: LifecycleOwner,
    private val state: Lifecycle.State,
    private val activity: RegistrationDgFourDoorVehicleDetailsActivity
) {
    suspend fun observe() {
        owner.lifecycle.repeatOnLifecycle(state) {
            AltUiStateCollectorCoroutine(activity).observe()
        }
    }

    private class AltUiStateCollectorCoroutine(
        private val activity: RegistrationDgFourDoorVehicleDetailsActivity
    ) {
        suspend fun observe() {
            // There is no distinct filter here, so every upstream emission refreshes the whole
            // menu, and while carColourMenu is null the value is simply dropped.
            activity.viewModel.uiState
                .map { state -> state.registerDgFourDoorVehicleDetails.carColourOptions }
                .collect { state ->
                    // Update car colour menu
                    activity.carColourMenu?.let { menu ->
                        menu.setOptions(*state)
                        menu.notifyDataSetChanged()
                    }
                }
        }
    }
}
