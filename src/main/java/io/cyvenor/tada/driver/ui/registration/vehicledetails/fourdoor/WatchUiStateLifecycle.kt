/*
 * Runs a fresh LicenseExpiryUiCollector each time the owner's lifecycle reaches the given state,
 * cancelling it when the lifecycle falls below that state; invoke suspends until the lifecycle is
 * destroyed.
 */
package io.cyvenor.tada.driver.ui.registration.vehicledetails.fourdoor

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle

class WatchUiStateLifecycle(
    private val owner: LifecycleOwner,
    private val state: Lifecycle.State,
    private val activity: RegistrationDgFourDoorVehicleDetailsActivity,
) {
    suspend operator fun invoke() =
        owner.lifecycle.repeatOnLifecycle(state) { LicenseExpiryUiCollector(activity)() }
}
