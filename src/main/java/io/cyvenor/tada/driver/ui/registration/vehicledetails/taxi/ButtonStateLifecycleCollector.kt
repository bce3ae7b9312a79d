/*
 * Feeds SpinnerListFlow's output from the view model's UI state into CarColourListCollector while
 * owner's lifecycle is at least activeState.
 */
package io.cyvenor.tada.driver.ui.registration.vehicledetails.taxi

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle

internal suspend fun ButtonStateLifecycleCollector(
    owner: LifecycleOwner,
    activeState: Lifecycle.State,
    host: RegistrationDgVehicleDetailsActivity
) {
    // Collection is cancelled below activeState and restarted on each return.
    owner.lifecycle.repeatOnLifecycle(activeState) {
        val state = host.viewModel.uiState
        SpinnerListFlow(state).collect(CarColourListCollector(host))
    }
}
