/*
 * Callback that opens the ride chat for the captured ride. It hands the chat a RideChatCallAction,
 * so calling from the chat requests that ride's rider phone.
 */
package io.cyvenor.tada.driver.ui.receiving

import io.cyvenor.tada.driver.model.RideChatModel
import io.cyvenor.tada.driver.model.response.RideModel

internal class RideChatAction(
    private val activity: ReceivingActivity,
    private val model: RideModel
) : Function0<Unit> {

    override fun invoke() {
        openRideChat()
    }

    private fun openRideChat() {
        activity.openChat(RideChatModel.fromRide(model), RideChatCallAction(activity, model))
    }

}
