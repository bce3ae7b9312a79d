/*
 * Opens the hourly rental car update screen and passes it the approved flag from the driver info.
 * As a suspend operator it is called like a function from a coroutine.
 */
package io.cyvenor.tada.driver.ui.receiving

import app.checkbooking.HourlyRentalMeResponse
import io.cyvenor.tada.driver.ui.setting.hourlyrental.HourlyRentalCarUpdateActivity

internal class HourlyRentalLaunchCoroutine(private val activity: ReceivingActivity) {
    suspend operator fun invoke(driverInfo: HourlyRentalMeResponse) {
        with(activity) {
            startActivity(HourlyRentalCarUpdateActivity.createIntent(this, driverInfo.approved))
        }
    }
}
