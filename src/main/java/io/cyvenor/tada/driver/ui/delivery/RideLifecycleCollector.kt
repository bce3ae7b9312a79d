/*
 * Sends each current ride value to a new RideModelObserver while the owner is at least in the
 * given state. collectLatest cancels handling that is still running when a newer value arrives.
 */
package io.cyvenor.tada.driver.ui.delivery

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.flow.collectLatest

suspend fun LifecycleOwner.collectRideLifecycle(
    state: Lifecycle.State,
    activity: DeliveryActivity,
) {
    lifecycle.repeatOnLifecycle(state) {
        activity.slideViewModel.currentRide.collectLatest(RideModelObserver(activity)::onRide)
    }
}
