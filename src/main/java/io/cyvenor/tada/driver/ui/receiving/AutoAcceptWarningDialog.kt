package io.cyvenor.tada.driver.ui.receiving

import io.cyvenor.tada.driver.R
import io.cyvenor.tada.driver.ui.component.DialogVariant
import io.cyvenor.tada.driver.ui.dialog.ConfirmDialog

class AutoAcceptWarningDialog(private val activity: ReceivingActivity) {
    
    /**
     * Only the yes button changes dispatch through ChangeDispatchAction; the no button gets no
     * listener here.
     */
    operator fun invoke() {
        ConfirmDialog(
            context = activity,
            content = activity.getString(R.string.text_auto_accept_my_destination_warning),
            positiveStr = activity.getString(R.string.btn_yes),
            positiveClickListener = ChangeDispatchAction(activity),
            negativeStr = activity.getString(R.string.btn_no),
            dialogVariant = DialogVariant.Secondary
        ).show()
    }
}
