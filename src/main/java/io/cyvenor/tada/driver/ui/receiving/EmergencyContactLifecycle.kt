/*
 * Runs emergencyContactCollector for the activity while the owner's lifecycle is at least the
 * given state, and restarts it each time that state is reached again.
 */
package io.cyvenor.tada.driver.ui.receiving

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle

class EmergencyContactLifecycle(
    private val owner: LifecycleOwner,
    private val state: Lifecycle.State,
    private val activity: ReceivingActivity
) {
    suspend fun observe() {
        owner.lifecycle.repeatOnLifecycle(state) {
            emergencyContactCollector(activity)
        }
    }
}
