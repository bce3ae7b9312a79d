/*
 * Serves as the confirm action of the chat dialog. When invoked, it starts ChatActivity from the
 * driving activity for the ride id held in the ChatDialogCreateInfo.
 */
package io.cyvenor.tada.driver.ui.driving

import com.prisania.easiway.ewsharedlibrary.Models.ChatDialogCreateInfo
import io.cyvenor.tada.driver.ui.chat.ChatActivity

internal class OpenChatAction(
    private val activity: DrivingActivity,
    private val info: ChatDialogCreateInfo
) : () -> Unit {

    override fun invoke() {
        val intent = ChatActivity.createIntent(
            activity,
            info.rideId
        )
        activity.startActivity(intent)
    }
}
