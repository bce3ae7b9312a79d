/*
 * Runs a DrivingActivity.DropOffTimerCollector each time the owner's lifecycle reaches
 * minActiveState.
 */
package io.cyvenor.tada.driver.ui.driving

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle

/** DropOffTimerCollector를 Lifecycle 상태가 유지되는 동안 수집하도록 감싸는 collector */
suspend fun DropOffTimerLifecycleCollector(
    lifecycleOwner: LifecycleOwner,
    minActiveState: Lifecycle.State,
    activity: DrivingActivity,
) {
    // The block runs again on every restart and builds a new collector instance each time, so each
    // active period gets its own.
    lifecycleOwner.lifecycle.repeatOnLifecycle(minActiveState) { DrivingActivity.DropOffTimerCollector(activity).collect() }
}
