/*
 * Collects the driver view model's daily health declaration flow while the lifecycle is at least
 * in the given state, and launches the declaration for each emitted value.
 */
package io.cyvenor.tada.driver.ui.receiving

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.flow.collectLatest

/**
 * Daily health declaration watcher.
 */
class ReceivingActivityHealthDeclarationWatcher(
    private val owner: LifecycleOwner,
    private val state: Lifecycle.State,
    private val activity: ReceivingActivity
) {
    /**
     * Suspends until the owner's lifecycle is destroyed, because repeatOnLifecycle only returns
     * then.
     */
    suspend operator fun invoke() {
        owner.lifecycle.repeatOnLifecycle(state) {
            // collectLatest restarts the block on each new value, and a fresh DeclarationLauncher
            // is built for every value.
            activity.driverViewModel.showDailyHealthDeclaration.collectLatest {
                DeclarationLauncher(activity)(it)
            }
        }
    }
}
