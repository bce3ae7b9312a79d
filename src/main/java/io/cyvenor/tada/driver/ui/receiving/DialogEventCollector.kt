/*
 * Turns each emitted dialog state into an outlined message dialog, using the state's string
 * resources for the title and buttons and its message as the body.
 */
package io.cyvenor.tada.driver.ui.receiving

import io.cyvenor.tada.driver.ui.component.DialogVariant
import io.cyvenor.tada.driver.ui.dialog.MessageDialog

import kotlinx.coroutines.flow.FlowCollector

/** 콜 다이얼로그 처리 */
class DialogEventCollector(private val activity: ReceivingActivity) :
    FlowCollector<ReceivingDialogState> {
    /**
     * Each emission shows a new dialog. Only the positive button has a listener here, and it
     * passes value.ride to the receiving view model's onCallButtonClicked.
     */
    override suspend fun emit(value: ReceivingDialogState) {
        MessageDialog(
            activity,
            activity.getString(value.titleRes),
            value.message,
            positiveButton = activity.getString(value.positiveRes),
            negativeButton = activity.getString(value.negativeRes),
            positiveOnClickListener = {
                activity.receivingViewModel.onCallButtonClicked(value.ride)
            },
            dialogVariant = DialogVariant.Outlined
        ).show()
    }
}
