/*
 * A callback that opens ChatActivity for the ride in the chat-dialog info;
 * ChatDialogRequestHandler sets it as the dialog's cancel action.
 */
package io.cyvenor.tada.driver.ui.delivery

import com.prisania.easiway.ewsharedlibrary.Models.ChatDialogCreateInfo
import io.cyvenor.tada.driver.ui.chat.ChatActivity

internal class OpenChatAction(
    private val activity: DeliveryActivity,
    private val info: ChatDialogCreateInfo
) : () -> Unit {
    override fun invoke() {
        activity.startActivity(
            ChatActivity.createIntent(activity, info.rideId)
        )
    }
}
