/*
 * Suspends until the owner's lifecycle is destroyed. It runs its block each time the lifecycle
 * reaches the given state and cancels the block when the lifecycle drops below it.
 */
package io.cyvenor.tada.driver.ui.receiving

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle

class NavigateToDrivingLauncher(
    private val lifecycleOwner: LifecycleOwner,
    private val state: Lifecycle.State,
    private val activity: ReceivingActivity
) {
    suspend operator fun invoke() {
        lifecycleOwner.lifecycle.repeatOnLifecycle(state) {
            NavigateToDrivingCollector(activity)
        }
    }
}
