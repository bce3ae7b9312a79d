/*
 * Suspends for the Notify result's retryMilliSeconds, then calls getAdvBookingCountJob again.
 */
package io.cyvenor.tada.driver.ui.receiving

import kotlinx.coroutines.delay
import ride.usecase.ReservationJobCount

suspend fun ReceivingActViewModel.advBookingRetryDelay(reservationResult: ReservationJobCount.ReservationJobCountResult) {
    // Passing anything but Notify makes this cast throw ClassCastException.
    val result = reservationResult as ReservationJobCount.ReservationJobCountResult.Notify
    delay(result.retryMilliSeconds)
    getAdvBookingCountJob()
}
