/*
 * Keeps ProxyPhoneErrorCollector active only while the owner's lifecycle is at least state, and
 * cancels it when the lifecycle drops lower.
 */
package io.cyvenor.tada.driver.ui.driving.drivingdetail

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle

class ProxyPhoneErrorWatcher(
    private val owner: LifecycleOwner,
    private val state: Lifecycle.State,
    private val activity: DrivingDetailActivity
) {
    /**
     * Suspends until the lifecycle is destroyed. Values emitted while collection is cancelled
     * reach it only if the flow replays them.
     */
    suspend fun watch() {
        // Restarts collection each time the lifecycle reaches the given state
        owner.lifecycle.repeatOnLifecycle(state = state) {
            ProxyPhoneErrorCollector(activity).collect()
        }
    }
}
