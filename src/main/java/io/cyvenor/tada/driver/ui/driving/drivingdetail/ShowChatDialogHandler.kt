/*
 * Replaces the activity's current loading dialog with a ConfirmRideDialog built from the chat
 * info. The dialog's cancel action opens the chat screen for that ride.
 */
package io.cyvenor.tada.driver.ui.driving.drivingdetail

import com.prisania.easiway.ewsharedlibrary.Models.ChatDialogCreateInfo
import io.cyvenor.tada.driver.ui.dialog.ConfirmRideDialog

internal class ShowChatDialogHandler(
    private val activity: DrivingDetailActivity,
) {
    suspend fun handle(info: ChatDialogCreateInfo) {
        val dialogParam = info.dialogParam

        // Dismisses the old dialog before the field is overwritten, because once the field points
        // to the new dialog the old one can no longer be dismissed through it.
        activity.loadingDialog?.dismiss()
        activity.loadingDialog =
            ConfirmRideDialog(
                activity,
                param =
                    dialogParam.copy(
                        onCancel = OpenChatAction(activity, info),
                    ),
            )

        if (activity.loadingDialog?.isShowing == false) {
            activity.loadingDialog?.show()
        }
    }
}
