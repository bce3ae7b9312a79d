/*
 * Collects the view model's navigateToNextScreenList flow, passing each value to a
 * NextScreenPusher built for the activity.
 */
package io.cyvenor.tada.driver.ui.finish.paymentwaithelp

class NextScreenCollector(private val activity: PaymentWaitHelpActivity) {
    suspend operator fun invoke() {
        activity.viewModel.navigateToNextScreenList.collect(
            NextScreenPusher(activity)
        )
    }
}
