package io.cyvenor.tada.driver.ui.registration.vehicledetails.fourdoor

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle

/**
 * Suspends until the owner is destroyed; the block restarts each time the lifecycle reaches state
 * and is cancelled when it drops below.
 */
private suspend fun RegistrationDgFourDoorVehicleDetailsActivity.CarModelLifecycleCollector(
    owner: LifecycleOwner,
    state: Lifecycle.State
) = owner.lifecycle.repeatOnLifecycle(state) {
    MappedUiStateCollector()
}
