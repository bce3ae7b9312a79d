/*
 * Passes each value of the driver view model's daily health declaration flow to the activity for
 * scheduling. Collection runs only while the owner's lifecycle is at least the given state and
 * restarts whenever that state is re-entered.
 */
package io.cyvenor.tada.driver.ui.receiving

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.flow.collectLatest

class HealthLifecycleCollector(
    private val owner: LifecycleOwner,
    private val state: Lifecycle.State,
    private val activity: ReceivingActivity
) {
    suspend fun collect() {
        owner.lifecycle.repeatOnLifecycle(state = state) {
            HealthStateCollector(activity).collect()
        }
    }

    class HealthStateCollector(
        private val activity: ReceivingActivity
    ) {

        suspend fun collect() {
            activity.driverViewModel.startDailyHealthDeclarationWorker
                .collectLatest { activity.scheduleHealthDeclaration(it) }
        }
    }
}
