/*
 * Maps each UI state to whether the save button should be enabled and passes only changed results
 * to SaveButtonEnabledCollector while the lifecycle is at least the given state.
 */
package io.cyvenor.tada.driver.ui.registration.vehicledetails.fourdoor

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.mapLatest

internal class UiStateSummaryLifecycleWatcher(
    private val lifecycleOwner: LifecycleOwner,
    private val state: Lifecycle.State,
    private val activity: RegistrationDgFourDoorVehicleDetailsActivity,
) {
    @OptIn(ExperimentalCoroutinesApi::class)
    suspend fun run() {
        // The block starts each time the lifecycle reaches the state and is cancelled when it
        // drops below that state, so run stays suspended until the owner is destroyed.
        lifecycleOwner.lifecycle.repeatOnLifecycle(state) {
            activity.viewModel.uiState
                .mapLatest(
                    SaveButtonEnabledFunction()::invoke
                )
                .distinctUntilChanged()
                .collect(
                    SaveButtonEnabledCollector(activity)
                )
        }
    }
}
