/*
 * Collects documents only while the owner is at least in the given state; repeatOnLifecycle
 * cancels collection below it, restarts it on return, and returns once destroyed.
 */
package io.cyvenor.tada.driver.ui.registration.vehicledetails

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle

class DocumentLifecycleLauncher(
    private val owner: LifecycleOwner,
    private val state: Lifecycle.State,
    private val activity: RegistrationDgVehicleDetailsActivity
) {
    suspend fun launch() {
        owner.lifecycle.repeatOnLifecycle(state) {
            DocumentCollector(activity).collect()
        }
    }
}
