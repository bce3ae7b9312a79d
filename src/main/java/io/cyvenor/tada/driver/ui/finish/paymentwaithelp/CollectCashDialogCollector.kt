/*
 * Turns each CollectCashUiEvent from a flow into a confirmation dialog whose title and message
 * come from the event's string resources.
 */
package io.cyvenor.tada.driver.ui.finish.paymentwaithelp

import io.cyvenor.tada.driver.R
import io.cyvenor.tada.driver.ui.component.ButtonStyle
import io.cyvenor.tada.driver.ui.dialog.MessageDialog
import kotlinx.coroutines.flow.FlowCollector

/**
 * Asks the driver to confirm the cash collection; confirming hands off to the view model.
 */
class CollectCashDialogCollector(
    private val activity: PaymentWaitHelpActivity,
) : FlowCollector<CollectCashUiEvent> {
    /**
     * Each emitted event builds a new dialog. Only the positive button gets a listener here.
     */
    override suspend fun emit(value: CollectCashUiEvent) {
        MessageDialog(
            activity,
            titleDialog = activity.getString(value.titleRes),
            message = activity.getString(value.descRes),
            negativeButtonText = activity.getString(R.string.common_close),
            positiveButtonText = activity.getString(R.string.common_confirm),
            positiveListener = { activity.viewModel.onCollectCashBtnConfirmed() },
            positiveButtonType = ButtonStyle.Secondary,
        ).show()
    }
}
