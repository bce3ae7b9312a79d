/*
 * Runs DistinctUiStateCollectBlock inside repeatOnLifecycle, starting it at state, cancelling it
 * below, and suspending until the lifecycle is destroyed.
 */
package io.cyvenor.tada.driver.ui.registration.electronicmarkings

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle

class RepeatOnLifecycleDistinctBlock(
    private val owner: LifecycleOwner,
    private val state: Lifecycle.State,
    private val activity: RegistrationVehicleElectronicMarkingsActivity,
) {
    suspend fun collect() {
        owner.lifecycle.repeatOnLifecycle(state) {
            // Each restart begins a new collection, so the first value after resuming is delivered
            // even if unchanged.
            DistinctUiStateCollectBlock(activity).collect()
        }
    }
}
