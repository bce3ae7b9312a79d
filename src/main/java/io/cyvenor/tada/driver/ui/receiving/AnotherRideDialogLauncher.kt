/*
 * Keeps the another-ride dialog collection running only while owner's lifecycle is at least state.
 * It is cancelled below that state and restarted on return.
 */
package io.cyvenor.tada.driver.ui.receiving

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle

internal suspend fun AnotherRideDialogLauncher(
    owner: LifecycleOwner,
    state: Lifecycle.State,
    activity: ReceivingActivity,
) = owner.lifecycle.repeatOnLifecycle(state) {
    AnotherRideDialogFlowCollect(activity)
}
