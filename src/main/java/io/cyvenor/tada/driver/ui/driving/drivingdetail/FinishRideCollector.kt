/*
 * Hands each finishRide value to a FinishRideHandler, cancelling unfinished handling when a newer
 * value arrives.
 */
package io.cyvenor.tada.driver.ui.driving.drivingdetail

import kotlinx.coroutines.flow.collectLatest

class FinishRideCollector(private val activity: DrivingDetailActivity) {
    suspend fun collect() {
        activity.viewModel.finishRide.collectLatest(FinishRideHandler(activity)::handle)
    }
}
