/*
 * Starts the chat screen for the ride in info. ShowChatDialogHandler sets this action as the
 * confirm dialog's onCancel, so cancelling that dialog opens the chat.
 */
package io.cyvenor.tada.driver.ui.driving.drivingdetail

import com.prisania.easiway.ewsharedlibrary.Models.ChatDialogCreateInfo
import io.cyvenor.tada.driver.ui.chat.ChatActivity

internal class OpenChatAction(
    private val activity: DrivingDetailActivity,
    private val info: ChatDialogCreateInfo,
) : () -> Unit {
    override fun invoke() {
        val intent = ChatActivity.createIntent(activity, info.rideId)
        activity.startActivity(intent)
    }
}
