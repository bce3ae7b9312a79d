/*
 * Limits code-status collection to the owner's active lifecycle.
 */
package io.cyvenor.tada.driver.ui.driving

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle

/**
 * CodStatusFlowCollector를 Lifecycle 상태가 유지되는 동안 수집하도록 감싸는 collector
 */
suspend fun CodStatusLifecycleCollector(
    lifecycleOwner: LifecycleOwner,
    minActiveState: Lifecycle.State,
    activity: DrivingActivity,
) {
    // Collection is cancelled when the state drops below minActiveState and restarted when it
    // returns; this call suspends until the lifecycle is destroyed.
    lifecycleOwner.lifecycle.repeatOnLifecycle(minActiveState) { CodStatusFlowCollector(activity) }
}
