/*
 * Ignores the emitted status value and re-fetches the ride by its fixed id whenever any status
 * arrives.
 */
package io.cyvenor.tada.driver.ui.pelletor.detail

import io.cyvenor.tada.driver.model.RideStatus

import kotlinx.coroutines.flow.FlowCollector

internal class RideStatusCollector(private val viewModel: PelleTorDetailViewModel, private val rideId: String) : FlowCollector<RideStatus> {
    override suspend fun emit(value: RideStatus) {
        viewModel.fetchRide(rideId)
    }
}
