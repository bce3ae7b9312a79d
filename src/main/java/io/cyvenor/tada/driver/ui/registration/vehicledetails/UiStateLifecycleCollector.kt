/*
 * Keeps a UiStateCollector for the activity and region running only while the owner's lifecycle is
 * at least the given state.
 */
package io.cyvenor.tada.driver.ui.registration.vehicledetails

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle
import io.cyvenor.tada.driver.model.RegionConfiguration

internal class UiStateLifecycleCollector(
        private val owner: LifecycleOwner,
        private val state: Lifecycle.State,
        private val activity: RegistrationDgVehicleDetailsActivity,
        private val region: RegionConfiguration) {

    suspend fun collect() {
        // Each re-entry into state builds a new UiStateCollector, and leaving it cancels the
        // running one; this call suspends until the lifecycle is destroyed.
        owner.lifecycle.repeatOnLifecycle(state) {
            UiStateCollector(activity, region).collect()
        }
    }
}
