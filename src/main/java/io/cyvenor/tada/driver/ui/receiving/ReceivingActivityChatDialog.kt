package io.cyvenor.tada.driver.ui.receiving

import io.cyvenor.tada.driver.model.ChatDialogModel
import io.cyvenor.tada.driver.model.RideChatModel

fun ReceivingActivity.popChatDialog(model: ChatDialogModel) {
    // A missing rider rating is passed as "0".
    val chatDialog = ChatWithRiderDialog.newInstance(
        model.chatInfoModel.riderPhotoUrl,
        model.chatInfoModel.riderName,
        model.chatInfoModel.riderRating ?: "0",
        model.chatInfoModel.pickupAddress,
        model.chatInfoModel.requestTime,
        {},
        {
            // Once the call is confirmed, fetch the rider's phone number for this ride
            requestRiderCall(model.chatInfoModel) {
                rideViewModel.getRiderPhone(RideChatModel.toRide(model.chatInfoModel))
            }
        }
    )

    chatDialog.show(supportFragmentManager, null)
}
