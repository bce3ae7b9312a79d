/*
 * Runs UiStateCollectingBlock while the owner's lifecycle is at least the given state, restarting
 * it with a new FormStateCollector on each re-entry.
 */
package io.cyvenor.tada.driver.ui.registration.vehicledetails

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle

suspend fun UiStateWatchStarter(
    owner: LifecycleOwner,
    state: Lifecycle.State,
    activity: RegistrationDgVehicleDetailsActivity
) {
    owner.lifecycle.repeatOnLifecycle(state) {
        UiStateCollectingBlock(activity)
    }
}
