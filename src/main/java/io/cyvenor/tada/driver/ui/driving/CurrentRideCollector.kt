/*
 * Passes each current ride from the view model, together with this activity, to RideUpdateHandler.
 */
package io.cyvenor.tada.driver.ui.driving

import kotlinx.coroutines.flow.collectLatest

suspend fun DrivingActivity.currentRideCollector() =
    this.drivingViewModel.currentRide.collectLatest { RideUpdateHandler(this, it) }
