/*
 * Flow collector that opens DrivingActivity from the receiving screen on every emission. The
 * emitted Unit carries no data.
 */
package io.cyvenor.tada.driver.ui.receiving

import io.cyvenor.tada.driver.ui.driving.DrivingActivity
import kotlinx.coroutines.flow.FlowCollector

class DrivingNavigationCollector(
    private val activity: ReceivingActivity
) : FlowCollector<Unit> {
    override suspend fun emit(value: Unit) {
        val intent = DrivingActivity.createIntent(activity)
        activity.startActivity(intent)
    }
}
