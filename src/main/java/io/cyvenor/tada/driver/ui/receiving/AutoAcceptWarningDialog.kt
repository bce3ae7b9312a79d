/*
 * Builds and shows a yes/no confirmation holding the auto-accept destination warning text.
 * Choosing yes runs ChangeDispatchAction on the same activity, and no negative listener is passed.
 */
package io.cyvenor.tada.driver.ui.receiving

import io.cyvenor.tada.driver.R
import io.cyvenor.tada.driver.ui.dialog.ConfirmDialog

class AutoAcceptWarningDialog(private val activity: ReceivingActivity) {
    
    operator fun invoke() {
        // A new dialog with no title is built on every call.
        ConfirmDialog(
            context = activity,
            titleDialog = null,
            message = activity.getString(R.string.text_auto_accept_my_destination_warning),
            positiveButtonText = activity.getString(R.string.btn_yes),
            positiveListener = ChangeDispatchAction(activity),
            negativeButtonText = activity.getString(R.string.btn_no),
        ).show()
    }
}
