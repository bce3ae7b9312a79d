/*
 * Runs SplashInitDataCollector with the activity whenever the lifecycle reaches the given state,
 * cancelling it below that state and restarting on return.
 */
package io.cyvenor.tada.driver.ui.receiving

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle

suspend fun ReservationLifecycleCollector(
    lifecycleOwner: LifecycleOwner,
    state: Lifecycle.State,
    activity: ReceivingActivity
) {
    lifecycleOwner.lifecycle.repeatOnLifecycle(state = state) {
        SplashInitDataCollector(activity)
    }
}
