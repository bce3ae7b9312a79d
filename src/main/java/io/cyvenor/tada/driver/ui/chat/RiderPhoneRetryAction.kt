/*
 * Callback that re-requests the rider phone using the retryRide carried in the proxy lookup
 * result.
 */
package io.cyvenor.tada.driver.ui.chat

import ride.usecase.GetProxyPhoneUseCase

internal class RiderPhoneRetryAction(
    private val activity: ChatActivity,
    private val proxy: GetProxyPhoneUseCase.Result,
) : () -> Unit {

    override fun invoke() {
        activity.viewModel.getRiderPhone(proxy.retryRide)
    }
}
