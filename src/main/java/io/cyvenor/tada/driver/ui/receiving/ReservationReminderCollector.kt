/*
 * For each emitted reminder, updates the banner first and then passes the reminder's target ride
 * to the view model check. The ride is null when the reminder is null.
 */
package io.cyvenor.tada.driver.ui.receiving

import kotlinx.coroutines.flow.FlowCollector

class ReservationReminderCollector(
    private val activity: ReceivingActivity
) : FlowCollector<ReservationReminder?> {
    override suspend fun emit(value: ReservationReminder?) {
        activity.updateBanner(value)
        activity.receivingViewModel.checkConditionForReservationRideReminder(value?.targetRide)
    }
}
