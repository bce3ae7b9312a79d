/*
 * Collects upcoming reservation rides only while the lifecycle is at least the given state,
 * cancelling below it and restarting when it returns.
 */
package io.cyvenor.tada.driver.ui.receiving

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle

suspend fun UpcomingRideLifecycleCollector(
    lifecycleOwner: LifecycleOwner,
    state: Lifecycle.State,
    activity: ReceivingActivity
) {
    lifecycleOwner.lifecycle.repeatOnLifecycle(state) {
        UpcomingRideCollector(activity)
    }
}
