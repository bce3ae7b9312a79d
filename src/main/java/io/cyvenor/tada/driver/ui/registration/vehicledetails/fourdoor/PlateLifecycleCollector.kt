/*
 * Passes the UI state through HireCarPermitImageHideFlow and hands each changed value to
 * HireCarPermitVisibilityEmitter, restarting whenever the lifecycle re-enters the given state.
 */
package io.cyvenor.tada.driver.ui.registration.vehicledetails.fourdoor

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.flow.distinctUntilChanged

/**
 * Suspends until the owner is destroyed.
 */
private suspend fun RegistrationDgFourDoorVehicleDetailsActivity.PlateLifecycleCollector(
    owner: LifecycleOwner,
    state: Lifecycle.State
) = owner.lifecycle.repeatOnLifecycle(state) {
    viewModel.uiState
        .let(::HireCarPermitImageHideFlow)
        .distinctUntilChanged()
        .collect(HireCarPermitVisibilityEmitter(this@PlateLifecycleCollector))
}
