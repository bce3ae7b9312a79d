package io.cyvenor.tada.driver.ui.setting.emergencycontact

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle

/**
 * repeatOnLifecycle suspends until the owner is destroyed, so run() does not return before then.
 */
class LifecycleCollectorScope(val owner: LifecycleOwner, val state: Lifecycle.State, val activity : EmergencyContactActivity) {

    // Restarts the collection each time the owner's lifecycle reaches the given state
    suspend fun run() {
        owner.lifecycle.repeatOnLifecycle(state) {
            EmergencyUiStateFlowCollector(activity).collect()
        }
    }
}
