/*
 * Retry callback that, instead of calling, builds a chat model from the proxy result's retryRide
 * and opens that chat on the activity.
 */
package io.cyvenor.tada.driver.ui.driving.drivingdetail

import io.cyvenor.tada.driver.model.RideChatModel
import ride.usecase.GetProxyPhoneUseCase

class RetryChatAction(
    private val activity: DrivingDetailActivity,
    private val proxy: GetProxyPhoneUseCase.Result
) : () -> Unit {
    override fun invoke() {
        activity.openChat(
            RideChatModel.fromRide(
                proxy.retryRide
            )
        )
    }
}
