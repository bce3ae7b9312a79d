/*
 * Collects restored-account popup visibility from the driver view model into an
 * AccountPopupCollector.
 */
package io.cyvenor.tada.driver.ui.receiving

class RestoredPopupCollector(private val activity: ReceivingActivity) {
    suspend fun collect() {
        activity.driverViewModel.restoredAccountPopupVisible.collect(AccountPopupCollector(activity))
    }
}
