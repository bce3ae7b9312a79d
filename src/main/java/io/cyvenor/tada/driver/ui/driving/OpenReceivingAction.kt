/*
 * When invoked, starts ReceivingActivity from the driving activity; the driving activity is not
 * finished by this action.
 */
package io.cyvenor.tada.driver.ui.driving

import io.cyvenor.tada.driver.ui.receiving.ReceivingActivity

internal class OpenReceivingAction(
    private val activity: DrivingActivity
) : () -> Unit {

    override fun invoke() {
        activity.startActivity(
            ReceivingActivity.createIntent(
                activity
            )
        )
    }
}
