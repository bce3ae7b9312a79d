/*
 * Each time the lifecycle reaches the given state, calls OnlineStateCollector with the activity.
 * repeatOnLifecycle cancels that block whenever the lifecycle drops below the state.
 */
package io.cyvenor.tada.driver.ui.driving

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle

suspend fun LifecycleOwner.repeatOnLifecycleCollector(
    state: Lifecycle.State,
    activity: DrivingActivity
) {
    lifecycle.repeatOnLifecycle(state) {
        OnlineStateCollector(activity)
    }
}
