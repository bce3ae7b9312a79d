/*
 * Collects swipe-button state only while the owner is at least in the given lifecycle state,
 * restarting it on each re-entry.
 */
package io.cyvenor.tada.driver.ui.driving

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle

suspend fun SwipeButtonLifecycleLauncher(lifecycleOwner: LifecycleOwner, state: Lifecycle.State, activity: DrivingActivity) {
    lifecycleOwner.lifecycle.repeatOnLifecycle(state) {
        SwipeButtonStateCollector(activity)
    }
}
