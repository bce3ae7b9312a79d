/*
 * Groups a target ride with its timer state and an optional tooltip message.
 */
package io.cyvenor.tada.driver.ui.receiving

import io.cyvenor.tada.driver.model.response.RideModel

data class UpcomingReservationRideUiModel (
    val targetRide: RideModel,
    val timer: TimerState,
    val tooltip: ReceivingMessage?
)
