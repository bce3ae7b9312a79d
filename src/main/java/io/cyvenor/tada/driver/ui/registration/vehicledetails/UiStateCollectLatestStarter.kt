/*
 * Runs UiStateCollectLatestBlock each time the owner's lifecycle reaches the given state, cancels
 * it when the lifecycle falls below, and suspends until destruction.
 */
package io.cyvenor.tada.driver.ui.registration.vehicledetails

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle

suspend fun UiStateCollectLatestStarter(
    owner: LifecycleOwner,
    state: Lifecycle.State,
    activity: RegistrationDgVehicleDetailsActivity
) {
    owner.lifecycle.repeatOnLifecycle(state) {
        UiStateCollectLatestBlock(activity)
    }
}
