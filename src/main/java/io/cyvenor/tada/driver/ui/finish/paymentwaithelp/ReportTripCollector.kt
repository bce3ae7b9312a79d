/*
 * Collects the view model's showReportTrip flow, passing each event to a ReportTripDialogEmitter
 * built for the activity.
 */
package io.cyvenor.tada.driver.ui.finish.paymentwaithelp

class ReportTripCollector(private val activity: PaymentWaitHelpActivity) {
    suspend operator fun invoke() {
        activity.viewModel.showReportTrip.collect(
            ReportTripDialogEmitter(activity)
        )
    }
}
