/*
 * Hands every proxyPhoneErrorPopup value to RiderPhoneCollector, with no lifecycle gating of its
 * own.
 */
package io.cyvenor.tada.driver.ui.chat

class ProxyPhoneErrorPopupCollectJob(
    private val activity: ChatActivity
) {
    suspend fun run() {
        activity.viewModel.proxyPhoneErrorPopup.collect(
            RiderPhoneCollector(activity)
        )
    }
}
