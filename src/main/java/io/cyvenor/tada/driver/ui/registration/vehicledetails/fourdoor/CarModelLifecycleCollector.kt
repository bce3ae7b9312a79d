/*
 * Feeds the car model of each UI state into the car model field, drops repeated values, and
 * restarts this whenever the owner's lifecycle reaches the given state.
 */
package io.cyvenor.tada.driver.ui.registration.vehicledetails.fourdoor

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map

/**
 * repeatOnLifecycle suspends until the owner is destroyed, and it cancels the block each time the
 * lifecycle drops below state.
 */
private suspend fun RegistrationDgFourDoorVehicleDetailsActivity.CarModelLifecycleCollector(
    owner: LifecycleOwner,
    state: Lifecycle.State
) = owner.lifecycle.repeatOnLifecycle(state) {
    MappedUiStateCollector()
}

/** Shows the car model of each distinct state in the car model field. */
internal suspend fun RegistrationDgFourDoorVehicleDetailsActivity.MappedUiStateCollector() =
    viewModel.uiState.map { it.CarModelSelector() }.distinctUntilChanged().collect(CarModelTextSink(this))
