/*
 * Runs a new MyBadgeUiStateCollector each time the lifecycle reaches the given state. That
 * collection is cancelled whenever the lifecycle drops below that state.
 */
package io.cyvenor.tada.driver.ui.receiving

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle

class MyBadgeLifecycleCollector(
    private val lifecycleOwner: LifecycleOwner,
    private val state: Lifecycle.State,
    private val activity: ReceivingActivity,
) {
    suspend fun collect() {
        // repeatOnLifecycle suspends until the lifecycle is destroyed, so collect does not return
        // earlier.
        lifecycleOwner.lifecycle.repeatOnLifecycle(state) {
            MyBadgeUiStateCollector(activity).collect()
        }
    }
}
