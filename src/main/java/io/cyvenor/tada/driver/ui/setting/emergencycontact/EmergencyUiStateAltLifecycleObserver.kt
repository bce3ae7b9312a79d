/*
 * Runs EmergencyUiStateAltCollector while the lifecycle is at least state, building a new
 * collector on each restart.
 */
package io.cyvenor.tada.driver.ui.setting.emergencycontact

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle

class EmergencyUiStateAltLifecycleObserver(
    private val lifecycleOwner: LifecycleOwner,
    private val state: Lifecycle.State,
    private val activity: EmergencyContactActivity
) {
    suspend fun observe() {
        // Suspends until the lifecycle is destroyed, cancelling collection whenever it falls below
        // state.
        lifecycleOwner.lifecycle.repeatOnLifecycle(state) {
            EmergencyUiStateAltCollector(activity).collect()
        }
    }
}
