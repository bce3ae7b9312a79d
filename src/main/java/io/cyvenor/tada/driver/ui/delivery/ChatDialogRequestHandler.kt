/*
 * Builds a ConfirmRideDialog from a chat request, stores it as the activity's current dialog and
 * shows it; its cancel callback opens the chat for that ride.
 */
package io.cyvenor.tada.driver.ui.delivery

import com.prisania.easiway.ewsharedlibrary.Models.ChatDialogCreateInfo
import io.cyvenor.tada.driver.ui.dialog.ConfirmRideDialog

internal class ChatDialogRequestHandler(
    private val activity: DeliveryActivity
) {
    suspend fun handle(info: ChatDialogCreateInfo) {
        // copy keeps every incoming dialog parameter and replaces only onCancel.
        val param = info.dialogParam.copy(
            onCancel = OpenChatAction(activity, info)
        )
        activity.currentDialog = ConfirmRideDialog(activity, param)
        // show runs only when isShowing reports false; a null currentDialog skips it.
        if (activity.currentDialog?.isShowing == false) {
            activity.currentDialog?.show()
        }
    }
}
