package io.cyvenor.tada.driver.ui.delivery

import com.prisania.easiway.ewsharedlibrary.Models.ChatDialogCreateInfo
import io.cyvenor.tada.driver.ui.chat.ChatActivity
import io.cyvenor.tada.driver.ui.dialog.ConfirmRideDialog

/**
 * Shows the dialog of a rider's chat message over the delivery form, as [ChatDialogRequestHandler]
 * does over the delivery screen; its cancel button opens the ride's chat.
 */
internal class ChatDialogInfoHandler(
    private val activity: DeliveryConfirmFormActivity
) : suspend (ChatDialogCreateInfo) -> Unit {
    override suspend fun invoke(info: ChatDialogCreateInfo) {
        val param = info.dialogParam.copy(
            onCancel = { activity.startActivity(ChatActivity.createIntent(activity, info.rideId)) }
        )
        ConfirmRideDialog(activity, param).show()
    }
}
