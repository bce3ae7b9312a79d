/*
 * Watches document field values from the activity's view model UI state while the owner's
 * lifecycle is at least the given state, and passes them to a document field observer built with
 * the region configuration.
 */
package io.cyvenor.tada.driver.ui.registration.vehicledetails.taxi

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle
import io.cyvenor.tada.driver.model.RegionConfiguration

internal class LifecycleUiStateObserver(
    private val owner: LifecycleOwner,
    private val state: Lifecycle.State,
    private val activity: RegistrationDgVehicleDetailsActivity,
    private val configuration: RegionConfiguration
) {
    suspend fun observe() {
        owner.lifecycle.repeatOnLifecycle(state) {
            // A new observer is built on each lifecycle restart, each time with the same activity
            // and configuration captured by this class.
            DocumentFieldFlow(activity.viewModel.uiState)
                .collect(DocumentFieldObserver(activity, configuration))
        }
    }
}
