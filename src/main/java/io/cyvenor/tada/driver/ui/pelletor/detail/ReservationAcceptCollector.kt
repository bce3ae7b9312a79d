/*
 * Forwards each reservation-accept event to the activity's rideActionHandler, with no lifecycle
 * state gating the collection.
 */
package io.cyvenor.tada.driver.ui.pelletor.detail

import kotlinx.coroutines.flow.collectLatest

internal class ReservationAcceptCollector(
    private val activity: PelleTorDetailActivity,
) {
    suspend fun run() {
        val reservationAcceptEventFlow = activity.viewModel.reservationAcceptEvent
        reservationAcceptEventFlow.collectLatest { activity.rideActionHandler(it) }
    }
}
