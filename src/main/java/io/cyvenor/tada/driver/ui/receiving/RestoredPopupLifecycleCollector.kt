/*
 * Runs RestoredPopupCollector while the lifecycle is at least the given state. Collection is
 * cancelled below that state and restarted with a new collector when the lifecycle returns to it.
 */
package io.cyvenor.tada.driver.ui.receiving

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle

class RestoredPopupLifecycleCollector(
    private val lifecycleOwner: LifecycleOwner,
    private val state: Lifecycle.State,
    private val activity: ReceivingActivity,
) {
    suspend fun collect() {
        lifecycleOwner.lifecycle.repeatOnLifecycle(state) {
            RestoredPopupCollector(activity).collect()
        }
    }
}
