/*
 * Runs the auto-accept collector while the receiver's lifecycle is at least the given state,
 * cancels it below that state and restarts it when the state returns.
 */
package io.cyvenor.tada.driver.ui.driving

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle

suspend fun LifecycleOwner.autoAcceptLifecycleCoroutine(
    state: Lifecycle.State,
    activity: DrivingActivity
) {
    this@autoAcceptLifecycleCoroutine.lifecycle.repeatOnLifecycle(state) {
        activity.autoAcceptCollector()
    }
}
