/*
 * Feeds rideViewModel's emergencyContactDialogVisible to an EmergencyContactDialogShower only
 * while owner's lifecycle is at least state.
 */
package io.cyvenor.tada.driver.ui.receiving

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle

internal suspend fun EmergencyContactDialogLauncher(
    owner: LifecycleOwner,
    state: Lifecycle.State,
    activity: ReceivingActivity,
) = owner.lifecycle.repeatOnLifecycle(state) {
    // Each restart after the lifecycle returns to state builds a new shower.
    activity.rideViewModel.emergencyContactDialogVisible.collect(EmergencyContactDialogShower(activity))
}
