/*
 * Closes the chat screen when the ride is expired or was cancelled by the user, company, accident
 * or driver; any other status leaves it open.
 */
package io.cyvenor.tada.driver.ui.chat

import io.cyvenor.tada.driver.model.RideStatus

internal class RideStatusCollector(
    private val activity: ChatActivity,
) {
    fun onRideStatusChanged(status: RideStatus) {
        when (status) {
            RideStatus.EXPIRED,
            RideStatus.USER_CANCELED,
            RideStatus.COMPANY_CANCELED,
            RideStatus.ACCIDENT_CANCELED,
            RideStatus.DRIVER_CANCELED -> activity.finish()

            else -> {}
        }
    }
}
