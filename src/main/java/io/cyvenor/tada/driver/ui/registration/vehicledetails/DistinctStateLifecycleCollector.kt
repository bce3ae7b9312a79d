/*
 * Keeps a DistinctStateCollector running only while the owner's lifecycle is at least the given
 * state.
 */
package io.cyvenor.tada.driver.ui.registration.vehicledetails

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle

internal class DistinctStateLifecycleCollector(
        private val owner: LifecycleOwner,
        private val state: Lifecycle.State,
        private val activity: RegistrationDgVehicleDetailsActivity) {

    suspend fun collect() {
        // The block is cancelled on dropping below state and restarted fresh on re-entry; the call
        // returns once the lifecycle is destroyed.
        owner.lifecycle.repeatOnLifecycle(state) {
            DistinctStateCollector(activity).collect()
        }
    }
}
