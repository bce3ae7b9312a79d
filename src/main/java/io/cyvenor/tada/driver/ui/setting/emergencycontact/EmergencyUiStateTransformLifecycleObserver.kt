/*
 * Runs EmergencyUiStateTransformCollector while the lifecycle is at least state, restarting it
 * with a new instance each time.
 */
package io.cyvenor.tada.driver.ui.setting.emergencycontact

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle

class EmergencyUiStateTransformLifecycleObserver(
    private val lifecycleOwner: LifecycleOwner,
    private val state: Lifecycle.State,
    private val activity: EmergencyContactActivity
) {
    suspend fun observe() {
        // repeatOnLifecycle keeps observe suspended until the lifecycle is destroyed.
        lifecycleOwner.lifecycle.repeatOnLifecycle(state) {
            EmergencyUiStateTransformCollector(activity).collect()
        }
    }
}
