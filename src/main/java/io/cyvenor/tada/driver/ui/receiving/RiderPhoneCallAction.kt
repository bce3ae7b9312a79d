/*
 * Asks receivingViewModel for the rider's phone, first turning the model's chatInfoModel into a
 * ride with RideChatModel.toRide.
 */
package io.cyvenor.tada.driver.ui.receiving

import io.cyvenor.tada.driver.model.ChatDialogModel
import io.cyvenor.tada.driver.model.RideChatModel

internal class RiderPhoneCallAction(private val activity: ReceivingActivity, private val model: ChatDialogModel) : () -> Unit {
    override fun invoke() {
        activity.receivingViewModel.getRiderPhone(RideChatModel.toRide(model.chatInfoModel))
    }
}
