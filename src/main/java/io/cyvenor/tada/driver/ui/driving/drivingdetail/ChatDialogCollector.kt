/*
 * Shows a confirmation dialog for a chat request, built from the model's name, date and message;
 * confirming it opens that model's chat.
 */
package io.cyvenor.tada.driver.ui.driving.drivingdetail

import io.cyvenor.tada.driver.model.ChatDialogModel
import io.cyvenor.tada.driver.ui.dialog.ConfirmRideDialog

class ChatDialogCollector(
    private val activity: DrivingDetailActivity
) {
    fun collect(model: ChatDialogModel) {
        activity.apply {
            // The activity keeps one dialog in loadingDialog, so the previous dialog is dismissed
            // before being replaced, leaving at most one on screen when models arrive in quick
            // succession.
            loadingDialog?.dismiss()
            loadingDialog =
                ConfirmRideDialog(
                    context,
                    ConfirmRideDialog.Param(
                        model.chatInfoModel.rideType,
                        model.nameString,
                        model.dateString,
                        model.messageString,
                        model.isLocalizedMessage,
                        onConfirm = OpenChatInfoAction(activity, model)
                    )
                )
            if (loadingDialog?.isShowing == false) {
                loadingDialog?.show()
            }
        }
    }
}
