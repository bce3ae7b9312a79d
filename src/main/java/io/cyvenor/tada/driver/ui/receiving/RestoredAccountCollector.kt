/*
 * Passes every value of the view model's restoredAccountPopupVisible flow to a new
 * RestoredAccountPopupShower for the activity.
 */
package io.cyvenor.tada.driver.ui.receiving

import kotlinx.coroutines.CoroutineScope

class RestoredAccountCollector(private val activity: ReceivingActivity) {
    suspend fun collect(scope: CoroutineScope) {
        activity.driverViewModel.restoredAccountPopupVisible.collect(
            RestoredAccountPopupShower(activity)
        )
    }
}
