/*
 * Runs collectManufactureDateUiState while the lifecycle is at least the given state, cancelling
 * it below that state and restarting it on return.
 */
package io.cyvenor.tada.driver.ui.registration.vehicledetails.taxi

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle

internal suspend fun RegistrationDgVehicleDetailsActivity.observeManufactureDateUiState(state: Lifecycle.State) {
    return lifecycle.repeatOnLifecycle(state) {
        collectManufactureDateUiState()
    }
}
