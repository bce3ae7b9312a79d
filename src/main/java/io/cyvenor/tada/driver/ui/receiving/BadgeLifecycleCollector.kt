/*
 * Collects the destination badge UI state only while the owner's lifecycle is at least the given
 * state. A fresh inner collector starts each time that state is re-entered and is cancelled when
 * the lifecycle drops below it.
 */
package io.cyvenor.tada.driver.ui.receiving

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.mapLatest

class BadgeLifecycleCollector(
    private val owner: LifecycleOwner,
    private val state: Lifecycle.State,
    private val activity: ReceivingActivity
) {
    suspend fun collect() {
        owner.lifecycle.repeatOnLifecycle(state = state) {
            BadgeStateCollector(activity).collect()
        }
    }

    class BadgeStateCollector(
        private val activity: ReceivingActivity
    ) {
        suspend fun collect() {
            activity.receivingViewModel.myDestinationBadgeUiState
                .mapLatest { ShowToastMapper(it)() }
                .collectLatest { DestinationOffToastHandler(activity)(it) }
        }
    }
}
