/*
 * Collects accident-guidelines events only while the owner is at least in the given lifecycle
 * state.
 */
package io.cyvenor.tada.driver.ui.driving

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle

suspend fun AccidentGuidelinesLifecycleLauncher(owner: LifecycleOwner, state: Lifecycle.State, activity: DrivingActivity) {
    // repeatOnLifecycle restarts collection on each re-entry and suspends until the lifecycle is
    // destroyed.
    owner.lifecycle.repeatOnLifecycle(state) {
        AccidentGuidelinesCollector(activity)
    }
}
