/*
 * Launches ReceivingActivity from the OTP check activity with the intent built by
 * ReceivingActivity.createIntent; this collector does not finish the OTP activity.
 */
package io.cyvenor.tada.driver.ui.login

import io.cyvenor.tada.driver.ui.receiving.ReceivingActivity
import kotlinx.coroutines.flow.FlowCollector

class ReceivingCollector(
    private val activity: OtpCheckActivity
) : FlowCollector<Unit> {
    /**
     * Each emission opens the receiving screen.
     */
    override suspend fun emit(value: Unit) {
        activity.startActivity(
            ReceivingActivity.createIntent(activity.context)
        )
    }
}
