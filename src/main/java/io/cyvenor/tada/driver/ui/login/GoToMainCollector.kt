/*
 * Passes each go-to-main value from the view model to a ReceivingCollector.
 */
package io.cyvenor.tada.driver.ui.login

internal class GoToMainCollector constructor(
    private val activity: OtpCheckActivity,
) {
    suspend internal operator fun invoke() {
        // Plain collect handles each value fully and in order, with nothing dropped.
        activity.viewModel.goToMain.collect(
           ReceivingCollector(activity)
        )
    }
}
