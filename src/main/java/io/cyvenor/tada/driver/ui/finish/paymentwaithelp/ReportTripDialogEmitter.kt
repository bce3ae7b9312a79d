/*
 * Shows a new MessageDialog for each ReportTripUiEvent, with the title and message resolved from
 * the event's string resources and fixed cancel and report button labels. Only a positive listener
 * is passed, which calls onReportTripConfirmed on the view model, and that button uses the
 * Secondary style.
 */
package io.cyvenor.tada.driver.ui.finish.paymentwaithelp

import io.cyvenor.tada.driver.R
import io.cyvenor.tada.driver.ui.component.ButtonStyle
import io.cyvenor.tada.driver.ui.dialog.MessageDialog
import kotlinx.coroutines.flow.FlowCollector

class ReportTripDialogEmitter(private val activity: PaymentWaitHelpActivity) : FlowCollector<ReportTripUiEvent> {
    override suspend fun emit(value: ReportTripUiEvent) {
        MessageDialog(
            context = activity,
            titleDialog = activity.getString(value.titleRes),
            message = activity.getString(value.descRes),
            negativeButtonText = activity.getString(R.string.cancel),
            positiveButtonText = activity.getString(R.string.trip_report_btn),
            positiveListener = { activity.viewModel.onReportTripConfirmed() },
            positiveButtonType = ButtonStyle.Secondary
        ).show()
    }
}
