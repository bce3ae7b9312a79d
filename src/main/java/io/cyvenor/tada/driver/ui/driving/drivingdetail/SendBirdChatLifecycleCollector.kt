/*
 * Collects CollectSendBirdChatDialog while the lifecycle is at least the given state. It is
 * cancelled below that state and restarted on re-entry.
 */
package io.cyvenor.tada.driver.ui.driving.drivingdetail

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle

internal class SendBirdChatLifecycleCollector(
    private val lifecycleOwner: LifecycleOwner,
    private val state: Lifecycle.State,
    private val activity: DrivingDetailActivity,
) {
    suspend fun collect() {
        // Suspends until the lifecycle is destroyed, so the caller must launch collect() in its
        // own coroutine.
        lifecycleOwner.lifecycle.repeatOnLifecycle(state) {
            with(CollectSendBirdChatDialog(activity)) {
                collect()
            }
        }
    }
}
