/*
 * Runs SaveButtonTextUiCollector's collectUiState only while the owner's lifecycle is at least the
 * given state, cancels it when the lifecycle falls below that state, and restarts it on re-entry.
 */
package io.cyvenor.tada.driver.ui.registration.vehicledetails

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle

class LifecycleUiStateObserver(
    private val owner: LifecycleOwner,
    private val state: Lifecycle.State,
    private val activity: RegistrationDgVehicleDetailsActivity
) {
    suspend fun observe() {
        // Created once and shared by all restarts.
        val collector = SaveButtonTextUiCollector(activity)
        owner.lifecycle.repeatOnLifecycle(state) {
            collector.collectUiState()
        }
    }
}
