/*
 * Callback that opens chat for the result's retry ride. It passes a RiderChatCallAction, so
 * calling from the chat re-requests that ride's rider phone.
 */
package io.cyvenor.tada.driver.ui.receiving

import io.cyvenor.tada.driver.model.RideChatModel
import ride.usecase.GetProxyPhoneUseCase

internal class RiderChatAction(
    private val activity: ReceivingActivity,
    private val result: GetProxyPhoneUseCase.Result
) : Function0<Unit> {

    override fun invoke() {
        openRiderChat()
    }

    private fun openRiderChat() {
        activity.openChat(RideChatModel.fromRide(result.retryRide), RiderChatCallAction(activity, result))
    }

}
