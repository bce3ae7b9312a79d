/*
 * Sends showProxyPhoneLoadingIndicator values to a VisibilityCollector in order, using plain
 * collect rather than collectLatest.
 */
package io.cyvenor.tada.driver.ui.driving.drivingdetail

class ProxyPhoneLoadingCollector(private val activity: DrivingDetailActivity) {
    suspend fun collect() {
        activity.viewModel.showProxyPhoneLoadingIndicator.collect(VisibilityCollector(activity))
    }
}
