package io.cyvenor.tada.driver.ui.login

import io.cyvenor.tada.driver.ui.receiving.ReceivingActivity
import kotlinx.coroutines.flow.FlowCollector

class ReceivingCollector(
    private val activity: OtpCheckActivity
) : FlowCollector<Unit> {
    /**
     * Each emission opens the receiving screen with receiving allowed.
     */
    override suspend fun emit(value: Unit) {
        activity.startActivity(
            ReceivingActivity.createIntent(
                context = activity.context,
                allowReceiving = true
            )
        )
    }
}
