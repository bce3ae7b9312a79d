/*
 * Collects the destination badge state while the owner's lifecycle is at least the given state,
 * passing each value through BadgeStateMapper to BadgeStateConsumer.
 */
package io.cyvenor.tada.driver.ui.receiving

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.mapLatest

class LifecycleCollector(
    private val owner: LifecycleOwner,
    private val state: Lifecycle.State,
    private val activity: ReceivingActivity,
) {
    suspend fun collect() {
        // Suspends until the lifecycle is destroyed and restarts the collection each time the
        // state is entered again.
        owner.lifecycle.repeatOnLifecycle(state) {
            activity.receivingViewModel.myDestinationBadgeUiState
                .mapLatest(BadgeStateMapper())
                .collectLatest(BadgeStateConsumer(activity))
        }
    }
}
