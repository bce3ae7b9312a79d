package io.cyvenor.tada.driver.ui.receiving

import kotlinx.coroutines.flow.FlowCollector

internal class ReservationRideEmitter(
    private val activity: ReceivingActivity
) : FlowCollector<UpcomingReservationUiModel?> {
    /**
     * A null value still reaches both calls: the banner gets null and the reminder check gets a
     * null targetRide.
     */
    override suspend fun emit(value: UpcomingReservationUiModel?) {
        activity.updateBannerContent(value)
        activity.rideViewModel.checkConditionForReservationRideReminder(value?.targetRide)
    }
}
