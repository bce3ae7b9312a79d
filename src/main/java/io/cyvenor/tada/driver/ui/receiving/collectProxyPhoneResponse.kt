/*
 * Passes every proxy-phone response from the ride view model to a call-warning collector.
 */
package io.cyvenor.tada.driver.ui.receiving

suspend fun ReceivingActivity.collectProxyPhoneResponse(activity: ReceivingActivity) {
    rideViewModel.proxyPhoneResponse
        .collect(CallWarningCollector(activity))
}
