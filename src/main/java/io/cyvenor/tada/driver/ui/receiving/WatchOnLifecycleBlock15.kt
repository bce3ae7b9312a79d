/*
 * Launches a coroutine that collects the driver view model's onlineStateFlow into an
 * OnlineStateCollector for the activity. Collection restarts whenever the owner reaches the given
 * state and stops below it.
 */
package io.cyvenor.tada.driver.ui.receiving

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

fun CoroutineScope.WatchOnLifecycleBlock15(owner: LifecycleOwner, state: Lifecycle.State, activity: ReceivingActivity) {
    launch {
        owner.lifecycle.repeatOnLifecycle(state) {
            activity.driverViewModel.onlineStateFlow.collect(io.cyvenor.tada.driver.ui.receiving.OnlineStateCollector(activity))
        }
    }
}
