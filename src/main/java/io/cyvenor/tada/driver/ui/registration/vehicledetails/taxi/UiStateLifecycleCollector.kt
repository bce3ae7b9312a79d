/*
 * Feeds OwnershipStatusFlow's output into UiStateEmitter while owner's lifecycle is at least
 * activeState.
 */
package io.cyvenor.tada.driver.ui.registration.vehicledetails.taxi

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle

internal suspend fun UiStateLifecycleCollector(
    owner: LifecycleOwner,
    activeState: Lifecycle.State,
    host: RegistrationDgVehicleDetailsActivity
) {
    // Collection is cancelled below activeState and restarted on re-entry.
    owner.lifecycle.repeatOnLifecycle(activeState) {
        val state = host.viewModel.uiState
        OwnershipStatusFlow(state).collect(UiStateEmitter(host))
    }
}
