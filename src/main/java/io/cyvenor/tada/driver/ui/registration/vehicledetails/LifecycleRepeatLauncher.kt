/*
 * Runs car model text collection only while the owner's lifecycle is at least the given state.
 */
package io.cyvenor.tada.driver.ui.registration.vehicledetails

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle

class LifecycleRepeatLauncher(
    private val owner: LifecycleOwner,
    private val state: Lifecycle.State,
    private val activity: RegistrationDgVehicleDetailsActivity
) {
    /**
     * Suspends until the owner is destroyed; each re-entry into state starts a new collector.
     */
    suspend fun launch() {
        owner.lifecycle.repeatOnLifecycle(state) {
            CarModelTextUiCollector(activity).collect()
        }
    }
}
