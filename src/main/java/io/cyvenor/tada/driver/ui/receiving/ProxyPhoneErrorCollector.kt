/*
 * Sends proxy phone error popup events from the receiving view model to a
 * ReceivingActivityRideRetryCollector. The call suspends while collection runs.
 */
package io.cyvenor.tada.driver.ui.receiving

import kotlinx.coroutines.CoroutineScope

class ProxyPhoneErrorCollector(
    private val activity: ReceivingActivity
) {
    suspend operator fun invoke(scope: CoroutineScope) {
        activity.receivingViewModel.proxyPhoneErrorPopup.collect(
            ReceivingActivityRideRetryCollector(activity)
        )
    }
}
