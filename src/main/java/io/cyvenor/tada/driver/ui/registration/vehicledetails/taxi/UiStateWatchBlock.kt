/*
 * While the owner is at least in the given state, maps each UI state through
 * ImageUploadButtonStateMapper and passes the results to VehicleInfoCollector. run suspends until
 * the owner is destroyed.
 */
package io.cyvenor.tada.driver.ui.registration.vehicledetails.taxi

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.mapLatest

class UiStateWatchBlock(
    private val owner: LifecycleOwner,
    private val state: Lifecycle.State,
    private val activity: RegistrationDgVehicleDetailsActivity
) {

    suspend fun run() {
        owner.lifecycle.repeatOnLifecycle(state) {
            // mapLatest drops a mapping still running when a newer state arrives, and
            // distinctUntilChanged stops equal consecutive results from reaching the collector.
            activity.viewModel.uiState
                .mapLatest(
                    transform = ImageUploadButtonStateMapper()
                )
                .distinctUntilChanged()
                .collect(
                    collector = VehicleInfoCollector(activity)
                )
        }
    }
}
