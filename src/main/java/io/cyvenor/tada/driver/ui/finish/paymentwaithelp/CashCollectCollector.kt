/*
 * Collects the view model's showCollectCash flow, passing each value to a
 * CollectCashDialogCollector built for the activity.
 */
package io.cyvenor.tada.driver.ui.finish.paymentwaithelp

class CashCollectCollector(private val activity: PaymentWaitHelpActivity) {
    suspend operator fun invoke() {
        activity.viewModel.showCollectCash.collect(
            CollectCashDialogCollector(activity)
        )
    }
}
