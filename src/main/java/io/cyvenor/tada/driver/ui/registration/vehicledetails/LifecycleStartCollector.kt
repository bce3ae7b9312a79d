/*
 * Runs the save-button-enabled collection only while the owner's lifecycle is at least the given
 * state.
 */
package io.cyvenor.tada.driver.ui.registration.vehicledetails

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle

class LifecycleStartCollector(
    private val activity: LifecycleOwner,
    private val state: Lifecycle.State,
    private val callback: RegistrationDgVehicleDetailsActivity
) {
    suspend fun collect() {
        // repeatOnLifecycle cancels the block when the lifecycle drops below the state and
        // restarts it when it returns, and it suspends until destroyed.
        activity.lifecycle.repeatOnLifecycle(state) {
            SaveButtonEnabledUiCollector(this, callback).collect()
        }
    }
}
