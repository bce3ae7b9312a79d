/*
 * Shows a ride confirmation dialog from the info's dialog parameters, replacing only the cancel
 * handler so that cancelling opens the chat screen for that ride.
 */
package io.cyvenor.tada.driver.ui.chat

import com.prisania.easiway.ewsharedlibrary.Models.ChatDialogCreateInfo
import io.cyvenor.tada.driver.ui.dialog.ConfirmRideDialog

internal class ChatDialogCoroutine(private val activity: ChatActivity) {

    fun run(info: ChatDialogCreateInfo) {
        ConfirmRideDialog(
            activity,
            info.dialogParam.copy(
                onCancel = ChatDialogOpenAction(activity, info)
            )
        ).show()
    }
}
