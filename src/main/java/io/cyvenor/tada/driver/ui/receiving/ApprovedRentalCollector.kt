/*
 * Starts an hourly rental launch for each approved hourly rental response; collectLatest cancels
 * an unfinished launch when a newer response arrives.
 */
package io.cyvenor.tada.driver.ui.receiving

import kotlinx.coroutines.flow.collectLatest

internal class ApprovedRentalCollector(
    private val activity: ReceivingActivity,
) {
    suspend fun collect() {
        activity.rideViewModel.approvedHourlyRentalCarResponse.collectLatest {
            HourlyRentalLaunchCoroutine(
                activity = activity,
            ).invoke(it)
        }
    }
}
