/*
 * Shows or hides the dots overlay on the driving detail activity for each boolean a flow emits.
 */
package io.cyvenor.tada.driver.ui.driving.drivingdetail

import kotlinx.coroutines.flow.FlowCollector
import app.messageview.DotsOverlay

class VisibilityCollector(
    private val activity: DrivingDetailActivity
) : FlowCollector<Boolean> {
    override suspend fun emit(value: Boolean) {
        DotsOverlay.applyVisible(activity, value)
    }
}
