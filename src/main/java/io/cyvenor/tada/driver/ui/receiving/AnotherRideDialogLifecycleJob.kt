/*
 * Runs the another-ride dialog collection only while the owner is at least in the given state;
 * repeatOnLifecycle cancels it below that state and restarts it on return.
 */
package io.cyvenor.tada.driver.ui.receiving

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle

suspend fun anotherRideDialogLifecycleJob(
    lifecycleOwner: LifecycleOwner,
    state: Lifecycle.State,
    activity: ReceivingActivity
) {
    lifecycleOwner.lifecycle.repeatOnLifecycle(state) {
        anotherRideDialogCollectJob(activity)
    }
}
