/*
 * Callback that builds a chat screen intent for the stored info's ride ID and starts it from the
 * held activity.
 */
package io.cyvenor.tada.driver.ui.chat

import com.prisania.easiway.ewsharedlibrary.Models.ChatDialogCreateInfo

internal class ChatDialogOpenAction(
    private val activity: ChatActivity,
    private val info: ChatDialogCreateInfo
) : () -> Unit {

    override fun invoke() {
        val intent = ChatActivity.createIntent(
            activity,
            info.rideId,
        )
        activity.startActivity(intent)
    }
}
