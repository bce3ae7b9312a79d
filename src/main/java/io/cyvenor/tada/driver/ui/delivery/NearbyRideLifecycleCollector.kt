/*
 * Runs the nearby-ride response flow through a new NearbyRequestsObserver only while the owner is
 * at least in the given state, and restarts collection when it returns.
 */
package io.cyvenor.tada.driver.ui.delivery

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.flow.collectLatest

suspend fun LifecycleOwner.collectNearbyRideLifecycle(
    state: Lifecycle.State,
    activity: DeliveryActivity,
) {
    lifecycle.repeatOnLifecycle(state) {
        activity.ridesViewModel.nearbyRideResObserver.collectLatest(NearbyRequestsObserver(activity)::onResponse)
    }
}
