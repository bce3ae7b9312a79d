/*
 * Runs UiStateMapCollector for the activity each time the owner's lifecycle reaches the given
 * state.
 */
package io.cyvenor.tada.driver.ui.registration.vehicledetails

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle

/**
 * * Used to watch LifecycleOwner with state change [watchOnLifecycle]
 * */
class WatchOnLifecycle17Block(
    private val owner: LifecycleOwner,
    private val state: Lifecycle.State,
    private val activity: RegistrationDgVehicleDetailsActivity
) {
    suspend operator fun invoke() {
        // Cancelled below state, rerun with a fresh instance on return; the call suspends until
        // the lifecycle is destroyed.
        owner.lifecycle.repeatOnLifecycle(state) {
            UiStateMapCollector(activity).invoke()
        }
    }
}
