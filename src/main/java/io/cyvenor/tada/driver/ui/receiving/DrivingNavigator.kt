/*
 * Flow collector that starts the driving screen each time a Unit signal arrives, building a fresh
 * intent from the receiving activity.
 */
package io.cyvenor.tada.driver.ui.receiving

import io.cyvenor.tada.driver.ui.driving.DrivingActivity
import kotlinx.coroutines.flow.FlowCollector

internal class DrivingNavigator(
    private val activity: ReceivingActivity
) : FlowCollector<Unit> {
    override suspend fun emit(value: Unit) {
        activity.startActivity(
            DrivingActivity.createIntent(activity)
        )
    }
}
