/*
 * Callback that asks the activity's view model to send to the help center.
 */
package io.cyvenor.tada.driver.ui.history

class RideHelpCenterSendAction(private val activity: HistoryDetailActivity) : Function0<Unit> {

    override fun invoke() {
        activity.viewModel.sendToHelpCenter()
    }
}
