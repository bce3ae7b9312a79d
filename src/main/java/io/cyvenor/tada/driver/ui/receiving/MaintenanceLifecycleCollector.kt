/*
 * Runs maintenance-state collection while the lifecycle is at least the given state, cancelling it
 * below that state and restarting it on return.
 */
package io.cyvenor.tada.driver.ui.receiving

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle

suspend fun MaintenanceLifecycleCollector(
    lifecycleOwner: LifecycleOwner,
    state: Lifecycle.State,
    activity: ReceivingActivity
) {
    lifecycleOwner.lifecycle.repeatOnLifecycle(state) {
        MaintenanceUiCollector(activity)
    }
}
