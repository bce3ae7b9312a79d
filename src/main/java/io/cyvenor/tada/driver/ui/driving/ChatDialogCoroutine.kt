/*
 * Builds a ConfirmRideDialog from the parameters in the ChatDialogCreateInfo, with onConfirm
 * replaced by an action that opens chat for that ride. It stores the dialog in the activity's
 * ridePopupDialog and then shows it.
 */
package io.cyvenor.tada.driver.ui.driving

import android.app.Dialog
import com.prisania.easiway.ewsharedlibrary.Models.ChatDialogCreateInfo
import io.cyvenor.tada.driver.ui.dialog.ConfirmRideDialog

internal class ChatDialogCoroutine(
    private val activity: DrivingActivity
) : suspend (ChatDialogCreateInfo) -> Unit {

    override suspend fun invoke(info: ChatDialogCreateInfo) {
        val param = info.dialogParam

        activity.ridePopupDialog = (ConfirmRideDialog(
            activity,
            param.copy(
                onConfirm = OpenChatAction(
                    activity,
                    info
                )
            )
        ))

        val dialog: Dialog? = activity.ridePopupDialog
        // The dialog is read back from the activity field, and show() runs only when it is
        // non-null and not already on screen.
        if (dialog != null && dialog.isShowing.not()) {
            activity.ridePopupDialog?.show()
        }
    }
}
