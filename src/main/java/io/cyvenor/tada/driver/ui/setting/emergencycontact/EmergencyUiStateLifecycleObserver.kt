/*
 * Runs EmergencyUiStateMapCollector while the lifecycle is at least state, cancelling it below
 * state and starting a new collector on each return.
 */
package io.cyvenor.tada.driver.ui.setting.emergencycontact

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle

class EmergencyUiStateLifecycleObserver(
    private val lifecycleOwner: LifecycleOwner,
    private val state: Lifecycle.State,
    private val activity: EmergencyContactActivity
) {
    suspend fun observe() {
        lifecycleOwner.lifecycle.repeatOnLifecycle(state) {
            EmergencyUiStateMapCollector(activity).collect()
        }
    }
}
