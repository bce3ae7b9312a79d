/*
 * Feeds warning log ids to a MessageCollector while the owner is at least in the given state,
 * restarting collection on each re-entry.
 */
package io.cyvenor.tada.driver.ui.driving

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle

suspend fun DrivingActivity.watchWarningLogId(owner: LifecycleOwner, state: Lifecycle.State, activity: DrivingActivity) = owner.lifecycle.repeatOnLifecycle(state) {
    activity.drivingViewModel.warningLogId.collect(MessageCollector(activity))
}
