/*
 * Sends each upcoming reservation ride from the driver view model to ReservationRideEmitter.
 */
package io.cyvenor.tada.driver.ui.receiving

suspend fun UpcomingRideCollector(activity: ReceivingActivity) {
    activity.driverViewModel.upcomingReservationRide.collect(
        ReservationRideEmitter(activity)
    )
}
