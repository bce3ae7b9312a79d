/*
 * For each upcoming reservation value, refreshes the banner, then checks the reminder condition; a
 * null value reaches both calls as null.
 */
package io.cyvenor.tada.driver.ui.receiving

import kotlinx.coroutines.flow.FlowCollector

internal class ReservationRideEmitter(
    private val activity: ReceivingActivity
) : FlowCollector<UpcomingReservationRideUiModel?> {
    override suspend fun emit(value: UpcomingReservationRideUiModel?) {
        activity.updateBannerContent(value)
        activity.rideViewModel.checkConditionForReservationRideReminder(value?.targetRide)
    }
}
