/*
 * Runs TaxiUiStateFlowCollector only while the owner's lifecycle is at least the given state, and
 * starts collecting again each time the lifecycle returns to it.
 */
package io.cyvenor.tada.driver.ui.registration.vehicledetails.taxi

import androidx.lifecycle.Lifecycle.State as LifecycleState
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle

class TaxiUiLifecycleLauncher(
    private val owner: LifecycleOwner,
    private val state: LifecycleState,
    private val activity: RegistrationDgVehicleDetailsActivity
) {

    suspend fun launch() {
        // Created once per launch call, so every lifecycle restart reuses this collector.
        val uiStateFlowCollector = TaxiUiStateFlowCollector(this.activity)

        this.owner.lifecycle.repeatOnLifecycle(this.state) {
            uiStateFlowCollector.collectUiState()
        }
    }
}
