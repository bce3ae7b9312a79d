/*
 * Runs EmergencyUiStateDistinctCollector whenever the lifecycle reaches state and cancels it when
 * the lifecycle drops below.
 */
package io.cyvenor.tada.driver.ui.setting.emergencycontact

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle

class EmergencyUiStateDistinctLifecycleObserver(
    private val lifecycleOwner: LifecycleOwner,
    private val state: Lifecycle.State,
    private val activity: EmergencyContactActivity
) {
    suspend fun observe() {
        // A new collector is created on each re-entry, so no collector outlives one active period.
        lifecycleOwner.lifecycle.repeatOnLifecycle(state) {
            EmergencyUiStateDistinctCollector(activity).collect()
        }
    }
}
