/*
 * Turns each PaymentFailedUiEvent into a newly built and shown CashCollectDialog that displays the
 * event's collect message. The dialog's recheck, collect and report callbacks route back to the
 * matching view model handlers.
 */
package io.cyvenor.tada.driver.ui.finish.paymentwaithelp

import io.cyvenor.tada.driver.ui.dialog.CashCollectDialog
import kotlinx.coroutines.flow.FlowCollector

class CollectMessageDialogEmitter(private val activity: PaymentWaitHelpActivity) : FlowCollector<PaymentFailedUiEvent> {
    override suspend fun emit(value: PaymentFailedUiEvent) {
        val collectMessage = value.collectMessage

        CashCollectDialog(
            context = activity,
            cashText = collectMessage,
            onRecheckClicked = { activity.viewModel.onPaymentStatusCheckBtnClicked() },
            onCollectClicked = { activity.viewModel.onCollectCashBtnClicked() },
            onReportClicked = { activity.viewModel.onReportTripClicked() }
        ).show()
    }
}
