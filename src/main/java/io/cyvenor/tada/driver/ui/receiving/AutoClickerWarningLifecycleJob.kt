/*
 * Keeps the auto-clicker warning collection active only while the owner is at least in the given
 * state, cancelling and restarting it as the lifecycle crosses that state.
 */
package io.cyvenor.tada.driver.ui.receiving

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle

suspend fun autoClickerWarningLifecycleJob(
    lifecycleOwner: LifecycleOwner,
    state: Lifecycle.State,
    activity: ReceivingActivity
) {
    lifecycleOwner.lifecycle.repeatOnLifecycle(state) {
        autoClickerWarningCollectJob(activity)
    }
}
