/*
 * Passes each nearby-ride result to a new handler; collectLatest cancels unfinished handling when
 * a newer result arrives.
 */
package io.cyvenor.tada.driver.ui.receiving

import kotlinx.coroutines.flow.collectLatest

class NearbyRideCollector(private val activity: ReceivingActivity) {

    suspend fun collect() = activity.driverViewModel.nearbyRideResObserver.collectLatest {
        RideRequestHandler(activity).handle(it)
    }
}
