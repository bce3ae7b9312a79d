/*
 * Collects nearby ride responses only while the owner is at least in the given state, and starts
 * again each time it re-enters that state. Each value constructs a NearbyRideRequestsHandler with
 * the activity.
 */
package io.cyvenor.tada.driver.ui.driving

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.flow.collectLatest

suspend fun observeNearbyRides(owner: LifecycleOwner, state: Lifecycle.State, activity: DrivingActivity) {
    owner.lifecycle.repeatOnLifecycle(state){
        activity.run {
            rideViewModel.nearbyRideResObserver.collectLatest { NearbyRideRequestsHandler(activity, it) }
        }
    }
}
