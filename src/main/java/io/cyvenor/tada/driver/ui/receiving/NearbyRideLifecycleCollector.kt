/*
 * Hands each nearby-ride response to a new RideRequestHandler while the owner's lifecycle is at
 * least minState.
 */
package io.cyvenor.tada.driver.ui.receiving

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.flow.collectLatest

suspend fun ReceivingActivity.collectNearbyRide(
    owner: LifecycleOwner,
    minState: Lifecycle.State,
) {
    // Suspends until the owner is destroyed, restarting collection each time minState is
    // re-entered.
    owner.lifecycle.repeatOnLifecycle(minState) {
        driverViewModel.nearbyRideResObserver.collectLatest { RideRequestHandler(this@collectNearbyRide).handle(it) }
    }
}
