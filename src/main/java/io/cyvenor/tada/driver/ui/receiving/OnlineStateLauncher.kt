/*
 * Collects the driver online state flow into a new OnlineStateCollector each time the lifecycle
 * reaches the given state. Collection is cancelled when the lifecycle falls below that state.
 */
package io.cyvenor.tada.driver.ui.receiving

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle

class OnlineStateLauncher(
    private val lifecycleOwner: LifecycleOwner,
    private val state: Lifecycle.State,
    private val activity: ReceivingActivity
) {
    suspend operator fun invoke() {
        lifecycleOwner.lifecycle.repeatOnLifecycle(state) {
            activity.driverViewModel.onlineStateFlow.collect(OnlineStateCollector(activity))
        }
    }
}
