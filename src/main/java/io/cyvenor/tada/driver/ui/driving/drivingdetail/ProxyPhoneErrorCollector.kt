/*
 * Sends proxyPhoneErrorPopup values to a RideModelCollector one at a time, never cancelling
 * earlier handling.
 */
package io.cyvenor.tada.driver.ui.driving.drivingdetail

class ProxyPhoneErrorCollector(private val activity: DrivingDetailActivity) {
    suspend fun collect() {
        activity.viewModel.proxyPhoneErrorPopup.collect(RideModelCollector(activity))
    }
}
