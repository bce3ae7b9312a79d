/*
 * Suspends for the Retry result's remainMilliSeconds, then calls getAdvBookingCountJob again.
 */
package io.cyvenor.tada.driver.ui.receiving

import kotlinx.coroutines.delay
import ride.usecase.ReservationJobCount

suspend fun ReceivingActViewModel.advBookingRemainDelay(reservationResult: ReservationJobCount.ReservationJobCountResult) {
    // Any result other than Retry makes this cast throw ClassCastException.
    val result = reservationResult as ReservationJobCount.ReservationJobCountResult.Retry
    delay(result.remainMilliSeconds)
    getAdvBookingCountJob()
}
